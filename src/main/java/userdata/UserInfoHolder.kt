package userdata

import com.jaltavel.baselibrary.bean.TLDCUserInfo
import zyxd.ycm.live.utils.MyUserInfoInit

/** The signed-in user's info as MyUserInfoInit last fetched it (null before the first fetch). */
object UserInfoHolder {
    val userInfo: TLDCUserInfo?
        get() = MyUserInfoInit.getInstance().info
}

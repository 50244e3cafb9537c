package avatar;

import android.text.TextUtils;

import app.config2.AppConfig3;
import zyxd.ycm.live.data.CacheData;

/** Checks of other users against the logged-in one (self, same gender, super user exemptions). */
public class AvatarPlaceholder {
    /** The logged-in user's info as last fetched (MyUserInfoInit). */
    public static com.jaltavel.baselibrary.bean.TLDCUserInfo userInfo;

    public static boolean isSelf(long userId) {
        return userId != 0 && userId == CacheData.INSTANCE.getMUserId();
    }

    public static boolean isSelf(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(String.valueOf(CacheData.INSTANCE.getMUserId()));
    }

    /** The other user's sex (0/1) equals the logged-in user's. */
    public static boolean isSameGender(int sex) {
        return sex == CacheData.INSTANCE.getMSex();
    }

    /** The logged-in user when the server marks them a super user (exempt from the same-gender block). */
    public static boolean isSpecialUser(long userId) {
        return isSelf(userId) && AppConfig3.superUser;
    }

    /** One's own content, or a super user. */
    public static boolean isAllowedUser(long userId) {
        return isSelf(userId) || isSpecialUser(userId);
    }

    /** The "next user" button is hidden on one's own page. */
    public static boolean isHidden(long userId) {
        return isSelf(userId);
    }

    /** An empty or zero sender id stands for no real user. */
    public static boolean isPlaceholder(String userId) {
        return TextUtils.isEmpty(userId) || "0".equals(userId);
    }

    /** The rounded avatar placeholder for a user: one's own sex for oneself, else the other sex. */
    public static int forUser(long userId) {
        boolean girl = (CacheData.INSTANCE.getMSex() == 0) == isSelf(userId);
        return girl ? com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_iv_bg_rect_girl : com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_iv_bg_rect_boy;
    }

    public static int getDefault(long userId) { return forUser(userId); }
}

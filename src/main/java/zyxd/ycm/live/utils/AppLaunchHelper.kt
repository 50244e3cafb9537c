package zyxd.ycm.live.utils

import android.app.Activity
import app.jallalix.VerifyNavigator

/** Opens verification pages by the status codes VerifyNavigator routes. */
object AppLaunchHelper {
    /** 真人认证 (status 15). */
    @JvmStatic
    fun launchRealAuth(activity: Activity?) {
        VerifyNavigator.navigateByVerifyStatus(activity, 15, false)
    }

    /** 实名认证 (status 2). */
    @JvmStatic
    fun launchRealNameAuth(activity: Activity?) {
        VerifyNavigator.navigateByVerifyStatus(activity, 2, false)
    }
}

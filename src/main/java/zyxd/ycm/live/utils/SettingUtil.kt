package zyxd.ycm.live.utils

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import app.config2.ToastUtil
import com.luck.picture.lib.entity.LocalMedia

/** Handling of request error codes and of picked media. */
object SettingUtil {
    /** Shows the server message of a failed request while the page is still open. */
    fun dealWithError(code: Int, msgCode: Int, activity: Activity?, msg: String?) {
        if (code == 0 || activity == null || activity.isFinishing) return
        if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg)
    }

    fun dealWithError(code: Int, activity: Activity?, msg: String?) = dealWithError(code, 0, activity, msg)

    fun dealError(code: Int, activity: Activity?, msg: String?) = dealWithError(code, 0, activity, msg)

    fun dealWithErrorReqToast(code: Int, activity: Activity?, msg: String?) = dealWithError(code, 0, activity, msg)

    /** The usable file path of each picked item (cropped or compressed copy first). */
    fun getPicPath(list: List<LocalMedia>?): List<String> =
        list.orEmpty().mapNotNull { m -> m.cutPath.takeUnless { it.isNullOrEmpty() } ?: m.availablePath }

    /** Huawei/Honor devices on Android 10 or newer (scoped storage). */
    fun isHuaweiQ(): Boolean {
        val brand = Build.MANUFACTURER.lowercase()
        return (brand.contains("huawei") || brand.contains("honor")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}

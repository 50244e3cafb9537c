package app.permission

import androidx.fragment.app.FragmentActivity
import app.config2.PermissionHelper

/** Runs onGranted once the given permissions are held (asking for them through PermissionHelper). */
object PermissionUtil {
    /** Asks for all of permissions; a denial opens the app-settings dialog instead. */
    @JvmStatic
    fun request(activity: FragmentActivity, onGranted: () -> Unit, vararg permissions: String) {
        PermissionHelper.requestPermissions(activity, { if (it == 1) onGranted() }, *permissions)
    }

    /** Asks only for those of permissions not yet held; runs onGranted at once when all are. */
    @JvmStatic
    fun checkPermission(activity: FragmentActivity, onGranted: () -> Unit, vararg permissions: String) {
        PermissionHelper.requestMissingPermissions(activity, { if (it == 1) onGranted() }, *permissions)
    }
}

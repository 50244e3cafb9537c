/*
 * Compares ContextCompat.checkSelfPermission's result with PERMISSION_GRANTED, so any other
 * result, denial included, yields false.
 */
package support

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether a runtime permission is granted. */
object PermissionChecker {
    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

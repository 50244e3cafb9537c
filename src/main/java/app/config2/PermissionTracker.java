/*
 * Shows a long toast explaining why a permission is wanted, keeping the current one in a static
 * field so a new notice cancels the old. The notice is chosen from the permissions about to be
 * requested.
 */
package app.config2;

import android.Manifest;
import android.widget.Toast;

import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.Arrays;
import java.util.List;

/**
 * The purpose notice shown while the system permission prompt is up (showTip / hideTip), and the
 * step before a request (confirmBeforeRequest), which shows that notice and goes on.
 */
public class PermissionTracker {
    public enum PermissionGroup {
        LOCATION("为了基于地理位置向你推荐用户，请授权我们获取位置权限。"),
        STORAGE("为了便于保存你在本平台的照片、语音、视频等内容，请授权我们开启存储权限。"),
        OTHER("为了正常使用此功能，请授权我们开启相关权限。");

        final String purpose;

        PermissionGroup(String purpose) {
            this.purpose = purpose;
        }
    }

    private static Toast tip;

    public static void showTip(PermissionGroup group) {
        // Cancels the previous notice first, so two never queue one after the other.
        hideTip();
        tip = Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), group.purpose, Toast.LENGTH_LONG);
        tip.show();
    }

    public static void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }

    public static void confirmBeforeRequest(String[] permissions, CallbackInt callback) {
        List<String> list = Arrays.asList(permissions);
        // Location is checked before storage: asking for both gives LOCATION.
        PermissionGroup group = list.contains(Manifest.permission.ACCESS_FINE_LOCATION) ? PermissionGroup.LOCATION
                : list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PermissionGroup.STORAGE : PermissionGroup.OTHER;
        showTip(group);
        // Goes on at once with 1; it does not wait for the notice to end or for any answer from
        // the user.
        callback.onBack(1);
    }
}

package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * New-version dialog. "Update" opens the download link; a forced update (force 1) has no way to
 * close the dialog, otherwise "Later" closes it.
 */
public class UpdateDialogHelper {

    public static void show(Activity activity, String description, String versionName, int force, String link) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (versionName == null ? "" : versionName))
                .setMessage(description)
                .setCancelable(force != 1)
                .setPositiveButton("立即更新", (d, w) -> openLink(activity, link));
        if (force != 1) {
            builder.setNegativeButton("以后再说", (d, w) -> d.dismiss());
        }
        AlertDialog dialog = builder.show();
        if (force == 1) {
            // A forced update keeps the dialog up after the button: it stays until the app is updated.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openLink(activity, link));
        }
    }

    private static void openLink(Activity activity, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

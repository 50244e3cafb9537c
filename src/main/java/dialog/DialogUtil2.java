/*
 * Each call builds and shows a new AlertDialog. The shorter methods forward with no title, and
 * showConfirm supplies fixed cancel and confirm labels.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/** Two-button confirm dialogs: the confirm button calls back with 1, the cancel button with 0. */
public class DialogUtil2 {

    private static final DialogUtil2 INSTANCE = new DialogUtil2();

    public static DialogUtil2 getInstance() {
        return INSTANCE;
    }

    public void showConfirmDialog(Activity activity, String title, String content, String cancel, String confirm, CallbackInt callback) {
        // A null or finishing activity shows nothing and the callback is never called.
        if (activity == null || activity.isFinishing()) return;
        // The callback is used without a null check, so callers must pass one. Closing by back
        // press or outside touch calls neither button branch.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setNegativeButton(cancel, (d, w) -> callback.onBack(0))
                .setPositiveButton(confirm, (d, w) -> callback.onBack(1)).show();
    }

    public void showTipDialog(Activity activity, String content, String cancel, String confirm, CallbackInt callback) {
        showConfirmDialog(activity, null, content, cancel, confirm, callback);
    }

    public void showConfirm(Activity activity, String content, CallbackInt callback) {
        showConfirmDialog(activity, null, content, "取消", "确定", callback);
    }
}

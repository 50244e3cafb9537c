package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/** A titled notice with one button; the button closes it and calls back with 1 (the callback may be null). */
public class ConfirmDialog {

    private AlertDialog dialog;

    public void show(Activity activity, String title, String content, String button, CallbackInt callback) {
        if (activity == null || activity.isFinishing()) return;
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(false)
                .setPositiveButton(button, (d, w) -> {
                    if (callback != null) callback.onBack(1);
                }).show();
    }

    public void showTip(Activity activity, String title, String content, String button, CallbackInt callback) {
        show(activity, title, content, button, callback);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

package rationale;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/** The dialog that tells why a permission is asked before the system prompt: 1 = go on, 0 = cancel. */
public class RationaleDialogs {
    private static final RationaleDialogs INSTANCE = new RationaleDialogs();

    public static RationaleDialogs getInstance() {
        return INSTANCE;
    }

    public void showRationale(Activity activity, String message, CallbackInt callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去授权", (d, w) -> callback.onBack(1))
                .setNegativeButton("取消", (d, w) -> callback.onBack(0))
                .show();
    }
}

package zyxd.ycm.live.ui.view;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/** Tells that the coins run short: "recharge" calls back with 1, "cancel" with 0; the caller closes it. */
public class RechargeCoinsDialog {

    private final Activity activity;
    private final String content;
    private CallbackInt callback;
    private AlertDialog dialog;

    public RechargeCoinsDialog(Activity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public void setCallback(CallbackInt callback) {
        this.callback = callback;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) return;
        dialog = new AlertDialog.Builder(activity).setTitle("金币不足").setMessage(content).setCancelable(false)
                .setNegativeButton("取消", null).setPositiveButton("去充值", null).show();
        // The buttons report only; the caller decides when the dialog closes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> back(1));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> back(0));
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void back(int value) {
        if (callback != null) callback.onBack(value);
    }
}

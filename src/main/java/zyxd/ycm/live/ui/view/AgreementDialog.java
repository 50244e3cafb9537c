package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.view.View;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import dialog.CommonDialog;
import zyxd.ycm.live.utils.MFGT;

/**
 * First-start agreement dialog of the login page. "Agree" calls back with 1 (the caller closes the
 * dialog); "disagree" closes it with no call. The two links open the user agreement and the privacy policy.
 */
public class AgreementDialog {

    private final Activity activity;
    private CommonDialog dialog;
    private CallbackInt callback;

    public AgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(CallbackInt callback) {
        this.callback = callback;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) return;
        dialog = new CommonDialog.Builder(activity, R.style.theme_dialog).setLayout(R.layout.bdxunyou_login_agreement_start_dialog_layout)
                .setCancelable(false).applyStyle().build();
        dialog.findView(R.id.loginOperatorAgreeTv).setVisibility(View.GONE);
        dialog.setOnClick(R.id.loginAgreeContinue, v -> {
            if (callback != null) callback.onBack(1);
        });
        dialog.setOnClick(R.id.loginDisagree, v -> dismissDialog());
        dialog.setOnClick(R.id.loginUserAgree, v -> MFGT.INSTANCE.gotoWebAgentActivity(activity, 2));
        dialog.setOnClick(R.id.loginPrivate, v -> MFGT.INSTANCE.gotoWebAgentActivity(activity, 1));
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

package zyxd.ycm.live.utils;

import android.app.Activity;

import com.bdxunyou.yikuo.R;

import zyxd.ycm.live.ui.view.ForbidDialog;

/** Dialogs the screens open by name. */
public class DialogHelper {

    /** Tells that the other account is banned or closed; the button closes the notice. */
    public void showForbidView(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ForbidDialog dialog = new ForbidDialog(activity, R.layout.bdxunyou_dialog_forbid_view);
        dialog.setText(R.id.forbidMsgTv, msg);
        dialog.setOnClick(R.id.forbidBt, v -> dialog.dismiss());
        dialog.show();
    }
}

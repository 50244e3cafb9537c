/*
 * show builds a CommonDialog and stores it in the field before either click handler can run. Both
 * handlers read that field, so each closes the dialog it belongs to, and "go" closes it before
 * opening the recharge page.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;

import com.bdxunyou.yikuo.R;

import dialog.CommonDialog;
import zyxd.ycm.live.utils.MFGT;

/** Recharge offer for users past their first recharge: leads to the recharge page. */
public class RechargeOfferDialog {
    private CommonDialog dialog;

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.bdxunyou_dialog_recharge_offer)
                .setCancelable(true)
                .setOnClick(R.id.rechargeOfferClose, v -> dialog.dismiss())
                .setOnClick(R.id.rechargeOfferGo, v -> {
                    dialog.dismiss();
                    MFGT.INSTANCE.gotoEtcActivity(activity);
                })
                .build();
        dialog.show();
    }
}

package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GuardMoneyAdapter;

/**
 * The dialogs of a guard purchase: pick a guard term, confirm paying from the balance, or pick a
 * pay way to recharge. Results: 1 confirmed, 0 cancelled.
 */
public class GuardDialog {
    private Dialog dialog;

    public interface OnGuardOption {
        void onOption(String selectedContent, int index, int cancelType);
    }

    public interface OnRechargePay {
        void onPay(String payItem, int payType, int cancelType);
    }

    /** Lists the guard's pay items; a tap picks one (cancelType 1), closing picks none (0). */
    public void showGuardOptions(Activity activity, TLDCGuardInfo guard, int fromType, OnGuardOption listener) {
        List<String> items = new ArrayList<>(guard.getGuardPayItem());
        GuardMoneyAdapter adapter = new GuardMoneyAdapter(items, guard.getGuard());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> listener.onOption(items.get(position), position, 1));
        show(new AlertDialog.Builder(activity)
                .setTitle(guard.getGuard() == 2 ? "续费守护" : "守护她")
                .setView(list)
                .setNegativeButton("取消", (d, w) -> listener.onOption(null, -1, 0)));
    }

    /** Asks to pay [price] from the balance [sum]: 1 pays, 0 cancels. */
    public void showDeductConfirm(Activity activity, Long sum, int price, CallbackInt listener) {
        show(new AlertDialog.Builder(activity)
                .setMessage("将扣除" + price + "金币（余额" + sum + "）开通守护")
                .setPositiveButton("确定", (d, w) -> listener.onBack(1))
                .setNegativeButton("取消", (d, w) -> listener.onBack(0)));
    }

    /** The balance [sum] is short of [price]: picks pay way 11 or 15 for [payExtra] (cancelType 1). */
    public void showRechargePay(Activity activity, Long sum, int price, String payExtra, OnRechargePay listener) {
        show(new AlertDialog.Builder(activity)
                .setMessage("余额" + sum + "金币，不足" + price + "金币，充值并开通守护")
                .setPositiveButton("微信支付", (d, w) -> listener.onPay(payExtra, 11, 1))
                .setNeutralButton("支付宝支付", (d, w) -> listener.onPay(payExtra, 15, 1))
                .setNegativeButton("取消", (d, w) -> listener.onPay(payExtra, 0, 0)));
    }

    private void show(AlertDialog.Builder builder) {
        dismiss();
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

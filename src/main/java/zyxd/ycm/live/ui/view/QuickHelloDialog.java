/*
 * Builds an AlertDialog around a RecyclerView of the config's c1 hellos. Taps mark one row through
 * setD. The send button hands the first marked row's id (getA) to SendMessage2 as the middle
 * argument, with "" on both sides. The field keeps the dialog from the latest call.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HelloDialogHi2Adapter;
import zyxd.ycm.live.utils.CustHelloListener;

/**
 * The chat page's quick hello: lists the user's text hellos (c1), one is picked and sent by its id
 * as the text hello (no voice or photo).
 */
public class QuickHelloDialog {
    private Dialog dialog;

    /**
     * Null until showQuickHello has run once.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void showQuickHello(Activity activity, TLDCMyHelloContentCfg cfg, CustHelloListener listener) {
        // A null cfg gives an empty list. The list is new, but its elements are the config's own
        // objects, so marks set here stay on them after the dialog closes.
        List<TLDCUserHelloContentVoV3> items = new ArrayList<>(cfg == null ? new ArrayList<>() : cfg.getC1());
        HelloDialogHi2Adapter adapter = new HelloDialogHi2Adapter(items, 0);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Only the tapped row ends marked: taps on row 2 and then row 0 leave row 0 alone
            // marked, and tapping a marked row keeps it marked.
            for (int i = 0; i < items.size(); i++) items.get(i).setD(i == position);
            adapter.notifyDataSetChanged();
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("快捷打招呼")
                .setView(list)
                .setPositiveButton("发送", (d, w) -> {
                    // With nothing marked the loop sends nothing, and the button still closes the
                    // dialog as AlertDialog buttons do.
                    for (TLDCUserHelloContentVoV3 item : items) {
                        if (item.getD()) {
                            listener.SendMessage2("", item.getA(), "");
                            return;
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }
}

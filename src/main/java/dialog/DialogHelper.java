/*
 * Builds a CommonDialog with a transparent window background from the bean, wires its two buttons,
 * stores it on the bean, then shows it.
 */
package dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.TLCFDialogBean;
import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * Shows a dialog from a TLCFDialogBean (layout, confirm / cancel views and labels) and reports the
 * button: 2 = confirm, 1 = cancel. The dialog shown is stored back on the bean.
 */
public class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void showCustomDialog(Activity activity, TLCFDialogBean bean, CallbackInt callback) {
        // A null or finishing activity or a null bean shows nothing and never calls back.
        if (activity == null || activity.isFinishing() || bean == null) return;
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(bean.getLayoutId())
                .setCancelable(bean.getCancelable())
                .applyDefaults()
                .build();
        bindButton(dialog, bean.getConfirmId(), bean.getConfirmDesc(), v -> {
            // Confirm closes the dialog only when the bean asks for it, so a confirm handler can
            // keep it open; cancel always closes.
            if (bean.getClickConfirmDismiss()) dialog.dismiss();
            if (callback != null) callback.onBack(2);
        });
        bindButton(dialog, bean.getCancelId(), bean.getCancelDesc(), v -> {
            dialog.dismiss();
            if (callback != null) callback.onBack(1);
        });
        bean.setDialog(dialog);
        dialog.show();
    }

    private static void bindButton(CommonDialog dialog, int id, String label, View.OnClickListener listener) {
        // An id of 0, or one not found in the layout, leaves that button unbound. An empty label
        // keeps the layout's own text.
        View view = id == 0 ? null : dialog.findViewById(id);
        if (view == null) return;
        if (view instanceof TextView && !TextUtils.isEmpty(label)) ((TextView) view).setText(label);
        view.setOnClickListener(listener);
    }
}

/*
 * Dismisses a dialog only when doing so cannot touch a finished or destroyed host Activity, and
 * catches every exception so a failed dismiss never reaches the caller. The numbered dismiss log
 * markers record how far each call got.
 */
package app.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.config2.DomesticLog;

public class DialogManager {
    private static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                instance = new DialogManager();
            }
        }
        return instance;
    }

    private final String logTag = "DialogManger_";

    /**
     * Null and not-showing dialogs return at once, so repeated calls do nothing further.
     */
    public void dismissSafely(Dialog dialog) {
        try {
            DomesticLog.flow(logTag + "dismiss1");
            if (dialog == null) return;
            DomesticLog.flow(logTag + "dismiss2");
            if (!dialog.isShowing()) return;
            DomesticLog.flow(logTag + "dismiss3");

            final Context context = dialog.getContext();
            DomesticLog.flow(logTag + "dismiss4");
            // Any context that is not itself an Activity, including one that wraps an Activity, is
            // dismissed directly without lifecycle checks.
            if (context == null || !(context instanceof Activity)) {
                if (context != null) {
                    try {
                        DomesticLog.flow(logTag + "dismiss7");
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            DomesticLog.flow(logTag + "dismiss5");
            final Activity activity = (Activity) context;
            // A finishing or destroyed Activity makes the call return without dismissing.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            DomesticLog.flow(logTag + "dismiss6");
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogManager(){}
}

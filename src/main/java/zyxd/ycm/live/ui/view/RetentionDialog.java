package zyxd.ycm.live.ui.view;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCKeepPopupData;

import listener.OnUpdateListener;

/**
 * Asks a user who leaves the profile-completion step to stay: "leave" tells the listener 1 (go on as
 * if no dialog had shown), "continue" tells it 0.
 */
public class RetentionDialog {

    /** The stored retention config, or null when it is not valid JSON. */
    public TLDCKeepPopupData parseData(String json) {
        try {
            return new Gson().fromJson(json, TLDCKeepPopupData.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void showFemaleDialog(Activity activity, OnUpdateListener listener) {
        show(activity, "完善资料后，更容易被心仪的人看到哦，确定要离开吗？", listener);
    }

    public void showMaleDialog(Activity activity, OnUpdateListener listener) {
        show(activity, "完善资料后，更容易遇到有缘人哦，确定要离开吗？", listener);
    }

    private void show(Activity activity, String msg, OnUpdateListener listener) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setNegativeButton("狠心离开", (d, w) -> listener.onUpdate(1))
                .setPositiveButton("继续完善", (d, w) -> listener.onUpdate(0)).show();
    }
}

package netdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

/** Tells that the network is gone; shown over the top activity, closed by its button or on reconnect. */
public class NoNetworkDialog extends DialogFragment {

    /** Shows over the activity on top, if it is a running FragmentActivity. */
    public void show() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "NoNetworkDialog");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("网络连接不可用，请检查网络设置")
                .setPositiveButton("知道了", (d, w) -> dismiss())
                .create();
    }
}

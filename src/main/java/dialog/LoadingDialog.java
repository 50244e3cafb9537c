package dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jaltavel.baselibrary.view.MyBaseDialog;

/**
 * Loading overlay over an activity's content, which also swallows touches while it shows. The
 * shared instance (getInstance) holds at most one overlay: showing it again replaces the old one.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private Activity activity;
    private MyBaseDialog view;

    public LoadingDialog() {
    }

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    /** Shows over [context] when it is a running activity; the caller may be on another thread (the album upload). */
    public void show(Context context) {
        if (!(context instanceof Activity)) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        ((Activity) context).runOnUiThread(() -> {
            dismiss();
            activity = (Activity) context;
            show();
        });
    }

    public void show() {
        if (activity == null || activity.isFinishing() || view != null) {
            return;
        }
        view = new MyBaseDialog(activity);
        view.setClickable(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.addView(new ProgressBar(activity), lp);
        view.show();
    }

    public void dismiss() {
        if (view != null) {
            view.dismiss();
            view = null;
        }
    }
}

/*
 * Shows a full-screen loading overlay on top of an activity's content and steps an ImageView
 * through drawable frames once per second. The activity is held weakly, and getActivity treats a
 * collected or finishing activity as absent. When it is absent, show does nothing and the frame
 * loop ends. dismiss sets stop so the next tick returns without reposting.
 */
package zyxd.ycm.live.utils;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.view.MyBaseDialog;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import java.lang.ref.WeakReference;

/**
 * Full-screen loading overlay placed over the activity's content. Its frame animation runs on the
 * shared handler once per second until dismiss or until the activity finishes.
 */
public class LoadingView extends MyBaseDialog {

    /**
     * Weak so that this overlay and its queued handler callbacks do not keep a closed activity
     * alive; the class reads it through getActivity.
     */
    private WeakReference<Activity> activityRef;

    private int index;
    private boolean stop;

    /**
     * Stores the activity before init runs, because each tick of the animation loop checks
     * getActivity.
     */
    public LoadingView(Activity activity) {
        super(activity);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
        init(activity);
    }

    @Override
    public void dismiss() {
        // Set before the activity check so that a tick already queued on the handler stops
        // reposting, even when the activity is gone and no removal happens.
        stop = true;
        if (getActivity() != null) {
            DialogHelper.removeDialog(getActivity(), this, null);
        }
    }

    @Override
    public Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void init(Activity activity) {
        index = 0;
        stop = false;
        // Inflated with no parent and given full-size params, so the frame view fills this
        // container.
        View view = View.inflate(activity, R.layout.bdxy_loading_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        addView(view);

        ImageView loadingIv = view.findViewById(R.id.myLoading);
        // Holds 22 entries, with frame 00000 listed twice. When the loop wraps, index reaches 22,
        // resets to 0 and shows 00000. The next tick shows index 1, also 00000, so that frame
        // stays for two seconds each cycle.
        int[] ivIdList = {R.drawable.bdxy_loading_00000, R.drawable.bdxy_loading_00000, R.drawable.bdxy_loading_00001,
                R.drawable.bdxy_loading_00002, R.drawable.bdxy_loading_00003, R.drawable.bdxy_loading_00004,
                R.drawable.bdxy_loading_00005, R.drawable.bdxy_loading_00006, R.drawable.bdxy_loading_00007,
                R.drawable.bdxy_loading_00008, R.drawable.bdxy_loading_00009, R.drawable.bdxy_loading_00010,
                R.drawable.bdxy_loading_00011, R.drawable.bdxy_loading_00012, R.drawable.bdxy_loading_00013,
                R.drawable.bdxy_loading_00014, R.drawable.bdxy_loading_00015, R.drawable.bdxy_loading_00016,
                R.drawable.bdxy_loading_00017, R.drawable.bdxy_loading_00018, R.drawable.bdxy_loading_00019,
                R.drawable.bdxy_loading_00020};
        ActivityManager2.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stop || getActivity() == null) {
                    return;
                }
                index = index + 1;
                if (index >= ivIdList.length) {
                    index = 0;
                    loadingIv.setImageResource(ivIdList[0]);
                } else {
                    loadingIv.setImageResource(ivIdList[index]);
                }

                DomesticLog.info("正在加载中...");
                // Reposts every 1000 ms. The stop flag or a gone or finishing activity ends the chain.
                ActivityManager2.handler.postDelayed(this::run, 1000);
            }
        }, 1000);

    }

    @Override
    public void show() {
        if (getActivity() != null) {
            // Added over the existing content at full size, without replacing it.
            getActivity().addContentView(this, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Leaves activityRef null and skips init, so getActivity returns null and show and dismiss do
     * nothing beyond setting stop.
     */
    public LoadingView(Activity activity, AttributeSet set) {
        super(activity, set);
    }

}

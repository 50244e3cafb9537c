package com.jaltavel.baselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A dialog drawn as a view over the activity's content: show() adds it to the window's content,
 * dismiss() takes it out again.
 */
public class MyBaseDialog extends RelativeLayout {

    public MyBaseDialog(Context context) {
        super(context);
    }

    public MyBaseDialog(Context context, AttributeSet set) {
        super(context, set);
    }

    public Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    public void show() {
        Activity activity = getActivity();
        if (activity != null && getParent() == null) {
            activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

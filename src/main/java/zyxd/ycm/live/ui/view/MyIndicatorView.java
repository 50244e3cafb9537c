/*
 * Adds a listener to the banner library's indicator, called with each newly selected page index.
 */
package zyxd.ycm.live.ui.view;

import android.content.Context;

import com.to.aboomy.pager2banner.IndicatorView;

import listener.OnUpdateListener;

/** Banner indicator that also tells its listener the page now shown. */
public class MyIndicatorView extends IndicatorView {

    private final OnUpdateListener listener;

    public MyIndicatorView(Context context, OnUpdateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The indicator's own handling runs first; without a listener, only that runs.
        if (listener != null) listener.onUpdate(position);
    }
}

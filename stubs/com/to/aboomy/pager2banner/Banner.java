// Stand-in for Pager2Banner (com.to.aboomy.pager2banner.Banner): a ViewPager2 holding the adapter's pages,
// with an indicator at the bottom. With auto-play on, the pages turn every autoTurningTime ms while the
// banner is attached and shown, wrapping from the last page to the first.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private IndicatorView indicator;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            // Wraps by scrolling back from the last page to the first, rather than looping through
            // copies of the end pages as the library's infinite mode does, and turning goes on
            // while the banner is touched.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            schedule();
        }
    };

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) { return setAdapter(adapter, 0); }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter, int startPosition) {
        pager.setAdapter(adapter);
        if (indicator != null) indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        pager.setCurrentItem(Math.max(0, startPosition), false);
        if (indicator != null) indicator.onPageSelected(pager.getCurrentItem());
        schedule();
        return this;
    }

    public Banner setIndicator(IndicatorView view) {
        if (indicator != null) removeView(indicator);
        indicator = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(view, lp);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        view.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        view.onPageSelected(pager.getCurrentItem());
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
        return this;
    }

    public Banner setAutoTurningTime(long millis) {
        autoTurningTime = millis;
        schedule();
        return this;
    }

    /** Shows part of the neighbouring pages: tlMargin dp between pages, lrMargin dp more on each side. */
    public Banner setPageMargin(int tlMargin, int lrMargin) {
        float d = getResources().getDisplayMetrics().density;
        View inner = pager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            int side = (int) ((tlMargin + lrMargin) * d);
            inner.setPadding(side, 0, side, 0);
            ((RecyclerView) inner).setClipToPadding(false);
        }
        pager.setPageTransformer(new MarginPageTransformer((int) (tlMargin * d)));
        return this;
    }

    /** Decorates the pages (spacing between them). */
    public Banner addItemDecoration(RecyclerView.ItemDecoration decor) {
        pager.addItemDecoration(decor);
        return this;
    }

    private void schedule() {
        removeCallbacks(turner);
        if (autoPlay && autoTurningTime > 0 && isAttachedToWindow() && getVisibility() == VISIBLE) {
            postDelayed(turner, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (pager != null) schedule();
    }
}

// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds one content
// view with a header above and a footer below. Pulling down at the top of the content past the header's
// height starts a refresh, pulling up at its end past the footer's height starts a load-more; the listeners
// are called and the layout stays open until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Touch events go first to onInterceptTouchEvent, which claims a drag once the finger passes the
 * touch slop and canPull allows it. From there they go to onTouchEvent, which turns the finger's
 * travel into an offset. moveTo stores that offset, tells the header or footer its new state and
 * requests layout, and onLayout then shifts the content, header and footer by it. While refreshing
 * or loading is set, no new pull starts; the callbacks posted by finishRefresh and finishLoadMore
 * clear those flags.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private int offset, headerHeight = -1, footerHeight = -1;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
        else if (child instanceof RefreshFooter && footer == null) footer = (RefreshFooter) child;
        else if (!(child instanceof RefreshInternal) && content == null) content = child;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        footer.setNoMoreData(noMoreData);
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Header height in dp (by default the header's own height); 0 leaves nothing to pull down to. */
    public SmartRefreshLayout setHeaderHeight(float dp) {
        headerHeight = Math.round(dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    /** Footer height in dp (by default the footer's own height); 0 leaves nothing to pull up to. */
    public SmartRefreshLayout setFooterHeight(float dp) {
        footerHeight = Math.round(dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    public RefreshHeader getRefreshHeader() { return header; }

    public RefreshFooter getRefreshFooter() { return footer; }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) footer.setNoMoreData(noMore);
        return this;
    }

    /** Starts a refresh as if the user had pulled; false when refresh is off or something is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() { return finishRefresh(0); }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        main.postDelayed(() -> {
            if (!refreshing) return;
            refreshing = false;
            moveTo(0, header, RefreshInternal.STATE_NONE);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() { return finishLoadMore(0); }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        main.postDelayed(() -> {
            if (!loading) return;
            loading = false;
            moveTo(0, footer, RefreshInternal.STATE_NONE);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(0);
        return setNoMoreData(true);
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(header.getView().getMeasuredHeight(), header, RefreshInternal.STATE_WORKING);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        moveTo(-footer.getView().getMeasuredHeight(), footer, RefreshInternal.STATE_WORKING);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    /**
     * The offset jumps straight to its new value and the layout is redone with no animation,
     * unlike the library, which animates the header or footer to its new position.
     */
    private void moveTo(int newOffset, RefreshInternal part, int state) {
        offset = newOffset;
        if (part != null) part.onStateChanged(this, state);
        requestLayout();
    }

    private boolean canPull(float dy) {
        if (refreshing || loading || content == null) return false;
        if (dy > 0) {
            return enableRefresh && header != null && header.getView().getMeasuredHeight() > 0
                    && !content.canScrollVertically(-1);
        }
        return enableLoadMore && !noMoreData && footer != null && footer.getView().getMeasuredHeight() > 0
                && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && canPull(dy);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return ev.getActionMasked() == MotionEvent.ACTION_DOWN && content != null;
        // Half the finger's travel becomes the offset at a fixed rate with no damping, unlike the
        // library, which resists the pull more as it goes past the header's height.
        int pulled = (int) ((ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulled > 0) {
                    moveTo(pulled, header, pulled >= header.getView().getMeasuredHeight()
                            ? RefreshInternal.STATE_RELEASE_TO_START : RefreshInternal.STATE_PULLING);
                } else {
                    moveTo(pulled, footer, -pulled >= footer.getView().getMeasuredHeight()
                            ? RefreshInternal.STATE_RELEASE_TO_START : RefreshInternal.STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && pulled > 0 && pulled >= header.getView().getMeasuredHeight()) startRefresh();
                else if (released && pulled < 0 && -pulled >= footer.getView().getMeasuredHeight()) startLoadMore();
                else moveTo(0, pulled > 0 ? header : footer, RefreshInternal.STATE_NONE);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
            h = content.getMeasuredHeight();
            setMeasuredDimension(w, h);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int partHeight = header != null && child == header.getView() ? headerHeight
                    : footer != null && child == footer.getView() ? footerHeight : -2;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), partHeight == -1
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(partHeight == -2 ? h : partHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, offset, w, offset + h);
        if (header != null) {
            View v = header.getView();
            v.layout(0, offset - v.getMeasuredHeight(), w, offset);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(0, h + offset, w, h + offset + v.getMeasuredHeight());
        }
    }
}

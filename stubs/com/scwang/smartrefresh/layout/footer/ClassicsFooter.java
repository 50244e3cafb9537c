// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a text line that
// follows the load-more state and shows when there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A centred text line only, with the no-more-data text overriding every state; the library's
 * ClassicsFooter adds an arrow and progress icon.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private boolean noMoreData;
    private int state = STATE_NONE;

    public ClassicsFooter(Context context) { this(context, null); }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onStateChanged(null, STATE_NONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onStateChanged(null, state);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        this.state = state;
        setText(noMoreData ? "没有更多数据了" : state == STATE_WORKING ? "正在加载..."
                : state == STATE_RELEASE_TO_START ? "释放立即加载" : "上拉加载更多");
    }
}

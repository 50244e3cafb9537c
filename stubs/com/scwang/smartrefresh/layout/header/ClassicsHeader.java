// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.header.ClassicsHeader): a text line that
// follows the pull-to-refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A centred text line only; the library's ClassicsHeader adds an arrow, progress icon and update
 * time.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) { this(context, null); }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        onStateChanged(null, STATE_NONE);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, int state) {
        setText(state == STATE_WORKING ? "正在刷新..." : state == STATE_RELEASE_TO_START ? "释放立即刷新" : "下拉可以刷新");
    }
}

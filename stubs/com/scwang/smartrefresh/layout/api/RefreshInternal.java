// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.api.RefreshInternal): a header or footer
// view, told when the pull state changes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int STATE_NONE = 0, STATE_PULLING = 1, STATE_RELEASE_TO_START = 2, STATE_WORKING = 3;

    default View getView() { return (View) this; }

    default void onStateChanged(RefreshLayout layout, int state) {}
}

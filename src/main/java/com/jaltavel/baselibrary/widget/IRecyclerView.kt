package com.jaltavel.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * A list page's list: a RecyclerView inside a pull-to-refresh layout, with a placeholder over it
 * for the loading and empty states. Configure it, then setupView().
 */
class IRecyclerView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    FrameLayout(c, a, s) {
    val recyclerView = RecyclerView(c)
    private val refreshLayout = SmartRefreshLayout(c)
    var placeholderView: PlaceholderView? = PlaceholderView(c)
    private var enableRefresh = true
    private var enableLoadMore = true

    init {
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshLayout.setRefreshHeader(ClassicsHeader(c))
        refreshLayout.setRefreshFooter(ClassicsFooter(c))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(placeholderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setIsEnableRefresh(enable: Boolean) {
        enableRefresh = enable
    }

    fun setIsEnableLoadMore(enable: Boolean) {
        enableLoadMore = enable
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    /** A pull-down calls the listener; the refresh closes at once. */
    fun setOnRefreshListener(listener: () -> Unit) {
        refreshLayout.setOnRefreshListener {
            listener()
            it.finishRefresh()
        }
    }

    /** Applies the refresh and load-more switches; a list without a layout manager gets a vertical one. */
    fun setupView() {
        refreshLayout.setEnableRefresh(enableRefresh)
        refreshLayout.setEnableLoadMore(enableLoadMore)
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }
}

package le

import com.jaltavel.baselibrary.base.BaseSimpleFragment

/** Wires the fragment's refreshLayout: pull down calls [onRefresh], pull up calls [onLoadMore]. */
fun BaseSimpleFragment.bindRefreshAndLoadMore(onRefresh: () -> Unit, onLoadMore: () -> Unit) {
    refreshLayout?.apply {
        setOnRefreshListener { onRefresh() }
        setOnLoadMoreListener { onLoadMore() }
    }
}

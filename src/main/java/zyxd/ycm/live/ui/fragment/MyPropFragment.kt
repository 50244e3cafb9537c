/*
 * Shows a paged list of the user's props, either current or expired depending on the type stored
 * in the fragment arguments. initViews wires the list and pull-to-refresh and makes the first
 * load; loadData picks the endpoint by type and passes this fragment as the PropDataView callback.
 * onLoaded, onFail and showError each close the refresh and load-more indicators and then update
 * the empty placeholder. Every path shares the page counter: refresh resets it to 1 and each
 * delivered list advances it by one.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jaltavel.baselibrary.base.BaseSimpleFragment
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo
import com.jaltavel.baselibrary.widget.PlaceholderView
import app.request.ApiCalls
import le.AppContext
import le.AppContext.dp
import le.bindRefreshAndLoadMore
import app.manager.LayoutManagerFactory
import app.adapter.PropAdapter
import wk.PropDataView
import ze.SpacingItemDecoration
import zyxd.ycm.live.R

class MyPropFragment : BaseSimpleFragment(), PropDataView {

    /** Kept in the arguments, so a fragment the framework recreates shows the same list. */
    private var type: Int
        get() = arguments?.getInt("type") ?: 0
        set(value) { arguments = Bundle().apply { putInt("type", value) } }
    private val adapter = PropAdapter()
    /**
     * Next page to request; applyList increments it after each delivered list, and the refresh
     * callback resets it to 1.
     */
    private var page      = 1

    private val propCache = mutableMapOf<String, TLDCMyPropBeanInfo>()

    override fun onFail(toast: String?) {
        finishRefresh()
        // Only a failure whose message equals this exact text marks the list as having no more
        // data; any other failure leaves load-more enabled.
        refreshLayout.setNoMoreData(TextUtils.equals(toast, "没有数据"))
        updatePlaceholder()
    }

    companion object {
        /**
         * @param type
         * 0 是我的道具
         * 1 是道具过期
         */
        fun newInstance(type: Int): MyPropFragment {
            val fragment = MyPropFragment()
            fragment.type = type
            return fragment
        }
    }

    /**
     * The !! makes this throw when no view is attached, so it may only be read while the
     * fragment's view exists.
     */
    override val refreshLayout: SmartRefreshLayout
        get() = findViewById<SmartRefreshLayout>(R.id.smart_refresh)!!

    // Looks a view up in the fragment's root; null while no view is attached
    private fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    override fun attachLayoutRes(): Int = com.bdxunyou.yikuo.R.layout.bdxunyou_activity_recycler_view

    override fun initViews(view: View) {
        findViewById<LinearLayout>(R.id.topLayoutRoot)?.let { AppContext.applyTopInset(it) }
        adapter.type = type
        bindRefreshAndLoadMore(
            onRefresh = {
                page = 1
                loadData()
            },
            onLoadMore = { loadData() }
        )
        findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            layoutManager = LayoutManagerFactory.create(context)
            adapter = this@MyPropFragment.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    15.dp,
                    15.dp,
                    6.dp,
                    6.dp
                )
            )
        }
        loadData()
    }

    private fun loadData() {
        // Type 0 requests the user's prop list and any other value requests expired props, both
        // for the current page.
        if (type == 0) {
            ApiCalls.getUserPropList(page, this)
        }else {
            ApiCalls.getExpiredProps(page, this)
        }
    }

    override fun onLoaded(list: List<TLDCMyPropBeanInfo>) {
        finishRefresh()
        refreshLayout.setNoMoreData(list.isEmpty())
        applyList(list)
    }

    override fun showError(message: String?) {
        finishRefresh()
        updatePlaceholder()
    }

    private fun applyList(props: List<TLDCMyPropBeanInfo>) {
        // Page 1 replaces the adapter contents and later pages append: the first load sets the
        // list and moves page to 2, so the next load-more fetches page 2 and appends it. An empty
        // list still advances page.
        if (page == 1) adapter.setList(props) else adapter.addData(props)
        updatePlaceholder()
        page++
    }

    private fun finishRefresh() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    private fun updatePlaceholder() {
        if (adapter.data.isEmpty()) {
            findViewById<PlaceholderView>(R.id.mPlaceholderView)?.showEmpty(
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_icon_null_common,
                "暂无道具哦~"
            )
        }else {
            // The expired-props note is added as a footer only once; the footer count check stops
            // each later load from adding another copy.
            if (type == 1 && adapter.footerLayoutCount == 0){
                val footerView = layoutInflater.inflate(com.bdxunyou.yikuo.R.layout.bdxunyou_footer_poop_list, null)
                footerView.findViewById<TextView>(com.bdxunyou.yikuo.R.id.footerTv).setText("只展示过期60天内的道具")
                adapter.addFooterView(footerView)
            }

            findViewById<PlaceholderView>(R.id.mPlaceholderView)?.hide()
        }
    }

}

/*
 * Shows the paged list of @-mention interaction notifications and opens the dynamic detail for a
 * tapped item. onResume makes the first request for page 1, or shows the error view when offline;
 * pull-to-refresh, load-more, network-change events and the error view's retry all go through
 * requestData. Each request sends pageIndex, and the response overwrites pageIndex and totalPages
 * from the server and then advances pageIndex after a non-empty page. The load-more check
 * therefore compares the next page to request with the server total. The adapter, the click
 * handler and DynamicNotifyManager all read notifyList.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jallalix.DynamicNotifyManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsgList
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.adapter.DynamicNotifyAdapter
import app.config2.ActivityManager2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import events.NetworkChangeEvent
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.BusinessHelper

class NotifyAitFragment : BaseFragment() {

    private val logTag = "互动通知_@我_"

    private var pageIndex = 1
    private var totalPages = 1
    /**
     * Lazy, so the adapter is created on first use in initRecyclerView rather than when the
     * fragment is constructed.
     */
    private val adapter: DynamicNotifyAdapter by lazy {
        DynamicNotifyAdapter(notifyList, 2)
    }
    private var notifyList = mutableListOf<TLDCDynamicNotifyMsg>()
    override fun initData() {
        initRecyclerView()  //初始化列表
        initRefresh()       //初始化刷新控件
    }

    private fun initRefresh() {
        BusinessHelper.getSmartRefreshLayout(
            requireView().findViewById(R.id.dynamicNotifyRefresh),
            activity

        )
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnRefreshListener { refreshlayout ->
                refreshlayout.run {
                    // A refresh request is sent only when CommonUtil reports that the 5000
                    // interval has passed; otherwise the pull just ends.
                    if (CommonUtil.isIntervalPassed(
                            5000
                        )
                    ) {
                        DomesticLog.flow("${logTag}onRefresh")
                        pageIndex = 1
                        requestData()
                    }
                    DomesticLog.info("${logTag}刷新太频繁")
                    // Runs on every pull, whether or not a request went out, so the indicator
                    // closes after 500 no matter when the response arrives.
                    finishRefresh(500)
                }
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnLoadMoreListener { refreshlayout ->
                DomesticLog.flow("${logTag}onLoadMore_当前页码= $pageIndex" + "_总= $totalPages")
                val footer =
                    (requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh).refreshFooter) as? ClassicsFooter
                refreshlayout.run {
                    // pageIndex already points at the next page to fetch. After page 1 arrives
                    // with totalPage 3 it is 2, so pages 2 and 3 are requested, and then the
                    // footer reports no more data.
                    if (pageIndex <= totalPages) {
                        requestData()
                        footer?.setNoMoreData(false)
                    } else {
                        // 没有更多数据
                        footer?.setNoMoreData(true)
                    }
                    // As on the refresh path, the load-more indicator closes on a fixed delay
                    // rather than when the response arrives.
                    finishLoadMore(500)
                }
            }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.dynamicNotifyRl).apply {
            isNestedScrollingEnabled = true
            adapter = this@NotifyAitFragment.adapter
            layoutManager =
                LinearLayoutManager(
                    this.context, RecyclerView.VERTICAL, false
                )
            setHasFixedSize(true)
        }
        // The position indexes notifyList directly, so the adapter rows must stay in the same
        // order as that list.
        adapter.setOnItemClickListener { adapter, view, position ->
            DomesticLog.info("${logTag}跳转动态详情：pos= $position" + "__数据3= ${notifyList[position]}")

            DynamicNotifyManager.getInstance()?.apply {
                jumpToDynamicDetailAt(
                    activity, notifyList, position
                )
            }
        }
    }

    /**
     * 请求互动通知@我数据接口
     */
    private fun requestData() {

        val dynamicNotifyReq = TLDCDynamicNotifyReq(CacheData.mUserId, 3, pageIndex)
        ApiCalls.getDynamicInteract(dynamicNotifyReq, object : RequestCallbackAdapter() {

            override fun onSuccess(data: Any?, message: String?, code: Int, extra: Int) {
                super.onSuccess(data, message, code, extra)
                DomesticLog.info("${logTag}互动通知艾特数据= $data")
                data?.apply {
                    (data as TLDCDynamicNotifyMsgList)?.run {
                        totalPages = totalPage
                        // The server's page number replaces the local one before the increment
                        // below, so pageIndex follows what the server reports rather than what was
                        // asked for.
                        pageIndex = page
                        msgList?.let { tldcDynamicList ->
                            if (tldcDynamicList.isNotEmpty()) {
                                // Page 1 replaces the whole list and zeroes the unread @-count
                                // held by the manager. Later pages are merged into the existing
                                // list by getDedList, whose result becomes the new notifyList.
                                if (pageIndex == 1) {
                                    notifyList.clear()
                                    notifyList.addAll(tldcDynamicList)
                                    //重置最新数目为0
                                    DynamicNotifyManager.getInstance()?.run {
                                        userMoney?.unReadCountAt = 0
                                    }
                                    DomesticLog.info("${logTag}当前页为1= $pageIndex" + "---列表= $notifyList")
                                } else {
                                    notifyList =
                                        DynamicNotifyManager.getInstance()?.getDedList(notifyList, tldcDynamicList)!!
                                }
                                // Only a non-empty page advances pageIndex, so after an empty
                                // response the same page is requested again.
                                pageIndex++
                                DomesticLog.info("${logTag}个数：${tldcDynamicList.size}" + "  allSize:${notifyList.size}")
                            }
                        }
                    }
                }
                // Runs after every successful response, even one with no new items, with argument
                // 1 and no retry callback.
                DynamicNotifyManager.getInstance()?.apply {
                    showErrorView(
                        activity, 1, notifyList, 2, null
                    )
                }

                // Redraws the whole list, since a response may replace or merge items rather than
                // only append them.
                adapter.notifyDataSetChanged()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent) {
        val connected = event.isConnected()
        DomesticLog.info("${logTag}网络情况= $connected")
        // Reconnecting re-requests with the current pageIndex, which is not reset here, so it
        // fetches the next page rather than page 1.
        if (connected) {
            requestData()
        } else {
            showErrorView()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first request is made here, not in initData. Every resume requests page 1 again.
        if (!NetworkUtils2.isNetworkAvailable(ActivityManager2.application)) {
            showErrorView()
        } else {
            pageIndex = 1
            requestData()
        }
        DynamicNotifyManager.getInstance()?.run {
            hideInputView(activity)
        }
    }

    /**
     * Shows the error view with argument 0 and a retry callback that requests data again only when
     * the callback reports 1.
     */
    private fun showErrorView() {
        DynamicNotifyManager.getInstance()?.apply {
            showErrorView(activity, 0, notifyList, 2) { refreshType ->
                DomesticLog.info("${logTag}点击按钮重试状态返回= $refreshType")
                if (refreshType == 1) {
                    DomesticLog.info("${logTag}有网络点击重试刷新数据= $refreshType")
                    requestData()
                }
            }
        }
    }

    companion object {
        fun newInstance(position: Int): NotifyAitFragment {
            val args = Bundle()
            args.putInt("cid", position)
            val fragment = NotifyAitFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {}

    override fun attachLayoutRes(): Int = com.bdxunyou.yikuo.R.layout.bdxunyou_fragment_dynamic_notify


}

/*
 * Shows a paged list of interaction notifications in a RecyclerView backed by msgList, loading
 * more through pull-to-refresh, load-more, resume, retry and network-change events. Loading goes
 * through requestData, which asks for page pageNo and then either refills msgList (page 1) or
 * merges new items into it before advancing pageNo. pageNo and pageCount are shared state: refresh
 * and resume reset pageNo to 1, and load-more requests only while pageNo does not exceed
 * pageCount. Losing the network shows an error view whose retry callback requests data again.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DynamicNotifyAdapter
import app.jallalix.DynamicNotifyManager
import app.config2.ActivityManager2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsgList
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import events.NetworkChangeEvent
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.BusinessHelper

/*
* 动态活动消息
* */
class NotifyLikesFragment : BaseFragment() {
    private val logTag: String = "互动通知_点赞_"
    /**
     * The adapter and DynamicNotifyManager calls receive this list, and page-1 responses clear and
     * refill the same instance in place.
     */
    private var msgList: MutableList<TLDCDynamicNotifyMsg> = mutableListOf()
    /**
     * After a non-empty response this is set from the response and then incremented, so it holds
     * the next page to ask for.
     */
    private var pageNo: Int = 1 //请求的页码
    private var pageCount: Int = 1 //总页数
    /**
     * Built once, on first use in setupRecyclerView, around the list instance msgList holds at
     * that moment.
     */
    private val adapterLazy: DynamicNotifyAdapter by lazy {
        DynamicNotifyAdapter(msgList, 0)
    }

    /**
     * Both setup steps look up views through requireView, so this must run only once the
     * fragment's view exists.
     */
    override fun initData() {
        setupRecyclerView()
        setupRefreshLayout()
    }

    //刷新和加载
    private fun setupRefreshLayout() {
        // BusinessHelper configures the layout before the listeners are attached.
        BusinessHelper.getSmartRefreshLayout(
            requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh),
            activity
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnRefreshListener(this::onRefresh)
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnLoadMoreListener(this::onLoadMore)
    }

    private fun onRefresh(refresh: RefreshLayout) {
        DomesticLog.flow(logTag + "onRefresh")
        // Within 5000 ms of an earlier refresh the request is skipped, but the spinner is still
        // finished below.
        if (CommonUtil.isRefreshTooFrequent(5000)) {
            DomesticLog.info("${logTag}刷新太频繁")
        } else {
            pageNo = 1
            requestData()
        }
        // This ends the animation after 500 ms whether or not a request was sent, without waiting
        // for the response.
        refresh.finishRefresh(500)
    }

    private fun onLoadMore(refresh: RefreshLayout) {
        DomesticLog.flow(logTag + "onLoadMore_当前页码= " + pageNo + "_总= " + pageCount)
        val footer =
            requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh).refreshFooter as? ClassicsFooter
        // Example: if pageCount is 3 and page 3 has loaded, pageNo is 4, so the next pull shows
        // the no-more-data footer instead of requesting.
        if (pageNo <= pageCount) {
            requestData()
            footer?.setNoMoreData(false)//恢复上拉状态
        } else {
            footer?.setNoMoreData(true) //没有更多数据了
            DomesticLog.info("${logTag}数据 没有更多了")
        }
        refresh.finishLoadMore(500)
    }

    private fun setupRecyclerView() {
        val rl = requireView().findViewById<RecyclerView>(R.id.dynamicNotifyRl)
        rl.isNestedScrollingEnabled = true
        rl.adapter = adapterLazy
        rl.layoutManager = LinearLayoutManager(rl.context, RecyclerView.VERTICAL, false)
        rl.setHasFixedSize(true)
        adapterLazy.setOnItemClickListener(this::onItemClick)
    }

    /**
     * position indexes msgList directly, so the adapter's rows must line up with msgList.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //跳转动态详情
        DomesticLog.info("${logTag}跳转动态详情：pos= ${position}__数据1= ${msgList[position]}")
        DynamicNotifyManager.getInstance()?.jumpToDynamicDetailAt(activity, msgList, position)
    }

    private fun onRetry(status: Int) {
        DomesticLog.info("${logTag}点击按钮重试状态返回= $status")
        // Only status 1 sends a new request; other statuses are just logged.
        if (status == 1) {
            requestData()
        }
    }

    private fun requestData() {
        ApiCalls.getDynamicInteract(
            TLDCDynamicNotifyReq(CacheData.mUserId, 1, pageNo),
            object : RequestCallbackAdapter() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, ext: Int) {
                    super.onSuccess(data, msg, code, ext)
                    DomesticLog.info("${logTag}互动通知点赞数据= $data")
                    // With null data the list is left alone, but the view update below still runs.
                    if (data != null) {
                        val msgList1 = data as TLDCDynamicNotifyMsgList
                        // The response fields c and b overwrite pageCount and pageNo before pageNo
                        // is incremented, so the server's page value replaces the local one.
                        pageCount = msgList1.c
                        pageNo = msgList1.b
                        val list = msgList1.a
                        // An empty page leaves msgList and pageNo unchanged, so the next load-more
                        // asks for the same page again.
                        if (list != null && list.isNotEmpty()) {
                            //添加
                            if (pageNo == 1) {
                                msgList.clear()
                                msgList.addAll(list)
                                //清除用户自己的红点状态
                                DynamicNotifyManager.getInstance()?.userMoney?.m = 0
                                DomesticLog.info("${logTag}当前页为1= $pageNo---列表= ${msgList}")
                            } else {
                                // Later pages are passed with the current list to getDedList, and
                                // msgList is replaced by its result.
                                val list1 =
                                    DynamicNotifyManager.getInstance()?.getDedList(msgList, list)//去重合并
                                    msgList =
                                        list1!!
                            }
                            pageNo++//+1
                            DomesticLog.info("${logTag}个数：${list.size}  allSize:${msgList.size}")
                        }
                    }
                    // Runs after every successful response with status 1 and the current msgList.
                    DynamicNotifyManager.getInstance()?.showErrorView(activity, 1, msgList, 0, null);
                    adapterLazy.notifyDataSetChanged()
                }
            })
    }

    /**
     * EventBus calls this on the main thread, and a reconnect requests the current pageNo without
     * resetting it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(networkChangeEvent: NetworkChangeEvent) {
        DomesticLog.info("${logTag}网络情况= ${networkChangeEvent.isConnected}")
        if (networkChangeEvent.isConnected) {
            //调用刷新接口
            requestData();
        } else {
            //显示网络不见了
            showNetworkError();
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, and when offline the error view with a retry callback is shown
        // instead of requesting.
        if (!NetworkUtils2.isNetworkAvailable ( ActivityManager2.getApplication())) {
            showNetworkError()
        } else {
            // Each resume requests page 1 again.
            pageNo = 1
            requestData()
        }
        // Runs on every resume, whether the network is available or not.
        DynamicNotifyManager.getInstance()?.hideInputView(activity)
    }

    private fun showNetworkError() {
        // Status 0 is passed together with a callback that forwards the retry status to onRetry.
        DynamicNotifyManager.getInstance()?.showErrorView(activity, 0, msgList, 0) { status: Int ->
            this.onRetry(
                status
            )
        }
    }

    override fun loadData() {}

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_fragment_dynamic_notify
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * cid is stored in the arguments bundle under the key "cid", so it is kept when the
         * framework recreates the fragment.
         */
        fun newInstance(cid: Int): NotifyLikesFragment {
            val notifyFragment = NotifyLikesFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            notifyFragment.arguments = bundle
            return notifyFragment
        }
    }
}

/*
 * Shows a paged list of comment notifications in a RecyclerView inside a SmartRefreshLayout, and
 * lets the user reply to a listed item. initData wires up the list and the refresh layout.
 * onResume, pull-to-refresh, load-more, network events and the error view's retry all lead into
 * requestData, which fetches through ApiCalls.getDynamicInteract. requestData and its callers
 * share pageIndex, totalPages and commentList: a successful page replaces or extends commentList
 * and moves pageIndex forward. Child taps on an item record selectedPosition, which showReplyInput
 * and its send callback read to build the reply request handed to ReplyCallback.
 */
package zyxd.ycm.live.ui.fragment

import app.adapter.DynamicNotifyAdapter
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsgList
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq
import app.config2.ActivityManager2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import app.config2.ToastUtil
import app.jallalix.CommentInputManager
import app.jallalix.DynamicNotifyManager
import events.NetworkChangeEvent
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseFragment
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.BusinessHelper

class NotifyCommentFragment : BaseFragment() {
    private val logTag = "互动通知_评论_"

    companion object Factory {
        /**
         * Stores cid in the arguments bundle under "cid"; this class never reads it back.
         */
        fun newInstance(cid: Int): NotifyCommentFragment {
            var fragment = NotifyCommentFragment()
            var bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_fragment_dynamic_notify
    }

    /**
     * Left empty; loading starts from onResume and the refresh listeners instead.
     */
    override fun loadData() {
    }

    private var commentList: MutableList<TLDCDynamicNotifyMsg> = ArrayList()
    /**
     * Lazy, so the adapter is built over whatever list commentList refers to on first access,
     * which happens in initRecyclerView.
     */
    private val adapter by lazy {
        DynamicNotifyAdapter(commentList, 1)
    }

    /**
     * Next page to request, starting at 1; requestData sets it from the response and then adds
     * one, so it stays one past the last loaded page.
     */
    private var pageIndex = 1
    private var totalPages = 1
    /**
     * Index of the item whose child view was last tapped; showReplyInput and its send callback
     * read it.
     */
    private var selectedPosition = 0

    override fun initData() {
        // Both steps call requireView, so this must run once the fragment's view exists.
        initRecyclerView()
        initRefreshLayout()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.dynamicNotifyRl)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false)
        recyclerView.setHasFixedSize(true)

        //点击跳转动态详情
        adapter.setOnItemClickListener { adapter, view, position ->
            DomesticLog.info(logTag + "跳转动态详情：pos= $position" + "__数据2= ${commentList[position]}")
            DynamicNotifyManager.getInstance()?.jumpToDynamicDetailAt(activity, commentList, position)
        }

        //点击回复
        adapter.setOnItemChildClickListener { adapter, view, position ->
            selectedPosition = position
            when (view.id) {
                com.bdxunyou.yikuo.R.id.notifyReplay -> {//点击回复按钮
                    // When j is set, the tap only shows a toast saying the post was deleted.
                    if (commentList[position].j) {
                        ToastUtil.show("该动态已被删除")
                        return@setOnItemChildClickListener
                    }
                    // Replies are allowed whenever p is false, whatever o is: o=true,p=false and
                    // o=false,p=false both open the input, while p=true falls through to the
                    // toast.
                    if (commentList[position].o && !commentList[position].p) {
                        if (CommonUtil.canClick(1000)) showReplyInput()
                        return@setOnItemChildClickListener
                    }
                    if (!commentList[position].o && !commentList[position].p) {
                        if (CommonUtil.canClick(1000)) showReplyInput()
                        return@setOnItemChildClickListener
                    }
                    // A tap rejected by the 1000 ms click limit returns above without this toast.
                    ToastUtil.show("该评论已被删除，无法回复")
                }
            }
        }
    }

    /**
     * 弹出回复输入框
     */
    private fun showReplyInput() {
        // The !! makes this throw when the activity is null or lacks this EditText; its text is
        // read only when sending.
        var fvEt = activity?.findViewById<EditText>(com.bdxunyou.yikuo.R.id.dynamicCommentInput)!!
        var commentInputManager = CommentInputManager()
        // Anchors the input to the tapped row's notifyLine view and passes the item's K and M
        // values along with the hint text.
        commentInputManager.setupInput(activity,
            view,
            requireView().findViewById<RecyclerView>(R.id.dynamicNotifyRl),
            adapter.getViewByPosition(selectedPosition, com.bdxunyou.yikuo.R.id.notifyLine),
            0,
            0,
            "期待你的回复...",
            commentList[selectedPosition].getK(),
            commentList[selectedPosition].getM(),
            true,
            7)

        //发送回复
        commentInputManager.setSendCallback { fvTv, type ->
            if (type == 1) {
                //发布
                var sendContent = CommonUtil.getInputText(fvEt)
                // Only type 1 posts; selectedPosition is read at send time, so the reply targets
                // the item last tapped.
                val request = TLDCDynamicCommentRequest(
                    CacheData.mUserId,
                    commentList[selectedPosition].getK(),
                    commentList[selectedPosition].getM(),
                    sendContent
                )
                ApiCalls.commitComment2(request, ReplyCallback( this))
            }
        }
    }

    /**
     * 初始化下拉组件
     */
    private fun initRefreshLayout() {
        BusinessHelper.getSmartRefreshLayout(requireView().findViewById(R.id.dynamicNotifyRefresh),
            activity)

        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnRefreshListener {
                DomesticLog.flow(logTag + "onRefresh")
                // Refreshes at most once per 5 seconds; a throttled pull still ends the spinner
                // after 500 ms without reloading.
                if (CommonUtil.canRefresh(5 * 1000)) {
                    pageIndex = 1
                    requestData()
                }
                it.finishRefresh(500)
            }

        //上滑加载
        requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh)
            .setOnLoadMoreListener {
                DomesticLog.flow(logTag + "onLoadMore_当前页码= $pageIndex" + "_总= $totalPages")
                val footer =
                    requireView().findViewById<SmartRefreshLayout>(R.id.dynamicNotifyRefresh).refreshFooter
                val classicsFooter = if (footer is ClassicsFooter) footer else null
                // With totalPages=3, loading page 3 leaves pageIndex at 4, so the next pull only
                // marks the footer as having no more data.
                if (pageIndex <= totalPages) {
                    requestData()
                    classicsFooter?.setNoMoreData(false)
                } else {
                    classicsFooter?.setNoMoreData(true)
                }
                it.finishLoadMore(500)
            }
    }


    /**
     * 请求互动通知的评论数据
     */
    private fun requestData() {
        val request =
            TLDCDynamicNotifyReq(CacheData.mUserId, 2, pageIndex)
        ApiCalls.getDynamicInteract(request, object : RequestCallbackAdapter() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, ticket: Int) {
                super.onSuccess(data, msg, code, ticket)
                DomesticLog.info(logTag + "互动通知评论数据= " + data)
                // Null data leaves the list and paging untouched but still reaches showErrorView
                // and notifyDataSetChanged below.
                if (data != null) {
                    val data = data as TLDCDynamicNotifyMsgList
                    totalPages = data.getC()
                    // Takes the page number from the response; an empty page leaves pageIndex at B
                    // without the increment below.
                    pageIndex = data.getB()
                    val dataList = data.getA()
                    if (!dataList.isNullOrEmpty()) {
                        if (pageIndex == 1) {
                            // Page 1 clears and refills commentList in place rather than
                            // reassigning it.
                            commentList.clear()
                            commentList.addAll(dataList)

                            DynamicNotifyManager.getInstance()?.userMoney?.setN(0)
                            DomesticLog.info(logTag + "当前页为1= $pageIndex" + "---列表= $commentList")
                        } else {
                            // Later pages reassign commentList to what getDedList returns for the
                            // current list and the new items.
                            commentList =
                                DynamicNotifyManager.getInstance()?.getDedList(commentList,
                                    dataList)!!
                        }
                        pageIndex++
                        DomesticLog.info(logTag + "个数：" + dataList.size + "  allSize:" + commentList.size)
                    }
                }
                // Runs after every success response, with the list as it stands, before the
                // adapter is told to redraw.
                DynamicNotifyManager.getInstance()?.showErrorView(activity,
                    1,
                    commentList,
                    1,
                    null)
                adapter.notifyDataSetChanged()
            }
        })
    }


    /**
     * 根据网络状态加载页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(networkChangeEvent: NetworkChangeEvent) {
        DomesticLog.info(logTag + "网络情况= " + networkChangeEvent.isConnected())
        if (networkChangeEvent.isConnected()) {
            // Uses the current pageIndex, which after loading is the page after the last one
            // shown, not page 1.
            requestData()
        } else {
            showErrorState()
        }
    }

    /**
     * 无网络时显示异常页，否则请求数据
     */
    override fun onResume() {
        super.onResume()
        // Checked on each resume, so returning to the fragment either shows the error state or
        // reloads.
        if (!NetworkUtils2.isNetworkAvailable(ActivityManager2.getApplication())) {
            showErrorState()
        } else {
            // This reloads from page 1 so the list is refreshed.
            pageIndex = 1
            requestData()
        }
    }

    /**
     * 显示异常状态页
     */
    private fun showErrorState() {
        DynamicNotifyManager.getInstance()?.showErrorView(activity,
            0,
            commentList,
            1
        ) {
            //停留在异常页面，做恢复操作
            DomesticLog.info(logTag + "点击按钮重试状态返回= $it")
            // Only result 1 retries, and the retry keeps the current pageIndex.
            if (it == 1) {
                //停留在错误页面，点击重试状态
                DomesticLog.info(logTag + "有网络点击重试刷新数据= " + it)
                requestData()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

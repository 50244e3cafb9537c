/*
 * Displays an auto-scrolling banner of recommended entries fetched by getRecommendLists, and lets
 * the user open the selected entry's profile or start a video call with it. The indicator callback
 * records the visible page in mPosition, and both click actions read mRecommendLists at that
 * index. The list is one instance shared with AideManAdapter: the request callback clears and
 * refills it, notifies the adapter, and switches between the banner and the empty-state views. The
 * page registers with EventTask in initView and unregisters on back and in onDestroy. A received
 * event with msgType 0 and action 4 shows the refusal dialog.
 */
package zyxd.ycm.live.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView
import com.youth.banner.itemdecoration.MarginDecoration
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManResult
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.event.task.EventMsg
import com.jaltavel.baselibrary.event.task.EventReceiver
import com.jaltavel.baselibrary.event.task.EventTask

import adapter.AideManAdapter
import app.jallalix.VideoCallStarter
import app.config2.ActivityManager2
import app.config2.AppConfig3
import app.config2.DomesticLog
import app.request.ApiCalls
import app.request.RequestCallbackAdapter

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.view.MyIndicatorView
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.MFGT

/**
 * @desc 搭讪助手男号页面
 */
class ActivityAccostAideMan : BaseActivity(), EventReceiver {

    private val TAG = "搭讪助手男号："

    private var mRecommendLists = mutableListOf<TLDCQuickAccostUserManBean>() // 推荐列表
    /**
     * Only the indicator callback updates this, and it starts at 0, so a click before any page
     * change targets the first entry.
     */
    private var mPosition = 0 // 当前选中轮播图的下标
    /**
     * Lazy, so the adapter is built on first use with this same list instance, which
     * getRecommendLists refills in place instead of reassigning.
     */
    private val mAdapter: AideManAdapter by lazy { // 推荐数据Adapter
        AideManAdapter(mRecommendLists)
    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_accost_aide_man
    }

    override fun initData() {
        getRecommendLists()
    }

    override fun initView() {
        // 注册事件接收
        EventTask.getInstance().register(this, 4, this)

        var that = this
        AppUtil.initBackView(this, "上线通知", 0, true) {
            EventTask.getInstance().unregister(that)
            finish()
        }

        initAideManView()
    }

    private fun initAideManView() {
        // 初始化banner指示器
        val indicatorView: IndicatorView =
            MyIndicatorView(this) {
                DomesticLog.infoTagged(TAG, "轮播的pos = $it")
                mPosition = it
            }
                .setIndicatorColor(Color.TRANSPARENT)
                .setIndicatorSelectorColor(Color.TRANSPARENT)
        val mAideManBanner =
            findViewById<Banner>(R.id.accostAideManBanner)
        mAideManBanner.setAdapter(mAdapter)
            .setAutoTurningTime(8000)
            .setIndicator(indicatorView)
            .setAutoPlay(true)
            .setPageMargin(40, 16)
            .addItemDecoration(
                MarginDecoration(16)
            ) // item间距
        // The position argument is not used: the entry comes from mPosition, so a tap acts on the
        // page the indicator last reported. Clicks on child views other than the two ids below
        // only log.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            DomesticLog.infoTagged(
                TAG,
                "mRecommendLists.size= ${mRecommendLists.size}--选中的用户= ${mRecommendLists[mPosition]}"
            )
            when (view.id) {
                com.bdxunyou.yikuo.R.id.accostAideManItem -> {
                    // 选中了某个
                    jumpToPersonPage()
                }

                com.bdxunyou.yikuo.R.id.accostAideManToVideo -> {
                    jumpToVideoPage()
                }
            }
        }
    }

    /**
     * 跳转个人主页
     */
    private fun jumpToPersonPage() {
        DomesticLog.infoTagged(TAG,"跳转个人主页id= ${mRecommendLists[mPosition].a}")
        MFGT.gotoUserInfoActivity(this,mRecommendLists[mPosition].a)
    }

    /**
     * 跳转视频界面
     */
    private fun jumpToVideoPage() {
        AppUtil.trackEvent(this, "click_VideoCallBT_OnlineNotification_Male")
        DomesticLog.infoTagged(TAG, "开始打视频")
        // Written to the shared AppConfig3.callSource before dialVideoCall runs, so the value is
        // already set when the call starts.
        AppConfig3.callSource = 4
        VideoCallStarter().dialVideoCall(this, mRecommendLists[mPosition].a)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventTask.getInstance().unregister(this)
    }

    override fun onDestroy() {
        EventTask.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onReceiver(eventMsg: EventMsg?) {
        if (eventMsg == null) return
        val msgType = eventMsg.msgType
        val action = eventMsg.action
        // Any other msgType/action pair is ignored, and the dialog is posted to the main handler
        // so it is created on the main thread's queue.
        if (msgType == 0 && action == 4) {
            ActivityManager2.mainHandler.post { // 多次拒绝弹窗
                AppUtil.showRefuseDialog(
                    this@ActivityAccostAideMan,
                    "对方已多次拒绝你的通话请\n求，请先发消息，对方回复\n你后再拨打哦"
                )
            }
        }
    }

    /****************************************请求网络数据**********************************************/
    /**
     * 获取搭讪推荐列表
     */
    private fun getRecommendLists() {
        ApiCalls.loadQuickAccostMaleList(this, TLDCTest(CacheData.mUserId),
            object : RequestCallbackAdapter() {
                // On failure the server message is shown as a toast, and no view visibility
                // changes.
                override fun onFail(msg: String, code: Int, subCode: Int) {
                    DomesticLog.infoTagged(TAG, "结果_失败_" + msg + code + subCode)
                    AppUtil.showToast(msg)
                }

                override fun onSuccess(obj: Any, msg: String, code: Int, subCode: Int) {
                    DomesticLog.infoTagged(
                        TAG, "结果_成功_" + msg + code + subCode
                                + "_object_" + obj
                    )
                    val mTLDCQuickAccostUserManResult = obj as TLDCQuickAccostUserManResult
                    // With 3 entries in c, the banner and have-data tip show and the list becomes
                    // those 3 entries; with 0 entries, the banner and have-data tip hide, the
                    // no-data tip shows, and the previous list contents stay.
                    if (mTLDCQuickAccostUserManResult.c.size > 0) {
                        // 有轮播数据就展示
                        findViewById<Banner>(
                            R.id.accostAideManBanner).visibility = View.VISIBLE
                        findViewById<TextView>(
                            R.id.accostHaveDataTip).visibility = View.VISIBLE
                        findViewById<TextView>(
                            R.id.accostNoDataTip).visibility = View.GONE
                        // The list is cleared and refilled in place so the instance held by
                        // mAdapter holds the new entries before notifyDataSetChanged.
                        mRecommendLists.clear()
                        mRecommendLists.addAll(mTLDCQuickAccostUserManResult.c)
                        mAdapter.notifyDataSetChanged()
                        DomesticLog.infoTagged(
                            TAG,
                            "推荐数据列表size= " + mRecommendLists.size
                        )
                    } else {
                        DomesticLog.infoTagged(TAG, "没有女嘉宾页面")
                        findViewById<Banner>(
                            R.id.accostAideManBanner).visibility = View.GONE
                        findViewById<TextView>(
                            R.id.accostHaveDataTip).visibility = View.GONE
                        findViewById<TextView>(
                            R.id.accostNoDataTip).visibility = View.VISIBLE
                    }
                }
            })
    }

    override fun start() {

    }

}

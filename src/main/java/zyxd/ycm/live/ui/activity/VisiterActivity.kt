/*
 * Shows the users who viewed the current user as a paged list, loaded through RankPresenter and
 * returned through the VisiterView callbacks. initView attaches the presenter and wires the
 * refresh layout and list, and start sends the first request. getvisiterListSuccess then either
 * replaces or appends rows before redrawing. currentPage and totalPage are shared by the refresh,
 * load-more, network and response paths, and each request sends whatever currentPage holds at that
 * moment. showErrorView chooses between an empty-list state and a no-network retry state, and
 * shows either one only while the list has no rows.
 */
package zyxd.ycm.live.ui.activity

import adapters.VisiterAdapter
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jaltavel.baselibrary.bean.TLDCCallRecordList
import com.jaltavel.baselibrary.bean.TLDCGuardRecordList
import com.jaltavel.baselibrary.bean.TLDCHomeFollow
import com.jaltavel.baselibrary.bean.TLDCVisiter
import com.jaltavel.baselibrary.bean.TLDCVisiterList
import com.jaltavel.baselibrary.event.GoToHomeIndexEvent
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import app.config2.ToastUtil
import contract.VisiterView
import events.NetworkChangeEvent
import events.WhoLookMeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.RankPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SoundPoolUtils

/**
 * 谁看过我
 */
class VisiterActivity : BaseActivity(), VisiterView {
    /**
     * The adapter is built from this same list, and the code changes it only in place with clear
     * and addAll before notifyDataSetChanged.
     */
    private var mRelationUsers: MutableList<TLDCVisiter> = mutableListOf()
    private val mPresenter: RankPresenter by lazy { RankPresenter() }
    private var relation = 1
    /**
     * Set to 1 before a fresh load, raised by load-more, and overwritten by the page number the
     * server returns.
     */
    private var currentPage: Int = 1 //当前页数
    private var totalPage: Int = 1//总的页数
    private val mAdapter: VisiterAdapter by lazy {
        VisiterAdapter(mRelationUsers)
    }


    override fun start() {

            requestData()


    }

    private fun initViewListener() {
        BusinessHelper.getSmartRefreshLayout(findViewById(R.id.visitersmart_refresh), this)
        findViewById<SmartRefreshLayout>(R.id.visitersmart_refresh).setOnRefreshListener { refreshLayout ->
            Log.i("999999999", "刷新中")
            // A pull within the interval sends no request, but the finishRefresh below still
            // closes the spinner.
            if (CommonUtil.isIntervalPassed(5000)) {
                currentPage = 1
                requestData()
            }
            refreshLayout.finishRefresh(1000)
        }

        findViewById<SmartRefreshLayout>(R.id.visitersmart_refresh).setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore(500)
            // With currentPage 2 and totalPage 3 this asks for page 3; once currentPage reaches 3,
            // further pulls only close the footer.
            if (currentPage < totalPage) {
                currentPage++
                requestData()
            }
        }

        // The position indexes mRelationUsers directly, which lines up because the adapter shows
        // that list.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MFGT.gotoUserInfoActivity(
                this,
                mRelationUsers[position].a
            )
        }
        val recyclerView = findViewById<RecyclerView>(R.id.visiter_user)
        recyclerView.apply {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
            setHasFixedSize(true)
        }
    }

    /**
     * 获取谁看过我的列表
     */
    fun requestData() {

        // Sends the cached user id with currentPage; the result arrives in getvisiterListSuccess.
        mPresenter.getVisiterList(
            TLDCHomeFollow(
                CacheData.mUserId,
                currentPage
            )
        )
    }





    private fun showErrorView(type: Int) {

        // Type 1 is used after a successful load and offers a button that closes this screen and
        // posts GoToHomeIndexEvent(0); any other type shows the network error text with a retry
        // button.
        if (type == 1) {
            if (mRelationUsers.size <= 0) {
                findViewById<LinearLayout?>(R.id.nullLl)?.visibility = VISIBLE
                findViewById<TextView?>(R.id.nullTip)?.text = getString(com.bdxunyou.yikuo.R.string.who_see_me_null)
                findViewById<ImageView?>(R.id.nullIcon)?.setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_icon_null_chat_friend)
                findViewById<TextView?>(R.id.nullBtn)?.text = getString(com.bdxunyou.yikuo.R.string.flirt_btn)
                findViewById<TextView?>(R.id.nullBtn)?.setOnClickListener {
                    finish()
                    EventBus.getDefault().post(GoToHomeIndexEvent(0))
                }

            } else {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = GONE
            }

        } else {
            if (mRelationUsers.size <= 0) {
                DomesticLog.error("谁看过我--网络情况--无网--列表没数据= ${mRelationUsers.size}")
                findViewById<LinearLayout?>(R.id.nullLl)?.visibility = VISIBLE
                findViewById<TextView?>(R.id.nullTip)?.text = getString(com.bdxunyou.yikuo.R.string.error_null)
                findViewById<ImageView?>(R.id.nullIcon)?.setImageResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_icon_null_home_empty)
                findViewById<TextView?>(R.id.nullBtn)?.text = getString(com.bdxunyou.yikuo.R.string.error_btn)
                findViewById<TextView?>(R.id.nullBtn)?.setOnClickListener {
                    DomesticLog.error("谁看过我--点击重试")
                    // Retry checks connectivity first, so with no network only a toast appears and
                    // no request is sent.
                    if (!NetworkUtils2.isNetworkAvailable(this)) {
                        ToastUtil.show(CommonUtil.getStr(com.bdxunyou.yikuo.R.string.no_network_toast))
                    } else {
                        requestData()
                    }
                }


            } else {

                findViewById<LinearLayout>(R.id.nullLl)?.visibility = GONE
            }
        }

    }


    override fun initView() {
        AppUtil.initBackView(this, "谁看过我", 0, false, null)
        // The presenter is attached before initViewListener wires the list and refresh callbacks.
        mPresenter.attachView(this)
        initViewListener()
        // Opening the screen resets the who-looked-at-me count to 0 and posts WhoLookMeEvent so
        // subscribers can update it.
        CacheData.setWhoLookMeNum(0)
        EventBus.getDefault().post(WhoLookMeEvent())
    }

    override fun initData() {
        // With no network at this point, the error state is shown right away.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            showErrorView(0)
        }
    }

    override fun attachLayoutRes(): Int = com.bdxunyou.yikuo.R.layout.bdxunyou_activity_visiter
    override fun onDestroy() {
        // The presenter is detached before the activity's own teardown in super.onDestroy.
        mPresenter.detachView()
        super.onDestroy()
        SoundPoolUtils.getInstance(this, sayHi = false, isPlayIng = true).release()
    }

    override fun onNetChange(connected: Boolean) {
        DomesticLog.error("谁看过我--网络情况= $connected")
        // Reconnecting restarts from page 1, so the next response replaces the list; losing the
        // connection shows the retry state only if the list is empty.
        if (connected) {
            DomesticLog.error("谁看过我--网络情况--有网= $connected")
            currentPage = 1
            requestData()


        } else {
            DomesticLog.error("谁看过我--网络情况--无网= $connected")
            showErrorView(0)


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent) { //网络监听
        DomesticLog.error("谁看过我--网络情况= ${event.isConnected}")
        onNetChange(event.isConnected)
    }

    override fun getGuardListSuccess(guardRecordList: TLDCGuardRecordList) {
    }
    override fun getvisiterListSuccess(rankList: TLDCVisiterList) {
        DomesticLog.infoTagged("rankper",rankList.a.toString())
        // Field b is taken as the total page count and c as the page just returned.
        totalPage = rankList.b
        currentPage = rankList.c

        // Page 1 replaces the rows, as after a refresh; any later page is appended, so 20 rows
        // plus a second page of 20 gives 40.
        if (currentPage == 1) {
            mRelationUsers.clear()
            mRelationUsers.addAll(rankList.a)

        } else {

            mRelationUsers.addAll(rankList.a)

        }
        // Type 1 makes an empty result show the empty-list state and a non-empty one hide it.
        showErrorView(1)

        mAdapter?.notifyDataSetChanged()
    }

    override fun getCallRecordListSuccess(callLogList: TLDCCallRecordList) {

    }
    override fun showLoading() {
    }

    override fun hideLoading() {

    }
    /**
     * Failures are only logged; the list and empty-state views stay as they were.
     */
    override fun showError(error: Int, examineStatus: Int, msg: String) {
        DomesticLog.error("网络异常")
    }
}

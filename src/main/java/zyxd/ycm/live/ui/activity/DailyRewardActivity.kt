/*
 * Shows the daily reward screen: a sign-in row, a banner and three task lists (daily, new-user and
 * intimacy), built from the task response cached in TaskInfoManager. initView copies the cached
 * lists into the activity's fields, reorders the sections by the response's layoutOrder and binds
 * one lazily created adapter to each list. onResume and every successful claim fetch task info
 * again and refill those same list objects in place, so the bound adapters see the new rows. A
 * row's button either claims a reward through DailyRewardPresenter, whose answer returns in
 * sendTaskRewardSuccess, or opens another page chosen by the row's jumpType.
 */
package zyxd.ycm.live.ui.activity

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.jallalix.TaskInfoManager
import app.jallalix.VerifyNavigator
import app.jallalix.EditInfoManager

import contract.RealPersonVerifyView
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfo
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.bean.TLDCTaskResponds
import com.jaltavel.baselibrary.view.round.RoundTextView

import ck.ChatActionHelper

import le.AppContext

import app.config2.ViewHelper

import app.adapter.DailyRewardTaskAdapter

import listener.LoginType
import callback.BackCallback

import xc.SpaceItemDecoration

import app.config2.CommonUtil
import app.config2.DomesticLog

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.BannerInitData
import zyxd.ycm.live.data.BannerLocation
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.ui.view.BannerPanel
import zyxd.ycm.live.ui.view.RewardBagDialogHelper
import zyxd.ycm.live.ui.voicedating.VoiceRecordActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil

/**
 * Implements RealPersonVerifyView so DailyRewardPresenter can call back into it; claim results
 * arrive in sendTaskRewardSuccess and errors go to showError.
 */
class DailyRewardActivity : BaseActivity(), RealPersonVerifyView {
    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_daily_reward2
    }

    private val TAG: String = "每日奖励："
    private val mPresenter: DailyRewardPresenter by lazy { DailyRewardPresenter() }
    /**
     * Each adapter is built the first time it is used, with whatever list object its field points
     * to at that moment. So setTaskInfoList must reassign the fields before initDailyTaskView
     * first uses the adapters, and later updates must refill those lists in place rather than
     * reassign the fields.
     */
    private val rewardTaskAdapter: DailyRewardTaskAdapter by lazy { DailyRewardTaskAdapter(outSingleTaskInfoList) }  // 每日任务
    private val rewardTaskRealAdapter: DailyRewardTaskAdapter by lazy { DailyRewardTaskAdapter(realTaskInfoList) }  // 新手
    private val rewardTaskIntimacyAdapter: DailyRewardTaskAdapter by lazy { DailyRewardTaskAdapter(intimacyTaskInfoList) }  // 亲密任务

    private fun initBackView() {
        val rootView = findViewById<FrameLayout>(R.id.root)
        // These flags let the layout on the root FrameLayout extend under the status bar.
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or // 布局延伸至状态栏
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The title gets a fixed 150x32 dp size and an image background, and the back view below
        // is given an empty title string.
        val topViewTitle = findViewById<TextView>(com.bdxunyou.yikuo.R.id.topViewTitle)
        val layoutParams = topViewTitle.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = AppContext.dp2px(150)
        layoutParams.height =  AppContext.dp2px(32)
        topViewTitle.layoutParams = layoutParams
        topViewTitle.setBackgroundResource(com.bdxunyou.yikuo.R.mipmap.bdxunyou_bg_common_daily_reward_title)

        // Before finishing, the callback starts AnswerActivity when CacheData.isanswer is set and
        // ActivityCall when CacheData.iscall is set, each only while CacheData.iswindow is false.
        // With both flags set, both activities are started.
        AppUtil.initBackView(this, "", null, 0, false, object : BackCallback {
            override fun callback(loginType: LoginType) {
                if (CacheData.isanswer && !CacheData.iswindow) {
                    val intent = Intent(this@DailyRewardActivity, AnswerActivity::class.java)
                    startActivity(intent)
                }
                if (CacheData.iscall && !CacheData.iswindow) {
                    val intent = Intent(this@DailyRewardActivity, ActivityCall::class.java)
                    startActivity(intent)
                }
                finish()
            }
        })
    }

    /**
     * Each init reads the list fields, so setTaskInfoList must run first. The daily list is bound
     * even when it is empty, while the other two sections are hidden when empty.
     */
    private fun initDailyTaskView() {
        initRealTaskView()
        initIntimacyTaskView()
        initOutSingleTaskView()
    }

    private fun initIntimacyTaskView() {
        DomesticLog.infoTagged(TAG, "初始化亲密任务 adapter")

        // 判断任务列表是否为空
        // 每日奖励 Item可见性
        if (intimacyTaskInfoList.isNullOrEmpty()) {
            // Section visibility is set here, from the list as it is now. refreshDailyTaskData
            // calls this again while the list has no adapter attached.
            findViewById<LinearLayout>(R.id.llIntimacyContent)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llIntimacyContent)?.visibility = View.VISIBLE
            // If the layout has no such RecyclerView, the method returns here and the section
            // stays visible but empty.
            val mRewardTaskRv = findViewById<RecyclerView>(R.id.rvIntimacyInTask) ?: return
            mRewardTaskRv.adapter = rewardTaskIntimacyAdapter
            mRewardTaskRv.isNestedScrollingEnabled = false
            // A decoration is added on every pass through this branch; the adapter==null check in
            // refreshDailyTaskData keeps the branch from running twice for the same RecyclerView.
            mRewardTaskRv.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    AppUtil.dip2px(mRewardTaskRv.context, 10f)
                )
            )
            mRewardTaskRv.layoutManager =
                LinearLayoutManager(mRewardTaskRv.context, LinearLayoutManager.VERTICAL, false)
            // Item-child clicks are handled for two views, the do button and the title. Rows are
            // looked up with getOrNull, so a position outside the list is ignored.
            rewardTaskIntimacyAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    com.bdxunyou.yikuo.R.id.rewardTaskDoTv -> {
                        intimacyTaskInfoList.getOrNull(position)?.let { bean ->
                            DomesticLog.flow("${TAG}亲密任务：点击事件data= ${adapter.data}--pos= $position--数据= $bean")
                            // A g of 1 claims the reward for taskId. Any other value, 0 included,
                            // routes by jumpType, and a null jumpLink is passed on as an empty
                            // string.
                            when (bean.g) {
                                // 领取奖励
                                1 -> {
                                    DomesticLog.infoTagged(
                                        TAG,
                                        "亲密任务：领奖励状态j= ${bean.jumpType}任务ID= ${bean.taskId}"
                                    )
                                    receiveTaskReward(bean.taskId)
                                }
                                // 去完成任务
                                else -> {
                                    DomesticLog.infoTagged(
                                        TAG,
                                        "亲密任务：点击跳转状态j= ${bean.jumpType}--跳转链接= ${bean.jumpLink}"
                                    )
                                    toCompleteTaskJump(bean.jumpType, bean.jumpLink ?: "")
                                }
                            }
                        }
                    }

                    // Opens a dialog titled 任务说明 with bean.c and the label, but only when the
                    // label is non-null and non-empty; otherwise the tap does nothing.
                    com.bdxunyou.yikuo.R.id.reward_task_title -> intimacyTaskInfoList.getOrNull(position)
                        ?.let { bean ->
                            bean.label?.let {if (it.isNotEmpty()) { DialogHelper().openCommonDialog(this@DailyRewardActivity, "任务说明", bean.c, it, null, "好的", null) } } }
                }
            }
        }
    }

    /**
     * Unlike the other two sections, this one is bound whatever the list holds and has no
     * visibility toggle of its own. The sign-in row is set up first.
     */
    private fun initOutSingleTaskView() {
        DomesticLog.infoTagged(TAG, "初始化每日任务 adapter")

        initSignItemView()

        val mRewardTaskRv = findViewById<RecyclerView>(R.id.rvCheckInTask) ?: return
        mRewardTaskRv.adapter = rewardTaskAdapter
        mRewardTaskRv.isNestedScrollingEnabled = false
        mRewardTaskRv.addItemDecoration(
            SpaceItemDecoration(
                0,
                AppUtil.dip2px(mRewardTaskRv.context, 10f)
            )
        )
        mRewardTaskRv.layoutManager =
            LinearLayoutManager(mRewardTaskRv.context, LinearLayoutManager.VERTICAL, false)
        // Routing is the same as for the intimacy list, but the row is read by direct index into
        // outSingleTaskInfoList, the list this adapter was built on.
        rewardTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                com.bdxunyou.yikuo.R.id.rewardTaskDoTv -> {
                    val bean = outSingleTaskInfoList[position]
                    DomesticLog.flow("${TAG}每日任务：点击事件data= ${adapter.data}--pos= $position--数据= $bean")
                    when (bean.g) {
                        // 领取奖励
                        1 -> {
                            DomesticLog.infoTagged(
                                TAG,
                                "新手任务：领奖励状态j= ${bean.jumpType}任务ID= ${bean.taskId}"
                            )
                            receiveTaskReward(bean.taskId)
                        }
                        // 去完成任务
                        else -> {
                            DomesticLog.infoTagged(
                                TAG,
                                "每日任务：点击跳转状态j= ${bean.jumpType}--跳转链接= ${bean.jumpLink}"
                            )
                            toCompleteTaskJump(bean.jumpType, bean.jumpLink ?: "")
                        }
                    }
                }

                com.bdxunyou.yikuo.R.id.reward_task_title -> outSingleTaskInfoList[position]
                    .let { bean ->
                        bean.label?.let {if (it.isNotEmpty()) { DialogHelper().openCommonDialog(this@DailyRewardActivity, "任务说明", bean.c, it, null, "好的", null) } } }
            }
        }
    }

    private fun initRealTaskView() {
        DomesticLog.infoTagged(TAG, "初始化新手任务 adapter")

        // 判断任务列表是否为空
        // 每日奖励 Item可见性
        if (realTaskInfoList.isNullOrEmpty()) {
            // No adapter is attached on this path, so refreshDailyTaskData later finds
            // rvCheckInRealTask without an adapter and calls this method again once the list has
            // been refilled.
            findViewById<LinearLayout>(R.id.llDailyContainer1)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llDailyContainer1)?.visibility = View.VISIBLE
            val mRewardTaskRv = findViewById<RecyclerView>(R.id.rvCheckInRealTask) ?: return
            mRewardTaskRv.adapter = rewardTaskRealAdapter
            mRewardTaskRv.isNestedScrollingEnabled = false
            mRewardTaskRv.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    AppUtil.dip2px(mRewardTaskRv.context, 10f)
                )
            )
            mRewardTaskRv.layoutManager =
                LinearLayoutManager(mRewardTaskRv.context, LinearLayoutManager.VERTICAL, false)
            // As in the other lists, a g of 1 claims taskId, any other value jumps by jumpType,
            // and a tap on the title shows the label dialog when the label is non-empty.
            rewardTaskRealAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    com.bdxunyou.yikuo.R.id.rewardTaskDoTv -> {
                        val bean = realTaskInfoList[position]
                        DomesticLog.flow("${TAG}新手任务：点击事件data= ${adapter.data}--pos= $position--数据= $bean")
                        when (bean.g) {
                            // 领取奖励
                            1 -> {
                                DomesticLog.infoTagged(
                                    TAG,
                                    "新手任务：领奖励状态j= ${bean.jumpType}任务ID= ${bean.taskId}"
                                )
                                receiveTaskReward(bean.taskId)
                            }
                            // 去完成任务
                            else -> {
                                DomesticLog.infoTagged(
                                    TAG,
                                    "新手任务：点击跳转状态j= ${bean.jumpType}--跳转链接= ${bean.jumpLink}"
                                )
                                toCompleteTaskJump(bean.jumpType, bean.jumpLink ?: "")
                            }
                        }
                    }

                    com.bdxunyou.yikuo.R.id.reward_task_title -> realTaskInfoList[position]
                        .let { bean ->
                            bean.label?.let {if (it.isNotEmpty()) { DialogHelper().openCommonDialog(this@DailyRewardActivity, "任务说明", bean.c, it, null, "好的", null) } } }
                }
            }
        }
    }

    /**
     * Runs from initOutSingleTaskView and again from refreshDailyTaskData(true) with a fresh
     * response, so each branch below sets every view state explicitly instead of relying on
     * earlier values.
     */
    private fun initSignItemView() {
        val mSignContainerView = findViewById<LinearLayout>(R.id.llRewardSignItem) ?: return
        // 是否显示签到入口
        if (!TaskInfoManager.canSignIn()) {
            // 每日签到 Item可见性
            mSignContainerView.visibility = View.GONE
            return
        }
        DomesticLog.infoTagged(TAG, "显示签到入口")
        // 每日奖励 Item可见性
        mSignContainerView.visibility = View.VISIBLE

        // The gold text comes from the cached response's b.goldText; when the response or b is
        // missing, the text is set to null and shows empty.
        val rewardSign = findViewById<TextView>(R.id.daily_sign_gold)
        rewardSign.text =
            TaskInfoManager.getTaskResponds()?.b?.goldText
        val mTvSignTitle = findViewById<TextView>(R.id.dailySignTitle)
        // The string resource is a format pattern filled with b.c, or 0 when it is missing, and
        // then parsed as HTML so any markup in the resource renders; with b.c = 3, for example,
        // the placeholder becomes 3.
        val titleStr =
            String.format(
                this.getString(com.bdxunyou.yikuo.R.string.daily_sign_title_num),
                TaskInfoManager.getTaskResponds()?.b?.c ?: 0
            )
        mTvSignTitle.text = Html.fromHtml(titleStr, Html.FROM_HTML_MODE_LEGACY)
        val ivExchange = findViewById<RoundTextView>(R.id.tvTaskSign)
        // If the user has not signed in today, the button is fully opaque and shows the response's
        // buttonText, or the daily_sign_in string when that is absent. Once signed in, it gets the
        // finish background, the daily_reward_finish text and alpha 0.5.
        if (!TaskInfoManager.isSignedToday()) {
            DomesticLog.infoTagged(TAG, "签到：去签到 ${TaskInfoManager.isSignedToday()}")
            ViewHelper.setBackgroundResource(ivExchange, com.bdxunyou.yikuo.R.drawable.bdxunyou_reward_btn_get_gold_bg)
            ivExchange.delegate.setBackgroundColor(getColor(com.bdxunyou.yikuo.R.color.color_daily_reward_bt))
            ivExchange.text = TaskInfoManager.getTaskResponds()?.b?.buttonText ?: CommonUtil.getResString(com.bdxunyou.yikuo.R.string.daily_sign_in)
            ViewHelper.setTextColor(ivExchange, resources.getColor(com.bdxunyou.yikuo.R.color.white))
            ivExchange.alpha = 1.0f
        } else {
            DomesticLog.infoTagged(TAG, "签到：明天再来 ${TaskInfoManager.isSignedToday()}")
            ViewHelper.setBackgroundResource(ivExchange, com.bdxunyou.yikuo.R.drawable.bdxunyou_reward_btn_finish_bg)
            ivExchange.delegate.setBackgroundColor(getColor(com.bdxunyou.yikuo.R.color.color_daily_reward_bt_finish))
            ivExchange.text = CommonUtil.getResString(com.bdxunyou.yikuo.R.string.daily_reward_finish)
            ViewHelper.setTextColor(ivExchange, resources.getColor(com.bdxunyou.yikuo.R.color.white))
            ivExchange.alpha = 0.5f
        }
        // Tapping anywhere on the row opens TaskInfoManager's dialog. Its callback calls onResume
        // directly, which fetches task info again and rebuilds this row through
        // refreshDailyTaskData(true).
        mSignContainerView.setOnClickListener {
            TaskInfoManager.showDialog(this) {
                onResume()
            }
        }
    }

    /**
     * 跳转到绑定手机页面
     */
    private fun jumpToBindPhonePage() {
        DomesticLog.infoTagged(TAG, "跳转绑定手机页面")
        AppUtil.trackEvent(this, "click_FinishBT_InBindPhone")
        // The event is tracked before navigating, and "DailyRewardActivity" is passed along as the
        // caller.
        VerifyNavigator.navigateWithExtras(
            this,
            1,
            false,
            false,
            "DailyRewardActivity"
        )
    }

    private fun jumpToConversationPage() {

    }

    /**
     * 跳转到聊天页面
     */
    private fun jumpToChatPage() {
        DomesticLog.infoTagged(TAG, "跳转聊天页")
        ChatActionHelper.jumpToMainTab(18)
    }

    /**
     * 跳转到动态页面
     */
    private fun jumpToDynamicPage() {
        DomesticLog.infoTagged(TAG, "跳转动态页")
        ChatActionHelper.jumpToMainTab(10)
    }

    /**
     * 跳转到编辑资料页面
     */
    private fun jumpToEditPersonInfoPage() {
        DomesticLog.infoTagged(TAG, "跳转编辑资料页面")
        EditInfoManager.getInstance().onEditStart()
        AppUtil.trackEvent(this, "click_FinishBT_InCompleteMaterial")
        MFGT.gotoEditActivity(this@DailyRewardActivity, false)
    }

    /**
     * 跳转到H5 活动页面
     */
    private fun jumpToH5ActivityPage(k: String) {
        DomesticLog.infoTagged(TAG, "跳转H5活动页面url= $k")
        // The URL is the task's jumpLink, which callers pass as an empty string when the server
        // sent none.
        AppUtil.jumpToMyWebPage(this, k, "每日奖励活动", false)
    }

    /**
     * 跳转到首页
     */
    private fun jumpToHomePage() {
        DomesticLog.infoTagged(TAG, "跳转首页")
        ChatActionHelper.jumpToMainTab(17)
    }

    /**
     * 跳转到个人主页
     */
    private fun jumpToPersonalHomePage() {
        MFGT.gotoUserInfoActivity(this@DailyRewardActivity, 0)
    }

    /**
     * 跳转到我的相册
     */
    private fun jumpToAlbumOwnPage() {
        CommonUtil.startActivity(
            this@DailyRewardActivity,
            AlbumOwnActivity::class.java,
            false
        )
    }

    /**
     * 跳转至上传作品页面
     */
    private fun jumpToUpPublishNewsPage() {
        DomesticLog.infoTagged(TAG, "跳转我的动态页面")
        CommonUtil.startActivity(
            this@DailyRewardActivity,
            DynamicSelfActivity::class.java,
            false
        )
    }

    /**
     * 跳转到视频认证页面
     */
    private fun jumpToVideoSurePage() {
        // Reached from both jumpType 12 and jumpType 15.
        VerifyNavigator.navigateByVerifyStatus(this, 4, false)
    }

    private fun jumpToRealManPage() {
        VerifyNavigator.navigateWithExtras(
            this,
            4,
            false,
            false,
            "DailyRewardActivity"
        )
    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: TLDCRefreshHello2) {

    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {

    }

    /**
     * 跳转自定义招呼页
     */
    private fun jumpToUploadVoicePage() {
        DomesticLog.infoTagged(TAG, "跳转自定义招呼页")
        MFGT.gotoEditHelloAt(this@DailyRewardActivity)
    }

    /**
     * 跳转声音签名
     */
    private fun jumpToSoundSignPage() {
        CommonUtil.startActivity(
            this@DailyRewardActivity,
            VoiceRecordActivity::class.java,
            false
        )
    }

    /**
     * 领取任务奖励
     */
    private fun receiveTaskReward(id: Int) {
        DomesticLog.infoTagged(TAG, "领取奖励：请求领取接口")
        // The presenter must already be attached, which initData does. A successful claim comes
        // back through sendTaskRewardSuccess.
        mPresenter.claimTask(this, TLDCTaskInfoRequest(CacheData.mUserId, id))
    }

    /**
     * 是否刷新签到 Item数据
     */
    private fun refreshDailyTaskData(k: Boolean) {
        // k chooses whether the sign-in row is rebuilt: onResume passes true, and a successful
        // claim passes false.
        DomesticLog.infoTagged(TAG, "领取成功刷新-${CacheData.mUserId}")
        TaskInfoManager.requestTaskInfo { k1 ->
            DomesticLog.infoTagged(TAG, "领取成功刷新2-${CacheData.mUserId}-回调-$k1")
            // Only a callback value of 1 updates the screen; any other value leaves the current
            // lists and layout as they are.
            if (k1 == 1) {
                if (k) {
                    DomesticLog.infoTagged(TAG, "刷新签到 Item 数据")
                    initSignItemView()
                }
                val result = TaskInfoManager.getTaskResponds() ?: return@requestTaskInfo
                // The sections are reordered on every successful refresh, before the lists are
                // refilled.
                this.findViewById<LinearLayout>(R.id.llContainer)?.let { updateUILayout(it, result.layoutOrder) }
                DomesticLog.infoTagged(TAG, "任务数据刷新---$result")
                // Lists are cleared and refilled in place because each adapter was built on these
                // objects. A section missing from the response keeps its old rows.
                if (result.singleTasks != null) {
                    outSingleTaskInfoList.clear()
                    outSingleTaskInfoList.addAll(result.singleTasks!!.tasks)
                    rewardTaskAdapter.notifyDataSetChanged()
                }

                if (result.realTasks != null) {
                    realTaskInfoList.clear()
                    realTaskInfoList.addAll(result.realTasks!!.tasks)
                    rewardTaskRealAdapter.notifyDataSetChanged()
                    // If this section was empty at initView, no adapter was attached. Calling
                    // initRealTaskView now shows the section and binds it; afterwards the adapter
                    // is non-null, so this happens only once.
                    if (findViewById<RecyclerView>(R.id.rvCheckInRealTask)?.adapter == null) initRealTaskView()
                }

                if (result.intimacyTasks != null) {
                    intimacyTaskInfoList.clear()
                    intimacyTaskInfoList.addAll(result.intimacyTasks!!.tasks)
                    rewardTaskIntimacyAdapter.notifyDataSetChanged()
                    if (findViewById<RecyclerView>(R.id.rvIntimacyInTask)?.adapter == null) initIntimacyTaskView()
                }
            }
        }
    }

    /**
     * 去完成任务跳转
     * @param j 状态
     * @param k 跳转链接
     */
    private fun toCompleteTaskJump(j: Int, k: String) {
        DomesticLog.flow("${TAG}去完成任务跳转状态j= $j-链接k= $k")
        // Codes 1 to 12 and 15 each open one page, with 12 and 15 both going to the video
        // verification flow. k is used only by code 9, and any other code, such as 0 or 13, does
        // nothing.
        when (j) {
            1 -> {
                jumpToHomePage()
            } // 首页

            2 -> {
                jumpToDynamicPage()
            } // 动态
            3 -> {
                jumpToChatPage()
            } // 聊天
            4 -> {
                MFGT.gotoVideoCoverAt(this)
            }  // 形象视频

            5 -> {
                jumpToUploadVoicePage()
            } // 自定义招呼
            6 -> {
                jumpToUpPublishNewsPage()
            } // 跳转至个人动态
            15 -> {
                jumpToVideoSurePage()
            }
            7 -> {
                jumpToEditPersonInfoPage()
            } // 信息完善，去编辑信息
            8 -> {
                jumpToBindPhonePage()
            } // 绑定手机 跳转至绑定手机页面
            9 -> {
                jumpToH5ActivityPage(k)
            } // 跳转活动
            10 -> {
                jumpToSoundSignPage()
            }  // 录制声音签名
            11 -> {
                jumpToAlbumOwnPage()
            }  // 上传形象照
            12 -> {
                jumpToVideoSurePage()
            }  // 视频认证

            else -> run { }
        }
    }
    private fun updateUILayout(
        layout: LinearLayout,
        order: List<String>?
    ) {
        // A null or empty order leaves the current arrangement untouched.
        if (order.isNullOrEmpty()) return
        val viewMap = mapOf(
            "b" to layout.findViewById<View>(com.bdxunyou.yikuo.R.id.llRewardSignItem),
            "m" to layout.findViewById<View>(com.bdxunyou.yikuo.R.id.llIntimacyContent),
            "e" to layout.findViewById<View>(com.bdxunyou.yikuo.R.id.llDailyContainer1),
            "c" to layout.findViewById<View>(com.bdxunyou.yikuo.R.id.llDailyContainer2),
        )
        // The banner is looked up before the children are removed, so it can be re-added
        // afterwards.
        val rewardBannerView = layout.findViewById<BannerPanel?>(com.bdxunyou.yikuo.R.id.rewardBanner)
        // Every child is detached and only the views named in order come back, so a section whose
        // token is missing disappears from the page.
        layout.removeAllViews()
        // For example, order [m, b, c] gives the intimacy section, the banner, the sign-in row,
        // then llDailyContainer2. The banner always follows the first token, even when that token
        // matches no view. A token listed twice would add a view that already has a parent, which
        // ViewGroup.addView rejects with an exception.
        order.forEachIndexed { index, token ->
            viewMap[token]?.let { layout.addView(it) }
            if (index == 0) {
                // 在首位后插入Banner
                layout.addView(rewardBannerView)
            }
        }
    }

    /**
     * These are var so setTaskInfoList can point them at the response's lists before any adapter
     * exists; after that, only in-place changes reach the adapters.
     */
    private var outSingleTaskInfoList = mutableListOf<TLDCTaskInfo>()
    private var realTaskInfoList = mutableListOf<TLDCTaskInfo>()
    private var intimacyTaskInfoList = mutableListOf<TLDCTaskInfo>()

    /**
     * Only s == 0 does anything, and nothing happens when no response is cached. Sections missing
     * from the response keep empty lists, which makes initRealTaskView and initIntimacyTaskView
     * hide them.
     */
    private fun setTaskInfoList(s: Int) {
        val bean: TLDCTaskResponds = TaskInfoManager.getTaskResponds() ?: return
        if (s == 0) {
            this.findViewById<LinearLayout>(R.id.llContainer)?.let { updateUILayout(it, bean.layoutOrder) }

            if (bean.singleTasks != null) {
                outSingleTaskInfoList = bean.singleTasks!!.tasks
            }
            if (bean.realTasks != null) {
                realTaskInfoList = bean.realTasks!!.tasks
            }
            if (bean.intimacyTasks != null) {
                intimacyTaskInfoList = bean.intimacyTasks!!.tasks
            }
        }
    }

    /**
     * When b is non-null, the reward dialog is shown with b.b and b.c. The refresh runs either way
     * and passes false, so the sign-in row is not rebuilt.
     */
    override fun sendTaskRewardSuccess(taskInfoResponds: TLDCTaskInfoResponds) {
        DomesticLog.infoTagged(TAG, "领取成功 $taskInfoResponds")
        // 显示奖励弹窗
        if (taskInfoResponds.b != null) {
            val rewardDialog = RewardBagDialogHelper()
            rewardDialog.showDailyRewardDialog(
                this@DailyRewardActivity,
                taskInfoResponds.b?.b,
                taskInfoResponds.b?.c
            )
        }
        // 刷新列表
        refreshDailyTaskData(false)
    }

    override fun initData() {
        // Claims made through receiveTaskReward depend on this attach having run.
        mPresenter.attachView(this)
    }

    override fun initView() {
        // The lists must be set before initDailyTaskView creates the adapters on them; the layout
        // reorder inside setTaskInfoList also runs here, before the banner and back view are set
        // up.
        setTaskInfoList(0)
        initBackView()
        initBannerView()
        initDailyTaskView()
    }

    /**
     * super runs first, then AnswerActivity or ActivityCall is started under the same CacheData
     * conditions as in the back button callback.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (CacheData.isanswer && !CacheData.iswindow) {
            val intent = Intent(this, AnswerActivity::class.java)
            startActivity(intent)
        }
        if (CacheData.iscall && !CacheData.iswindow) {
            val intent = Intent(this, ActivityCall::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches task info on every resume, including the direct call from the sign-in dialog,
        // and rebuilds the sign-in row.
        refreshDailyTaskData(true)
    }

    override fun start() {
    }

    override fun showError(code: Int, type: Int, msg: String) {
        SettingUtil.dealWithError(code, type, this, msg)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    private fun initBannerView() {
        // The banner is filled from this callback and shown only when the returned list is
        // non-empty; the RecyclerViews and sections do not depend on it.
        BannerInitData.getInstance().getBannerInfo(
            BannerLocation.TASK_PAGE_TOP
        ) { list ->
            findViewById<BannerPanel>(R.id.rewardBanner)?.let { AppContext.setVisible(it, !list.isNullOrEmpty()) }
            findViewById<BannerPanel>(R.id.rewardBanner)?.setBannerData(list, 2)
        }
    }
}

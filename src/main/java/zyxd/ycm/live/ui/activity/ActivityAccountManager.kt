/*
 * Shows bean.f in the phone row when the settings response has a equal to 1, and otherwise shows a
 * not-bound label; the row opens the change-phone or the bind flow to match. Settings are
 * requested once in initViews, while the H5 URLs are fetched on every onResume. An
 * AdminUpdateEvent forces the cached response into the bound state and redraws it without a new
 * request. The top-bar right title that opens the reset URL is set once by initRest from channel
 * checks.
 */
package zyxd.ycm.live.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.jallalix.AppConfig
import app.jallalix.VerifyNavigator

import contract.GlobalState

import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.TLDCHtmlInfo
import com.jaltavel.baselibrary.bean.TLDCSettingInfo

import app.request.ApiCalls
import app.request.RequestCallbackAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.config2.CommonUtil
import app.config2.DomesticLog

import listener.LoginType

import event.AdminUpdateEvent

import zyxd.ycm.live.R
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.SetPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.SettingUtil

/**
 * 账户管理
 */
class ActivityAccountManager : BaseSimpleActivity(), GlobalState {

    private val TAG = "AccountManagerActivity账户管理--"

    /**
     * Holds the last settings response so adminUpdate can redraw without a request; it is null
     * until the first success.
     */
    private var mSettingInfo: TLDCSettingInfo? = null

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_account_manager
    }

    /**
     * Empty until requestHtmlInfo succeeds, and while it is empty, taps on the right title do
     * nothing.
     */
    private var resetAccountUrl = ""
    override fun initViews() {
        val topFrameLayout = findViewById<View>(com.bdxunyou.yikuo.R.id.topLayoutRoot)
        topFrameLayout?.setBackgroundColor(getColor(com.bdxunyou.yikuo.R.color.color_F8F8F8))
        mPresenter.attachView(this)
        mPresenter.requestSettingInfo(User(CacheData.mUserId))
        initRest()
    }


    override fun onResume() {
        super.onResume()
        requestHtmlInfo()
    }

    override fun getSettingInfoSuccess(bean: TLDCSettingInfo) {
        DomesticLog.infoTagged(TAG, "请求账户管理设置接口成功：$bean")
        mSettingInfo = bean
        // When a is 1, the row shows f and opens ActivityAccountChange; any other value shows the
        // not-bound string and opens the bind flow. Each call replaces the row's click listener.
        if (bean.a == 1) {
            findViewById<TextView>(R.id.account_phone)?.text = bean.f
            findViewById<FrameLayout>(R.id.account_phone_ll)?.setOnClickListener {
                jumpToChangePhonePage()
            }
        } else {
            findViewById<TextView>(R.id.account_phone)?.text = getString(com.bdxunyou.yikuo.R.string.tv_no_bind)
            findViewById<FrameLayout>(R.id.account_phone_ll)?.setOnClickListener {
                jumpToBindPhonePage()
            }
        }

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(errorCode: Int, errorType: Int, msg: String) {
        SettingUtil.dealWithError(errorCode, errorType, this@ActivityAccountManager, msg)
    }

    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }

    private fun initBackView(rightTitle: String) {
        AppUtil.initStateBarHeight(this@ActivityAccountManager)
        AppUtil.initBackView(this@ActivityAccountManager, "账户管理", 0, false,
            rightTitle) { viewId -> // 右侧点击打开注销页，其余点击关闭页面
                when (viewId) {
                    LoginType.TOP_VIEW_RIGHT_ICON -> {
                        DomesticLog.infoTagged(TAG, "账户管理页点击$resetAccountUrl")
                        if (!TextUtils.isEmpty(resetAccountUrl)) {
                            AppUtil.jumpToMyWebPage(
                                this@ActivityAccountManager,
                                resetAccountUrl,
                                "注销",
                                false
                            )
                        }
                    }

                    else -> {
                        finish()
                    }
                }
            }
    }

    /**
     * 按渠道与审核状态决定是否显示注销
     */
    private fun initRest() {
        // The title appears when the Huawei channel check and CacheData.isCheckServer both hold,
        // or when isTrueFlag() is true. For example, a Huawei channel with isCheckServer false and
        // isTrueFlag false gets an empty title.
        if (AppConfig.isHuaweiChannel() && CacheData.isCheckServer) {
            initBackView("注销")
        } else if (AppConfig.isTrueFlag()) {
            initBackView("注销")
        } else { // 其他都隐藏注销
            initBackView("")
        }
    }

    /**
     * 跳转手机换绑手机号
     */
    private fun jumpToChangePhonePage() {
        DomesticLog.infoTagged(TAG, "跳转更换手机号页面")
        CommonUtil.start(this, ActivityAccountChange::class.java, false)
    }


    /**
     * 跳转手机绑定手机号
     */
    private fun jumpToBindPhonePage() {
        DomesticLog.infoTagged(TAG, "跳转绑定手机页面")
        VerifyNavigator.navigateWithExtras(
            this@ActivityAccountManager,
            1,
            true,
            false,
            "AccountManagerActivity"
        )
    }


    private fun requestHtmlInfo() {
        ApiCalls.getH5Url(this, CacheData.mUserId, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any, msg: String, code: Int, subCode: Int) {
                // onResume runs this each time, so resetAccountUrl and CacheData.serviceUrl are
                // refreshed whenever the page comes back to the foreground.
                super.onSuccess(obj, msg, code, subCode)
                val htmlInfo = obj as TLDCHtmlInfo
                DomesticLog.infoTagged(TAG, "请求H5链接成功取值--$htmlInfo")
                resetAccountUrl = htmlInfo.logoutH5
                val helpCenter = htmlInfo.helpCenter
                // The sex value is appended after an ampersand; for example, with mSex 1, a
                // helpCenter value H becomes H&sex=1.
                CacheData.serviceUrl = helpCenter + "&sex=" + CacheData.mSex
                DomesticLog.infoTagged(TAG, "注销 Url: $resetAccountUrl")
            }
        })
    }

    /**
     * EventBus delivers this on the main thread. If no settings response has arrived, mSettingInfo
     * is null and nothing happens; otherwise a is set to 1 and the row redraws in the bound state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun adminUpdate(adminUpdateEvent: AdminUpdateEvent) {
        mSettingInfo?.a = 1
        mSettingInfo?.let { getSettingInfoSuccess(it) }
    }

}

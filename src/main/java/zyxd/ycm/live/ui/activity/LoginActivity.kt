/*
 * A login screen that decides, when it is created, whether a saved session sends the user straight
 * on to MainActivity or to verification, or whether to show the login options. onCreate loads the
 * layout, registers with EventBus, resets app state and runs initView. initView wires the
 * agreement checkbox and the permission request, routes logged-in users away, and chooses between
 * the quick-login card and the phone and WeChat buttons. When AppConfig requires a privacy check,
 * the in-memory isCheck flag must be true before phone, WeChat or quick login can go ahead.
 * Permission results come back through eventPermissions, which starts SDK setup. onResume
 * refreshes button visibility and starts the background scroller, and onBackPressed stops it.
 */
package zyxd.ycm.live.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.jallalix.AppConfig
import login.AppState
import app.jallalix.HomeDialogManager
import app.jallalix.LoginBackgroundScroller
import app.manager.PermissionRequester
import app.jallalix.SdkInitializer
import app.jallalix.VerifyNavigator
import app.jallalix.WxApiManager

import app.config2.AppConfig3
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.SpCache
import app.config2.ToastUtil

import app.ui.LoginPageManager

import mvp.MvpView

import com.bdxunyou.yikuo.R
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.bean.TLDCBannerList
import com.jaltavel.baselibrary.bean.TLDCHelloCfgList
import com.jaltavel.baselibrary.bean.TLDCImSig
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.eventbus.TLCFEventPermission
import com.jaltavel.baselibrary.eventbus.TLCFEventUpdatePhoneBt
import com.jaltavel.baselibrary.track.TrackAgent

import app.push.PushIntentHandler

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import login.LoginType

import events.CloseViewEvent

import zyxd.ycm.live.R.id
import zyxd.ycm.live.base.MyBaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.HomePresenter
import zyxd.ycm.live.mvp.presenter.LoginPresenter
import zyxd.ycm.live.ui.main.MainActivity
import zyxd.ycm.live.ui.view.AgreementDialog
import zyxd.ycm.live.ui.view.MyScrollView
import zyxd.ycm.live.utils.AppUtil
import app.push.BrandUtils
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.showToast

/**
 * Implements MvpView so that HomePresenter can attach in onCreate; every presenter callback below
 * has an empty body, so presenter results do not change this screen.
 */
class LoginActivity : MyBaseActivity(), MvpView {
    private val tag = "LoginActivity"
    var code = 0
    /**
     * Kept only in memory and starts false on each instance. In initBase's already-agreed branch
     * it stays false until the user taps login_parent; only showAgreeDialog sets it back to true
     * from CacheData.isAgree.
     */
    private var isCheck = false
    private val mPresenter by lazy { HomePresenter() }

    @SuppressLint("CheckResult")
    private fun checkCameraPermission() {
        // On the channels that AppConfig singles out, the permission prompt appears only until
        // CacheData.permissionLoginStatus is set, and later launches go straight to SDK setup.
        // Every other channel asks each time.
        if (AppConfig.isBaiduOrToutiaoChannel()) {
            if (!CacheData.permissionLoginStatus) {
                checkCameraPermissionNew()
            } else {
                initSdkData()
            }
        } else {
            checkCameraPermissionNew()
        }
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermissionNew() {
        // The flag is set before the request is made. The result arrives later as a
        // TLCFEventPermission in eventPermissions, which then calls initSdkData.
        CacheData.permissionLoginStatus = true
        DomesticLog.flow("LoginActivity申请权限")
        PermissionRequester.requestPermissions(this)
    }

    private val mPresenter2 by lazy { LoginPresenter() }
    /**
     * Set by startMyVerify or startNewMyVerify; when it is true, initView returns before any
     * further routing or view setup.
     */
    private var startVerify = false
    var path = ""
    /**
     * Returns true, after a toast asking the user to tick the privacy agreement, only when
     * AppConfig requires the check and the box is unticked. Callers stop on true.
     */
    private fun checkHuaWei(): Boolean {
        if (AppConfig.isPrivacyCheckRequired() && !isCheck) {
            AppUtil.showToast("请先勾选同意隐私协议")
            return true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initBase() {
        if (AppConfig.isPrivacyCheckRequired()) {
            val b = CacheData.isAgree
            if (!b) {
                showAgreeDialog()
            } else {
                checkCameraPermission()
                findViewById<ImageView>(id.login_check_icon_click).visibility = View.VISIBLE
                if (isCheck) {
                    findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_check_icon)
                }
                // Ticking the box also saves CacheData.isAgree = true, but unticking leaves it
                // true, so afterwards only the in-memory isCheck blocks login.
                findViewById<LinearLayout>(id.login_parent).setOnClickListener {
                    if (!isCheck) {
                        isCheck = true
                        CacheData.isAgree = true
                        findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_check_icon)
                    } else {
                        isCheck = false
                        findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_uncheck_icon)
                    }
                }
            }
        } else {
            checkCameraPermission()
        }
        findViewById<TextView>(id.login_user_agreement).setOnClickListener { MFGT.gotoWebAgentActivity(this, 2) }
        findViewById<TextView>(id.login_user_private).setOnClickListener { MFGT.gotoWebAgentActivity(this, 1) }
        findViewById<ImageView>(id.loginByPhone).setOnClickListener { initPhoneBt() }
        // Shows a pressed overlay on DOWN and hides it on UP. Returning false leaves the event
        // unconsumed, so the click listener still fires.
        findViewById<ImageView>(id.loginByPhone).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                findViewById<View>(id.phonePress).visibility = View.VISIBLE
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                findViewById<View>(id.phonePress).visibility = View.GONE
            }
            false
        }
        findViewById<ImageView>(id.loginByWx).setOnClickListener { initWeChatBt() }
        findViewById<ImageView>(id.loginByWx).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                findViewById<View>(id.wxPress).visibility = View.VISIBLE
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                findViewById<View>(id.wxPress).visibility = View.GONE
            }
            false
        }
    }

    private fun initEventCallback() {
        // Sends login types from VerifyNavigator to the same handlers the buttons use, so they
        // pass the same agreement gate. The web ids 2 and 1 match the agreement and privacy links
        // in initBase.
        VerifyNavigator.setCallback { type ->
            when (type) {
                LoginType.LOGIN_BY_WE_CHAT -> initWeChatBt()
                LoginType.LOGIN_BY_PHONE -> initPhoneBt()
                LoginType.USER_PROTOCOL -> MFGT.gotoWebAgentActivity(this@LoginActivity, 2)
                LoginType.PRIVACY_POLICY -> MFGT.gotoWebAgentActivity(this@LoginActivity, 1)
            }
        }
    }

    private fun initPhoneBt() {//手机号登录
        if (checkHuaWei()) {
            return
        }
        VerifyNavigator.navigateByVerifyStatus(this, 7, false)
    }

    /**
     * Only code 1 goes on to the same navigation as initPhoneBt; any other value shows a
     * network-error toast.
     */
    private fun handlePhoneBtResult(code: Int) {
        if (code == 1) {
            VerifyNavigator.navigateByVerifyStatus(this, 7, false)
        } else {
            AppUtil.showToast("网络异常，请稍后重试！")
        }
    }

    /**
     * On the channel AppConfig checks here, the phone container follows CacheData.showPhoneLogin;
     * elsewhere it is always shown. updatePhoneLongBt can change it later.
     */
    private fun initPhoneBtView() {
        if (AppConfig.isHuaweiChannel()) {
            if (CacheData.showPhoneLogin) {
                findViewById<FrameLayout>(id.loginPhoneParent).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(id.loginPhoneParent).visibility = View.GONE
            }
        } else {
            findViewById<FrameLayout>(id.loginPhoneParent).visibility = View.VISIBLE
        }
    }

    /**
     * One handler shared by both customer-service links in startInitCustomer.
     */
    private val onContactCustomerService = { xxx: View ->
        AppUtil.startCustomerWeb(this@LoginActivity)
    }

    /**
     * Runs on every onResume, so a change to the AppConfig setting takes effect the next time the
     * screen is shown.
     */
    private fun initWxBt() {//微信登录
        if (AppConfig.isWxLoginHidden()) {
            findViewById<FrameLayout>(id.loginWxParent).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(id.loginWxParent).visibility = View.VISIBLE
        }
    }

    /**
     * Passes the agreement gate first, then starts WeChat authorisation only if the client is
     * installed; otherwise it shows a toast.
     */
    private fun initWeChatBt() {//微信登录
        if (checkHuaWei()) {
            return
        }
        //判断微信是否安装
        if (WxApiManager.isWxInstalled(this)) {
            loginByWechat()
        } else {
            showToast(this@LoginActivity, "您还未安装微信客户端！")
        }
    }

    /**
     * Like handlePhoneBtResult: code 1 starts WeChat login, and any other value shows the
     * network-error toast.
     */
    private fun handleWeChatBtResult(code: Int) {
        //微信验证
        if (code == 1) {
            loginByWechat()
        } else {
            AppUtil.showToast("网络异常，请稍后重试！")
        }
    }

    private fun loginByWechat() {//微信登录
        WxApiManager.loginByWx(this@LoginActivity)
    }

    fun initData() {
        // Reset on each creation, before initView runs.
        CacheData.wxlogin = 0
    }

    /**
     * Installed only when initView shows the quick-login card. Each tap passes the agreement gate,
     * records a tracking event, and then asks LoginPageManager for an immediate login.
     */
    private fun quickLogin() {//快捷登录
        findViewById<ImageView>(id.login_next).setOnClickListener {
            if (checkHuaWei()) {
                return@setOnClickListener
            }
            AppUtil.trackEvent(this@LoginActivity, "click_LogInImmediatelye_InLoginPage")
            LoginPageManager(this).startImmediateLogin(this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        DomesticLog.info("退出应用")
        // Runs after the default back handling, so the background scroll stops as the screen
        // closes.
        LoginBackgroundScroller.stopScroll()
    }

    /**
     * Routing happens in three stages. A saved logged-in account leaves right away; otherwise
     * verification may start; otherwise the screen chooses quick login or the regular buttons.
     * initBase always runs first, so the checkbox and permission request are set up even when the
     * activity finishes at once.
     */
    fun initView() {
        val bundle = intent.extras
        initBase()
        val b = CacheData.isLogin
        // A push payload under extKey is passed to MainActivity as tuisong, and this activity
        // finishes; for example, extKey "abc" opens MainActivity with tuisong "abc".
        if (b && !TextUtils.isEmpty(CacheData.account)) {
            if (bundle != null) {
                val value = bundle.getString("extKey")
                if (value != null) {
                    Log.e("zdynr", value)
                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    intent.putExtra("tuisong", value)
                    startActivity(intent)
                    finish()
                } else {
                    // With no extKey, devices matched by BrandUtils get a fixed marker string
                    // instead. Other devices go through VerifyNavigator, and each branch here
                    // passes a different last argument (2, 3, and 4 further down).
                    if (BrandUtils.isVivo()) {
                        val intent = Intent(this@LoginActivity, MainActivity::class.java)
                        intent.putExtra("tuisong", "vivo")
                        startActivity(intent)
                        finish()
                    } else {
                        VerifyNavigator.navigateWithFlag(this, 6, true, 2)
                    }
                }
            } else {
                VerifyNavigator.navigateWithFlag(this, 6, true, 3)
            }
            return
        }
        DomesticLog.info("是否是验证返回来的：" + AppConfig3.fromMyVerify + " 实名认证状态" + CacheData.verifyType)
        // Clears the cached nickname before either verification flow runs.
        SpCache.getInstance().putString("myNickName", "")
        // A verifyType of 1 selects the newer flow; any other value uses startMyVerify.
        if (CacheData.verifyType == 1) {
            startNewMyVerify()
        } else {
            startMyVerify()
        }
        if (startVerify) {
            return
        }
        // Reached with isLogin true only when the account is empty, because the non-empty case
        // returned above. A bundle without extKey does nothing here.
        if (CacheData.isLogin) {
            if (bundle != null) {
                val value = bundle.getString("extKey")
                if (value != null) {
                    DomesticLog.infoTagged("zdynr", value)
                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    intent.putExtra("tuisong", value)
                    startActivity(intent)
                    finish()
                }
            } else {
                VerifyNavigator.navigateWithFlag(this, 6, true, 4)
            }
        }
        initEventCallback()
        DomesticLog.infoTagged(tag,"快捷登录查看状态--id--" + CacheData.mUserId + "--token--" + (if (TextUtils.isEmpty(CacheData.mToken)) "" else "***") + "--loginState--" + CacheData.loginVerifyState)
        // The quick-login card needs a non-zero user id, a non-empty token and a loginVerifyState
        // of exactly 5. If any one fails, login_lin2 with the regular buttons is shown instead.
        if (CacheData.mUserId == 0L || TextUtils.isEmpty(CacheData.mToken) || CacheData.loginVerifyState != 5) {
            findViewById<LinearLayout>(id.login_lin1).visibility = View.GONE
            findViewById<LinearLayout>(id.login_lin2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(id.login_lin1).visibility = View.VISIBLE
            findViewById<LinearLayout>(id.login_lin2).visibility = View.GONE
            //如果登录则直接登录
            findViewById<TextView>(id.login_name).text = CacheData.mNick
            ImageLoader.loadGif(findViewById(id.login_img), CacheData.mAvatar)
            quickLogin()
        }
    }

    /**
     * Wires the checkbox the same way initBase does. The dialog callback records agreement, ticks
     * the box except on the channel AppConfig.isBaiduChannel matches, and requests permissions.
     */
    private fun showAgreeDialog() {
        findViewById<ImageView>(id.login_check_icon_click).visibility = View.VISIBLE
        findViewById<LinearLayout>(id.login_parent).setOnClickListener {
            if (!isCheck) {
                isCheck = true
                CacheData.isAgree = true
                findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_check_icon)
            } else {
                isCheck = false
                findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_uncheck_icon)
            }
        }
        val b = CacheData.isAgree
        if (!b) {
            val dialog = AgreementDialog(this@LoginActivity)
            dialog.showDialog()
            dialog.setCallback {
                dialog.dismissDialog()
                CacheData.isAgree = true
                if (!AppConfig.isBaiduChannel()) {
                    isCheck = true
                    findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_check_icon)
                }
                checkCameraPermission()
            }
        }
        // Checked right after the dialog is shown. If isAgree was already true on entry, this
        // ticks the box and requests permissions without a dialog.
        if (CacheData.isAgree) {
            checkCameraPermission()
            isCheck = true
            findViewById<ImageView>(id.login_check_icon_click).setImageResource(R.mipmap.bdxunyou_app_login_check_icon)
        }
    }

    /**
     * When bl is true, it shows loginParentTwo with the rewards animation, whose tap goes through
     * initPhoneBt. When false, it shows loginParentOne. The customer-service link appears in the
     * matching container only when AppConfig turns it on. initCustomer passes false.
     */
    private fun startInitCustomer(bl: Boolean) {
        if (AppConfig.isCustomerServiceShown()) {
            if (bl) {
                findViewById<LinearLayout>(id.loginCustomerParent2).visibility = View.VISIBLE
                findViewById<TextView>(id.loginCustomer2).setOnClickListener(onContactCustomerService)
            } else {
                findViewById<LinearLayout>(id.loginCustomerParent).visibility = View.VISIBLE
                findViewById<TextView>(id.loginCustomer).setOnClickListener(onContactCustomerService)
            }
        }
        if (bl) {
            findViewById<FrameLayout>(id.loginParentOne).visibility = View.GONE
            findViewById<LinearLayout>(id.loginParentTwo).visibility = View.VISIBLE
            AppUtil.playAnimation(findViewById<SVGAImageView>(id.loginGetRewards))
            findViewById<SVGAImageView>(id.loginGetRewards).setOnClickListener(onGetRewardsClick)
        } else {
            findViewById<FrameLayout>(id.loginParentOne).visibility = View.VISIBLE
            findViewById<LinearLayout>(id.loginParentTwo).visibility = View.GONE
        }
    }

    private fun initCustomer() {
        startInitCustomer(false)
    }

    private val onGetRewardsClick = { xxx: View -> initPhoneBt() }
    //我的认证
    private fun startMyVerify() {
        if (TextUtils.isEmpty(CacheData.account)
            || CacheData.realNameVerifyState == 1
            && CacheData.videoVerifyState == 1) {
            return
        }
        val isOutLoginPage = SpCache.getInstance().getBoolean("outLoginPage", false)
        //获取认证状态
        val verifyStatus = CommonUtil.getVerifyStatus(this@LoginActivity)
        DomesticLog.infoTagged(
            tag,
            "isOutLoginPage 是否退出登录:" + isOutLoginPage + " 认证状态：" + verifyStatus + " fromMyVerify:" + AppConfig3.fromMyVerify
        )
        // fromMyVerify acts as a one-time latch: the first pass sets it and navigates, and a later
        // pass that finds it set clears it and skips. onDestroy also clears it.
        if (AppConfig3.fromMyVerify || isOutLoginPage) {
            AppConfig3.fromMyVerify = false
            return
        }
        startVerify = true
        AppConfig3.fromMyVerify = true
        // A status of 0 goes through VerifyNavigator; any other status opens VerifyCentreActivity.
        if (verifyStatus == 0) {
            VerifyNavigator.navigateByVerifyStatus(this@LoginActivity, 0, true)
        } else {
            CommonUtil.launchActivity(this@LoginActivity, VerifyCentreActivity::class.java, false)
        }
    }
    /**
     * Goes ahead only with an account and a realNameVerifyState other than 1. When mSex is 0,
     * startVerify is set before newVerifyGirlHeadLocal is checked, so initView stops routing even
     * when no navigation happens.
     */
    private fun startNewMyVerify() {
        if (TextUtils.isEmpty(CacheData.account)) {
            return
        }
        if (CacheData.realNameVerifyState == 1) {
            return
        }
        val newVerifyGirlHeadLocal = CacheData.newVerifyGirlHeadLocal
        DomesticLog.infoTagged(tag, "isOutLoginPage 是否退出登录2:$newVerifyGirlHeadLocal")
        if (CacheData.mSex == 0) {
            startVerify = true
            if (newVerifyGirlHeadLocal) {
                VerifyNavigator.navigateByVerifyStatus(this@LoginActivity, 13, true)
            }
        }
    }

    override fun getImSigSuccess(imSig: TLDCImSig) {
    }

    override fun getHelloCfgV2Success(te: TLDCHelloCfgList) {
    }

    override fun getHelloCfgSuccess(te: TLDCHelloCfgList) {
    }

    override fun getVideoEffectCfgSuccess(test: TLDCHelloCfgList) {
    }

    override fun getQuickAccostUserSuccess(te: TLDCQuickAccostUserResult) {
    }

    override fun getbannerListSuccess(banner: TLDCBannerList, working: Int) {
    }

    override fun getdynamicPlazaSuccess(test: TLDCPersonaDynamicRespondList) {
    }

    override fun getrefreshHelloSuccess(te: TLDCRefreshHello) {
    }

    override fun getrefreshVideoEffectSuccess(test: TLDCRefreshHello) {
    }

    override fun uploadHeartFail() {
    }

    override fun followSuccess() {
    }

    /**
     * Forwards each new launch intent to PushIntentHandler.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PushIntentHandler.handleNewIntent(intent)

    }

    /**
     * Window preparation runs before setContentView. EventBus registration comes before initView,
     * so the permission result requested there can reach eventPermissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attachView(this)
        CommonUtil.prepareWindow(this)
        setContentView(R.layout.bdxunyou_login_layout)
        AppUtil.recycleOnLoginPage()

        EventBus.getDefault().register(this)
        Log.d(tag, tag + "domestic_ onCreate:uif_bdxy_vivo height:" + findViewById<ImageView>(id.login_img_bg).height)

        AppState.resetAppState(this, CacheData.isLogin)

        // Only on share channels is the launch intent passed to PushIntentHandler here.
        if (AppConfig.isShareChannel()) PushIntentHandler.handleIntent(this, getIntent())
        CacheData.mInviteUserId = ""
        initData()
        initView()
        // When checkYoungModel returns true, both the logged-in navigation and the update check
        // below are skipped.
        if (AppUtil.checkYoungModel(this)) return
        if (CacheData.isLogin) {
            // When isLogin and the account are both set, initView has already started a
            // navigation, and this adds another with argument 6.
            if (!TextUtils.isEmpty(CacheData.account)) {
                DomesticLog.info("首页数据：启动加载")
                VerifyNavigator.navigateByVerifyStatus(this, 6, true)
            }
        } else {
            // The app-update check runs only for users who are not logged in.
            HomeDialogManager().checkAppUpdate(this, null)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Visibility of the WeChat, phone and customer-service parts is worked out again on every
     * resume. The scroller started here is stopped in onBackPressed.
     */
    override fun onResume() {
        super.onResume()
        initWxBt()
        initPhoneBtView()
        initCustomer()
        AppUtil.recycleOnLoginPage()
        LoginBackgroundScroller.startScroll(
            findViewById<MyScrollView>(id.scroll_layout),
            findViewById<ImageView>(id.login_img_bg)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        DomesticLog.info("$tag onDestroy")
        // Clears the verification latch so that the next LoginActivity starts without it, then
        // stops the reward animation and releases the push handler.
        AppConfig3.fromMyVerify = false
        AppUtil.stopAnimation(findViewById<SVGAImageView>(id.loginGetRewards))
        PushIntentHandler.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePhoneLongBt(event: TLCFEventUpdatePhoneBt) {
        // The null check skips the update when the layout has no phone container. A state of 0
        // shows it, and any other state hides it.
        if (findViewById<FrameLayout>(id.loginPhoneParent) != null) {
            if (event.state == 0) {
                findViewById<FrameLayout>(id.loginPhoneParent).visibility = View.VISIBLE
            } else {
                findViewById<FrameLayout>(id.loginPhoneParent).visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeCurrentView(event: CloseViewEvent) {
        finish()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(errorMsg: Int, errorCode: Int, msg: String) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPermissions(event: TLCFEventPermission) {
        // Only type 0 is handled. SDK setup runs whatever the result is; a result of 0 also shows
        // a toast asking for the permission, except on the channels singled out in
        // checkCameraPermission.
        if (event.type == 0) {
            DomesticLog.flow("获取权限信息 login event:" + event.result)
            initSdkData()
            if (!AppConfig.isBaiduOrToutiaoChannel() && event.result == 0) {
                ToastUtil.show("为了更好的体验，请打开此权限")
            }
        }
    }

    /**
     * Shared endpoint for both permission paths. The SDK starts with argument 0, and the tracking
     * agent starts with the app key and a fixed channel string unless tracking is turned off.
     */
    private fun initSdkData() {
        SdkInitializer.init2(this, 0)
        if (!AppConfig.isTrackDisabled()) {
            TrackAgent.init(AppConfig.getAppKey(), "uif_bdxy_vivo")
        }
    }

    companion object {
        private const val RC_SIGN_IN = 9001
        private const val TAG = "GoogleActivity"
    }
}

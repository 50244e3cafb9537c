/*
 * Drives a login screen for one FragmentActivity. It picks the layout for the configured UI style,
 * wires the phone, quick, WeChat and carrier one-click buttons, and sends each of those through
 * the agreement check before a login starts. The quick and carrier one-click paths end in
 * startLogin, which waits for an anti-cheat token, builds a TLDCLoginRequest from device and cache
 * data in buildLoginRequest, and hands it to a callback that calls doLogin on the presenter.
 * Carrier login runs in stages on the App's ImSession: prefetchNumber shows the returned number,
 * and a later token request feeds startOneClickLogin. The flags phoneNumberShown, loginInProgress
 * and prefetchSucceeded are shared by these callbacks, and setContentLayout must run before any
 * method that looks up views.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.jallalix.AppConfig;
import app.jallalix.LoginAgreementDialog;
import app.jallalix.WxApiManager;
import app.config2.AnalyticsTracker;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.ChannelUtils;
import app.config2.CommonUtil;
import app.config2.DateUtils;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ImageShape;
import app.config2.JsonUtils;
import app.config2.SpCache;
import app.config2.ToastUtil;
import app.config2.UserConfig;
import app.config2.ViewHelper;
import app.manager.AntiCheatManager;
import app.register.RegisterFormState;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import theme.ThemeResources;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.conversation.IMAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCOperatorInfoRep;
import com.jaltavel.baselibrary.bean.TLDCTxPhoneTokenTrueRsp;
import com.jaltavel.baselibrary.bean.TLDCTxPhoneTrueRsp;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.track.TrackAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.push.PushIntentHandler;

import le.AppContext;

import me.TaskExecutor;

import app.chat.ChatActions;

import app.session.ImSession;

import tracker.PropertyHelper;
import app.track.TrackEvent;
import tracking.TrackPoint;
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

import app.update.UpdateDialogHelper;

import login.LoginRequestCallback;

import style.UiStyle;
import style.UiStyle2;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.page.YoungModeClosePage;
import zyxd.ycm.live.ui.activity.ChangeNetPage;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.LoginByPhoneActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HuaWeiTrackUtils;
import app.push.BrandUtils;
import zyxd.ycm.live.utils.OaidUtil;
import zyxd.ycm.live.web.MyWebPageTwo;

/**
 * 登录页面管理器 - 统一处理所有UI风格的登录逻辑
 * 主要负责：
 * - 手机号登录
 * - 快捷登录
 * - 协议处理
 * - 绑定按钮点击事件
 */
public class LoginPageManager {

    /**
     * Most view lookups and page launches use this activity, and the null guards exist only for a
     * null constructor argument. startLogin, bindServiceLink and setupChangeNet take their own
     * Activity parameter, which shadows this field inside them.
     */
    private final FragmentActivity activity;
    /**
     * Only showOperatorNumber assigns this, and only to true. Its value is passed to the agreement
     * dialog each time the dialog is shown.
     */
    private boolean phoneNumberShown = false;
    /**
     * Set when doLogin sends a request and cleared by both its success and failure callbacks.
     * onPhoneLoginButtonClick drops one-click taps while it is true.
     */
    private boolean loginInProgress = false;
    private final LoginPresenter presenter = new LoginPresenter();

    /**
     * Only stores the activity; no view is touched until setContentLayout and the bind methods
     * run.
     */
    public LoginPageManager(FragmentActivity activity) {
        this.activity = activity;
    }
    /**
     * Used by showQuickLogin whenever the cached session cannot support quick login. Layouts
     * without loginLogLl are left unchanged.
     */
    private void showLoginLog() {
        View loginLogLl = activity.findViewById(R.id.loginLogLl);
        if (loginLogLl != null){
            loginLogLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends nothing by itself: it returns at once, and the request is built only when the
     * anti-cheat token arrives. The callback decides what happens next; both callers in this class
     * forward the request to doLogin.
     */
    public void startLogin(Activity activity, int loginType,
                           String loginToken, String loginPhone, Long inviterId, String tencentSmsInfo,LoginRequestCallback callback) {


        // The returned tokenStr becomes the last argument of buildLoginRequest. Note that
        // buildLoginRequest takes inviterId before loginToken, so the arguments are reordered at
        // this call.
        AntiCheatManager.getInstance().getToken(new CallbackString() {
            @Override
            public void onBack(String tokenStr) {
                buildLoginRequest(activity, loginType, inviterId, loginToken, loginPhone, tencentSmsInfo, callback, tokenStr);
            }
        }, "YOUR_ANTI_CHEAT_APP_KEY");

    }

    /**
     * Returns null when there is no ImSession, when the session has no operator JSON, or when
     * parsing throws; any exception is printed and swallowed. buildLoginRequest then sends a null
     * network attribute.
     */
    public static TLDCOperatorInfoRep getOperatorInfo() {
        try {
            ImSession connect = App.getImSession();
            if (connect != null) {
                String e = connect.getOperatorJson();
                if (e != null) {
                    TLDCOperatorInfoRep tLDCOperatorInfoRep = JsonUtils.INSTANCE.fromJson(e, TLDCOperatorInfoRep.class);
                    return tLDCOperatorInfoRep;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建登录请求数据
     */
    private static void buildLoginRequest(Activity activity, int loginType,
             Long inviterId, String loginToken, String loginPhone,
             String channelFraudInfo, LoginRequestCallback callback, String token) {
        // Every identifier is read again on each login attempt. None is checked here, so whatever
        // each call returns goes into the request unchanged.
        String oaid = OaidUtil.getId();

        // The stored invite info is sent as the channel init value, which is why it is logged
        // first.
        String channelInit = UserConfig.INSTANCE.getInviteInfo();
        DomesticLog.print("初始化要情报参数 initParams:" + channelInit);
        String deviceModel = DateUtils.getDeviceModel();
        String appVersionName = DateUtils.getAppVersion(activity);
        DomesticLog.print("我的马甲："+oaid);
        // Only the telecom value of the operator info is used; it stays null when getOperatorInfo
        // finds nothing.
        TLDCOperatorInfoRep operInfo = getOperatorInfo();
        String netAttr  = null;
        if (operInfo != null){
            netAttr = operInfo.getTelecom();
        }
        String imei = DeviceConfig.getImei(AppContext.getContext());
        String gaid = TrackAgent.getId();
        // The login type is cached before the request exists, so the cache holds the attempted
        // type even if the login later fails.
        CacheData.INSTANCE.setLoginType(loginType);
        String openInstallCliskId = CacheData.INSTANCE.getClickId();
        // The constructor arguments are positional, so any reordering changes which field the
        // server receives. The quoted literals and the 1 are sent unchanged on every request.
        TLDCLoginRequest tldcLoginRequest = new TLDCLoginRequest(inviterId,loginType,loginToken,
                "uif_bdxy_vivo",loginPhone,appVersionName,channelInit,deviceModel,
                oaid,"com.bdxunyou.yikuo",CacheData.INSTANCE.getMToken(),token,
                channelFraudInfo,"4.0.0",1,netAttr,
                PropertyHelper.getDeviceInfo(App.Companion.getAppContext()),imei,gaid, com.blankj.utilcode.util.DeviceUtils.getAndroidID(), HuaWeiTrackUtils.getTrackId(),openInstallCliskId);
        // 请求中含登录令牌，只记录登录方式
        DomesticLog.error(">>>>>>>Login"+loginType);
        // With a null callback the request is built and then discarded.
        if (callback != null) {
            callback.onLoginRequest(tldcLoginRequest);
        }
    }
    /**
     * The flag is raised before the network call, so repeated one-click taps are ignored until one
     * of the callbacks below runs.
     */
    private void doLogin(Activity activity, TLDCLoginRequest request) {
        loginInProgress = true;

        presenter.login(activity,request,0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int requestCode, int code) {
                super.onFail(msg, requestCode, code);
                // Every failure message is shown as a toast. Only when request.getB() is 0 and
                // requestCode is 11 is the cached token cleared and showQuickLogin run again;
                // because the token is now empty, showQuickLogin hides the quick panel and shows
                // loginLogLl.
                ToastUtil.show(msg);
                if (request.getB() == 0){
                    if (requestCode == 11){
                        CacheData.INSTANCE.setMToken("");
                        showQuickLogin();
                    }
                }
                loginInProgress = false;

            }

            @Override
            public void onSuccess(Object data, String msg, int requestCode, int code) {
                super.onSuccess(data, msg, requestCode, code);
                // On success the flag is cleared and the login state is set to 0. No page change
                // happens here.
                loginInProgress = false;
                CacheData.INSTANCE.setLoginstate(0);
                ToastUtil.show("登录成功");
            }
        });
    }


    /**
     * 检测协议是否被勾选
     */
    public boolean isAgreementChecked() {
        // Reads the persisted flag from app.config2.AppConfig, which is a different class from the
        // app.jallalix.AppConfig used for channelType and the test info.
        return app.config2.AppConfig.INSTANCE.isCheckAgreement();
    }

    /**
     * 显示协议对话框
     */
    public void showAgreementDialog(CallbackBoolean callback) {
        DomesticLog.flow("LoginPageManager_showAgreementDialog");
        // When the agreement is already accepted, no dialog is shown and the callback runs
        // synchronously with true.
        if(isAgreementChecked()){
            DomesticLog.flow("LoginPageManager_isCheckAgreement,has show");
            callback.onBack(true);
            return;
        }
        DomesticLog.flow("LoginPageManager_start show agreement dialog");
        LoginAgreementDialog loginAgreementDialog = new LoginAgreementDialog();
        // Otherwise the dialog owns the callback and reports the user's choice later.
        loginAgreementDialog.showLoginAgreement(activity,phoneNumberShown,callback);
    }


    /**
     * 初始化登录页面
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        if (activity == null) {
            return;
        }
        DomesticLog.flow("登录初始化 0");
        // With the UI3 style and the disabled flag set, all button setup below is skipped and
        // skipUiInit runs instead.
        if (AppConfig.channelType == UiStyle2.UI3){
            DomesticLog.flow("登录初始化 1");
            if (AppConfig.isDisabledFlag()){
                DomesticLog.flow("登录初始化 2");
                skipUiInit();
                return;
            }
        }

        // 微信登录按钮可见性
        View loginByWx = activity.findViewById(R.id.loginByWx);
        // The WeChat button is shown only when AppConfig.getTestInfo() is non-empty. The layout
        // set by setContentLayout must contain loginByWx, because this view is used without a null
        // check.
        loginByWx.setVisibility(TextUtils.isEmpty(AppConfig.getTestInfo()) ? View.GONE : View.VISIBLE);
        loginByWx.setOnClickListener(this::onWechatLoginClick);
    }

    /**
     * 按UI风格设置登录页布局
     */
    public void setContentLayout() {
        // Each listed UiStyle2 value maps to exactly one layout. Any style not listed, such as UI3
        // or UI_LL, falls to the default, which is the same layout UI_YDD uses.
        switch (AppConfig.channelType) {
            case UI_YDD:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui7);
                break;
            case UI_SPYL:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uispyl);
                break;
            case UI_AY:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui8);
                break;
            case UI_TCCL:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui9);
                break;
            case UI_FJSL:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui10);
                break;
            case UI_MY:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui11);
                break;
            case UI_HXL:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui12);
                break;
            case UI_BDXY:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui14);
                break;
            case UI_FJCL:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uifjcl);
                break;
            case UI_FJZNYA:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uifjznya);
                break;
            case UI_LXYH:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uilxyh);
                break;
            case UI_AXY:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uiaxy);
                break;
            case UI_LELE:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uilele);
                break;
            case UI_LXLLA:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uilxlla);
                break;
            case UI_FJJY:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uifjjy);
                break;
            case UI_MEIAI:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uima);
                break;
            case UI_FJMNYL:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_uifjmnyl);
                break;
            default:
                activity.setContentView(R.layout.bdxunyou_login_page_layout_ui7);
                break;
        }
        // pairTv is looked up only after setContentView, so it comes from the layout that was just
        // chosen.
        TextView pairTv = activity.findViewById(R.id.pairTv);
        // When enabled, the interval starts after a delay of 0 ms and repeats every 4000 ms, and
        // each tick calls onPairTick, which hides pairTv. When disabled, pairTv is hidden at once.
        if (UiStyle.isPairRefreshEnabled()) {
            // 每4秒执行一次，任务绑定到当前页面
            ChatActions.bindLifecycle(TaskExecutor.INSTANCE.interval(0L, 4000L, TimeUnit.MILLISECONDS,
                    tick -> onPairTick(pairTv, tick), new TaskExecutor.DefaultErrorHandler()), activity);
        } else {
            AppContext.hide(pairTv);
        }
        ImageView topLogoTxtIv = activity.findViewById(R.id.topLogoTxtIv);
        // Swaps the top logo image only when the app's display name equals this exact string.
        if (com.blankj.utilcode.util.AppUtils.getAppName().equals("蜜语私聊")) {
            topLogoTxtIv.setImageResource(R.mipmap.splash_txt2);
        }
    }

    /**
     * 检查UI模式
     */
    public void checkUiMode() {
        UiStyle2 channelType = AppConfig.channelType;
        if (channelType != UiStyle2.UI_LL) {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void skipUiInit() {

    }

    /**
     * 绑定手机号登录点击
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindPhonePressFeedback() {
        // loginByPhone must be present in the layout; loginByPhone2 and phonePress may be absent.
        if (activity == null) {
            return;
        }
        // 主手机号登录按钮
        ImageView loginByPhone = activity.findViewById(R.id.loginByPhone);
        // The click handler reads the button label to decide between carrier one-click login and
        // the normal phone login page.
        loginByPhone.setOnClickListener(this::onPhoneLoginButtonClick);

        // 备用手机号登录按钮
        View loginByPhone2 = activity.findViewById(R.id.loginByPhone2);
        if (loginByPhone2 != null) {
            loginByPhone2.setOnClickListener(this::onOtherPhoneClick);
        }

        // 按压反馈
        View phonePress = activity.findViewById(R.id.phonePress);
        // The touch handler returns false, so the click listener above still receives the tap
        // after the press overlay is toggled.
        loginByPhone.setOnTouchListener((v, event) -> onPressTouch(phonePress, v, event));
    }

    /**
     * 绑定用户协议链接
     */
    public void bindUserAgreementLink() {
        if (activity == null) {
            return;
        }
        // This link opens web type 2 through openRegisterAgreement, and the private link below
        // opens web type 1.
        TextView loginUserAgreement = activity.findViewById(R.id.login_user_agreement);
        loginUserAgreement.setOnClickListener(this::openRegisterAgreement);
    }

    /**
     * 绑定用户私密链接
     */
    public void bindUserPrivateLink() {
        if (activity == null) {
            return;
        }
        TextView loginUserPrivate = activity.findViewById(R.id.login_user_private);
        loginUserPrivate.setOnClickListener(this::openUserAgreement);
    }

    /**
     * 绑定协议勾选框
     */
    public void bindAgreementCheck() {
        if (activity == null) {
            return;
        }
        FrameLayout loginAgreeCheckClick = activity.findViewById(R.id.loginAgreeCheckClick);
        ImageView loginCheckIconClick = activity.findViewById(R.id.login_check_icon_click);
        // The icon is set from the stored flag straight away, so a reopened page shows the choice
        // that was last saved.
        updateCheckIcon(loginCheckIconClick);

        // Each tap flips the stored flag rather than keeping its own copy, so the dialog paths and
        // this checkbox stay consistent.
        loginAgreeCheckClick.setOnClickListener(view -> toggleAgreement(loginCheckIconClick, view));
    }


    /**
     * 绑定客服链接
     */
    public void bindServiceLink(Activity activity) {
        // Uses the activity parameter, not the field. Layouts without linkServiceTv are left
        // without a service link.
        if (activity == null) {
            return;
        }

        TextView linkService = activity.findViewById(R.id.linkServiceTv);
        if (linkService != null) {
            linkService.setOnClickListener(view -> openCustomerService(activity, view));
        }
    }

    /**
     * 关闭登录页面
     */
    public void destroyLoginPage() {
        // Acts only while the activity is not already finishing, so a second call after finish
        // does nothing.
        if (activity != null && !activity.isFinishing()) {
            releaseCallbacks();
            releaseOperator();
            activity.finish();
            DomesticLog.flow("LoginPageManager_销毁登录页面");
        }
    }

    /**
     * 清理登录相关的缓存状态
     */
    public void clearLoginState() {
        IMAgent.recycle();
        CommonUtil.clearUserCache();
        // Resets this static flag together with the IM agent and the user cache.
        AppConfig3.sessionInitialized = false;
        CacheData cacheData = CacheData.INSTANCE;
        cacheData.setMInviteUserId("");
        cacheData.setWxlogin(0);
        SpCache.getInstance().putString("myNickName", "");
        AppConfig2 config = AppConfig2.INSTANCE;
        // The WeChat-login mark is cleared so that the next login does not inherit it.
        app.config2.AppConfig.INSTANCE.setLoginByWeChat(false);
        AppUtil.recycleOnLoginPage();
        // Clears seven shown-flags on AppConfig2 in total.
        config.setHomeGuideShown(false);
        config.setMatchTipShown(false);
        config.setChatTipShown(false);
        config.setRechargeTipShown(false);
        config.setSignTipShown(false);
        config.setTaskTipShown(false);
        config.setVideoTipShown(false);
    }

    /**
     * 处理推送启动的Intent
     */
    public void handlePushIntent(Intent intent) {
        // Push extras are processed only when AppConfig.isPushEnabled() returns true; otherwise
        // the intent is ignored here.
        if (AppConfig.isPushEnabled()) {
            PushIntentHandler.handle(activity, intent);
        }
    }

    /**
     * 切换协议勾选状态
     */
    private void toggleAgreement(ImageView checkIcon, View parent) {
        app.config2.AppConfig config = app.config2.AppConfig.INSTANCE;
        // The analytics event is sent only when the box turns from off to on. The tracker point
        // below fires on every tap.
        if (config.isCheckAgreement()) {
            config.setCheckAgreement(false);
        } else {
            config.setCheckAgreement(true);
            AnalyticsTracker.reportEventSimple(TrackEvent.Click_AgreementBT_InLoginPage);
        }
        updateCheckIcon(checkIcon);

        // 记录点击事件
        TrackerPoint.Companion.getInstance().track(TrackPoint.click_checkbox_Register.getValue());
    }

    /**
     * 更新勾选图标
     */
    private void updateCheckIcon(ImageView icon) {
        // Reads the stored flag instead of taking a boolean, so it also reflects changes made by
        // the agreement dialog.
        if (isAgreementChecked()) {
            ThemeResources.INSTANCE.applyCheckIcon(icon);
        } else {
            ThemeResources.INSTANCE.applyUncheckIcon(icon);
        }
    }

    /**
     * 打开注册用户协议
     */
    private void openRegisterAgreement(View view) {
        Intent intent = new Intent(activity, MyWebPageTwo.class);
        // myWebType picks the page MyWebPageTwo shows: 2 here and 1 in openUserAgreement.
        intent.putExtra("myWebType", 2);
        activity.startActivity(intent);
        AppUtil.trackEvent(activity, "pop_tyyhxytk_Register_Style2_UI1zyq_np");
    }

    /**
     * 打开用户协议(私密)
     */
    private void openUserAgreement(View view) {
        Intent intent = new Intent(activity, MyWebPageTwo.class);
        intent.putExtra("myWebType", 1);
        activity.startActivity(intent);
    }

    /**
     * 打开客服
     */
    private static void openCustomerService(Activity activity, View view) {
        AppUtil.startCustomerWeb(activity);
    }

    /**
     * 打开网络切换页面
     */
    private static void openChangeNet(Activity activity, View view) {
        Class<ChangeNetPage> tClass = ChangeNetPage.class;
        CommonUtil.openActivity(activity, tClass, false);
    }

    /**
     * 快速登录点击处理
     */
    private void onQuickLoginClick(View view) {
        // Taps that arrive after the activity starts finishing are ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AnalyticsTracker.reportEventSimple(TrackEvent.Click_LogInImmediatelyeBT_InLoginPage);
        // 走了显示弹窗的逻辑
        requestAgreementThenLogin();
    }

    private void requestAgreementThenLogin() {


        // Login starts only through onAgreementResult, after the agreement is accepted, either
        // already or in the dialog.
        showAgreementDialog(this::onAgreementResult);

    }

    private void onAgreementResult(boolean result) {
        DomesticLog.flow("是否同意用户协议："+result);
        // A decline does nothing here, whereas a decline in the phone path finishes the activity.
        if (result) {
            updateCheckIcon(activity.findViewById(R.id.login_check_icon_click));
            AppUtil.trackEvent(activity, "click_LogInImmediatelye_InLoginPage");
            startImmediateLogin(activity);
        }
    }

    public void startImmediateLogin(Activity activity) {
        // Quick login uses login type 0 with an empty token, phone and SMS info, and sends the
        // cached user id as inviterId.
        startLogin(activity, 0, "", "", CacheData.INSTANCE.getMUserId(), "", request -> onQuickRequest(activity, request));
    }

    /**
     * Forwards to doLogin the same way onQuickRequest does.
     */
    private void onOneClickRequest(Activity activity,TLDCLoginRequest request) {
        doLogin(activity, request);
    }

    private void onQuickRequest(Activity activity,TLDCLoginRequest request) {
        doLogin(activity, request);
    }


    public void logHomeRequest() {
        CacheData cacheData = CacheData.INSTANCE;
        // Only logged-in sessions reach the log line.
        if (!cacheData.isLogin()) {
            return;
        }
        long userId = cacheData.getMUserId();
        String account = cacheData.getAccount();
        DomesticLog.info("登录首页状态--请求首页tag--账号= " + account + "--用户ID= " + userId);
        if (TextUtils.isEmpty(account)) {
        }
    }

    /**
     * 快速登录按压反馈
     */
    private static boolean onQuickPressTouch(View pressFeedback, View touchedView, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN and shows the overlay; action 1 is ACTION_UP and
        // hides it. Any other action leaves the overlay unchanged, and returning false lets the
        // click still fire.
        if (event.getAction() == 0) {
            //按下
            pressFeedback.setVisibility(View.VISIBLE);
        } else if (event.getAction() == 1) {
            //抬起
            pressFeedback.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 手机号登录按钮点击
     */
    private void onPhoneLoginButtonClick(View view) {
        // The label doubles as the mode flag: showOperatorNumber sets it to "<number> 一键登录" and
        // resetOperatorUi sets it to "手机号登录". So a label containing "一键登录" means a carrier number
        // is on screen, and mode 1 is used.
        TextView loginText = activity.findViewById(R.id.login_txt);
        String buttonText = loginText.getText().toString();

        if (buttonText.contains("一键登录")) {
            // One-click taps are throttled by CommonUtil.isClickAllowed(1000) and dropped while
            // loginInProgress is set. The normal path has neither check.
            if (CommonUtil.isClickAllowed(1000) && !loginInProgress) {
                DomesticLog.info("腾讯--一键登录点击事件--");
                startPhoneLoginMode(1);
                AnalyticsTracker.reportEventSimple(TrackEvent.Click_Bjhmyjdl_RegisterBT_InLoginPage);
            }
        } else {
            DomesticLog.info("普通--手机号登录点击事件--");
            startPhoneLoginMode(0);
            TrackerPoint.Companion.getInstance().track(TrackPoint.click_sjhdl_Register.getValue());

        }
        // This event is recorded on every tap, including one-click taps that the throttle dropped.
        AppUtil.trackEvent(activity, "click_sjhdl_Register_Style2_UI1zyq_np");
    }

    /**
     * 启动普通模式手机登录
     */
    private void startPhoneLoginMode(int type) {
        // Type 1 ends in a carrier token retry and type 0 opens LoginByPhoneActivity, but only
        // after the agreement is accepted; a decline finishes the activity.
        showAgreementDialog(check -> onAgreementDialogResult(type, check));
    }

    /**
     * 普通手机号登录
     */
    private void startPhoneLogin() {
        DomesticLog.flow("LoginPageManager_手机登录 click");
        // Always uses mode 0, even when a carrier number is displayed.
        startPhoneLoginMode(0);
    }

    /**
     * 启动腾讯一键登录
     */
    public void startOneClickLogin(Activity activity, String token) {
        // A subCode of 0 gives login type 4, and any other value gives 5. The type is kept in the
        // static AppConfig3.loginType before it is passed on.
        if (ChannelUtils.subCode ==0){
            AppConfig3.loginType = 4;
        }else {
            AppConfig3.loginType = 5;
        }

        // The carrier token is sent as loginToken with inviterId 0 and the stored SMS info.
        startLogin(activity,AppConfig3.loginType,token,"", 0L, AppConfig.getTencentSmsInfo(), request -> onOneClickRequest(activity, request));
    }

    /**
     * 微信登录点击
     */
    private void onWechatLoginClick(View view) {
        showAgreementDialog(check -> onWechatAgreementResult(check));
        // Tracked right after the dialog is requested, so it fires whether or not the user later
        // accepts.
        TrackerPoint.Companion.getInstance().track(TrackPoint.click_WechatBT_inLoginPage.getValue());
    }

    private void onWechatAgreementResult(boolean y) {
        // On accept, the icon is refreshed and WeChat login starts only if the client is
        // installed; on decline, only an event is recorded.
        if (y) {
            updateCheckIcon(activity.findViewById(R.id.login_check_icon_click));
            // 微信登录逻辑
            if (!WxApiManager.isWxInstalled(activity)) {
                ToastUtil.show("您还未安装微信客户端！");
                return;
            }
            WxApiManager.loginByWx(activity);
        } else {
            AppUtil.trackEvent(activity, "click_yjdl_Register_Style2_UI1zyq_np");
        }
    }

    /**
     * 启动普通手机号登录
     */
    private void onOtherPhoneClick(View view) {
        // The secondary button always goes through mode 0, so it reaches the phone page even when
        // one-click login is offered.
        AnalyticsTracker.reportEventSimple(TrackEvent.Click_Sjhdl_RegisterBT_InLoginPage);
        startPhoneLogin();
    }

    /**
     * 按压反馈处理
     */
    private static boolean onPressTouch(View pressFeedback, View touchedView, MotionEvent event) {
        // Uses the same down and up handling as onQuickPressTouch, and also returns false so the
        // click is not consumed.
        if (event.getAction() == 0) {
            pressFeedback.setVisibility(View.VISIBLE);
        } else if (event.getAction() == 1) {
            pressFeedback.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 初始化运营商登录
     */
    private void initOperatorCallbacks() {
        // Returns silently unless the agreement is accepted, the top activity is a
        // LoginActivityNew, and an ImSession exists.
        if (!isAgreementChecked()) {
            return;
        }
        Activity currentActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        final ImSession connect = App.getImSession();
        if (!(currentActivity instanceof LoginActivityNew) || connect == null) {
            return;
        }

        // The listeners are installed before the token is requested, so an error during the
        // request reaches onOperatorError through OperatorErrorListener.
        connect.setConnectListener(new OperatorConnectListener(this));
        connect.setErrorListener(new OperatorErrorListener(this, connect));
        registerOperatorCallbacks();
    }

    /**
     * 注册运营商回调
     */
    private void registerOperatorCallbacks() {
        final ImSession connect = App.getImSession();
        if (connect == null) {
            return;
        }
        // The session is captured here so that onTokenResult releases the same instance that made
        // the request.
        connect.requestToken(DefaultListener.INSTANCE, (code, result) -> onTokenResult(connect, code, result));
    }

    private void onPrefetchResult(int code, String result) {
        DomesticLog.flow("腾讯--预取号结果--code= " + code + "--内容= " + result);
        // Only code 1022 counts as a prefetch success. Setting prefetchSucceeded stops
        // prefetchNumber from running again.
        if (code == 1022) {
            prefetchSucceeded = true;
            DomesticLog.flow("腾讯--预取号成功= " + result);
            showOperatorNumber(result);
            // With subCode 0 the token is requested at once without a tap. Otherwise the flow
            // waits for a tap on the one-click label, which goes through mode 1 to
            // initOperatorRetry.
            if (ChannelUtils.subCode == 0) {
                initOperatorCallbacks();
            }
        } else {
            DomesticLog.flow("腾讯--预取号失败= " + result);
            // On failure the label goes back to "手机号登录", so the next tap takes the normal phone
            // path.
            resetOperatorUi();
            onOperatorError("预取号失败：", result);
        }
    }

    private void onTokenResult(ImSession connect, int code, String result) {
        try {
            // The session is released first, whatever the result.
            connect.release();
            // Codes 1000 and 2000 count as success; a null parse result then ends the flow without
            // a login.
            if ((code == 1000) || (code == 2000)) {
                AnalyticsTracker.reportEventSimple(TrackEvent.Click_BjhmyjdlBT_InYjdlPage);
                // 结果中含登录令牌，只记录返回码
                DomesticLog.error("获取token：code" + code);
                TLDCTxPhoneTokenTrueRsp response = parseTokenResponse(result);
                if (response != null) {
                    startOneClickLogin(activity, response.getToken());
                }

            } else {
                if (result != null) {
                    // For other codes, result is parsed as JSON and its "message" field is shown.
                    // A parse error or a missing field is caught by the outer catch, and nothing
                    // is shown.
                    JSONObject obj = new JSONObject(result);
                    ToastUtil.show(obj.getString("message"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析token响应
     */
    private TLDCTxPhoneTokenTrueRsp parseTokenResponse(String result) {
        // Returns null for malformed JSON, and onTokenResult treats that as a silent stop.
        Gson gson = new Gson();
        try {
            TLDCTxPhoneTokenTrueRsp response = gson.fromJson(result, TLDCTxPhoneTokenTrueRsp.class);
            return response;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            DomesticLog.info("腾讯--获取token成功后--数据格式化失败--原因= " + e.getMessage());
            return null;
        }
    }

    public void releaseOperator() {
    }

    public void releaseCallbacks() {
    }

    /**
     * 初始化运营商重试
     */
    private void initOperatorRetry() {
        // Runs again with the same guards as the first attempt, so it does nothing unless the
        // agreement is accepted and LoginActivityNew is on top.
        initOperatorCallbacks();
    }

    /**
     * 显示运营商号码
     */
    @SuppressLint("SetTextI18n")
    private void showOperatorNumber(String result) {
        // With UI3 and the disabled flag, the UI is left untouched and is not reset either.
        if (AppConfig.channelType == UiStyle2.UI3 && AppConfig.isDisabledFlag()){
            return;
        }
        TLDCTxPhoneTrueRsp tryGetPhoneNumber = parsePhoneResponse(result);
        // An unparseable result or an empty number falls back to the normal phone-login label.
        if (tryGetPhoneNumber == null) {
            resetOperatorUi();
            return;
        }

        String number = tryGetPhoneNumber.getNumber();
        if (TextUtils.isEmpty(number)) {
            resetOperatorUi();
            return;
        }

        // The flag is set before the views change, so a dialog opened after this point sees it as
        // true.
        phoneNumberShown = true;
        DomesticLog.info("腾讯--获取手机号成功--显示成功UI");

        // login_operator_ll and login_txt must exist in the layout; the other operator views are
        // optional.
        View loginPhoneNumber = activity.findViewById(R.id.login_operator_ll);
        loginPhoneNumber.setVisibility(View.VISIBLE);

        TextView loginTxt = activity.findViewById(R.id.login_txt);
        View loginByPhone2 = activity.findViewById(R.id.loginByPhone2);

        ViewHelper.INSTANCE.setVisibleState(loginByPhone2,true);
        // This exact label format is what onPhoneLoginButtonClick checks for "一键登录".
        loginTxt.setText(number + " 一键登录");

        TextView loginPhone = activity.findViewById(R.id.login_operator_phone);
        if (loginPhone != null) {
            loginPhone.setText(number);
        }

        ViewHelper.INSTANCE.showView(activity.findViewById(R.id.loginPhoneParent));

        String protocolText = tryGetPhoneNumber.getProtocolName();
        TextView loginAgree = activity.findViewById(R.id.login_operator_agree);
        if (loginAgree != null) {
            loginAgree.setText(protocolText);
        }

        TextView loginPrivate = activity.findViewById(R.id.login_operator_private);
        if (loginPrivate != null) {
            // The protocol name is wrapped in 《》 and the link is hidden when the name is empty. A
            // click handler is attached only when a protocol URL is present.
            loginPrivate.setText("《" + protocolText + "》");

            boolean hasProtocol = !TextUtils.isEmpty(protocolText);
           ViewHelper.INSTANCE.setVisibleState(loginPrivate, hasProtocol);

            if (!TextUtils.isEmpty(tryGetPhoneNumber.getProtocolUrl())) {
                loginPrivate.setOnClickListener(view -> openProtocolPage(tryGetPhoneNumber, view));
            }
        }
    }

    /**
     * 打开协议页面
     */
    private void openProtocolPage(TLDCTxPhoneTrueRsp response, View view) {
        DomesticLog.info("腾讯--登录--手机号协议跳转= " + response.getProtocolUrl());
        AppUtil.jumpToMyWebPage(activity, response.getProtocolUrl(), "协议", false);
    }

    /**
     * 重置运营商UI
     */
    private void resetOperatorUi() {
        // INVISIBLE keeps the space these views take, so the rest of the layout does not shift.
        View tip = activity.findViewById(R.id.login_operator_tip);
        View phoneNum = activity.findViewById(R.id.login_operator_ll);

        if (tip != null) {
            tip.setVisibility(View.INVISIBLE);
        }
        if (phoneNum != null) {
            phoneNum.setVisibility(View.INVISIBLE);
        }

        TextView loginTxt = activity.findViewById(R.id.login_txt);
        // login_txt is required here as well, and this label switches the button back to the
        // normal phone path.
        loginTxt.setText("手机号登录");
    }

    /**
     * 解析手机号响应
     */
    private TLDCTxPhoneTrueRsp parsePhoneResponse(String result) {
        // Same parsing approach as parseTokenResponse: null on malformed JSON.
        Gson gson = new Gson();
        try {
            TLDCTxPhoneTrueRsp response = gson.fromJson(result, TLDCTxPhoneTrueRsp.class);
            return response;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            DomesticLog.info("腾讯--获取手机号成功后--数据格式化失败--原因= " + e.getMessage());
            return null;
        }
    }

    /**
     * 预取号失败处理
     */
    public void onOperatorError(String errorType, String errorMessage) {
    }

    /**
     * 预取号
     */
    public void prefetchNumber() {
        if (activity == null) {
            return;
        }
        // A failed prefetch leaves the flag false, so the next call tries again; after a success,
        // later calls do nothing.
        if (!prefetchSucceeded) {
            final ImSession connect = App.getImSession();
            if (connect != null) {
                // The result is handled in onPrefetchResult, which updates the UI and may start
                // the token request.
                connect.prefetchNumber((code, result) -> {
                    onPrefetchResult(code, result);
                });
            }
        }
    }
    private boolean prefetchSucceeded = false;


    /**
     * 设置网络切换按钮
     */
    public void setupChangeNet(Activity activity, boolean logHomeRequest) {
        // Layouts without the container are left unchanged; when the container exists,
        // loginChangeNet must exist too.
        View changeParentView = activity.findViewById(R.id.loginChangeNetParentContainer);
        if (changeParentView == null){
            return ;
        }
        // When logHomeRequest is true the switch is hidden and no click handler is attached.
        if (logHomeRequest){
            changeParentView.setVisibility(View.GONE);
            return;
        }


        changeParentView.setVisibility(View.VISIBLE);
        LinearLayout changeParent = activity.findViewById(R.id.loginChangeNet);
        changeParent.setOnClickListener(v -> openChangeNet(activity, v));

    }

    /**
     * 处理注册状态
     */
    public int checkRegisterStatus() {
        // Return codes: 0 means no page was started (state -1, or registration is not needed); 6
        // means the real-name page was started; 1 means the register page was started. State 6 is
        // checked first, so it returns 6 without consulting RegisterFormState.
        int state = app.config2.AppConfig.INSTANCE.getRegisterState();

        if (state == -1) {
            return 0;
        }
        // 状态为6 跳到实名验证
        if (state == 6) {
            DomesticLog.info("LoginPageManager_注册状态为6时，不跳过实名");
            AppUtil.goToRealNameVerifyWoman(activity, "");
            return 6;
        }

        // 跳转注册页面
        if (RegisterFormState.needsRegister()) {
            DomesticLog.flow("跳转注册页面");
            AppUtil.startRegisterActivity(activity, false, 10);
            return 1;
        }
        return 0;
    }


    /**
     * 检查年轻模式
     */
    public boolean checkYoungModel() {
        // Any non-empty key starts YoungModeClosePage and returns true, which tells the caller a
        // page was launched; an empty key returns false with no side effect.
        String youngModelKey = app.config2.AppConfig.INSTANCE.getYoungModelKey();

        DomesticLog.flow("点击确认密码 checkYoungModel:" + youngModelKey);
        if (!TextUtils.isEmpty(youngModelKey)) {
            Intent intent = new Intent(activity, YoungModeClosePage.class);
            DomesticLog.flow("点击确认密码 checkYoungModel 启动");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    private void onPhoneLoginClick(int state){
        DomesticLog.info("腾讯--手机号登录点击事件--tag= " + state);
        // Mode 1 retries the carrier token request, and any other value opens the phone login
        // page.
        if (state == 1) {
            DomesticLog.flow("LoginPageManager_手机登录 快捷登录");
            initOperatorRetry();
        } else {
            DomesticLog.flow("LoginPageManager_手机登录 登录界面");
            boolean clearTop = false;
            CommonUtil.openActivity(activity, LoginByPhoneActivity.class, clearTop);
        }
    }
    private void onAgreementDialogResult(int type,boolean y){
        DomesticLog.flow("LoginPageManager_手机登录 click,状态：" + y);
        if (y) {
            // The WeChat-login mark is cleared before the phone path continues.
            updateCheckIcon(activity.findViewById(R.id.login_check_icon_click));
            DomesticLog.flow("LoginPageManager_手机登录 提审");
            app.config2.AppConfig.INSTANCE.setLoginByWeChat(false);
            onPhoneLoginClick(type);
        } else {
            // Declining the agreement in the phone path closes the login activity.
            activity.finish();
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    public void showQuickLogin() {
        if (activity == null) {
            return;
        }
        ImageView loginQuickIcon = activity.findViewById(R.id.loginQuickIcon);
        LinearLayout loginQuickParent = activity.findViewById(R.id.loginQuickParent);
        TextView loginQuickButton = activity.findViewById(R.id.loginQuickButton);
        View loginQuickButtonPress = activity.findViewById(R.id.loginQuickButtonPress);

        // When loginQuickIcon or loginQuickParent is missing from the layout, nothing changes.
        if (loginQuickIcon != null){
            if (loginQuickParent != null){
                // Quick login needs all four of these: an avatar, a token, a login verify state of
                // 5, and a non-zero user id. The first one missing hides the panel and shows
                // loginLogLl.
                CacheData instance = CacheData.INSTANCE;
                DomesticLog.flow("login_lg  "+instance.getMUserId());
                String mAvatar = instance.getMAvatar();
                if (TextUtils.isEmpty(mAvatar)){
                    loginQuickParent.setVisibility(View.GONE);
                    showLoginLog();
                    return;
                }
                if (TextUtils.isEmpty(instance.getMToken())){
                    loginQuickParent.setVisibility(View.GONE);
                    showLoginLog();
                    return;
                }
                if (instance.getLoginVerifyState() != 5){
                    loginQuickParent.setVisibility(View.GONE);
                    showLoginLog();
                    return;
                }
                if (instance.getMUserId() == 0){
                    loginQuickParent.setVisibility(View.GONE);
                    showLoginLog();
                    return;
                }
                loginQuickParent.setVisibility(View.VISIBLE);
                View loginLogLL = activity.findViewById(R.id.loginLogLl);
                // loginLogLl must exist whenever the quick panel is shown.
                loginLogLL.setVisibility(View.GONE);
                int placeholderRes;
                        // Gender 0 selects one placeholder and every other value selects the
                        // other; the placeholder is used only in the final branch below.
                        switch (CommonUtil.getGender()){
                            case 0:
                                placeholderRes = R.mipmap.bdxunyou_lib_iv_bg_circle_girl;
                                break;
                            default:
                                placeholderRes = R.mipmap.bdxunyou_lib_iv_bg_circle_boy;

                        }
              // The corner radius depends on the style: 24 for UI_BDXY, 12 for UI_AXY, UI_FJZNYA
              // and UI_LELE, and 16 for UI_FJJY. Other styles load the avatar with the placeholder
              // instead.
              if (UiStyle.matchesStyle(UiStyle2.UI_BDXY)) {
                  ImageLoader.loadCorners(loginQuickIcon,mAvatar,ImageShape.ALL,24);
              }else  if (UiStyle.matchesStyle(UiStyle2.UI_AXY,UiStyle2.UI_FJZNYA,UiStyle2.UI_LELE)){

                  ImageLoader.loadCorners(loginQuickIcon,mAvatar,ImageShape.ALL,12);
              } else if (UiStyle.matchesStyle(UiStyle2.UI_FJJY)) {
                ImageLoader.loadCorners(loginQuickIcon,mAvatar,ImageShape.ALL,16);
              } else {
                  ImageLoader.loadWithPlaceholder(loginQuickIcon, mAvatar, placeholderRes);
              }


                // loginQuickButton and loginQuickButtonPress must exist once the panel is visible.
                loginQuickButton.setOnClickListener(this::onQuickLoginClick);
                loginQuickButton.setOnTouchListener((v, event) -> onQuickPressTouch(loginQuickButtonPress, v, event));
            }


        }


    }

    /**
     * 处理传入的启动Intent，执行推送等逻辑。
     */
    public void handleLaunchIntent(Intent intent) {
        boolean isLogin = CacheData.INSTANCE.isLogin();
        // Only logged-in sessions are routed; otherwise the login page stays.
        if (!isLogin){
            return;
        }



        {
            DomesticLog.info("登录首页---isLogin= " + isLogin + "--账号= " + CacheData.INSTANCE.getAccount());
            // The intent must be non-null because getExtras is called on it. With no extras, the
            // start page opens with a null intent.
            Bundle bundle = intent.getExtras();
            DomesticLog.info("登录首页---bundle= " + bundle + "--账号= " + CacheData.INSTANCE.getAccount());
            if (bundle == null){
                AppUtil.startPage(this.activity,null,true);
                return;
            }
            String contentKey = "extKey";
            String content = bundle.getString(contentKey);
            DomesticLog.info("登录首页---bundle= " + bundle + "--content= " + content);
            // An empty "extKey" value opens the start page directly, except on devices where the
            // BrandUtils check passes, which substitute the fixed literal and continue.
            if (TextUtils.isEmpty(content)){
                if (!BrandUtils.isVivo()){
                    AppUtil.startPage(this.activity,null,true);
                    return;
                }else {
                    content = "vivo";
                }
            }
            DomesticLog.info("登录首页---bundle= " + bundle + "--content= " + content + "--账号= " + CacheData.INSTANCE.getAccount());
            // The content is sent to MainActivity under the "tuisong" extra.
            Intent mainIntent = new Intent(this.activity, MainActivity.class).putExtra("tuisong", content);
            AppUtil.startPage(this.activity,mainIntent,true);
        }
    }

    public void checkVersion(){
        if (activity == null){
            return;
        }
        // The version check runs only while the user is logged out.
        if (CacheData.INSTANCE.isLogin()){
            return;
        }
        ApiCalls.checkVersion(new RequestCallbackAdapter(){
            @Override
            public void onSuccess(Object data, String msg, int requestCode, int code) {
                super.onSuccess(data, msg, requestCode, code);
                if (data != null && data instanceof VersionInfo) {
                    DomesticLog.info("版本更新--登录页= " + data);
                    // A status of 0 shows nothing, and a non-zero status with an empty description
                    // also shows nothing.
                    int versionStatus = ((VersionInfo) data).getA();
                    String versionName = ((VersionInfo) data).getD();
                    String versionDes =((VersionInfo) data).getB();
                    String versionLink =((VersionInfo) data).getC();
                    if (versionStatus == 0) {

                    } else {
                        if (TextUtils.isEmpty(versionDes)){

                        }else {
                            // Status 2 passes 1 to the dialog, and any other non-zero status
                            // passes 0; for example, status 1 gives 0.
                            boolean isNeedUpdateResult = versionStatus == 2;
                            UpdateDialogHelper.show(activity,versionDes,versionName,isNeedUpdateResult?1:0,versionLink);
                        }
                    }


                }
            }
        });
    }

    private static void onPairTick(TextView tv,Long tick) throws Exception{
        // The tick count is ignored; every tick hides the view again.
        AppContext.hide(tv);
    }

    /** Logs that the carrier session reached the carrier. */
    static class OperatorConnectListener implements ImSession.ConnectListener {
        /**
         * The manager is used only in the log message.
         */
        private final LoginPageManager manager;

        OperatorConnectListener(LoginPageManager manager) {
            this.manager = manager;
        }

        @Override
        public void onConnect() {
            DomesticLog.flow("腾讯--运营商连接成功 " + manager);
        }
    }

    /** A carrier session error releases the session and goes to onOperatorError. */
    static class OperatorErrorListener implements ImSession.ErrorListener {
        private final LoginPageManager manager;
        private final ImSession session;

        OperatorErrorListener(LoginPageManager manager, ImSession session) {
            this.manager = manager;
            this.session = session;
        }

        @Override
        public void onError(String errorType, String errorMessage) {
            // The session is released before the error is forwarded, the same order onTokenResult
            // uses.
            session.release();
            manager.onOperatorError(errorType, errorMessage);
        }
    }
}

/*
 * Hosts the login screen and hands most of its work to LoginPageManager. onCreate sets up the
 * layout and status bar and resets app and login state, then stops early for young mode or a
 * nonzero register status. Otherwise it shows quick login, then either jumps home when the home
 * flag is set or handles push extras, checks the version and reports activation. onResume rebinds
 * the page's links and handlers and may start a scrolling background, while EventBus handlers
 * react to domain, network and finish-page events. Back ends the whole process half a second
 * later.
 */
package zyxd.ycm.live.ui.activity;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import login.AppState;
import app.jallalix.LoginBackgroundScroller;

import com.bdxunyou.yikuo.R;
import com.blankj.utilcode.util.DeviceUtils;
import com.reyun.tracking.sdk.Tracking;
import com.jaltavel.baselibrary.bean.TLDCActivationReportReq;
import com.jaltavel.baselibrary.event.EventDomainState;
import com.jaltavel.baselibrary.event.TLCFPageEvent;
import com.jaltavel.baselibrary.event.TLCFPageEventType;
import com.jaltavel.baselibrary.utils.http.RequestManagerNew;
import com.jaltavel.baselibrary.utils.http.XRequestBack;

import app.ui.LoginPageManager;

import netdialog.NoNetworkDialog;

import me.TaskExecutor;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import style.UiStyle;
import style.UiStyle2;

import app.config2.ActivityManager2;
import app.config2.AnalyticsTracker;
import app.config2.AppConfig;
import app.config2.AppContextStore;
import app.config2.ChannelUtils;
import app.config2.DomesticLog;
import common.StatusBarUtil;

import events.NetworkChangeEvent;

import sdk.ReleasableSdk;

import netcheck.ChangeNetHelper;

import app.track.TrackEvent;

import zyxd.ycm.live.App;
import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.NetUtil;
import zyxd.ycm.live.view.VerticalMarqueeImageView;

public class LoginActivityNew extends BasePage {

    private final DialogHelper dialogHelper = new DialogHelper();
    private final ChangeNetHelper changeNetHelper = new ChangeNetHelper();
    /**
     * True while a no-network dialog opened here is up; it keeps repeated disconnect events from
     * stacking dialogs and is reset on reconnect.
     */
    private boolean isShowNetDialog = false;
    private NoNetworkDialog netWorkNullDialog;
    /**
     * Created at the start of onCreate; every later step and callback goes through it.
     */
    private LoginPageManager pageManager;

    @Override
    @SuppressLint("UnsafeIntentLaunch")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageManager = new LoginPageManager(this);

        // 初始化布局
        pageManager.setContentLayout();

        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(findViewById(R.id.stateBar));

        // These styles turn off the dark status-bar mode; every other style keeps what
        // setStatusBarColor left.
        if (UiStyle.isAnyOf(UiStyle2.UI_LXLLA, UiStyle2.UI_FJZNYA, UiStyle2.UI_BDXY, UiStyle2.UI_SPYL, UiStyle2.UI_FJJY)) {
            StatusBarUtil.setStatusBarDarkMode(this, false);
        }
        // 清除权益配置数据
        AppUpdateInit.getInstance().clearInfo();
        NetUtil.init(AppContextStore.Companion.getContext());// 网络请求

        CacheData mainData = CacheData.INSTANCE;
        // The state is reset before any early return, so the young-mode and register paths also
        // start from cleared login state.
        AppState.resetAppState(this, mainData.isLogin());
        pageManager.clearLoginState();

        // When young mode handles the screen, onCreate stops here and skips quick login, the
        // service switch and the activation report.
        if (pageManager.checkYoungModel()) {
            return;
        }
        pageManager.handleLaunchIntent(getIntent());

        // Any nonzero register status ends onCreate here.
        if (pageManager.checkRegisterStatus() != 0) {
            return;
        }

        initChangeService();

        // 初始化一键登录
        pageManager.showQuickLogin();

        AppConfig tmp = AppConfig.INSTANCE;
        // With the home flag set, the page requests the home page and skips push handling, the
        // version check, load tracking and the activation report.
        if (tmp.isLogonHome()) {
            DomesticLog.info("登录首页状态--进入= " + tmp.isLogonHome() + "是否登录= " + mainData.isLogin());
            // 进入首页
            pageManager.logHomeRequest();
            return;
        }
        pageManager.handlePushIntent(getIntent());
        // 检查版本更新
        pageManager.checkVersion();
        AnalyticsTracker.reportEventSimple(TrackEvent.Load_LoginPage);
        activationReport();
    }

    private void activationReport() {
        // 激活上报
        if (!CacheData.INSTANCE.getActivationReport()) {
            addDisposable(
                    RequestManagerNew.activationReport(new TLDCActivationReportReq(
                                    Tracking.getOaid(this),
                                    DeviceUtils.getAndroidID(),
                                    ChannelUtils.getChannel(),
                                    com.blankj.utilcode.util.AppUtils.getAppVersionName(),
                                    DeviceUtils.getManufacturer(),
                                    DeviceUtils.getModel()
                            ),
                            new XRequestBack() {
                                @Override
                                public void onSuccess(Object baseBean, String msg, int type, int status) {
                                    super.onSuccess(baseBean, msg, type, status);
                                    CacheData.INSTANCE.setActivationReport(true);
                                }
                            }));
        }
    }

    private void initChangeService() {
        View changeService = findViewById(R.id.changeServiceTv);
        // Layouts without this view skip the service switch.
        if (changeService == null) {
            return;
        }
        // The switch button is visible only when test ids are in use, but its click handler is
        // attached either way.
        if (ChannelUtils.useTestId) {
            changeService.setVisibility(View.VISIBLE);
        } else {
            changeService.setVisibility(View.GONE);
        }
        changeService.setOnClickListener(view -> dialogHelper.showServiceTypeChangeDialog(this));
    }

    // 销毁登录页面
    public void finishLoginPage() {
        // Releases the SDK when one exists, stops network watching, and lets the page manager tear
        // down its own views.
        ReleasableSdk sdk = App.getReleasableSdk();
        if (sdk != null) {
            sdk.release();
        }
        changeNetHelper.stop();
        if (this.pageManager != null) {
            this.pageManager.destroyLoginPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPage(TLCFPageEvent event) {
        if (event == null) {
            return;
        }
        // Other event types are ignored. After this page finishes, all registered activities are
        // closed too, such as the avatar page that registers itself in onCreate.
        if (event.getEventType() == TLCFPageEventType.FINISH_LOGIN_PAGE) {
            finishLoginPage();
            finish();
            DomesticLog.print("销毁登录页面");
            ActivityManager2.finishRegisteredActivities();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DomesticLog.flow("销毁登录页面 onDestroy");
        changeNetHelper.stop();
        DomesticLog.flow("MyRealPersonVerifyWebView_ MyRealPersonVerify onDestroy");
        LoginBackgroundScroller.stopScroll();
        // Callbacks are released here only for the UI1 style, while releaseOperator runs for every
        // style.
        if (AppState.channelType == UiStyle2.UI1) {
            pageManager.releaseCallbacks();
        }
        pageManager.releaseOperator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes all registered pages and records this one as the current activity, which
        // onNetworkChangeEvent later checks.
        ActivityManager2.finishRegisteredActivities();
        ActivityManager2.setRegisteredAppCompat(this);
        pageManager.checkUiMode();
        pageManager.prefetchNumber();
        pageManager.init();
        pageManager.bindPhonePressFeedback();
        pageManager.bindAgreementCheck();
        pageManager.bindServiceLink(this);
        pageManager.bindUserAgreementLink();
        pageManager.bindUserPrivateLink();

        // UI配置3/4/且不为乐聊平台的初始化滚动背景
        boolean leliao = isLeLiao();

        // These styles get the scrolling background; isLeLiao() returns false here, so it always
        // starts for them.
        switch (AppState.channelType) {
            case UI3:
            case UI4:
            case UI5:
            case UI_SPYL:
            case UI_FJJY:
            case UI_YDD:
                if (!leliao) {
                    ScrollView mScrollerView = findViewById(R.id.scroll_layout);
                    ImageView loginImgBg = findViewById(R.id.login_img_bg);
                    LoginBackgroundScroller.startScroll(mScrollerView, loginImgBg);
                }
                break;
            case UI_BDXY:
                VerticalMarqueeImageView viewById = findViewById(R.id.login_img_bg);
                break;
            default:
                break;
        }
        // Network watching starts on every resume and is stopped in onDestroy and finishLoginPage.
        changeNetHelper.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDomain(EventDomainState event) {
        // Ignored until the page manager exists, and in the default environment.
        if (pageManager == null || AppState.isEnvDefault()) {
            return;
        }
        pageManager.setupChangeNet(this, event.isUseful());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        DomesticLog.flow("Login--检测网络= " + event.isConnected());
        // On disconnect the dialog is shown only when this login page is the current activity and
        // none is already up, while a domain-unusable event is posted on every disconnect.
        if (!event.isConnected()) {
            FragmentActivity currentActivity = ActivityManager2.getCurrentAppCompat();
            //无网弹窗提醒
            if (!isShowNetDialog && currentActivity != null) {
                if (currentActivity instanceof LoginActivityNew) {
                    netWorkNullDialog = new NoNetworkDialog();
                    netWorkNullDialog.show();
                    isShowNetDialog = true;
                }
            }
            EventBus.getDefault().post(new EventDomainState(false));
        } else {
            // On reconnect the dialog is dismissed only if it is still showing.
            if (netWorkNullDialog != null && netWorkNullDialog.getDialog().isShowing()) {
                netWorkNullDialog.dismiss();
            }
            isShowNetDialog = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pageManager.releaseCallbacks();
        LoginBackgroundScroller.stopScroll();
        // Instead of returning to an earlier screen, the process exits 500 ms after the back
        // press.
        TaskExecutor.INSTANCE.postDelayed(500L, () -> {
            System.exit(0);
            return null;
        });
    }

    /**
     * Stops the background animation by releasing the manager's callbacks; this does nothing
     * before onCreate has built the manager.
     */
    public void stopAnimationBg() {
        if (this.pageManager != null) {
            this.pageManager.releaseCallbacks();
        }
    }

    @Override
    public boolean enableNetworkTip() {
        // Reports false for the base page's network tip; this page shows its own dialog in
        // onNetworkChangeEvent.
        return false;
    }

    private boolean isLeLiao() {
        return false;
    }
}

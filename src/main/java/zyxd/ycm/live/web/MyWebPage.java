/*
 * Hosts a web page inside a WebView and connects its scripts to native app features. initView
 * reads the address and display options from the launching Intent, creates the WebView, installs
 * the page and Chrome clients, exposes a JsBridge instance under the name "android", and only then
 * loads the page. Page scripts call bridge methods to open screens, pay, share, send gifts,
 * publish posts or delete the account. Native results go back by loading "javascript:" URLs that
 * call page functions such as paySuccess or successSetUp. The shared fields url (initial address)
 * and pageUrl (page currently loading) let several bridge methods skip their action when the
 * current page's host differs from the initial one.
 */
package zyxd.ycm.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.ChatActionHelper;
import chat.ChatActions;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltavel.baselibrary.bean.DynamicSendData;
import com.jaltavel.baselibrary.bean.TLDCAuctionRelation;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.event.DismissDialogEvent;
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp;
import com.jaltavel.baselibrary.widget.PlaceholderView;
import com.jaltavel.baselibrary.widget.SmoothProgressBar;

import chat.FamilyView;
import chat.MessageCallback;
import chat.RefreshHandler;

import dialog.BackCallback;

import event.PayFailEvent;
import event.StoryEditSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.message.MessageSender;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.jallalix.LogoutHelper;
import app.jallalix.PayManager;
import app.jallalix.TaskInfoManager;
import app.jallalix.VerifyNavigator;
import app.jallalix.WxApiManager;

import me.TaskExecutor;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import presenter.FamilyPresenter;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import tm.ShareHelper;
import tm.WebViewHelper;

import upload.UploadCallback;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.ChannelUtils;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.FileUtils;
import app.config2.JsonUtils;
import app.config2.NetworkUtils2;
import app.config2.SpCache;
import common.StatusBarUtil;
import app.config2.ToastUtil;
import app.config2.ViewHelper;

import zyxd.fish.chat.data.bean.TLDCMsgSendDealErrorEvent;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.fish.chat.widget.GiftDisplayView;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.FateAngelSetActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.story.StoryLoveEditActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadUtils;
import zyxd.ycm.live.utils.XUtils;

public class MyWebPage extends BaseActivity implements GiftPanel.GiftPanelListener, FamilyView {
    private TextView titleView;
    /**
     * Initial address from the "myWebUrl" extra, later rewritten by AppUtil.getWebUrl. It is
     * reused for placeholder retries, for reloads after the renderer process is lost, and as the
     * reference host that pageUrl is compared against.
     */
    private String url = "";
    private GiftPanel giftPanel;
    private GiftDisplayView giftDisplayView;
    /**
     * pageTag starts as AppConfig3.defaultPageTag and is overwritten by the page's gift panel
     * calls. loadGiftList parses it as a long to get the gift receiver id, and onGiftSendSuccess
     * passes it to MessageSender.
     */
    private String pageTag, logTag = "通用 WebView：";
    /**
     * Request code for FateAngelSetActivity; onActivityResult only reacts when a result arrives
     * with this value.
     */
    private final int requestCode = 10001;
    private LinearLayout contentLayout;
    /**
     * When true, onReceivedTitle closes the activity as soon as the page reports the title
     * "about:blank"; initView resets it to false.
     */
    private boolean finishOnBlank = false;
    /**
     * Filled from the "splashAdvertise" extra; when it is non-empty, handleBack navigates to that
     * target instead of finishing.
     */
    private String jumpTarget = ""; //webView关闭后，跳转到哪，Home:跳转主页，Login:跳转登陆页
    private WebView webView;
    private FamilyPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SmoothProgressBar progressBar;
    /**
     * Reset to 0 in onPageStarted and set from WebResourceError in onReceivedError.
     * onProgressChanged only shows content at 100% while this is >= 0. The platform's
     * WebViewClient error codes are negative, for example -2 for a host lookup failure, so a
     * failed load keeps the error placeholder visible.
     */
    private int errorCode = 0;
    /**
     * Marked volatile because onPageStarted writes it on the UI thread, while JsBridge methods
     * read it on the WebView's JavaScript bridge thread.
     */
    private volatile String pageUrl = ""; //当前加载页面的url

    /**
     * Runs in a fixed order: gift views and placeholder first, then the WebView is created and
     * attached under the title bar. Next come caching setup, both clients and the "android" bridge
     * object. The page is loaded last, so every callback and the bridge exist before the page's
     * first script runs.
     */
    @Override
    public void initView() {
        // The same extra is read twice; jumpTarget keeps its empty default when the extra is
        // missing or empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            jumpTarget = getIntent().getStringExtra("splashAdvertise");
        }
        presenter = new FamilyPresenter(this, MyWebPage.this, null);
        pageTag = AppConfig3.defaultPageTag;
        giftPanel = findViewById(R.id.mGiftPanel);
        contentLayout = findViewById(R.id.contentLayout);
        placeholderView = findViewById(R.id.mPlaceholderView);
        progressBar = findViewById(R.id.mProgressBar);
        placeholderView.setOnPlaceholderListener(this::reloadPage);
        giftDisplayView = findViewById(R.id.mGiftDisplayView);
        giftDisplayView.init(); // 初始化礼物效果视图
        finishOnBlank = false;
        // If creating a WebView with the activity context throws, a context built from a fresh
        // Configuration is used instead; the rest of the setup is the same for either view.
        try {
            webView = new WebView(this);
        } catch (Exception e) {
            DomesticLog.info("MyWebPage 异常：" + e);
            webView = new WebView(this.createConfigurationContext(new Configuration()));
        }
        // The raw extra is used for the caching decision below, before AppUtil.getWebUrl rewrites
        // it. An address containing "openCache=true" turns caching on.
        url = getIntent().getStringExtra("myWebUrl");
        addWebView(webView);
        WebViewHelper.getInstance().setup(webView, url != null && url.contains("openCache=true"));
        setupWebClient(webView);
        setupChromeClient(webView);

        // 添加JS交互对象
        webView.addJavascriptInterface(new JsBridge(), "android");

        initRefreshLayout();
        // The rewritten address is what gets loaded, reloaded and used as the reference host in
        // the bridge's host checks.
        url = AppUtil.getWebUrl(url);
        finishIfNoUrl();
        // pageUrl is seeded with the same value, so host checks pass until onPageStarted reports
        // the address that actually started loading.
        pageUrl = url;
        webView.loadUrl(url);
    }

    /**
     * The returned layout must provide contentLayout, mGiftPanel, mGiftDisplayView,
     * mPlaceholderView, mProgressBar and mSmartRefreshLayout, which are looked up by id in this
     * class.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_nothing_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }

    /** 添加webView到界面 */
    private void addWebView(WebView webView) {
        // Title text comes from the "myWebTitle" extra. setupTitleBar inserts its bar at index 0,
        // so it always sits above the WebView appended next.
        String title = getIntent().getStringExtra("myWebTitle");
        setupTitleBar(title);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(webView, layout);
    }

    /** 设置标题栏 */
    private void setupTitleBar(String title) {
        // "web_show_state_bar" defaults to false, so by default the content is laid out behind the
        // status bar with light status bar icons. "web_show_title" defaults to true.
        boolean isShowStateBar = getIntent().getBooleanExtra("web_show_state_bar", false);
        boolean isShowTitle = getIntent().getBooleanExtra("web_show_title", true);
        if (!isShowStateBar) {
            StatusBarUtil.handleLayoutBehindStatusBar(this);
            StatusBarUtil.setLightMode(this, true);
        }

        // The bar is inflated only once. Later calls, such as those from onReceivedTitle, just
        // replace the text. If the Intent title was empty, the bar is created on the first
        // non-empty title the page reports. With "web_show_title" false, no bar is ever built.
        if (!TextUtils.isEmpty(title) && isShowTitle) {
            if (titleView != null) {
                titleView.setText(title);
                titleView.setSelected(true);
            } else {
                View topView = View.inflate(this, R.layout.bdxunyou_view_top_layout, null);
                //设置状态栏高度
                StatusBarUtil.setStatusBarHeight(topView.findViewById(R.id.stateBar));
                topView.findViewById(R.id.topViewRight).setVisibility(View.VISIBLE);
                TextView rightText = topView.findViewById(R.id.topViewBackRightText);
                // Optional right-hand text from "myWebRightText"; it is shown only when non-empty,
                // and no click listener is set on it here.
                String rightStr = getIntent().getStringExtra("myWebRightText");
                if (!TextUtils.isEmpty(rightStr)) {
                    rightText.setTextColor(getColor(R.color.main_color2));
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText(rightStr);
                }
                titleView = topView.findViewById(R.id.topViewTitle);
                titleView.setText(title);
                titleView.setSelected(true);
                // The back arrow takes the same handleBack path as the system back key, so an open
                // gift panel closes first.
                topView.findViewById(R.id.topViewBack).setOnClickListener(this::onBackClick);
                contentLayout.addView(topView, 0);
            }
        }
    }

    /** 初始化刷新布局 */
    private void initRefreshLayout() {
        // Pull-to-refresh stays off unless the "myWebRefresh" extra is true. Loading more is
        // always disabled, and a pull triggers onSmartRefresh.
        boolean isOpenRefresh = getIntent().getBooleanExtra("myWebRefresh", false);
        refreshLayout = findViewById(R.id.mSmartRefreshLayout);
        refreshLayout.setEnableRefresh(isOpenRefresh);
        refreshLayout.setOnRefreshListener(this::onSmartRefresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableLoadMore(false);
    }

    /** url为空时关闭页面 */
    private void finishIfNoUrl() {
        if (url == null) {
            finish();
        }
    }

    /** 设置Web客户端 */
    private void setupWebClient(WebView webView) {
        // Used both for the first WebView and for any view built by recreateWebView. The state it
        // writes (errorCode, pageUrl, progress bar) therefore belongs to the activity, not to a
        // single view.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView itself load every navigation, so
                // links stay inside this page.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation clears errorCode, so an earlier failure cannot stop showContent
                // at 100%. pageUrl follows the page the bridge is now serving. For example, after
                // a link leaves the initial host, getAppData returns "{}".
                errorCode = 0;
                pageUrl = url;
                if (progressBar != null) {
                    progressBar.setProgress(0.0F);
                    ViewHelper.INSTANCE.show(progressBar);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String msg = null;
                if (error != null) {
                    // The description can be null; msg then stays null and is passed to showError
                    // unchanged.
                    errorCode = error.getErrorCode();
                    if (error.getDescription() != null) msg = error.getDescription().toString();
                }
                DomesticLog.infoTagged(logTag, "-onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);
                if (placeholderView != null) {
                    // The error placeholder, whose retry calls reloadPage, is shown only when the
                    // device has no connection. While connected, the content view is shown even
                    // though an error was reported.
                    if (!NetworkUtils2.isConnected()) {
                        placeholderView.showError(msg, false);
                    } else {
                        showContent();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                // This local variable shadows the field, so SSL errors leave the field errorCode
                // unchanged and onProgressChanged still treats the load as finished.
                int errorCode = 0;
                String msg = "";
                if (error != null) {
                    errorCode = error.getPrimaryError();
                    msg = error.toString();
                }
                DomesticLog.infoTagged(logTag, "-onReceivedSslError 网络加载异常:" + errorCode + " msg:" + msg);
                if (placeholderView != null) {
                    if (!NetworkUtils2.isConnected()) {
                        placeholderView.showError(msg, false);
                    } else {
                        showContent();
                    }
                }
            }

            // Returning true keeps the app process alive after the renderer is lost. The dead view
            // must not be used again, which is why both branches replace it through
            // recreateWebView.
            @Override
            public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
                // RenderProcessGoneDetail.didCrash needs API 26. Below that nothing is recreated,
                // but the method still reports the event as handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        // 渲染进程崩溃，显示错误页面
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        recreateWebView(webView, true);
                    } else {
                        // 渲染进程被系统终止，重新加载
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                        recreateWebView(webView, false);
                    }
                }
                return true; // 返回true，表示已处理
            }
        });
    }

    /** 渲染进程结束后销毁旧webView并重新创建 */
    private void recreateWebView(WebView deadView, boolean crashed) {
        // The old view is handed to WebViewHelper for disposal. The new view repeats initView's
        // setup steps, including a fresh bridge object, and is appended to contentLayout after the
        // title bar.
        WebViewHelper.getInstance().discard(deadView);
        // Reassigning the field makes every notify method and reloadPage target the new view from
        // now on.
        webView = new WebView(this);
        contentLayout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        WebViewHelper.getInstance().setup(webView, url != null && url.contains("openCache=true"));
        setupWebClient(webView);
        setupChromeClient(webView);
        webView.addJavascriptInterface(new JsBridge(), "android");
        // After a crash a fixed HTML message is shown. After a memory kill the initial url is
        // reloaded, not pageUrl, so navigation done inside the page is lost.
        if (crashed) {
            webView.loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
        } else {
            webView.loadUrl(url);
        }
    }

    /** 设置Chrome客户端 */
    private void setupChromeClient(WebView webView) {
        // Also reused by recreateWebView. Progress, title and prompt handling all pass through
        // this client.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                // Example: progress reaches 100 after a DNS failure with errorCode -2, so the
                // placeholder stays. After a normal load errorCode is 0, so the content is shown
                // and the progress bar is hidden.
                if (newProgress == 100 && errorCode >= 0) {
                    showContent();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "http", which is often just the address, and titles longer
                // than 20 characters are ignored, so the previous title stays. An 11-character
                // title replaces the bar text; a 25-character title is dropped.
                if (!title.contains("http")) {
                    if (title.length() > 20) return;
                    if (title.contains("http")) return;
                    DomesticLog.infoTagged(logTag, "标题：" + title);
                    // The about:blank check comes before the title update, so a blank page closes
                    // the activity instead of showing that title.
                    if (finishOnBlank) {
                        if ("about:blank".equals(title)) {
                            MyWebPage.this.finish();
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(title)) {
                        setupTitleBar(title);
                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts get the default handling; no prompt-based bridge is used, as all native
                // calls go through the "android" object.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    /**
     * Called when loading completes and when an error arrives while online. It hides both the
     * placeholder and the progress bar.
     */
    private void showContent() {
        if (placeholderView != null) {
            placeholderView.showContent();
        }
        if (progressBar != null) {
            ViewHelper.INSTANCE.hide(progressBar);
        }
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to the placeholder; it reloads the
     * initial url, not pageUrl.
     */
    private Unit reloadPage() {
        webView.loadUrl(url);
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from FateAngelSetActivity, including a cancel, makes the page's successSetUp
        // function run.
        if (requestCode == MyWebPage.this.requestCode) {
            notifySetUpSuccess();
        }
    }

    /**
     * The WebView history is never consulted, so back always leaves the page. It may instead close
     * the gift panel or follow the splash jump, and a false result consumes the key.
     */
    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    private void onBackClick(View v) {
        handleBack();
    }

    /**
     * Checked in order: an open gift panel is hidden; a splash jump target opens the home or login
     * screen; otherwise the activity finishes and true is returned. Any other non-empty jumpTarget
     * value only logs and returns false.
     */
    private boolean handleBack() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            return false;
        }
        if (!TextUtils.isEmpty(jumpTarget)) {
            if ("Home".equals(jumpTarget)) {
                CommonUtil.startActivity(this, MainActivity.class, true);
            } else if ("Login".equals(jumpTarget)) {
                AppUtil.startLoginActivity(MyWebPage.this, null, true, 0);
            }
            DomesticLog.infoTagged(logTag, "闪屏回到指定页面");
            return false;
        }
        DomesticLog.infoTagged(logTag, "-finish");
        this.finish();
        return true;
    }

    /**
     * PayManager is told about this page's lifecycle here, in onResume and in onDestroy, so
     * payment flows started from the page can track it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManager.onPageCreate();
    }

    /**
     * The WebView is destroyed before its container is cleared, and the gift panel releases its
     * resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) webView.destroy();
        if (contentLayout != null) contentLayout.removeAllViews();
        if (giftPanel != null) giftPanel.release();
        PayManager.onPageDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.onPageResume();
    }

    /**
     * After a story edit, a page whose url contains "index.html" is switched to tab 2 through
     * changePageTab(2); any other page closes. A null url ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryEditSuccessEvent(StoryEditSuccessEvent event) {
        // 编辑成功后刷新界面
        if (url != null) {
            if (url.contains("index.html")) {
                changePageTab2(2);
            } else {
                finish();
            }
        }
    }

    /**
     * The subscriber already runs on the main thread, so runOnUiThread calls notifyPayFail at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        runOnUiThread(this::notifyPayFail);
    }

    /**
     * WebView calls these methods on its JavaScript bridge thread, so most methods that touch
     * views or start screens wrap the work in runOnUiThread. getAppData, toPayDailyGiftPack,
     * shareUrl, shareUrlAdvertise and DownloadLink return without acting unless
     * WebViewHelper.isSameHost reports that pageUrl and url share a host.
     */
    public class JsBridge {

        /**
         * The arguments are reordered for openStoryEdit(type, tid, action), where type is stored
         * as "key_user_id".
         */
        @JavascriptInterface
        public void launchStoryEditActivity(long type, int action, long tid) {
            runOnUiThread(() -> openStoryEdit(type, tid, action));
        }

        @JavascriptInterface
        public void bindPhone() {
            DomesticLog.info("bindPhone");
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                VerifyNavigator.navigateWithExtras(MyWebPage.this, 1, true, false, "VerifyCentreActivity");
            } else {
                VerifyNavigator.navigateWithExtras(MyWebPage.this, 1, true, false, "VerifyCentreActivity");
            }
        }

        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            DomesticLog.info("跳转我要认证页面 jumpToVerifyInAppPage");
            CommonUtil.startActivity(MyWebPage.this, VerifyCentreActivity.class, true);
        }

        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            DomesticLog.info("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            VerifyNavigator.navigateWithExtras(MyWebPage.this, 15, false, false, "MyInComeActivity");
        }

        @JavascriptInterface
        public void jumpToLoginPage() {
            DomesticLog.info("跳转登录注册页 jumpToLoginPage");
            VerifyNavigator.navigateByVerifyStatus(MyWebPage.this, 9, true);
        }

        @JavascriptInterface
        public void certerVideo() {
            DomesticLog.info("certerVideo");
            CommonUtil.startActivity(MyWebPage.this, VerifyCentreActivity.class, true);
        }

        /**
         * cashType becomes the second argument of TLDCRecommendListRequest. A new FindPresenter is
         * created on each call, and either outcome only shows the server's message as a toast.
         */
        @JavascriptInterface
        public void wechatCash(int cashType) {
            DomesticLog.info("weChatCash goodsId:" + cashType);
            TLDCRecommendListRequest req = new TLDCRecommendListRequest(CacheData.INSTANCE.getMUserId(), cashType);
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.fetchRecommendList(MyWebPage.this, req, new RequestCallback() {
                @Override
                public void onSuccess(Object obj, String msg, int currentPage, int totalPage) {
                    DomesticLog.info("weChatCash onSuccess");
                    AppUtil.showToast(msg);
                }

                @Override
                public void onFail(String error, int code, int currentPage) {
                    DomesticLog.info("weChatCash fail");
                    AppUtil.showToast(error);
                }
            });
        }

        @JavascriptInterface
        public void wechatAuthor() {
            DomesticLog.info("wechatAuthor");
            if (!WxApiManager.isWxInstalled(MyWebPage.this)) {
                ToastUtil.show("您还未安装微信客户端！");
            } else {
                //获取code
                CacheData.INSTANCE.setWxlogin(1);
                // The wxlogin flag is set to 1 before the authorization request is sent, using
                // scope "snsapi_userinfo".
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                WxApiManager.sendRequest(MyWebPage.this, req);
            }
        }

        /**
         * Both test-page callbacks simply close the page on the UI thread.
         */
        @JavascriptInterface
        public void closeTestTo() {
            DomesticLog.info(logTag + "防诈--关闭防诈小测试");
            runOnUiThread(MyWebPage.this::finish);
        }

        @JavascriptInterface
        public void gotItTo() {
            DomesticLog.info(logTag + "防诈--知道了刷新个人主页数据");
            runOnUiThread(MyWebPage.this::finish);
        }

        /**
         * Both return callbacks run handleBack on the UI thread, so the page gets the same result
         * as the native back button.
         */
        @JavascriptInterface
        public void jumpReturnAppPage() {
            runOnUiThread(() -> handleReturnApp(MyWebPage.this));
        }

        @JavascriptInterface
        public void h5Back() {
            runOnUiThread(() -> handleH5Back(MyWebPage.this));
        }

        /**
         * Returns a JSON string. When pageUrl's host differs from url's, the result is "{}".
         * Otherwise it holds token, userId, avatar, nickname and channel. If a put fails, the
         * fields added before it are still returned.
         */
        @JavascriptInterface
        public String getAppData() {
            JSONObject jsonObj = new JSONObject();
            // Example: the initial page on the app's host navigates to another site; onPageStarted
            // updates pageUrl, the hosts differ, and no user data is returned.
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, url)) return jsonObj.toString();
            try {
                jsonObj.put("token", CacheData.INSTANCE.getMToken());
                jsonObj.put("userId", CacheData.INSTANCE.getMUserId());
                jsonObj.put("avatar", CacheData.INSTANCE.getMAvatar());
                jsonObj.put("nickname", CacheData.INSTANCE.getMNick());
                jsonObj.put("channel", ChannelUtils.getChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObj.toString();
        }

        /**
         * photos must be a JSON array of strings. An empty value returns at once, and parse errors
         * are caught inside openPhotoList.
         */
        @JavascriptInterface
        public void openPhoto(String photos, int position) {
            if (TextUtils.isEmpty(photos)) return;
            runOnUiThread(() -> openPhotoList(photos, position));
        }

        @JavascriptInterface
        public void shareImgBase64(String imgStr, String type) {
            DomesticLog.infoTagged(logTag, "分享_shareImgBase64：" + imgStr + "\n类型：" + type);
            ShareHelper.shareImage(MyWebPage.this, type, imgStr);
        }

        /**
         * The arguments are reordered so the target address comes first in openWebPage.
         */
        @JavascriptInterface
        public void launchWebPage(String type, String webViewUrl, boolean needTaken) {
            runOnUiThread(() -> openWebPage(webViewUrl, type, needTaken));
        }

        @JavascriptInterface
        public void showGiftPanel(String pageTag) {
            runOnUiThread(() -> showGiftPanelInternal(pageTag));
        }

        /**
         * giftId is passed down as the uid that selectGift preselects once the list loads.
         */
        @JavascriptInterface
        public void showGiftPanelById(String pageTag, long giftId) {
            runOnUiThread(() -> showGiftPanelByIdInternal(pageTag, giftId));
        }

        @JavascriptInterface
        public void launchFamilyChat(int groupId, String groupUid, int groupIcon, String groupName, long userId) {
            runOnUiThread(() -> openFamilyChat(groupId, groupUid, groupIcon, groupName, userId));
        }

        /**
         * The pageUrl parameter here is the target link and shadows the field of the same name.
         */
        @JavascriptInterface
        public void launchPage(int type, String pageUrl, String count, int id, String text) {
            runOnUiThread(() -> openLaunchPage(type, pageUrl, count, id, text));
        }

        @JavascriptInterface
        public void jumpFateAngelSetPage() {
            runOnUiThread(MyWebPage.this::openFateAngelSet);
        }

        /**
         * Runs after the host check and starts PayManager directly. The purchase result is posted
         * to the main handler and turned into paySuccess by onPurchaseResult.
         */
        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsType, int payType) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, url)) return;
            DomesticLog.info("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsType + "--支付类型--" + payType);
            openPayPage(goodsType, payType);
        }

        /**
         * A zero id is ignored. The presenter checks the group first and then adds a single-member
         * list through addFamilyGroup.
         */
        @JavascriptInterface
        public void familyGroupAdd(long mUserId) {
            if (mUserId == 0) return;
            List<Long> userids = new ArrayList<>();
            userids.add(mUserId);
            presenter.checkGroup(mUserId, () -> addFamilyGroup(userids));
        }

        /**
         * The user id must be positive before the reason is checked. Only when both checks pass is
         * the deletion request sent, and the page's successRevoke function runs on success.
         */
        @JavascriptInterface
        public void applyLogout(int userId, String reason) {
            DomesticLog.infoTagged(logTag, "注销的用户——" + userId + "--理由--" + reason);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }
            DomesticLog.infoTagged(logTag, "注销账号_applyLogout：" + userId + "注销理由：" + reason);
            requestResetAccount(userId, reason);
        }

        /**
         * Only the user id is validated; success shows a toast and closes the page.
         */
        @JavascriptInterface
        public void recalledLogout(int userId) {
            DomesticLog.infoTagged(logTag, "撤回注销的用户——" + userId);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            DomesticLog.infoTagged(logTag, "撤回注销账号_recalledLogout：" + userId);
            revokeLogout(userId);
        }

        /**
         * Same checks as applyLogout, but it calls resetAccount, which deletes the account and
         * logs the user out.
         */
        @JavascriptInterface
        public void sureToResetAccount(int userId, String reason) {
            DomesticLog.infoTagged(logTag, "注销的用户——" + userId + "--理由--" + reason);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请重新注销");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }
            DomesticLog.infoTagged(logTag, "注销账号_sureToResetAccount：" + userId + "注销理由：" + reason);
            resetAccount(userId, reason);
        }

        @JavascriptInterface
        public void cancelResetAccount() {
            DomesticLog.infoTagged(logTag, "取消注销");
            finish();
        }

        /**
         * The current user's id and nickname are added to the page's share arguments.
         */
        @JavascriptInterface
        public void shareUrl(String shareWebUrl, String type, String dataIntro, String url3, String url4) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, url)) return;
            DomesticLog.flow("分享_shareUrl：" + shareWebUrl + "\n类型：" + type + "标题" + dataIntro + url3 + url4);

            ShareHelper.shareUrl(MyWebPage.this, shareWebUrl, type, dataIntro, url3, url4, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String shareWebUrl, String type, String dataIntro, String url3, String url4) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, url)) return;
            DomesticLog.infoTagged(logTag, "分享_shareUrlAdvertise：" + shareWebUrl + "\n类型：" + type + "标题_" + dataIntro + url3 + url4);
            ShareHelper.shareUrl(MyWebPage.this, shareWebUrl, type, dataIntro, url3, url4, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());

        }

        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            DomesticLog.info("toUserInfoPage:" + userId);
            MFGT.INSTANCE.gotoUserInfoActivity(MyWebPage.this, userId);
        }

        /**
         * Forwards the page's error code and message to any EventBus subscriber of
         * TLDCMsgSendDealErrorEvent.
         */
        @JavascriptInterface
        public void dealErrorHandler(int code, String msg) {
            EventBus.getDefault().post(new TLDCMsgSendDealErrorEvent(code, msg));
        }


        /**
         * Opens the link in an external app that can handle browsable ACTION_VIEW intents, and
         * only after the host check passes.
         */
        @JavascriptInterface
        public void DownloadLink(String downloadurl) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, url)) return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(downloadurl));
            startActivity(intent);
        }

        /**
         * Overload keyed by argument count. The profile opens only when sex differs from the
         * current user's cached sex; the call is logged either way.
         */
        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            if(sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebPage.this, userId);
            }
            DomesticLog.infoTagged("mywebpageinfo","数据:"+userId + "   " +userId);
        }

        @JavascriptInterface
        public void finishDialog() {

            EventBus.getDefault().post(new DismissDialogEvent());
        }

        /**
         * The arguments are reordered; usersId is a semicolon-separated list that becomes the
         * post's topic labels.
         */
        @JavascriptInterface
        public void dynamicSendData(String publishText, int privacy, String imageUrl, String usersId) {
            runOnUiThread(() -> sendDynamicData(usersId, publishText, privacy, imageUrl));
        }

        /**
         * The Base64 data is saved as an .xlsx file and then uploaded through uploadInviteFile.
         * The resulting address goes back to the page's acceptUrl function.
         */
        @JavascriptInterface
        public void toReportExcelFile(String fileData) {
            FileUtils.INSTANCE.saveBase64ToFile(fileData, ".xlsx", file -> uploadReportFile(file));
        }

        /**
         * An empty usersId gives a null topic list; otherwise XUtils.splitBySemicolon splits it.
         */
        private void sendDynamicData(String usersId, String publishText, int privacy,
                                     String imageUrl) {
            List<String> topic = TextUtils.isEmpty(usersId) ? null : XUtils.splitBySemicolon(usersId);
            DynamicSendData sendData = new DynamicSendData(publishText, privacy, imageUrl, topic);
            runOnUiThread(() -> dispatchDynamicSend(sendData));
        }

        /**
         * The JSON is parsed with Gson and the source is set to 1 before the dialog opens. Empty
         * or null input shows a toast, while malformed JSON is caught and does nothing.
         */
        @JavascriptInterface
        public void showAuctionRelation(String set) {
            DomesticLog.info("showAuctionRelation json:" + set);
            if (TextUtils.isEmpty(set)) {
                AppUtil.showToast("参数为空");
                return;
            }
            try {
                TLDCAuctionRelation result = new Gson().fromJson(set, TLDCAuctionRelation.class);
                if (result == null) {
                    AppUtil.showToast("参数为空");
                    return;
                }
                result.setSource(1);
                runOnUiThread(() -> showAuctionDialog(result));
            } catch (Exception e) {
            }
        }

        /**
         * The task info request's result goes to handleRewardResult, which opens
         * DailyRewardActivity only when the result is 1.
         */
        @JavascriptInterface
        public void applyRewardsPoints() {
            TaskInfoManager.requestTaskInfo((type) -> handleRewardResult(type));
        }

        /**
         * The JSON is parsed into TLDCVideoConfig and sent through the current AppCompat activity
         * from ActivityManager2. On success the server's message is posted as a toast and the
         * page's successSetUp function runs.
         */
        @JavascriptInterface
        public void setVisualConfig(String set) {
            DomesticLog.info("优质女神 H5 设置价格--" + set);
            if (TextUtils.isEmpty(set)) {
                AppUtil.showToast("参数为空");
                return;
            }
            TLDCVideoConfig result = new Gson().fromJson(set, TLDCVideoConfig.class);
            if (result == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            DomesticLog.info("收到的参数：info= " + set + "--最终结果= " + result);
            // Failures are passed to SettingUtil.dealWithError, with the code supplied for both of
            // its code arguments.
            ApiCalls.setVideoConfig2(ActivityManager2.getCurrentAppCompat(), result, new RequestCallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int num) {
                    super.onFail(msg, code, num);
                    SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
                    DomesticLog.info("设置价格失败--code= " + code + "--msg= " + msg);
                }

                @Override
                public void onSuccess(Object data, String msg, int code, int num) {
                    super.onSuccess(data, msg, code, num);
                    DomesticLog.info("设置价格成功--code= " + code + "--msg= " + msg);
                    ActivityManager2.mainHandler.post(() -> AppUtil.showToast(msg));
                    notifySetUpSuccess();
                }
            });
        }
    }

    /**
     * 分发动态发送数据
     *
     * @param sendData 动态发送数据
     */
    private void dispatchDynamicSend(DynamicSendData sendData) {
        // Each topic string is parsed with CommonUtil.parseLong, and results equal to 0 are
        // skipped. For example, "12" adds label 12. The post is published with the current user id
        // and an empty extra string list.
        List<Long> labels = new ArrayList<>();
        for (String topic : sendData.getTopic()) {
            long id = CommonUtil.parseLong(topic);
            if (id != 0) labels.add(id);
        }
        ApiCalls.publishDynamic(CacheData.INSTANCE.getMUserId(), sendData.getContent(), sendData.getImageUrl(), this,
                labels, sendData.getPrivacy(), "", 0, new ArrayList<>(), new RequestCallbackAdapter((code, msg) -> ToastUtil.show(msg)));
    }

    /**
     * On success the page's successRevoke function runs; failures go to SettingUtil.dealWithError.
     */
    private void requestResetAccount(long userId, String reason) {
        ApiCalls.applyAccountLogout(this, new TLDCResetAccountRequest(userId, reason), new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int num) {
                DomesticLog.infoTagged("申请注销失败--" + "code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int num) {
                if (null != webView) webView.loadUrl("javascript:successRevoke()");
            }
        });
    }

    /**
     * On success it logs out, clears the cached user id, age and saved nickname, and starts the
     * login screen with NEW_TASK and CLEAR_TASK flags.
     */
    private void resetAccount(long userId, String reason) {
        FindPresenter p = new FindPresenter();
        p.resetAccount(new TLDCResetAccountRequest(userId, reason), new RequestCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int currentPage, int totalPage) {
                AppUtil.showToast("账号注销成功");
                //退出登录并清除缓存
                LogoutHelper.logout(MyWebPage.this);
                // The cache is cleared after LogoutHelper.logout, so no later step can read the
                // old id.
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge("");
                SpCache.getInstance().putString("myNickName", "");
                final Intent intent = new Intent(MyWebPage.this, LoginActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtil.startLoginActivity(MyWebPage.this, intent, true, 7);
            }

            @Override
            public void onFail(String error, int code, int page) {
                SettingUtil.INSTANCE.dealWithError(code, 0, MyWebPage.this, "注销异常：" + error);
            }
        });
    }

    /**
     * The JSON array is read as List<String> through a Gson TypeToken; any exception is printed
     * and no preview opens.
     */
    private void openPhotoList(String photos, int position) {
        try {
            List<String> photoList = (List<String>) JsonUtils.INSTANCE.fromJson(photos, new TypeToken<List<String>>() {
            }.getType());
            CommonUtil.previewPhotos(photoList, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the group type and its uid string are passed to ChatActions.openFamilyChat.
     */
    private void openFamilyChat(int type, String userId, int level, String nickname, long userId2) {
        ChatActions.openFamilyChat(type, userId);
    }

    private void openLaunchPage(int type, String pageUrl, String count, int id, String text) {
        ChatActionHelper.launch(type, pageUrl, count, id, text, null, 0L, false);
    }

    /**
     * An already loaded panel is shown again as is. Otherwise the list is loaded with uid 0, so no
     * gift is preselected.
     */
    private void showGiftPanelInternal(String pageTag) {
        MyWebPage.this.pageTag = pageTag;
        if (giftPanel != null && giftPanel.isLoaded()) {
            giftPanel.show();
        } else {
            loadGiftList(0);
        }
    }

    /**
     * The panel is marked as not initialised, and the list is loaded again with the given id to
     * preselect.
     */
    private void showGiftPanelByIdInternal(String pageTag, long uid) {
        if (giftPanel != null) {
            giftPanel.setInit(false);
            MyWebPage.this.pageTag = pageTag;
            loadGiftList(uid);
        }
    }

    private void openWebPage(String webViewUrl, String type, boolean needTaken) {
        ChatActionHelper.launch(0, webViewUrl, "", 0, "", type, 0L, needTaken);
    }

    /**
     * The receiver id comes from pageTag; for example, a pageTag of "1024" sends gifts to 1024.
     * The list is requested with type 1 and the same tag.
     */
    private void loadGiftList(long uid) {
        long tid = CommonUtil.parseLong(pageTag);
        RefreshHandler.INSTANCE.loadGiftList(1, pageTag, (s, o, i, i2) -> onGiftListLoaded(tid, uid, s, o, i, i2));
    }

    /**
     * s is used only when it is a TLDCGiftWithTab. Page type 2, the receiver and the selection are
     * set before show, and this activity becomes the send listener.
     */
    private void onGiftListLoaded(long tid, long uid, Object s, String o, int i1, int code) {
        if (giftPanel == null) return;
        // Does nothing if the activity is finishing or the panel already reports loaded data, so
        // repeated callbacks do not reset it.
        if (!CommonUtil.isFinishing(this) && !giftPanel.isLoaded()) {
            if (s instanceof TLDCGiftWithTab) {
                TLDCGiftWithTab result = (TLDCGiftWithTab) s;
                giftPanel.setPageType(2);
                giftPanel.setGiftData(result);
                giftPanel.setReceiverId(tid);
                giftPanel.selectGift(null, uid);
                giftPanel.setOnGiftSendListener(MyWebPage.this);
                giftPanel.show();
            }
        }
    }

    /**
     * Closing the gift panel makes the page's successSetUp function run.
     */
    @Override
    public void onGiftPanelHide() {
        notifySetUpSuccess();
    }

    /**
     * The gift message is sent with the current pageTag. Failures are ignored.
     */
    @Override
    public void onGiftSendSuccess(TLDCGold goldData, TLDCGift giftData, int userId) {
        MessageSender.INSTANCE.sendGift(goldData, giftData, userId, pageTag, "", "", new MessageCallback() {
            @Override
            public void onSuccess(V2TIMMessage data) {
                // On success the animation plays, the message is posted on EventBus and the page's
                // sendGiftSuccess function runs; all three are skipped if the display view is
                // null.
                if (giftDisplayView != null) {
                    giftDisplayView.showGiftMessage(data);
                    EventBus.getDefault().post(data);
                    notifyGiftSendSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private Unit addFamilyGroup(List<Long> userids) {
        presenter.addGroupMembers(userids, "", null);
        return null;
    }

    private void handleH5Back(MyWebPage page) {
        page.handleBack();
    }

    private void handleReturnApp(MyWebPage page) {
        page.handleBack();
    }

    /**
     * A null file is ignored. The remote folder is client/export/invite/<userId>/; progress and
     * failure callbacks do nothing.
     */
    private void uploadInviteFile(File file) {
        if (file == null) return;
        long userId = CacheData.INSTANCE.getMUserId();
        String fileName = file.getName();
        String remotePath = "client/export/invite/" + userId + "/";
        UploadUtils.INSTANCE.upload(remotePath, fileName, file.getAbsolutePath(), 3, new UploadCallback() {
            @Override
            public void uploadSuccess(String imgUrl, int i) {
                // Example: userId 88 and returned name "a.xlsx" give the source domain followed by
                // "client/export/invite/88/88_a.xlsx".
                String fullImgUrl = DataUtil.getSourceDomain(getBaseContext()) + remotePath + userId + "_" + imgUrl;

                DomesticLog.errorTagged(logTag, "上传成功url：" + fullImgUrl);
                TaskExecutor.INSTANCE.runOnMain(() -> acceptUrl(fullImgUrl));
            }

            @Override
            public void uploadProgress(long j, long j2) {
            }

            @Override
            public void uploadFail(String s) {
            }

            // The address is placed inside single quotes in a call to the page's acceptUrl
            // function; the call is made on the main thread through TaskExecutor.
            private Unit acceptUrl(String fullImgUrl) {
                webView.loadUrl("javascript:acceptUrl('" + fullImgUrl + "')");
                return null;
            }
        }, this, userId);
    }

    /**
     * Adapter with a Unit return so it fits the FileUtils save callback.
     */
    private Unit uploadReportFile(File file) {
        uploadInviteFile(file);
        return null;
    }

    private void handleRewardResult(int result) {
        if (result == 1) {
            CommonUtil.startActivity(this, DailyRewardActivity.class, false);
        }
    }

    /**
     * Shows the auction relation dialog; its callback returns null and has no effect here.
     */
    private void showAuctionDialog(TLDCAuctionRelation result) {
        new BackCallback(MyWebPage.this, auctioneer -> null).show(result);
    }

    /**
     * Stops the pull-to-refresh indicator first, then asks the page to reload its list through
     * loadingList.
     */
    private Unit onRefreshAction() {
        refreshLayout.finishRefresh();
        notifyLoadingList();
        return null;
    }

    /**
     * Posted to the main handler so onPurchaseResult runs on the main thread, whatever thread
     * PayManager calls back on.
     */
    private void postPurchaseResult(int result) {
        ActivityManager2.mainHandler.post(() -> onPurchaseResult(result));
    }

    /**
     * Chat page events from EventBus go straight to RefreshHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatPageEvent(TLCFChatPageEventRsp tlcfChatPageEventRsp) {
        RefreshHandler.INSTANCE.handleChatPageEvent(tlcfChatPageEventRsp);
    }

    /**
     * Callback from FamilyPresenter; the ids are passed to RefreshHandler with type 72 and an
     * empty tag.
     */
    @Override
    public void onUserIdsLoaded(List<Long> userIds) {
        RefreshHandler.INSTANCE.dispatchUserIds(72, "", userIds);
    }

    /**
     * Waits 500 ms before finishing the refresh indicator and asking the page for new data.
     */
    private void onSmartRefresh(RefreshLayout refreshController) {
        TaskExecutor.INSTANCE.runDelayed(500L, this::onRefreshAction);
    }

    /**
     * Only result 1 counts as success and calls the page's paySuccess function. Payment failures
     * reach the page through PayFailEvent instead.
     */
    private void onPurchaseResult(int result) {
        if (result == 1) {
            notifyPaySuccessOnUi();
            //购买成功后刷新页面数据
            DomesticLog.infoTagged(logTag, "购买成功后刷新页面数据---22" + url);
        }
    }

    /**
     * On success it shows a toast and closes the page; failures go to SettingUtil.dealWithError.
     */
    private void revokeLogout(long userId) {
        ApiCalls.recallLogout(this, new TLDCTest(userId), new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int num) {
                DomesticLog.infoTagged("撤回注销失败--" + "code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int num) {
                AppUtil.showToast("已撤销成功");
                finish();
            }
        });
    }

    /**
     * The callback receives the purchase result, which postPurchaseResult posts to the main
     * thread.
     */
    private void openPayPage(int goodsType, int payType) {
        // 使用 PayManager 执行购买流程
        PayManager.pay(this, goodsType, payType, this::postPurchaseResult);
    }

    /**
     * Started for a result with request code 10001, so its return triggers successSetUp in
     * onActivityResult.
     */
    private void openFateAngelSet() {
        Intent intent = new Intent(this, FateAngelSetActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Static because it needs no activity instance; ActivityUtils starts StoryLoveEditActivity
     * with the user id, story id and action in a Bundle.
     */
    private static void openStoryEdit(long type, long tid, int action) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", type);
        bundle.putLong("key_story_id", tid);
        bundle.putInt("key_type", action);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, StoryLoveEditActivity.class);
    }

    /**
     * Public entry point that can be called from any thread; the page's paySuccess function runs
     * on the UI thread.
     */
    public void notifyPaySuccessOnUi() {
        runOnUiThread(this::notifyPaySuccess);
    }

    //充值成功 通知页面刷新数据
    private void notifyPaySuccess() {
        // Each notify method below runs one page function through a "javascript:" URL and does
        // nothing while webView is null.
        if (null != webView) webView.loadUrl("javascript:paySuccess()");
    }

    /**
     * Runs the page's payFail function after a PayFailEvent.
     */
    private void notifyPayFail() {
        if (null != webView) webView.loadUrl("javascript:payFail()");
    }

    private void notifyLoadingList() {
        if (null != webView) webView.loadUrl("javascript:loadingList()");
    }

    private void notifyGiftSendSuccess() {
        if (null != webView) webView.loadUrl("javascript:sendGiftSuccess()");
    }

    /**
     * Runs the page's successSetUp function after a settings or gift panel flow ends.
     */
    private void notifySetUpSuccess() {
        if (null != webView) webView.loadUrl("javascript:successSetUp()");
    }

    /**
     * The tab number is written directly into the script call; for example, 2 gives
     * changePageTab(2).
     */
    private void changePageTab2(int tab) {
        if (webView != null)
            webView.loadUrl("javascript:changePageTab(" + tab + ")");
    }
}

/*
 * Hosts the income web page in a WebView created in code. The WebView sits under an inflated top
 * bar inside a vertical LinearLayout, added over the activity's layout. initData builds and wraps
 * the view, lets WebViewHelper configure it, installs the page and chrome clients and the
 * "android" bridge, then loads the income URL while the loading dialog shows. The goingBack and
 * toVerifyPage flags are shared state: back() sets goingBack so a blank-title page closes the
 * activity, and bridge calls set toVerifyPage so onResume asks the page to reload itself. EventBus
 * handlers call page JavaScript when WeChat auth events arrive.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import app.jallalix.VerifyNavigator;
import app.jallalix.WxApiManager;

import com.bdxunyou.yikuo.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest;
import com.jaltavel.baselibrary.callback.RequestCallback;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.ThreadMode;

import dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;

import app.config2.CommonUtil;
import app.config2.AppConfig2;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import events.VideoManager;
import events.WxAuthRefreshEvent;

import tm.WebViewHelper;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * Fields below are read and written both by lifecycle and WebView callbacks on the main thread and
 * by bridge methods that page script calls.
 */
public class MyInComeActivity extends BaseActivity {

    private WebView webView;
    private TextView titleView;
    /**
     * Set only by back() just before webView.goBack(); onReceivedTitle reads it to finish the
     * activity when going back lands on about:blank. initData resets it to false.
     */
    private boolean goingBack = false;
    /**
     * Set by certerVideo, jumpToVerifyInAppPage and setToVerifyPage; onResume consumes it once and
     * clears it after calling refreshload().
     */
    private boolean toVerifyPage = false;

    /**
     * Static, so the 50dp conversion runs once per process and later instances reuse it; 0 means
     * it has not been computed yet.
     */
    private static int titleBarHeight;
    /**
     * Holds the AppUtil.getWebUrl form of the income URL, which jswxpay reloads after its event.
     */
    private String webUrl;

    @Override
    protected int attachLayoutRes() {
        // This layout is only a base; the visible content is added later through addContentView in
        // wrapWithTopBar.
        return R.layout.bdxunyou_activity_nothing_layout;
    }

    @Override
    public void initView() {
    }

    /**
     * 包装顶部栏和主视图
     */
    private void wrapWithTopBar(WebView webView) {
        //顶部栏预留空间
        LinearLayout parent = new LinearLayout(this);
        parent.setOrientation(LinearLayout.VERTICAL);
        // Full-screen params for the wrapper handed to addContentView.
        LinearLayout.LayoutParams activityParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //顶部栏
        View topView = View.inflate(this, R.layout.bdxunyou_view_top_layout, null);
        if (titleBarHeight == 0) titleBarHeight = CommonUtil.dp2px(50.0F);
        // The right-side reward button shows only when the cached reward URL is neither null nor
        // empty; otherwise the whole right container is hidden.
        if (CacheData.INSTANCE.getRewardUrl() != null && !CacheData.INSTANCE.getRewardUrl().equals("")) {
            topView.findViewById(R.id.topViewRight).setVisibility(View.VISIBLE);
            TextView textView = topView.findViewById(R.id.topViewBackRightText);
            textView.setVisibility(View.VISIBLE);
            textView.setText("奖励明细");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reward URL is read again at click time, so a change in CacheData after
                    // the bar was built is picked up.
                    AppUtil.jumpToMyWebPageUserId(MyInComeActivity.this, CacheData.INSTANCE.getRewardUrl(), "", false);
                }
            });
        } else {
            topView.findViewById(R.id.topViewRight).setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fixed bar height replaces the WRAP_CONTENT given to the constructor above.
        lp.height = titleBarHeight;
        topView.setLayoutParams(lp);
        titleView = topView.findViewById(R.id.topViewTitle);
        // The initial title comes from the launching intent's myWebTitle extra; onReceivedTitle
        // may later replace it with the page's own title.
        String title = getIntent().getStringExtra("myWebTitle");
        titleView.setText(title);
        parent.addView(topView);
        // With MATCH_PARENT height as the second child of the vertical parent, the WebView takes
        // the space left below the bar.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(webView);
        topView.findViewById(R.id.topViewBack).setOnClickListener(this::onTopBackClick);
        // addContentView adds the wrapper on top of the views from attachLayoutRes instead of
        // replacing them.
        addContentView(parent, activityParam);
    }

    /**
     * 顶部栏返回点击
     */
    private void onTopBackClick(View view) {
        // The top-bar arrow uses the same logic as the system back key.
        back();
    }

    /**
     * 重新打开收益页面
     */
    private void jumpToMinePage() {
        DomesticLog.info("跳转我的页面 jumpToMinePage ");
        // Reopens this same activity class through CommonUtil.startActivity with its flag set to
        // true.
        CommonUtil.startActivity(this, MyInComeActivity.class, true);
    }

    /**
     * 回退
     */
    private void back() {
        // WebView history comes first: if there is a page to go back to, goingBack is marked and
        // the WebView steps back. Otherwise, or when webView is null, the activity finishes.
        if (webView != null && webView.canGoBack()) {
            goingBack = true;
            webView.goBack();
        } else {
            DomesticLog.info("我的收益-finish");
            finish();
        }
    }

    @Override
    public void start() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        DomesticLog.info("我的收益--initData");
        goingBack = false;
        // Sets the cached WeChat login flag to 1 before the page loads; wechatAuthor sets the same
        // value before each auth request.
        CacheData.INSTANCE.setWxlogin(1);
        String url = AppConfig2.INSTANCE.getIncomeUrl();
        // If building the WebView with the activity context throws Resources.NotFoundException, it
        // is built again from a context with an empty Configuration.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DomesticLog.info("myIncome WB 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        // Wrapping first assigns titleView, so onReceivedTitle can update it. Setup, clients and
        // bridge are all installed before loadUrl, so the first load's callbacks reach them.
        wrapWithTopBar(webView);
        WebViewHelper.getInstance().setup(webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        // Page script reaches IncomeJsBridge as the global object named android.
        webView.addJavascriptInterface(new IncomeJsBridge(), "android");
        // The dialog is closed by onPageFinished, onReceivedError, onReceivedSslError or progress
        // reaching 100, whichever comes first.
        LoadingDialog.getInstance().show(this);
        webUrl = url;
        webUrl = AppUtil.getWebUrl(url);
        webView.loadUrl(url);
    }

    /**
     * 设置 WebViewClient
     */
    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            /**
             * 页面完成加载时回调
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            /**
             * 页面开始加载时回调
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DomesticLog.info("收益页面：onPageStarted：" + url);
                // Every navigation shows the dialog again, including loads started by
                // shouldOverrideUrlLoading or goBack.
                LoadingDialog.getInstance().show(MyInComeActivity.this);
            }

            /**
             * 网络加载异常
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The defaults 0 and null keep the log line valid when the error or its
                // description is missing.
                int errorCode = 0;
                String msg = null;
                if (error != null) {
                    errorCode = error.getErrorCode();
                    if (error.getDescription() != null)
                        msg = error.getDescription().toString();
                }
                DomesticLog.info("收益页面 onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);
                LoadingDialog.getInstance().dismiss();
            }

            /**
             * 加载 SSL 错误
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The request is cancelled for every SSL error, so that load does not go on; only
                // logging and closing the dialog follow.
                handler.cancel();
                int errorCode = 0;
                String msg = "";
                if (error != null) {
                    errorCode = error.getPrimaryError();
                    msg = error.toString();
                }
                DomesticLog.info("收益页面 onReceivedSslError 网络加载异常:" + errorCode + " msg:" + msg);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // didCrash and rendererPriorityAtExit exist only from API 26, so older devices
                // skip the detailed log.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                    } else {
                        // 内存不足导致的终止
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                // 渲染进程已不可用，销毁该 WebView 并关闭页面
                WebViewHelper.getInstance().discard(view);
                finish();
                // Returning true tells WebView the loss was handled, so the app process is not
                // killed. The dead view must not be used again, hence discard and finish.
                return true;
            }

            /**
             * 拦截 URL 加载
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                DomesticLog.info("收益页面：shouldOverrideUrlLoading：" + url);
                // A null URL gets default handling. Any other URL, whatever its scheme, is loaded
                // inside this same WebView, and true reports it as handled.
                if (url == null) return false;
                webView.loadUrl(url);
                return true;
            }
        });
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * 网页加载进度变化
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("收益页面 网页加载进度：" + newProgress + "%");
                // Progress 100 is one more point at which the dialog closes, besides
                // onPageFinished.
                if (newProgress == 100)
                    LoadingDialog.getInstance().dismiss();
            }

            /**
             * 标题收到时回调
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only short titles replace the bar text: not empty, without "http", under 15
                // characters, so a raw URL used as a title is ignored. For example "about:blank"
                // (11 characters) passes; during a back navigation it finishes the activity
                // instead of being shown.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    if (goingBack && "about:blank".equals(title)) {
                        finish();
                        return;
                    }
                    if (titleView != null) titleView.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    /**
     * MAIN thread mode keeps these WebView calls on the main thread. The page's
     * refreshWXAuthInfoApi runs first, then webUrl is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay(VideoManager xx) {
        Log.e("ZyDomestic_", "ZyDomestic_WxBaseActivity_微信授权刷新");
        webView.loadUrl("javascript:refreshWXAuthInfoApi()");
        webView.loadUrl(webUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay2(WxAuthRefreshEvent xx) {
        DomesticLog.info("xxx_1");
        // Unlike jswxpay, this handler only calls the page function and does not reload the page.
        webView.loadUrl("javascript:refreshWXAuthInfoApi()");
    }

    /**
     * 系统返回键
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null if initData never ran, so destroy is skipped in that case.
        if (webView != null)
            webView.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从认证页面返回后刷新页面
        if (toVerifyPage && webView != null) {
            DomesticLog.infoTagged("我的收益-onResume--刷新页面--", "isToVerifyPage= " + toVerifyPage);
            webView.loadUrl("javascript:refreshload()");
            toVerifyPage = false;
        }
    }

    /**
     * Page script calls these methods on the WebView's JavaScript thread, not the main thread.
     * They log, start screens, set toVerifyPage or send a request.
     */
    public class IncomeJsBridge {

        /**
         * 去绑定手机
         */
        @JavascriptInterface
        public void bindPhone() {
            DomesticLog.info("bindPhone");
            if (CacheData.INSTANCE.getVerifyType() == 1)
                VerifyNavigator.navigateWithExtras(MyInComeActivity.this, 1, true, false, "VerifyCentreActivity");
            else
                VerifyNavigator.navigateWithExtras(MyInComeActivity.this, 1, true, false, "VerifyCentreActivity");
        }

        /**
         * 去认证页面录制视频
         */
        @JavascriptInterface
        public void certerVideo() {
            DomesticLog.info("certerVideo");
            // The flag is set before the verification screen opens, so onResume refreshes the page
            // on return.
            toVerifyPage = true;
            CommonUtil.startActivity(MyInComeActivity.this, VerifyCentreActivity.class, true);
        }

        /**
         * 重新打开收益页面
         */
        @JavascriptInterface
        public void jumpToMineInfoPage() {
            DomesticLog.info("重新加载收益页面 jumpToMyIncomePage ");
            // Uses the static helper to reach the outer activity's private jumpToMinePage.
            callJumpToMinePage(MyInComeActivity.this);
        }

        /**
         * 跳转到真人认证页面
         */
        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            DomesticLog.info("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            VerifyNavigator.navigateWithExtras(MyInComeActivity.this, 15, false, false, "MyInComeActivity");
        }

        /**
         * 跳转到我要认证页面
         */
        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            DomesticLog.info("跳转我要认证页面 jumpToVerifyInAppPage");
            toVerifyPage = true;
            CommonUtil.startActivity(MyInComeActivity.this, VerifyCentreActivity.class, true);
        }

        /**
         * 跳转到用户信息页面
         *
         * @param userId 用户ID
         */
        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            DomesticLog.info("toUserInfoPage:" + userId);
            MFGT.INSTANCE.gotoUserInfoActivity(MyInComeActivity.this, userId);
        }

        /**
         * 授权微信
         */
        @JavascriptInterface
        public void wechatAuthor() {
            DomesticLog.info("wechatAuthor");
            // Stops with a toast when WeChat is not installed, and sends no request.
            if (!WxApiManager.isWxInstalled(MyInComeActivity.this)) {
                ToastUtil.show("您还未安装微信客户端！");
                return;
            }
            CacheData.INSTANCE.setWxlogin(1);
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for user-info authorization; WeChat returns the state
            // string unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            WxApiManager.sendRequest(MyInComeActivity.this, req);
        }

        /**
         * 微信提现
         *
         * @param goodsId 商品ID
         */
        @JavascriptInterface
        public void wechatCash(int goodsId) {
            DomesticLog.info("weChatCash goodsId:" + goodsId);
            // The request is built from the cached user id and the goodsId from the page. The
            // presenter runs it, and both outcomes only show a toast.
            TLDCRecommendListRequest request = new TLDCRecommendListRequest(CacheData.INSTANCE.getMUserId(), goodsId);
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.fetchRecommendList(MyInComeActivity.this, request, new RequestCallback() {
                @Override
                public void onFail(String error, int code, int isRequestSuc) {
                    DomesticLog.info("weChatCash fail");
                    AppUtil.showToast(error);
                }

                @Override
                public void onSuccess(Object result, String msg, int code, int activeType) {
                    DomesticLog.info("weChatCash onSuccess");
                    AppUtil.showToast(msg);
                }
            });
        }

        @JavascriptInterface
        public void title(String title) {
            // Only logs; the bar title is set by onReceivedTitle instead.
            DomesticLog.info("title:" + title);
        }
    }

    /**
     * 调用重新打开收益页面方法
     */
    static void callJumpToMinePage(MyInComeActivity activity) {
        activity.jumpToMinePage();
    }

    /**
     * 获取回退状态
     */
    static boolean isGoingBack(MyInComeActivity activity) {
        // These static helpers expose private members of an instance to callers in this package.
        return activity.goingBack;
    }

    /**
     * 获取标题视图
     */
    static TextView getTitleView(MyInComeActivity activity) {
        return activity.titleView;
    }

    /**
     * 设置跳转认证页面状态
     */
    static void setToVerifyPage(MyInComeActivity activity, boolean toVerifyPage) {
        // Setting this to true makes the next onResume call refreshload() on the page.
        activity.toVerifyPage = toVerifyPage;
    }
}

/*
 * Shows a web page in a transparent, undimmed, bottom-gravity window over the previous screen,
 * using the WebView from the transparent layout. onCreate sets the layout, notifies PayManager and
 * makes the window transparent; initView then installs the "android" bridge and loads the intent's
 * myWebUrl. pageUrl tracks the page being loaded, so several bridge methods act only while it
 * shares webUrl's host. Purchases go through PayManager, whose callback posts to the main handler
 * to reload webUrl on status 1. back() walks WebView history first, then either routes a splash
 * launch to Home or Login or finishes.
 */
package zyxd.ycm.live.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.jallalix.TaskInfoManager;
import app.jallalix.VerifyNavigator;
import app.jallalix.PayManager;

import com.bdxunyou.yikuo.R;

import tm.ShareHelper;

import app.config2.CommonUtil;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import tm.WebViewHelper;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class MyWebPageTransparent extends BasePage {

    private WebView webView;
    private boolean goingBack = false;
    /**
     * Empty unless the intent had a non-empty splashAdvertise extra; back() matches "Home" and
     * "Login", and any other non-empty value logs and returns without finishing.
     */
    private String splashAdvertise = "";
    private final String logTag = "通用透明背景 WebView：";
    private String webUrl = "";
    /**
     * Volatile because onPageStarted writes it on the main thread while bridge methods read it on
     * the JavaScript thread.
     */
    private volatile String pageUrl = ""; //当前加载页面的url

    /**
     * 支付成功刷新
     */
    private void refreshAfterPurchase(int status) {
        // Only status 1 reloads. History is cleared first, so back() cannot return to the page as
        // it was before the purchase.
        if (status == 1 && webView != null) {
            DomesticLog.infoTagged(logTag, "购买成功后刷新页面数据---22" + webUrl);
            webView.clearHistory();
            webView.loadUrl(webUrl);
        }
    }

    /**
     * 支付请求
     */
    private void requestPayment(int goodsId, int payType) {
        // postRefresh is the callback; it moves refreshAfterPurchase onto the main thread, where
        // WebView calls must run.
        PayManager.pay(this, goodsId, payType, this::postRefresh);
    }

    @SuppressLint("ResourceType")
    private void setupTransparentWindow() {
        Window window = getWindow();
        // The transparent status bar and background, with dim set to 0, let the screen underneath
        // show through.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        window.setDimAmount(0);
        window.setAttributes(params);
        // Removing the decor view's padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * 回退
     */
    private void back() {
        if (webView != null && webView.canGoBack()) {
            goingBack = true;
            webView.goBack();
            return;
        }
        // Splash launches go to a named screen instead of finishing: "Home" starts MainActivity,
        // "Login" opens the login screen with the arguments null, true and 8.
        if (!TextUtils.isEmpty(splashAdvertise)) {
            switch (splashAdvertise) {
                case "Home":
                    CommonUtil.startActivity(this, MainActivity.class, true);
                    break;
                case "Login":
                    AppUtil.startLoginActivity(this, null, true, 8);
                    break;
            }
            DomesticLog.infoTagged(logTag, "闪屏回到指定页面");
            return;
        }
        DomesticLog.infoTagged(logTag, "-finish");
        finish();
    }

    public void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            splashAdvertise = getIntent().getStringExtra("splashAdvertise");
        }
        goingBack = false;
        // If looking up the view throws Resources.NotFoundException, a WebView is built from a
        // context with an empty Configuration.
        try {
            webView = findViewById(R.id.web_view);
        } catch (Resources.NotFoundException e) {
            DomesticLog.info("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        if (webView != null) {
            // A transparent color, zero background alpha and the software layer type keep the page
            // see-through over the previous screen.
            webView.setBackgroundColor(getColor(R.color.transparent));
            if (webView.getBackground() != null) {
                DomesticLog.info(logTag + "防诈--设置背景透明");
                webView.getBackground().setAlpha(0);
            }
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setupWebViewClient(webView);
        webView.addJavascriptInterface(new TransparentJsBridge(), "android");
        webUrl = getIntent().getStringExtra("myWebUrl");
        webUrl = AppUtil.getWebUrl(webUrl);
        // pageUrl starts equal to webUrl, so same-host checks pass until onPageStarted reports
        // another URL.
        pageUrl = webUrl;
        DomesticLog.flow("加载的url链接:" + webUrl);
        webView.loadUrl(webUrl);
    }

    /**
     * 系统返回键
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView finds the WebView by id; the
        // window is made transparent before the first load.
        setContentView(R.layout.bdxunyou_activity_transparent_layout);
        PayManager.onPageCreate();
        setupTransparentWindow();
        initView();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView)
            webView.destroy();
        // PayManager's create, resume and destroy hooks bracket this page's lifecycle.
        PayManager.onPageDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.onPageResume();
    }

    /**
     * Page script calls these methods on the WebView's JavaScript thread. DownloadLink, shareUrl,
     * shareUrlAdvertise and toPayDailyGiftPack first require the current page's host to match
     * webUrl's host, and do nothing otherwise.
     */
    public class TransparentJsBridge {

        @JavascriptInterface
        public void DownloadLink(String url) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            // Hands the URL to an outside app through ACTION_VIEW with the BROWSABLE category,
            // rather than loading it in this WebView.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeTestTo() {
            DomesticLog.info(logTag + "防诈--关闭防诈小测试");
            finish();
        }

        @JavascriptInterface
        public void gotItTo() {
            DomesticLog.info(logTag + "防诈--知道了刷新个人主页数据");
            // closeTestTo and gotItTo both just close the page after logging.
            finish();
        }

        @JavascriptInterface
        public void jumpToLoginPage() {
            DomesticLog.info("跳转登录注册页 jumpToLoginPage");
            VerifyNavigator.navigateByVerifyStatus(MyWebPageTransparent.this, 9, true);
        }

        /**
         * 分享图片
         *
         * @param imgUrl :分享 imgUrl
         * @param msg    :分享类型
         */
        @JavascriptInterface
        public void shareImgBase64(String imgUrl, String msg) {
            DomesticLog.infoTagged(logTag, "分享_shareImgBase64：" + imgUrl + "\n类型：" + msg);
            ShareHelper.shareImageBase64(MyWebPageTransparent.this, msg, imgUrl);
        }

        /**
         * 分享链接
         *
         * @param url    :分享的连接
         * @param msg    :分享类型
         * @param title  ：标题
         * @param time   ：标题补充内容
         * @param select ：标题补充内容
         */
        @JavascriptInterface
        public void shareUrl(String url, String msg, String title, String time, String select) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            DomesticLog.flow("分享_shareUrl：" + url + "\n类型：" + msg + "标题" + title + time + select);
            ShareHelper.shareUrl(MyWebPageTransparent.this, url, msg, title, time, select, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        /**
         * 分享广告链接
         *
         * @param url    :分享的连接
         * @param msg    :分享类型
         * @param title  ：标题
         * @param time   ：标题补充内容
         * @param select ：标题补充内容
         */
        @JavascriptInterface
        public void shareUrlAdvertise(String url, String msg, String title, String time, String select) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            DomesticLog.infoTagged(logTag, "分享_shareUrlAdvertise：" + url + "\n类型：" + msg + "标题_" + title + time + select);
            ShareHelper.shareUrl(MyWebPageTransparent.this, url, msg, title, time, select, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        /**
         * 支付每日礼包
         */
        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsId, int payType) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            DomesticLog.info("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            requestPayment(goodsId, payType);
        }

        /**
         * 跳转到用户信息页面
         *
         * @param userId  用户ID
         * @param userSex 用户性别
         */
        @JavascriptInterface
        public void toUserInfoPage(int userId, int userSex) {
            // The profile opens only when the given sex differs from the cached user's sex;
            // otherwise the call only logs.
            if (userSex != CacheData.INSTANCE.getMSex())
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebPageTransparent.this, userId);
            DomesticLog.infoTagged("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        private void showDailyReward(int goldNum) {
            // TaskInfoManager passes a value back; only 1 opens DailyRewardActivity, and any other
            // value does nothing.
            if (goldNum == 1)
                CommonUtil.startActivity(MyWebPageTransparent.this, DailyRewardActivity.class, false);
        }

        /**
         * 领取奖励积分
         */
        @JavascriptInterface
        public void applyRewardsPoints() {
            // showDailyReward is passed as the callback, so the reward screen depends on the
            // task-info result.
            TaskInfoManager.requestTaskInfo(this::showDailyReward);
        }
    }

    static String getLogTag(MyWebPageTransparent page) {
        return page.logTag;
    }

    /**
     * Lets code in this package start a payment through the private requestPayment.
     */
    static void requestPaymentFromBridge(MyWebPageTransparent page, int goodsId, int payType) {
        page.requestPayment(goodsId, payType);
    }

    private void postRefresh(int status) {
        // The refresh is posted, so the WebView work runs on the main looper whatever thread
        // PayManager calls back on.
        ActivityManager2.mainHandler.post(() -> this.refreshAfterPurchase(status));
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                    } else {
                        // 内存不足导致的终止
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                // Clearing the field first makes back() see a null webView. It then skips history
                // and goes to splash routing or finish.
                if (view == MyWebPageTransparent.this.webView) MyWebPageTransparent.this.webView = null;
                WebViewHelper.getInstance().discard(view);
                // Returning true below keeps the app process alive after the renderer is lost.
                back();
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each new page so the bridge's same-host checks compare the page now
                // loading, not the first URL.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // The default returns false, so the WebView loads links itself and onPageStarted
                // updates pageUrl.
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
    }
}

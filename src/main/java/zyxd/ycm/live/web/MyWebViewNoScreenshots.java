/*
 * Loads the page from the intent extra "myWebUrl" in a WebView under a title bar titled from
 * "myWebTitle", and exposes a JavaScript bridge named "android". onCreate applies
 * AppUtil.forbidVideoPage, and PayManager is notified on create, resume and destroy. pageUrl
 * follows the latest page start, and shareUrl and toPayDailyGiftPack act only when its host
 * matches the intent url's host. A payment result returns through reloadOnMainThread, which
 * reloads the intent url when the result is 1. setVisualConfig parses page JSON into
 * TLDCVideoConfig, sends it with ApiCalls.setVideoConfig2 and, on success, calls the page's
 * successSetUp function.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import app.jallalix.PayManager;
import app.jallalix.TaskInfoManager;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialog;

import tm.ShareHelper;
import tm.WebViewHelper;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

public class MyWebViewNoScreenshots extends BaseActivity {

    private TextView mTitleView;
    private WebView mWebView;
    /**
     * Volatile because it is written on the UI thread (initView, onPageStarted) but read from
     * JavascriptInterface methods, which WebView calls on a separate thread.
     */
    private volatile String pageUrl = ""; //当前加载页面的url

    // height of the title bar
    private int titleHeight;

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_nothing_layout;
    }

    /**
     * inflate title layout and add webView
     */
    private void setupContentView(WebView webView) {
        // A new container is created on each call, so this should run once per activity; it is
        // added through addContentView over the layout from attachLayoutRes.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflate and configure title bar
        View topView = View.inflate(this, R.layout.bdxunyou_view_top_layout, null);
        if (titleHeight == 0) {
            titleHeight = CommonUtil.dp2px(50.0F);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = titleHeight;
        topView.setLayoutParams(params);

        mTitleView = topView.findViewById(R.id.topViewTitle);
        String title = getIntent().getStringExtra("myWebTitle"); // Retrieve title from intent
        mTitleView.setText(title);

        RelativeLayout mLeftLayout = topView.findViewById(R.id.topViewBack);
        linearLayout.addView(topView);

        // Add web content view
        linearLayout.addView(webView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mLeftLayout.setOnClickListener(this::onBackClick);

        addContentView(linearLayout, layoutParams);
    }

    @Override
    public void initView() {
        // On Resources.NotFoundException, the WebView is built again on a context created from an
        // empty Configuration.
        try {
            mWebView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DomesticLog.info("MyWebPage 异常：" + e);
            mWebView = new WebView(createConfigurationContext(new Configuration()));
        }
        setupContentView(mWebView);

        WebViewHelper.getInstance().applySettings(mWebView);

        setupWebViewClient(mWebView);
        setupChromeClient(mWebView);

        // Registered before loadUrl so that the first page can already call window.android
        // methods.
        mWebView.addJavascriptInterface(new WebJsInterface(), "android");

        String url = getIntent().getStringExtra("myWebUrl");
        url = AppUtil.getWebUrl(url);

        DomesticLog.info("加载的url链接:" + url);
        // Seeded before loading so the bridge host checks have a value before the first
        // onPageStarted replaces it.
        pageUrl = url;
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {
    }

    private void back() {
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which in turn drives initView through BaseActivity.
        AppUtil.forbidVideoPage(this);
        PayManager.onActivityCreated();
    }

    @Override
    public void onBackPressed() {
        // back() repeats the canGoBack check, so from here it only calls goBack; closing is left
        // to super.onBackPressed.
        if (null != mWebView && mWebView.canGoBack()) {
            back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebView webView = mWebView;
        if (null != webView) {
            webView.destroy();
        }
        // PayManager is told about destruction after the WebView is destroyed, mirroring the
        // onCreate and onResume notifications.
        PayManager.onActivityDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.onActivityResumed();
    }

    /**
     * inner class used for webView js interface,
     * allows you to use a value from js, or allows you to pass a value from java to js
     */
    public class WebJsInterface {

        @JavascriptInterface
        public void shareUrl(String title, String desc, String curtPics, String dtUrl, String liveSource) {
            // Compares the host of the page now shown with the host of the intent url; on a
            // mismatch the call returns silently, so pages reached on other hosts cannot trigger
            // sharing.
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, getIntent().getStringExtra("myWebUrl"))) return;
            DomesticLog.info("分享_shareUrl_不能截屏_：" + title + "\n类型：" + desc + "标题" + curtPics + dtUrl + liveSource);
            ShareHelper.shareUrl(MyWebViewNoScreenshots.this, title, desc, curtPics, dtUrl, liveSource, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareImgBase64(String title, String desc) {
            DomesticLog.info("分享_shareImgBase64：" + title + "\n类型：" + desc);
            // Passes desc before title to ShareHelper.shareImageBase64.
            ShareHelper.shareImageBase64(MyWebViewNoScreenshots.this, desc, title);
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            // only open profiles of the opposite sex
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebViewNoScreenshots.this, userId);
            }
            Log.e("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        /**
         * Requests the task info and opens the daily reward page when it allows it
         */
        @JavascriptInterface
        public void applyRewardsPoints() {
            // The task info result arrives in openDailyRewardPage as an int status.
            TaskInfoManager.requestTaskInfo(this::openDailyRewardPage);
        }

        /*
           if status in daily task reward is 1, open page
        */
        private void openDailyRewardPage(int status) {
            // Only status 1 opens the page; any other value does nothing.
            if (status == 1) {
                // open the daily reward page
                CommonUtil.openActivity(MyWebViewNoScreenshots.this, DailyRewardActivity.class, false);
            }
        }

        /**
         * starts the payment of a goods item from the page
         */
        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsType, int orderType) {
            // Same host check as shareUrl: payment starts only while the shown page is on the
            // intent url's host.
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, getIntent().getStringExtra("myWebUrl"))) return;
            DomesticLog.info("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsType + "--支付类型--" + orderType);
            launchPayment(goodsType, orderType);
        }

        @JavascriptInterface
        public void setVisualConfig(String setvideo) {
            DomesticLog.flow("优质女神 H5 设置价格--" + setvideo);
            // Empty or null input stops here with a toast; Gson is not called.
            if (TextUtils.isEmpty(setvideo)) {
                AppUtil.showToast("参数为空");
                return;
            }
            Gson gson = new Gson();
            TLDCVideoConfig tldcVideoConfig = gson.fromJson(setvideo, TLDCVideoConfig.class);
            // Catches input that Gson maps to null, such as the JSON literal null; on the other
            // hand, malformed JSON makes fromJson throw.
            if (tldcVideoConfig == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            DomesticLog.flow("收到的参数：info= " + setvideo + "--最终结果= " + tldcVideoConfig);
            // The request runs against whichever AppCompat activity ActivityManager2 reports as
            // current, not necessarily this one.
            ApiCalls.setVideoConfig2(ActivityManager2.getCurrentAppCompat(), tldcVideoConfig, new RequestCallbackAdapter() {
                @Override
                public void onSuccess(Object obj, String msg, int code, int seqId) {
                    super.onSuccess(obj, msg, code, seqId);
                    DomesticLog.flow("设置价格成功--code= " + code + "--msg= " + msg);
                    // The toast is posted to the main handler; afterwards successSetUp is run in
                    // the loaded page to let it update.
                    ActivityManager2.mainHandler.post(() -> showMessage(msg));
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:successSetUp()");
                    }
                }

                @Override
                public void onFail(String msg, int code, int seqId) {
                    super.onFail(msg, code, seqId);
                    // The same code is passed as both of dealWithError's first two arguments.
                    SettingUtil.INSTANCE.dealWithError(code, code, MyWebViewNoScreenshots.this, msg);
                    DomesticLog.flow("设置价格失败--code= " + code + "--msg= " + msg);
                }

                private static void showMessage(String msg) {
                    AppUtil.showToast(msg);
                }
            });
        }
    }

    @Override
    public void start() {
    }

    /**
     * Back button click listener
     */
    private void onBackClick(View v) {
        back();
    }

    private void launchPayment(int type, int payType) {
        // The payment result is handed to reloadOnMainThread as an int.
        PayManager.pay(this, type, payType, this::reloadOnMainThread);
    }

    /*
    Posts the payment result to the main thread
    */
    private void reloadOnMainThread(int intResult) {
        // Defers the reload to the main handler, since WebView methods must run on the UI thread.
        ActivityManager2.mainHandler.post(() -> reloadAfterPurchase(intResult));
    }

    /*
      refresh webview data after successful payment
     */
    private void reloadAfterPurchase(int intResult) {
        // Only result 1 reloads. It loads the raw "myWebUrl" extra, without the AppUtil.getWebUrl
        // rewrite used in initView, after clearing the back history.
        if (intResult == 1 && mWebView != null) {
            DomesticLog.info("购买成功后刷新页面数据---22");
            mWebView.clearHistory();
            mWebView.loadUrl(getIntent().getStringExtra("myWebUrl"));
        }
    }

    /*
    Sets custom webChromeClient that logs the loading progress and sets the webview title
    */
    private void setupChromeClient(WebView webView) {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int
                    newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String
                    mTitle) {
                super.onReceivedTitle(view, mTitle);
                if (!TextUtils.isEmpty(mTitle)) {
                    // For example, a 12-character title without "http" replaces the bar text,
                    // while a 15-character or url-like title leaves the intent title in place.
                    if (!mTitle.contains("http") && mTitle.length() < 15) {
                        if (mTitleView != null) {
                            mTitleView.setText(mTitle);
                        }

                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        };
        webView.setWebChromeClient(webChromeClient);

    }

    /*
       Sets webView url loading, handles SSL errors,
       handles error, loading, loading finished
    */
    private void setupWebViewClient(WebView webView) {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView
                                                            view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String
                    url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String
                    url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every page start, redirects and cross-host navigation included, so
                // the bridge host checks always test the page currently loading.
                pageUrl = url;
                LoadingDialog.getInstance().show(MyWebViewNoScreenshots.this);
            }

            @Override
            public void onReceivedError(WebView
                                                view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    error.getErrorCode();
                    if (error.getDescription() != null) {
                        error.getDescription().toString();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler
                    handler, SslError error) {
                // Every certificate error cancels the load; nothing here lets it proceed.
                handler.cancel();
                if (null != error) {
                    error.getPrimaryError();
                    error.toString();
                }
            }
        };
        webView.setWebViewClient(webViewClient);
    }

}

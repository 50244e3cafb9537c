/*
 * An Android activity that shows one web page, taken from the "myWebUrl" and "myWebTitle" intent
 * extras, under a title bar that is built in code. It lets that page call native features through
 * a JavaScript bridge named "android": sharing, buying a gift pack, opening a user profile,
 * claiming daily rewards and saving price settings. The webView, pageUrl and titleView fields are
 * shared by the page callbacks, the bridge and the lifecycle methods. A purchase goes from
 * toPayDailyGiftPack to requestPurchase and PayManager.pay, then back through onPurchaseResult,
 * which reloads the start page on success. PayManager is initialised in onCreate, resumed in
 * onResume and released in onDestroy.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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

import app.jallalix.PayManager;
import app.jallalix.TaskInfoManager;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialog;

import tm.ShareHelper;
import tm.WebViewHelper;

import app.config2.CommonUtil;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * 给优质女神使用
 */
public class HighQualityWeb extends BaseActivity {

    /**
     * The live WebView. replaceWebView swaps in a new one after the render process is lost, so
     * callbacks and lifecycle methods read this field and keep no reference of their own.
     */
    private WebView webView; // webview
    /**
     * Volatile because onPageStarted writes it on the UI thread, while JsBridge methods read it
     * from the WebView's JavaScript thread for their host check.
     */
    private volatile String pageUrl = ""; //当前加载页面的url
    private TextView titleView; // 标题
    /**
     * Zero means not yet set, and buildLayout then fills in 50dp.
     */
    private int topBarHeight; // 顶部高度

    @Override
    protected int attachLayoutRes() {
        // The visible UI comes from buildLayout, which adds it with addContentView on top of this
        // layout.
        return R.layout.bdxunyou_activity_nothing_layout;
    }

    /**
     * 动态的设置标题栏及webView
     *
     * @param webView webView
     */
    private void buildLayout(WebView webView) {
        // A vertical container with the title bar first and the WebView below it.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(this, R.layout.bdxunyou_view_top_layout, null);

        if (topBarHeight == 0) {
            topBarHeight = CommonUtil.dp2px(50.0F);//标题高度
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = topBarHeight;
        view.setLayoutParams(params);


        titleView = view.findViewById(R.id.topViewTitle);
        // The title from the intent is only the initial one, because onReceivedTitle can replace
        // it with the page's own title.
        String myWebTitle = getIntent().getStringExtra("myWebTitle");
        titleView.setText(myWebTitle);
        layout.addView(view);
        layout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout topViewBack = view.findViewById(R.id.topViewBack);
        // The top back button and the system back key both go through back(), so both step through
        // web history first.
        topViewBack.setOnClickListener(this::onTopBackClick);

        addContentView(layout, pp);
    }


    @Override
    public void initData() {

    }

    /**
     * 支付结果回调
     *
     * @param result 支付结果
     */
    private void onPurchaseResult(final int result) {
        // Posted to the main handler so the WebView is touched on the UI thread, whatever thread
        // PayManager calls back on.
        ActivityManager2.mainHandler.post(() -> {
            // Only result 1 reloads; any other value is ignored and leaves the current page as it
            // is.
            if (result == 1) { //购买成功后 刷新原接口数据
                if (webView != null) {
                    DomesticLog.info("购买成功后刷新页面数据---22");
                    webView.clearHistory();
                    // Reloads the raw myWebUrl extra, not the value passed through
                    // AppUtil.getWebUrl that initView loads.
                    webView.loadUrl(getIntent().getStringExtra("myWebUrl"));
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void initView() {
        // If WebView construction throws Resources.NotFoundException, it retries with a context
        // made from an empty Configuration.
        try {
            webView = new WebView(HighQualityWeb.this);
        } catch (Resources.NotFoundException e) {
            // 降级方案：使用基础Configuration
            DomesticLog.info("MyWebPage 异常：" + e);
            Configuration config2 = new Configuration();
            webView = new WebView(createConfigurationContext(config2));
        }


        // 设置WebView
        buildLayout(webView);
        // Setup, clients and bridge are all attached before loadUrl, so the first page already
        // sees the "android" object and the clients.
        WebViewHelper.getInstance().setup(webView);
        setWebClient(webView);
        setChromeClient(webView);
        webView.addJavascriptInterface(new JsBridge(), "android");
        String myWebUrl = getIntent().getStringExtra("myWebUrl");
        String finalUrl = AppUtil.getWebUrl(myWebUrl);
        DomesticLog.info("加载的url链接:" + finalUrl);
        // Set before loading so that bridge host checks have a value even before the first
        // onPageStarted.
        pageUrl = finalUrl;
        webView.loadUrl(finalUrl);
    }


    /**
     * 设置WebViewClient
     *
     * @param webView WebView
     */
    private void setWebClient(final WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps the default handling, so links open inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                // Updated for every navigation inside the WebView, so the bridge host check
                // compares the page actually shown.
                pageUrl = s;
                // The shared loading dialog is shown on each page start and hidden in
                // onPageFinished.
                LoadingDialog.getInstance().show(HighQualityWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //当加载页面发生错误时..
                if (error != null) {
                    int errorCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        String description = error.getDescription().toString();
                    }
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();

                if (error != null) {
                    int primaryError = error.getPrimaryError();
                    String errorMessage = error.toString();

                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // RenderProcessGoneDetail exists from API 26 onward.
                if (Build.VERSION.SDK_INT >= 26) { // Android 8.0+
                    // A crash shows a static error page in a fresh WebView, while a system kill
                    // reloads the start URL in a fresh WebView.
                    if (detail.didCrash()) {
                        // 渲染进程崩溃
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());

                        // 显示错误页面
                        replaceWebView(view).loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>",
                                "text/html", "UTF-8");
                    } else {
                        // 其他原因被系统终止（如内存不足）
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");

                        // 重新加载页面
                        replaceWebView(view).loadUrl(AppUtil.getWebUrl(getIntent().getStringExtra("myWebUrl")));
                    }
                }
                // Returning true tells the framework the loss was handled, so the app process is
                // not killed; the dead view must not be used again, which is why replaceWebView
                // runs.
                return true;
            }

        });
    }

    /**
     * Builds a new WebView with the same setup, clients and bridge, and puts it in the dead view's
     * slot. For example, if the dead view was child 1 under the title bar, the fresh one is added
     * at index 1 with the same layout params.
     */
    private WebView replaceWebView(WebView dead) {
        ViewGroup parent = (ViewGroup) dead.getParent();
        ViewGroup.LayoutParams lp = dead.getLayoutParams();
        // It is -1 when the dead view has no parent; the fresh view is then not attached anywhere,
        // but it still becomes the webView field.
        int index = parent != null ? parent.indexOfChild(dead) : -1;
        WebViewHelper.getInstance().discard(dead);
        WebView fresh = new WebView(HighQualityWeb.this);
        WebViewHelper.getInstance().setup(fresh);
        setWebClient(fresh);
        setChromeClient(fresh);
        fresh.addJavascriptInterface(new JsBridge(), "android");
        if (parent != null) parent.addView(fresh, index, lp);
        // From here on, back(), onPurchaseResult, setVisualConfig and onDestroy act on the new
        // view.
        webView = fresh;
        return fresh;
    }

    /**
     * 设置WebChromeClient
     *
     * @param webView WebView
     */
    private void setChromeClient(final WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) { // 标题为链接就不更新
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 处理返回逻辑
     */
    private void back() {
        // Goes back through the WebView history while there is any, and closes the activity only
        // when there is none.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void onTopBackClick(View view) {
        back();
    }

    /**
     * Its methods are called from page JavaScript as android.methodName(...), on a WebView
     * background thread rather than the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void shareImgBase64(String shareImgBase64_, String type) {// 服务端传给我base64 和分享平台
            DomesticLog.info("分享_shareImgBase64：" + shareImgBase64_ + "\n类型：" + type);
            ShareHelper.shareImage(HighQualityWeb.this, type, shareImgBase64_);

        }

        @JavascriptInterface
        public void shareUrl(String shareUrl_, String type, String title, String description, String thumbnail) { // 服务端传给我要分享的url 不能截图 和分享平台
            // Does nothing unless the current page's host matches the host of the start URL.
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, getIntent().getStringExtra("myWebUrl"))) return;
            DomesticLog.info("分享_shareUrl_不能截屏_：" + shareUrl_ + "\n类型：" + type + "标题" + title + description + thumbnail);
            ShareHelper.shareUrl(HighQualityWeb.this, shareUrl_, type, title, description, thumbnail, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());

        }


        @JavascriptInterface
        public void toPayDailyGiftPack(int priceId, int actionId) { // 服务端传给我支付id和类型
            // Runs the same host check before starting a payment.
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, getIntent().getStringExtra("myWebUrl"))) return;
            DomesticLog.info("跳转支付 toPayDailyGiftPack--购买商品ID--" + priceId + "--支付类型--" + actionId);
            HighQualityWeb.this.requestPurchase(priceId, actionId);

        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {//跳转对方主页
            // Opens the profile only when the target's sex differs from the current user's sex.
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(HighQualityWeb.this, userId);
            }

            Log.e("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        @JavascriptInterface
        public void applyRewardsPoints() {

            // The reward task state is fetched asynchronously, and its action code decides whether
            // the reward screen opens.
            TaskInfoManager.requestTaskInfo(action -> {
                openDailyReward(action);
            });


        }

        private void openDailyReward(int action) {
            // Any action value other than 1 does nothing.
            if (action == 1) {  //服务器判断可以领取才跳转页面
                CommonUtil.startActivity(HighQualityWeb.this, DailyRewardActivity.class, false);
            }
        }


        @JavascriptInterface
        public void setVisualConfig(String info) {// 服务端传给我价格参数
            DomesticLog.info("优质女神 H5 设置价格--" + info);

            // A null or empty string shows a toast and stops before parsing.
            if (TextUtils.isEmpty(info)) {
                AppUtil.showToast("参数为空");
                return;
            }
            Gson gson = new Gson();
            // Gson returns null for a JSON literal null, which the next check catches, and throws
            // on malformed JSON.
            TLDCVideoConfig videoConfig = gson.fromJson(info, TLDCVideoConfig.class);
            if (videoConfig == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            DomesticLog.info("收到的参数：info= " + info + "--最终结果= " + videoConfig);
            // The current activity from ActivityManager2 is used as the request context, not this
            // activity.
            ApiCalls.setVideoConfig2(ActivityManager2.getCurrentAppCompat(), videoConfig, new RequestCallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int flag) {
                    super.onFail(msg, code, flag);

                    SettingUtil.INSTANCE.dealWithError(code, code, HighQualityWeb.this, msg);
                    DomesticLog.info("设置价格失败--code= " + code + "--msg= " + msg);
                }

                @Override
                public void onSuccess(Object t, String msg, int code, int flag) {
                    super.onSuccess(t, msg, code, flag);
                    DomesticLog.info("设置价格成功--code= " + code + "--msg= " + msg);

                    // The toast is posted to the main thread, and then the page's successSetUp()
                    // function is called so the page can react to the saved settings.
                    ActivityManager2.mainHandler.post(() -> showToast(msg));
                    if (webView != null) {
                        webView.loadUrl("javascript:successSetUp()");
                    }

                }

                private static void showToast(String msg) {
                    AppUtil.showToast(msg);
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets PayManager pick up the state of a payment when the user comes back from the payment
        // screen.
        PayManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroys whichever WebView is current, including one made by replaceWebView.
            webView.destroy();
        }

        // Paired with PayManager.init in onCreate.
        PayManager.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PayManager.init();
    }

    /**
     * 发起购买请求
     *
     * @param priceId 购买的商品id
     * @param actionId 支付类型
     */
    private void requestPurchase(int priceId, int actionId) {

        // onPurchaseResult receives the outcome and reloads the start page when it is 1.
        PayManager.pay(HighQualityWeb.this, priceId, actionId, this::onPurchaseResult);
    }
}

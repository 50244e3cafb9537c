/*
 * Shows a web page in a full-screen WebView below a fixed-height title bar, with the page and
 * title chosen from the integer intent extra "myWebType". initView builds the container, shows the
 * loading dialog, resolves the url, creates and lays out the WebView, wires its settings and
 * clients, rewrites the url with AppUtil.getWebUrl and loads it. The loading dialog is shown on
 * every page start and dismissed on every page finish. Both the system back key and the title
 * bar's back button step through WebView history before the activity closes. On API 26 and up, a
 * lost renderer makes replaceWebView swap in a freshly wired WebView, and mWebView is repointed to
 * it.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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

import com.bdxunyou.yikuo.R;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialog;

import app.manager.AgreementUrlManager;

import tm.WebViewHelper;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;

public class MyWebPageTwo extends BaseActivity {

    /**
     * Set by resolveTypeAndUrl, then overwritten in initView with the AppUtil.getWebUrl result;
     * that rewritten value is what onRenderProcessGone reloads.
     */
    private String url;
    private TextView mTitleView;
    /**
     * Stays null for type 11, for 0 and for any type without a case, so the bar keeps the layout's
     * own text until a page title passes the filter in onReceivedTitle.
     */
    private String title;

    // Root layout container for setupContentView()
    private LinearLayout mLinearLayout;
    /**
     * Reassigned by replaceWebView, so back navigation and onDestroy always act on the WebView
     * currently shown.
     */
    private WebView mWebView;
    /**
     * Zero means not yet measured; setupContentView fills it once with 50dp converted to pixels.
     */
    private int titleHeight;

    @Override
    protected int attachLayoutRes() {
        // The visible content does not come from this layout; setupContentView adds it afterwards
        // with addContentView.
        return R.layout.bdxunyou_activity_nothing_layout;
    }

    /**
     * inflate and add top layout
     */
    private void setupContentView(WebView webView) {
        // Needs mLinearLayout already created (initView does this first) and should run only once,
        // because each call adds another bar, another WebView and another content view.
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View topView = View.inflate(this, R.layout.bdxunyou_view_top_layout, null);
        if (titleHeight == 0) {
            titleHeight = CommonUtil.dp2px(50.0F);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = titleHeight;
        topView.setLayoutParams(params);

        // find views in layout
        mTitleView = topView.findViewById(R.id.topViewTitle);
        if (title != null) {
            mTitleView.setText(title + "");
        }
        RelativeLayout mLeftLayout = topView.findViewById(R.id.topViewBack);
        mLinearLayout.addView(topView);

        // Added after the title bar, so in the vertical layout the WebView takes the space below
        // the bar.
        mLinearLayout.addView(webView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mLeftLayout.setOnClickListener(this::onBackClick);
        // addContentView places the container over the layout from attachLayoutRes rather than
        // replacing it.
        addContentView(mLinearLayout, layoutParams);
    }

    /**
     * Determine title and url based on type passed through intent
     */
    private void resolveTypeAndUrl() {
        // A missing extra gives 0, which, like any number without a case, keeps the default user
        // service agreement url and a null title.
        int type = getIntent().getIntExtra("myWebType", 0);
        // Default url
        url = AgreementUrlManager.getInstance().getUserServiceAgreementUrl();

        switch (type) {
            case 1:
                title = getString(R.string.privacy_policy);
                url = AgreementUrlManager.getInstance().getPrivacyAgreementUrl();
                break;
            case 2:
                title = getString(R.string.user_service_policy);
                url = AgreementUrlManager.getInstance().getUserAgreementUrl();
                break;
            case 3:
                title = getString(R.string.management_norms_of_anchors);
                url = "http://agreement.example/broadcaster-agreement.html";
                break;
            case 4:
                title = getString(R.string.community_users_violate_management_rules);
                url = AgreementUrlManager.getInstance().getConfigUrl();
                break;
            case 5:
                title = "如何赚钱";
                url = "https://h5.example/liveProfit/qun.html";
                break;
            case 6:
                title = "邀请拿奖励";
                String inviteUrl = getIntent().getStringExtra("inviteUrl");
                // The invite link overrides the default only when it is non-empty; otherwise the
                // user service agreement url is loaded under the invite title.
                if (!TextUtils.isEmpty(inviteUrl)) {
                    url = inviteUrl;
                }
                break;
            case 7:
                title = "用户充值协议";
                url = AgreementUrlManager.getInstance().getRechargeAgreementUrl();
                break;
            case 8:
                title = "VIP会员服务协议";
                url = AgreementUrlManager.getInstance().getVipAgreementUrl();
                DomesticLog.info("跳转VIP会员协议-" + url + title);
                break;
            case 9:
                title = "交换联系方式服务协议";
                url = AgreementUrlManager.getInstance().getExchangeAgreementUrl();
                break;
            case 11:
                // Type 11 takes the address straight from "myWebUrl" and sets no title; if that
                // extra is absent, url becomes null.
                url = getIntent().getStringExtra("myWebUrl");
                break;
            case 12:
                title = "聊天室使用协议";
                url = AgreementUrlManager.getInstance().getVoiceRoomAgreementUrl();
                break;
        }
    }

    @Override
    public void initView() {
        mLinearLayout = new LinearLayout(this);
        // Shown before the WebView exists; it is dismissed by onPageFinished in the WebViewClient.
        LoadingDialog.getInstance().show(this);

        // Set title and url based on intent data
        resolveTypeAndUrl();

        // If building the WebView throws Resources.NotFoundException, it is built again on a
        // context created from an empty Configuration.
        try {
            mWebView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DomesticLog.info("WebView PageTwo 异常：" + e);
            mWebView = new WebView(createConfigurationContext(new Configuration()));
        }
        // Intialize our content view
        setupContentView(mWebView);

        // Settings and both clients are applied before loadUrl so that the first load already uses
        // them.
        WebViewHelper.getInstance().applySettings(mWebView);

        setupWebViewClient(mWebView);
        setupChromeClient(mWebView);

        // Manipulate url
        url = AppUtil.getWebUrl(url);
        DomesticLog.flow("加载的url链接:" + url);
        // Load url
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // back() checks canGoBack again, so from here it only ever calls goBack; closing goes
        // through super.onBackPressed.
        if (null != mWebView && mWebView.canGoBack()) {
            back();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Goes back to previous webview if there is a history,
     * otherwise, close this activity
     */
    private void back() {
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The current WebView is destroyed first, then the container is emptied so it no longer
        // holds the destroyed view.
        super.onDestroy();
        WebView webView = mWebView;
        if (null != webView) {
            webView.destroy();
        }
        if (mLinearLayout != null) {
            mLinearLayout.removeAllViews();
        }
    }

    /**
     * Back button click listener
     */
    private void onBackClick(View v) {
        back();
    }

    /**
     * Sets custom webChromeClient that logs the loading progress
     * and shows the page title
     */
    private void setupChromeClient(WebView webView) {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String mTitle) {
                super.onReceivedTitle(view, mTitle);
                if (!TextUtils.isEmpty(mTitle)) {
                    // Only short, non-url-like titles replace the bar text: for example, a
                    // 10-character title is shown, while a 20-character one or any title
                    // containing "http" is ignored, and the previous text stays.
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

    /**
     * Sets custom WebViewClient which handles the various states of a webView,
     * it's also where you handle overrideUrl
     */
    private void setupWebViewClient(WebView webView) {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, redirects included, and each onPageFinished dismisses
                // the dialog again.
                LoadingDialog.getInstance().show(MyWebPageTwo.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    error.getErrorCode();
                    if (error.getDescription() != null) {
                        error.getDescription().toString();
                    }
                }
            }

            /**
             * Rejects pages whose certificate fails verification
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load; there is no path that proceeds.
                handler.cancel();
                if (null != error) {
                    error.getPrimaryError();
                    error.toString();
                }
            }

            /**
             * The rendering process collapses or forcibly terminates
             */
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Returning true in every branch tells the system the app handled the lost
                // renderer, so the app process is not killed with it; below API 26 nothing is
                // replaced.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        // Rendering process crashes
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        // Displays an alternative UI when resetting the WebView
                        replaceWebView(view).loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                        return true;
                    } else {
                        // The renderer was killed to reclaim memory
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                        // Reload the page in a new WebView
                        replaceWebView(view).loadUrl(url);
                        return true;
                    }
                }
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Destroys the WebView whose renderer is gone and puts a new one in its place
     */
    private WebView replaceWebView(WebView view) {
        // The old view is handed to WebViewHelper.discard, and the new one gets the same settings
        // and both clients, so a later renderer loss in it is handled the same way. It is appended
        // at the end of the container and becomes mWebView before it is returned for the caller to
        // load.
        WebView fresh = new WebView(MyWebPageTwo.this);
        WebViewHelper.getInstance().discard(view);
        WebViewHelper.getInstance().applySettings(fresh);
        setupWebViewClient(fresh);
        setupChromeClient(fresh);
        mLinearLayout.addView(fresh, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mWebView = fresh;
        return fresh;
    }

    @Override
    public void start() {

    }
}

/*
 * Hosts a payment web page inside an activity. onCreate builds a WebView, places it under a dimmed
 * status-bar strip, attaches the page and browser clients, reads the order fields from the
 * launching Intent, and loads the URL with an extra Referer header. The order fields orderId and
 * price are shared with the back-press handler and the JavaScript bridge, and both report a page
 * exit with them before closing. Links that are not http or https are handed to a fixed external
 * activity instead of the WebView.
 */
package zyxd.ycm.live.web;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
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

import app.jallalix.PayReporter;

import com.bdxunyou.yikuo.R;

import java.util.HashMap;
import java.util.Map;

import dialog.LoadingDialog;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

import tm.WebViewHelper;

import zyxd.ycm.live.base.MyBaseActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * @Desc: 微信 H5 支付页面
 */
public class WxHFPay extends MyBaseActivity {
    private LinearLayout container;

    private String orderId; //订单id
    private float price;
    private int goodsId;

    /**
     * If a container is set, every view in its parent is removed before the reference is cleared
     * and the activity finishes. The back-press path, the renderer-loss path and the JavaScript
     * bridge all close the page through this method.
     */
    private void finishPage() {
        if (container != null) {
            ViewParent vp = container.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeAllViews();
            }
        }
        container = null;
        WxHFPay.this.finish();
    }

    /**
     * Runs in onCreate before the Intent is read, so the fields hold 0, 0 and the empty string
     * until they are overwritten. getStringExtra yields null when the extra is absent, so orderId
     * can end up null even after this reset.
     */
    private void resetRes() {
        price = 0;
        goodsId = 0;
        orderId = "";
    }

    /**
     * 添加透明层
     */
    private void addOverlayView(WebView webView) {
        // The outer vertical layout stacks a black strip at 40 percent alpha, as tall as the
        // status bar, above the WebView. With the immersive status bar set in onCreate, the strip
        // sits behind the status bar and tints it. For a 72 px status bar, the strip is 72 px and
        // the WebView fills the rest.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(this);

        int statusBarHeight = CommonUtil.getStatusBarHeight(this);

        relativeLayout.setBackgroundColor(Color.BLACK);
        relativeLayout.setAlpha(0.4F);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        linearLayout.addView(relativeLayout);
        linearLayout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addContentView(linearLayout, linearParams);
    }

    @Override
    public void onBackPressed() {
        // The exit is reported after the superclass handles the back press, using whatever price
        // and orderId came from the Intent.
        super.onBackPressed();
        PayReporter.reportPayPageExit(price, orderId);
        finishPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_activity_nothing_layout);
        CommonUtil.setImmersiveStatusBar(this);
        resetRes();
        WebView webView;
        try {
            // If constructing the WebView with the activity context throws
            // Resources.NotFoundException, it is built again from a context created with a fresh
            // default Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            Configuration configuration = new Configuration();
            webView = new WebView(createConfigurationContext(configuration));
        }

        addOverlayView(webView);

        // 优化WebView
        WebViewHelper.getInstance().optimize(webView);

        setupWebViewClient(webView);
        setupWebChromeClient(webView);

        // Without an Intent, nothing is loaded and the activity finishes at once.
        Intent intent = getIntent();
        if (intent != null) {
            String webUrl = intent.getStringExtra("payWebUrl");
            orderId = intent.getStringExtra("payWebOrderId");
            price = intent.getFloatExtra("payWebPrice", 0);
            goodsId = intent.getIntExtra("payWebGoodsId", 0);
            // Page scripts reach PayJsInterface under the global name android, for example
            // android.startRechargePage().
            webView.addJavascriptInterface(new PayJsInterface(), "android");
            Map<String, String> headers = new HashMap();
            headers.put("Referer", "pay.app.example");
            webUrl = AppUtil.getWebUrl(webUrl);
            DomesticLog.info("加载的url链接:" + webUrl);
            webView.loadUrl(webUrl, headers);
        } else {
            finish();
        }
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the shared loading dialog, and each page finish dismisses
                // it. A chain of redirects can therefore show and dismiss it several times.
                LoadingDialog.getInstance().show(WxHFPay.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DomesticLog.flow("微信h5支付测试：" + url);

                // http(s) 页面由 WebView 自行加载
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;  // 正常页面
                }

                try {
                    // 构建 Intent 并限制目标应用包名
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    DomesticLog.flow("微信h5支付测试：" + e.getMessage());
                }
                // True is returned in both cases, so the WebView never tries to load a non-web
                // scheme itself.
                return true;
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Returning true reports the renderer loss as handled so the app process is not
                // killed with it. The dead WebView must not be used again, so it is destroyed and
                // the page closes.
                if (Build.VERSION.SDK_INT >= 26) {
                    // The log separates a renderer crash, reported with its priority at exit, from
                    // a renderer the system ended to free memory.
                    if (detail.didCrash()) {
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                    } else {
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                WebViewHelper.getInstance().discard(view);
                finishPage();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    int errorCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        String description = error.getDescription().toString();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error, so the page does
                // not continue over an untrusted connection.
                handler.cancel(); // 证书错误时中止加载
                if (error != null) {
                    int primaryError = error.getPrimaryError();
                    String errorMessage = error.toString();
                }
            }
        });
    }

    private void setupWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });
    }

    public class PayJsInterface {
        @JavascriptInterface
        public void startRechargePage() {
            // Called by the page's script. It reports the exit with the current price and orderId
            // and then closes the activity the same way a back press does.
            PayReporter.reportPayPageExit(price, orderId);
            finishPage();
        }
    }
}

package tm;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Common WebView settings of the app's web pages (JavaScript, DOM storage, cache, zoom). */
public class WebViewHelper {
    /** Intent extra: the page's entry type, appended to the URL as "g". */
    public static final String KEY_GO_TYPE = "goType";

    private static final WebViewHelper INSTANCE = new WebViewHelper();

    public static WebViewHelper getInstance() {
        return INSTANCE;
    }

    public void setup(WebView webView) {
        setup(webView, false);
    }

    /** useCache: the page may be served from the WebView cache; otherwise it is always reloaded. */
    @SuppressLint("SetJavaScriptEnabled")
    public void setup(WebView webView, boolean useCache) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(useCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    public void applySettings(WebView webView) {
        setup(webView);
    }

    public void optimize(WebView webView) {
        setup(webView);
    }
}

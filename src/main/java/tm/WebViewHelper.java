package tm;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.ViewGroup;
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

    /** A WebView whose renderer is gone can't be used again: it leaves its parent and is destroyed. */
    public void discard(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    /** Whether the page shown is on the host of the page that was opened: only that site gets the user's data, shares, payments and links. */
    public boolean isSameHost(String pageUrl, String openedUrl) {
        if (pageUrl == null || openedUrl == null) return false;
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(openedUrl).getHost());
    }
}

package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bdxunyou.yikuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The web pages load the address their caller passes ("myWebUrl"), the native → JS callbacks are evaluated
 * on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebPagesTest {
    private static final String PAGE = "http://127.0.0.1:1/web/page.html";

    private static Intent intentFor(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("myWebUrl", PAGE);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void myWebPageLoadsTheUrlAndEvaluatesPaySuccess() {
        MyWebPage page = Robolectric.buildActivity(MyWebPage.class, intentFor(MyWebPage.class)).setup().get();
        WebView webView = findWebView(page.findViewById(R.id.contentLayout));
        assertNotNull(webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(PAGE));

        page.notifyPaySuccessOnUi();
        assertEquals("javascript:paySuccess()", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void noScreenshotPageLoadsTheUrl() {
        MyWebViewNoScreenshots page = Robolectric.buildActivity(MyWebViewNoScreenshots.class,
                intentFor(MyWebViewNoScreenshots.class)).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertNotNull(webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(PAGE));
    }
}

/*
 * Walks from the verification centre's real-person row to VideoSureActivity and on to its web
 * page. Verify type 0 and video state 0 are set in the cache so the row targets the video page.
 * The auth address is read from CacheData when the start button is tapped, so the same page
 * instance is tapped twice: once with an empty address and once with a set one. Each next page is
 * built from the intent its predecessor started.
 */
package zyxd.ycm.live.ui.activity;

import backend.SignedInBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.ActivityManager2;
import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.web.MyRealPersonVerifyWebView;

/** Video verification from the centre: without an auth address nothing opens; with one its web page loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSureActivityTest {

    @Before
    public void setUp() {
        ActivityManager2.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void centreOpensVideoVerificationAndItsWebPage() {
        CacheData.INSTANCE.setVideoVerifyState(0);
        CacheData.INSTANCE.setVerifyType(0);
        // Empty address: the start tap is expected to toast and open nothing.
        CacheData.INSTANCE.setAuthUrl("");
        VerifyCentreActivity centre = Robolectric.buildActivity(VerifyCentreActivity.class).setup().get();
        centre.findViewById(R.id.verifyCentreRealPerson).performClick();
        Intent toVideo = shadowOf(centre).getNextStartedActivity();
        VideoSureActivity page = Robolectric.buildActivity(VideoSureActivity.class, toVideo).setup().get();

        page.findViewById(R.id.videoSureStart).performClick();
        assertEquals("认证地址获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Set on the page that is already open; the next tap reads it.
        CacheData.INSTANCE.setAuthUrl("http://127.0.0.1:1/face/verify.html");
        page.findViewById(R.id.videoSureStart).performClick();
        Intent toWeb = shadowOf(page).getNextStartedActivity();
        assertEquals(MyRealPersonVerifyWebView.class.getName(), toWeb.getComponent().getClassName());
        MyRealPersonVerifyWebView web = Robolectric.buildActivity(MyRealPersonVerifyWebView.class, toWeb).setup().get();
        // The page's web view is found in its view tree, and its shadow reports the last URL it
        // was asked to load.
        String loaded = shadowOf(SignedInBackend.findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // Only the prefix is compared, so anything the page adds after the address still passes;
        // the loaded URL is the failure message.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:1/face/verify.html"));
    }
}

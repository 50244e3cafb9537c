package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.bdxunyou.yikuo.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.config2.AppConfig2;
import app.config2.ProfileNavigator;
import backend.BackendStandIn;
import backend.SignedInBackend;

/**
 * The web pages load the address their caller passes ("myWebUrl"), register
 * the bridge "android", and the native → JS callbacks are evaluated on the page. Pages are served by the backend
 * stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPagesTest {
    /**
     * Created anew for each test; its backend field is used to script failures and to look up
     * uploaded objects.
     */
    private SignedInBackend signedIn;
    private String site;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's own provider does at start
        signedIn = new SignedInBackend("13800000081");
        site = signedIn.backend.baseUrl() + "web/";
    }

    @After
    public void tearDown() {
        // AppConfig2.INSTANCE outlives the test, so an address left here would point a later
        // test's page at a server that has already stopped.
        AppConfig2.INSTANCE.setIncomeUrl("");
        AppConfig2.INSTANCE.setReportUrl("");
        signedIn.stop();
    }

    private static WebView webViewOf(Activity page) {
        // Searches the whole decor view, so the WebView does not have to sit under a particular
        // container id.
        WebView webView = SignedInBackend.findWebView(page.getWindow().getDecorView());
        assertNotNull(webView);
        return webView;
    }

    /**
     * setup() drives the activity through create, start and resume, so the page has loaded its URL
     * by the time it is returned.
     */
    private <T extends Activity> T open(Class<T> page, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("myWebUrl", site + path);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void myWebPageLoadsTheUrlAndEvaluatesPaySuccess() {
        MyWebPage page = open(MyWebPage.class, "page.html");
        // For this page the search starts at R.id.contentLayout, which also checks that the
        // WebView is attached there.
        WebView webView = SignedInBackend.findWebView(page.findViewById(R.id.contentLayout));
        assertNotNull(webView);
        // startsWith rather than equals, so anything the page appends after the path still passes.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(site + "page.html"));

        // The native-to-JS callback shows up as the last loaded URL, the javascript: form being
        // what replaces the page address.
        page.notifyPaySuccessOnUi();
        assertEquals("javascript:paySuccess()", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void noScreenshotPageLoadsTheUrlOnASecureWindow() {
        MyWebViewNoScreenshots page = open(MyWebViewNoScreenshots.class, "goddess.html");
        assertTrue(shadowOf(webViewOf(page)).getLastLoadedUrl().startsWith(site + "goddess.html"));
        assertNotNull(shadowOf(webViewOf(page)).getJavascriptInterface("android"));
        // A non-zero result means the FLAG_SECURE bit is set on the window.
        assertNotEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void otherPagesLoadTheirUrlAndRegisterTheBridge() {
        // Each page is opened on its own simple name, e.g. site + "HighQualityWeb.html", and that
        // name is the assertion message, so a failure names the page.
        Class<?>[] pages = {MyWebPageTransparent.class, HighQualityWeb.class, InviteFriendWeb.class};
        for (Class<?> type : pages) {
            @SuppressWarnings("unchecked")
            Activity page = open((Class<Activity>) type, type.getSimpleName() + ".html");
            WebView webView = webViewOf(page);
            assertTrue(type.getSimpleName(), shadowOf(webView).getLastLoadedUrl().startsWith(site + type.getSimpleName() + ".html"));
            assertNotNull(type.getSimpleName(), shadowOf(webView).getJavascriptInterface("android"));
        }
    }

    @Test
    public void incomePageLoadsTheConfiguredAddressAndAsksForTheCashOut() {
        AppConfig2.INSTANCE.setIncomeUrl(site + "income.html");
        // No intent extra is given: the address must come from AppConfig2, so equality with the
        // configured value is asserted exactly.
        MyInComeActivity page = Robolectric.buildActivity(MyInComeActivity.class).setup().get();
        assertEquals(site + "income.html", shadowOf(webViewOf(page)).getLastLoadedUrl());
        MyInComeActivity.IncomeJsBridge bridge = (MyInComeActivity.IncomeJsBridge) shadowOf(webViewOf(page)).getJavascriptInterface("android");

        signedIn.backend.failNext("getRecommendList", 1, "余额不足");
        bridge.wechatCash(3);
        // Polls instead of asserting at once because the backend's answer arrives after wechatCash
        // returns.
        SignedInBackend.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        bridge.wechatCash(3);
        SignedInBackend.await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintPageOpensForTheReportedUser() {
        AppConfig2.INSTANCE.setReportUrl(site + "report.html");
        Activity host = SignedInBackend.screen();
        ProfileNavigator.onPageCreate(host);
        // The user id 4242 and the 3 passed here reappear as beReportUid=4242&g=3 in the address
        // asserted below.
        ProfileNavigator.openUserPage(host, 4242L, 3, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ComplaintActivityWebView.class.getName(), next.getComponent().getClassName());
        ComplaintActivityWebView page = Robolectric.buildActivity(ComplaintActivityWebView.class, next).setup().get();
        assertEquals(site + "report.html?beReportUid=4242&g=3", shadowOf(webViewOf(page)).getLastLoadedUrl());
    }

    @Test
    public void complaintPhotoIsUploadedAndItsAddressHandedToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so that the album picker is started and does
        // not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "proof.png");
        // Five bytes on disk; after the upload the backend should hold an object under the key
        // that the page is given.
        Files.write(photo.toPath(), "proof".getBytes(StandardCharsets.UTF_8));
        ComplaintActivityWebView page = open(ComplaintActivityWebView.class, "report.html");
        WebView webView = webViewOf(page);
        SignedInBackend.readyToPick();
        ((ComplaintActivityWebView.JsBridge) shadowOf(webView).getJavascriptInterface("android")).openPhotoAlbum();
        // Runs the main-thread work that openPhotoAlbum posted, so the picker start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);

        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Returns the selection in the extra the picture library reads, just as a real pick would.
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        SignedInBackend.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:acceptUrl("));
        String script = shadowOf(webView).getLastLoadedUrl();
        // the full address: the bucket address of the getOss answer, then the uploaded key
        String prefix = "client/report/" + signedIn.userId + "_";
        String address = signedIn.backend.baseUrl() + BackendStandIn.BUCKET + "/" + prefix;
        assertTrue(script, script.startsWith("javascript:acceptUrl('" + address) && script.endsWith(".png')"));
        assertNotNull(signedIn.backend.object(script.substring(script.indexOf(prefix), script.length() - 2)));
    }

    @Test
    public void webDialogShowsTheFragmentOnTheUrlWithTheUser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebDialog dialog = new WebDialog();
        dialog.setUrl(site + "dialog.html");
        dialog.show(host.getSupportFragmentManager(), "web");
        // show() only queues a fragment transaction; idling commits it so getDialog() and its
        // WebView exist.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = SignedInBackend.findWebView(dialog.getDialog().getWindow().getDecorView());
        assertNotNull(webView);
        // The dialog adds the user as a userId query parameter after the given address.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(site + "dialog.html?userId="));
        assertNotNull(shadowOf(webView).getJavascriptInterface("android"));
    }
}

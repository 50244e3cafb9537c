/*
 * Loads MyWebPage on a bridge page from the backend and takes the JsBridge the page registered as
 * "android" from the WebView's shadow. Its methods are then called directly, as page script would.
 * Each test checks one kind of call through started activities, toasts, requests in the backend's
 * call log, stored objects or orders, and the script handed back to the page. Calls that reach the
 * backend finish off the test thread, so results are polled with SignedInBackend.await. tearDown
 * walks the activity through pause, stop and destroy before the session stops.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.bdxunyou.yikuo.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.jallalix.RechargeManager;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;

/**
 * The bridge "android" of the general web page (MyWebPage), called as the page's script calls it: what the app
 * does for each kind of call and the script it evaluates on the page in answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeTest {
    private SignedInBackend signedIn;
    /**
     * Kept so tearDown can run the rest of the activity's lifecycle.
     */
    private ActivityController<MyWebPage> controller;
    private MyWebPage page;
    private WebView webView;
    private MyWebPage.JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's own provider does at start
        signedIn = new SignedInBackend("13800000071");
        // The nickname cached here is the one getAppData must return.
        CacheData.INSTANCE.setMNick("Ann");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebPage.class)
                .putExtra("myWebUrl", signedIn.backend.baseUrl() + "web/bridge.html");
        controller = Robolectric.buildActivity(MyWebPage.class, intent).setup();
        page = controller.get();
        webView = SignedInBackend.findWebView(page.findViewById(R.id.contentLayout));
        bridge = (MyWebPage.JsBridge) shadowOf(webView).getJavascriptInterface("android");
        // Toasts from page start are cleared, so counts and latest-toast checks see only the
        // test's own.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        signedIn.stop();
    }

    /**
     * The shadow records each javascript: call made on the page as a load, so the last loaded URL
     * is the last script the page was handed.
     */
    private String lastScript() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * How many requests with this path the backend has logged in the session.
     */
    private long calls(String path) {
        return signedIn.backend.calls().stream().filter(path::equals).count();
    }

    @Test
    public void pageReadsTheSignedInUsersData() throws Exception {
        // getAppData answers with a JSON string holding the user id, the cached token and the
        // nickname.
        JSONObject data = new JSONObject(bridge.getAppData());
        assertEquals(signedIn.userId, data.getLong("userId"));
        assertEquals(CacheData.INSTANCE.getMToken(), data.getString("token"));
        assertEquals("Ann", data.getString("nickname"));
    }

    @Test
    public void pageOpensAnotherPageTheUsersHomeAndTheVerifyCentre() {
        String next = signedIn.backend.baseUrl() + "web/next.html";
        bridge.launchWebPage("0", next, false);
        // Work posted to the main looper runs here, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        assertEquals(next, web.getStringExtra("myWebUrl"));

        long other = signedIn.signUp("13800000072");
        // signInAs puts the session back on the first number after signUp created the other user.
        signedIn.signInAs("13800000071");
        // With one's own sex set to 1, toUserInfoPage opens nothing for sex 1 and opens the home
        // page, carrying userId, for sex 0.
        CacheData.INSTANCE.setMSex(1);
        bridge.toUserInfoPage((int) other, 1); // a user of one's own sex: no home page
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge.toUserInfoPage((int) other, 0);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonaHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(other, home.getLongExtra("userId", 0));

        bridge.jumpToVerifyInAppPage();
        assertEquals(VerifyCentreActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The jump to the verify centre also finishes the web page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareWithoutWeChatAsksToInstallIt() {
        bridge.shareUrl("http://127.0.0.1:1/invite.html", "1", "Invite", "Come", "");
        bridge.shareImgBase64(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP), "0");
        // Neither share call starts anything; each shows the plase_install_wx toast, for a count
        // of 2.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.plase_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportFileIsUploadedAndItsAddressHandedToThePage() {
        byte[] sheet = "a;b\n1;2\n".getBytes();
        // The file content arrives base64-encoded with NO_WRAP, as the page passes it.
        bridge.toReportExcelFile(Base64.encodeToString(sheet, Base64.NO_WRAP));
        SignedInBackend.await(() -> lastScript().startsWith("javascript:acceptUrl("));
        String script = lastScript();
        String prefix = "client/export/invite/" + signedIn.userId + "/" + signedIn.userId + "_";
        assertTrue(script, script.startsWith("javascript:acceptUrl('") && script.contains(prefix) && script.endsWith(".xlsx')"));
        // The key runs from the client/export/invite/<id>/<id>_ prefix up to the closing "')",
        // which is why two characters are cut from the end.
        String key = script.substring(script.indexOf(prefix), script.length() - 2);
        assertEquals(new String(sheet), new String(signedIn.backend.object(key)));

        // A second report within the same minute is a file of its own and leaves the first one as it was.
        byte[] next = "c;d\n3;4\n".getBytes();
        bridge.toReportExcelFile(Base64.encodeToString(next, Base64.NO_WRAP));
        // Waits on a changed script rather than its prefix, since the first script already has
        // that prefix.
        SignedInBackend.await(() -> !lastScript().equals(script));
        String nextKey = lastScript().substring(lastScript().indexOf(prefix), lastScript().length() - 2);
        assertEquals(new String(next), new String(signedIn.backend.object(nextKey)));
        assertEquals(new String(sheet), new String(signedIn.backend.object(key)));
    }

    @Test
    public void logoutRequestIsRefusedWithoutAReasonAndSentWithOne() {
        bridge.applyLogout((int) signedIn.userId, "");
        assertEquals("请至少选择一个注销理由", ShadowToast.getTextOfLatestToast());
        // The empty reason is refused with a toast before any request goes out.
        assertEquals(0, calls("applyLogout"));

        bridge.applyLogout((int) signedIn.userId, "不想用了");
        SignedInBackend.await(() -> "javascript:successRevoke()".equals(lastScript()));
        assertEquals("javascript:successRevoke()", lastScript());
        assertEquals(1, calls("applyLogout"));
    }

    @Test
    public void confirmedResetSignsOutToTheLoginPage() {
        bridge.sureToResetAccount((int) signedIn.userId, "不想用了");
        // peek leaves the intent in place, so the following get still returns it once the reset
        // request has finished.
        SignedInBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
        assertEquals(0L, CacheData.INSTANCE.getMUserId());
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withdrawnLogoutClosesThePageAndAFailedOneShowsTheMessage() {
        // The next recalledLogout request answers with code 1 and this message, which is shown
        // while the page stays open; the second call succeeds and finishes the page.
        signedIn.backend.failNext("recalledLogout", 1, "撤销失败");
        bridge.recalledLogout((int) signedIn.userId);
        SignedInBackend.await(() -> "撤销失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("撤销失败", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        bridge.recalledLogout((int) signedIn.userId);
        SignedInBackend.await(page::isFinishing);
        assertEquals("已撤销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftPanelShowsAndItsClosingIsReportedToThePage() {
        long other = signedIn.signUp("13800000073");
        signedIn.signInAs("13800000071");
        bridge.showGiftPanel(String.valueOf(other));
        View panel = page.findViewById(R.id.mGiftPanel);
        SignedInBackend.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Showing the panel fetched the gift list once, which the earlier await covered.
        assertEquals(1, calls("requestGiftListWithTab"));

        page.onBackPressed(); // the first back closes the panel, not the page
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(page.isFinishing());
        // Closing the panel hands successSetUp to the page.
        assertEquals("javascript:successSetUp()", lastScript());
    }

    @Test
    public void paidGiftPackIsReportedToThePage() {
        // Pay type 11 makes one backend order, stored as unpaid (false) until the pay result
        // arrives.
        bridge.toPayDailyGiftPack(1208, 11);
        SignedInBackend.await(() -> !signedIn.backend.orders().isEmpty());
        assertEquals(Collections.singletonList(false), new ArrayList<>(signedIn.backend.orders().values()));

        RechargeManager.onWxPayResult(0); // WeChat's answer for the order
        // The pay result is handled on the main looper; after it runs, paySuccess is the last
        // script.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:paySuccess()", lastScript());

        bridge.toPayDailyGiftPack(1208, 15); // Alipay: no billing here
        // Type 15 ends in the failure toast here, with no order.
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceSettingIsSavedAndTheOutcomeShown() {
        // Empty input is refused locally with a toast and no setVideoConfig request.
        bridge.setVisualConfig("");
        assertEquals("参数为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("setVideoConfig"));

        signedIn.backend.failNext("setVideoConfig", 1, "价格不可用");
        // This first "{}" fails with the primed message; the second succeeds, making two requests
        // and ending in successSetUp.
        bridge.setVisualConfig("{}");
        SignedInBackend.await(() -> "价格不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("价格不可用", ShadowToast.getTextOfLatestToast());

        bridge.setVisualConfig("{}");
        SignedInBackend.await(() -> "javascript:successSetUp()".equals(lastScript()));
        assertEquals("javascript:successSetUp()", lastScript());
        assertEquals(2, calls("setVideoConfig"));
    }

    @Test
    public void antiFraudQuizClosesThePage() {
        bridge.closeTestTo();
        // Idling the main looper lets closeTestTo's finish run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}

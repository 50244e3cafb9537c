/*
 * Walks the launcher through its paths with the program's own application. Each test starts from
 * setUp's reset state and launches SplashActivity with a launcher intent. It then builds each page
 * from the intent the previous page started and taps its views. Sign-ups go through
 * registerUpToTheAvatarPage, which starts a backend for the app and fills the register form, then
 * signUpAsMan, which taps next and keeps the main-screen intent in home for tests that open it
 * later. Asynchronous steps are awaited with waitFor, which idles the main looper in steps.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hihonor.push.sdk.HonorInstanceId;
import com.jaltavel.baselibrary.view.MyBaseDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.UserConfig;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.MyWebPageTransparent;

/**
 * The launcher: the start agreement on first launch, decline closes, accept stores it and goes to a login page with
 * no test entry; a new man or woman signs up from there to the main screen, a signed-up user's next launch (past the
 * splash ad too) goes there, and a logged-out user's launch offers his account as quick login.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Set only by registerUpToTheAvatarPage. It stays null in tests that never sign up, which is
     * why tearDown checks it.
     */
    private BackendStandIn backend;
    /** The main screen the last sign-up opened. */
    private Intent home;

    @Before
    public void setUp() {
        // Every test starts as a first launch: agreement not accepted, no splash ad, logged out,
        // no teen mode.
        AppConfig.INSTANCE.setShowStartAgreement(false);
        AppConfig.INSTANCE.setSplashUrl("");
        UserConfig.INSTANCE.setLoginState(false);
        // Clears the dialog record, so getLatestDialog is null until this test shows one;
        // secondLaunchSkipsTheAgreement relies on that.
        ShadowDialog.reset();
        AppConfig.INSTANCE.setLogonHome(false);
        AppConfig.INSTANCE.setYoungModelKey("");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
        // The stored settings outlive the test's application: later tests start signed out, without the ad or teen mode.
        AppConfig.INSTANCE.setLogonHome(false);
        AppConfig.INSTANCE.setSplashUrl("");
        AppConfig.INSTANCE.setYoungModelKey("");
    }

    private static SplashActivity launch() {
        // A MAIN intent with the LAUNCHER category, as the home screen would send.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup runs create, start and resume, so the agreement dialog or the next page's intent
        // exists when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsTheAgreement() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Checks that the dialog is the agreement, by its content view, and not some other dialog.
        assertNotNull(dialog.findViewById(R.id.loginAgreementContent));
    }

    @Test
    public void declineFinishesWithoutStoringIt() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementCancel).performClick();
        assertTrue(splash.isFinishing());
        // Declining leaves the flag false, so the next launch asks again.
        assertFalse(AppConfig.INSTANCE.isShowStartAgreement());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void acceptStoresItAndOpensLogin() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementConfirm).performClick();
        assertTrue(AppConfig.INSTANCE.isShowStartAgreement());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondLaunchSkipsTheAgreement() {
        // As if the agreement had been accepted earlier: no dialog at all, straight to the login
        // page.
        AppConfig.INSTANCE.setShowStartAgreement(true);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewManWhoSkipsTheAvatarReachesTheMainScreenSignedIn() throws Exception {
        long id = signUpAsMan("13800138031");
        assertTrue(CacheData.INSTANCE.isLogin());
        // The backend's record of the new user, keyed as the app sends it.
        Map<String, Object> profile = backend.user(id);
        // The server keeps no avatar (not the text "null") and the age from the birthday typed on the register form.
        assertFalse(profile.containsKey("l"));
        // Whole years from the typed birthday to today, so the expected age follows the current
        // date and rises on each birthday.
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1995, 6, 1), java.time.LocalDate.now()).getYears(),
                profile.get("c"));
    }

    @Test
    public void aSignedUpUserRelaunchedReachesTheMainScreenWithImAndPush() throws Exception {
        String brand = Build.BRAND;
        // Build.BRAND is static and shared, so it is set by reflection and restored in finally.
        // With "HONOR" the push token checked below is the Honor one.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HONOR");
        try {
            long id = signUpAsMan("13800138032");
            // Clearing the push id and logging IM out make the relaunch redo both, so the waits
            // below prove the new launch did them.
            AppConfig.INSTANCE.setOffLinePushId("");
            V2TIMManager.getInstance().logout(null);

            SplashActivity splash = launch();
            waitFor(() -> !AppConfig.INSTANCE.getOffLinePushId().isEmpty());
            Intent login = shadowOf(splash).getNextStartedActivity();
            LoginActivityNew page = Robolectric.buildActivity(LoginActivityNew.class, login).setup().get();
            // A signed-up user's login page forwards straight to the main screen and finishes.
            Intent home = shadowOf(page).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(page.isFinishing());

            Robolectric.buildActivity(MainActivity.class, home).setup();
            // The main screen logs into IM under the user's id in decimal.
            waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
            assertEquals(String.valueOf(id), V2TIMManager.getInstance().getLoginUser());
            // Reads the offline push manager's config by reflection; its token must be the one the
            // Honor push SDK hands out.
            Object config = ReflectionHelpers.getField(V2TIMManager.getOfflinePushManager(), "config");
            assertEquals(HonorInstanceId.getInstance(RuntimeEnvironment.getApplication()).getPushToken(),
                    ReflectionHelpers.getField(config, "token"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }

    /** A signed-up user launches the app and taps the splash ad, which opens its web page. */
    private MyWebPageTransparent openTheSplashAdPage(String phone) throws Exception {
        signUpAsMan(phone);
        // The ad image and its jump page both come from the backend's base URL, which the own-site
        // link test compares against.
        AppConfig.INSTANCE.setSplashUrl(backend.baseUrl() + "ad/spring.jpg");
        CacheData.INSTANCE.setAdvertiseExpirationTime("4102444800000");
        CacheData.INSTANCE.setAdvertiseJumpUrl(backend.baseUrl() + "ad/spring.html");

        SplashActivity splash = launch();
        // With an ad set, the splash starts AdvertiseActivity, and tapping the ad opens its jump
        // URL in MyWebPageTransparent.
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.advertiseImage).performClick();
        return Robolectric.buildActivity(MyWebPageTransparent.class, shadowOf(ad).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSplashAdPageOpensLinksForItsOwnSiteOnly() throws Exception {
        MyWebPageTransparent web = openTheSplashAdPage("13800138039");
        // The bridge is the object the page registered under the JavaScript name "android".
        WebView webView = SignedInBackend.findWebView(web.getWindow().getDecorView());
        MyWebPageTransparent.TransparentJsBridge bridge =
                (MyWebPageTransparent.TransparentJsBridge) shadowOf(webView).getJavascriptInterface("android");
        // A link on the backend's own site is opened with ACTION_VIEW.
        bridge.DownloadLink(backend.baseUrl() + "app.apk");
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());

        // A link on the ad leads the web view to another site, whose script calls the bridge too.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://elsewhere.example/", null);
        // After onPageStarted on another site, the same bridge call starts nothing.
        bridge.DownloadLink("https://elsewhere.example/app.apk");
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void aSignedUpUserBackFromTheSplashAdReachesTheMainScreen() throws Exception {
        MyWebPageTransparent web = openTheSplashAdPage("13800138033");
        // Back from the ad page continues to the main screen.
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturningUserSignsInFromTheQuickLoginPanel() throws Exception {
        long id = signUpAsMan("13800138034");
        // An avatar URL in the backend's bucket, put on his profile as l so the main screen loads
        // it into CacheData.
        String avatar = backend.baseUrl() + BackendStandIn.BUCKET + "/client/head/img/" + id + "_1.png";
        backend.user(id).put("l", avatar);
        // AppConfig2 keeps the preferences of the first application of this JVM: the main screen asks for his profile by it.
        AppConfig2.INSTANCE.setMUserId(id);
        // Logged out, he logs in with his phone again (a known user now), sees his home and logs out.
        LoginByPhoneActivity byPhone = logInByPhone(logOut(Robolectric.buildActivity(MainActivity.class, home).setup().get()),
                "13800138034");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(byPhone).getNextStartedActivity()).setup().get();
        // Waiting for the avatar in CacheData means the profile has loaded before the logout, so
        // the quick-login panel has a picture to show.
        waitFor(() -> avatar.equals(CacheData.INSTANCE.getMAvatar()));
        logOut(main);

        SplashActivity splash = launch();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // After a logout, the login page the launcher opens offers the stored account.
        assertTrue(login.findViewById(R.id.loginQuickParent).isShown());
        // Glide keeps its request on the view under this tag; its model field is the URL being
        // loaded.
        Object shown = login.findViewById(R.id.loginQuickIcon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals(avatar, ReflectionHelpers.getField(shown, "model"));
        login.findViewById(R.id.loginQuickButton).performClick();
        // The quick login may ask for the agreement first.
        agreeIfAsked();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CacheData.INSTANCE.isLogin());
        // Signed in as the same user, with no code typed.
        assertEquals(id, CacheData.INSTANCE.getMUserId());
    }

    @Test
    public void aFreshLoginPageShowsNoTestEntryNorAnEmptyQuickLogin() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementConfirm).performClick();
        LoginActivityNew fresh = Robolectric.buildActivity(LoginActivityNew.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // With teen mode on the page stops early and opens the teen-mode page over it; what it leaves shows nothing either.
        AppConfig.INSTANCE.setYoungModelKey("1234");
        // The agreement is stored now, so this launch goes straight to a login page; with a teen
        // key set, that page opens the teen-mode page.
        LoginActivityNew teen = Robolectric.buildActivity(LoginActivityNew.class,
                shadowOf(launch()).getNextStartedActivity()).setup().get();
        for (LoginActivityNew page : new LoginActivityNew[]{fresh, teen}) {
            for (int entry : new int[]{R.id.changeServiceTv, R.id.loginChangeNet, R.id.loginQuickButton}) {
                // The resource entry name is the failure message, so a failure names the view.
                assertFalse(page.getResources().getResourceEntryName(entry), page.findViewById(entry).isShown());
            }
        }
    }

    @Test
    public void aNewWomanGetsPastRegistrationToTheMainScreen() throws Exception {
        IconActivity avatar = aNewWomanPicksHerAvatar("13800138035");
        // lastClickTime is zeroed before each tap on next, so an earlier tap's time cannot hold
        // this one back.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        avatar.findViewById(R.id.icon_page_next).performClick();
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null);

        Intent verify = shadowOf(avatar).getNextStartedActivity();
        // After her avatar, a new woman is sent to real-name verification, not to the main screen.
        assertEquals(RealNameVerifyActivity.class.getName(), verify.getComponent().getClassName());
        RealNameVerifyActivity page = Robolectric.buildActivity(RealNameVerifyActivity.class, verify).setup().get();
        // Leaving verification still reaches the main screen and finishes the verify page.
        page.findViewById(R.id.verifyStateBack).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewWomanWhoseAvatarUploadFailsIsToldAndCanTryAgain() throws Exception {
        IconActivity avatar = aNewWomanPicksHerAvatar("13800138036");
        // The storage bucket can't be had: the upload fails.
        backend.failNext("getOss", 1, "服务繁忙");
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        // Cleared so the wait below ends on a toast from this tap, not an earlier one.
        ShadowToast.reset();
        avatar.findViewById(R.id.icon_page_next).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("上传头像失败，请重试", ShadowToast.getTextOfLatestToast());
        ViewGroup content = avatar.findViewById(android.R.id.content);
        // The loading overlay sits as the last child of the content view, and the upload failure
        // must remove it.
        assertFalse("the loading overlay still covers the avatar page",
                content.getChildAt(content.getChildCount() - 1) instanceof MyBaseDialog);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        // failNext refused one call only, so the retry's upload goes through to verification.
        avatar.findViewById(R.id.icon_page_next).performClick();
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null);
        assertEquals(RealNameVerifyActivity.class.getName(),
                shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the launcher to a new woman's avatar page, where she picks a picture from the gallery. */
    private IconActivity aNewWomanPicksHerAvatar(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "me.png");
        // Any bytes will do; the file only needs to exist at a real path.
        Files.write(picture.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        // Granted ahead, so the upload button opens the picker without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        IconActivity avatar = registerUpToTheAvatarPage(phone, R.id.registerSexWoman);
        SignedInBackend.readyToPick();
        avatar.findViewById(R.id.icon_page_upload).performClick();
        ShadowLooper.idleMainLooper();
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(picture.getPath());
        // Hands the picture to the picker's result listener directly, as the gallery would on a
        // choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        // Takes the gallery's intent off the queue, so later peeks see only the next page's.
        shadowOf(avatar).getNextStartedActivity(); // the gallery
        return avatar;
    }

    /**
     * From the launcher: agreement, phone login with the SMS code, the register form (a man, born 1995-06-01),
     * then "next" on the avatar page without a picture, which opens the main screen (kept in home). Returns the new
     * user's id.
     */
    private long signUpAsMan(String phone) throws Exception {
        IconActivity avatar = registerUpToTheAvatarPage(phone, R.id.registerSexMan);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        ShadowToast.reset();
        avatar.findViewById(R.id.icon_page_next).performClick();
        // Waits for either the next page or a toast. The null check then fails the test with the
        // toast's text if the sign-up was refused.
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        home = shadowOf(avatar).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The id the app stored on sign-up.
        return CacheData.INSTANCE.getMUserId();
    }

    /** From the launcher: agreement, phone login, the register form (sex, 小明, born 1995-06-01): the avatar page. */
    private IconActivity registerUpToTheAvatarPage(String phone, int sex) throws Exception {
        // A backend for the app, kept in the field so tearDown stops it.
        backend = SignedInBackend.startForApp();
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementConfirm).performClick();
        LoginByPhoneActivity byPhone = logInByPhone(Robolectric.buildActivity(LoginActivityNew.class,
                shadowOf(splash).getNextStartedActivity()).setup().get(), phone);

        RegisterPageStyle2 form = Robolectric.buildActivity(RegisterPageStyle2.class,
                shadowOf(byPhone).getNextStartedActivity()).setup().get();
        form.findViewById(sex).performClick();
        ((EditText) form.findViewById(R.id.registerNickInput)).setText("小明");
        ((TextView) form.findViewById(R.id.registerBirthdayTv)).setText("1995-06-01");
        form.findViewById(R.id.registerSubmitBtn).performClick();
        // Submitting waits on the backend before the avatar page starts.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(IconActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    /** On the login page: phone login, the agreement if asked, the number and its SMS code; returns once it leads on. */
    private LoginByPhoneActivity logInByPhone(LoginActivityNew login, String phone) throws Exception {
        login.findViewById(R.id.loginByPhone).performClick();
        agreeIfAsked();
        LoginByPhoneActivity byPhone = Robolectric.buildActivity(LoginByPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) byPhone.findViewById(R.id.loginPhoneInput)).setText(phone);
        byPhone.findViewById(R.id.loginGetCodeTv).performClick();
        // The backend issues a code only once the request arrives, and the code typed is the one
        // it issued.
        waitFor(() -> backend.codeFor(phone) != null);
        ((EditText) byPhone.findViewById(R.id.loginCodeInput)).setText(backend.codeFor(phone));
        byPhone.findViewById(R.id.loginPhoneBtn).performClick();
        // Leads on to the register form for a new number, or to the main screen for a known one.
        waitFor(() -> shadowOf(byPhone).peekNextStartedActivity() != null);
        return byPhone;
    }

    private static void agreeIfAsked() {
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The latest dialog may be an older one. Only a showing dialog with the continue button is
        // clicked; otherwise nothing happens.
        if (agreement != null && agreement.isShowing() && agreement.findViewById(R.id.loginAgreeContinue) != null) {
            agreement.findViewById(R.id.loginAgreeContinue).performClick();
        }
    }

    /** On the main screen: settings, log out, confirm; the login page that opens. */
    private static LoginActivityNew logOut(MainActivity main) {
        SettingActivity settings = SignedInBackend.openSettings(main);
        settings.findViewById(R.id.btn_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the logout's posted work start the login page before its intent is read.
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(LoginActivityNew.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds, which is 12.5 s of looper time and about 5 s of sleep; the 3 s token
        // is in by round 60. It returns quietly when time runs out, so the caller's next assertion
        // reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the clock runs too: the anti-cheat token comes after 3 s
            // Real time for work off the main looper to progress between idles.
            Thread.sleep(20);
        }
    }
}

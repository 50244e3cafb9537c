package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.push.sdk.HonorInstanceId;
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

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;
import app.config2.CommonUtil;
import app.config2.UserConfig;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.MyWebPageTransparent;

/**
 * The launcher: the start agreement on first launch, decline closes, accept stores it and goes to login; a new
 * user signs up from there, and a signed-up user's next launch (past the splash ad too) goes to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() {
        AppConfig.INSTANCE.setShowStartAgreement(false);
        AppConfig.INSTANCE.setSplashUrl("");
        UserConfig.INSTANCE.setLoginState(false);
        ShadowDialog.reset();
        AppConfig.INSTANCE.setLogonHome(false);
        AppConfig.INSTANCE.setYoungModelKey("");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
        // The stored settings outlive the test's application: later tests start signed out, without the ad.
        AppConfig.INSTANCE.setLogonHome(false);
        AppConfig.INSTANCE.setSplashUrl("");
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsTheAgreement() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.loginAgreementContent));
    }

    @Test
    public void declineFinishesWithoutStoringIt() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementCancel).performClick();
        assertTrue(splash.isFinishing());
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
        Map<String, Object> profile = backend.user(id);
        // The server keeps no avatar (not the text "null") and the age from the birthday typed on the register form.
        assertFalse(profile.containsKey("l"));
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1995, 6, 1), java.time.LocalDate.now()).getYears(),
                profile.get("c"));
    }

    @Test
    public void aSignedUpUserRelaunchedReachesTheMainScreenWithImAndPush() throws Exception {
        String brand = Build.BRAND;
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HONOR");
        try {
            long id = signUpAsMan("13800138032");
            AppConfig.INSTANCE.setOffLinePushId("");
            V2TIMManager.getInstance().logout(null);

            SplashActivity splash = launch();
            waitFor(() -> !AppConfig.INSTANCE.getOffLinePushId().isEmpty());
            Intent login = shadowOf(splash).getNextStartedActivity();
            LoginActivityNew page = Robolectric.buildActivity(LoginActivityNew.class, login).setup().get();
            Intent home = shadowOf(page).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(page.isFinishing());

            Robolectric.buildActivity(MainActivity.class, home).setup();
            waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
            assertEquals(String.valueOf(id), V2TIMManager.getInstance().getLoginUser());
            Object config = ReflectionHelpers.getField(V2TIMManager.getOfflinePushManager(), "config");
            assertEquals(HonorInstanceId.getInstance(RuntimeEnvironment.getApplication()).getPushToken(),
                    ReflectionHelpers.getField(config, "token"));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }

    @Test
    public void aSignedUpUserBackFromTheSplashAdReachesTheMainScreen() throws Exception {
        signUpAsMan("13800138033");
        AppConfig.INSTANCE.setSplashUrl(backend.baseUrl() + "ad/spring.jpg");
        CacheData.INSTANCE.setAdvertiseExpirationTime("4102444800000");
        CacheData.INSTANCE.setAdvertiseJumpUrl(backend.baseUrl() + "ad/spring.html");

        SplashActivity splash = launch();
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.advertiseImage).performClick();
        MyWebPageTransparent web = Robolectric.buildActivity(MyWebPageTransparent.class,
                shadowOf(ad).getNextStartedActivity()).setup().get();
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * From the launcher: agreement, phone login with the SMS code, the register form (a man, born 1995-06-01),
     * then "next" on the avatar page without a picture, which opens the main screen. Returns the new user's id.
     */
    private long signUpAsMan(String phone) throws Exception {
        backend = SignedInBackend.startForApp();
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementConfirm).performClick();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.loginByPhone).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing() && agreement.findViewById(R.id.loginAgreeContinue) != null) {
            agreement.findViewById(R.id.loginAgreeContinue).performClick();
        }
        LoginByPhoneActivity byPhone = Robolectric.buildActivity(LoginByPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) byPhone.findViewById(R.id.loginPhoneInput)).setText(phone);
        byPhone.findViewById(R.id.loginGetCodeTv).performClick();
        waitFor(() -> backend.codeFor(phone) != null);
        ((EditText) byPhone.findViewById(R.id.loginCodeInput)).setText(backend.codeFor(phone));
        byPhone.findViewById(R.id.loginPhoneBtn).performClick();
        waitFor(() -> shadowOf(byPhone).peekNextStartedActivity() != null);

        RegisterPageStyle2 form = Robolectric.buildActivity(RegisterPageStyle2.class,
                shadowOf(byPhone).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.registerSexMan).performClick();
        ((EditText) form.findViewById(R.id.registerNickInput)).setText("小明");
        ((TextView) form.findViewById(R.id.registerBirthdayTv)).setText("1995-06-01");
        form.findViewById(R.id.registerSubmitBtn).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        IconActivity avatar = Robolectric.buildActivity(IconActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        ShadowToast.reset();
        avatar.findViewById(R.id.icon_page_next).performClick();
        waitFor(() -> shadowOf(avatar).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
        return CacheData.INSTANCE.getMUserId();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the clock runs too: the anti-cheat token comes after 3 s
            Thread.sleep(20);
        }
    }
}

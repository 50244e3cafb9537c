package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;
import app.config2.UserConfig;

/** The launcher: the start agreement on first launch, decline closes, accept stores it and goes to login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AppConfig.INSTANCE.setShowStartAgreement(false);
        AppConfig.INSTANCE.setSplashUrl("");
        UserConfig.INSTANCE.setLoginState(false);
        ShadowDialog.reset();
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
}

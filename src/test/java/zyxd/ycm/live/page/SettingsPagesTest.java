package zyxd.ycm.live.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.View;

import com.bdxunyou.yikuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import app.config2.AppConfig;
import app.config2.AppContextStore;

import static org.robolectric.Shadows.shadowOf;

/** Pages the settings hub opens: notification switches, saved on the device (teen mode: YoungModePagesTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPagesTest {

    @Before
    public void setUp() {
        AppContextStore.Companion.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pushSwitchIsSavedAndShownAgainOnTheNextVisit() {
        AppConfig.INSTANCE.setOpenAppPush(true);
        NotifyMsgPage page = Robolectric.buildActivity(NotifyMsgPage.class).setup().get();
        page.findViewById(R.id.appPushSwitch).performClick();
        assertFalse(AppConfig.INSTANCE.isOpenAppPush());
        page.findViewById(R.id.messageNotifySwitch).performClick();
        boolean message = AppConfig.INSTANCE.isOpenMsgNotify();

        NotifyMsgPage again = Robolectric.buildActivity(NotifyMsgPage.class).setup().get();
        again.findViewById(R.id.appPushSwitch).performClick();
        assertTrue(AppConfig.INSTANCE.isOpenAppPush());
        assertEquals(message, AppConfig.INSTANCE.isOpenMsgNotify());
    }

    @Test
    public void floatingWindowSwitchAsksForTheOverlayAndShowsWhatWasGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        NotifyMsgPage page = Robolectric.buildActivity(NotifyMsgPage.class).setup().get();
        View floating = page.findViewById(R.id.floatingWindowIv);
        assertFalse(floating.isSelected());

        floating.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(122, asked.requestCode);
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(floating.isSelected());

        floating.performClick();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(floating.isSelected());
    }
}

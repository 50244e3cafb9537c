package zyxd.ycm.live.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bdxunyou.yikuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

/** Pages the settings hub opens: notification switches (teen mode: YoungModePagesTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPagesTest {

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
}

package zyxd.ycm.live.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config2.AppConfig;

/** Pages the settings hub opens: notification switches, teen mode. */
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

    @Test
    public void teenModeIsOnOnlyAfterTheSamePasswordTwice() {
        AppConfig.INSTANCE.setYoungModelKey("");
        YoungModelPage page = Robolectric.buildActivity(YoungModelPage.class).setup().get();
        EditText pwd = page.findViewById(R.id.youngModelPwd);
        TextView confirm = page.findViewById(R.id.youngModelConfirm);

        pwd.setText("12");
        confirm.performClick();
        pwd.setText("1234");
        confirm.performClick();
        pwd.setText("4321");
        confirm.performClick();
        assertEquals("", AppConfig.INSTANCE.getYoungModelKey());
        assertEquals("两次密码不一致，请重新设置", ((TextView) page.findViewById(R.id.youngModelTips)).getText().toString());

        pwd.setText("1234");
        confirm.performClick();
        pwd.setText("1234");
        confirm.performClick();
        assertEquals("1234", AppConfig.INSTANCE.getYoungModelKey());
        assertTrue(page.isFinishing());
    }
}

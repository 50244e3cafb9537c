/*
 * Checks teen mode through its two password pages, with the stored key read from `AppConfig` as
 * the record of whether the mode is on. The setting page takes a password and then a confirmation,
 * and stores the key only when they match. The closing page clears the key only for the stored
 * password. Each test starts with the key cleared.
 */
package zyxd.ycm.live.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;

/** Teen mode: the password set twice turns it on; only that password turns it off. */
@RunWith(RobolectricTestRunner.class)
public class YoungModePagesTest {

    @Before
    public void setUp() {
        // Clears the stored key, so each test starts with teen mode off no matter what an earlier
        // test left.
        AppConfig.INSTANCE.setYoungModelKey("");
    }

    /**
     * Types `pwd` into the single password field and taps confirm, one step of entry on either
     * page.
     */
    private static void enter(Activity page, String pwd) {
        ((EditText) page.findViewById(R.id.youngModelPwd)).setText(pwd);
        page.findViewById(R.id.youngModelConfirm).performClick();
    }

    @Test
    public void passwordEnteredTwiceTurnsTeenModeOn() {
        YoungModelPage page = Robolectric.buildActivity(YoungModelPage.class).setup().get();
        // A mismatched pair (1234, then 4321) stores nothing and keeps the page open for another
        // try.
        enter(page, "1234");
        enter(page, "4321");
        assertEquals("", AppConfig.INSTANCE.getYoungModelKey());
        assertFalse(page.isFinishing());

        // A matching pair stores the password as the key and closes the page.
        enter(page, "1234");
        enter(page, "1234");
        assertEquals("1234", AppConfig.INSTANCE.getYoungModelKey());
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyTheRightPasswordTurnsItOff() {
        AppConfig.INSTANCE.setYoungModelKey("1234");
        YoungModeClosePage page = Robolectric.buildActivity(YoungModeClosePage.class).setup().get();
        // A wrong password keeps the key, shows the error tip in `youngModelTips` and leaves the
        // page open.
        enter(page, "0000");
        assertEquals("1234", AppConfig.INSTANCE.getYoungModelKey());
        assertEquals("密码错误，请重新输入", ((TextView) page.findViewById(R.id.youngModelTips)).getText().toString());
        assertFalse(page.isFinishing());

        // The right password clears the key and closes the page.
        enter(page, "1234");
        assertEquals("", AppConfig.INSTANCE.getYoungModelKey());
        assertTrue(page.isFinishing());
    }
}

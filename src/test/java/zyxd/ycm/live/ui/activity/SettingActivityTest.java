/*
 * Opens the settings page from a running program's main screen and logs out through the confirm
 * dialog. It then checks the login page's launch flags and the cleared CacheData fields. setUp
 * gives each test a signed-in backend and tearDown stops it.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;

/**
 * The settings hub's log out, from the main screen's "mine" tab: confirmed, user state cleared, login page as a new
 * task. The program's own App runs: logging out after the main screen's IM login releases its call engine.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000344");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void confirmedLogoutClearsTheUserAndOpensTheLoginPage() {
        // Seeded so the clearing shows: a phone number and a sex that logout must reset.
        CacheData.INSTANCE.setUserPhoneNumber("13800000344");
        CacheData.INSTANCE.setMSex(1);
        SettingActivity page = SignedInBackend.openSettings(me.startProgram(new ArrayList<>()).get());

        page.findViewById(R.id.btn_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posts, so the started login intent can be read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
        // Only these two flags are masked and checked; others may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(page.isFinishing());
        assertEquals("", CacheData.INSTANCE.getUserPhoneNumber());
        assertFalse(CacheData.INSTANCE.isLogin());
        // -1 after logout, set apart from the 1 seeded above.
        assertEquals(-1, CacheData.INSTANCE.getMSex());
    }
}

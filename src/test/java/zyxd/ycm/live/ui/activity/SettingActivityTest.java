package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.config2.ActivityManager2;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;

/** The settings hub's log out (confirmed, user state cleared, login page as a new task), clear cache (system app details) and price row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        ActivityManager2.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void confirmedLogoutClearsTheUserAndOpensTheLoginPage() {
        CacheData.INSTANCE.setUserPhoneNumber("13800000001");
        CacheData.INSTANCE.setLogin(true);
        CacheData.INSTANCE.setMSex(1);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();

        page.findViewById(R.id.btn_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(page.isFinishing());
        assertEquals("", CacheData.INSTANCE.getUserPhoneNumber());
        assertFalse(CacheData.INSTANCE.isLogin());
        assertEquals(-1, CacheData.INSTANCE.getMSex());
    }

    @Test
    public void clearCacheOpensTheSystemAppDetails() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.layout_cache).performClick();

        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals(Uri.fromParts("package", page.getPackageName(), null), details.getData());
    }

    @Test
    public void priceRowOpensThePriceSettingsPage() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.layout_price_set).performClick();

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(VisualSettingActivity.class.getName(), open.getComponent().getClassName());
        VisualSettingActivity price = Robolectric.buildActivity(VisualSettingActivity.class, open).setup().get();
        assertEquals("价格设置", ((TextView) price.findViewById(R.id.topViewTitle)).getText().toString());
    }
}

/*
 * Calls VerifyNavigator and AppUtil.loginAfterLogic with a plain host activity and reads the
 * intents they start through the host's shadow. Each status code is checked by the target class
 * name. setUp gives each test a new host, so no intent from one test is read in another.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ActivityManager2;
import app.jallalix.VerifyNavigator;

/** Login/verification status codes open their pages (VerifyNavigator, AppUtil.loginAfterLogic type 6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyRoutingTest {
    private Activity host;

    @Before
    public void setUp() {
        // ActivityManager2 gets the application before any navigator runs, in every test.
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void statusCodesOpenTheirVerifyPages() {
        // Status 1 with both flags false opens phone verification and carries the caller's name
        // through as the fromActivity extra.
        VerifyNavigator.navigateWithExtras(host, 1, false, false, "IconActivity");
        Intent phone = next();
        assertEquals("zyxd.ycm.live.ui.activity.ActivityPhoneVerify", phone.getComponent().getClassName());
        assertEquals("IconActivity", phone.getStringExtra("fromActivity"));

        // Status 2 opens RealNameVerifyActivity.
        VerifyNavigator.navigateByVerifyStatus(host, 2, false);
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyActivity", next().getComponent().getClassName());
    }

    @Test
    public void loginTypeSixGoesToRealNameVerification() {
        // User id 7 with login type 6 starts RealNameVerifyWomanActivity, not the
        // RealNameVerifyActivity that status 2 opens.
        AppUtil.loginAfterLogic(host, 7L, 6);
        Intent intent = next();
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity", intent.getComponent().getClassName());
    }
}

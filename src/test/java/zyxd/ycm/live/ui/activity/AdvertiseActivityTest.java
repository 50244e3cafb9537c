/*
 * Covers the splash ad's three ways onward, using Robolectric's paused main looper to move time
 * forward. Logged out, the page waits out its timer, opens the login page and finishes. Logged in,
 * a skip tap opens MainActivity once, and the timer must not start anything later. A tap on the
 * image opens the web page with the ad's URL and an extra naming login as the page to return to.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bdxunyou.yikuo.R;

import java.time.Duration;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The splash ad goes on after its 3 s (or on skip) to login or home; a tap opens the ad's page. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {

    @Before
    public void setUp() {
        // CacheData is a shared singleton, so each test starts from no jump URL and a logged-out
        // state before changing either.
        CacheData.INSTANCE.setAdvertiseJumpUrl("");
        CacheData.INSTANCE.setLogin(false);
    }

    @Test
    public void loggedOutGoesToLoginAfterThreeSeconds() {
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        // Idling 2900 ms and then 200 ms brackets the 3 s delay. Nothing may start before it, and
        // the login page must have started once 3100 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(ad).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.LoginActivityNew", next.getComponent().getClassName());
        // The splash page must also finish itself once it has moved on to login.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void loggedInSkipGoesHomeOnce() {
        CacheData.INSTANCE.setLogin(true);
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        ad.findViewById(R.id.advertiseSkip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        // Four more seconds carry the clock past the timer's deadline. No further intent may be
        // recorded after the skip has already gone home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void tapOpensTheAdPageThatReturnsToLogin() {
        // A jump URL must be in the cache before the page is built for the image tap to open the
        // web page.
        CacheData.INSTANCE.setAdvertiseJumpUrl("http://127.0.0.1/ad");
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        ad.findViewById(R.id.advertiseImage).performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        // The extras carry the web page's URL and the page to go to afterwards. This test is
        // logged out, so the return target is "Login".
        assertEquals("http://127.0.0.1/ad", web.getStringExtra("myWebUrl"));
        assertEquals("Login", web.getStringExtra("splashAdvertise"));
    }
}

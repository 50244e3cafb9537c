package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.ClickThrottle;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** The love-story entry: with its switch on, the main screen's start fetches the entry and keeps it (asked for men only). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoveStoryEnterTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000093");
        AppConfig2.INSTANCE.setMUserId(me.userId);
        AppConfig.INSTANCE.setHomeInitConfig("");
        // "j" set to true in the switchConfig answer is the switch that enables the entry.
        me.backend.set("switchConfig", Map.of("j", true));
        // Cleared so an entry kept by an earlier test cannot make the assertions pass.
        LoveStoryEnterData.getInstance().recycle();
    }

    @After
    public void tearDown() {
        LoveStoryEnterData.getInstance().recycle();
        AppConfig.INSTANCE.setHomeInitConfig("");
        CacheData.INSTANCE.setMSex(0);
        me.stop();
    }

    @Test
    public void manStartKeepsTheEntry() {
        // A man on the server too: the own-profile answer of the start writes the server's sex over the cache.
        me.backend.user(me.userId).put("b", 1);
        CacheData.INSTANCE.setMSex(1);
        // Resets the process-wide throttle time so a timestamp from an earlier test cannot block
        // this start.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedInBackend.await(() -> LoveStoryEnterData.getInstance().getData() != null);
        assertNotNull(LoveStoryEnterData.getInstance().getData());
    }

    @Test
    public void womanStartAsksNothing() throws Exception {
        CacheData.INSTANCE.setMSex(0);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedInBackend.await(() -> me.backend.calls().contains("switchConfig"));
        // Seeing switchConfig is not enough, because the entry request would come after it; the
        // sleep and the idle give that request time to appear before its absence is asserted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(me.backend.calls().contains("getLoveStoryEnterInfo"));
        assertNull(LoveStoryEnterData.getInstance().getData());
    }
}

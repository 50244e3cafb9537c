package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import com.bdxunyou.yikuo.R;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.config2.AppConfig3;
import backend.BackendStandIn;

/**
 * A privacy switch goes to the backend, which keeps it: the next start reads it back and the page shows it; a
 * refused change (no session here) leaves the setting as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateSetTest {
    /**
     * Set only by the second test; the first test stops its own SignedInBackend, hence the null
     * check at 558.
     */
    private BackendStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    @Test
    public void switchChangedFromSettingsIsShownAgainAfterTheNextStart() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000342");
        try {
            // -1 means "not loaded", so the wait at 567 sees the value loaded by the start rather
            // than one left over.
            AppConfig3.helloState = -1;
            SettingActivity settings = SignedInBackend.openSettings(me.startProgram(new ArrayList<>()).get());
            // 0 means the switch starts off, which 572 confirms on the page.
            SignedInBackend.await(() -> AppConfig3.helloState == 0);
            settings.findViewById(R.id.layout_private).performClick();
            ActivityController<ActivityPrivateSet> page = Robolectric.buildActivity(ActivityPrivateSet.class,
                    shadowOf(settings).getNextStartedActivity()).setup();
            CompoundButton hello = page.get().findViewById(R.id.privateHelloSwitch);
            assertFalse(hello.isChecked());
            hello.performClick();
            SignedInBackend.await(() -> AppConfig3.helloState == 1);
            page.pause().stop().destroy();

            // The next start of the program: nothing kept in memory, the main screen loads the user's settings.
            AppConfig3.helloState = -1;
            settings = SignedInBackend.openSettings(me.startProgram(new ArrayList<>()).get());
            // Any loaded value ends the wait; the switch check at 584 then requires that it is on.
            SignedInBackend.await(() -> AppConfig3.helloState != -1);
            settings.findViewById(R.id.layout_private).performClick();
            ActivityPrivateSet again = Robolectric.buildActivity(ActivityPrivateSet.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            assertTrue(((CompoundButton) again.findViewById(R.id.privateHelloSwitch)).isChecked());
        } finally {
            me.stop();
        }
    }

    @Test
    public void refusedChangeTurnsTheSwitchBack() throws Exception {
        // No account is signed in, so the backend refuses updateSayHello.
        backend = SignedInBackend.startForApp();
        AppConfig3.helloState = 0;

        ActivityPrivateSet page = Robolectric.buildActivity(ActivityPrivateSet.class).setup().get();
        CompoundButton hello = page.findViewById(R.id.privateHelloSwitch);
        assertFalse(hello.isChecked());
        hello.performClick();
        // The click flips the switch locally before the backend answers; the loop below waits for
        // that answer.
        assertTrue(hello.isChecked());

        // A 10 s deadline; every 50 ms the loop idles the main looper so the refusal callback can
        // run and uncheck the switch.
        long end = System.currentTimeMillis() + 10000;
        while (hello.isChecked() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(backend.calls().contains("updateSayHello"));
        assertFalse(hello.isChecked());
        assertEquals(0, AppConfig3.helloState);
    }
}

package zyxd.ycm.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config2.ActivityManager2;
import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The VIP tab asks the backend for its privileges and reports how many it shows; a failed answer reports none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipTagFragmentTest {
    private BackendStandIn backend;
    /**
     * Each count the tab reports through its load-finish listener, in order.
     */
    private final List<Integer> loaded = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager2.init(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void show(VipTagFragment tab) throws InterruptedException {
        tab.setOnDataLoadFinishListener(loaded::add);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        for (int i = 0; i < 50 && !backend.calls().contains("vipGet"); i++) Thread.sleep(100);
        // Extra time for the answer to come back; then the main looper runs what was posted to it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privilegesAreAskedAndCounted() throws Exception {
        show(VipTagFragment.Companion.newInstance(0, "mine"));
        assertTrue(backend.calls().contains("vipGet"));
        assertEquals(1, loaded.size());
        assertEquals(0, (int) loaded.get(0));
    }

    @Test
    public void failedAnswerShowsNoPrivileges() throws Exception {
        // The failure is set before the tab is added, so its first vipGet is the one that fails.
        backend.failNext("vipGet", 1, "失败");
        SVipTagFragment tab = SVipTagFragment.Companion.newInstance(1, "mine");
        show(tab);
        assertEquals(0, tab.getSvipText());
    }
}

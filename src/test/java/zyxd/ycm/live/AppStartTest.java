/*
 * Checks the process start under Robolectric: App is created and registers itself in the context
 * store, a set-up MainActivity becomes the current activity, and pausing and stopping it sets the
 * lifecycle callback's inBackground flag. With no @Config application, Robolectric creates the
 * manifest's application, which the cast to App relies on.
 */
package zyxd.ycm.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/** The application the manifest names starts the process: context store, current page, background state. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartTracksPagesAndBackground() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getApp());
        assertSame(app, AppContextStore.Companion.getApplication());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(home.get(), ActivityManager2.getCurrentAppCompat());
        assertFalse(StatisticActivityLifecycleCallback.inBackground);

        home.pause().stop();
        assertTrue(StatisticActivityLifecycleCallback.inBackground);
    }
}

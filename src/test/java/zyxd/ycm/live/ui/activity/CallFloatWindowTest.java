package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import app.jallalix.CallFloatWindow;
import app.jallalix.SdkInitializer;

import zyxd.ycm.live.data.CacheData;

/** Leaving the call page during a call shows the float window; coming back to the page removes it. */
@RunWith(RobolectricTestRunner.class)
public class CallFloatWindowTest {

    @Before
    public void setUp() {
        // The call engine and the float window are process-wide: earlier tests may have destroyed or shown them.
        SdkInitializer.INSTANCE.release();
        ReflectionHelpers.setStaticField(CallFloatWindow.class, "floatViewRef", null);
        ReflectionHelpers.setStaticField(CallFloatWindow.class, "windowManager", null);
    }

    @Test
    public void leavingTheCallPageShowsTheFloatWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent answered = new Intent(RuntimeEnvironment.getApplication(), ActivityCall.class);
        answered.putExtra("user_id", "1002");
        answered.putExtra("video_type", 2);
        answered.putExtra("answered", true);
        ActivityController<ActivityCall> call = Robolectric.buildActivity(ActivityCall.class, answered).setup();

        call.userLeaving().pause().stop();
        assertTrue(CacheData.INSTANCE.getIswindow());

        call.restart().resume();
        assertFalse(CacheData.INSTANCE.getIswindow());
    }
}

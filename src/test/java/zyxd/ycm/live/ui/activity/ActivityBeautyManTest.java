/*
 * Checks the male beauty page reached from settings, with camera permission and a TRTC listener
 * that records when the camera is ready. Slider values are checked in `CacheData` and in the
 * shared TRTC beauty manager. Confirming reset puts the stored levels back to 50, and the beauty
 * row is refused while `AppConfig3.isCalling` is set. `setUp` and `tearDown` restore the calling
 * flag and the listener, since both live in shared static state.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.bdxunyou.yikuo.R;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;

/**
 * The male beauty page from the settings page: the camera preview starts, a slider value reaches the TRTC beauty
 * manager and is kept; reset asks first and puts every level back to 50. During a call the page is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityBeautyManTest {
    /**
     * Backend started once per test for the app, stopped in `tearDown`.
     */
    private BackendStandIn backend;
    /**
     * A one-element array, so the anonymous listener can set it and the test can read it.
     */
    private final boolean[] cameraReady = {false};

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's own provider does at start
        backend = SignedInBackend.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager2.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera feature is reported as present, along with the permission, so the preview can
        // start.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // `sharedInstance` returns one shared object, so the listener set here sees the camera the
        // page opens.
        TRTCCloud.sharedInstance(app).setListener(new TRTCCloudListener() {
            @Override
            public void onCameraDidReady() {
                cameraReady[0] = true;
            }
        });
        // With this sex value the beauty row opens `ActivityBeautyMan`, as the first test asserts.
        CacheData.INSTANCE.setMSex(1);
        AppConfig3.isCalling = false;
    }

    @After
    public void tearDown() {
        // Removes the listener from the shared TRTC instance, so it does not outlive this test.
        TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).setListener(null);
        AppConfig3.isCalling = false;
        backend.stop();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void sliderValueReachesTheBeautyManagerAndResetRestoresIt() {
        settings().findViewById(R.id.layout_beauty_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application shadow rather than the settings activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityBeautyMan.class.getName(), next.getComponent().getClassName());
        ActivityBeautyMan page = Robolectric.buildActivity(ActivityBeautyMan.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview reached TRTC's camera-ready callback during setup.
        assertTrue(cameraReady[0]);

        TXBeautyManager beauty = TRTCCloud.sharedInstance(page).getBeautyManager();
        page.findViewById(R.id.lin_mb).performClick(); // 美白
        ((SeekBar) page.findViewById(R.id.beauty_tencet_process)).setProgress(70);
        assertEquals(70, CacheData.INSTANCE.getBeautyWhiteMan());
        assertEquals(6.3f, beauty.getWhitenessLevel(), 0.001f);

        page.findViewById(R.id.beauty_reset_man).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the whiteness and smoothing levels return to 50, and TRTC gets 50 × 9 / 100 = 4.5.
        assertEquals(50, CacheData.INSTANCE.getBeautyWhiteMan());
        assertEquals(50, CacheData.INSTANCE.getBeautyLevelMan());
        assertEquals(4.5f, beauty.getWhitenessLevel(), 0.001f);
        assertEquals(50, ((SeekBar) page.findViewById(R.id.beauty_tencet_process)).getProgress());
    }

    @Test
    public void duringACallTheBeautyPageIsRefused() {
        AppConfig3.isCalling = true;
        settings().findViewById(R.id.layout_beauty_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // During a call the row shows the toast and starts no activity.
        assertEquals("正在通话中，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

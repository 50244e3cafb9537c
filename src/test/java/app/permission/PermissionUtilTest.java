/*
 * Exercises PermissionUtil.request on a bare FragmentActivity with the camera permission. When the
 * permission is already held, the action runs once straight away. Otherwise a fragment tagged
 * PermissionRequestFragment is added, and the result passed to its onRequestPermissionsResult
 * decides what happens. A denial leaves the action unrun and shows an alert about the camera
 * permission without finishing the activity. Empty result arrays also leave the action unrun.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** An action behind a runtime permission (the settings page's beauty entry, the complaint page's album). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilTest {

    @Test
    public void grantedPermissionRunsTheAction() {
        // Granted before the activity exists, so request finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();

        // The action returns kotlin.Unit because PermissionUtil takes a Kotlin function; it only
        // counts its own runs.
        PermissionUtil.request(activity, () -> { runs.incrementAndGet(); return kotlin.Unit.INSTANCE; }, Manifest.permission.CAMERA);

        // Counted with no permission result delivered, so a held permission runs the action
        // synchronously.
        assertEquals(1, runs.get());
    }

    @Test
    public void refusedPermissionOpensTheSettingsDialogAndSkipsTheAction() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();

        PermissionUtil.request(activity, () -> { runs.incrementAndGet(); return kotlin.Unit.INSTANCE; }, Manifest.permission.CAMERA);
        // The fragment request added to ask the system; the test answers in its place.
        Fragment asking = activity.getSupportFragmentManager().findFragmentByTag("PermissionRequestFragment");
        assertNotNull(asking);
        // Request code 1 with a single denied camera result.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs whatever the result handling posted to the main looper before anything is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(0, runs.get());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("使用此功能，需要开启相机权限，请先开启", shadowOf(dialog).getMessage().toString());
        // The dialog sits over the activity, which stays open behind it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anInterruptedRequestSkipsTheAction() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();

        PermissionUtil.request(activity, () -> { runs.incrementAndGet(); return kotlin.Unit.INSTANCE; }, Manifest.permission.CAMERA);
        // The system hands back empty arrays when the request is interrupted.
        activity.getSupportFragmentManager().findFragmentByTag("PermissionRequestFragment")
                .onRequestPermissionsResult(1, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();

        // With nothing granted in the empty result, the action stays unrun.
        assertEquals(0, runs.get());
    }
}

/*
 * Tests the real-person verification start page and its camera step. Each test opens the page with
 * fromActivity set, taps start, and expects a for-result launch of CustomCameraActivity, which the
 * test then builds from that intent. The success test stands in for the system camera: it writes
 * 4096 bytes into the file named by EXTRA_OUTPUT, returns an 8x8 thumbnail, and checks that the
 * camera page reports a path to the full-size file. Passing that result back must start the submit
 * page with the origin and the path carried over. The cancel test returns RESULT_CANCELED at both
 * steps and checks that only the camera page is ever started.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.config2.ActivityManager2;
import zyxd.ycm.live.R;

/** Real-person verification: a photo (the test's bitmap stands for the camera) goes on to the submit page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealPersonVerifyActivityTest {

    @Before
    public void setUp() {
        ActivityManager2.init(RuntimeEnvironment.getApplication());
    }

    private RealPersonVerifyActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RealPersonVerifyActivity.class)
                .putExtra("fromActivity", "VerifyCentreActivity");
        return Robolectric.buildActivity(RealPersonVerifyActivity.class, start).setup().get();
    }

    @Test
    public void photoGoesToSubmitWithTheWayBack() throws Exception {
        RealPersonVerifyActivity page = open();
        page.findViewById(R.id.realPersonVerifyStart).performClick();
        // A for-result start; toCamera.intent is reused as the request when the result is passed
        // back at 676.
        ShadowActivity.IntentForResult toCamera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CustomCameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());

        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera.intent).setup().get();
        // Setup of the camera page alone is enough to launch ACTION_IMAGE_CAPTURE.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes the full picture into the file it is handed, and returns only a thumbnail itself.
        byte[] picture = new byte[4096];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The full picture is written to the camera page's cache directory, under the last segment
        // of the output URI.
        Files.write(new File(camera.getCacheDir(), output.getLastPathSegment()).toPath(), picture);
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The thumbnail in "data" is only 8x8, so the length check at 674 (4096 bytes) shows that
        // the returned path points to the full file and not to the thumbnail.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent taken = shadowOf(camera).getResultIntent();
        assertEquals(picture.length, new File(taken.getStringExtra("path")).length());

        shadowOf(page).receiveResult(toCamera.intent, Activity.RESULT_OK, taken);
        Intent submit = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.RealPersonVerifySubmitActivity", submit.getComponent().getClassName());
        assertEquals("VerifyCentreActivity", submit.getStringExtra("fromActivity"));
        // The local path of the photo is passed on as verifyPhotoPathLocal.
        assertEquals(taken.getStringExtra("path"), submit.getStringExtra("verifyPhotoPathLocal"));
    }

    @Test
    public void cancelledCameraSubmitsNothing() {
        RealPersonVerifyActivity page = open();
        page.findViewById(R.id.realPersonVerifyStart).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(page).getNextStartedActivityForResult();
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class, toCamera.intent).setup().get();
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A cancelled capture makes the camera page finish with RESULT_CANCELED instead of
        // returning a path.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());

        shadowOf(page).receiveResult(toCamera.intent, Activity.RESULT_CANCELED, null);
        // Drains every started intent; each must be the camera page, so the submit page is never
        // opened, and an empty queue also passes.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertEquals(CustomCameraActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

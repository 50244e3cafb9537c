/*
 * Checks two refusals of VideoCallStarter.dialVideoCall. While AppConfig3.isInCall is set, it
 * shows the busy toast and the backend records no new call. When the callee's user record holds
 * "1#0" under "o", it shows the video-unavailable toast and starts no activity. Camera and audio
 * permissions are granted in setup.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config2.AppConfig3;
import backend.SignedInBackend;

/** Refusals of the outgoing call, each shown as a toast and with no call page opened. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStarterTest {
    private SignedInBackend me;
    private long callee;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000071");
        callee = me.signUp("13800000072");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // isInCall is static state shared across tests, so it is reset here even when an assertion
        // stopped the test before it could reset the flag itself.
        AppConfig3.isInCall = false;
        me.stop();
    }

    @Test
    public void busyLineAndCalleeWithVideoOffAreRefused() {
        AppCompatActivity page = SignedInBackend.screen();
        // Snapshot of the requests the backend has seen, compared after the busy attempt to show
        // that the busy check went out to nobody.
        List<String> before = me.backend.calls();
        AppConfig3.isInCall = true;
        new VideoCallStarter().dialVideoCall(page, callee);
        assertEquals("正在通话中，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(before, me.backend.calls());

        AppConfig3.isInCall = false;
        me.backend.user(callee).put("o", "1#0");
        new VideoCallStarter().dialVideoCall(page, callee);
        // The callee check is awaited rather than asserted at once, because this toast does not
        // appear synchronously. The earlier busy toast did.
        SignedInBackend.await(() -> "对方暂时不方便接听视频电话".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("对方暂时不方便接听视频电话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}

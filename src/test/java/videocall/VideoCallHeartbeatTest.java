/*
 * Starts ActivityCall as an answered video call while the backend's next heartbeat1v1 request
 * fails, and checks that the page finishes, shows a toast and opens RechargeActivity. setUp signs
 * one user in, registers the callee and releases the SDK; tearDown stops VideoCallHeartbeat and
 * then the backend.
 */
package videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppConfig3;
import app.jallalix.SdkInitializer;
import backend.SignedInBackend;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.RechargeActivity;

/** The in-call heartbeat against the backend: the server ends the call when the payer's balance runs out. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallHeartbeatTest {
    private SignedInBackend me;
    private long callee;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000091");
        callee = me.signUp("13800000092");
        SdkInitializer.INSTANCE.release();
    }

    @After
    public void tearDown() {
        VideoCallHeartbeat.stop();
        me.stop();
    }

    @Test
    public void lowBalanceEndsTheCallAndOpensRecharge() {
        // This user placed the call and pays for it (VideoCallStarter keeps the payer).
        AppConfig3.payerUserId = me.userId;
        // Only the next heartbeat1v1 call fails, carrying the given message.
        me.backend.failNext("heartbeat1v1", 1, 5, "余额不足");
        Intent answered = new Intent(RuntimeEnvironment.getApplication(), ActivityCall.class);
        answered.putExtra("user_id", String.valueOf(callee));
        // The page opens as a video call that was already answered, with the callee's id as
        // user_id.
        answered.putExtra("video_type", 2);
        answered.putExtra("answered", true);
        Activity call = Robolectric.buildActivity(ActivityCall.class, answered).setup().get();
        // Blocks until the page is finishing, so the asserts below see the state after the failed
        // heartbeat.
        SignedInBackend.await(call::isFinishing);

        // The heartbeat request reached the backend at least once.
        assertTrue(me.backend.calls().contains("heartbeat1v1"));
        assertTrue(call.isFinishing());
        // The toast text is longer than the backend's message: the page shows its own wording for
        // this case.
        assertEquals("余额不足，请充值后再续缘分", ShadowToast.getTextOfLatestToast());
        // The recharge page is started from the call page as it finishes.
        assertEquals(RechargeActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }
}

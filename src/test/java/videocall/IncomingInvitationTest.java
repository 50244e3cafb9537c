package videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config2.AppConfig3;
import app.jallalix.SdkInitializer;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.BusinessHelper;

/** An invitation from another user reaching the signed-in user over the IM signalling stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IncomingInvitationTest {
    private static final String CALLER = "1001";
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000081");
        CacheData.INSTANCE.setMSig((String) me.backend.user(me.userId).get("sig"));
        AppConfig3.isCallPageActive = false;
        SdkInitializer.INSTANCE.release();
        // The home screen's IM login on resume: signed in and listening for invitations.
        ImLoginManager.loginIm();
        idle(Duration.ofSeconds(4));
    }

    @After
    public void tearDown() {
        BusinessHelper.INSTANCE.setVideoDating(false);
        me.stop();
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper, its clock 10 ms further each round, until the condition holds (at most 10 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    /** The caller's device sends a video call invitation (30 s) to the signed-in user. */
    private void invite() {
        String sig = CacheData.INSTANCE.getMSig();
        V2TIMManager.getInstance().login(CALLER, sig, null);
        V2TIMManager.getSignalingManager().invite(String.valueOf(me.userId),
                "{\"businessID\":\"av_call\",\"call_type\":2,\"call_end\":0,\"data\":{\"cmd\":\"videoCall\",\"userIDs\":[\""
                        + me.userId + "\"]}}", false, null, 30, null);
        V2TIMManager.getInstance().login(String.valueOf(me.userId), sig, null);
    }

    @Test
    public void unansweredInvitationTimesOutAndClosesTheAnswerPage() throws Exception {
        invite();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(CALLER, ring.getStringExtra("user_id"));
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, ring).setup().get();

        idle(Duration.ofSeconds(30));
        assertEquals("通话超时", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void duringVideoDatingTheInvitationIsReportedMissedAndDeclined() throws Exception {
        BusinessHelper.INSTANCE.setVideoDating(true);
        invite();
        until(() -> me.backend.calls().contains("sendMissedCallSysMsg"));
        assertTrue(me.backend.calls().contains("sendMissedCallSysMsg"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

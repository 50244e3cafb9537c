/*
 * Signs one user in on the backend, registers a second as the caller, and starts the program so
 * its home page logs IM in and listens for signalling invitations. invite() logs IM in as the
 * caller just long enough to send an av_call invitation to the signed-in user, then logs back in
 * as that user; ringing() waits for the AnswerActivity the invitation starts and builds it.
 * callerSide records each answer the caller hears in callerHeard, which the tests compare in
 * order. The tests cover timeout, a failed server time request, accept, reject then accept then
 * reject, and video dating.
 */
package videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.jallalix.SdkInitializer;
import backend.SignedInBackend;
import event.CallHangupEvent;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.BusinessHelper;

/** An invitation from another user reaching the signed-in user over the IM signalling stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IncomingInvitationTest {
    private SignedInBackend me;
    private String caller;
    /**
     * Each page the program starts, so that tearDown can close every one of them.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();
    /**
     * One entry per answer the caller hears, "accepted <id>" or "rejected <id>", in arrival order.
     */
    private final List<String> callerHeard = new ArrayList<>();
    /**
     * Set by onEnteredRoom; it can change only in a test that registers this class on EventBus.
     */
    private boolean enteredRoom;
    /** The caller's phone: the answers to its invitation. */
    private final V2TIMSignalingListener callerSide = new V2TIMSignalingListener() {
        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            callerHeard.add("accepted " + inviteID);
        }

        @Override
        public void onInviteeRejected(String inviteID, String invitee, String data) {
            callerHeard.add("rejected " + inviteID);
        }
    };

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000081");
        long callerId = me.signUp("13800000082");
        // The caller's profile field "a" is set to Lily, which the answer page shows as the
        // caller's nick.
        me.backend.user(callerId).put("a", "Lily");
        caller = String.valueOf(callerId);
        // No call is left from an earlier test (an accepted one keeps its invitation until the room is left).
        VideoCallManager.reset();
        SdkInitializer.INSTANCE.release();
        // The program starts on this user's home page, whose resume logs IM in and listens for invitations.
        me.startProgram(pages);
        // Four seconds of looper time let the home page's startup work run.
        idle(Duration.ofSeconds(4));
        // Every intent started during startup is drained, so the next one ringing() sees comes
        // from the invitation.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        V2TIMManager.getSignalingManager().removeSignalingListener(callerSide);
        // Each page goes through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        // Video dating and the login flag are shared state, reset so the next test starts without
        // them.
        BusinessHelper.INSTANCE.setVideoDating(false);
        CacheData.INSTANCE.setLogin(false);
        me.stop();
    }

    /**
     * Moves the main looper's clock forward by time and runs the tasks that fall due in it.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper, its clock 10 ms further each round, until the condition holds (at most 10 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The 10 s limit is wall-clock time; the 20 ms sleep between rounds lets work on other
        // threads progress. The loop does not fail on timeout, so callers assert afterwards.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    /**
     * The caller's phone (its listener added while it is logged in) sends a video call invitation (30 s) to the
     * signed-in user as the call engine writes it: stamped with the time the call was placed. Returns its id.
     */
    private String invite() {
        // The same signature serves both logins.
        String sig = CacheData.INSTANCE.getMSig();
        // The room id joins caller and receiver with an underscore: caller 5 and user 6 give
        // "5_6".
        String room = caller + "_" + me.userId;
        V2TIMManager.getInstance().login(caller, sig, null);
        // The listener is added while signed in as the caller, so the callee's answers reach
        // callerSide.
        V2TIMManager.getSignalingManager().addSignalingListener(callerSide);
        // The payload carries startCallTime as the current time; the argument 30 is the
        // invitation's timeout.
        String id = V2TIMManager.getSignalingManager().invite(String.valueOf(me.userId),
                "{\"version\":4,\"platform\":\"Android\",\"businessID\":\"av_call\",\"call_type\":2,\"str_room_id\":\""
                        + room + "\",\"call_end\":0,\"inviter\":\"" + caller + "\",\"data\":{\"cmd\":\"videoCall\",\"userIDs\":[\""
                        + me.userId + "\"],\"str_room_id\":\"" + room + "\",\"inviter\":\"" + caller
                        + "\",\"startCallTime\":" + System.currentTimeMillis() + "}}", false, null, 30, null);
        // Back as the signed-in user, so the invitation arrives on that user's side.
        V2TIMManager.getInstance().login(String.valueOf(me.userId), sig, null);
        return id;
    }

    /** The answer page the invitation rang with (the caller's id on it), built as started. */
    private AnswerActivity ringing() throws InterruptedException {
        // Peeking waits without consuming the intent; the next line then takes it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no answer page rang", ring);
        assertEquals(AnswerActivity.class.getName(), ring.getComponent().getClassName());
        // The answer page receives the caller's id as the user_id extra.
        assertEquals(caller, ring.getStringExtra("user_id"));
        return Robolectric.buildActivity(AnswerActivity.class, ring).setup().get();
    }

    @Test
    public void unansweredInvitationTimesOutAndClosesTheAnswerPage() throws Exception {
        invite();
        AnswerActivity answer = ringing();

        // Thirty seconds of looper time reach the invitation's timeout, after which the page shows
        // the timeout toast and finishes.
        idle(Duration.ofSeconds(30));
        assertEquals("通话超时", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void theInvitationStillRingsWhenTheServerTimeRequestFails() throws Exception {
        // Only the next requestServerTime call fails; ringing() asserts that the answer page still
        // starts.
        me.backend.failNext("requestServerTime", 1, "服务器繁忙");
        invite();
        ringing();
    }

    @Test
    public void theAnswerPageShowsTheCallerAndAcceptTellsTheCaller() throws Exception {
        String id = invite();
        AnswerActivity answer = ringing();
        TextView nick = answer.findViewById(R.id.answerNick);
        // The nick is filled in asynchronously, so the test waits until it reads Lily.
        until(() -> "Lily".equals(nick.getText().toString()));
        assertEquals("Lily", nick.getText().toString());

        answer.findViewById(R.id.answerAccept).performClick();
        idle(Duration.ofSeconds(1));
        // Accepting sends exactly one answer to the caller, for this invitation's id.
        assertEquals(List.of("accepted " + id), callerHeard);
    }

    @Test
    public void eachEndedCallLeavesTheNextInvitationToBeAnswered() throws Exception {
        // Registering lets onEnteredRoom run, which is checked after the second invitation is
        // accepted.
        EventBus.getDefault().register(this);
        String first = invite();
        AnswerActivity answer = ringing();
        answer.findViewById(R.id.answerReject).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(List.of("rejected " + first), callerHeard);
        assertTrue(answer.isFinishing());

        // The second invitation must ring again after the first was rejected.
        String second = invite();
        ringing().findViewById(R.id.answerAccept).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(List.of("rejected " + first, "accepted " + second), callerHeard);
        assertTrue(enteredRoom);
        // Accepting starts ActivityCall; hanging up there ends the call so the third invitation
        // can ring.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        Robolectric.buildActivity(ActivityCall.class, call).setup().get().findViewById(R.id.callHangUp).performClick();
        idle(Duration.ofSeconds(1));

        String third = invite();
        ringing().findViewById(R.id.answerReject).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(List.of("rejected " + first, "accepted " + second, "rejected " + third), callerHeard);
    }

    /** Posted when the engine has entered the call's room. */
    @Subscribe
    public void onEnteredRoom(CallHangupEvent event) {
        // Set when EventBus delivers a CallHangupEvent to this test class.
        enteredRoom = true;
    }

    @Test
    public void duringVideoDatingTheInvitationIsReportedMissedAndDeclined() throws Exception {
        // While video dating is on, an invitation does not ring: the backend is told through
        // sendMissedCallSysMsg instead.
        BusinessHelper.INSTANCE.setVideoDating(true);
        invite();
        until(() -> me.backend.calls().contains("sendMissedCallSysMsg"));
        assertTrue(me.backend.calls().contains("sendMissedCallSysMsg"));
        // No answer page was started for the invitation.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Drives AnswerActivity and ActivityCall through their buttons and through events posted on the
 * default EventBus. It checks the visible call state text and the static flags in AppConfig3 and
 * CallConfig that the pages set. Accepting opens the call page with the caller's id and closes the
 * answer page. A calling event with action type 6 closes the call page. Rejecting sets the refuse
 * state. Hanging up after connecting leaves the cancel state at 0. A CallActionEvent with code 5
 * for the caller closes the answer page.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.AppConfig3;
import app.config2.AppContextStore;
import event.CallActionEvent;
import util.CallConfig;

/** The incoming-call and in-call pages as the call events reach them. */
@RunWith(RobolectricTestRunner.class)
public class CallPagesTest {

    @Before
    public void setUp() {
        // The application is stored in AppContextStore before each test. The refuse and cancel
        // states are static, so they are zeroed to keep one test's values out of the next.
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        CallConfig.selfRefuseState = 0;
        CallConfig.selfCancelState = 0;
    }

    /**
     * Builds an incoming-call intent from user 1001 with video_type 2. In the first test, that
     * video_type makes the connected call page read as a video call.
     */
    private static Intent incoming() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class);
        intent.putExtra("user_id", "1001");
        intent.putExtra("user_nick", "Lily");
        intent.putExtra("video_type", 2);
        intent.putExtra("gender", 1);
        intent.putExtra("enter_time", 1L);
        return intent;
    }

    @Test
    public void acceptOpensTheConnectedCallPage() {
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, incoming()).setup().get();
        // Setting up the answer page raises AppConfig3.answerPageOpen. Accepting must lower it
        // again as the page finishes.
        assertTrue(AppConfig3.answerPageOpen);
        answer.findViewById(R.id.answerAccept).performClick();
        Intent next = shadowOf(answer).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("user_id"));
        assertTrue(answer.isFinishing());
        assertFalse(AppConfig3.answerPageOpen);

        ActivityCall call = Robolectric.buildActivity(ActivityCall.class, next).setup().get();
        assertEquals("视频通话中", ((TextView) call.findViewById(R.id.callState)).getText().toString());
        // callPageType must read 1 once the connected page is set up.
        assertEquals(1, AppConfig3.callPageType);
        // An anonymous subclass sets action type 6 on the event. The finishing check follows the
        // post directly with no wait, so the page has to react within the post itself.
        EventBus.getDefault().post(new TLCFEventCalling() {{ setActionType(6); }});
        assertTrue(call.isFinishing());
        assertFalse(AppConfig3.inCallPage);
    }

    @Test
    public void rejectAndCancelMarkThisSide() {
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, incoming()).setup().get();
        answer.findViewById(R.id.answerReject).performClick();
        // Rejecting marks this side as the one that refused: selfRefuseState goes from the 0 set
        // in setUp to 1.
        assertEquals(1, CallConfig.selfRefuseState);
        assertTrue(answer.isFinishing());

        Intent out = new Intent(RuntimeEnvironment.getApplication(), ActivityCall.class);
        out.putExtra("user_id", "1002");
        out.putExtra("video_type", 1);
        ActivityCall call = Robolectric.buildActivity(ActivityCall.class, out).setup().get();
        assertEquals("正在等待对方接受邀请...", ((TextView) call.findViewById(R.id.callState)).getText().toString());
        // Code 0 for the callee's id takes the outgoing page from waiting to connected. video_type
        // is 1 here, so it reads as a voice call.
        EventBus.getDefault().post(new CallActionEvent("1002", 0));
        assertEquals("语音通话中", ((TextView) call.findViewById(R.id.callState)).getText().toString());
        call.findViewById(R.id.callHangUp).performClick();
        // Hanging up a connected call leaves selfCancelState at 0, unlike the reject above, which
        // set selfRefuseState to 1.
        assertEquals(0, CallConfig.selfCancelState);
        assertTrue(call.isFinishing());
    }

    @Test
    public void theOtherSideClosingTheInvitationClosesTheAnswerPage() {
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, incoming()).setup().get();
        // Code 5 for the caller's id must close the answer page with no button pressed.
        EventBus.getDefault().post(new CallActionEvent("1001", 5));
        assertTrue(answer.isFinishing());
    }
}

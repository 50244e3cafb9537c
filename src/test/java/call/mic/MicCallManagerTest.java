/*
 * Exercises the voice-room mic over IM signalling and the backend. In the first test the host
 * invites the guest over signalling and the guest asks to go on the mic. The accept must then
 * reach the listener, and the backend must get micRoomTak. In the second test the backend refuses
 * micRoomInvite, so no invitation may go out. The watcher is added after setUp logs in as 1002, is
 * removed in tearDown, and records each event in seen. The main looper is paused, so login and
 * await idle it by hand to run queued callbacks.
 */
package call.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config2.JsonUtils;
import app.config2.AppContextStore;
import app.config2.CommonUtil;
import backend.BackendStandIn;
import backend.SignedInBackend;
import com.jaltavel.baselibrary.utils.http.XRetrofitHelper;
import zyxd.fish.chat.data.bean.TLCFAVCallBean;
import zyxd.ycm.live.data.CacheData;

/** The voice-room mic: the host's invitation comes over IM signalling; the guest's backend request, then the accept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicCallManagerTest {
    private BackendStandIn backend;
    private final List<String> seen = new ArrayList<>();
    /**
     * Writes each invitation and each accept as a line of text, so tests can assert on what the
     * signalling delivered and in which order.
     */
    private final V2TIMSignalingListener watcher = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
            seen.add("invite " + inviter + " -> " + inviteeList);
        }

        @Override
        public void onInviteeAccepted(String inviteID, String invitee, String data) {
            seen.add("accepted by " + invitee);
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        CommonUtil.setBaseUrl(app, backend.baseUrl());
        // Reset after the base URL is set, so the requests that follow go to this test's backend.
        XRetrofitHelper.INSTANCE.reset();
        // The invited guest's phone watches: invitations reach only the listeners of their invitees.
        login("1002");
        V2TIMManager.getSignalingManager().addSignalingListener(watcher);
    }

    @After
    public void tearDown() {
        V2TIMManager.getSignalingManager().removeSignalingListener(watcher);
        backend.stop();
    }

    /**
     * The callback ignores the outcome. Idling runs whatever login posted to the paused main
     * looper before the next step.
     */
    private static void login(String user) {
        V2TIMManager.getInstance().login(user, "sig", new V2TIMCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(int code, String desc) {}
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs up to 200 rounds of idle plus 25 ms, about 5 s. It returns without failing when time
     * runs out, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void theHostsInvitationIsAcceptedAndTheAcceptReachesTheHost() throws Exception {
        SignedInBackend guest = new SignedInBackend("13800000371");
        List<ActivityController<?>> pages = new ArrayList<>();
        try {
            // the guest's program starts; the main page logs IM in, which registers the mic signalling listener
            guest.startProgram(pages);
            // IM user ids are the decimal string of the backend user id.
            String me = String.valueOf(guest.userId);
            String host = String.valueOf(guest.signUp("13800000372"));
            // the host's phone, after the backend took its micRoomInvite, sends MicInviteRequest's payload
            login(host);
            // invite(invitee, data, onlineUserOnly, offlinePushInfo, timeout, callback) is sent
            // while logged in as the host, to online users only, with a 300 s timeout and no push
            // info or callback.
            V2TIMManager.getSignalingManager().invite(me, JsonUtils.toJson(new TLCFAVCallBean(guest.userId, false)), true, null, 300, null);
            // Switches back to the guest, so the accept that requestMicUp leads to goes out as the
            // guest.
            login(me);

            boolean[] onMic = {false};
            MicCallManager.INSTANCE.requestMicUp(77, 2, "{}", () -> onMic[0] = true);
            // onMic flips only through requestMicUp's callback.
            await(() -> onMic[0]);
            assertTrue(onMic[0]);
            // The last event the watcher saw must be the guest's accept, so it came after the
            // invitation.
            assertEquals("accepted by " + me, seen.get(seen.size() - 1));
            assertTrue(guest.backend.calls().contains("micRoomTak"));
        } finally {
            // Runs even when an assertion fails: it closes the pages startProgram opened, marks
            // the cache logged out and stops the guest's backend.
            for (ActivityController<?> page : pages) page.pause().stop().destroy();
            CacheData.INSTANCE.setLogin(false);
            guest.stop();
        }
    }

    @Test
    @Config(application = Application.class)
    public void refusedByTheBackendNothingGoesOverSignalling() throws Exception {
        login("1001");
        // Makes the next micRoomInvite fail with code 1 and this message.
        backend.failNext("micRoomInvite", 1, "房间已关闭");
        boolean[] invited = {false};
        MicCallManager.INSTANCE.sendMicInvite(new TLCFAVCallBean(1003, false), 77, 1, () -> invited[0] = true);
        // Waits for the single backend request. Ten further rounds of about 20 ms then let any
        // late callback run before the test asserts that nothing followed.
        await(() -> backend.calls().size() == 1);
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertTrue(!invited[0]);
        // The watcher got no invitation, so the refusal stopped the flow before signalling.
        assertTrue(seen.isEmpty());
    }
}

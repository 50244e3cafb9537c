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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config2.AppConfig2;
import app.config2.AppContextStore;
import app.config2.CommonUtil;
import backend.BackendStandIn;
import com.jaltavel.baselibrary.utils.http.XRetrofitHelper;
import zyxd.fish.chat.data.bean.TLCFAVCallBean;

/** The voice-room mic: the backend is asked first, then the invitation goes over IM signalling and is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicCallManagerTest {
    private BackendStandIn backend;
    private final List<String> seen = new ArrayList<>();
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

    private static void login(String user) {
        V2TIMManager.getInstance().login(user, "sig", new V2TIMCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(int code, String desc) {}
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void hostInvitesThenGuestTakesTheSeat() throws Exception {
        login("1001");
        boolean[] invited = {false};
        MicCallManager.INSTANCE.sendMicInvite(new TLCFAVCallBean(1002, false), 77, 2, () -> invited[0] = true);
        await(() -> invited[0] && !seen.isEmpty());
        assertTrue(invited[0]);
        assertEquals("invite 1001 -> [1002]", seen.get(0));

        login("1002");
        AppConfig2.INSTANCE.setMUserId(1002);
        boolean[] onMic = {false};
        MicCallManager.INSTANCE.requestMicUp(77, 2, "{}", () -> onMic[0] = true);
        await(() -> onMic[0]);
        assertTrue(onMic[0]);
        assertEquals("accepted by 1002", seen.get(seen.size() - 1));
        // the call listener a main-screen test signed in earlier may also ask the server time for the invitation
        List<String> micCalls = new ArrayList<>(backend.calls());
        micCalls.removeIf(path -> !path.startsWith("micRoom"));
        assertEquals(List.of("micRoomInvite", "micRoomTak"), micCalls);
    }

    @Test
    public void refusedByTheBackendNothingGoesOverSignalling() throws Exception {
        login("1001");
        backend.failNext("micRoomInvite", 1, "房间已关闭");
        boolean[] invited = {false};
        MicCallManager.INSTANCE.sendMicInvite(new TLCFAVCallBean(1003, false), 77, 1, () -> invited[0] = true);
        await(() -> backend.calls().size() == 1);
        for (int i = 0; i < 10; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertTrue(!invited[0]);
        assertTrue(seen.isEmpty());
    }
}

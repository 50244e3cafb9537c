/*
 * Feeds IM custom messages to CallInviteHandler.onMessage and checks the shared state it writes. A
 * sent invite whose nested data has cmd videoCall is stored in CacheData as inviteID and call_type
 * joined by an underscore. A different cmd, or a message never marked sent, leaves the stored call
 * info empty. The payloads gbsxt and dksxt set and then clear AppConfig3.isCameraClosed. Setup
 * hands AppContextStore the application and empties the call info.
 */
package app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.AppConfig3;
import app.config2.AppContextStore;
import zyxd.ycm.live.data.CacheData;

/** Call invitations and camera switches that arrive as IM custom messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallInviteHandlerTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        CacheData.INSTANCE.setCallInfo("");
    }

    /**
     * Wraps the payload in a custom element and marks it sent from 1001 to 1002. The stale message
     * in the second test lacks this mark.
     */
    private static Message sent(String payload) {
        Message m = new Message(new CustomElement(payload.getBytes()));
        m.markSent("1001", "1002", null, null, null);
        return m;
    }

    @Test
    public void videoCallInviteIsKeptAsCallInfo() {
        // inviteID abc and call_type 2 become abc_2.
        CallInviteHandler.onMessage(sent("{\"inviteID\":\"abc\",\"data\":\"{\\\"call_type\\\":2,\\\"cmd\\\":\\\"videoCall\\\"}\"}"));
        assertEquals("abc_2", CacheData.INSTANCE.getCallInfo());
    }

    @Test
    public void otherCommandsAndStaleMessagesStoreNothing() {
        CallInviteHandler.onMessage(sent("{\"inviteID\":\"abc\",\"data\":\"{\\\"call_type\\\":2,\\\"cmd\\\":\\\"hangup\\\"}\"}"));
        // Built without markSent, unlike every message from sent().
        Message stale = new Message(new CustomElement("{\"inviteID\":\"x\",\"data\":\"{\\\"cmd\\\":\\\"videoCall\\\"}\"}".getBytes()));
        CallInviteHandler.onMessage(stale);
        assertEquals("", CacheData.INSTANCE.getCallInfo());
    }

    @Test
    public void cameraClosedAndOpened() {
        CallInviteHandler.onMessage(sent("gbsxt"));
        assertTrue(AppConfig3.isCameraClosed);
        CallInviteHandler.onMessage(sent("dksxt"));
        assertEquals(false, AppConfig3.isCameraClosed);
    }
}

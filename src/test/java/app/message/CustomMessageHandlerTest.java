/*
 * Signs a user in, starts the program, then delivers custom IM messages from other ids through
 * SignedInBackend.receive to see where each lands. A system notice joins ActivityMsgManager's
 * message list, and a floating screen is posted on EventBus, which this class subscribes to. A
 * cut-off payload and gift messages lacking their data leave no trace. A whole chatGift naming the
 * user in sendGiftUserList sets that user's family-gift preference. The message list is static, so
 * it is cleared by reflection before and after each test.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.jaltavel.baselibrary.bean.TLDCFloatingScreen;
import com.jaltavel.baselibrary.bean.TLDCSystemMsg;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import backend.SignedInBackend;
import app.config2.PrefStore;
import nc.ActivityMsgManager;
import zyxd.ycm.live.data.CacheData;

/** Custom IM messages from another user reach their handlers once the program has started and logged in to IM. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageHandlerTest {
    /**
     * Floating-screen events received through the subscriber method below, one entry per post.
     */
    private final List<TLDCFloatingScreen> banners = new ArrayList<>();
    private BackendStandIn backend;
    /**
     * Controllers of every page startProgram opens, kept so tearDown can pause, stop and destroy
     * each.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Subscribe
    public void onFloatingScreen(TLDCFloatingScreen event) {
        banners.add(event);
    }

    @Before
    public void setUp() {
        ((List<?>) ReflectionHelpers.getField(ActivityMsgManager.INSTANCE, "msgList")).clear();
    }

    @After
    public void tearDown() {
        // Each test registers only after the program has started; this undoes that registration.
        EventBus.getDefault().unregister(this);
        ((List<?>) ReflectionHelpers.getField(ActivityMsgManager.INSTANCE, "msgList")).clear();
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        CacheData.INSTANCE.setLogin(false);
        // The backend field stays null if creating the user threw before it was assigned.
        if (backend != null) backend.stop();
    }

    private static void sendFrom(String from, String to, String json) {
        // Creates the message with IM's message manager, then hands it to the backend to deliver
        // from one id to the other.
        SignedInBackend.receive(from, to, V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()));
    }

    @Test
    public void aSystemNoticeAndAFloatingScreenFromAnotherUserReachTheirHandlersAndABrokenOneIsDropped() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000021");
        backend = user.backend;
        user.startProgram(pages);
        String me = String.valueOf(user.userId);
        // Confirms IM is logged in as this user before any message is delivered to that user.
        assertEquals(me, V2TIMManager.getInstance().getLoginUser());
        // Registered only now, so only the floating screens sent below are counted.
        EventBus.getDefault().register(this);

        sendFrom("2002", me, "{\"type\":\"SystemNotice\",\"body\":{\"content\":\"活动开始了\",\"timeStamp\":1686907127}}");
        // A cut-off payload of the same kind is dropped without harm.
        sendFrom("2003", me, "{\"type\":\"floatingScreen\",\"body\":{");
        // An empty body still counts as a floating screen; of the two, only the cut-off one is
        // dropped.
        sendFrom("2003", me, "{\"type\":\"floatingScreen\",\"body\":{}}");

        List<TLDCSystemMsg> notices = ActivityMsgManager.getMsgList();
        // Exactly one notice, so nothing from the floating-screen messages landed in the notice
        // list.
        assertEquals(1, notices.size());
        assertEquals("活动开始了", notices.get(0).getBody().getContent());
        assertEquals(1, banners.size());
    }

    @Test
    public void aGiftWithoutItsDataIsDroppedAndAWholeOneNamingTheUserMarksTheFamilyGift() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000026");
        backend = user.backend;
        user.startProgram(pages);
        String me = String.valueOf(user.userId);

        // A gift with an empty videoGift and one with no videoGift both leave the flag unset.
        sendFrom("2002", me, "{\"businessID\":\"chatGift\",\"videoGift\":{}}");
        sendFrom("2002", me, "{\"businessID\":\"chatGift\"}");
        assertFalse(PrefStore.getBoolean("key_family_has_gift_" + me, false));

        sendFrom("2002", me, "{\"businessID\":\"chatGift\",\"videoGift\":{\"data\":{\"sendGiftUserList\":[{\"userId\":"
                + me + "}],\"giftName\":\"玫瑰\",\"giftNum\":\"3\"}}}");
        // The key ends with the user id, so the flag is kept per user.
        assertTrue(PrefStore.getBoolean("key_family_has_gift_" + me, false));
    }
}

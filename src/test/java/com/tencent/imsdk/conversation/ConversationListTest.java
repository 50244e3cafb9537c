/*
 * Builds conversations by sending custom messages as different users, then checks what
 * NewConversationTask makes of them. setUp empties the stored messages and the conversation and
 * friend-info caches, then sends from 2002 to 1001 and from 1001 to 3003. Each send logs in as its
 * sender, so 1001 stays logged in: 2002 becomes a received conversation and 3003 a sent one. The
 * tests check unread counts and sender marks, a read receipt, logout, and friend tags set on the
 * server reaching a freshly built list.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.imsdk.message.IMMessageUtil;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.relationship.RelationshipManager;
import com.tencent.imsdk.v2.NewFriendInfoTask;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.config2.AppContextStore;

/** Messages sent over the IM stand-in reaching the conversation list, its unread counts and read receipts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationListTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        // Removes every stored message, so each test starts with only the two sent below.
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        NewFriendInfoTask.getInstance().recycle();
        // Order matters: the second send leaves 1001 logged in, and the tests read 1001's list.
        send("2002", "1001", "{\"text\":\"你好\"}");
        send("1001", "3003", "{\"text\":\"在吗\"}");
    }

    private static void send(String from, String to, String body) {
        V2TIMManager.getInstance().login(from, "sig", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(body.getBytes());
        // sendMessage(message, receiver, groupID, priority, onlineUserOnly, offlinePushInfo,
        // callback) sends a one-to-one message with no callback, and idling then delivers it.
        V2TIMManager.getMessageManager().sendMessage(message, to, null, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IMConversation find(List<IMConversation> list, String peer) {
        // Matches on the peer's id and fails the test when there is no such conversation.
        for (IMConversation c : list) if (peer.equals(c.getC2cUserID())) return c;
        throw new AssertionError("no conversation with " + peer);
    }

    @Test
    public void receivedAndSentMessagesMakeTheListWithUnreadCounts() {
        List<IMConversation> list = NewConversationTask.getInstance().getConversationList();
        assertEquals(2, list.size());
        IMConversation received = find(list, "2002");
        assertEquals(1, received.getUnreadCount());
        // A received conversation carries 2 here and a sent one carries 1.
        assertEquals(2, received.getIsSender());
        IMConversation sent = find(list, "3003");
        assertEquals(0, sent.getUnreadCount());
        assertEquals(1, sent.getIsSender());
        // The list handed out is also what ConversationAppHelper caches.
        assertEquals(list, ConversationAppHelper.getCacheData());
    }

    @Test
    public void readReceiptClearsTheUnreadCount() {
        NewConversationTask.getInstance().getConversationList();
        // Marking 2002's messages read must bring the unread count back to 0 on the next list.
        IMMessageUtil.setRead("2002");
        assertEquals(0, find(NewConversationTask.getInstance().getConversationList(), "2002").getUnreadCount());
    }

    @Test
    public void loggedOutUserHasNoConversations() {
        V2TIMManager.getInstance().logout(null);
        assertTrue(NewConversationTask.getInstance().getConversationList().isEmpty());
    }

    @Test
    public void theFriendTagsOfTheServerReachTheNewConversations() throws InterruptedException {
        // Tags 2002 for 1001 on the server, with Talk set to 1.
        RelationshipManager.getInstance().setFriendCustomInfo("1001", "2002", "Talk", "1".getBytes());
        // setUp's messages refresh any main screen an earlier test left open, whose list load may have asked for
        // the profiles before the tag was set: the list starts anew, so its peers are new again.
        NewConversationTask.getInstance().loginOut();
        try {
            List<IMConversation> list = NewConversationTask.getInstance().getConversationList();
            IMConversation talked = find(list, "2002");
            // The tags arrive in the background, so this polls for up to 5 s.
            long end = System.currentTimeMillis() + 5000;
            while (!talked.getHasTalk() && System.currentTimeMillis() < end) Thread.sleep(20);
            assertTrue(talked.getHasTalk());
            assertFalse(talked.getHasVideo());
            // Only the tagged peer gets the talk mark, and the tag sets no video mark.
            assertFalse(find(list, "3003").getHasTalk());
        } finally {
            // Cleared even on failure, so later tests do not inherit the tag.
            RelationshipManager.getInstance().setFriendCustomInfo("1001", "2002", "Talk", null);
        }
    }
}

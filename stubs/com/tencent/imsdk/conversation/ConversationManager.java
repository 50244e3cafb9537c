// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.conversation.ConversationManager): builds
// conversations from the stored messages, clears unread counts, deletes and pins conversations.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Conversations are rebuilt from MessageCenter on every call and pins are held only in memory,
 * unlike the SDK, which keeps both with the IM server.
 */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    private static final String C2C = "c2c_", GROUP = "group_";
    private final Set<ConversationKey> pinned = new CopyOnWriteArraySet<>();

    private ConversationManager() {}

    public static ConversationManager getInstance() { return INSTANCE; }

    /** The conversation with that id ("c2c_" + user id or "group_" + group id), or null for another form. */
    public Conversation getConversation(String conversationID) {
        if (conversationID == null) return null;
        boolean group = conversationID.startsWith(GROUP);
        if (!group && !conversationID.startsWith(C2C)) return null;
        String id = conversationID.substring(group ? GROUP.length() : C2C.length());
        List<Message> list = MessageCenter.getInstance().getMessages(id, group);
        long unread = 0;
        for (Message m : list) if (!m.isSelfRead()) unread++;
        ConversationKey key = new ConversationKey(group ? ConversationKey.GROUP : ConversationKey.C2C, id);
        return new Conversation(key, group ? "" : id, group ? id : "", list.isEmpty() ? null : list.get(list.size() - 1),
                unread, pinned.contains(key));
    }

    /** The logged-in user's conversations (one per peer or group with a stored message); none when logged out. */
    public List<Conversation> getConversationList() {
        String me = V2TIMManager.getInstance().getLoginUser();
        List<Conversation> out = new ArrayList<>();
        if (me == null) return out;
        Set<String> ids = new LinkedHashSet<>();
        for (Message m : MessageCenter.getInstance().getAllMessages()) {
            String group = m.getGroupID();
            if (group != null && !group.isEmpty()) ids.add(GROUP + group);
            else if (me.equals(m.getSenderUserID())) ids.add(C2C + m.getReceiverUserID());
            else if (me.equals(m.getReceiverUserID())) ids.add(C2C + m.getSenderUserID());
        }
        for (String id : ids) out.add(getConversation(id));
        return out;
    }

    public void clearUnreadMessage(boolean clearC2C, boolean clearGroup, IMCallback<?> callback) {
        if (notLoggedIn(callback)) return;
        if (clearC2C) MessageCenter.getInstance().markC2CRead(null);
        if (clearGroup) MessageCenter.getInstance().markGroupRead(null, 0);
        callback.success(null);
    }

    public void deleteConversationList(List<ConversationKey> keys, boolean clearMessages, IMCallback<?> callback) {
        if (notLoggedIn(callback)) return;
        for (ConversationKey key : keys) {
            // With clearMessages false the messages stay, so getConversationList lists the
            // conversation again at once, unlike the SDK, where a deleted conversation stays gone
            // until a new message arrives.
            pinned.remove(key);
            if (clearMessages) {
                MessageCenter.getInstance().remove(MessageCenter.getInstance()
                        .getMessages(key.getConversationID(), key.getConversationType() == ConversationKey.GROUP));
            }
        }
        callback.success(null);
    }

    public void pinConversation(ConversationKey key, boolean pin, IMCallback<?> callback) {
        if (notLoggedIn(callback)) return;
        if (pin) pinned.add(key);
        else pinned.remove(key);
        callback.success(null);
    }

    private static boolean notLoggedIn(IMCallback<?> callback) {
        if (V2TIMManager.getInstance().getLoginUser() != null) return false;
        callback.fail(6014, "not logged in");
        return true;
    }
}

// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.MessageCenter): the in-process message
// store, and marking messages read.
package com.tencent.imsdk.message;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();
    private final List<Message> messages = new CopyOnWriteArrayList<>();

    private MessageCenter() {}

    public static MessageCenter getInstance() { return INSTANCE; }

    public void store(Message message) { messages.add(message); }

    /** Stored messages of the logged-in user's conversation: a c2c peer id, or a group id. */
    public List<Message> getMessages(String peerOrGroupID, boolean group) {
        String me = V2TIMManager.getInstance().getLoginUser();
        List<Message> out = new ArrayList<>();
        if (me == null || peerOrGroupID == null) return out;
        for (Message m : messages) {
            boolean match = group ? peerOrGroupID.equals(m.getGroupID())
                    : (me.equals(m.getSenderUserID()) && peerOrGroupID.equals(m.getReceiverUserID()))
                    || (peerOrGroupID.equals(m.getSenderUserID()) && me.equals(m.getReceiverUserID()));
            if (match) out.add(m);
        }
        return out;
    }

    public void remove(List<Message> list) { messages.removeAll(list); }

    /** Every stored message, oldest first. */
    public List<Message> getAllMessages() { return new ArrayList<>(messages); }

    /** Marks read every stored message sent to the logged-in user (null: from anyone, else from that user). */
    public void markC2CRead(String fromUserID) {
        String me = V2TIMManager.getInstance().getLoginUser();
        for (Message m : messages) {
            if (me != null && me.equals(m.getReceiverUserID())
                    && (fromUserID == null || fromUserID.equals(m.getSenderUserID()))) m.read = true;
        }
    }

    /** Marks read the group's messages up to the given sequence (0 or less: all of them). */
    public void markGroupRead(String groupID, long upToSeq) {
        for (Message m : messages) {
            if (groupID == null || groupID.equals(m.getGroupID())) {
                if (upToSeq <= 0 || m.getSeq() <= upToSeq) m.read = true;
            }
        }
    }

    public void setC2CMessageRead(String userID, long timestamp, IMCallback<?> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.fail(6014, "not logged in");
            return;
        }
        markC2CRead(userID);
        callback.success(null);
    }

    public void setGroupMessageRead(String groupID, long seq, IMCallback<?> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.fail(6014, "not logged in");
            return;
        }
        markGroupRead(groupID, seq);
        callback.success(null);
    }
}

// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.Message): one message of the in-process
// IM with its elements, sender, receiver or group, time (seconds) and read state.
package com.tencent.imsdk.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Message {
    public static final int MESSAGE_TYPE_C2C = 1, MESSAGE_TYPE_GROUP = 2;
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<MessageBaseElement> elements;
    private String msgID = UUID.randomUUID().toString();
    private String sender, receiver, groupID, cloudCustomString = "";
    private MessageOfflinePushInfo offlinePushInfo;
    private long timestamp, seq;
    volatile boolean read;

    public Message(MessageBaseElement element) { elements = Collections.singletonList(element); }

    private Message(Message m) {
        elements = new ArrayList<>(m.elements);
        msgID = m.msgID;
        sender = m.sender;
        receiver = m.receiver;
        groupID = m.groupID;
        cloudCustomString = m.cloudCustomString;
        offlinePushInfo = m.offlinePushInfo;
        timestamp = m.timestamp;
        seq = m.seq;
    }

    /** Fills in the send details; a message sent again gets a new id, time and sequence. */
    public void markSent(String sender, String receiver, String groupID, String pushTitle, String pushDesc) {
        if (this.sender != null) msgID = UUID.randomUUID().toString();
        this.sender = sender;
        this.receiver = TextUtils.isEmpty(groupID) ? receiver : null;
        this.groupID = TextUtils.isEmpty(groupID) ? "" : groupID;
        offlinePushInfo = pushTitle == null && pushDesc == null ? null : new MessageOfflinePushInfo(pushTitle, pushDesc);
        timestamp = System.currentTimeMillis() / 1000;
        seq = SEQ.incrementAndGet();
    }

    /** A snapshot for the store, so that sending the same message again does not change stored ones. */
    public Message copy() { return new Message(this); }

    public String getMsgID() { return msgID; }

    public List<MessageBaseElement> getMessageBaseElements() { return elements; }

    public int getMessageType() { return TextUtils.isEmpty(groupID) ? MESSAGE_TYPE_C2C : MESSAGE_TYPE_GROUP; }

    public String getSenderUserID() { return sender; }

    public String getReceiverUserID() { return receiver; }

    public String getGroupID() { return groupID; }

    /** No profiles are stored in this process, so the sender's nickname is empty. */
    public String getNickName() { return ""; }

    public long getTimestamp() { return timestamp; }

    public long getSeq() { return seq; }

    public String getCloudCustomString() { return cloudCustomString; }

    public void setCloudCustomString(String s) { cloudCustomString = s == null ? "" : s; }

    public MessageOfflinePushInfo getOfflinePushInfo() { return offlinePushInfo; }

    public boolean isMessageSender() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Whether the logged-in user has read it; one's own messages count as read. */
    public boolean isSelfRead() { return read || isMessageSender(); }
}

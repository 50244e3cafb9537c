// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessage): the public face of a stored Message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    private final Message message;
    private String localCustomData = "";
    private int status = V2TIM_MSG_STATUS_SENDING;

    public V2TIMMessage(Message message) { this.message = message; }

    /** The SDK-internal message underneath. */
    public Message getMessage() { return message; }

    public String getMsgID() { return message.getMsgID(); }

    /** For a one-to-one message, the other side's user id. */
    public String getUserID() { return isSelf() ? message.getReceiverUserID() : message.getSenderUserID(); }

    public boolean isSelf() { return message.isMessageSender(); }

    public long getTimestamp() { return message.getTimestamp(); }

    public long getSeq() { return message.getSeq(); }

    public int getStatus() { return status; }

    void setStatus(int status) { this.status = status; }

    public String getCloudCustomData() { return message.getCloudCustomString(); }

    public void setCloudCustomData(String data) { message.setCloudCustomString(data); }

    public String getLocalCustomData() { return localCustomData; }

    public void setLocalCustomData(String data) { localCustomData = data; }

    /** One-to-one messages mention nobody. */
    public List<String> getGroupAtUserList() { return new ArrayList<>(); }

    /** The custom element of a custom message; null for other kinds. */
    public V2TIMCustomElem getCustomElem() {
        for (com.tencent.imsdk.message.MessageBaseElement e : message.getMessageBaseElements()) {
            if (e instanceof com.tencent.imsdk.message.CustomElement) return new V2TIMCustomElem(((com.tencent.imsdk.message.CustomElement) e).getData());
        }
        return null;
    }
}

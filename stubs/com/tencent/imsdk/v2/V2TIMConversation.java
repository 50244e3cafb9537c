// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversation): a view of a stored conversation.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationKey;

public class V2TIMConversation {
    private final Conversation conversation;

    public V2TIMConversation(Conversation conversation) { this.conversation = conversation; }

    /** "c2c_" + user id or "group_" + group id. */
    public String getConversationID() {
        ConversationKey key = conversation.getConversationKey();
        return (key.getConversationType() == ConversationKey.GROUP ? "group_" : "c2c_") + key.getConversationID();
    }

    public int getUnreadCount() { return (int) conversation.getUnreadMessageCount(); }
}

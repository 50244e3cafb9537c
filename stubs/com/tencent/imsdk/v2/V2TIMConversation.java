// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversation): a view of a stored conversation.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.conversation.Conversation;

public class V2TIMConversation {
    private final Conversation conversation;

    public V2TIMConversation(Conversation conversation) { this.conversation = conversation; }

    public String getConversationID() { return conversation.getConversationKey().getConversationID(); }

    public int getUnreadCount() { return (int) conversation.getUnreadMessageCount(); }
}

// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.conversation.ConversationKey).
package com.tencent.imsdk.conversation;

public class ConversationKey {
    private final String conversationID;

    public ConversationKey(String conversationID) { this.conversationID = conversationID; }

    /** "c2c_" + user id or "group_" + group id. */
    public String getConversationID() { return conversationID; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationKey && conversationID.equals(((ConversationKey) o).conversationID);
    }

    @Override
    public int hashCode() { return conversationID.hashCode(); }
}

// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.conversation.ConversationKey).
package com.tencent.imsdk.conversation;

public class ConversationKey {
    public static final int C2C = 1, GROUP = 2;
    private final int conversationType;
    private final String conversationID;

    public ConversationKey(int conversationType, String conversationID) {
        this.conversationType = conversationType;
        this.conversationID = conversationID;
    }

    /** C2C or GROUP. */
    public int getConversationType() { return conversationType; }

    /** The peer's user id or the group id, without the "c2c_" / "group_" prefix of V2TIMConversation. */
    public String getConversationID() { return conversationID; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationKey && conversationType == ((ConversationKey) o).conversationType
                && conversationID.equals(((ConversationKey) o).conversationID);
    }

    @Override
    public int hashCode() { return conversationType * 31 + conversationID.hashCode(); }
}

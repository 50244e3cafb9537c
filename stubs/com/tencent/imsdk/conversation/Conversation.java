// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.conversation.Conversation): a conversation of
// the in-process IM as worked out from its stored messages when it was asked for.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final ConversationKey key;
    private final String c2cUserID, groupID;
    private final Message lastMessage;
    private final long unreadCount;
    private final boolean pinned;

    Conversation(ConversationKey key, String c2cUserID, String groupID, Message lastMessage, long unreadCount,
                 boolean pinned) {
        this.key = key;
        this.c2cUserID = c2cUserID;
        this.groupID = groupID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.pinned = pinned;
    }

    public ConversationKey getConversationKey() { return key; }

    public String getC2cUserID() { return c2cUserID; }

    public String getGroupID() { return groupID; }

    /** No profiles are stored in this process: nickname, remark and face url are empty. */
    public String getC2cNickname() { return ""; }

    public String getC2cRemark() { return ""; }

    public String getC2cFaceUrl() { return ""; }

    public Message getLastMessage() { return lastMessage; }

    public long getUnreadMessageCount() { return unreadCount; }

    public boolean isPinned() { return pinned; }

    /** 0 with no message, 1 when the last message is the logged-in user's, 2 when it is the other side's. */
    public int getIsSender() { return lastMessage == null ? 0 : lastMessage.isMessageSender() ? 1 : 2; }

    /** Messages here carry no @ list, so there are no @ entries. */
    public List<ConversationAtInfo> getConversationAtInfoList() { return new ArrayList<>(); }
}

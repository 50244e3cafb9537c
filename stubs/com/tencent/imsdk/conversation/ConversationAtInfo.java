// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.conversation.ConversationAtInfo): one @ of the
// logged-in user (type 1), of everyone (2) or both (3) at a message sequence.
package com.tencent.imsdk.conversation;

public class ConversationAtInfo {
    private final long atMessageSequence;
    private final int atType;

    public ConversationAtInfo(long atMessageSequence, int atType) {
        this.atMessageSequence = atMessageSequence;
        this.atType = atType;
    }

    public long getAtMessageSequence() { return atMessageSequence; }

    public int getAtType() { return atType; }
}

package com.tencent.imsdk.conversation;

/** Values of IMConversation.fixedType for the entries fixed at the head of the conversation list. */
public class ConversationHeadType {
    /** 活动小助手 */
    public static final String ACTIVITY_HELPER = "activity_helper";
}

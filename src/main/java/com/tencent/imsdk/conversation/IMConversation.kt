/*
 * The mutable state of one entry in the conversation list: the wrapped IM conversation and its
 * key, the peer's profile fields, counters and display flags.
 */
package com.tencent.imsdk.conversation

import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo

/**
 * JvmName gives Java callers getIsSender, setIsSender and setIsHide. The lastMessage parameter is
 * not a property itself; it only sets the starting value of the property below.
 */
class IMConversation(
    var c2cUserID: String = "",
    var c2cNickname: String = "",
    var isCheckDelete: Boolean = false,
    var isCancelAccount: Boolean = false,
    var c2cFaceUrl: String = "",
    var unreadCount: Long = 0,
    @get:JvmName("getIsSender") @set:JvmName("setIsSender") var isSender: Int = 0,
    var isPinned: Boolean = false,
    var intimacyNum: Long = 0,
    var isOnline: Boolean = false,
    var fixedType: String = "",
    var orderKey: Long = 0,
    var sameCity: Boolean = false,
    var sVip: Boolean = false,
    var vip: Boolean = false,
    var guardState: Int = 0,
    var intimacyName: String = "",
    var intimacyLevelInfo: TLDCIntimacyLevelInfo? = null,
    var userCoverIcon: String = "",
    var avatar: String = "",
    var nickname: String = "",
    @set:JvmName("setIsHide") var isHide: Boolean = false,
    var hasTalk: Boolean = false,
    var hasVideo: Boolean = false,
    var hasVideoShow: Boolean = false,
    var conversation: Conversation? = null,
    lastMessage: com.tencent.imsdk.message.Message? = null,
    var conversationKey: ConversationKey? = null
) {
    /** The last message set here, else the last message of the IM conversation it wraps. */
    var lastMessage: com.tencent.imsdk.message.Message? = lastMessage
        get() = field ?: conversation?.lastMessage
}

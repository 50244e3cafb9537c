package com.jaltavel.baselibrary.bean

/** The chat page info request (getImpageinfo): the signed-in user and the peer of the chat. */
class TLDCQuickTipsRequest(
    var userId: Long = 0,
    var targetUserId: Long = 0
)

/*
 * Wraps one target user id, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRoomUserOptReq(
    var targetUserId: Long = 0
)

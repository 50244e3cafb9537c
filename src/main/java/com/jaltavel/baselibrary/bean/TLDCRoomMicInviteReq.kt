/*
 * Room id, mic index and target user id, all zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRoomMicInviteReq @JvmOverloads constructor(
    var roomId: Long = 0,
    var micIndex: Int = 0,
    var targetUserId: Long = 0
)

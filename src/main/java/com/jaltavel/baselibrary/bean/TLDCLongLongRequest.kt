package com.jaltavel.baselibrary.bean

class TLDCLongLongRequest(
    var token: String? = null,
    var userId: Long = 0
) {
    var targetUserId: Long = 0

    /** A request between two users (sendMissedCall: the callee, then the caller who was missed). */
    constructor(userId: Long, targetUserId: Long) : this(null, userId) {
        this.targetUserId = targetUserId
    }
}

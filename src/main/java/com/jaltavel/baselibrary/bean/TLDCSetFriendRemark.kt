/*
 * Holds the target id a, a message, and either a token or a sender userId.
 */
package com.jaltavel.baselibrary.bean

class TLDCSetFriendRemark(
    var a: Long = 0
) {
    var token: String? = null
    var msg: String? = null
    var userId: Long = 0

    /**
     * Leaves userId at 0.
     */
    constructor(token: String?, targetUserId: Long, msg: String?) : this(targetUserId) {
        this.token = token
        this.msg = msg
    }

    /**
     * Leaves token null.
     */
    constructor(userId: Long, targetUserId: Long, msg: String?) : this(targetUserId) {
        this.userId = userId
        this.msg = msg
    }
}

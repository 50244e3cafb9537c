package com.jaltavel.baselibrary.bean

class TLDCSetFriendRemark(
    var a: Long = 0
) {
    var token: String? = null
    var msg: String? = null

    constructor(token: String?, targetUserId: Long, msg: String?) : this(targetUserId) {
        this.token = token
        this.msg = msg
    }
}

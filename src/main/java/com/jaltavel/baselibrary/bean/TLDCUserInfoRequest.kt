package com.jaltavel.baselibrary.bean

class TLDCUserInfoRequest(
    var a: Int = 0
) {
    var token: String? = null
    var familyId: Long = 0
    var targetUserId: Long = 0

    constructor(token: String?, familyId: Long, isReport: Int, targetUserId: Long) : this(isReport) {
        this.token = token
        this.familyId = familyId
        this.targetUserId = targetUserId
    }
}

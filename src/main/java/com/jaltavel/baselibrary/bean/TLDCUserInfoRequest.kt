/*
 * The two secondary constructors fill different fields: the token form sets token, familyId,
 * isReport and targetUserId, and the userId form sets a, b, targetUserId and d.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserInfoRequest(
    var a: Long = 0
) {
    var token: String? = null
    var familyId: Long = 0
    var targetUserId: Long = 0
    var b: Int = 0
    var d: Int = 0
    var isReport: Int = 0

    /**
     * The argument order (familyId, isReport, targetUserId) differs from the field order.
     */
    constructor(token: String?, familyId: Long, isReport: Int, targetUserId: Long) : this() {
        this.token = token
        this.isReport = isReport
        this.familyId = familyId
        this.targetUserId = targetUserId
    }

    /**
     * Here the second argument is b, not targetUserId.
     */
    constructor(userId: Long, b: Int, targetUserId: Long, d: Int) : this(userId) {
        this.b = b
        this.targetUserId = targetUserId
        this.d = d
    }
}

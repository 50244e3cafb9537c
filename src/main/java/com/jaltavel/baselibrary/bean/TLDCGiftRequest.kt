/*
 * Holds token, userId and familyId; the extra constructors leave userId zero or token null, in
 * that order.
 */
package com.jaltavel.baselibrary.bean

class TLDCGiftRequest(
    var token: String? = null,
    var userId: Long = 0,
    var familyId: Long = 0
) {
    constructor(token: String?, familyId: Long) : this(token, 0, familyId)
    constructor(userId: Long, familyId: Long) : this(null, userId, familyId)
}

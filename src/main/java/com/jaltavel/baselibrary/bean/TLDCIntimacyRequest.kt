/*
 * Holds userId and targetId Longs; Java may omit trailing ones.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var targetId: Long = 0
)

/*
 * User and target ids, an Int callType, and the strings a and b.
 */
package com.jaltavel.baselibrary.bean

class TLDCVideoCall @JvmOverloads constructor(
    var userId: Long = 0,
    var targetUserId: Long = 0,
    var callType: Int = 0,
    var a: String = "",
    var b: String = ""
)

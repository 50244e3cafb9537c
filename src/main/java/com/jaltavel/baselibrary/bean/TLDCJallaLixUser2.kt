/*
 * Holds selectState, userId, strings b, c and d, and an Int e.
 */
package com.jaltavel.baselibrary.bean

class TLDCJallaLixUser2(
    var selectState: Int = 0,
    var userId: Long = 0,
    var b: String = "",
    var c: String = "",
    var d: String = "",
    var e: Int = 0
)

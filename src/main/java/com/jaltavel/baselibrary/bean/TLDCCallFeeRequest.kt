/*
 * Holds a Long a and an Int b, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCCallFeeRequest(
    var a: Long = 0,
    var b: Int = 0
)

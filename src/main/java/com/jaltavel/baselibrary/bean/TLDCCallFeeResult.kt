/*
 * Holds two Longs, a and b, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCCallFeeResult(
    var a: Long = 0,
    var b: Long = 0
)

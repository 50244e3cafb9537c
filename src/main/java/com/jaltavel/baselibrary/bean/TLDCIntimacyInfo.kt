/*
 * Holds two Longs, a and b, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyInfo(
    var a: Long = 0,
    var b: Long = 0
)

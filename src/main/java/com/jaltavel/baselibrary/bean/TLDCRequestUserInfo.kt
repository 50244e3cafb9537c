/*
 * Two Longs a and b, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRequestUserInfo(
    var a: Long = 0,
    var b: Long = 0
)

/*
 * Holds Longs a and b, an Int c, nullable strings d and e, and two Booleans.
 */
package com.jaltavel.baselibrary.bean

class TLDCHeart(
    var a: Long = 0,
    var b: Long = 0,
    var c: Int = 0,
    var d: String? = null,
    var e: String? = null,
    var f: Boolean = false,
    var g: Boolean = false
)

/*
 * Strings b and c, flag e, Float d and Long a.
 */
package com.jaltavel.baselibrary.bean

class TLDCOrderResponds(
    var b: String = "",
    var e: Boolean = false,
    var d: Float = 0f,
    var a: Long = 0,
    var c: String = ""
)

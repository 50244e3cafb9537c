/*
 * Holds seventeen letter-named fields. k and m are @JvmField, so Kotlin generates no accessors for
 * them, and the explicit getK and getM give Java getters without a signature clash.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicNotifyMsg(
    var c: String = "",
    var b: String = "",
    var g: String = "",
    var j: Boolean = false,
    var h: Int = 0,
    var i: String = "",
    var q: String = "",
    @JvmField var k: String = "",
    var a: Long = 0,
    var l: Int = 0,
    var d: Int = 0,
    var e: String = "",
    var f: String = "",
    var o: Boolean = false,
    var p: Boolean = false,
    var n: String = "",
    @JvmField var m: String = ""
) {
    fun getK() = k
    fun getM() = m
}

/*
 * Seventeen defaulted properties: mostly scalars, plus the string list s and the TLDCDynamicInfo
 * list t; accost starts false.
 */
package com.jaltavel.baselibrary.bean

class TLDCOnlineUserInfo(
    var a: Long = 0,
    var b: String = "",
    var d: Int = 0,
    var e: Int = 0,
    var n: String = "",
    var c: String = "",
    var s: List<String> = ArrayList(),
    var t: List<TLDCDynamicInfo> = ArrayList(),
    var j: Int = 0,
    var m: Int = 0,
    var k: Boolean = false,
    var q: String = "",
    var r: String = "",
    var u: Int = 0,
    var w: Boolean = false,
    var x: Boolean = false,
    var accost: Boolean = false
)

/*
 * Holds twenty-two letter-named fields a through v: eighteen strings and four Ints (b, c, m, o),
 * all non-null. @JvmOverloads builds Java constructors that drop trailing arguments, so reordering
 * fields breaks those callers.
 */
package com.jaltavel.baselibrary.bean

class TLDCEditUserBaseInfo @JvmOverloads constructor(
    var a: String = "",
    var b: Int = 0,
    var c: Int = 0,
    var d: String = "",
    var e: String = "",
    var f: String = "",
    var g: String = "",
    var h: String = "",
    var i: String = "",
    var j: String = "",
    var k: String = "",
    var l: String = "",
    var m: Int = 0,
    var n: String = "",
    var o: Int = 0,
    var p: String = "",
    var q: String = "",
    var r: String = "",
    var s: String = "",
    var t: String = "",
    var u: String = "",
    var v: String = ""
)

/*
 * Holds ten letter-named fields: Longs b and i, strings c, d, e and l, Booleans f, j and k, and
 * Int g. None is nullable.
 */
package com.jaltavel.baselibrary.bean

class TLDCCallRecord(
    var b: Long = 0,
    var c: String = "",
    var d: String = "",
    var e: String = "",
    var f: Boolean = false,
    var g: Int = 0,
    var i: Long = 0,
    var j: Boolean = false,
    var k: Boolean = false,
    var l: String = ""
)

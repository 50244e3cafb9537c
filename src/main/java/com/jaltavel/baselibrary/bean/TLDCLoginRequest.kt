/*
 * Holds twenty-two letter-named fields a to v. a is a nullable Long starting at 0, b and o are
 * Ints, q is a nullable map, and the rest are nullable strings: c to n start empty, p and r to v
 * start null.
 */
package com.jaltavel.baselibrary.bean

class TLDCLoginRequest(
    var a: Long? = 0,
    var b: Int = 0,
    var c: String? = "",
    var d: String? = "",
    var e: String? = "",
    var f: String? = "",
    var g: String? = "",
    var h: String? = "",
    var i: String? = "",
    var j: String? = "",
    var k: String? = "",
    var l: String? = "",
    var m: String? = "",
    var n: String? = "",
    var o: Int = 0,
    var p: String? = null,
    var q: Map<String, Any>? = null,
    var r: String? = null,
    var s: String? = null,
    var t: String? = null,
    var u: String? = null,
    var v: String? = null
)

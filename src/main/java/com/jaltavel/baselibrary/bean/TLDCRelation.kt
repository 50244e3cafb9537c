/*
 * Twelve defaulted properties; only g is nullable, and the rest start at false, 0 or an empty
 * string.
 */
package com.jaltavel.baselibrary.bean

class TLDCRelation(
    var k: Boolean = false,
    var h: Long = 0,
    var b: String = "",
    var c: String = "",
    var d: Int = 0,
    var g: String? = null,
    var i: Boolean = false,
    var j: Boolean = false,
    var l: Boolean = false,
    var m: Boolean = false,
    var o: Int = 0,
    var p: String = ""
)

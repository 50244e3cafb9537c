/*
 * Holds Ints a and i and strings c, d, j and k.
 */
package com.jaltavel.baselibrary.bean

class TLDCGoodsInfo(
    var a: Int = 0,
    var i: Int = 0,
    var c: String = "",
    var d: String = "",
    var j: String = "",
    var k: String = ""
)

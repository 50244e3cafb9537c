/*
 * Ten defaulted properties, all named by single letters: nine strings and the Int a.
 */
package com.jaltavel.baselibrary.bean

class TLDCUrlRespond(
    var i: String = "",
    var k: String = "",
    var j: String = "",
    var a: Int = 0,
    var b: String = "",
    var g: String = "",
    var d: String = "",
    var e: String = "",
    var f: String = "",
    var h: String = ""
)

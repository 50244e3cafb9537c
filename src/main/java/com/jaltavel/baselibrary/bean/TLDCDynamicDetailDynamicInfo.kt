/*
 * Holds eighteen letter-named fields: strings, Ints and Booleans, string lists l and m, and n, a
 * list of TLDCTopicSquareData. Each is non-null, with an empty, false or zero default.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailDynamicInfo(
    var f: String = "",
    var g: Int = 0,
    var h: Boolean = false,
    var a: String = "",
    var i: Int = 0,
    var j: String = "",
    var l: List<String> = ArrayList(),
    var b: String = "",
    var m: List<String> = ArrayList(),
    var e: String = "",
    var c: String = "",
    var r: Boolean = false,
    var q: Boolean = false,
    var d: String = "",
    var o: Int = 0,
    var p: Int = 0,
    var k: String = "",
    var n: List<TLDCTopicSquareData> = ArrayList()
)

/*
 * Holds seven strings j, i, b, c, h, o and g, all empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCLoveStoryEnterInfoDetail(
    var j: String = "",
    var i: String = "",
    var b: String = "",
    var c: String = "",
    var h: String = "",
    var o: String = "",
    var g: String = ""
)

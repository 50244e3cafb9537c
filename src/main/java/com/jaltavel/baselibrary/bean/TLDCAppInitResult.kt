/*
 * Holds nineteen non-null fields: five Booleans (among them voiceRoomEntranceSwitch), two Ints q
 * and m, and twelve strings (among them reportUrl). Each defaults to false, zero or empty.
 */
package com.jaltavel.baselibrary.bean

class TLDCAppInitResult(
    var a: Boolean = false,
    var i: String = "",
    var j: String = "",
    var u: String = "",
    var e: String = "",
    var o: Boolean = false,
    var r: Boolean = false,
    var q: Int = 0,
    var t: Boolean = false,
    var voiceRoomEntranceSwitch: Boolean = false,
    var m: Int = 0,
    var k: String = "",
    var l: String = "",
    var f: String = "",
    var g: String = "",
    var b: String = "",
    var h: String = "",
    var c: String = "",
    var reportUrl: String = ""
)

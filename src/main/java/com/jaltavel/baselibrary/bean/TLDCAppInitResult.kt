package com.jaltavel.baselibrary.bean

class TLDCAppInitResult(
    var a: Boolean = false,
    var i: String = "",
    var j: String = "",
    var u: String = "",
    var e: String = "",
    var o: Boolean = false,
    var r: String = "",
    var q: String = "",
    var t: String = "",
    var voiceRoomEntranceSwitch: String = "",
    var m: Int = 0,
    var k: String = "",
    var l: String = "",
    var f: String = "",
    var g: String = "",
    var b: String = "",
    var h: String = "",
    var c: String = ""
)

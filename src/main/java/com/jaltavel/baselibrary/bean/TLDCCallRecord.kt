package com.jaltavel.baselibrary.bean

class TLDCCallRecord(
    var d: String = "",
    var b: Long = 0,
    var f: Boolean = false,
    var c: String = "",
    var l: String = "",
    var j: String = "",
    var k: String = "",
    var g: String = "",
    var i: Long = 0,
    var e: String = ""
)

package com.jaltavel.baselibrary.bean

class TLDCUserMoney(
    var a: Long = 0,
    var e: Int = 0,
    var d: Int = 0,
    var p: Int = 0,
    var g: String = "",
    var j: String = "",
    var c: Int = 0,
    var i: Boolean = false,
    var k: Int = 0
)

package com.jaltavel.baselibrary.bean

class TLDCGoodsInfo(
    var a: Int = 0,
    @JvmField var i: Int = 0,
    var k: String = "",
    var d: String = "",
    var j: String = "",
    var c: String = ""
) {
    fun setI(value: Int) { i = value }
}

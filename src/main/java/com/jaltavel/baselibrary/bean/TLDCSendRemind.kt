package com.jaltavel.baselibrary.bean

class TLDCSendRemind(
    var isChose: Boolean = false,
    var a: Long = 0,
    var c: String = "",
    var b: String = "",
    var d: String = "",
    var e: Int = 0
)

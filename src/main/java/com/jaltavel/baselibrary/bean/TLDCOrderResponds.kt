package com.jaltavel.baselibrary.bean

class TLDCOrderResponds(
    var b: String = "",
    var e: Boolean = false,
    var d: Float = 0f,
    var a: String = "",
    var c: String = ""
)

package com.jaltavel.baselibrary.bean

class TLDCHomeSearchItem(
    var c: String = "",
    var b: String = "",
    var e: Int = 0,
    var a: String = ""
)

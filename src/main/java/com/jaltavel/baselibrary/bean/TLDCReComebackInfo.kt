package com.jaltavel.baselibrary.bean

class TLDCReComebackInfo(
    var c: Boolean = false,
    var a: String = "",
    var b: String = ""
)

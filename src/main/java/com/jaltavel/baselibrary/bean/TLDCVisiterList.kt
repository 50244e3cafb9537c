package com.jaltavel.baselibrary.bean

class TLDCVisiterList(
    var a: String = "",
    var b: String = "",
    var c: String = ""
)

package com.jaltavel.baselibrary.bean

class TLDCUserHelloContentVo(
    var d: Int = 0,
    var b: Int = 0,
    var c: String = "",
    var e: String = ""
)

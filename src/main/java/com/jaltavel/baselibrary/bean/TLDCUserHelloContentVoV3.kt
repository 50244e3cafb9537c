package com.jaltavel.baselibrary.bean

class TLDCUserHelloContentVoV3(
    var a: String = "",
    var d: Boolean = false,
    var f: String = "",
    var c: String = "",
    var b: Int = 0,
    var e: Boolean = false
)

package com.jaltavel.baselibrary.bean

class TLDCUserHelloContentVoV3(
    var a: String = "",
    var d: Boolean = false
)

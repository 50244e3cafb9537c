package com.jaltavel.baselibrary.bean

class TLDCCallFeeResult(
    var a: String = "",
    var b: String = ""
)

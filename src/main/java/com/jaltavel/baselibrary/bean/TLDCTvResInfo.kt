package com.jaltavel.baselibrary.bean

class TLDCTvResInfo(
    var a: String = ""
)

package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailRequest(
    var a: Int = 0
)

package com.jaltavel.baselibrary.bean

class TLDCHelloCfgReq(
    var a: Long = 0,
    var b: Int = 0
)

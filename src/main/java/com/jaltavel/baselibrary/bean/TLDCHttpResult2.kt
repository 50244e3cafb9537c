package com.jaltavel.baselibrary.bean

class TLDCHttpResult2(
    var msg: String = "",
    var code: Int = 0,
    var data: TLDCUserStartApp? = null
)

package com.jaltavel.baselibrary.bean

class TLDCHttpResult<T>(
    var data: Any? = null,
    var code: Int = 0,
    var msg: String = "",
    var msgCode: Int = 0
)

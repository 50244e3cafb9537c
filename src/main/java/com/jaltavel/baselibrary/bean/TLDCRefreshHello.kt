package com.jaltavel.baselibrary.bean

class TLDCRefreshHello(
    var code: String = "",
    var msg: String = ""
)

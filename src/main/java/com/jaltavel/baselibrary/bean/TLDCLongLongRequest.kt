package com.jaltavel.baselibrary.bean

class TLDCLongLongRequest(
    var token: String? = null,
    var userId: Long = 0
)

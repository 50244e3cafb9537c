package com.jaltavel.baselibrary.bean

class TLDCLoginRequest(
    var b: Int = 0
)

package com.jaltavel.baselibrary.bean

class TLDCUserInfoRequest(
    var a: Int = 0
)

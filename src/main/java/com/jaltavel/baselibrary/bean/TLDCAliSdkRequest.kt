package com.jaltavel.baselibrary.bean

class TLDCAliSdkRequest(
    var a: Int = 0
)

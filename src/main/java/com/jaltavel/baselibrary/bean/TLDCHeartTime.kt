package com.jaltavel.baselibrary.bean

class TLDCHeartTime(
    var a: String = ""
)

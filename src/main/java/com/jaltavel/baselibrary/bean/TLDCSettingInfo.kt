package com.jaltavel.baselibrary.bean

class TLDCSettingInfo(
    var f: String = "",
    var a: Int = 0
)

package com.jaltavel.baselibrary.bean

/** Account settings: a is 1 when a phone number is bound, f is that number. */
class TLDCSettingInfo(
    var a: Int = 0,
    var f: String = ""
)

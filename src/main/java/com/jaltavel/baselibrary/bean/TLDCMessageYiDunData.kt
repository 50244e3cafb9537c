package com.jaltavel.baselibrary.bean

class TLDCMessageYiDunData(
    var a: String = ""
)

package com.jaltavel.baselibrary.bean

class TLDCJallaLixUser2(
    var selectState: Int = 0,
    var userId: Long = 0,
    var c: String = "",
    var b: String = "",
    var d: String = "",
    var e: Int = 0
)

package com.jaltavel.baselibrary.bean

class TLDCTaskInfo(
    var b: String? = null,
    var c: String? = null,
    var d: String = "",
    var g: Int = 0,
    var h: String? = null,
    var m: String? = null,
    var label: String? = null
)

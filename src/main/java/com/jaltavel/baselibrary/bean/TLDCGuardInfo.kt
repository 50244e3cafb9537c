package com.jaltavel.baselibrary.bean

class TLDCGuardInfo @JvmOverloads constructor(
    var guardPayItem: List<Any> = ArrayList(),
    var b: String = "",
    var c: String = "",
    var d: Int = 0,
    var e: String = "",
    var f: String = "",
    var g: Int = 0,
    var guard: Boolean = false,
    var a: Int = 0
)

package com.jaltavel.baselibrary.bean

class TLDCImPageInfo(
    var f: Long = 0,
    var guardInfo: TLDCGuardInfo? = null,
    var v1: Boolean = false,
    var tagVersion: String = ""
)

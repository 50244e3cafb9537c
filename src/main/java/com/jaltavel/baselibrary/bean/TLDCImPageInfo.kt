package com.jaltavel.baselibrary.bean

/** The chat page info: [a] the peer's nickname, [remark] the name the user gave them, [f] the user's coins. */
class TLDCImPageInfo(
    var a: String = "",
    var remark: String = "",
    var f: Long = 0,
    var guardInfo: TLDCGuardInfo? = null,
    var v1: Boolean = false,
    var tagVersion: String = ""
)

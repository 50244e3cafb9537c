package com.jaltavel.baselibrary.bean

/** Profile completion: user id, avatar, nickname, sex, birthday (or age), invite code. */
class TLDCPerfect(
    var a: Long = 0,
    var b: String? = "",
    var c: String? = "",
    var d: Int = 0,
    var e: Any? = null,
    var f: String? = ""
)

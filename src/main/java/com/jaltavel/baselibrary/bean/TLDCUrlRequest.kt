package com.jaltavel.baselibrary.bean

/** The base-URL request: user id, device info, channel. */
class TLDCUrlRequest(
    var a: Long = 0L,
    var b: String = "",
    var c: String = ""
)

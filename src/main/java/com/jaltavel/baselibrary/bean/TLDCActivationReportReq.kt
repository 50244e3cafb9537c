package com.jaltavel.baselibrary.bean

/** The first-launch activation report: oaid, Android id, channel, app version, maker and model. */
class TLDCActivationReportReq(
    var a: String? = "",
    var b: String? = "",
    var c: String? = "",
    var d: String? = "",
    var e: String? = "",
    var f: String? = ""
)

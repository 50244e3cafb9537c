/*
 * Five strings, partnerid, prepayid, noncestr, timestamp and sign, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCWxPayInfo(
    var partnerid: String = "",
    var prepayid: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    var sign: String = ""
)

/*
 * Long a followed by four nullable strings, b to e.
 */
package com.jaltavel.baselibrary.bean

class TLDCStartAppReq(
    var a: Long = 0,
    var b: String? = null,
    var c: String? = null,
    var d: String? = null,
    var e: String? = null
)

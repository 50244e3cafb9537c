/*
 * Implements Serializable; its six properties are all String or Int, which are serialisable
 * themselves.
 */
package com.jaltavel.baselibrary.bean

import java.io.Serializable

class TLDCReportDetail(
    var e: String = "",
    var c: Int = 0,
    var b: String = "",
    var g: String = "",
    var d: String = "",
    var f: String = ""
) : Serializable

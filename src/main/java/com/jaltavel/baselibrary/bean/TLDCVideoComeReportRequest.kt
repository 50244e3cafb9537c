/*
 * Longs a and b with Int c, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCVideoComeReportRequest(
    var a: Long = 0,
    var b: Long = 0,
    var c: Int = 0
)

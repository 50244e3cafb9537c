/*
 * Ints b and c plus the list a of TLDCReportDetail entries.
 */
package com.jaltavel.baselibrary.bean

class TLDCReportResult(
    var b: Int = 0,
    var c: Int = 0,
    var a: List<TLDCReportDetail> = ArrayList()
)

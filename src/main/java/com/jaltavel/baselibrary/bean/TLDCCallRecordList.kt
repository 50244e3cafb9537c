/*
 * Wraps list a of TLDCCallRecord, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCCallRecordList(
    var a: List<TLDCCallRecord> = ArrayList()
)

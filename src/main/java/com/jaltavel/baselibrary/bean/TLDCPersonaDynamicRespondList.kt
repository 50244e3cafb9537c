package com.jaltavel.baselibrary.bean

/** One page of dynamics: a the rows, b this page, c the page count, d the extra value the pages keep. */
class TLDCPersonaDynamicRespondList(
    var c: Int = 0,
    var b: Int = 0,
    var a: List<TLDCPersonaDynamicRespond> = ArrayList(),
    var d: Long = 0
) {
    val totalPage: Int get() = c
    val currentPage: Int get() = b
    val list: List<TLDCPersonaDynamicRespond> get() = a
    val dynamicConfigValue: Long get() = d
}

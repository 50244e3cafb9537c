/*
 * Ints a and b followed by Long c, all zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCPageRequest(
    var a: Int = 0,
    var b: Int = 0,
    var c: Long = 0
)

/*
 * Holds a Long a, strings b and c, and an Int e; there is no d.
 */
package com.jaltavel.baselibrary.bean

class TLDCHomeSearchItem(
    var a: Long = 0,
    var b: String = "",
    var c: String = "",
    var e: Int = 0
)

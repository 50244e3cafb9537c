/*
 * Holds a Long a and four Ints; userId is a read-only alias that returns a.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicMineRequest @JvmOverloads constructor(
    var a: Long = 0,
    var b: Int = 0,
    var c: Int = 0,
    var d: Int = 0,
    var e: Int = 0
) {
    val userId: Long get() = a
}

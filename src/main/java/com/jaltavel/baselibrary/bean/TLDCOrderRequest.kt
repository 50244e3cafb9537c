/*
 * Four numbers: Longs a and d, Ints b and c.
 */
package com.jaltavel.baselibrary.bean

class TLDCOrderRequest @JvmOverloads constructor(
    var a: Long = 0,
    var b: Int = 0,
    var c: Int = 0,
    var d: Long = 0
)

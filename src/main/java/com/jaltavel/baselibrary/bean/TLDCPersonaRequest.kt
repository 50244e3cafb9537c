/*
 * Two Longs, where a can also be read through the userId getter.
 */
package com.jaltavel.baselibrary.bean

class TLDCPersonaRequest @JvmOverloads constructor(
    var a: Long = 0,
    var b: Long = 0
) {
    val userId: Long get() = a
}

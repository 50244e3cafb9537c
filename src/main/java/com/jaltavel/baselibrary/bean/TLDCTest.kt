/*
 * One Long a, also readable through the userId getter.
 */
package com.jaltavel.baselibrary.bean

class TLDCTest @JvmOverloads constructor(
    var a: Long = 0
) {
    val userId: Long get() = a
}

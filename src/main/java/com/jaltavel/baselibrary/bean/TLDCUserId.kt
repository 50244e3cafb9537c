/*
 * One Long a, readable as userId; Java may omit the argument.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserId @JvmOverloads constructor(
    var a: Long = 0
) {
    val userId: Long get() = a
}

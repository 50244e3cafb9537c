/*
 * An isChose flag plus Long a, strings b to d, and Int e.
 */
package com.jaltavel.baselibrary.bean

class TLDCSendRemind(
    var isChose: Boolean = false,
    var a: Long = 0,
    var b: String = "",
    var c: String = "",
    var d: String = "",
    var e: Int = 0
)

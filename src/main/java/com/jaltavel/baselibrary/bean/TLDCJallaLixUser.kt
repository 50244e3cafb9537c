/*
 * Holds a Long a, strings b and c, and an Int d.
 */
package com.jaltavel.baselibrary.bean

class TLDCJallaLixUser(
    var b: String = "",
    var c: String = "",
    var d: Int = 0,
    var a: Long = 0
)

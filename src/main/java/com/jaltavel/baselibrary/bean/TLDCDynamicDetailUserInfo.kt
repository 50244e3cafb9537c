/*
 * User record: strings c, b and userCoverIcon, Long a, Ints d and e, and Booleans f, g, h and i.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailUserInfo(
    var c: String = "",
    var b: String = "",
    var a: Long = 0,
    var g: Boolean = false,
    var h: Boolean = false,
    var i: Boolean = false,
    var e: Int = 0,
    var f: Boolean = false,
    var d: Int = 0,
    var userCoverIcon: String = ""
)

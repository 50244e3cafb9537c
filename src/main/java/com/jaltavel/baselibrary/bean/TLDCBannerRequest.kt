/*
 * Holds a Long a and a string b; Java may omit trailing arguments.
 */
package com.jaltavel.baselibrary.bean

class TLDCBannerRequest @JvmOverloads constructor(
    var a: Long = 0,
    var b: String = ""
)

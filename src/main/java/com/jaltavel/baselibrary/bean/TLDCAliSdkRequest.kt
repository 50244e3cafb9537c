/*
 * Holds a Long a and strings b and c, zero or empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCAliSdkRequest(
    var a: Long = 0,
    var b: String = "",
    var c: String = ""
)

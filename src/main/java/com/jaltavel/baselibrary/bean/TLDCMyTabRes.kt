/*
 * Two Boolean flags a and b plus the string c.
 */
package com.jaltavel.baselibrary.bean

class TLDCMyTabRes(
    var a: Boolean = false,
    var b: Boolean = false,
    var c: String = ""
)

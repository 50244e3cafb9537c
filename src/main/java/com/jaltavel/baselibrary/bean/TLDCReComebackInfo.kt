/*
 * Strings a and b with the Boolean c.
 */
package com.jaltavel.baselibrary.bean

class TLDCReComebackInfo(
    var a: String = "",
    var b: String = "",
    var c: Boolean = false
)

/*
 * Holds a Long a and a nullable string b, null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCBindInvite(
    var a: Long = 0,
    var b: String? = null
)

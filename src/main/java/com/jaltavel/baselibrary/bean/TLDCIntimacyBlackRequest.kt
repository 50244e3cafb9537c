/*
 * Holds a Long a, an Int b and a nullable string list c.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyBlackRequest(
    var a: Long = 0,
    var b: Int = 0,
    var c: List<String>? = null
)

/*
 * Holds a Long a and a nullable list b of strings.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyInfoRequest(
    var a: Long = 0,
    var b: List<String>? = null
)

/*
 * Long a with Ints b and c, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRelationRequest(
    var a: Long = 0,
    var b: Int = 0,
    var c: Int = 0
)

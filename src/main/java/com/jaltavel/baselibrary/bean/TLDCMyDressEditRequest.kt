/*
 * Long a with two nullable strings b and c, null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCMyDressEditRequest(
    var a: Long = 0,
    var b: String? = null,
    var c: String? = null
)

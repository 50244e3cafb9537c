/*
 * Long a and Int b, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRequestDataOne(
    var a: Long = 0,
    var b: Int = 0
)

/*
 * Wraps one Long a, 0 by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCMyInfo(
    var a: Long = 0
)

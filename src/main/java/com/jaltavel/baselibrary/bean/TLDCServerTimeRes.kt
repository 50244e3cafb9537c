/*
 * Wraps one Long a, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCServerTimeRes(
    var a: Long = 0
)

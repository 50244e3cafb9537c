/*
 * One untyped list a, whose elements may be null.
 */
package com.jaltavel.baselibrary.bean

class TLDCNextUserList(
    var a: List<Any?> = ArrayList()
)

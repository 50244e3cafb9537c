/*
 * A nested comment record: six strings, Longs a and h, and isSelfComment, but no list of its own.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailCommentSecondInfo(
    var d: String = "",
    var b: String = "",
    var g: String = "",
    var a: Long = 0,
    var h: Long = 0,
    var isSelfComment: Boolean = false,
    var c: String = "",
    var f: String = "",
    var e: String = ""
)

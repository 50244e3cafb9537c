/*
 * A comment record whose list f holds nested TLDCDynamicDetailCommentSecondInfo entries, beside
 * letter-named strings, Longs a and h, and isSelfComment.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicDetailCommentInfo(
    var b: String = "",
    var d: String = "",
    var g: String = "",
    var a: Long = 0,
    var h: Long = 0,
    var isSelfComment: Boolean = false,
    var e: String = "",
    var c: String = "",
    var f: List<TLDCDynamicDetailCommentSecondInfo> = ArrayList()
)

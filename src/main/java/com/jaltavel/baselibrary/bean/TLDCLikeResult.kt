package com.jaltavel.baselibrary.bean

/** Answer to a like of a dynamic: a the like count, b a message to show. */
class TLDCLikeResult(
    var a: Int = 0,
    var b: String? = null
)

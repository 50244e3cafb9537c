package com.jaltavel.baselibrary.bean

class TLDCDynamicCommentRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var dynamicId: Long = 0,
    var commentId: Long = 0,
    var content: String = ""
)

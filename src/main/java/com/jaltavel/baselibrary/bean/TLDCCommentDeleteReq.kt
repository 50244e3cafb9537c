package com.jaltavel.baselibrary.bean

/** The user deletes one of the comments (by id). */
class TLDCCommentDeleteReq @JvmOverloads constructor(
    var userId: Long = 0,
    var commentId: String = ""
)

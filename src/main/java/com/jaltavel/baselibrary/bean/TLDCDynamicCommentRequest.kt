/*
 * Holds userId, dynamicId and content; commentId is nullable and null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicCommentRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var dynamicId: String = "",
    var commentId: String? = null,
    var content: String = ""
)

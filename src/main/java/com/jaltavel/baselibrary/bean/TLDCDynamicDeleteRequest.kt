/*
 * Here dynamicId is a Long and userId a String, the reverse of TLDCDynamicCommentRequest.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicDeleteRequest @JvmOverloads constructor(
    var dynamicId: Long = 0,
    var userId: String = ""
)

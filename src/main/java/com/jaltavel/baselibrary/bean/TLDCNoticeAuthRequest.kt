/*
 * userId, a nullable noticeId and type; @JvmOverloads lets Java omit trailing arguments.
 */
package com.jaltavel.baselibrary.bean

class TLDCNoticeAuthRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var noticeId: Long? = null,
    var type: Int = 0
)

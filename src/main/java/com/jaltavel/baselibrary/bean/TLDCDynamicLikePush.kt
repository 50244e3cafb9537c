/*
 * Holds username, content and a Long tagUserId, empty or zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicLikePush(
    var username: String = "",
    var content: String = "",
    var tagUserId: Long = 0
)

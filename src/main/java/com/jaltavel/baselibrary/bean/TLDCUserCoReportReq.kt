/*
 * A user id and a target user id, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserCoReportReq @JvmOverloads constructor(
    var userId: Long = 0,
    var targetUserId: Long = 0
)

/*
 * A sender id, a target id held as text, a list of user ids, and text, id and photo ids.
 */
package com.jaltavel.baselibrary.bean

class TLDCQuickAccostToUserRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var targetUserId: String = "",
    var userList: List<Long> = ArrayList(),
    var textId: String = "",
    var id: String = "",
    var photoId: String = ""
)

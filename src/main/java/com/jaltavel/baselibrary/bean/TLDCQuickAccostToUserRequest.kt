package com.jaltavel.baselibrary.bean

class TLDCQuickAccostToUserRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var targetUserId: Long = 0,
    var userList: List<Long> = ArrayList(),
    var textId: Long = 0,
    var id: Long = 0,
    var photoId: Long = 0
)

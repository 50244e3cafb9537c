package com.jaltavel.baselibrary.bean

/** Body of familyGroupAdd: who adds, to which group, which users. */
class TLDCFamilyAddRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var groupId: String = "",
    var userIds: List<Long> = ArrayList()
)

package com.jaltavel.baselibrary.bean

/** Page `page` of the dynamics of targetId, as userId sees them. */
class TLDCPersonaDynamicRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var targetId: Long = 0,
    var page: Int = 0
)

package com.jaltavel.baselibrary.bean

/** A top contributor of the family: name, avatar url and rank (1 first). */
class TopUserData(
    var name: String? = null,
    var icon: String? = null,
    var rank: Int = 0
)

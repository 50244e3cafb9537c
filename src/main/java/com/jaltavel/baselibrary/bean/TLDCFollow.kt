/*
 * Holds userId, a list userList of Longs and a string targetUserId.
 */
package com.jaltavel.baselibrary.bean

class TLDCFollow @JvmOverloads constructor(
    var userId: Long = 0,
    var userList: List<Long> = ArrayList(),
    var targetUserId: String = ""
)

/*
 * Holds userId, targetUserId and an Int type, all zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCFindPicOrVideo @JvmOverloads constructor(
    var userId: Long = 0,
    var targetUserId: Long = 0,
    var type: Int = 0
)

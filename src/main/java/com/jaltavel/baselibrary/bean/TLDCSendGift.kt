/*
 * Sender, target, gift id and gift count, all zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCSendGift(
    var userId: Long = 0,
    var targetUserId: Long = 0,
    var giftId: Long = 0,
    var giftNum: Int = 0
)

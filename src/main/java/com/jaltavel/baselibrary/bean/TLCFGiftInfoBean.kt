/*
 * Flat record of one gift: id, name, count, price, URL and giftType, sender id, name and
 * senderLog, aimsName, userId and two levels, and other Int codes. None is nullable.
 */
package com.jaltavel.baselibrary.bean

class TLCFGiftInfoBean(
    var type: Int = 0,
    var aimsName: String = "",
    var giftId: Int = 0,
    var giftName: String = "",
    var giftNum: Int = 0,
    var giftPrice: Int = 0,
    var giftUrl: String = "",
    var groupId: Int = 0,
    var key: String = "",
    var senderId: String = "",
    var senderLog: String = "",
    var senderName: String = "",
    var sendtype: Int = 0,
    var userAvatarLv: Int = 0,
    var userId: String = "",
    var userInLiveType: Int = 0,
    var userLv: Int = 0,
    var giftType: Int = 0
)

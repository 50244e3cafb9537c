/*
 * Holds sender id and name, gift name, giftNum as a string, and a list of users.
 */
package com.jaltavel.baselibrary.bean

class TLDCGiftMsg(
    var sendGiftUserList: List<TLDCFamilyGiftUser> = ArrayList(),
    var giftName: String = "",
    var giftNum: String = "",
    var senderId: Long = 0,
    var senderName: String = ""
)

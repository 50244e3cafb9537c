/*
 * One message record: Int codes, sender and user ids, text, URL and two Long timestamps.
 * contentHrefList is the only nullable field and defaults to null.
 */
package com.jaltavel.baselibrary.bean

class TLCFImMsgInfo(
    var msgType: Int = 0,
    var senderName: String = "",
    var callType: Int = 0,
    var msg: String = "",
    var msgTimeStamp: Long = 0,
    var userId: String = "",
    var url: String = "",
    var myselfId: Long = 0,
    var contentHrefList: List<TLDCTipsHrefListBean>? = null,
    var groupId: String = "",
    var icoUrl: String = "",
    var gender: String = "",
    var eventType: Int = 0,
    var inviteId: String = "",
    var timeStamp: Long = 0
)

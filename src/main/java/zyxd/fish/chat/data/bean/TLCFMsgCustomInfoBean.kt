/*
 * Holds a sender flag, a show version and an optional list of tagged user ids.
 */
package zyxd.fish.chat.data.bean

class TLCFMsgCustomInfoBean(
    var isSender: Boolean = false,
    var showVer: Int = 0,
    var tagUserIdList: List<Long>? = null
)

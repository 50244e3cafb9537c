/*
 * Mutable system-message record whose fields all default to empty strings or zero.
 */
package zyxd.ycm.live.bean

class NewSystemMsg(
    var type: String = "",
    var desc: String = "",
    var imgJumpUrl: String = "",
    var imgUrl: String = "",
    var msgId: String = "",
    var random: Int = 0,
    var timeStamp: Long = 0,
    var unReadState: Int = 0
)

/*
 * Carries an int code and a message; through JvmOverloads, Java callers can omit either.
 */
package zyxd.fish.chat.data.bean

class TLDCMsgSendDealErrorEvent @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String = ""
)

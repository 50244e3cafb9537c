/*
 * Holds one offline message's fields; the strings default to empty and the numbers to zero.
 */
package zyxd.fish.chat.data.bean

class TLCFOfflineMessageBean(
    @JvmField var content: String = "",
    @JvmField var sender: String = "",
    @JvmField var action: Int = 0,
    @JvmField var sendTime: Long = 0,
    @JvmField var nickname: String = "",
    @JvmField var faceUrl: String = "",
    @JvmField var chatType: Int = 0
)

package zyxd.fish.chat.data.bean

class TLCFOfflineMessageBean(
    @JvmField var content: String = "",
    @JvmField var sender: String = "",
    @JvmField var action: String = "",
    @JvmField var sendTime: String = "",
    @JvmField var nickname: String = "",
    @JvmField var faceUrl: String = "",
    @JvmField var chatType: String = ""
)

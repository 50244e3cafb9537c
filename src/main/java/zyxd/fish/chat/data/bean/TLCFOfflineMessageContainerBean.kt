package zyxd.fish.chat.data.bean

class TLCFOfflineMessageContainerBean(
    @JvmField var entity: String = "",
    @JvmField var info: String = ""
)

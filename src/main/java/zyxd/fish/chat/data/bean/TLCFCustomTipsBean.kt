package zyxd.fish.chat.data.bean

class TLCFCustomTipsBean(
    @JvmField var body: String = ""
)

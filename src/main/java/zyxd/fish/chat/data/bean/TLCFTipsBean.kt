package zyxd.fish.chat.data.bean

class TLCFTipsBean(
    @JvmField var action: Int = 0,
    @JvmField var viewGold: String = "",
    @JvmField var viewPrice: String = "",
    @JvmField var viewDays: String = "",
    @JvmField var goodsId: String = "",
    @JvmField var shortTips: String = "",
    @JvmField var content: String = ""
)

/*
 * Tips card fields; the strings default to empty and the numbers to zero, so none is null unless
 * set.
 */
package zyxd.fish.chat.data.bean

class TLCFTipsBean(
    @JvmField var action: Int = 0,
    @JvmField var viewGold: Int = 0,
    @JvmField var viewPrice: String = "",
    @JvmField var viewDays: Int = 0,
    @JvmField var goodsId: Int = 0,
    @JvmField var shortTips: String = "",
    @JvmField var content: String = ""
)

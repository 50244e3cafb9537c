package zyxd.fish.chat.data.bean

class TLCFTipsMsgBean(
    @JvmField var body: String = ""
) {
    class BodyBean
}

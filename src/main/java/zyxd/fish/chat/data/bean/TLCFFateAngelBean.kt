package zyxd.fish.chat.data.bean

/** A "FateAngel" custom message: its body carries the kind of the message (type) and its tips and links. */
class TLCFFateAngelBean(
    @JvmField var body: BodyBean? = null
) {
    class BodyBean(
        @JvmField var type: Int = 0,
        var senderTips: String? = null,
        var bottomButtonList: List<HrefBean>? = null,
        var senderTipsHrefList: List<HrefBean>? = null,
        var receiverTipsHrefList: List<HrefBean>? = null
    )

    /** A link or button of the tip: the page it opens and the user it is about. */
    class HrefBean(
        var page: Int = 0,
        var userId: String? = null
    )
}

/*
 * Holds a nullable body with tip texts for the sender and the receiver, each in a full and a short
 * form.
 */
package zyxd.fish.chat.data.bean

class TLCFCustomTipsBean(
    @JvmField var body: BodyBean? = null
) {
    class BodyBean(
        @JvmField var senderTips: String? = null,
        @JvmField var senderShortTip: String? = null,
        @JvmField var receiverTips: String? = null,
        @JvmField var receiverShortTip: String? = null
    )
}

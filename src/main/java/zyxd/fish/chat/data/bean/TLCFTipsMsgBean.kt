/*
 * Holds an optional body whose only field is a nullable short message.
 */
package zyxd.fish.chat.data.bean

class TLCFTipsMsgBean(
    @JvmField var body: BodyBean? = null
) {
    class BodyBean(
        @JvmField var shortMsg: String? = null
    )
}

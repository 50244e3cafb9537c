package imutil

import app.config2.JsonUtils
import app.im.MessageParser
import com.tencent.imsdk.v2.V2TIMMessage
import parser.MsgParser
import zyxd.fish.chat.data.bean.CallBean
import zyxd.fish.chat.data.bean.MsgLocalBean

/** Reads the payloads of an IM message for MsgBean. */
object ImMsgParser {
    /** The message's local custom data as a bean, or null when there is none. */
    fun parseLocalBean(message: V2TIMMessage): MsgLocalBean? = fromJson(message.localCustomData)

    /** The payload of the message's custom element as a bean, when its local data gave none. */
    fun parseLocalBeanFallback(message: V2TIMMessage): MsgLocalBean? = fromJson(getCustomData(message))

    /** The text of the message's custom element, or null for other kinds. */
    fun getCustomData(message: V2TIMMessage): String? = message.customElem?.data?.let { String(it) }

    /** The call record of an "av_call" payload, or null for any other payload. */
    fun parseCallBean(customData: String?): CallBean? {
        if (MsgParser.parseCall(customData) == null) return null
        return runCatching { JsonUtils.fromJson(customData, CallBean::class.java) }.getOrNull()
    }

    /** The text the message carries ("" when none). */
    fun getContent(message: V2TIMMessage): String = MessageParser.text(message) ?: ""

    private fun fromJson(text: String?): MsgLocalBean? {
        if (text.isNullOrEmpty()) return null
        return runCatching { JsonUtils.fromJson(text, MsgLocalBean::class.java) }.getOrNull()
    }
}

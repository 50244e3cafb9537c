package app.im

import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.v2.V2TIMMessage

/** The text an IM message carries. */
object MessageParser {
    /** The payloads of its custom elements and the text of its text elements, joined; null when it has none. */
    @JvmStatic
    fun text(msg: V2TIMMessage?): String? {
        val elements = msg?.message?.messageBaseElements ?: return null
        val parts = elements.mapNotNull {
            when (it) {
                is CustomElement -> it.data?.let { data -> String(data) }
                is TextElement -> it.textContent
                else -> null
            }
        }
        return if (parts.isEmpty()) null else parts.joinToString("")
    }
}

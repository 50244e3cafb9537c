package chat

import org.json.JSONObject

/** The plain text of a custom message payload. */
object ChatTextParser {
    /** The payload's "text" (else "content") field; empty when there is none or it is not JSON. */
    @JvmStatic
    fun parseText(custom: String?): String {
        if (custom.isNullOrEmpty()) return ""
        return runCatching {
            val json = JSONObject(custom)
            json.optString("text").ifEmpty { json.optString("content") }
        }.getOrDefault("")
    }
}

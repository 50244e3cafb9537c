package parser

import com.google.gson.Gson
import org.json.JSONObject
import zyxd.fish.chat.data.bean.TLCFCallBean
import zyxd.fish.chat.data.bean.TLCFTipsBean

/** Reads the JSON payloads of custom IM messages. */
object MsgParser {
    /** The call record of an "av_call" payload; null for any other payload. */
    @JvmStatic
    fun parseCall(custom: String?): TLCFCallBean? {
        if (custom.isNullOrEmpty()) return null
        return runCatching {
            if (JSONObject(custom).optString("businessID") != "av_call") null
            else Gson().fromJson(custom, TLCFCallBean::class.java)
        }.getOrNull()
    }

    /** The tip of a tips payload, or null when it is not JSON. */
    @JvmStatic
    fun parseTips(custom: String?): TLCFTipsBean? {
        if (custom.isNullOrEmpty()) return null
        return runCatching { Gson().fromJson(custom, TLCFTipsBean::class.java) }.getOrNull()
    }
}

package helper

import android.app.Activity
import app.config2.ActivityManager2
import app.config2.JsonUtils
import zyxd.fish.chat.data.bean.MsgCustomInfoBean

/** The sender's info of a chat message (its custom data JSON), and the page it is built for. */
object CustomInfoHelper {
    /** The bean of [customData], or null when it is empty or not JSON. */
    fun parse(customData: String?): MsgCustomInfoBean? {
        if (customData.isNullOrEmpty()) return null
        return runCatching { JsonUtils.fromJson(customData, MsgCustomInfoBean::class.java) }.getOrNull()
    }

    fun topActivity(): Activity? = ActivityManager2.getTopActivity()
}

package router

import chat.ChatActionHelper

/** Page jumps by jump type, through ChatActionHelper. */
object JumpHelper {
    /** Opens [url] as the page of jump type [type]; [num] is passed on as ChatActionHelper's count. */
    fun openPage(type: Int, num: Int, url: String?) {
        ChatActionHelper.launch(type, url, null, num, null, null, 0L, false)
    }
}

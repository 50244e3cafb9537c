package nc

import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import com.tencent.imsdk.conversation.SystemConversationManager

/** The activity assistant's messages: the system notices received since the app started, oldest first. */
object ActivityMsgManager {
    private val msgList = mutableListOf<TLDCSystemMsg>()

    @JvmStatic
    @Synchronized
    fun add(msg: TLDCSystemMsg) {
        msgList.add(msg)
    }

    /** Read: the system conversation's unread count is cleared. */
    @JvmStatic
    fun markRead(read: Boolean) {
        if (read) SystemConversationManager.getInstance().updateAllRead()
    }

    @JvmStatic
    @Synchronized
    fun getMsgList(): List<TLDCSystemMsg> = msgList.toList()
}

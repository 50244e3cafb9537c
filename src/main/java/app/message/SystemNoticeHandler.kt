package app.message

import app.config2.DomesticLog
import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import org.greenrobot.eventbus.EventBus

/** System notices that arrive as custom IM messages. */
object SystemNoticeHandler {
    @JvmStatic
    fun debug(text: String?) {
        DomesticLog.flow("系统通知：$text")
    }

    /** Hands a notice made from a message to the system message list (EventBus). */
    @JvmStatic
    fun post(msg: TLDCSystemMsg) {
        EventBus.getDefault().post(msg)
    }
}

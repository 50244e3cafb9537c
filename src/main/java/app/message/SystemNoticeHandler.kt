package app.message

import app.config2.DomesticLog
import app.config2.JsonUtils
import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import nc.ActivityMsgManager
import org.greenrobot.eventbus.EventBus

/** System notices that arrive as custom IM messages. */
object SystemNoticeHandler {
    @JvmStatic
    fun debug(text: String?) {
        DomesticLog.flow("系统通知：$text")
    }

    /** A notice's JSON text (type SystemNotice and its body) goes to the system message list. */
    @JvmStatic
    fun receive(text: String) {
        val msg = JsonUtils.fromJson(text, TLDCSystemMsg::class.java) ?: return
        if (msg.body != null) post(msg)
    }

    /** Hands a notice to the system message list (the activity assistant's) and to EventBus. */
    @JvmStatic
    fun post(msg: TLDCSystemMsg) {
        ActivityMsgManager.add(msg)
        EventBus.getDefault().post(msg)
    }
}

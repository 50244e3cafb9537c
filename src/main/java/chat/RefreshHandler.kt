package chat

import app.config2.CommonUtil
import app.config2.DomesticLog
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp
import com.jaltavel.baselibrary.utils.http.CallbackObjectStrIntInt
import org.greenrobot.eventbus.EventBus

/** A web page's hand-offs to the chat side: its gift list, and the chat-page events it takes and posts. */
object RefreshHandler {

    /** The gift list of [type] for the receiver whose id [pageTag] holds; [back] gets the list (null data on failure). */
    fun loadGiftList(type: Int, pageTag: String?, back: CallbackObjectStrIntInt) {
        ApiCalls.getGiftList(CommonUtil.parseLong(pageTag), null, type, 0L, RequestCallbackAdapter(back))
    }

    fun handleChatPageEvent(event: TLCFChatPageEventRsp?) {
        if (event == null) return
        DomesticLog.flow("聊天页事件：flag=${event.flag} code=${event.code} msg=${event.msg}")
    }

    /** Posts [userIds] as a chat-page event of [flag], as ChatMessageHelper posts its events. */
    fun dispatchUserIds(flag: Int, msg: String?, userIds: List<Long>?) {
        val event = TLCFChatPageEventRsp()
        event.msg = msg
        event.code = 0
        event.data = userIds
        event.flag = flag
        EventBus.getDefault().post(event)
    }
}

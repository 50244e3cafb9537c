package app.message

import chat.MessageCallback
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCGift
import com.jaltavel.baselibrary.bean.TLDCGold
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/** Puts a gift sent from a persona page into the chat with its receiver, as a custom IM message (like ImUtils). */
object MessageSender {
    fun sendGift(gold: TLDCGold?, gift: TLDCGift?, count: Int, userId: String, groupId: String?, nickName: String?,
                 callback: MessageCallback?) {
        val json = Gson().toJson(mapOf("type" to "gift", "gift" to gift, "count" to count, "nickName" to nickName))
        val manager = V2TIMManager.getMessageManager()
        val message = manager.createCustomMessage(json.toByteArray())
        manager.sendMessage(message, userId, groupId?.takeIf { it.isNotEmpty() }, 0, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage?) { callback?.onSuccess(t) }
                override fun onError(code: Int, desc: String?) { callback?.onFail(code, desc) }
            })
    }
}

package app.message

import app.config2.CommonUtil
import chat.MessageCallback
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser
import com.jaltavel.baselibrary.bean.TLDCGift
import com.jaltavel.baselibrary.bean.TLDCGiftMsg
import com.jaltavel.baselibrary.bean.TLDCGold
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import zyxd.ycm.live.data.CacheData

/**
 * Puts a sent gift into the chat with its receiver, as a custom IM message (like ImUtils) in the form the
 * receiving side reads: businessID "chatGift", the gift in videoGift.data as TLDCGiftMsg.
 */
object MessageSender {
    fun sendGift(gold: TLDCGold?, gift: TLDCGift?, count: Int, userId: String, groupId: String?, nickName: String?,
                 callback: MessageCallback?) {
        val giftMsg = TLDCGiftMsg(listOf(TLDCFamilyGiftUser(CommonUtil.parseLong(userId))), gift?.giftName ?: "",
            count.toString(), CacheData.mUserId, CacheData.mNick)
        val json = Gson().toJson(mapOf("businessID" to "chatGift", "videoGift" to mapOf("data" to giftMsg)))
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

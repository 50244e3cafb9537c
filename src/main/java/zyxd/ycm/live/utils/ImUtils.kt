package zyxd.ycm.live.utils

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.config2.DomesticLog

/** One-to-one custom IM messages of a call (in-call game and chat gifts), sent as their JSON text. */
object ImUtils {

    /** The in-call game gift. */
    fun sendC2CMsg2(json: String, userId: String) = send(json, userId)

    /** A call action that does not go over signalling (chat gift). */
    fun sendC2CMsg3(json: String, userId: String) = send(json, userId)

    private fun send(json: String, userId: String) {
        val manager = V2TIMManager.getMessageManager()
        val message = manager.createCustomMessage(json.toByteArray())
        manager.sendMessage(message, userId, null, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {}
            override fun onSuccess(t: V2TIMMessage?) {}
            override fun onError(code: Int, desc: String?) {
                DomesticLog.flow("通话消息发送失败：$code $desc")
            }
        })
    }
}

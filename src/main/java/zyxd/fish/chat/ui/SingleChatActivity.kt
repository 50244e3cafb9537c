package zyxd.fish.chat.ui

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config2.DomesticLog
import app.config2.PhotoUploadManager
import app.jallalix.VoiceRecordButton
import com.bdxunyou.yikuo.R
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.imsdk.conversation.ConversationUtil
import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.message.IMMessageUtil
import com.tencent.imsdk.message.ImageElement
import com.tencent.imsdk.message.Message
import com.tencent.imsdk.message.MessageCenter
import com.tencent.imsdk.message.SoundElement
import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import zyxd.ycm.live.imlib.base.ChatInfo

/**
 * The one-to-one chat with the user of the "chat_info" extra: the messages of the two, a text box and
 * a send button, a picture button and the held press that records a voice message. Opening it (and each
 * message arriving while it is open) marks the peer's messages read.
 */
class SingleChatActivity : AppCompatActivity() {
    private var peerId = ""
    private lateinit var adapter: ArrayAdapter<String>
    private val recordButton = VoiceRecordButton()

    private val listener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.userID == peerId) refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bdxunyou_activity_single_chat)
        val info = intent.getSerializableExtra("chat_info") as? ChatInfo
        peerId = info?.id ?: ""
        findViewById<TextView>(R.id.chatTitle).text = info?.chatName?.takeIf { it.isNotEmpty() } ?: peerId
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.chatMessageList).adapter = adapter
        val input = findViewById<EditText>(R.id.chatInput)
        findViewById<Button>(R.id.chatSend).setOnClickListener { send(input) }
        findViewById<View>(R.id.chatPicture).setOnClickListener { pickPicture() }
        recordButton.setCallback { seconds, path -> sendVoice(seconds, path) }
        recordButton.bindRecordButton(this)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
        refresh()
    }

    private fun send(input: EditText) {
        val text = input.text.toString().trim()
        if (text.isEmpty() || peerId.isEmpty()) return
        send(V2TIMManager.getMessageManager().createTextMessage(text))
        input.setText("")
    }

    /** One picture from the album, sent as it is. */
    private fun pickPicture() {
        PhotoUploadManager.getInstance().pickPhotosWithLimit(this, null, SelectMimeType.ofImage(), 1) { paths, _ ->
            val path = paths?.firstOrNull()
            if (!path.isNullOrEmpty()) send(V2TIMManager.getMessageManager().createImageMessage(path))
        }
    }

    /** The clip recorded by the held press ([seconds] long). */
    private fun sendVoice(seconds: Int, path: String?) {
        recordButton.reset()
        if (path.isNullOrEmpty()) return
        send(V2TIMManager.getMessageManager().createSoundMessage(path, seconds))
    }

    private fun send(message: V2TIMMessage) {
        if (peerId.isEmpty()) return
        V2TIMManager.getMessageManager().sendMessage(message, peerId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage) {}
                override fun onError(code: Int, desc: String) {
                    DomesticLog.flow("发送消息失败：$code $desc")
                }
            })
    }

    private fun refresh() {
        if (isFinishing || peerId.isEmpty()) return
        IMMessageUtil.setRead(peerId)
        val me = V2TIMManager.getInstance().loginUser
        adapter.clear()
        for (m in MessageCenter.getInstance().getMessages(peerId, false)) {
            adapter.add((if (m.senderUserID == me) "我：" else "Ta：") + text(m))
        }
    }

    private fun text(m: Message): String = m.messageBaseElements.joinToString(" ") {
        when (it) {
            is TextElement -> it.textContent
            is CustomElement -> ConversationUtil.startParse(m) ?: ""
            is SoundElement -> "[语音]"
            is ImageElement -> "[图片]"
            else -> ""
        }
    }

    override fun onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        super.onDestroy()
    }
}

/*
 * Runs a one-to-one chat. onCreate reads the peer from the intent, wires the list, input, picture,
 * gift and voice controls, registers an IM listener and asks the presenter for the chat page info.
 * Every send path (text, picture, voice) ends in send(message). Each successful send and each
 * incoming message from the peer calls refresh, which marks the peer's messages read and rebuilds
 * both the message list and the adapter from the local store. Because both lists are filled in
 * step, a list position maps straight to its Message. A gift sent from the panel comes back
 * through onGiftSendSuccess, which posts it into the chat.
 */
package zyxd.fish.chat.ui

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.config2.DomesticLog
import app.config2.PhotoUploadManager
import app.im.MessageParser
import app.jallalix.ChatMessageHelper
import app.jallalix.VoiceRecordButton
import app.message.MessageSender
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import chat.MessageCallback
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCGift
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab
import com.jaltavel.baselibrary.bean.TLDCGold
import com.jaltavel.baselibrary.bean.TLDCImPageInfo
import com.jaltavel.baselibrary.bean.TLDCLiveAct
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest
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
import contract.ChatView
import tips.TipsParser
import zyxd.fish.chat.gift.GiftPanel
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.imlib.base.ChatInfo
import zyxd.ycm.live.mvp.presenter.ChatPresenter
import zyxd.ycm.live.utils.AppUtil

/**
 * The one-to-one chat with the user of the "chat_info" extra: the messages of the two, a text box and
 * a send button, a picture button and the held press that records a voice message. Opening it (and each
 * message arriving while it is open) marks the peer's messages read. The chat page info (getImpageinfo) gives
 * the title (the name the user gave the peer, else the peer's nickname; a tap on it sets that name) and the guard
 * entrance; the gift button opens the gift panel, and a gift sent goes into the chat. A tap on the peer's guard
 * invitation answers it, a long press refuses it.
 */
class SingleChatActivity : AppCompatActivity(), ChatView, GiftPanel.GiftPanelListener {
    /**
     * Empty when the extra is missing or has no id; sending and refresh then do nothing, and no
     * page info is requested.
     */
    private var peerId = ""
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Parallel to the adapter rows: index i of both is the same message, which guardInvitation
     * relies on.
     */
    private val messages = ArrayList<Message>()
    /**
     * Its callback gets the length in seconds and the file path when a held press ends.
     */
    private val recordButton = VoiceRecordButton()
    private val presenter = ChatPresenter()
    private val helper = ChatMessageHelper()
    /**
     * Null until getImpageinfoSuccess; editRemark does nothing while it is null.
     */
    private var pageInfo: TLDCImPageInfo? = null
    /**
     * The opener's name for the chat, the title's last fallback.
     */
    private var chatName = ""
    private lateinit var title: TextView
    private lateinit var giftPanel: GiftPanel

    private val listener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // Only messages whose userID is the peer refresh the list; group messages and other
            // chats are ignored.
            if (msg.userID == peerId) refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bdxunyou_activity_single_chat)
        // A missing or wrongly typed extra gives null, which leaves peerId and chatName empty.
        val info = intent.getSerializableExtra("chat_info") as? ChatInfo
        peerId = info?.id ?: ""
        chatName = info?.chatName ?: ""
        title = findViewById(R.id.chatTitle)
        title.text = chatName
        title.setOnClickListener { editRemark() }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        val list = findViewById<ListView>(R.id.chatMessageList)
        list.adapter = adapter
        // A tap on a guard invitation passes the message, the page info and the peer to the helper
        // as one list; other rows do nothing.
        list.setOnItemClickListener { _, _, position, _ ->
            guardInvitation(position)?.let { helper.handleGuardMessage(listOf(it, pageInfo, peerId)) }
        }
        // Returns true (consumed) only for a guard invitation row, so other long presses are not
        // consumed.
        list.setOnItemLongClickListener { _, _, position, _ ->
            guardInvitation(position)?.let { helper.showGiftPicker(peerId, 0, RequestCallbackAdapter()) } != null
        }
        val input = findViewById<EditText>(R.id.chatInput)
        findViewById<Button>(R.id.chatSend).setOnClickListener { send(input) }
        findViewById<View>(R.id.chatPicture).setOnClickListener { pickPicture() }
        giftPanel = findViewById(R.id.mGiftPanel)
        // A non-numeric peer id gives 0 as the gift target.
        giftPanel.targetUserId = peerId.toLongOrNull() ?: 0L
        giftPanel.setOnGiftSendListener(this)
        findViewById<View>(R.id.chatGift).setOnClickListener { showGifts() }
        recordButton.setCallback { seconds, path -> sendVoice(seconds, path) }
        recordButton.bindRecordButton(this)
        // The listener and the first refresh come before the presenter is attached, so stored
        // messages show before any page info arrives.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
        refresh()
        presenter.attachView(this)
        // The request carries the signed-in user and the peer as numbers; a non-numeric peer id is
        // sent as 0.
        if (peerId.isNotEmpty()) presenter.getImageInfo(TLDCQuickTipsRequest(CacheData.mUserId, peerId.toLongOrNull() ?: 0L))
    }

    override fun getImpageinfoSuccess(info: TLDCImPageInfo?) {
        // A null result changes nothing. Otherwise the title is recomputed and the helper gets the
        // info and the peer for its guard dialog.
        if (info == null) return
        pageInfo = info
        showTitle()
        helper.showGuardDialog(info, peerId)
    }

    /** The name the user gave the peer, else the peer's nickname, else what the opener named. */
    private fun showTitle() {
        val info = pageInfo
        // Example: remark "" and nickname "Amy" give "Amy"; both empty or null give chatName.
        title.text = info?.remark?.takeIf { it.isNotEmpty() } ?: info?.a?.takeIf { it.isNotEmpty() } ?: chatName
    }

    /**
     * The dialog starts with the current remark. The new remark is trimmed, and it is written into
     * pageInfo and the title recomputed only when the server accepts it. An empty remark therefore
     * falls back to the nickname.
     */
    private fun editRemark() {
        val info = pageInfo ?: return
        val edit = EditText(this)
        edit.setText(info.remark)
        AlertDialog.Builder(this).setTitle("设置备注").setView(edit).setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val remark = edit.text.toString().trim()
                ApiCalls.addRemarkName2(peerId.toLongOrNull() ?: 0L, remark, object : RequestCallbackAdapter() {
                    override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                        super.onSuccess(obj, msg, code, flag)
                        info.remark = remark
                        showTitle()
                    }

                    override fun onFail(msg: String?, code: Int, flag: Int) {
                        super.onFail(msg, code, flag)
                        AppUtil.showToast(msg)
                    }
                })
            }.show()
    }

    /** The gifts offered for the peer, in the gift panel. */
    private fun showGifts() {
        // Fetches the list for the panel's target on each tap. The panel is filled and shown only
        // on success and only while the page is not finishing. A response that is not a
        // TLDCGiftWithTab leaves the panel empty and not loaded.
        ApiCalls.getGiftList(giftPanel.targetUserId, null, 0, 0L, object : RequestCallbackAdapter() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, seq: Int) {
                super.onSuccess(data, msg, code, seq)
                if (isFinishing) return
                giftPanel.setGiftData(data as? TLDCGiftWithTab)
                giftPanel.show()
            }
        })
    }

    override fun onGiftSendSuccess(goldData: TLDCGold?, giftData: TLDCGift?, count: Int) {
        // Posts the gift to the peer with the current title as the shown name; the list refreshes
        // once it is sent, and a failure is ignored.
        MessageSender.sendGift(goldData, giftData, count, peerId, "", title.text.toString(), object : MessageCallback {
            override fun onSuccess(data: V2TIMMessage?) = refresh()
            override fun onFail(code: Int, msg: String?) {}
        })
    }

    override fun onGiftPanelHide() {}

    /** The message of this row when it is a guard invitation (chatguard, action 20 or extending 21). */
    private fun guardInvitation(position: Int): V2TIMMessage? {
        // An out-of-range position gives null; the stored message is wrapped so that both parsers
        // can read it.
        val msg = V2TIMMessage(messages.getOrNull(position) ?: return null)
        val tips = TipsParser.parseTips(msg) ?: return null
        // Both checks must pass. For example, action 20 without "chatguard" in the text gives
        // null, as does "chatguard" text with any other action.
        return if (MessageParser.text(msg)?.contains("chatguard") == true && (tips.action == 20 || tips.action == 21)) msg else null
    }

    private fun send(input: EditText) {
        val text = input.text.toString().trim()
        // Blank input does nothing; the box is cleared once the send starts, whatever its result.
        if (text.isEmpty() || peerId.isEmpty()) return
        send(V2TIMManager.getMessageManager().createTextMessage(text))
        input.setText("")
    }

    /** One picture from the album, sent as it is. */
    private fun pickPicture() {
        // At most one picture; a null or empty path sends nothing.
        PhotoUploadManager.getInstance().pickPhotosWithLimit(this, null, SelectMimeType.ofImage(), 1) { paths, _ ->
            val path = paths?.firstOrNull()
            if (!path.isNullOrEmpty()) send(V2TIMManager.getMessageManager().createImageMessage(path))
        }
    }

    /** The clip recorded by the held press ([seconds] long). */
    private fun sendVoice(seconds: Int, path: String?) {
        // Reset before the path check, so a recording without a file still leaves the button ready
        // for the next press.
        recordButton.reset()
        if (path.isNullOrEmpty()) return
        send(V2TIMManager.getMessageManager().createSoundMessage(path, seconds))
    }

    private fun send(message: V2TIMMessage) {
        if (peerId.isEmpty()) return
        // The peer as receiver and a null group make this a one-to-one message; success refreshes
        // the list and failure only writes a log line.
        V2TIMManager.getMessageManager().sendMessage(message, peerId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage) = refresh()
                override fun onError(code: Int, desc: String) {
                    DomesticLog.flow("发送消息失败：$code $desc")
                }
            })
    }

    private fun refresh() {
        if (isFinishing || peerId.isEmpty()) return
        // Each refresh marks the peer read again, including those caused by new messages while the
        // page is open.
        IMMessageUtil.setRead(peerId)
        val me = V2TIMManager.getInstance().loginUser
        adapter.clear()
        messages.clear()
        for (m in MessageCenter.getInstance().getMessages(peerId, false)) {
            messages.add(m)
            // Rows sent by the signed-in user start with "我：", all others with "Ta：".
            adapter.add((if (m.senderUserID == me) "我：" else "Ta：") + text(m))
        }
    }

    /**
     * Joins the message's elements with spaces. Text is shown as it is, custom elements through
     * the conversation parser (null gives ""), voice and image as placeholders, and anything else
     * as "". For example, a text "hi" plus an image gives "hi [图片]".
     */
    private fun text(m: Message): String = m.messageBaseElements.joinToString(" ") {
        when (it) {
            is TextElement -> it.textContent
            is CustomElement -> ConversationUtil.startParse(m) ?: ""
            is SoundElement -> "[语音]"
            is ImageElement -> "[图片]"
            else -> ""
        }
    }

    /**
     * This page has no work for the remaining presenter callbacks.
     */
    override fun hideLoading() {}

    override fun showError(code: Int, msgCode: Int, msg: String?) {}

    override fun showError2(code: Int, msg: String?) {}

    override fun sendGiftSuccess(gold: TLDCGold?) {}

    override fun sendImMessageV2Success(act: TLDCLiveAct?) {}

    override fun onDestroy() {
        // Detaches the presenter, then releases the gift panel, which detaches its own presenter,
        // drops this listener and hides. The IM listener is removed before the base teardown.
        presenter.detachView()
        giftPanel.release()
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        super.onDestroy()
    }
}

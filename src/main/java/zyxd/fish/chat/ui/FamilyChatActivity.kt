/*
 * Runs a family group chat. onCreate reads the family and group ids from the intent, shows the
 * cached page info at once and fetches a fresh copy, and fills the list from the local IM store.
 * It also registers a listener that refills the list whenever a message for this group arrives. A
 * sent text goes to the group through the IM SDK, and a successful send refills the list again.
 * The task entrance fetches the family tasks and opens or updates a bottom sheet. The sheet's
 * callback either dismisses it and jumps, or claims a challenge reward and reloads the tasks.
 */
package zyxd.fish.chat.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config2.AppPrefs
import app.config2.DomesticLog
import app.im.MessageParser
import chat.ChatActionHelper
import com.blankj.utilcode.util.ToastUtils
import com.bdxunyou.yikuo.R
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.FamilyTaskInfo
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks
import com.jaltavel.baselibrary.bean.TLDCFamilyIMPageInfo
import com.jaltavel.baselibrary.bean.TLDCTaskInfo
import com.jaltavel.baselibrary.utils.http.RequestManagerNew
import com.jaltavel.baselibrary.utils.http.XRequestBack
import com.tencent.imsdk.message.MessageCenter
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import family.FamilyTaskActions
import zyxd.fish.chat.data.bean.MsgBean
import zyxd.fish.chat.dialog.FamilyTaskBottomDialog

/**
 * The group chat of the family of the "familyId" extra, IM group "groupId": the group's messages with
 * their senders' names, a text box and a send button, and the family task sheet.
 */
class FamilyChatActivity : AppCompatActivity() {
    /** The family chat page's info for the signed-in member: the cached copy, then the fetched one. */
    var familyPageInfo: TLDCFamilyIMPageInfo? = null
        private set
    /**
     * 0 when the intent has no "familyId" extra; every request then uses 0.
     */
    private var familyId = 0L
    /**
     * Empty when the extra is missing; send and refresh then return at once.
     */
    private var groupId = ""
    /**
     * One row per message, "sender：text"; refresh rebuilds it completely each time.
     */
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * The last sheet opened, kept so that a later load updates it instead of stacking another.
     */
    private var taskDialog: FamilyTaskBottomDialog? = null

    /**
     * Registered in onCreate and removed in onDestroy. A message whose inner message is null, or
     * whose group ID differs, is ignored.
     */
    private val listener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.message?.groupID == groupId) refresh()
        }
    }

    private val taskCallback = object : FamilyTaskActions.Callback {
        // Dismisses the sheet before the jump, so it is not left open behind the page the task
        // leads to; the jump fields all come from the task.
        override fun onTaskGo(familyId: Long, task: TLDCTaskInfo) {
            taskDialog?.dismissAllowingStateLoss()
            ChatActionHelper.launch(task.jumpType, task.jumpLink, null, task.taskId, task.b, null, 0L, false)
        }

        override fun onChallengeGo(familyId: Long, task: TLDCFamilyChallengeTasks) {
            // Claims the reward of challenge type task.type. On success the server message is
            // toasted and the tasks are fetched again, which updates the open sheet through
            // showTasks.
            RequestManagerNew.getFamilyTaskReward(familyId, task.type, object : XRequestBack() {
                override fun onSuccess(obj: Any?, msg: String?, code: Int, postId: Int) {
                    if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
                    loadTasks()
                }

                override fun onFail(msg: String?, code: Int, postId: Int) {
                    if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bdxunyou_activity_family_chat)
        familyId = intent.getLongExtra("familyId", 0L)
        groupId = intent.getStringExtra("groupId") ?: ""
        // May be null; loadPageInfo replaces it only when its request succeeds.
        familyPageInfo = AppPrefs.getFamilyImPageInfo(familyId)
        findViewById<TextView>(R.id.familyChatTitle).text = groupId
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.familyChatMessageList).adapter = adapter
        val input = findViewById<EditText>(R.id.familyChatInput)
        findViewById<Button>(R.id.familyChatSend).setOnClickListener { send(input) }
        findViewById<TextView>(R.id.familyTaskEntrance).setOnClickListener { loadTasks() }
        // The listener is added before the first refresh, so messages arriving from here on also
        // refill the list.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
        loadPageInfo()
        refresh()
    }

    private fun loadPageInfo() {
        RequestManagerNew.familyImPageInfo(familyId, object : XRequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, postId: Int) {
                // Only a response that converts to page info replaces the field and the cache;
                // otherwise the cached copy stays.
                val info = convert(obj, TLDCFamilyIMPageInfo::class.java) ?: return
                familyPageInfo = info
                AppPrefs.saveFamilyImPageInfo(info, familyId)
            }
        })
    }

    private fun loadTasks() {
        // Each tap fetches the tasks again; the result reaches the sheet through showTasks.
        RequestManagerNew.getFamilyTask(familyId, 0, object : XRequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, postId: Int) {
                convert(obj, FamilyTaskInfo::class.java)?.let { showTasks(it) }
            }

            override fun onFail(msg: String?, code: Int, postId: Int) {
                if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
            }
        })
    }

    /** Shows the family task sheet with [info], or refreshes it when it is already open. */
    fun showTasks(info: FamilyTaskInfo) {
        // A late response does not open the sheet on a closing page.
        if (isFinishing) return
        val shown = taskDialog
        // An existing sheet that reports isStarted gets the new data in place; otherwise a new
        // sheet replaces the reference.
        if (shown != null && shown.isStarted()) {
            shown.updateTaskInfo(info)
            return
        }
        taskDialog = FamilyTaskBottomDialog().apply {
            initData(info, familyId, true)
            setCallback(taskCallback)
            show(supportFragmentManager, "FamilyTaskBottomDialog")
        }
    }

    private fun send(input: EditText) {
        val text = input.text.toString().trim()
        // Blank input after trimming does nothing and leaves the box as it is.
        if (text.isEmpty() || groupId.isEmpty()) return
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        MsgBean.createMsg(message, true)
        // A null receiver plus the group ID makes this a group message; success refills the list
        // and failure only writes a log line.
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage) { refresh() }
                override fun onError(code: Int, desc: String) {
                    DomesticLog.flow("发送家族消息失败：$code $desc")
                }
            })
        // Cleared as soon as the send starts, whatever its result.
        input.setText("")
    }

    /**
     * Rebuilds the whole list from the local store. When the sender's custom nickname is null or
     * empty, the IM user ID is shown; a message with no parsed text shows only the sender and "：".
     */
    private fun refresh() {
        if (isFinishing || groupId.isEmpty()) return
        adapter.clear()
        for (m in MessageCenter.getInstance().getMessages(groupId, true)) {
            val bean = MsgBean.createMsg(V2TIMMessage(m), true, true)
            val sender = bean.getMsgCustomInfoBean().nickName?.takeIf { it.isNotEmpty() } ?: m.senderUserID
            adapter.add(sender + "：" + (MessageParser.text(bean.getImMessage()) ?: ""))
        }
    }

    /**
     * Writes obj out with Gson and parses it back as type, so any object whose JSON fields match
     * the target's field names converts. Null input or any failure gives null.
     */
    private fun <T> convert(obj: Any?, type: Class<T>): T? {
        if (obj == null) return null
        return runCatching { Gson().run { fromJson(toJson(obj), type) } }.getOrNull()
    }

    override fun onDestroy() {
        // Removed before the base teardown, so this activity's listener no longer triggers refresh
        // once it is gone.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        super.onDestroy()
    }
}

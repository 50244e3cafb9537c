package chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config2.ActivityManager2
import app.config2.DomesticLog
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean
import zyxd.ycm.live.imlib.base.ChatInfo

/**
 * Opens the chats, and small chat helpers: the requests of the chat's room actions, the custom data
 * of a message, messages arriving during a call.
 */
object ChatActions {
    private const val SINGLE_CHAT = "zyxd.fish.chat.ui.SingleChatActivity"
    private const val FAMILY_CHAT = "zyxd.fish.chat.ui.FamilyChatActivity"
    private val requests = CompositeDisposable()

    /** The context of the current activity, else the application's. */
    val context: Context get() = ActivityManager2.getCurrentContext()

    /** Opens the one-to-one chat with [userId]; [name] is the peer's name or avatar shown until it loads. */
    fun openChat(userId: Long, name: String?) {
        DomesticLog.flow("打开聊天：$userId $name")
        if (userId == 0L) return
        val ctx = ActivityManager2.getTopActivity() ?: ActivityManager2.getCurrentContext()
        val intent = Intent().setClassName(ctx.packageName, SINGLE_CHAT)
            .putExtra("chat_info", ChatInfo(1, userId.toString(), name ?: ""))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens the group chat [groupId] of the family [familyId]. */
    @JvmStatic
    fun openFamilyChat(familyId: Long, groupId: String?) {
        DomesticLog.flow("打开家族群聊：$familyId $groupId")
        if (groupId.isNullOrEmpty()) return
        val ctx = ActivityManager2.getTopActivity() ?: ActivityManager2.getCurrentContext()
        val intent = Intent().setClassName(ctx.packageName, FAMILY_CHAT)
            .putExtra("familyId", familyId)
            .putExtra("groupId", groupId)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Keeps a running request so that it is not collected. */
    @JvmStatic
    fun manageRequest(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) requests.add(disposable)
    }

    /** The message's cloud custom data, or null when it is empty or not JSON. */
    @JvmStatic
    fun parseCustomInfo(cloudCustomData: String?): TLCFMsgCustomInfoBean? {
        if (cloudCustomData.isNullOrEmpty()) return null
        return runCatching { Gson().fromJson(cloudCustomData, TLCFMsgCustomInfoBean::class.java) }.getOrNull()
    }

    /** A message arriving while the call screen is open: handed to that screen (EventBus). */
    @JvmStatic
    fun onCallPageMessage(msg: V2TIMMessage) {
        EventBus.getDefault().post(msg)
    }
}

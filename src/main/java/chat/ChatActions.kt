package chat

import app.config2.DomesticLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Opens the chats. The one-to-one chat (SingleChatActivity) and the family group chat screens are
 * not part of this build, so each call only logs which chat was asked for.
 */
object ChatActions {

    /** Opens the one-to-one chat with [userId]; [name] is the peer's name or avatar shown until it loads. */
    fun openChat(userId: Long, name: String?) {
        DomesticLog.flow("打开聊天：$userId $name")
    }

    /** Opens the group chat [groupId] of the family [familyId]. */
    @JvmStatic
    fun openFamilyChat(familyId: Long, groupId: String?) {
        DomesticLog.flow("打开家族群聊：$familyId $groupId")
    }

    private val requests = CompositeDisposable()

    /** Keeps a running request of the chat pages (mic requests of the voice rooms) until it ends. */
    @JvmStatic
    fun manageRequest(request: Disposable?) {
        request?.let { requests.add(it) }
    }
}

/*
 * Handles voice-room mic invitations by pairing server room requests with the IM signaling
 * channel. To invite someone, sendMicInvite posts a room invite request, and only when the server
 * accepts it does MicInviteRequest send a signaling invite and store its id in inviteIds. On the
 * receiving side, SignalingListener parses each incoming payload. A voice-call payload records its
 * invite id and notifies the registered listeners when the invite targets the current user. A
 * voice-message payload shows a dialog instead. requestMicUp posts a mic-take request and, on
 * success, accepts the stored invite for the current user, so registerSignalingListener must run
 * before invites can be received.
 */
package call.mic

import app.config2.AppConfig2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.JsonUtils
import app.config2.ToastUtil
import chat.ChatActions
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.jaltavel.baselibrary.bean.TLDCRoomMicInviteReq
import com.jaltavel.baselibrary.bean.TLDCRoomMicReq
import com.jaltavel.baselibrary.callback.Callback
import com.jaltavel.baselibrary.utils.http.RequestManagerNew
import com.jaltavel.baselibrary.utils.http.XRequestBack
import dialog.ConfirmDialog
import ext.isEmptyText
import ext.orDefault
import zyxd.fish.chat.data.bean.TLCFAVCallBean
import zyxd.fish.chat.data.bean.TLDCAVCallMsgBean

object MicCallManager {
    /**
     * A single shared instance lets unregisterSignalingListener remove exactly the object that
     * registerSignalingListener added.
     */
    private val signalingListener = SignalingListener()
    /**
     * Maps an invited user id to its latest signaling invite id. Newer invites overwrite older
     * ones, and a cancelled invite's entry is removed.
     */
    private val inviteIds: HashMap<Long, String> = HashMap()
    /**
     * Listeners are notified in insertion order, and a listener added twice is notified twice.
     */
    private val listeners: ArrayList<CallInviteListener> = ArrayList()

    /**
     * An absent entry yields whatever orDefault supplies, and MicUpRequest checks that value with
     * isEmptyText before accepting.
     */
    private fun findInviteId(id: Long): String {
        return inviteIds[id].orDefault()
    }

    @JvmStatic
    fun registerSignalingListener() {
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener)
    }

    @JvmStatic
    fun unregisterSignalingListener() {
        V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener)
    }

    fun removeListener(iMicOptListener: CallInviteListener) {
        listeners.remove(iMicOptListener)
    }

    fun addListener(iMicOptListener: CallInviteListener) {
        listeners.add(iMicOptListener)
    }

    private class SignalingListener : V2TIMSignalingListener() {
        /**
         * Cancellations drop the stored invite id, so a cancelled invite cannot be accepted.
         */
        override fun onInvitationCancelled(inviteID: String?, invitee: String?, data: String?) {
            DomesticLog.errorTagged(
                "AVCallListener",
                ">>>>>>>onInvitationCancelled:$inviteID>>invitee:$invitee>>data:$data"
            )
            // The map is keyed by user id, so the cancelled id is found by searching the values,
            // and only one matching entry is removed.
            inviteID?.let { inviteIds.values.remove(it) }
        }

        override fun onReceiveNewInvitation(inviteID: String?, inviter: String?, group: String?, inviteeList: MutableList<String>?, data: String?) {
            // Parsing and listener notification happen before the invitation is logged.
            onReceive(inviteID, data)
            DomesticLog.errorTagged("AVCallListener", ">>onReceive>inviter:$inviteID>>inviter:$inviter>>$group>>data:$data")
            inviteeList?.forEach {
                DomesticLog.errorTagged("AVCallListener", ">>onReceive>inviteeList:$it")
            }
        }

        override fun onInvitationModified(inviteID: String?, data: String?) {
            DomesticLog.errorTagged("AVCallListener", ">>>>>>>onInvitationModified:$inviteID>>data:$data")
        }

        override fun onInvitationTimeout(inviteID: String?, inviteeList: MutableList<String>?) {
            DomesticLog.errorTagged("AVCallListener", ">>>>>>>onInvitationTimeout:$inviteID>>invitee:$inviteeList")
        }

        override fun onInviteeAccepted(inviteID: String?, invitee: String?, data: String?) {
            DomesticLog.errorTagged("AVCallListener", ">>>>>>>onInviteeAccepted:$inviteID>>invitee:$invitee>>data:$data")
        }

        override fun onInviteeRejected(inviteID: String?, invitee: String?, data: String?) {
            DomesticLog.errorTagged("AVCallListener", ">>>>>>>onInviteeRejected:$inviteID>>invitee:$invitee>>data:$data")
        }

        private fun onReceive(inviteID: String?, data: String?) {
            if (data != null) {
                // A payload without an invite id is ignored, because the id is the value to be
                // stored.
                inviteID ?: return
                // Failures while parsing the payload are swallowed
                runCatching {
                    // Payloads are routed by substring, so a payload containing both markers is
                    // treated as a call and never as a message.
                    if (data.contains("av_voice_call")) {
                        val bean = JsonUtils.fromJson(data, TLCFAVCallBean::class.java)
                        // The id is stored even when the invite targets another user; an invite
                        // for user 42 still sets inviteIds[42] and replaces any earlier id stored
                        // for 42.
                        inviteIds[bean.inviteUser] = inviteID
                        // Only invites that name the current user reach the listeners.
                        if (bean.inviteUser == AppConfig2.mUserId) {
                            listeners.forEach {
                                it.onCallReceived(bean)
                            }
                        }
                    } else if (data.contains("av_voice_msg")) {
                        showCallMsgDialog(
                            JsonUtils.fromJson(
                                data,
                                TLDCAVCallMsgBean::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The invite goes only to online users, with no offline push info and a timeout of 300
     * seconds.
     */
    private fun sendSignalingInvite(userId: Long, data: String?, callback: Callback) {
        val inviteID = V2TIMManager.getSignalingManager().invite(userId.toString(), data, true, null, 300, MicInviteCallback(callback))
        // The id is stored as soon as invite returns, before MicInviteCallback learns whether
        // sending succeeded.
        inviteIds[userId] = inviteID
    }

    /**
     * Runs the second step of an invitation: the signaling invite is sent only after the server
     * accepts the room invite request.
     */
    class MicInviteRequest(private val bean: TLCFAVCallBean, private val inviteUser: Long, private val callback: Callback) : XRequestBack() {
        override fun onFail(msg: String?, code: Int, type: Int) {
            super.onFail(msg, code, type)
            ToastUtil.show(msg)
        }

        override fun onSuccess(response: Any?, msg: String?, code: Int, type: Int) {
            super.onSuccess(response, msg, code, type)
            // The serialized bean becomes the signaling payload, and the receiver's onReceive acts
            // on it only if the JSON text contains av_voice_call.
            val data = JsonUtils.toJson(bean)
            sendSignalingInvite(inviteUser, data, callback)
        }
    }

    class MicInviteCallback(private val callback: Callback) : V2TIMCallback {
        override fun onSuccess() {
            // The caller's callback runs before the success toast is shown.
            callback.callback()
            ToastUtil.show("已发送上麦邀请")
        }

        override fun onError(code: Int, desc: String?) {
            // When sending fails, only a toast is shown and the caller's callback is never
            // invoked.
            ToastUtil.show("上麦邀请发送失败$desc")
        }
    }

    /**
     * Runs the second step of taking a mic: the stored invite is accepted only after the server
     * grants the mic request.
     */
    class MicUpRequest(private val data: String, private val callback: Callback) : XRequestBack() {
        override fun onFail(msg: String?, code: Int, type: Int) {
            super.onFail(msg, code, type)
            ToastUtil.show(msg)
        }

        override fun onSuccess(response: Any?, msg: String?, code: Int, type: Int) {
            super.onSuccess(response, msg, code, type)
            // The lookup uses the current user's id, the same key under which onReceive stored
            // incoming invites.
            val inviteId = findInviteId(AppConfig2.mUserId)
            // With no stored invite, this returns without accepting anything and without invoking
            // the callback.
            if (inviteId.isEmptyText())
                return
            V2TIMManager.getSignalingManager().accept(inviteId, data, MicUpCallback(callback))
        }

        class MicUpCallback(private val callback: Callback) : V2TIMCallback {
            override fun onSuccess() {
                ToastUtil.show("上麦成功，已开启麦克风")
                // The toast is shown first, then the caller's callback runs.
                callback.callback()
            }

            override fun onError(p0: Int, p1: String?) {
                ToastUtil.show("上麦失败")
            }
        }
    }

    /**
     * The data string is passed through unchanged as the payload of the signaling accept.
     */
    fun requestMicUp(roomId: Long, micPos: Int, data: String, callback: Callback) {
        val upRequest = MicUpRequest(data, callback)
        ChatActions.manageRequest(
            RequestManagerNew.micRoomTak(
                TLDCRoomMicReq(roomId, micPos), upRequest
            )
        )
    }

    fun sendMicInvite(
        bean: TLCFAVCallBean,
        roomId: Long,
        micPos: Int,
        callback: Callback
    ) {
        // Any exception while building the request is dropped, and the callback is never invoked.
        runCatching {
            val target = bean.inviteUser
            val inviteRequest = MicInviteRequest(bean, target, callback)
            val tldcRoomMicInviteReq = TLDCRoomMicInviteReq(roomId, micPos, target)
            // Guest invites go through the host-invite endpoint, and all others go through the
            // regular invite endpoint.
            if (bean.isGuestInvite) {
                ChatActions.manageRequest(
                    RequestManagerNew.micRoomHostInvite(
                        tldcRoomMicInviteReq,
                        inviteRequest
                    )
                )
            } else {
                ChatActions.manageRequest(
                    RequestManagerNew.micRoomInvite(
                        tldcRoomMicInviteReq,
                        inviteRequest
                    )
                )
            }
        }
    }


    /**
     * Only the top activity is checked, so a message that arrives while any other screen is in
     * front is dropped without a dialog.
     */
    private fun showCallMsgDialog(bean: TLDCAVCallMsgBean) {
        val activity = ActivityUtils.getTopActivity()
        if (!CommonUtil.isActivityValid(activity)) return
        // localClassName is matched by substring, so any activity whose name contains either
        // string qualifies.
        val isAuctionRoom = activity.localClassName.contains("AuctionVoiceRoomActivity")
        val isFamilyRoom = activity.localClassName.contains("FamilyVoiceRoomActivity")
        if (isAuctionRoom || isFamilyRoom) {
            val capturedDialog = ConfirmDialog()
            capturedDialog.show(
                activity,
                bean.title,
                bean.content,
                "我知道了",
                null
            )
        }
    }
}

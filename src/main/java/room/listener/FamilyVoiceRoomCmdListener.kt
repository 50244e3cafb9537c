/*
 * Reacts to real-time room callbacks for the family voice room. A successful room entry is passed
 * on to the activity, and custom command messages are dispatched by cmdID. Commands 2 to 4 decode
 * their payload with RoomCmdCodec and stop if decoding yields null. Mute changes update the
 * matching mic seat, and for the local user also the microphone and the mic switch. Removal
 * commands act only when the local user is the target. All command handling runs inside
 * runCatching, so an exception in any branch is swallowed.
 */
package room.listener

import app.config2.ToastUtil
import codec.RoomCmdCodec
import com.tencent.trtc.TRTCCloudListener
import avatar.AvatarPlaceholder
import zyxd.ycm.av.ui.room.FamilyVoiceRoomActivity

class FamilyVoiceRoomCmdListener(private val activity: FamilyVoiceRoomActivity) :
    TRTCCloudListener() {

    /**
     * A negative elapsed value means entry failed, so only zero or positive values count as
     * success; failure is not handled here.
     */
    override fun onEnterRoom(elapsed: Long) {
        if (elapsed >= 0) {
            activity.onEnterRoomSuccess()
        }
    }

    /**
     * 接收自定义信息
     */
    override fun onRecvCustomCmdMsg(userId: String?, cmdID: Int, seq: Int, message: ByteArray?) {
        runCatching {
            when (cmdID) {
                1 -> {
                    // Command 1 reads no payload and refreshes the whole room.
                    activity.refreshRoom()
                }

                // 禁麦状态变更
                2 -> {
                    // runCatching is inline, so this return leaves onRecvCustomCmdMsg itself and
                    // skips the rest of the branch when decoding fails.
                    val dcBean = RoomCmdCodec.decode(message) ?: return
                    // item is null when the user holds no seat; the null-safe writes below then do
                    // nothing, but refreshMicSeat still receives null.
                    val item = activity.getMicSeats().find { it.userId == dcBean.userId }
                    // Admin mutes are stored in userInfo.isMicMuted and the user's own toggles in
                    // the seat's isMuted, so the two sources stay separate.
                    if (dcBean.isAdminOpt) {
                        if (AvatarPlaceholder.isSelf(dcBean.userId)) {
                            if (dcBean.isMicMuted) {
                                ToastUtil.show("你已被管理员禁麦")
                            } else {
                                ToastUtil.show("你已被管理员解除禁麦")
                            }
                        }
                        item?.userInfo?.isMicMuted = dcBean.isMicMuted
                    } else {
                        item?.isMuted = dcBean.isMicMuted
                    }
                    // Example: an admin unmute (isMicMuted false) on a seat whose isMuted is true
                    // still leaves the local mic muted, because both values are OR-ed.
                    val isParty2Mute = (item?.isMuted ?: false)
                    if (AvatarPlaceholder.isSelf(dcBean.userId)) {
                        activity.getVoiceRoomManager().muteMic(dcBean.isMicMuted || isParty2Mute, false)
                        activity.viewBinding.micSwitch.isChecked = dcBean.isMicMuted || isParty2Mute
                    }

                    activity.refreshMicSeat(item)
                }

                // 被抱下麦
                3 -> {
                    val dcBean =
                        RoomCmdCodec.decode(message) ?: return
                    // Only the targeted client leaves the mic and shows the toast; every other
                    // client ignores the message.
                    if (AvatarPlaceholder.isSelf(dcBean.userId)) {
                        activity.getVoiceRoomManager().leaveMic()

                        ToastUtil.show("你已被管理员抱下麦")
                    }
                }

                // 被踢出房间
                4 -> {
                    val dcBean =
                        RoomCmdCodec.decode(message) ?: return
                    if (AvatarPlaceholder.isSelf(dcBean.userId)) {
                        ToastUtil.show("你已被踢出房间")
                        activity.release()
                        activity.finish()
                    }
                }

                else -> {}
            }
        }
    }
}

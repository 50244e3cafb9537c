/*
 * Runs one family voice room. onCreate builds eight seats, draws them, sets a command listener on
 * the shared TRTC instance and enters the room by id as the signed-in user. The seat list is
 * shared by this activity, VoiceRoomManager and the command listener, reached through getMicSeats
 * and getVoiceRoomManager. A change to a seat appears only after refreshMicSeat or refreshRoom.
 * release runs from the leave button and again in onDestroy.
 */
package zyxd.ycm.av.ui.room

import android.os.Bundle
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bdxunyou.yikuo.R
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import room.listener.FamilyVoiceRoomCmdListener
import zyxd.ycm.live.data.CacheData

/**
 * The family voice room (extra "roomId"): enters the TRTC room, shows the mic seats and leaves.
 * Commands of the room's admins arrive as TRTC custom messages (FamilyVoiceRoomCmdListener).
 */
class FamilyVoiceRoomActivity : AppCompatActivity() {

    /**
     * The occupant's state as admins set it; isMicMuted shows the seat as muted.
     */
    class MicUser(var isMicMuted: Boolean = false)

    /** One seat: who sits there, muted by an admin (userInfo) or by the user (isMuted). */
    class MicSeat(val index: Int, var userId: Long = 0, var userInfo: MicUser? = null, var isMuted: Boolean = false)

    class Binding(val title: TextView, val seats: LinearLayout, val micSwitch: CompoundButton)

    /** The local mic on the TRTC stand-in. */
    class VoiceRoomManager(private val trtc: TRTCCloud, private val seats: List<MicSeat>) {
        /**
         * Stops or restarts local audio. Only a change by the user (byUser) also marks the user's
         * own seats, so a mute from elsewhere changes the audio alone.
         */
        fun muteMic(mute: Boolean, byUser: Boolean) {
            if (mute) trtc.stopLocalAudio() else trtc.startLocalAudio()
            if (byUser) seats.filter { it.userId == CacheData.mUserId }.forEach { it.isMuted = mute }
        }

        fun leaveMic() {
            // Stops local audio and empties every seat the signed-in user holds.
            trtc.stopLocalAudio()
            seats.filter { it.userId == CacheData.mUserId }.forEach { it.userId = 0; it.userInfo = null; it.isMuted = false }
        }
    }

    lateinit var viewBinding: Binding
    /**
     * Eight seats with indexes 0 to 7, shown as 1号 to 8号.
     */
    private val seats = (0 until 8).map { MicSeat(it) }
    private lateinit var trtc: TRTCCloud
    private lateinit var voiceRoomManager: VoiceRoomManager
    /**
     * Set once enterRoom has been called; release exits only while it is true, so a second release
     * only clears the listener.
     */
    private var inRoom = false

    fun getMicSeats(): List<MicSeat> = seats

    fun getVoiceRoomManager(): VoiceRoomManager = voiceRoomManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bdxunyou_activity_family_voice_room)
        viewBinding = Binding(findViewById<TextView>(R.id.roomTitle), findViewById<LinearLayout>(R.id.roomSeats), findViewById<CompoundButton>(R.id.micSwitch))
        trtc = TRTCCloud.sharedInstance(applicationContext)
        voiceRoomManager = VoiceRoomManager(trtc, seats)
        // A checked switch means muted; the whole room is redrawn afterwards.
        viewBinding.micSwitch.setOnClickListener { voiceRoomManager.muteMic(viewBinding.micSwitch.isChecked, true); refreshRoom() }
        findViewById<Button>(R.id.roomLeave).setOnClickListener { release(); finish() }
        viewBinding.title.text = "正在进入房间..."
        refreshRoom()
        // Set before entering, so its callbacks cover the room from the start.
        trtc.setListener(FamilyVoiceRoomCmdListener(this))
        val roomId = intent.getLongExtra("roomId", 0L)
        trtc.enterRoom(
            TRTCCloudDef.TRTCParams(1600003350, CacheData.mUserId.toString(), CacheData.mSig, roomId.toString(), "", ""),
            TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL
        )
        inRoom = true
    }

    fun onEnterRoomSuccess() {
        inRoom = true
        viewBinding.title.text = "已进入房间"
    }

    fun refreshRoom() {
        // Recreates one view per seat, tagged with the seat index, then fills each; refreshMicSeat
        // finds views by that tag.
        viewBinding.seats.removeAllViews()
        seats.forEach { seat ->
            viewBinding.seats.addView(TextView(this).apply { tag = seat.index })
            refreshMicSeat(seat)
        }
    }

    fun refreshMicSeat(item: MicSeat?) {
        item ?: return
        // A seat whose view is not in the row is skipped.
        val view = viewBinding.seats.findViewWithTag<TextView>(item.index) ?: return
        // Muted when either the user or an admin muted it. Example: index 2 with user 1001 and
        // isMuted true reads "3号麦：1001（闭麦）".
        val muted = item.isMuted || item.userInfo?.isMicMuted == true
        view.text = "${item.index + 1}号麦：" + when {
            item.userId == 0L -> "空"
            muted -> "${item.userId}（闭麦）"
            else -> item.userId.toString()
        }
    }

    fun release() {
        if (inRoom) trtc.exitRoom()
        inRoom = false
        trtc.setListener(null)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }
}

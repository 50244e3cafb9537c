package codec

import com.google.gson.Gson

/** A voice-room command sent as a TRTC custom message: whose mic, by an admin or not, muted or not. */
class RoomCmd(
    var userId: Long = 0,
    var isAdminOpt: Boolean = false,
    var isMicMuted: Boolean = false
)

/** Reads the JSON text of a voice-room custom command; null when there is none or it does not parse. */
object RoomCmdCodec {
    fun decode(message: ByteArray?): RoomCmd? {
        if (message == null || message.isEmpty()) return null
        return runCatching { Gson().fromJson(String(message), RoomCmd::class.java) }.getOrNull()
    }
}

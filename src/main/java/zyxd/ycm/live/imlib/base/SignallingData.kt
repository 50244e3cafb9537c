package zyxd.ycm.live.imlib.base

import com.google.gson.annotations.SerializedName

/** The signalling payload of a call action; JSON keys as XCallModel names them. */
class SignallingData(
    @SerializedName("room_id") var roomId: Int = 0,
    @SerializedName("switch_to_audio_call") var switchToAudioCall: String = "",
    var version: Int = 0,
    var platform: String = "",
    var businessID: String = "",
    @SerializedName("call_type") var callType: Int = 0,
    var str_room_id: String = "",
    @SerializedName("line_busy") var lineBusy: String = "",
    @SerializedName("call_end") var callEnd: Int = 0,
    var inviter: String = "",
    var data: SignallingData.DataInfo? = SignallingData.DataInfo()
) {
    /** The inner data: command, invitees, room, inviter, start time, intimacy, message, fee. */
    class DataInfo(
        var cmd: String = "",
        var userIDs: List<String>? = null,
        var roomID: Int = 0,
        var str_room_id: String = "",
        var inviter: String = "",
        var startCallTime: Long = 0,
        var intimacy: Long = 0,
        var message: String = "",
        var income: Int = 0,
        var incomeUserId: Long = 0
    )
}

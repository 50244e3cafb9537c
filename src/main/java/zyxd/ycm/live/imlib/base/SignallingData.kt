package zyxd.ycm.live.imlib.base

class SignallingData(
    var roomId: Int = 0,
    var switchToAudioCall: String = "",
    var version: Int = 0,
    var platform: String = "",
    var businessID: String = "",
    var callType: Int = 0,
    var str_room_id: String = "",
    var lineBusy: String = "",
    var callEnd: Int = 0,
    var data: SignallingData.DataInfo = SignallingData.DataInfo()
) {
    class DataInfo
}

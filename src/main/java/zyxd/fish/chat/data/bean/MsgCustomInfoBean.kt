package zyxd.fish.chat.data.bean

class MsgCustomInfoBean(
    var isSvip: String = "",
    var isVip: String = "",
    var hideLev: String = "",
    var qipao: String = "",
    var headbox: String = "",
    var treasure: String = "",
    var familyIdentityIcon: String = "",
    var charm: String = "",
    var age: String = "",
    var sex: String = "",
    var nickName: String = "",
    var role: String = "",
    var timeout: Long = 0,
    var isOutTime: Boolean = false,
    var sendUserId: String = "",
    var iconCfg: String = ""
)

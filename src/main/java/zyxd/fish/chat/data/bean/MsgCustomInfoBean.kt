package zyxd.fish.chat.data.bean

/** The sender's info a chat message carries in its cloud custom data (JSON). */
class MsgCustomInfoBean(
    var isSvip: Boolean = false,
    var isVip: Boolean = false,
    var hideLev: Long = 0,
    var qipao: String? = null,
    var headbox: String? = null,
    var treasure: Int = 0,
    var familyIdentityIcon: String? = null,
    var charm: Long = 0,
    var age: Int = 0,
    var sex: Int = 0,
    var nickName: String? = null,
    var role: Int = 0,
    var timeout: Long = 0,
    var isOutTime: Boolean = false,
    var sendUserId: Long = 0,
    var iconCfg: String? = null
)

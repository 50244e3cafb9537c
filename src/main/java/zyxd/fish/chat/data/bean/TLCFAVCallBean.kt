package zyxd.fish.chat.data.bean

class TLCFAVCallBean(
    var inviteUser: String = "",
    var isGuestInvite: Boolean = false
)

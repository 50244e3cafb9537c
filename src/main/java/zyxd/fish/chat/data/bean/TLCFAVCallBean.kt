package zyxd.fish.chat.data.bean

class TLCFAVCallBean(
    var inviteUser: Long = 0,
    var isGuestInvite: Boolean = false
)

package zyxd.fish.chat.data.bean

/** The mic invitation's signalling payload; businessID av_voice_call is what MicCallManager's receiver acts on. */
class TLCFAVCallBean @JvmOverloads constructor(
    var inviteUser: Long = 0,
    var isGuestInvite: Boolean = false,
    var businessID: String = "av_voice_call"
)

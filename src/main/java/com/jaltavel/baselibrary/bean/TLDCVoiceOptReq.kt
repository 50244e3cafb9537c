package com.jaltavel.baselibrary.bean

/** setVoiceSign / deleteVoice: the user and the uploaded voice signature (as TLDCPersonaRespond.voiceSign reads it back). */
class TLDCVoiceOptReq @JvmOverloads constructor(
    var userId: Long = 0,
    var voiceSign: String = "",
    var voiceTime: Int = 0
)

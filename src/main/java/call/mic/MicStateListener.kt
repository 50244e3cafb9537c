/*
 * Receives voice-room audio events, and every member except onUserListChanged has an empty default
 * body.
 */
package call.mic

import com.tencent.trtc.TRTCCloudDef.TRTCVolumeInfo

interface MicStateListener {
    fun onUserVoiceChanged(userId: String, isTalking: Int) {}
    fun onUserListChanged(userList: MutableList<String>?)
    fun onVolumeUpdate(userVolumes: List<TRTCVolumeInfo>?) {}
    fun onMicEnabledChanged(micOn: Boolean) {}
    fun onSpeakerEnabledChanged(speakerOn: Boolean) {}
}

/*
 * Listener with one method per call event, registered on the engine through
 * BaseCallingImpl.addDelegate. Peers are named by user id strings, and voice volumes arrive as a
 * map keyed by user id.
 */
package app.calling;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Events of a call (invitation, answer, room members, media state) told to the call UI. */
public interface CallDelegate {
    void onError(int code, String msg);

    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onCallingTimeout();

    void onCallEnd();

    void onSwitchToAudio(boolean success, String message);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    /**
     * localQuality is this device's link quality; remoteQuality holds one TRTC quality entry per
     * remote user.
     */
    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);
}

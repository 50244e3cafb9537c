package app.calling;

import android.content.Context;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;

/**
 * Calling engine used by the app (TRTCCallingImpl); release frees it for good.
 */
public abstract class BaseCallingImpl {
    private boolean released;

    public void release() {
        destroy();
        released = true;
    }

    /** Released engines (logging out releases it) take no more calls: App's calls ask SdkInitializer for a fresh one. */
    public boolean isReleased() {
        return released;
    }

    public abstract void switchCamera(boolean isFront);

    public abstract void acceptCall(String inviteID, String data, String Strroomid, Context context, int sex);

    public abstract void addDelegate(CallDelegate delegate);

    public abstract void call(List<String> userId, int type, String StrRoomID, String aIlivePrivateMapKey, Context context, int sex, long intimacy);

    public abstract void destroy();

    public abstract void stopBeauty();

    public abstract void exitRoom();

    public abstract void hangup(String userId, int code, int reason);

    public abstract void cancelCall(String userId);

    public abstract void onInvitationCancelled(String inviteID, String inviter, String data);

    public abstract void onInvitationTimeout(String inviteID, List<String> inviteeList);

    public abstract void onInviteeAccepted(String inviteID, String invitee, String data);

    public abstract void onInviteeRejected(String inviteID, String invitee, String data);

    public abstract void startLocalPreview(boolean isFrontCamera, TXCloudVideoView txCloudVideoView);

    public abstract void reject();

    public abstract void sendGameGift(String userId, int gameType);

    public abstract void sendChatGift(String userId, String giftId);

    public abstract void setSpeakerOn(boolean isOn);

    public abstract void setMixConfig(int X1, int Y1, int W1, int H1, int X2, int Y2, int W2, int H2, int bgX1, int bgY1, int bgW1, int bgH1);

    public abstract void setCallInfo(String inviterId, String callId);

    public abstract void releaseCall();

    public abstract void stopRemoteView(String userId);

    public abstract void stopPreview();

    public abstract void onCallStateChanged(String callId, String jsonString);

    public abstract void setRemoteAudioEnabled(boolean enabled);

    public abstract void setRemoteVideoEnabled(boolean enabled);

    public abstract void startRemoteView(String userId, TXCloudVideoView renderView);

    public abstract void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data);

    /** Loads the signed-in user's id, sig and sex before a call is placed or an invitation is handled. */
    public abstract void prepareCall();

    /** Declines the invitation inviteID from inviter over signalling. */
    public abstract void declineInvitation(String inviter, String inviteID);

    /** Forgets the invitation being handled (inviter and call id). */
    public abstract void clearInvitation();

    /** Cancels the invitation inviteID sent to userId over signalling. */
    public abstract void cancelInvite(String inviteID, String userId);
}

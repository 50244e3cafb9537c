// Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloudListener): the engine events the code listens to.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {}

    /** result > 0: ms taken to enter; result < 0: the error code. */
    public void onEnterRoom(long result) {}

    public void onExitRoom(int reason) {}

    public void onCameraDidReady() {}

    public void onRemoteUserEnterRoom(String userId) {}

    public void onRemoteUserLeaveRoom(String userId, int reason) {}

    public void onUserVideoAvailable(String userId, boolean available) {}

    public void onUserAudioAvailable(String userId, boolean available) {}

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}

    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {}

    public interface TRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);

        void onGLContextDestory();
    }
}

// Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloud), whose engine is native code that cannot load here.
// It keeps the room state and reports to the listener on the main thread as the engine would: enterRoom
// checks its parameters and gives onEnterRoom (elapsed ms, or the error code with onError), exitRoom gives
// onExitRoom(0), startLocalPreview gives onCameraDidReady, or a camera error on a device without a camera.
// No audio or video flows, so no remote user ever enters.
package com.tencent.trtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    public static final int ERR_CAMERA_START_FAIL = -1301;
    public static final int ERR_TRTC_INVALID_PARAMS = -3316;

    @SuppressLint("StaticFieldLeak")
    private static TRTCCloud instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private boolean inRoom;

    private TRTCCloud(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud(context);
        return instance;
    }

    public void setListener(TRTCCloudListener listener) { this.listener = listener; }

    private void report(ListenerCall call) {
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) call.on(l);
        });
    }

    private interface ListenerCall {
        void on(TRTCCloudListener l);
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params == null || params.sdkAppId <= 0 || TextUtils.isEmpty(params.userId)
                || TextUtils.isEmpty(params.userSig) || TextUtils.isEmpty(params.strRoomId)) {
            report(l -> {
                l.onError(ERR_TRTC_INVALID_PARAMS, "enterRoom: invalid params", null);
                l.onEnterRoom(ERR_TRTC_INVALID_PARAMS);
            });
            return;
        }
        inRoom = true;
        report(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
    }

    public void exitRoom() {
        boolean wasIn = inRoom;
        inRoom = false;
        if (wasIn) report(l -> l.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.setFrontCamera(frontCamera);
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            report(l -> l.onError(ERR_CAMERA_START_FAIL, "camera not available", null));
            return;
        }
        report(TRTCCloudListener::onCameraDidReady);
    }

    public void stopLocalPreview() {}

    public void switchCamera() { deviceManager.setFrontCamera(!deviceManager.isFrontCamera()); }

    public void startLocalAudio() {}

    public void stopLocalAudio() {}

    public void startRemoteView(String userId, TXCloudVideoView view) {}

    public void stopRemoteView(String userId) {}

    public void setAudioRoute(int route) {}

    public void setGSensorMode(int mode) {}

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {}

    public void setVideoEncoderMirror(boolean mirror) {}

    public void enableAudioVolumeEvaluation(int intervalMs) {}

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {}

    public void callExperimentalAPI(String jsonStr) {}

    /** Returns 0 (accepted); no camera frames flow here, so the frame listener is never called. */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType,
                                            TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }

    public TXBeautyManager getBeautyManager() { return beautyManager; }

    public TXDeviceManager getDeviceManager() { return deviceManager; }
}

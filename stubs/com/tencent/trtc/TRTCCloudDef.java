// Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloudDef): the constants and parameter types the code uses.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;
    public static final int TRTC_GSENSOR_MODE_DISABLE = 0;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;
    public static final int TRTC_TranscodingConfigMode_Template_PresetLayout = 3;
    public static final int TRTC_VIDEO_PIXEL_FORMAT_Unknown = 0;
    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 2;
    public static final int TRTC_VIDEO_BUFFER_TYPE_UNKNOWN = 0;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId, userSig, strRoomId, privateMapKey, businessInfo, streamId;
        public int role;

        /**
         * The room id comes in as the string strRoomId, where the SDK's constructor takes the
         * numeric roomId; this class has no roomId field, so enterRoom checks strRoomId alone.
         */
        public TRTCParams(int sdkAppId, String userId, String userSig, String strRoomId, String privateMapKey,
                          String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.strRoomId = strRoomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    public static class TRTCVideoEncParam {
        public int videoFps, videoBitrate, videoResolutionMode;
        public boolean enableAdjustRes;
    }

    public static class TRTCMixUser {
        public String userId, roomId;
        public int zOrder, x, y, width, height;
    }

    public static class TRTCTranscodingConfig {
        public int videoWidth, videoHeight, videoBitrate, videoFramerate, videoGOP;
        public int audioSampleRate, audioBitrate, audioChannels, mode, appId, bizId;
        public String streamId;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCTexture {
        public int textureId;
    }

    public static class TRTCVideoFrame {
        public TRTCTexture texture = new TRTCTexture();
        public int width, height;
    }
}

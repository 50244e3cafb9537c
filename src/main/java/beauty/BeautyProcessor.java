package beauty;

import com.tencent.trtc.TRTCCloudDef;

/** Beauty filter applied to the local camera frames of a call. */
public interface BeautyProcessor {
    void init();

    void start();

    void stop();

    void destroy();

    void onGLContextDestroy();

    void onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame src, TRTCCloudDef.TRTCVideoFrame dst);
}

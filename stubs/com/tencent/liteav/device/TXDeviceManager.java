// Stand-in for the TRTC SDK device manager (com.tencent.liteav.device.TXDeviceManager).
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;

    public boolean isFrontCamera() { return frontCamera; }

    /** Used by TRTCCloud when the camera is switched or a preview starts. */
    public void setFrontCamera(boolean front) { frontCamera = front; }
}

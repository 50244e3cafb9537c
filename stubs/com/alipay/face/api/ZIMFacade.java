// Stand-in for the face-verification SDK (com.alipay.face.api.ZIMFacade): installing is accepted; no
// verification service exists on this device, so a verification answers that nobody was verified.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacade {
    public static void install(Context context) {
    }

    /** Verifies the face for the server's certify id; with no service here the answer is a system error. */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = ZIMResponse.SYSTEM_ERROR;
        response.reason = "Z1001";
        response.msg = "人脸认证服务不可用";
        callback.response(response);
    }
}

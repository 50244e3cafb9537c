// Stand-in for the face-verification SDK (com.alipay.face.api.ZIMFacade): installing is accepted; no
// verification service exists on this device.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacade {
    public static void install(Context context) {
    }
}

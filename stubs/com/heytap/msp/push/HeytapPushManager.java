// Stand-in for OPPO/HeyTap push (com.heytap.msp.push.HeytapPushManager): register reports code 0 and a
// register id made on this machine from ANDROID_ID, the app package and the app key.
package com.heytap.msp.push;

import android.content.Context;
import android.provider.Settings;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean initialized;

    public static void init(Context context, boolean debug) { initialized = true; }

    public static boolean isSupportPush(Context context) { return true; }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback == null) return;
        if (!initialized) {
            callback.onError(-1, "HeytapPushManager.init was not called");
            return;
        }
        String seed = "oppo:" + appKey + ":" + context.getPackageName() + ":"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onRegister(0, UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""));
    }
}

// Stand-in for vivo push (com.vivo.push.PushClient): after initialize, turnOnPush reports state 0 and
// getRegId gives an id made on this machine from ANDROID_ID and the app package.
package com.vivo.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class PushClient {
    @SuppressLint("StaticFieldLeak")
    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize() { initialized = true; }

    /**
     * Always true in this stub, whereas the vivo client reports whether the device supports vivo
     * push.
     */
    public boolean isSupport() { return true; }

    public void turnOnPush(IPushActionListener listener) {
        if (initialized) {
            String seed = "vivo:" + context.getPackageName() + ":"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            regId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        }
        if (listener != null) listener.onStateChanged(initialized ? 0 : 1);
    }

    public String getRegId() { return regId; }
}

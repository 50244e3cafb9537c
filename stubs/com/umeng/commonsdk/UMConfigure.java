// Stand-in for the Umeng SDK (com.umeng.commonsdk.UMConfigure). The served AAR (umsdk common 9.8.9) does not
// load on the JVM (VerifyError: its bytecode has no stack map frames). init records that it ran; nothing is
// sent. This device has no OAID service, so getOaid reports an empty OAID.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static volatile boolean isInit;

    public static void setLogEnabled(boolean enabled) {}

    public static void setProcessEvent(boolean enabled) {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid("");
    }
}

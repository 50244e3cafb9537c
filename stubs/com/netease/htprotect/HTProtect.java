// Stand-in for the anti-cheat SDK (com.netease.htprotect.HTProtect): the protection service is not on this
// device, so init reports failure and a token request gives an empty token.
package com.netease.htprotect;

import android.content.Context;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;

public class HTProtect {
    public static final int CODE_UNAVAILABLE = -1;

    public static void init(Context context, String appId, HTPCallback callback, HTProtectConfig config) {
        if (callback != null) callback.onReceive(CODE_UNAVAILABLE, "anti-cheat service unavailable");
    }

    public static void getTokenAsync(int timeoutMillis, String businessId, GetTokenCallback callback) {
        if (callback != null) callback.onResult(new AntiCheatResult(CODE_UNAVAILABLE, "unavailable", ""));
    }
}

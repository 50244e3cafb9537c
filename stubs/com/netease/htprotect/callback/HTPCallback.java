// Stand-in for the anti-cheat SDK init callback (com.netease.htprotect.callback.HTPCallback).
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}

// Stand-in for the anti-cheat SDK token callback (com.netease.htprotect).
package com.netease.htprotect.callback;

import com.netease.htprotect.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}

// Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorMessaging): turning push on succeeds locally.
package com.hihonor.push.sdk;

import android.content.Context;

import com.hihonor.push.sdk.tasks.Task;

public class HonorMessaging {
    private HonorMessaging() {}

    public static HonorMessaging getInstance(Context context) { return new HonorMessaging(); }

    public Task<Void> turnOnPush() { return new Task<>(null); }
}

// Stand-in for Huawei HMS push (com.huawei.hms.push.HmsMessaging): turning push on succeeds locally.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private HmsMessaging() {}

    public static HmsMessaging getInstance(Context context) { return new HmsMessaging(); }

    public Task<Void> turnOnPush() { return new Task<>(null); }
}

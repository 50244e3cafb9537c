// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient): registration is accepted; Xiaomi hands the
// reg id to a push receiver, which this app does not declare, so nothing is reported back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}

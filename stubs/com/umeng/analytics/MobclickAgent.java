// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): events and profile sign-in/off are
// accepted and sent nowhere (the served AAR does not load on the JVM; see UMConfigure).
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {}

    public static void onEvent(Context context, String eventId) {}

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {}

    public static void onProfileSignIn(String userId) {}

    public static void onProfileSignOff() {}
}

// Stand-in for the Reyun ad-attribution SDK (com.reyun.tracking.sdk.Tracking): events are accepted and sent
// nowhere; the device ids are "unknown", as the SDK reports when it cannot read them.
package com.reyun.tracking.sdk;

import android.content.Context;

public class Tracking {
    private static final String UNKNOWN = "unknown";

    public static void preInit(Context context, String appKey) {}
    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {}
    public static void setDebugMode(boolean debug) {}
    public static void setEvent(String eventName) {}
    public static void setLoginSuccessBusiness(String accountId) {}
    public static void setRegisterWithAccountID(String accountId) {}
    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {}
    public static String getOaid(Context context) { return UNKNOWN; }
    public static String getAppId() { return UNKNOWN; }
    public static String getImei2() { return UNKNOWN; }
}

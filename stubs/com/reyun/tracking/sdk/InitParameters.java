// Stand-in for the Reyun ad-attribution SDK init options (com.reyun.tracking.sdk.InitParameters).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}

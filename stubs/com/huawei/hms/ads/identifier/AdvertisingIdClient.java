// Stand-in for the Huawei HMS ads identifier (com.huawei.hms.ads.identifier.AdvertisingIdClient): this
// device has no HMS, so it gives no advertising id and reports ad tracking as limited.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) { return new Info("", true); }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() { return id; }

        public boolean isLimitAdTrackingEnabled() { return limitAdTracking; }
    }
}

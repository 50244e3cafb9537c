// Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId): the token is made on this machine from
// the device's ANDROID_ID, the app package and the app id asked for.
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) { this.context = context.getApplicationContext(); }

    public static HmsInstanceId getInstance(Context context) { return new HmsInstanceId(context); }

    public String getToken(String appId, String scope) throws ApiException {
        String seed = "hms:" + appId + ":" + scope + ":" + context.getPackageName() + ":"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}

// Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorInstanceId): the push token is made on this
// machine from the device's ANDROID_ID and the app package, so it stays the same across runs.
package com.hihonor.push.sdk;

import android.content.Context;
import android.provider.Settings;

import com.hihonor.push.sdk.common.data.ApiException;

import java.util.UUID;

public class HonorInstanceId {
    private final Context context;

    private HonorInstanceId(Context context) { this.context = context.getApplicationContext(); }

    public static HonorInstanceId getInstance(Context context) { return new HonorInstanceId(context); }

    public String getPushToken() throws ApiException {
        String seed = "honor:" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + ":" + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}

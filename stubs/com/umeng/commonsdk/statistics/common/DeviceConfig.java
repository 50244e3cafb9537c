// Stand-in for the Umeng SDK device info (com.umeng.commonsdk.statistics.common.DeviceConfig): apps cannot
// read the IMEI on current Android, so it is empty, as the SDK reports there.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {
    public static String getImei(Context context) { return ""; }
}

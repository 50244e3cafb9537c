// Stand-in for the MSA OAID helper (com.bun.miitmdid.core.MdidSdkHelper). The OAID comes from a vendor
// system service; this device has none, so the listener hears "not supported" with an empty OAID, as the
// helper reports on such a device. Returns the helper's "device not supported" result code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        if (listener != null) listener.OnSupport(false, () -> "");
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}

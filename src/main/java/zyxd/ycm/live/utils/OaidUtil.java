/*
 * Works out a device identifier through a chain of sources and caches what it finds in AppConfig2.
 * getId prefers numberData, which the Huawei advertising ID lookup fills. Next it takes
 * myDeviceData, which the MdidSdkHelper or UMConfigure OAID callbacks fill, and last the
 * TrackAgent id, which it then saves into myDeviceData. initByUm starts those lookups. They finish
 * asynchronously, so getId can return an empty or placeholder value until a callback has stored a
 * result.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.text.TextUtils;

import app.jallalix.SdkInitializer;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.track.TrackAgent;

import java.util.Arrays;
import java.util.List;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.AppContextStore;
import app.config2.ChannelUtils;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class OaidUtil {

    private static final String TAG = "OaidUtil_";
    /**
     * Placeholder strings counted as missing, matched exactly: "UNKNOWN" and "unKnow" match but
     * "Unknown" does not.
     */
    private static final List<String> emptyList = Arrays.asList("null", "NULL", "unknown",
            "UNKNOWN", "unKnow");

    public static String getId() {
        AppConfig2 appConfig = AppConfig2.INSTANCE;
        String numberData = appConfig.getNumberData();
        if (!isEmpty(numberData)) {
            return numberData;
        }
        String myData = appConfig.getMyDeviceData();
        // If TrackAgent also gives nothing usable, the empty or placeholder myData is returned
        // unchanged.
        if (isEmpty(myData)) {
            String trackId = TrackAgent.getId();
            if (!isEmpty(trackId)) {
                DomesticLog.print("我的马甲 热云：" + trackId);
                appConfig.setMyDeviceData(trackId);
                myData = trackId;
            }
        }
        return myData;
    }

    public static void initByHuaWei() {
        // Channels other than Huawei or Honor return here, skipping the MdidSdkHelper fallback
        // too.
        if (!ChannelUtils.isHuaweiOrHonor()) {
            return;
        }
        // The advertising ID lookup runs on a new thread, not on the caller's.
        Thread thread = new Thread(() -> {
            try {
                AdvertisingIdClient.Info info =
                        AdvertisingIdClient.getAdvertisingIdInfo(AppContextStore.Companion.getContext().getApplicationContext());
                String huaweiOaid = info.getId();
                boolean isLimit = info.isLimitAdTrackingEnabled();
                DomesticLog.print(TAG + "我的马甲  HuaWei:" + huaweiOaid + ", isLimit=" + isLimit);
                // The Huawei ID is stored only when ad tracking is not limited and the ID passes
                // isValidId. Otherwise control falls through to the MdidSdkHelper lookup.
                if (!isLimit) {
                    if (CommonUtil.isValidId(huaweiOaid)) {
                        AppConfig2.INSTANCE.setNumberData(huaweiOaid);
                        return;
                    }
                }
                initOaid(AppContextStore.Companion.getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    public static void initByUm(Context context) {
        // The Huawei lookup starts on every call, even when myDeviceData is already set.
        initByHuaWei();
        String myDevice = AppConfig2.INSTANCE.getMyDeviceData();
        if (!isEmpty(myDevice)) {
            return;
        }
        // When UMConfigure is not ready, tracking is initialized and the OAID request is retried
        // once, 5000 ms later on the main handler. The return keeps it from also running right
        // away.
        if (!UMConfigure.isInit) {
            SdkInitializer.INSTANCE.initTracking(AppContextStore.Companion.getContext());
            ActivityManager2.mainHandler.postDelayed(() -> startInitByUm(), 5000);
            return;
        }
        startInitByUm();
    }

    private static void initOaid(Context context) {
        try {
            //追加全局回调
            MdidSdkHelper.InitSdk(context, true, (isSupport, _supplier) -> {
                // A null supplier leaves myDeviceData unchanged, and isSupport is not checked.
                if (null == _supplier) return;
                String oaid = _supplier.getOAID();
                if (CommonUtil.isValidId(oaid)) {
                    AppConfig2.INSTANCE.setMyDeviceData(oaid);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isEmpty(String value) {
        if (TextUtils.isEmpty(value)) return true;
        if (emptyList.contains(value)) return true;
        return false;
    }

    private static void startInitByUm() {
        try {
            UMConfigure.getOaid(AppContextStore.Companion.getContext(), oaid -> {
                // Placeholder or invalid IDs are dropped, leaving myDeviceData as it was.
                if (!isEmpty(oaid)) {
                    DomesticLog.print("我的马甲 友盟：" + oaid);
                    if (CommonUtil.isValidId(oaid)) {
                        AppConfig2.INSTANCE.setMyDeviceData(oaid);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Wraps the Tracking SDK and Umeng analytics for the app. init debounces repeated calls and runs
 * startInit on a new thread. startInit configures the SDK and, after a channel-dependent delay on
 * the main handler, sets isInit and saves the SDK's OAID through AppConfig2. The device-ID getters
 * return "" until that delayed step has run. Login, payment and register events first re-run init
 * with the keys startInit stored in UserConfig, then post the SDK call five seconds later.
 */
package com.jaltavel.baselibrary.track;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.Arrays;
import java.util.List;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.AppContextStore;
import app.config2.ChannelUtils;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.UserConfig;

public class TrackAgent {

    /**
     * Becomes true only inside the delayed runnable posted by startInit, not when init is called,
     * so getters return "" during the first 2.5 s or more.
     */
    private static boolean isInit = false;
    /**
     * Timestamp of the last accepted init call; 0 means init has never run, which skips the
     * debounce check.
     */
    private static long lastInitTime = 0;
    /**
     * Exact, case-sensitive placeholder strings that isEmpty treats as no value; "Unknown" would
     * not match.
     */
    private final static List<String> emptyList = Arrays.asList("null", "NULL", "unknown", "UNKNOWN", "unKnow");



    /**
     * Returns the SDK app ID, or "" when it is null or exactly "unknown".
     */
    public static String getAndroidId() {
        if (!isInit) return "";
        String deviceId = "";
        if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            deviceId = Tracking.getAppId();
            DomesticLog.info("统计的用户设备 AppId:" + deviceId);
        }

        return deviceId;
    }

    /**
     * Falls back from OAID to app ID to Imei2, taking the first that is non-null and not
     * "unknown". If all three fail, it returns "".
     */
    public static String getDeviceId() {
        if (!isInit) return "";
        String deviceId = "";
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            deviceId = Tracking.getOaid(Utils.getApp());
            DomesticLog.info("统计的用户设备 DeviceId:" + deviceId);
        } else if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            deviceId = Tracking.getAppId();
            DomesticLog.info("统计的用户设备 AppId:" + deviceId);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            deviceId = Tracking.getImei2();
            DomesticLog.info("统计的用户设备 Imei2:" + deviceId);
        }
        DomesticLog.info("统计的用户设备 ID:" + deviceId);

        return deviceId;
    }

    /**
     * Unlike the other getters, this does no null or "unknown" check, so the raw SDK value,
     * possibly null, is returned after init.
     */
    public static String getId() {
        if (!isInit) return "";
        String id = Tracking.getOaid(Utils.getApp());
        DomesticLog.print("Tracking 热云getId:" + id);
        DomesticLog.print("我的马甲 Track2：" + id);
        return id;
    }

    /**
     * Same as getDeviceId but without the app-ID step: OAID first, then Imei2, else "".
     */
    public static String getImei() {
        if (!isInit) return "";
        String deviceId = "";
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            deviceId = Tracking.getOaid(Utils.getApp());
            DomesticLog.info("统计的用户设备 DeviceId:" + deviceId);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            deviceId = Tracking.getImei2();
            DomesticLog.info("统计的用户设备 Imei2:" + deviceId);
        }

        return deviceId;
    }


    /**
     * A cached value is returned only when a callback is given. With a null callback the method
     * still goes on to query Umeng and refresh the cache.
     */
    public static void getOaidByUm(CallbackString callback) {
        String value = AppConfig2.INSTANCE.getOaidByUmData();
        if (!isEmpty(value) && callback != null) {
            callback.onBack(value);
            return;
        }

        try {
            Log.d("ZyDomestic_", "ZyDomestic_初始化友盟");
            // If Umeng was not initialized yet, the query waits 5000 ms on the main handler so
            // Umeng has time to start.
            if (!UMConfigure.isInit) {
                initUm();
                ActivityManager2.mainHandler.postDelayed(() -> {
                    DomesticLog.flow("我的马甲友盟开始获取");
                    getOaidByUmStart(callback);
                }, 5000);
            } else {
                getOaidByUmStart(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the OAID only if it passes the channel check. Huawei or Honor need
     * CommonUtil.isValidOaid; other channels only need a value that is not a placeholder. The
     * callback still receives the raw value even when it was not stored.
     */
    private static void getOaidByUmStart(CallbackString callback) {
        try {
            UMConfigure.getOaid(AppContextStore.Companion.getContext(), oaid -> {
                DomesticLog.flow("我的马甲友盟开始获取:" + oaid);
                if (ChannelUtils.isHuaweiOrHonor()) {
                    if (CommonUtil.isValidOaid(oaid)) {
                        AppConfig2.INSTANCE.setOaidByUmData(oaid);
                    }
                } else {
                    if (!isEmpty(oaid)) {
                        AppConfig2.INSTANCE.setOaidByUmData(oaid);
                    }
                }

                if (callback != null) {
                    callback.onBack(oaid);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts tracking for the app's own tracking key (callers hand the application context). */
    public static void init(android.content.Context context, String channelId) {
        init(app.jallalix.AppConfig.getAppKey(), channelId);
    }

    /**
     * Calls less than 3000 ms after the last accepted one are dropped. For example, calls at t=0,
     * 1000 and 4000 ms run startInit at 0 and 4000 only. A call 3 s or more later runs the whole
     * init again.
     */
    public static void init(String appKey, String channelId) {
        if (lastInitTime != 0) {
            if (System.currentTimeMillis() - lastInitTime < 3000) {
                DomesticLog.print("开始初始化，热云,已经初始化");
                return;
            }
            lastInitTime = System.currentTimeMillis();
        }

        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }

        new Thread(() -> {
            DomesticLog.print("开始初始化，热云");
            startInit(appKey, channelId);
        }).start();
    }


    /**
     * Umeng log output follows ChannelUtils.getChannelFlag; failures are only printed, so later
     * code may still see UMConfigure.isInit false.
     */
    public static void initUm() {
        try {
            UMConfigure.setLogEnabled(ChannelUtils.getChannelFlag());
            UMConfigure.init(AppContextStore.Companion.getApplication(), ChannelUtils.getAppId(), ChannelUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "your_push_secret");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for null, "", or any string in emptyList.
     */
    public static boolean isEmpty(String s) {
        if (TextUtils.isEmpty(s)) return true;

        if (emptyList.contains(s)) return true;

        return false;
    }

    /**
     * Each event calls initReYun, which re-runs init unless one ran in the last 3 s. The 5000 ms
     * delay gives the background init time to reach the SDK before the event is sent.
     */
    public static void setLoginSuccessBusiness(long accountId) {
        DomesticLog.flow("Tracking 热云 Login Prepare:" + accountId);
        initReYun();

        ActivityManager2.mainHandler.postDelayed(() -> {
            DomesticLog.flow("Tracking 热云 Login Start:" + accountId);
            Tracking.setLoginSuccessBusiness(String.valueOf(accountId));
        }, 5000);
    }

    public static void setPayment(String currency, String id, String itemType, float price) {
        DomesticLog.flow("Tracking 热云setPayment Prepare:" + price);
        initReYun();

        ActivityManager2.mainHandler.postDelayed(() -> {
            DomesticLog.flow("Tracking 热云setPayment Start:" + price);
            Tracking.setPayment(currency, id, itemType, price);
        }, 5000);
    }

    public static void setRegisterWithAccountID(long accountId) {
        DomesticLog.flow("Tracking 热云 Register Prepare:" + accountId);
        initReYun();

        ActivityManager2.mainHandler.postDelayed(() -> {
            DomesticLog.flow("Tracking 热云 Register Start:" + accountId);
            Tracking.setRegisterWithAccountID(String.valueOf(accountId));
        }, 5000);
    }

    /**
     * Saves the keys to UserConfig first, so that initReYun can later re-run init with the same
     * values.
     */
    private static void startInit(String appKey, String channelId) {
        DomesticLog.print("Tracking 热云init:" + appKey);
        setdebug(false);
        UserConfig.INSTANCE.setReRunKey(appKey);
        UserConfig.INSTANCE.setChannelKey(channelId);
        Tracking.preInit(ActivityManager2.getApplication(), appKey);

        InitParameters initParameters = new InitParameters();
        initParameters.appKey = appKey;
        initParameters.channelId = channelId;
        String deviceId = AppConfig2.INSTANCE.getNumberData();
        // The OAID saved by an earlier run is passed to the SDK; an empty saved value is sent as
        // null.
        if (TextUtils.isEmpty(deviceId)) {
            initParameters.oaid = null;
        } else {
            initParameters.oaid = deviceId;
        }

        // Huawei channels use a configurable, longer delay before reading the OAID
        int defaultTime = 2500;
        String channel = ChannelUtils.getChannel();
        // The match is a case-sensitive substring test on the channel name. A stored device time
        // of 0 means unset and becomes 3500 ms; channels without "huawei" keep 2500.
        if (!TextUtils.isEmpty(channel) && channel.contains("huawei")) {
            defaultTime = AppConfig2.INSTANCE.getDeviceTime();
            if (defaultTime == 0) {
                defaultTime = 3500;
            }
        }
        DomesticLog.print("我的马甲 Track,delayTime：" + defaultTime);

        Tracking.initWithKeyAndChannelId(AppContextStore.Companion.getApplication(), initParameters);
        // isInit is set even when no OAID comes back. The saved value is only replaced by a
        // non-empty OAID, and on Huawei or Honor only by one that passes isValidOaid.
        ActivityManager2.mainHandler.postDelayed(() -> {
            isInit = true;
            String deviceId1 = Tracking.getOaid(Utils.getApp());
            DomesticLog.print("我的马甲 Track：" + deviceId1);

            if (ChannelUtils.isHuaweiOrHonor()) {
                if (!TextUtils.isEmpty(deviceId1) && CommonUtil.isValidOaid(deviceId1)) {
                    AppConfig2.INSTANCE.setNumberData(deviceId1);
                }
            } else {
                if (!TextUtils.isEmpty(deviceId1)) {
                    AppConfig2.INSTANCE.setNumberData(deviceId1);
                }
            }


        }, defaultTime);
    }

    /**
     * Reads back the app key and channel that startInit last stored.
     */
    private static void initReYun() {
        UserConfig userConfig = UserConfig.INSTANCE;
        init(userConfig.getReRunKey(), userConfig.getChannelKey());
    }

    /**
     * Forwards directly without waiting for isInit or re-running init, unlike the login, payment
     * and register methods.
     */
    public static void setEvent(String eventID) {
        Tracking.setEvent(eventID);
    }

    public static void setdebug(Boolean derBug) {
        Tracking.setDebugMode(derBug);
    }
}

/*
 * Wraps the tracking SDK. init starts the SDK on a background thread and records the keys in
 * UserConfig. After a 2.5 or 3.5 second delay on the main handler, it marks the SDK ready and
 * copies the SDK's oaid into AppConfig2. The ID getters return an empty string until that delayed
 * step sets isInit. The event setters first re-run init with the stored keys, which the
 * three-second guard skips if init ran recently, then post the SDK call 5 seconds later.
 */
package com.jaltavel.baselibrary.track;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.AppContextStore;
import app.config2.ChannelUtils;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.UserConfig;

public class TrackAgent2 {
    /**
     * Set only inside the delayed main-handler step of startInit, not when init is called, so the
     * getters return "" until that step has run.
     */
    private static boolean isInit;
    /**
     * Time of the last init that was not skipped; 0 means init has never run.
     */
    private static long lastInitTime = 0;

    /**
     * 依次取 oaid、AppId、Imei2 作为设备ID
     */
    public static String getDeviceId() {
        if (!isInit) return "";
        String result = "";
        // Takes the first of oaid, AppId and Imei2 that is non-null and not the literal "unknown";
        // if none qualify the result stays "". For example, oaid "unknown" with AppId "abc"
        // returns "abc".
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            result = Tracking.getOaid(Utils.getApp());
            DomesticLog.info("统计的用户设备 DeviceId:" + result);
        } else if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            result = Tracking.getAppId();
            DomesticLog.info("统计的用户设备 AppId:" + result);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            result = Tracking.getImei2();
            DomesticLog.info("统计的用户设备 Imei2:" + result);
        }
        DomesticLog.info("统计的用户设备 ID:" + result);
        return result;
    }

    /**
     * Unlike the other getters, returns the SDK oaid unfiltered, so after init it may be null or
     * "unknown".
     */
    public static String getId() {
        if (!isInit) return "";
        String oaid = Tracking.getOaid(Utils.getApp());
        DomesticLog.print("Tracking 热云getId:" + oaid);
        DomesticLog.print("我的马甲Track2：" + oaid);
        return oaid;
    }

    public static String getImei() {
        if (!isInit) return "";
        String result = "";
        // Same order as getDeviceId but without the AppId step: oaid first, then Imei2.
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            result = Tracking.getOaid(Utils.getApp());
            DomesticLog.info("统计的用户设备 DeviceId:" + result);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            result = Tracking.getImei2();
            DomesticLog.info("统计的用户设备 Imei2:" + result);
        }
        return result;
    }


    public static String getAndroidId() {
        if (!isInit) return "";
        String result = "";
        // Only AppId is consulted; a null or "unknown" value yields "".
        if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            result = Tracking.getAppId();
            DomesticLog.info("统计的用户设备 AppId:" + result);
        }
        return result;
    }

    /**
     * 距上次初始化不足3秒则跳过
     */
    public static void init(final Application application, final String appKey, final String channelId) {
        // Trace: the first call at t=0 stores the current time. A call at t=1200 ms gives sjc=1200
        // < 3000 and returns without updating lastInitTime. A call at t=4000 ms sets lastInitTime
        // to 4000 and initialises again.
        if (lastInitTime != 0) {
            long sjc = System.currentTimeMillis() - lastInitTime;
            if (sjc < 3000) {
                DomesticLog.print("开始初始化，热云,已经初始化");
                return;
            }else {
                lastInitTime=System.currentTimeMillis();
            }
        }
        if(lastInitTime==0){
            lastInitTime=System.currentTimeMillis();
        }

        // startInit runs off the calling thread, so init returns before the SDK is initialised.
        new Thread(() -> {
            DomesticLog.print("开始初始化，热云");
            startInit(application, appKey, channelId);
        }).start();

    }

    public static void setdebug(Boolean debug) {
        Tracking.setDebugMode(debug);
    }

    public static void setEvent(String event) {
        Tracking.setEvent(event);
    }

    public static void setLoginSuccessBusiness(long accountId) {
        DomesticLog.flow("Tracking 热云 Login Prepare:" + accountId);
        // initReYun re-runs init with the keys startInit stored; the 5000 ms delay is longer than
        // either delay startInit uses (2500 or 3500 ms).
        initReYun();
        ActivityManager2.mainHandler.postDelayed(() -> {

            DomesticLog.flow("Tracking 热云 Login Start:" + accountId);
            Tracking.setLoginSuccessBusiness(String.valueOf(accountId));
        }, 5000);
    }

    public static void setPayment(String id, String payType, String currencyType, float price) {
        DomesticLog.flow("Tracking 热云setPayment Prepare:" + price);
        // Same re-init-then-delay pattern as setLoginSuccessBusiness.
        initReYun();
        ActivityManager2.mainHandler.postDelayed(() -> {
            DomesticLog.flow("Tracking 热云setPayment Start:" + price);
            DomesticLog.flow("Tracking_付费人数统计：" + id);
            DomesticLog.flow("热云统计 付费 成功：" + id);
            Tracking.setPayment(id, payType, currencyType, price);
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


    private static void startInit(final Application application, final String appKey, final String channelId) {
        DomesticLog.print("Tracking 热云init:" + appKey);
        setdebug(false);
        // Saved before SDK init so that initReYun can later re-initialise with the same values.
        UserConfig.INSTANCE.setReRunKey(appKey);
        UserConfig.INSTANCE.setChannelKey(channelId);
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = appKey;
        initParameters.channelId = channelId;

        String oaid = AppConfig2.INSTANCE.getNumberData();
        // An empty stored value is passed to the SDK as null rather than "".
        if (TextUtils.isEmpty(oaid)) {
            initParameters.oaid = null;
        } else {
            initParameters.oaid = oaid;
        }

        // huawei 渠道延迟更久再读取 oaid
        long delayTime = 2500;
        String channel = ChannelUtils.getChannel();
        // Any channel name containing "huawei" waits 3500 ms; all others wait 2500 ms.
        if (!TextUtils.isEmpty(channel) && channel.contains("huawei")) {
            delayTime = 3500;
        }
        DomesticLog.print("我的马甲 Track,delayTime：" + delayTime);

        Tracking.initWithKeyAndChannelId(AppContextStore.Companion.getApplication(), initParameters);

        ActivityManager2.mainHandler.postDelayed(() -> {
            isInit = true;
            String tdid = Tracking.getOaid(Utils.getApp());
            DomesticLog.print("我的马甲 Track：" + tdid);
            DomesticLog.print("热云统计 激活：" + tdid);


            // Huawei or Honor channels store the oaid only if CommonUtil.isValidOaid accepts it;
            // other channels store any value that TrackAgent.isEmpty does not report as empty.
            if (ChannelUtils.isHuaweiOrHonor()) {
                if (CommonUtil.isValidOaid(tdid)) {
                    AppConfig2.INSTANCE.setOaidByUmData(tdid);
                }
            } else {
                if (!TrackAgent.isEmpty(tdid)) {
                    AppConfig2.INSTANCE.setOaidByUmData(tdid);
                }
            }
        }, delayTime);


    }

    /**
     * 付费统计
     */
    public static void trackPerson() {

        String personCount = CommonUtil.getPayerCount();

        DomesticLog.flow("热云统计 付费 获取信息");
        DomesticLog.flow("Tracking_付费人数统计：" + personCount);

        // The payer count string serves as the payment id, sent with a fixed pay type, CNY
        // currency and price 0.01.
        setPayment(personCount, "aliipay", "CNY", 0.01f);

    }

    private static void initReYun() {
        init(AppContextStore.Companion.getApplication(), UserConfig.INSTANCE.getReRunKey(), UserConfig.INSTANCE.getChannelKey());
    }


}

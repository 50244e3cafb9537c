/*
 * Fetches the app's init configuration from the server, keeps it as JSON, and serves single
 * settings from that stored copy. init and resetInit start a thread that calls startInitConfig,
 * and a failed request schedules another init on the main handler, so retries go on until one
 * succeeds. On success, a few fields go straight into preference stores and the whole result is
 * written as JSON to AppConfig. Every getter then goes through getInitInfo and falls back to a
 * default when nothing is stored. The static flags isChangeNet and domainFail are shared with
 * callers and are updated by the request callbacks.
 */
package zyxd.ycm.live.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.event.EventChangeNet;

import app.register.RegisterFormState;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import org.greenrobot.eventbus.EventBus;

import app.config2.AppPrefs;
import app.config2.CommonUtil;
import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.ChannelUtils;
import app.config2.NetworkUtils2;
import app.config2.PrefStore;
import app.config2.ActivityManager2;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;

public class AppInit implements AppInitImpl {

    private static AppInit ourInstance;

    /**
     * Creates the single instance lazily on first call; the private constructor makes this the
     * only way to get one.
     */
    public static AppInit getInstance() {
        if (ourInstance == null) {
            synchronized (AppInit.class) {
                ourInstance = new AppInit();
            }
        }
        return ourInstance;
    }

    private AppInit() {
    }

    //网络切换
    public static boolean domainFail = false;
    /**
     * Set only by resetInit; whichever callback arrives first shows its toast and resets it to
     * false, so only one outcome is reported per switch. domainFail is set only by a failure while
     * a connection is reported, and cleared by the next success.
     */
    public static boolean isChangeNet = false;

    /**
     * Each call starts a new thread, so repeated calls can have several init requests in flight at
     * once.
     */
    public void init() {
        new Thread(() -> {
            DomesticLog.flow("初始化");
            startInitConfig();
        })
                .start();
    }

    /**
     * Runs the request on the calling thread; init wraps it in a thread, while updateInitConfig
     * calls it directly.
     */
    private void startInitConfig() {
        ApiCalls.initApp(new RequestCallbackAdapter() {
            @Override
            public void onFail(String str, int i, int i2) {
                DomesticLog.flow("初始化失败");
                // The retry goes back through init after 5 * 1000 ms, so a lasting failure repeats
                // every five seconds with no limit; the rest of this handler runs at once, before
                // the retry.
                ActivityManager2.mainHandler.postDelayed((Runnable) () -> {
                    DomesticLog.flow("初始化失败 重试");
                    init();
                }, 5 * 1000);
                if (isChangeNet) {
                    isChangeNet = false;
                    ToastUtil.show("网络切换失败，换另一个试试");
                }
                // A failure while offline leaves domainFail unchanged.
                if (NetworkUtils2.isConnected()) {
                    domainFail = true;
                }
            }

            @Override
            public void onSuccess(Object obj, String str, int i, int i2) {
                super.onSuccess(obj, str, i, i2);
                // The cast throws ClassCastException if the delivered object is not a
                // TLDCAppInitResult.
                TLDCAppInitResult appInitResult = (TLDCAppInitResult) obj;
                DomesticLog.print("今天天气真的好好啊~1:" + appInitResult.getO());
                domainFail = false;
                // Maps the boolean to an int flag: true gives 1, false gives 0.
                if (appInitResult.getO()) {
                    ChannelUtils.cachedFlag = 1;
                } else {
                    ChannelUtils.cachedFlag = 0;
                }
                //首页视频是否展示
                AppPrefs.INSTANCE.setHomeIndexVideoShow(appInitResult.getR());
                AppPrefs.INSTANCE.setHomeClearLength(appInitResult.getQ());
                AppPrefs.INSTANCE.setConfigPermissionDialog(appInitResult.getT());
                AppPrefs.INSTANCE.setVoiceRoomEntrance(appInitResult.getVoiceRoomEntranceSwitch());
                //举报页地址
                AppConfig2.INSTANCE.setReportUrl(appInitResult.getReportUrl());
                //缓存初始化配置
                Gson gson = new Gson();
                // getInitInfo rebuilds the result from this JSON, so every getter below sees new
                // values only after this write; before the first success they all return their
                // defaults.
                String json = gson.toJson(appInitResult);
                AppConfig.INSTANCE.setAppInitData(json);
                // After a network switch, a success shows a toast and posts EventChangeNet(true)
                // on the default EventBus so other components can react.
                if (isChangeNet) {
                    isChangeNet = false;
                    ToastUtil.show("网络切换成功");
                    EventBus.getDefault().post(new EventChangeNet(true));
                }
            }
        });
    }


    @Override
    public boolean isCheckServer() {
        if (!"uif_bdxy_vivo".toLowerCase().contains("huawei")) {
            DomesticLog.print("hw--渠道");
            return false;
        }
        // With no stored init result the answer is false.
        TLDCAppInitResult appInitResult = getInitInfo();
        if (appInitResult != null) {
            DomesticLog.print("hw--渠道--是否提审= " + appInitResult.getO());
            return appInitResult.getO();
        }
        return false;
    }

    public boolean checkAppAudit() {
        // Reads a stored flag, giving false when it was never written.
        return PrefStore.INSTANCE.getBoolean("key_is_review_user", false);
    }

    @Override
    public int checkCodeLength() {
        // Returns getM from the stored result, or 0 before any successful init.
        TLDCAppInitResult appInitResult = getInitInfo();
        if (appInitResult != null)
            return appInitResult.getM();
        return 0;
    }

    @Override
    public String privateAgreement() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        if (appInitResult != null)
            data = appInitResult.getI();
        // An empty or missing getI falls back to a fixed page name on the same base, so the result
        // is never just the bare base.
        return "https://h5.app.example/" + (TextUtils.isEmpty(data) ? "app-proctol.html" : data);
    }

    @Override
    public String userAgreement() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        if (appInitResult != null)
            data = appInitResult.getJ();
        // Same scheme as privateAgreement, using getJ and its own fixed default page.
        return "https://h5.app.example/" + (TextUtils.isEmpty(data) ? "app-user-service.html" : data);
    }

    @Override
    public boolean isNeedInviteCode() {
        TLDCAppInitResult appInitResult = getInitInfo();
        // Without a stored result, no invite code is required.
        if (appInitResult != null)
            return appInitResult.getA();
        return false;
    }

    @Override
    public String defaultIconBoy() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        // Gives an empty string, not null, when nothing is stored.
        if (appInitResult != null)
            data = appInitResult.getE();
        return data;
    }

    @Override
    public String defaultIconGirl() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        // Gives an empty string, not null, when nothing is stored.
        if (appInitResult != null)
            data = appInitResult.getK();
        return data;
    }

    @Override
    public String birthdayDefault() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        if (appInitResult != null) {
            // The sex comes from CacheData here: 0 picks getL, any other value picks getF.
            if (CacheData.INSTANCE.getMSex() == 0) {
                data = appInitResult.getL();
            } else {
                data = appInitResult.getF();
            }
            DomesticLog.print("获取默认的生日信息1：" + data);
        }
        // An empty value, or no stored result, falls back to a fixed date chosen by the same sex
        // test, so the result is never empty.
        if (TextUtils.isEmpty(data)) {
            if (CacheData.INSTANCE.getMSex() == 0) {
                data = "1995/01/01";
            } else {
                data = "1990/01/01";
            }
        }
        DomesticLog.flow("获取默认的生日信息：" + data);
        return data;
    }


    @Override
    public String getDefaultIcon() {
        // Uses CommonUtil.getSex: 1 gives the girl icon, any other value gives the boy icon, and
        // either may be empty.
        if (CommonUtil.getSex() == 1) {
            return defaultIconGirl();
        } else {
            return defaultIconBoy();
        }
    }

    @Override
    public String birthdayEarly() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        if (appInitResult != null) {
            // The sex comes from RegisterFormState here: 0 picks getG, otherwise getB; the log
            // prints both values either way.
            if (RegisterFormState.sex == 0) {
                data = appInitResult.getG();
            } else {
                data = appInitResult.getB();
            }
            DomesticLog.print("获取默认的生日信息 early,girl:" + appInitResult.getG() + "_" + "boy:" + appInitResult.getB());
        }
        // An empty field or no stored result gives one fixed fallback, whatever the sex.
        if (TextUtils.isEmpty(data)) {
            data = "1948/03/05";
        }
        return data;
    }

    @Override
    public String birthdayLate() {
        TLDCAppInitResult appInitResult = getInitInfo();
        String data = "";
        if (appInitResult != null) {
            // Mirrors birthdayEarly with getH and getC, and has its own fixed fallback.
            if (RegisterFormState.sex == 0) {
                data = appInitResult.getH();
            } else {
                data = appInitResult.getC();
            }
            DomesticLog.print("获取默认的生日信息 late,girl:" + appInitResult.getH() + "_" + "boy:" + appInitResult.getC());
        }
        if (TextUtils.isEmpty(data)) {
            data = "2005/03/05";
        }
        return data;
    }

    @Override
    public TLDCAppInitResult getInitInfo() {
        String str = AppConfig.INSTANCE.getAppInitData();
        TLDCAppInitResult result = null;
        // Nothing stored gives null, and the JSON is parsed again on every call, so each caller
        // gets a new object.
        if (TextUtils.isEmpty(str)) return null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(str, TLDCAppInitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void resetInit() {
        // The flag is set before init so the callbacks of this run see it and show the switch
        // toast.
        isChangeNet = true;
        init();
    }

    public void updateInitConfig() {
        // Refetches on the caller's thread without setting isChangeNet, so no toast or
        // EventChangeNet follows a success.
        startInitConfig();
    }
}

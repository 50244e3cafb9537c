/*
 * Fetches the current user's profile and spreads its fields into global holders: AppConfig3
 * statics, CacheData, AppConfig2 and AppConfig, keeping the whole object in info. updateHomeConfig
 * starts each fetch on a new thread; on success the caller's callback and initShowUnRead run
 * through the main handler, and a TLDCUserInfoUpdate is posted on EventBus. initShowUnRead reads
 * the task-reward flag from info and passes it to the single registered listener.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCUserInfoUpdate;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import avatar.AvatarPlaceholder;

import org.greenrobot.eventbus.EventBus;

import app.config2.ActivityManager2;
import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;

public class MyUserInfoInit {
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 0;
    private static final String TAG = "MyUserInfoInit_";
    /**
     * Null before the first successful fetch and again after recycle.
     */
    private TLDCUserInfo info;
    private static MyUserInfoInit ourInstance;

    public static MyUserInfoInit getInstance() {
        if (ourInstance == null) {
            synchronized (MyUserInfoInit.class) {
                ourInstance = new MyUserInfoInit();
            }
        }
        return ourInstance;
    }

    private MyUserInfoInit() {
    }

    public void updateHomeConfig(RequestCallback requestCallback) {
        // Each call starts its own thread, so overlapping calls can both finish, and the later
        // response overwrites info and the globals.
        new Thread(() -> startInitHomeConfig(requestCallback)).start();
    }

    private void startInitHomeConfig(final RequestCallback requestCallback) {
        ApiCalls.getMyUserInfo(null, 0, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                // A null or non-TLDCUserInfo result returns without calling requestCallback, so
                // that caller is never answered.
                if (result == null)
                    return;

                if (result instanceof TLDCUserInfo) {
                    info = (TLDCUserInfo) result;
                    AvatarPlaceholder.userInfo = info;
                    AppConfig3.syncHelloMsg = info.isSyncHelloMsg();
                    AppConfig3.authHello = info.getAuthHello();
                    AppConfig3.showLocation = info.getShowLocation();
                    AppConfig3.showIpLocation = info.getShowIpLocation();
                    AppConfig3.hideLev = info.getHideLev();
                    // The privacy switches as updateSayHello saved them (ActivityPrivateSet shows these).
                    AppConfig3.helloState = info.getHello();
                    AppConfig3.authState = info.getAuth();
                    AppConfig3.locationState = info.getLocation();
                    AppConfig3.superWomanSwitch = info.getSuperWomanSwitch();
                    AppConfig3.superUser = info.isSuperUser();
                    AppConfig3.userInfoB1 = info.getB1();
                    AppConfig3.wechatInOff = info.getWechatInOff();
                    // Null phone or WeChat values are stored as an empty string, so CacheData
                    // holds no null for these fields.
                    if (info.getPhoneNum() == null) {
                        CacheData.INSTANCE.setSetPhoneNumber("");
                    } else {
                        CacheData.INSTANCE.setSetPhoneNumber(info.getPhoneNum());
                    }
                    if (info.getWechatId() == null) {
                        CacheData.INSTANCE.setSetWeChatId("");
                    } else {
                        CacheData.INSTANCE.setSetWeChatId(info.getWechatId());
                    }
                    CacheData.INSTANCE.setMSex(info.getB());
                    CacheData.INSTANCE.setMsgAuth(info.getMsgAuth());
                    CacheData.INSTANCE.setMAvatar(info.getL());

                    CacheData.INSTANCE.setVip(info.isVip());
                    CacheData.INSTANCE.setVipExpirationTime(info.getVipTimestamp());
                    CacheData.INSTANCE.setSVip(info.isSvip());
                    CacheData.INSTANCE.setSvipExpirationTime(info.getSVipTimestamp());
                    DomesticLog.info(TAG + "勿扰模式入口开关--" + info.getQuietModel() + "--是否客户端混流：" + info.getMixedFlow());
                    AppConfig2.INSTANCE.setSvipDisturbSwitch(info.getQuietModel());
                    AppConfig2.INSTANCE.setMixVideo(info.getMixedFlow());
                    AppConfig.INSTANCE.setYoungSetting(info.getTeenModel());

                    CacheData.INSTANCE.setUserCharmLevel(info.getCharmLev());

                    // getMSex was just set from info.getB(), so the video time is updated only
                    // when that value is 0.
                    if (CacheData.INSTANCE.getMSex() == 0) {
                        CacheData.INSTANCE.setVideoTime(info.getLimitSecond());
                    }

                    // initShowUnRead runs from here only when a callback was passed; a null
                    // callback skips it.
                    if (requestCallback != null) {
                        ActivityManager2.mainHandler.post(() -> {
                            if (requestCallback != null) {
                                requestCallback.onSuccess(result, msg, code, flag);
                            }
                            MyUserInfoInit.this.initShowUnRead();
                        });
                    }
                    // Posted after the main-thread task is queued but not after it has run, so
                    // subscribers can run before requestCallback does.
                    EventBus.getDefault().post(new TLDCUserInfoUpdate());
                }
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // Failures reach the caller on the main thread; info and the globals keep their
                // earlier values.
                if (requestCallback != null) {
                    ActivityManager2.mainHandler.post(() -> {
                        if (requestCallback != null) {
                            requestCallback.onFail(msg, code, flag);
                        }
                    });
                }
            }
        });
    }

    public TLDCUserInfo getInfo() {
        return info;
    }

    /**
     * One listener only; each set replaces the previous one.
     */
    private CallbackBoolean showUnReadCallback;

    public void setShowUnReadCallback(CallbackBoolean callback) {
        showUnReadCallback = callback;
    }

    public void recycle() {
        // Clears the user data and the listener but keeps the singleton, so a later fetch refills
        // it.
        info = null;
        showUnReadCallback = null;
    }

    public void initShowUnRead() {
        if (info == null) {
            return;
        }
        // Reads from the stored info, so it reflects the last successful fetch, not a fresh
        // request.
        boolean isShowUnRead = info.isHaveTaskReward();
        DomesticLog.flow(TAG + "任务未完成：" + isShowUnRead);
        if (showUnReadCallback != null) {
            showUnReadCallback.onBack(isShowUnRead);
        }
    }
}

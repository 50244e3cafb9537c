/*
 * Keeps a process-wide cache of profile responses keyed by user id and wraps the network calls
 * that fill it. getPersonaHomeData can answer twice: once from the cache and once after a fresh
 * request through requestData, which stores every successful response. Both fetchers record a
 * logout value of 2 in a per-user PrefStore flag, and getUserLogout reads that flag to skip the
 * network. cacheOnlineUserInfo seeds minimal entries from list items and preloads their images.
 * loginOut clears the video flag and callback and drops the cache.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCEditUserBaseInfo;
import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.bean.TLDCOnlineUserInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.UserInfoBase;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallBackPersonaRes;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.config2.ActivityManager2;
import app.config2.AppPrefs;
import app.config2.ImageLoader;
import app.config2.PrefStore;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.AppUtil;

public class PersonaHomePageData implements PersonaHomePageDataImpl {
    private static final String TAG = "PersonaHomePageData_";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PersonaHomePageData ourInstance;
    /**
     * Set by other code; cleared only by onDestroy.
     */
    private boolean isClickVideo;
    private CallbackInt homeCallback;
    /**
     * Static and created lazily by several methods; loginOut sets it back to null, after which the
     * next use creates it again.
     */
    private static HashMap<Long, TLDCPersonaRespond> personaHomeMap;

    public static PersonaHomePageData getInstance() {
        if (ourInstance == null) {
            synchronized (PersonaHomePageData.class) {
                if (ourInstance == null) {
                    ourInstance = new PersonaHomePageData();
                }
            }
        }
        return ourInstance;
    }

    private PersonaHomePageData() {
    }

    @Override
    public void updatePersonaHomeData(long userId, CallBackPersonaRes callback) {
        DomesticLog.flow(TAG + "请求开始：" + Thread.currentThread().getName());
        requestData(userId, callback);
    }

    @Override
    public void getPersonaHomeData(long userId, CallBackPersonaRes callback) {
        // The callback may fire twice for one call: user 42 already cached gets the cached
        // response now and the fresh one when the request returns.
        if (personaHomeMap == null) {
            personaHomeMap = new HashMap<>();
        }

        if (personaHomeMap.containsKey(userId) && callback != null) {
            TLDCPersonaRespond personRes = personaHomeMap.get(userId);
            // A key mapped to null delivers nothing from the cache.
            if (personRes != null) {
                DomesticLog.flow(TAG + "回调缓存");
                callback.onCallBack(personRes);
            }

        }

        // Always runs, even with a null callback, so the cache is refreshed in either case.
        updatePersonaHomeData(userId, callback);
    }

    /**
     * Stores any TLDCPersonaRespond result even when callback is null; on failure only a toast is
     * shown and the callback is not called.
     */
    private void requestData(final long userId, CallBackPersonaRes callback) {
        ApiCalls.getPersonaHome3(userId, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object o, String s, int i, int i1) {
                super.onSuccess(o, s, i, i1);
                if (personaHomeMap == null) {
                    personaHomeMap = new HashMap<>();
                }

                if (o instanceof TLDCPersonaRespond) {
                    TLDCPersonaRespond personRes = (TLDCPersonaRespond) o;

                    personaHomeMap.put(userId, personRes);

                    if (personRes.getLogout() == 2) {
                        // Persists a per-user flag so getUserLogout can later answer without a
                        // request.
                        PrefStore.instance.putBoolean(AppPrefs.INSTANCE.buildUserKey("key_others_cancellation", userId), true);
                    }
                    if (callback != null) {
                        DomesticLog.flow(TAG + "回调刷新:" + Thread.currentThread().getName());
                        callback.onCallBack(personRes);
                    }
                }
            }

            @Override
            public void onFail(String s, int i, int i1) {
                super.onFail(s, i, i1);
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Does not touch the profile cache; on failure it reports null to the callback.
     */
    @Override
    public void getUserInfoBase(long userId, CallBackObj callback) {
        ApiCalls.loadUserHomeInfo(userId, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object o, String s, int i, int i1) {
                super.onSuccess(o, s, i, i1);
                if (o instanceof UserInfoBase) {
                    UserInfoBase userInfoBase = (UserInfoBase) o;
                    if (userInfoBase.getLogout() == 2) {
                        PrefStore.instance.putBoolean(AppPrefs.INSTANCE.buildUserKey("key_others_cancellation", userId), true);
                    }
                    if (callback != null) {
                        DomesticLog.flow(TAG + "回调刷新:" + Thread.currentThread().getName());
                        callback.onBack(userInfoBase);
                    }
                }
            }

            @Override
            public void onFail(String s, int i, int i1) {
                super.onFail(s, i, i1);
                ToastUtil.show(s);
                callback.onBack(null);
            }
        });
    }

    /**
     * If the flag is stored, it returns a UserInfoBase built locally with logout value 2 and makes
     * no request; nothing here clears the flag.
     */
    public void getUserLogout(long userId, CallBackObj callback) {
        String key = AppPrefs.INSTANCE.buildUserKey("key_others_cancellation", userId);
        boolean showCancellation = PrefStore.instance.getBoolean(key, false);

        if (showCancellation) {
            callback.onBack(new UserInfoBase("", 2));
        } else {
            getUserInfoBase(userId, callback);
        }
    }

    @Override
    public void cacheOnlineUserInfo(TLDCOnlineUserInfo item) {
        if (item == null) {
            return;
        }
        if (personaHomeMap == null) {
            personaHomeMap = new HashMap<>();
        }
        final long userId = item.getA();
        boolean contains = personaHomeMap.containsKey(userId);
        if (contains) {
            return;
        }

        String iconurl = item.getB();
        int age = item.getD();
        int sex = item.getE();

        String UserName = item.getN();
        String jobName = item.getC();
        List<String> albumList = item.getS();
        List<TLDCDynamicInfo> dynamicList = item.getT();
        int homeCityID = item.getJ();
        int hometownID = item.getM();
        // Empty placeholder base and guard info, so readers of the entry find objects rather than
        // null.
        TLDCEditUserBaseInfo userinfo = new TLDCEditUserBaseInfo("", 0,
                0, "", "", "", "", "",
                "", "", "", "", 0, "",
                0, "", "",
                "", "", "", "", "");

        boolean isHome = item.getK();
        String rtcId = item.getQ();
        String token = item.getR();

        int rank = item.getU();
        boolean comment = item.getW();
        boolean isAuth = item.getX();

        TLDCGuardInfo guardInfo = new TLDCGuardInfo(new ArrayList<>(), "", "", 0, "", "", 0, false);
        boolean accost = item.getAccost();

        TLDCPersonaRespond personRes = new TLDCPersonaRespond();
        personRes.setL(iconurl);
        personRes.setB(sex);
        personRes.setA(UserName);
        // An absent album becomes an empty list.
        personRes.setP(albumList == null ? new ArrayList<>() : albumList);
        personRes.setBase(userinfo);
        personRes.setGuardInfo(guardInfo);

        if (albumList != null && albumList.size() > 0) {
            for (String s : albumList) {
                // Each album entry is resolved to a full path before preloading.
                String path = AppUtil.getUrlPath(ActivityManager2.getApplication(), s);
                ImageLoader.preloadUrl(path);

                DomesticLog.flow("个人主页预加载1：" + path);
            }
        }

        if (dynamicList != null && dynamicList.size() > 0) {
            for (TLDCDynamicInfo i : dynamicList) {
                // Preloads the image from getB of each dynamic entry.
                String pic0 = i.getB();
                String path = AppUtil.getUrlPath(ActivityManager2.getApplication(), pic0);
                ImageLoader.preloadUrl(path);

                DomesticLog.flow("个人主页预加载2：" + path);
            }
        }

        personaHomeMap.put(userId, personRes);
    }

    public void loginOut() {
        // Also clears the video flag and callback before the cache is discarded.
        onDestroy();

        if (personaHomeMap != null) {
            personaHomeMap.clear();
            personaHomeMap = null;
        }
    }

    /** The profile last loaded for userId, or null before any load. */
    public TLDCPersonaRespond getCachedPersona(long userId) {
        return personaHomeMap == null ? null : personaHomeMap.get(userId);
    }

    public boolean isClickVideo() {
        return isClickVideo;
    }

    public void setClickVideo(boolean clickVideo) {
        isClickVideo = clickVideo;
    }

    public void setHomeCallback(CallbackInt callback) {
        this.homeCallback = callback;
    }

    public CallbackInt getHomeCallback() {
        return homeCallback;
    }

    public void onDestroy() {
        // Resets only the flag and callback; the cached profiles survive until loginOut.
        isClickVideo = false;
        homeCallback = null;
    }
}

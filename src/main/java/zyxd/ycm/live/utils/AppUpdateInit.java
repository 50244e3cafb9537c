/*
 * Fetches version info from the server and caches the last VersionInfo received in the singleton.
 * getCheckVersion with a callback answers from the cache when it can, otherwise init starts a
 * thread that calls startInit. On failure, startInit resends itself with a shared one-element
 * counter, and the callback gets null after the retries run out or on a null result.
 * updateCheckVersion and clearInfo drop the cache. Nothing is fetched when
 * CommonUtil.getVersionCode returns 0.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class AppUpdateInit {
    private static volatile AppUpdateInit ourInstance;
    private final static String TAG = "AppUpdateInit_";

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance, and volatile makes the built instance visible to other threads.
     */
    public static AppUpdateInit getInstance() {
        if (ourInstance == null) {
            synchronized (AppUpdateInit.class) {
                if (ourInstance == null) {
                    ourInstance = new AppUpdateInit();
                }
            }
        }
        return ourInstance;
    }

    private AppUpdateInit() {

    }

    /**
     * Written from the request callback; null means not fetched yet or cleared.
     */
    private VersionInfo versionInfo;

    /**
     * Returns only the cache, possibly null, and never starts a fetch.
     */
    public VersionInfo getCheckVersion() {
        return versionInfo;
    }

    public void init(CallBackObj callback2) {
        long versionCode = CommonUtil.getVersionCode();
        // A version code of 0 skips the fetch, and the callback is then never called.
        if (versionCode == 0) {
            return;
        }
        new Thread(() -> {
            // Each fetch keeps its own retry count. A failing request is resent at once while that
            // count ≤ 5: 1 try plus 6 retries, 7 requests in total, then the callback gets null.
            DomesticLog.flow("AppUpdateInit_初始化");
            startInit(callback2);
        })
                .start();
    }

    public void updateCheckVersion() {
        versionInfo = null;
        init(null);
    }

    public void getCheckVersion(CallBackObj callBackObj) {
        // A cached result is delivered at once on the caller's thread; otherwise the callback
        // fires when the request ends.
        if (versionInfo != null) {
            if (callBackObj != null) {
                callBackObj.onBack(versionInfo);
            }
            return;
        }
        init(callBackObj);
    }

    private void startInit(CallBackObj callback2) {
        // An array holds the count so the anonymous callbacks can increment it across recursive
        // calls, since a captured local must be effectively final.
        startInit(callback2, new int[]{0});
    }

    private void startInit(CallBackObj callback2, int[] retries) {
        ApiCalls.startBackgroundTask(new RequestCallbackAdapter() {
            @Override
            public void onFail(String str, int requestType, int i2) {
                super.onFail(str, requestType, i2);
                DomesticLog.flow(TAG + "code:" + requestType + "_" + str);
                if (retries[0] > 5) {
                    if (callback2 != null)
                        callback2.onBack(null);
                } else {
                    retries[0]++;
                    startInit(callback2, retries);
                }
            }

            @Override
            public void onSuccess(Object obj, String str, int status, int messageCode) {
                super.onSuccess(obj, str, status, messageCode);
                if (obj == null) {
                    if (callback2 != null)
                        callback2.onBack(null);
                    return;
                }
                // A non-null object of another type is ignored: nothing is cached and the callback
                // is not called.
                if (obj instanceof VersionInfo) {
                    versionInfo = (VersionInfo) obj;
                    if (callback2 != null)
                        callback2.onBack(obj);
                }
            }
        });
    }

    public void clearInfo() {
        // The next getCheckVersion with a callback fetches again.
        versionInfo = null;
    }
}

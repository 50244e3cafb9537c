/*
 * Wraps the HTProtect risk-control SDK behind a lazily created singleton: init starts the SDK at
 * startup, and getToken fetches a token for a site id, starting the SDK first if it has not yet
 * reported success. The isSdkInit flag, set by whichever init callback runs, decides whether
 * getToken requests a token at once or waits for init. Both paths are skipped when
 * ChannelUtils.isWeatherGood() is true, and getToken then answers with an empty string.
 */
package app.manager;

import android.util.Log;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.HTPCallback;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import app.config2.ChannelUtils;
import app.config2.DomesticLog;
import app.config2.NetworkUtils2;

import java.util.concurrent.atomic.AtomicBoolean;

public class AntiCheatManager {
    //易盾风控管理类
    private static AntiCheatManager instance;

    public static AntiCheatManager getInstance() {
        if (instance == null) {
            synchronized (AntiCheatManager.class) {
                instance = new AntiCheatManager();
            }
        }
        return instance;
    }

    private boolean isSdkInit = false;//sdk是否初始化成功
    public void getToken(CallbackString callbackString, String siteId) {
        if (ChannelUtils.isWeatherGood()) {
            if (callbackString != null) callbackString.onBack("");
            return;
        }
        // A null callback ends the call here, so no SDK init is started on its behalf.
        if (callbackString == null) return;
        if (!isSdkInit) {
            // Shared by the init callback and the 3-second fallback so that only the first of them
            // to fire requests a token; if init succeeds after the fallback has run, no second
            // token is fetched.
            final AtomicBoolean requested = new AtomicBoolean(false);
            HTPCallback callback = (code, msg) -> {
                DomesticLog.print("月光明媚 p1");
                DomesticLog.flow("MyCheckAgent_ResInit, code = " + code + " msg = " + msg);
                if (code == 200) {
                    isSdkInit = true;
                    DomesticLog.print("月光明媚 p2");
                    //去获取一个Token
                    if (requested.compareAndSet(false, true)) {
                        // Re-enters getToken with isSdkInit now true, which goes straight to
                        // requestToken.
                        getToken(callbackString, siteId);
                    }
                } else {
                    isSdkInit = false;
                    DomesticLog.print("月光明媚 p3");
                }
            };
            //3秒后自动匹配一个token
            ActivityManager2.handler.postDelayed(() -> {
                // If init has neither succeeded nor requested a token within 3000 ms, a token is
                // requested anyway, so the callback is still answered when init fails or is slow.
                if (!isSdkInit && requested.compareAndSet(false, true)) {
                    requestToken(callbackString, siteId);
                }
            }, 3000);
            initSdk(callback);
        } else {
            requestToken(callbackString, siteId);
        }
    }
    private void requestToken(CallbackString callbackString, String siteId) {
        //获取Token
        long currentTimeMillis = System.currentTimeMillis();
        // Waits up to 3000 ms for the SDK, then passes analysis.token to the callback and logs the
        // elapsed time and the code string.
        HTProtect.getTokenAsync(3 * 1000, siteId, analysis -> {
            String token = analysis.token;
            if (callbackString != null) callbackString.onBack(token);
            DomesticLog.print("易盾获取耗时：" + (System.currentTimeMillis() - currentTimeMillis));
            DomesticLog.print("易盾获取耗时："+token+"CodeStr:"+analysis.codeStr);
        });
    }

    /**
     * Callback used by init(); only code 200 marks the SDK ready, and any other code resets the
     * flag so the next getToken starts init again.
     */
    private void onInitResult(int code, String msg) {
        Log.e("风控sdk","Init, code = " + code + " msg = " + msg);
        DomesticLog.flow("MyCheckAgent_Init, code = " + code + " msg = " + msg);
        DomesticLog.print("月光明媚 o");
        //初始化结果
        if (code == 200) {
            isSdkInit = true;
            DomesticLog.print("月光明媚 o1");
            DomesticLog.flow("MyCheckAgent_初始化成功！");
        } else {
            isSdkInit = false;
            DomesticLog.print("月光明媚 o2");
        }
    }

    private AntiCheatManager(){}
    private void initSdk(HTPCallback htpCallback) {
        HTProtect.init(AppContextStore.Companion.getApplication().getApplicationContext(), "YOUR_HTPROTECT_APP_ID", htpCallback, null);
    }

    public void init() {
        if (ChannelUtils.isWeatherGood()) return;
        // Without a network the SDK is not started; a later getToken call starts it instead.
        if (!NetworkUtils2.isNetworkAvailableFallback(AppContextStore.Companion.getContext().getApplicationContext())) {
            DomesticLog.print("月光明媚 no net");
            return;
        }
        HTPCallback mCallback = (code, msg) -> {
            onInitResult(code, msg);
        };
        initSdk(mCallback);
    }
}

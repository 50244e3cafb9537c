/*
 * Keeps one shared copy of the love-story entry response for the whole app process. getData hands
 * out the in-memory copy if there is one; when offline it first tries the JSON cached in
 * CacheData. In every other case it sends a network request through startInit on TaskExecutor. A
 * successful request replaces the in-memory copy, rewrites the cache and calls back on the main
 * handler. recycle clears the copy so that the next getData fetches again.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import me.TaskExecutor;

import app.config2.ClickThrottle;
import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.NetUtil;

/**
 * 入口单例数据
 */

public class LoveStoryEnterData {

    private static LoveStoryEnterData ourInstance;

    /**
     * Null until a cache read or a request succeeds; recycle sets it back to null.
     */
    private TLDCLoveStoryEnterInfoRespond respond;

    /**
     * Only stored, read and reset here; recycle sets it back to false.
     */
    private boolean backFromShareWeb = false;

    public void init() {
        startInit(null);
    }

    public TLDCLoveStoryEnterInfoRespond getData() {
        return respond;
    }

    private LoveStoryEnterData() {
    }

    public static LoveStoryEnterData getInstance() {
        if (ourInstance == null) {
            synchronized (LoveStoryEnterData.class) {
                ourInstance = new LoveStoryEnterData();
            }
        }
        return ourInstance;
    }

    /**
     * A callback may run twice: once from the offline cache and again when the request that
     * follows succeeds.
     */
    public void getData(CallBackObj callBackObj) {
        if (respond != null) {
            if (callBackObj != null) {
                callBackObj.onBack(respond);
            }
            return;
        }

        // The cache is only read when there is no connection; parse errors are printed and the
        // request still goes out.
        if (!NetUtil.isConnect(AppContextStore.Companion.getContext())) {
            String json = CacheData.INSTANCE.getLoveStoryInfo();
            DomesticLog.print("爱情故事缓存 数据：1");
            try {
                if (!TextUtils.isEmpty(json)) {
                    respond = new Gson().fromJson(json, TLDCLoveStoryEnterInfoRespond.class);
                    DomesticLog.print("爱情故事缓存 数据2");
                    if (callBackObj != null) {
                        DomesticLog.print("爱情故事缓存 数据3");

                        callBackObj.onBack(respond);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on every path except the in-memory hit above, so the offline cache result is
        // followed by a live request.
        startInit(callBackObj);
    }

    private void request(CallBackObj callBackObj) {
        ApiCalls.getLoveStoryEnterInfo2(new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int requestCode, int status) {
                super.onSuccess(result, msg, requestCode, status);
                // A null or differently typed result leaves respond unchanged and never calls the
                // callback.
                if (result == null) return;
                if (result instanceof TLDCLoveStoryEnterInfoRespond) {
                    respond = (TLDCLoveStoryEnterInfoRespond) result;
                    String json = new Gson().toJson(respond);
                    CacheData.INSTANCE.setLoveStoryInfo(json);
                    // The request may finish off the main thread, so the callback is posted to the
                    // main handler.
                    ActivityManager2.mainHandler.post(() -> {
                        if (callBackObj != null) {
                            callBackObj.onBack(respond);
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg, int requestCode, int status) {
                super.onFail(msg, requestCode, status);
            }
        });
    }

    private void startInit(CallBackObj callBackObj) {
        TaskExecutor.INSTANCE.execute(() -> {
            // Requests without a callback are throttled: when isFastClick reports true, no request
            // is sent. Requests carrying a callback always go out.
            if (callBackObj == null && ClickThrottle.isFastClick()) {
                return;
            }
            request(callBackObj);
        });
    }



    /**
     * Both fields go back to their defaults, so the next getData either reads the cache or sends a
     * request.
     */
    public void recycle() {
        backFromShareWeb = false;
        respond = null;
    }

    public boolean isBackFromShareWeb() {
        return backFromShareWeb;
    }

    public void setBackFromShareWeb(boolean backFromShareWeb) {
        this.backFromShareWeb = backFromShareWeb;
    }

}

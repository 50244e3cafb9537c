/*
 * Resolves the server base URL and server type through a prefix request, stores them with related
 * settings, and refreshes the cached splash advertisement. fetchDomain answers at once when a
 * server type is already stored. Otherwise requestDomain uses the static loading flag and
 * lastRequestTime to refuse overlapping calls, and requestDomainInfo sends the request. Its
 * callback writes the results into CommonUtil, CacheData and AppConfig, and after a failure it
 * schedules a retry through requestDomain on the main handler. All state is static, so every
 * caller shares one in-flight request and one pending listener.
 */
package app.jallalix;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.jaltavel.baselibrary.bean.TLDCUrlRequest;
import com.jaltavel.baselibrary.bean.TLDCUrlRespond;
import com.jaltavel.baselibrary.event.EventDomainState;
import com.jaltavel.baselibrary.eventbus.TLCFEventUpdatePhoneBt;

import java.io.File;

import app.request.RequestCallbackAdapter;

import listener.OnUpdateListener;

import app.config2.CommonUtil;
import app.config2.AppConfig;
import app.config2.BitmapUtils;
import app.config2.ActivityManager2;
import app.config2.ToastUtil;
import app.config2.DateUtils;
import app.config2.DomesticLog;
import app.config2.StoragePaths;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.service.AdvertiseService;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 广告/底层域名接口请求（懒加载单例）。
 */
public class AdvertiseDomainManager {

    private static AdvertiseDomainManager instance;

    /**
     * Counts failed attempts since the last success or reset; onFail compares it with 3 to decide
     * whether to schedule another try.
     */
    private static int retryCount;

    /**
     * Saved by requestDomain only when it actually sends a request, and cleared only by reset;
     * notifyUpdate calls it instead of the listener passed along.
     */
    private static OnUpdateListener pendingListener;

    /**
     * True while a request is in flight; requestDomain refuses new requests while it is set,
     * unless lastRequestTime is at least 30 s old.
     */
    private static boolean loading;

    /**
     * Wall-clock milliseconds of the last request sent by requestDomain; starts at 0, so the first
     * check always counts as expired.
     */
    private static long lastRequestTime;

    public static AdvertiseDomainManager getInstance() {
        if (instance == null) {
            synchronized (AdvertiseDomainManager.class) {
                instance = new AdvertiseDomainManager();
            }
        }
        return instance;
    }

    /** 重置重试次数与域名状态，并重新请求 */
    public void reset(Activity activity) {
        // Calls requestDomainInfo directly with a null listener, bypassing requestDomain's busy
        // check, so loading and lastRequestTime are left as they were; with pendingListener also
        // cleared, notifyUpdate reaches no one for this request.
        retryCount = 0;
        pendingListener = null;
        RetrofitHelper.INSTANCE.reset();
        UiVariantHolder.cachedDomain = null;
        CommonUtil.setBaseUrl(activity, null);
        CommonUtil.setServerType(-1);
        CacheData.INSTANCE.setVipAgreement("");
        requestDomainInfo(activity, null);
    }

    /** 发起底层域名接口请求 */
    public void fetchDomain(Activity activity, OnUpdateListener listener) {
        // A stored type other than -1 is only written by a successful onSuccess, because reset and
        // requestDomain both store -1 before asking again, so 1 is reported without any network
        // call.
        if (CommonUtil.getServerType(activity) != -1) {
            if (listener != null) {
                listener.onUpdate(1);
            }
        } else {
            requestDomain(activity, listener);
        }
    }

    /** 检查开屏广告图是否需要下载 */
    public void checkAdvertiseDownload(Context context, String advUrl,
                                       String advExceptionTime) {
        if (context == null) {
            context = ActivityManager2.getApplication();
        }
        String path = StoragePaths.instance.get(StoragePaths.Kind.images)
                + "/yidui_splash/advertise.jpg";
        String cachedUrl = CacheData.INSTANCE.getAdvertisePictureUrl();
        File file = new File(path);
        // The download is skipped only when the image file exists and the cached picture URL
        // equals advUrl; a null advUrl never matches, so it always starts the service.
        if (file.exists() && cachedUrl.equals(advUrl)) {
            DomesticLog.info("不需要下载广告图---" + path + "---" + cachedUrl);
        } else {
            DomesticLog.info("需要下载广告图---" + path + "---" + cachedUrl);
            startAdvertiseService(context, advUrl, advExceptionTime);
        }
    }

    private AdvertiseDomainManager() {}

    /**
     * 距上次请求超过 30 秒即视为已过期。
     */
    private boolean isRequestExpired() {
        long now = System.currentTimeMillis();
        long diff = now - lastRequestTime;
        // Example: sent at t, a check at t+29999 gives 29999 and is not expired, while a check at
        // t+30000 is.
        return diff >= 30000L;
    }

    private void updatePhoneLoginState(int serverType) {
        // Does nothing unless the channel check in UiVariantHolder passes; phone login is shown
        // only for server type 0, and the posted event carries the raw server type.
        if (!UiVariantHolder.isHuaweiChannel()) {
            return;
        }
        if (serverType == 0) {
            CacheData.INSTANCE.setShowPhoneLogin(true);
        } else {
            CacheData.INSTANCE.setShowPhoneLogin(false);
        }
        // Post TLCFEventUpdatePhoneBt with state
        TLCFEventUpdatePhoneBt event = new TLCFEventUpdatePhoneBt();
        event.setState(serverType);
        EventBus.getDefault().post(event);
    }

    private void applyAdvertise(Context context, TLDCUrlRespond data) {
        // An empty getI value clears the three advertise cache fields and deletes the same file
        // path that checkAdvertiseDownload tests, so a later check will download again.
        if (TextUtils.isEmpty(data.getI())) {
            // 广告图为空，清除广告缓存
            DomesticLog.info(
                    "FishManger---下载广告图---活动图片为空--清除当前活动缓存");
            CacheData cd = CacheData.INSTANCE;
            cd.setAdvertisePictureUrl("");
            cd.setAdvertiseExpirationTime("");
            cd.setAdvertiseJumpUrl("");

            String dstPath =
                    StoragePaths.instance.get(StoragePaths.Kind.images)
                            + "/yidui_splash/advertise.jpg";
            BitmapUtils.deleteFile(dstPath);
        } else {
            DomesticLog.info("未登录---闪屏图片不为空---" + data.getI()
                    + "\n--跳转链接--" + data.getK()
                    + "--活动时间--" + data.getJ());
            DomesticLog.flow("当前开屏的链接 缓存：" + data.getI());
            // The jump URL is always overwritten, with "" when getK is empty, so a stale link from
            // an earlier response does not survive.
            AppConfig.INSTANCE.setSplashUrl(data.getI());

            CacheData cd = CacheData.INSTANCE;
            if (TextUtils.isEmpty(data.getK())) {
                cd.setAdvertiseJumpUrl("");
            } else {
                cd.setAdvertiseJumpUrl(data.getK());
            }

            checkAdvertiseDownload(context, data.getI(), data.getJ());
        }
    }

    private void requestDomainInfo(Activity activity, OnUpdateListener listener) {
        RequestCallbackAdapter callback = new RequestCallbackAdapter() {
            @Override
            public void onFail(String errMsg, int code, int tag) {
                // loading is cleared before the retry is scheduled, so requestDomain will not
                // reject the retry as still in progress; the listener gets 0 on every failure,
                // including ones that will be retried.
                loading = false;
                notifyUpdate(0, listener);
                // RetryPolicy
                int count = retryCount + 1;
                retryCount = count;
                ToastUtil.showToast(errMsg);
                EventBus.getDefault().post(new EventDomainState(false));

                // retryCount is zeroed by reset() and on success. With the
                // limit of 3, a run gets at most two retries, each 3 s after a failure.
                if (count < 3) {
                    Handler handler = ActivityManager2.mainHandler;
                    handler.postDelayed(
                            () -> retryRequest(activity, listener),
                            3000L);
                }
            }

            @Override
            public void onSuccess(
                    Object data, String status, int code, int tag) {
                super.onSuccess(data, status, code, tag);
                // retryCount is zeroed even when data is null; in that case nothing is stored, no
                // listener is notified and the server type stays at -1.
                loading = false;
                retryCount = 0;
                if (data == null) {
                    return;
                }

                TLDCUrlRespond respond = (TLDCUrlRespond) data;

                // 记录并保存响应 JSON
                try {
                    // A serialization failure is only logged, so the rest of the settings are
                    // still applied.
                    DomesticLog.flow("获取前缀链接结果信息：存储");
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = gson.toJson(respond);
                    DomesticLog.flow("获取前缀链接结果信息：" + json);
                    AppConfig.INSTANCE.setFishConfigInfo(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    DomesticLog.flow(
                            "获取前缀链接结果信息：失败："
                                    + e.getMessage());
                }

                // -------- server type processing --------
                int serverType = respond.getA();
                // The check-server flag is false only for server type 0; every other value,
                // including unexpected ones, sets it true.
                if (serverType == 0) {
                    CacheData.INSTANCE.setCheckServer(false);
                } else {
                    CacheData.INSTANCE.setCheckServer(true);
                }
                updatePhoneLoginState(serverType);

                String baseUrl;
                // With an empty getB the fallback URL depends only on whether the type is 0;
                // otherwise a slash is appended, so "abc" becomes "abc/".
                if (TextUtils.isEmpty(respond.getB())) {
                    if (serverType == 0) {
                        baseUrl = "https://gateway."
                                + "service"
                                + ".example/";
                    } else {
                        baseUrl = "https://h5."
                                + "portal"
                                + ".example/";
                    }
                } else {
                    baseUrl = respond.getB() + "/";
                }

                Log.d(
                        "ZyDomestic_",
                        "ZyDomestic_服务器类型:"
                                + serverType
                                + " 男女包："
                                + respond.getG()
                                + " url:"
                                + baseUrl);

                CommonUtil.setBaseUrl(activity, baseUrl);
                // Storing a type other than -1 here is what makes later fetchDomain calls skip the
                // network.
                CommonUtil.setServerType(serverType);
                CommonUtil.setGenderPack(activity, respond.getG());
                CommonUtil.setExtraD(activity, respond.getD());
                CommonUtil.setExtraE(activity, respond.getE());
                CommonUtil.setExtraF(activity, respond.getF());

                // ---------- CacheData ----------
                CacheData.INSTANCE.setVipAgreement(respond.getH());

                // -------- ad related --------
                applyAdvertise(activity, respond);

                // Runs after the new base URL is stored and before the listener is told 1.
                RetrofitHelper.INSTANCE.reset();

                notifyUpdate(1, listener);
            }

            /** 重试请求 */
            private void retryRequest(Activity activity, OnUpdateListener listener) {
                // Goes through requestDomain, so the retry re-saves pendingListener and
                // lastRequestTime and obeys the busy check.
                requestDomain(activity, listener);
            }
        };

        // 请求间隔未满时直接回调失败
        if (CommonUtil.canRequest(1000)) {
            // The request carries the cached user id, the device info and a fixed tag string.
            new FindPresenter().fetchUrlPrefix(
                    new TLDCUrlRequest(
                            CacheData.INSTANCE.getMUserId(),
                            DateUtils.getDeviceInfo(activity),
                            "uif_bdxy_vivo"),
                    callback);
        } else {
            // On this path loading is cleared, as no request was sent.
            loading = false;
            notifyUpdate(0, listener);
        }
    }

    /**
     * State 1 means success; 0 means failure, a refused request or an interval that has not yet
     * passed.
     */
    private void notifyUpdate(int state, OnUpdateListener listener) {
        // The pending listener wins over the argument, and only one of them is called. The
        // pending listener belongs to the request most recently sent.
        OnUpdateListener fn = pendingListener;
        if (fn != null) {
            fn.onUpdate(state);
        } else if (listener != null) {
            listener.onUpdate(state);
        }
    }

    private synchronized void requestDomain(Activity activity, OnUpdateListener listener) {
        synchronized (AdvertiseDomainManager.class) {
            // The listener is replaced only when a request is sent below.
            if (isRequestExpired()) {
                // An in-flight request older than 30 s is treated as abandoned, so a new one may
                // be sent.
                loading = false;
            }
            if (loading) {
                // On the busy path the caller gets 0 and a toast, and the pending listener of the
                // running request is kept.
                if (listener != null) {
                    listener.onUpdate(0);
                }
                AppUtil.showToast("正在加载中，请稍候！");
            } else {
                if (activity == null) {
                    // A null activity is replaced by the current one before it is captured by the
                    // callback and the retry.
                    Activity currentActivity = ActivityManager2.getCurrentAppCompat();
                    activity = currentActivity;
                }

                loading = true;
                pendingListener = listener;
                // The type is set to -1 before sending, so fetchDomain keeps requesting until a
                // success stores a real type.
                CommonUtil.setServerType(-1);
                lastRequestTime = System.currentTimeMillis();
                RetrofitHelper.INSTANCE.reset();
                requestDomainInfo(activity, listener);
            }
        }
    }

    private void startAdvertiseService(Context context, String url, String exceptionTime) {
        // AdvertiseService
        Intent intent = new Intent(context, AdvertiseService.class);
        // The service must read these same extra keys.
        intent.putExtra("advUrl", url);
        intent.putExtra("advExceptionTime", exceptionTime);
        context.startService(intent);
    }

}

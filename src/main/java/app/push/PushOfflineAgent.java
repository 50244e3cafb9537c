/*
 * Registers the device with one vendor push service chosen by brand, stores the resulting push id
 * and business id in AppConfig, and reports them to the Tencent IM offline push manager. initPush
 * picks one vendor init method. The Honor, Huawei, Oppo and Vivo paths set the business id, obtain
 * a token asynchronously (background executor, main handler or vendor callback), save it and call
 * reportOfflineToken unless a report has already succeeded; the Xiaomi path only registers and
 * sets the business id. The tokenReported flag on the single instance is set only by a successful
 * report, so failed or skipped reports are retried whenever another token arrives.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorInstanceId;
import com.hihonor.push.sdk.HonorMessaging;
import com.hihonor.push.sdk.common.data.ApiException;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import me.TaskExecutor;

import app.config2.AppConfig;
import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import app.config2.DateUtils;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.IMFunc;

public class PushOfflineAgent {
    /**
     * Created lazily by getInstance and then shared, so tokenReported persists across calls.
     */
    private static PushOfflineAgent instance;
    private final String tagPrefix = "PushOffLineAgent_";
    /**
     * Written from the IM success callback and read on whichever thread delivers a token.
     */
    private boolean tokenReported = false;

    private PushOfflineAgent() {
    }

    /**
     * Returns the stored instance, creating it on the first call.
     */
    public static PushOfflineAgent getInstance() {
        if (instance == null) {
            synchronized (PushOfflineAgent.class) {
                instance = new PushOfflineAgent();
            }
        }
        return instance;
    }

    /**
     * The checks run in a fixed order and the first matching brand wins; on a device matching
     * none, nothing is registered and no token is reported.
     */
    public void initPush(Context context) {
        if (BrandUtils.isVivo()) {
            initVivo(context);
            return;
        }
        if (BrandUtils.isOppo()) {
            initOppo(context);
            return;
        }
        if (IMFunc.isBrandXiaoMi()) {
            initXiaomi(context);
            return;
        }
        if (IMFunc.isBrandHuawei()) {
            initHuawei(context);
            return;
        }
        if (IMFunc.isBrandHonor()) {
            initHonor(context);
            return;
        }
    }

    public void onStart(Context context) {
    }

    /**
     * The business id is stored before the token fetch starts, because reportOfflineToken skips
     * reporting while the id is 0.
     */
    public void initHonor(Context context) {
        AppConfig.INSTANCE.setOffLinePushBid(AppUtil.toLong("42440"));
        // Enabling push runs independently of the token fetch below; its result is only logged and
        // does not gate reporting.
        HonorMessaging.getInstance(context).turnOnPush()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DomesticLog.errorTagged(tagPrefix, "huawei turnOnPush Complete");
                    } else {
                        DomesticLog.errorTagged(tagPrefix, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                });

        // The token is fetched on TaskExecutor, off the calling thread, and the report starts from
        // that worker thread.
        TaskExecutor.INSTANCE.execute(() -> {
            try {
                HonorInstanceId instanceId = HonorInstanceId.getInstance(context);
                String token = instanceId.getPushToken();
                DomesticLog.errorTagged(tagPrefix, "Honor get pushToken " + token);
                if (!TextUtils.isEmpty(token) ){
                    // 获取token成功，上报到服务器
                    AppConfig.INSTANCE.setOffLinePushId(token);
                    if (!tokenReported){
                        reportOfflineToken();
                    }
                }
            } catch (ApiException e) {
                // A failed fetch is only logged; no retry is scheduled here.
                DomesticLog.errorTagged(tagPrefix, "Honor get pushToken failed, " + e);
            }
        });
    }

    /**
     * Same flow as initHonor, with a different business id and a token requested for a fixed app
     * id and the "HCM" scope.
     */
    public void initHuawei(Context context) {
        AppConfig.INSTANCE.setOffLinePushBid(AppUtil.toLong("42418"));
        HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DomesticLog.errorTagged(tagPrefix, "huawei turnOnPush Complete");
            } else {
                DomesticLog.errorTagged(tagPrefix, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
            }
        });
        TaskExecutor.INSTANCE.execute(() -> {
            String appId102 = "YOUR_HUAWEI_APP_ID";
            try {
                String token = HmsInstanceId.getInstance(context).getToken(appId102, "HCM");
                DomesticLog.errorTagged(tagPrefix, "huawei get token:" + token);
                if (!TextUtils.isEmpty(token) ){
                    // 获取token成功，上报到服务器
                    AppConfig.INSTANCE.setOffLinePushId(token);
                    if (!tokenReported){
                        reportOfflineToken();
                    }
                }
            } catch (com.huawei.hms.common.ApiException e) {
                DomesticLog.errorTagged(tagPrefix, "huawei get token failed, " + e);
            }
        });
    }

    /**
     * Registers with the Xiaomi client and sets the business id only if registerPush does not
     * throw; this method neither stores a push id nor calls reportOfflineToken.
     */
    public void initXiaomi(Context context) {
        try {
            MiPushClient.registerPush(context,
                    "YOUR_MI_APP_ID",
                    "YOUR_MI_APP_KEY");
            AppConfig.INSTANCE.setOffLinePushBid(AppUtil.toLong("42433"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when Heytap reports push as unsupported, leaving the business id unchanged.
     */
    public void initOppo(Context context) {

        DomesticLog.flow(tagPrefix + "init oppo ");
        // 检测是否支持Oppo推送
        final boolean isSupportPush = HeytapPushManager.isSupportPush(context);
        DomesticLog.flow(tagPrefix + "init oppo isSupport:" + isSupportPush);
        if (!isSupportPush) {
            return;
        }
        // Only onRegister changes state; the other callbacks just log.
        final ICallBackResultService mPushCallback = new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerID) {
                DomesticLog.flow(tagPrefix + "onRegister," + "code:" + responseCode + "_" + registerID);
                // On code 0 the business id is set even when registerID is empty;
                // reportOfflineToken then reports only if AppConfig already holds a push id from
                // earlier.
                if (responseCode == 0) {
                    // 注册成功，保存registerID
                    if (!TextUtils.isEmpty(registerID)) {
                        AppConfig.INSTANCE.setOffLinePushId(registerID);
                    }
                    AppConfig.INSTANCE.setOffLinePushBid(AppUtil.toLong("42425"));
                    // 尚未上报成功时上报
                    if (!tokenReported) {
                        reportOfflineToken();
                    }
                }
            }

            @Override
            public void onUnRegister(int responseCode) {
                DomesticLog.flow(tagPrefix + "onUnRegister," + "code:" + responseCode);
            }

            @Override
            public void onSetPushTime(int responseCode, String s) {
                DomesticLog.flow(tagPrefix + "onSetPushTime," + "code:" + responseCode + "_" + s);
            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {
                DomesticLog.flow(tagPrefix + "onGetPushStatus," + "code:" + responseCode + "_" + status);
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                DomesticLog.flow(tagPrefix + "onGetNotificationStatus," + "code:" + responseCode + "_" + status);
            }

            @Override
            public void onError(int responseCode, String s) {
                DomesticLog.flow(tagPrefix + "onError," + "code:" + responseCode + "_" + s);
            }
        };
        // Init and register are posted to the main-thread handler; any exception there is printed
        // and registration is simply skipped.
        ActivityManager2.mainHandler.post(() -> {
            try {
                HeytapPushManager.init(context, true);
                HeytapPushManager.register(context,
                        "YOUR_OPPO_APP_KEY",
                        "YOUR_OPPO_APP_SECRET",
                        mPushCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Initializes the Vivo client before asking whether push is supported; unsupported devices
     * stop here with no business id set.
     */
    public void initVivo(Context context) {
        // vivo 推送初始化
        PushClient.getInstance(context).initialize();

        // vivo 推送开启
        final boolean isSupport = PushClient.getInstance(context).isSupport();
        DomesticLog.flow(tagPrefix + "turnOnPush_isSupport:" + isSupport);
        if (!isSupport) {
            DomesticLog.flow(tagPrefix + "turnOnPush_un Support");
            return;
        }
        if (TextUtils.isEmpty("YOUR_VIVO_APP_ID") || TextUtils.isEmpty("YOUR_VIVO_APP_KEY") || TextUtils.isEmpty("42437")) {
            DomesticLog.flow(tagPrefix + "turnOnPush_isSupport: pushId is empty");
        }
        DomesticLog.flow(tagPrefix + "turnOnPush_AppIdViVo:" + "YOUR_VIVO_APP_ID");
        DomesticLog.flow(tagPrefix + "turnOnPush_AppKeyViVo:" + "YOUR_VIVO_APP_KEY");
        DomesticLog.flow(tagPrefix + "turnOnPush_BuzIdViVo:" + "42437");
        // State 0 is treated as success: the registration id is read back from the client, saved
        // if non-empty, and the business id set before reporting; any other state is only logged.
        PushClient.getInstance(context).turnOnPush(state -> {
            DomesticLog.flow(tagPrefix + "turnOnPush_state:" + state);
            if (state == 0) {
                String regId = PushClient.getInstance(context).getRegId();
                DomesticLog.flow(tagPrefix + "turnOnPush_RegId:" + regId);
                if (!TextUtils.isEmpty(regId)) {
                    AppConfig.INSTANCE.setOffLinePushId(regId);
                }
                AppConfig.INSTANCE.setOffLinePushBid(AppUtil.toLong("42437"));
                // 尚未上报成功时上报
                if (!tokenReported) {
                    reportOfflineToken();
                }
            }
        });

    }

    /**
     * Reports only when both a non-zero business id and a non-empty push id are stored; for
     * example, bid 42437 with no saved id falls to the else branch and only logs.
     */
    public void reportOfflineToken() {
        AppConfig config = AppConfig.INSTANCE;
        long businessID = config.getOffLinePushBid();
        String token = config.getOffLinePushId();
        if (businessID != 0 && !TextUtils.isEmpty(token)) {
            DomesticLog.flow(tagPrefix + "token:" + token);
            DomesticLog.flow(tagPrefix + "pkgName:" + DateUtils.getPackageName(AppContextStore.Companion.getApplication()));
            DomesticLog.flow(tagPrefix + "businessID:" + businessID);
            V2TIMOfflinePushConfig v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(businessID, token);
            // The call is asynchronous, so tokenReported stays false until onSuccess runs, and a
            // second token arriving meanwhile can start another report.
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    tokenReported = true;
                    DomesticLog.flow(tagPrefix + "setOfflinePushToken success");
                }

                @Override
                public void onError(int code, String desc) {
                    // Errors are logged and leave tokenReported false, so the next token delivery
                    // retries the report.
                    DomesticLog.flow(tagPrefix + "setOfflinePushToken err code = " + code);
                }
            });
        } else {

            DomesticLog.flow(tagPrefix + "OpenFail," + "bid:" + businessID);
        }
    }

}

/*
 * Holds one shared WeChat IWXAPI and the broadcast receiver that keeps the app registered with
 * WeChat. Every public entry point first creates the API through registerApp2 if it is still null,
 * so callers need not register beforehand. The entry points then send login, pay or generic
 * requests, or route intents returned by WeChat to a handler.
 */
package app.jallalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.track.TrackEvent;

import app.config2.AnalyticsTracker;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

/**
 * 微信api管理
 */
public class WxApiManager {
    /**
     * Created anew by each registerApp2 call, using the application context.
     */
    private static IWXAPI api;
    /**
     * Kept so that a later registerApp2 can unregister it before registering a new one, leaving
     * only one receiver active.
     */
    private static BroadcastReceiver receiver;


    /**
     * 操作微信api
     *
     * @param intent intent
     * @param handler handler
     */
    public static void handleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        // Creating the API here lets the intent be handled even when no earlier call has
        // registered it.
        if (api == null) {
            registerApp2(context);
        }
        try {
            api.handleIntent(intent, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册API
     *
     * @param context context
     */
    public static void registerApp2(Context context) {
        // Uses the application context so the API and receiver are not tied to the caller's
        // lifetime. A null context or null application context leaves api unset.
        if (context == null) {
            return;
        }
        try {
            Context context1 = context.getApplicationContext();
            if (context1 == null) {
                return;
            }
            if (receiver != null) {
                DomesticLog.flow("注销全局广播");
                context1.unregisterReceiver(receiver);
                receiver = null;
            }
            // When WeChat broadcasts its refresh action, the app id is registered again on
            // whichever API is current.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        DomesticLog.flow("注册全局广播2");
                        getApi().registerApp(AppConfig.getAppId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The true argument asks the SDK to check the app signature.
            api = WXAPIFactory.createWXAPI(context1, AppConfig.getAppId(), true);
            //将该app注册到微信
            api.registerApp(AppConfig.getAppId());
            //接收微信启动后的广播
            String succ = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";
            IntentFilter intentFilter = new IntentFilter(succ);
            DomesticLog.flow("注册全局广播1");
            context1.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回是否安装了微信
     *
     * @return 安装了微信就是true，否则false
     */
    public static boolean isWxInstalled(Context context) {
        if (api == null) {
            registerApp2(context);
        }
        return api.isWXAppInstalled();
    }



    /**
     * 微信登录，获取code
     */
    public static void loginByWx(Context context) {
        if (api == null) {
            registerApp2(context);
        }
        // Sends the request only when CommonUtil.isNotFastClick(3000) passes, so taps in quick
        // succession send one request. The login flag is set before sending, and the scope asks
        // WeChat for user-info authorization.
        if (CommonUtil.isNotFastClick(3000)) {
            try {
                AnalyticsTracker.reportEventSimple(TrackEvent.Click_Wechat_RegisterBT_InLoginPage);
                app.config2.AppConfig.INSTANCE.setLoginByWeChat(true);
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微信支付快捷方式
     *
     * @param req req
     */
    public static void pay(Context context, PayReq req) {
        // Unlike sendRequest, this accepts only a PayReq, but both send through the shared API in
        // the same way.
        if (api == null) {
            registerApp2(context);
        }
        try {
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起请求
     *
     * @param payReq pay
     */
    public static void sendRequest(Context context, BaseReq payReq) {
        if (api == null) {
            registerApp2(context);
        }
        try {
            api.sendReq(payReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the receiver register on whichever API is current when the broadcast arrives.
     */
    static IWXAPI getApi() {
        return api;
    }
}

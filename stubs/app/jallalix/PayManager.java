// Stand-in for the app's payment entry: WeChat pay (11) goes on to RechargeManager (an order from the backend,
// then the WeChat SDK); Alipay billing can't be had here and answers unpaid.
package app.jallalix;

import android.app.Activity;

import app.config2.ToastUtil;
import listener.OnUpdateListener;

public class PayManager {

    private PayManager() {
    }

    /** Starts a payment for the goods id with the pay type (11 WeChat, 15 Alipay: answers unpaid). */
    public static void pay(Activity activity, int goodsId, int payType, OnUpdateListener listener) {
        if (payType == 11) {
            RechargeManager.setCallback(listener);
            RechargeManager.startWxPay(activity, goodsId, 0);
            return;
        }
        ToastUtil.show("充值失败");
    }

    public static void startPay(Activity activity, int goodsId, int payType, OnUpdateListener listener) {
        pay(activity, goodsId, payType, listener);
    }

    public static void init() {
    }

    public static void resume() {
    }

    public static void release() {
    }

    public static void destroy() {
    }

    public static void onPageCreate() {
    }

    public static void onPageResume() {
    }

    public static void onPageDestroy() {
    }

    public static void onActivityCreated() {
    }

    public static void onActivityResumed() {
    }

    public static void onActivityDestroyed() {
    }
}

/*
 * Loads recharge info for the cached user through ApiCalls.loadRechargeInfo, retrying failures.
 * pay resets the state and makes the first request. Each failure schedules another attempt one
 * second later on the main handler, until the retry count passes 5; then the callback gets null. A
 * success stores getE() of the returned TLDCRechargeInfo as the result and passes the object on.
 */
package app.jallalix;

import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;

public class WechatPayRetry {
    private static int retryCount;
    /**
     * Stays -1 from pay until a request succeeds.
     */
    private static int result = -1;

    private static void requestPay(final CallBackObj callBackObj, final long userId, final int type) {
        retryCount = retryCount + 1;
        ApiCalls.loadRechargeInfo(userId, null, type, new RequestCallbackAdapter() {
            @Override
            public void onFail(String str, int i, int i2) {
                super.onFail(str, i, i2);
                // pay sets the count to 0 and each request adds 1, so the sixth failed request
                // (count 6) ends the loop, which makes six requests at most.
                if (getRetryCount() > 5) {
                    if (callBackObj != null) {
                        callBackObj.onBack(null);
                        return;
                    }
                    return;
                }
                ActivityManager2.mainHandler.postDelayed(() -> retry(callBackObj, userId, type), 1000);
            }

            private static void retry(CallBackObj callBackObj, long i,int i2) {
                retryPay(callBackObj, i, i2);
            }

            @Override
            public void onSuccess(Object obj, String str, int i, int i2) {
                super.onSuccess(obj, str, i, i2);
                TLDCRechargeInfo tLDCRechargeInfo = (TLDCRechargeInfo) obj;
                DomesticLog.flow("微信支付 重试次数：" + tLDCRechargeInfo.getE());
                setResult(tLDCRechargeInfo.getE());
                if (callBackObj != null) {
                    callBackObj.onBack(obj);
                }
            }
        });
    }

    static int getRetryCount() {
        return retryCount;
    }

    static void setResult(int value) {
        result = value;
    }

    static void retryPay(CallBackObj callBackObj, long j, int i) {
        requestPay(callBackObj, j, i);
    }

    public static void pay(CallBackObj callBackObj, int i) {
        result = -1;
        retryCount = 0;
        requestPay(callBackObj, CacheData.INSTANCE.getMUserId(), i);
    }

    public static void resetRetryCount() {
        // Setting the count to 10 makes the next failure end the loop with a null callback instead
        // of scheduling another attempt.
        retryCount = 10;
    }

    public static int getResult() {
        return result;
    }
}

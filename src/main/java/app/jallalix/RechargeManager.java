/*
 * Runs the WeChat recharge flow. It chooses between an H5 page and native payment, creates an
 * order on the server with retries, turns the order's payment string into a PayReq for
 * WxApiManager, and then reacts to the result code passed to onWxPayResult. All state is static
 * and serves one flow at a time: retryCount counts order attempts, orderResponds holds the last
 * order, and callback is notified on success. Each start method clears that state first, so a new
 * flow replaces any earlier one.
 */
package app.jallalix;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.bean.TLDCWxPayInfo;
import com.jaltavel.baselibrary.event.PaySuccess;
import com.jaltavel.baselibrary.track.TrackAgent;

import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import org.json.JSONException;
import org.json.JSONObject;

import listener.OnUpdateListener;

import app.config2.ActivityManager2;
import app.config2.ToastUtil;
import app.config2.DomesticLog;

import events.OrderStatusEvent;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值管理类，封装并处理支付请求
 */
public class RechargeManager {

    /**
     * Number of order requests in the current flow. resetState sets it to 0, and each request,
     * including each retry, raises it by one.
     */
    private static int retryCount;

    /**
     * Last order created by the server. It is read when paying, when reporting, and when querying
     * after a failed payment.
     */
    private static TLDCOrderResponds orderResponds;
    /**
     * Listener that receives 1 after a successful payment; it is cleared after every result.
     */
    private static OnUpdateListener callback;

    /**
     * Turns a brace-wrapped key=value list into TLDCWxPayInfo. The braces are removed and the text
     * is split on commas; each part is split on '=', and only parts with exactly one '=' become
     * JSON string fields for Gson to map. For example, "{prepayid=wx1, sign=AB}" becomes
     * {"prepayid":"wx1","sign":"AB"}. Empty input returns null, and so does a Gson failure.
     */
    private static TLDCWxPayInfo parseWxPayInfo(String info) {
        TLDCWxPayInfo payInfo = null;
        if (TextUtils.isEmpty(info)) return payInfo;
        info = info.replace("{", "");
        info = info.replace("}", "");
        String[] infoSplit = info.split(",");
        JSONObject jsonObject = new JSONObject();
        if (infoSplit.length <= 0) return payInfo;
        try {
            for (String item : infoSplit) {
                String[] itemSplitSplit = item.split("=");
                if (itemSplitSplit.length == 2)
                    jsonObject.put(itemSplitSplit[0].trim(), itemSplitSplit[1].trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            payInfo = new Gson().fromJson(jsonObject.toString(), TLDCWxPayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payInfo;
    }

    protected static void resetState() {
        retryCount = 0;
        orderResponds = null;
    }

    /**
     * 开启微信支付
     *
     * @param activity activity
     */
    protected static void startWxPay(Activity activity, int payMoney, long roseId) {
        // Clearing the state first makes the retry limit count from zero for this flow.
        resetState();
        int failureCount = PayReporter.getFailureCount();
        int resultSwitch = WechatPayRetry.getResult();
        DomesticLog.flow("微信支付失败次数：" + failureCount + " 失败多少次启用h5：" + resultSwitch);
        // A threshold of -1 turns the H5 fallback off; otherwise H5 is used once recorded failures
        // reach the threshold. For example, with threshold 3, three failures go to H5 and two stay
        // native.
        if (resultSwitch != -1) {
            if (failureCount >= resultSwitch) {
                DomesticLog.flow("微信支付 h5");
                PayReporter.startH5Pay(activity, payMoney, roseId);
                return;
            }
        }
        DomesticLog.flow("微信支付 原生");
        requestOrder(activity, CacheData.INSTANCE.getMUserId(), payMoney, 11, roseId);
    }

    /**
     * Makes the same H5-or-native choice as startWxPay, but the native path creates the order
     * through saveOrderGift2 from rechargeType alone; goodsId only reaches the H5 path.
     */
    protected static void startWxPayAlt(Activity activity, int rechargeType, long goodsId) {
        resetState();
        int failureCount = PayReporter.getFailureCount();
        int resultSwitch = WechatPayRetry.getResult();
        DomesticLog.flow("微信支付失败次数：" + failureCount + " 失败多少次启用h5：" + resultSwitch);
        if (resultSwitch != -1) {
            if (failureCount >= resultSwitch) {
                DomesticLog.flow("微信支付 h5");
                PayReporter.startH5Pay(activity, rechargeType, goodsId);
                return;
            }
        }
        DomesticLog.flow("微信支付 原生");
        requestOrderAlt(activity, CacheData.INSTANCE.getMUserId(), rechargeType, 11);
    }

    /**
     * 响应微信支付回调
     *
     * @param code 回调信息
     */
    public static void onWxPayResult(int code) {
        // Maps the WeChat result code: 0 is success, -1 an error and -2 a cancel. Every non-zero
        // code adds one to the failure count that startWxPay compares with its H5 threshold.
        switch (code) {
            case 0:
                ToastUtil.show("充值成功");
                reportRechargeIfNeeded();

                if (callback != null) {
                    callback.onUpdate(1);
                }
                break;

            case -1:
                PayReporter.addFailureCount();
                ToastUtil.show("充值异常");
                break;
            case -2:
                PayReporter.addFailureCount();
                ToastUtil.show("充值取消");
                break;
            default:
                PayReporter.addFailureCount();
                ToastUtil.show("充值失败");
                break;
        }
        // After any failed or cancelled payment, the stored order's number is passed to
        // queryOrderStatus.
        if (code != 0) {
            TLDCOrderResponds r = orderResponds;
            if (r != null) {
                String orderNo = String.valueOf(r.getB());
                queryOrderStatus(orderNo);
            }
        }
        // Cleared for every code, so a listener set through setCallback fires at most once.
        callback = null;
        DomesticLog.flow("微信支付 回调：" + code);
    }

    /**
     * Creates the order through getOrderInfo. On failure it retries one second later on the main
     * handler until retryCount exceeds 5: attempts 1 to 5 each schedule another attempt, and when
     * the sixth fails the server message is shown. On success it stores the order and its upload
     * flag, then launches payment.
     */
    private static void requestOrder(Activity activity, long userId,
                                     int payMoney, int payType,
                                     long roseId) {
        retryCount++;
        ApiCalls.getOrderInfo(userId, payMoney, payType, roseId, null, new RequestCallbackAdapter() {

            @Override
            public void onFail(String msg, int code, int id) {
                super.onFail(msg, code, id);
                int count = getRetryCount();
                if (count > 5) {
                    ToastUtil.show(msg);
                } else {
                    ActivityManager2.mainHandler.postDelayed(() ->
                                    retryRequest(activity, userId, payMoney, payType, roseId),
                            1000L);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int id) {
                super.onSuccess(data, msg, code, id);
                setOrderResponds((TLDCOrderResponds) data);
                DomesticLog.flow("微信支付订单成功");
                // getE decides whether the payment is later reported on the Toutiao channel. It is
                // kept in CacheData because reportRechargeIfNeeded reads it after WeChat returns.
                boolean uploadRecharge = getOrderResponds().getE();
                CacheData.INSTANCE.setUploadRecharge(uploadRecharge);
                DomesticLog.flow("是否进行付费上报：" + uploadRecharge);
                DomesticLog.flow("是否进行付费上报：" + getOrderResponds().toString());
                payWithOrder(activity, getOrderResponds());
            }

            private static void retryRequest(Activity activity, long userId, int payMoney, int payType, long roseId) {
                retryRequestOrder(activity, userId, payMoney, payType, roseId);
            }

        });
    }

    /**
     * Uses the same retry and success handling as requestOrder, for orders created by
     * saveOrderGift2.
     */
    private static void requestOrderAlt(Activity activity, long userId,
                                        int rechargeType, int payType) {
        retryCount++;
        ApiCalls.saveOrderGift2(userId, rechargeType,
                payType, null, new RequestCallbackAdapter() {

                    @Override
                    public void onFail(String msg, int code, int id) {
                        super.onFail(msg, code, id);
                        int count = getRetryCount();
                        if (count > 5) {
                            ToastUtil.show(msg);
                        } else {
                            ActivityManager2.mainHandler.postDelayed(() ->
                                            retryRequestAlt(activity, userId, rechargeType, payType),
                                    1000L);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code, int id) {
                        super.onSuccess(data, msg, code, id);
                        setOrderResponds((TLDCOrderResponds) data);
                        DomesticLog.flow("微信支付 订单成功：");
                        boolean uploadRecharge = getOrderResponds().getE();
                        CacheData.INSTANCE.setUploadRecharge(uploadRecharge);
                        DomesticLog.flow("是否进行付费上报：" + uploadRecharge);
                        payWithOrder(activity, getOrderResponds());
                    }

                    private static void retryRequestAlt(Activity activity, long userId, int rechargeType, int payType) {
                        retryRequestOrderAlt(activity, userId, rechargeType, payType);
                    }

                });
    }

    /**
     * Reports the getD amount in CNY with the order's getA value as its id, then posts PaySuccess.
     * Does nothing when no order is stored.
     */
    private static void reportPayment() {
        if (orderResponds != null) {
            float money = orderResponds.getD();
            TrackAgent.setPayment(AppUtil.toString(orderResponds.getA()),
                    "weixinpay", "CNY", money);
            EventBus.getDefault().post(new PaySuccess());
        }
    }

    /**
     * Builds the PayReq from the order's payment string. If the string does not parse, the flow
     * ends with no message and no result callback.
     */
    private static void launchWxPay(Activity activity, TLDCOrderResponds r) {
        TLDCWxPayInfo info = parseWxPayInfo(r.getC().toString());
        if (info == null) {
            return;
        }
        DomesticLog.flow("微信支付 调起");
        PayReq req = new PayReq();
        req.appId = AppConfig.getAppId();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // Fixed package value that the WeChat pay SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        // Without the WeChat app the request reaches nobody and no result comes back.
        if (!WxApiManager.isWxInstalled(activity)) {
            ToastUtil.show("您还未安装微信客户端！");
            return;
        }
        WxApiManager.pay(activity, req);
    }

    /**
     * On the Toutiao channel, payment is reported only when the order's upload flag was set; on
     * other channels it is always reported.
     */
    private static void reportRechargeIfNeeded() {
        boolean isToutiao = AppConfig.isToutiaoChannel();
        if (isToutiao) {
            if (CacheData.INSTANCE.getUploadRecharge()) {
                reportPayment();
            }
        } else {
            reportPayment();
        }
    }

    static TLDCOrderResponds getOrderResponds() {
        return orderResponds;
    }

    static int getRetryCount() {
        return retryCount;
    }

    static void setOrderResponds(TLDCOrderResponds data) {
        orderResponds = data;
    }

    /**
     * Going back through requestOrder raises retryCount again, which is what ends the retry loop.
     */
    static void retryRequestOrder(Activity activity, long userId, int payMoney, int payType, long roseId) {
        requestOrder(activity, userId, payMoney, payType, roseId);
    }

    static void retryRequestOrderAlt(Activity activity, long userId, int rechargeType, int payType) {
        requestOrderAlt(activity, userId, rechargeType, payType);
    }

    static void payWithOrder(Activity activity, TLDCOrderResponds data) {
        launchWxPay(activity, data);
    }

    /**
     * Sends the order number to cancelOrder and, on success, posts an OrderStatusEvent carrying
     * that number. A failed call posts nothing.
     */
    private static void queryOrderStatus(String orderNo) {
        ApiCalls.cancelOrder(orderNo, new RequestCallbackAdapter() {

            @Override
            public void onSuccess(Object data, String msg, int code, int id) {
                super.onSuccess(data, msg, code, id);
                EventBus.getDefault().post(new OrderStatusEvent(orderNo));
            }

        });
    }

    /**
     * Must be set before the payment result arrives, because onWxPayResult clears it afterwards.
     */
    protected static void setCallback(OnUpdateListener onUpdateListener) {
        callback = onUpdateListener;
    }

}

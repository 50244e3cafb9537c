package app.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import org.greenrobot.eventbus.EventBus;

import app.config2.DomesticLog;
import events.OrderStatusEvent;
import app.config2.SpCache;
import app.config2.ToastUtil;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * WeChat pay bookkeeping beside RechargeManager: the count of failed native payments (which
 * WechatPayRetry's threshold compares to switch to H5 pay), the H5 pay page (WxHFPay) for an order,
 * and the order-state query when that page is left.
 */
public class PayReporter {
    private static final String FAILURE_COUNT = "wxPayFailureCount";

    public static int getFailureCount() {
        return SpCache.getInstance().getInt(FAILURE_COUNT, 0);
    }

    public static void addFailureCount() {
        SpCache.getInstance().putInt(FAILURE_COUNT, getFailureCount() + 1);
    }

    /** Asks the backend for a WeChat order (pay type 11) and opens its pay page (the order's c) in WxHFPay. */
    public static void startH5Pay(Activity activity, int payMoney, long goodsId) {
        TLDCOrderRequest request = new TLDCOrderRequest(CacheData.INSTANCE.getMUserId(), payMoney, 11, goodsId);
        DomesticLog.flow("微信h5支付 订单：" + request);
        RetrofitHelper.INSTANCE.service().saveOrders(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> {
                    TLDCOrderResponds order = toOrder(result);
                    if (order == null || TextUtils.isEmpty(order.getC())) {
                        ToastUtil.show(result.getCode() != 0 ? result.getMsg() : "充值失败");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClassName(activity, "zyxd.ycm.live.web.WxHFPay");
                    intent.putExtra("payWebUrl", order.getC());
                    intent.putExtra("payWebOrderId", order.getB());
                    intent.putExtra("payWebPrice", order.getD());
                    intent.putExtra("payWebGoodsId", (int) goodsId);
                    activity.startActivity(intent);
                }, error -> ToastUtil.show("充值失败"));
    }

    /** The H5 pay page was left: asks the backend for the order's state and posts OrderStatusEvent when it answers. */
    public static void reportPayPageExit(float price, String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        TLDCOrderStateRequest request = new TLDCOrderStateRequest(CacheData.INSTANCE.getMUserId(), orderId);
        RetrofitHelper.INSTANCE.service().orderState(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> {
                    DomesticLog.flow("微信h5支付 订单状态：" + orderId + " " + price + " " + result.getCode());
                    if (result.getCode() == 0) EventBus.getDefault().post(new OrderStatusEvent(orderId));
                }, error -> DomesticLog.flow("微信h5支付 订单状态失败：" + error.getMessage()));
    }

    private static TLDCOrderResponds toOrder(TLDCHttpResult<TLDCOrderResponds> result) {
        if (result == null || result.getCode() != 0) return null;
        return result.getData();
    }
}

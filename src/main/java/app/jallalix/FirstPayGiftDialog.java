/*
 * Decides which recharge promotion dialog to show, and provides helpers that pick and read a goods
 * entry and build a gift label. checkFirstPayGift asks the server for the first-pay-gift state and
 * passes 1 or 0 through showGiftDialog to showFirstPayDialog, which opens FirstRechargeDialog for
 * 1 and RechargeOfferDialog for anything else. Only a successful response whose flag is true leads
 * to the first-recharge dialog.
 */
package app.jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCFirstPayGiftCheckRes;
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo;
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;

import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.config2.DomesticLog;

import zyxd.ycm.live.ui.view.FirstRechargeDialog;
import zyxd.ycm.live.ui.view.RechargeOfferDialog;
import zyxd.ycm.live.utils.AppUtil;

public class FirstPayGiftDialog {
    /**
     * 获取指定位置商品的值，无效时返回-1
     */
    public static int getGoodsValue(TLDCRechargeInfo rechargeInfo, int defaultSelectedPos) {
        if (rechargeInfo != null) {
            List<TLDCGoodsInfo> list = rechargeInfo.getA();
            if (list != null && list.size() > 0) {
                if (defaultSelectedPos < list.size()) {
                    TLDCGoodsInfo goodsInfo = list.get(defaultSelectedPos);
                    return goodsInfo.getA();
                }
            }
        }
        return -1;
    }

    /**
     * 找出默认选中位置
     */
    public static int findDefaultSelectedPos(List<TLDCGoodsInfo> tlDCGoodsInfos) {
        DomesticLog.info("遍历获取默认选中值--开始list= " + tlDCGoodsInfos);
        if (tlDCGoodsInfos != null && tlDCGoodsInfos.size() > 0) {
            for (int i = 0; i < tlDCGoodsInfos.size(); i++) {
                TLDCGoodsInfo goodsInfo = tlDCGoodsInfos.get(i);
                if (goodsInfo != null) {
                    if (goodsInfo.getI() == 1) {
                        DomesticLog.info("遍历获取默认选中值--得到值pos= " + i);
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Starts with the coin label and replaces it when the parsed payType matches a case. Any value
     * with no case keeps the coin label. For example, payType "6" and oth "30" give "VIPx30天", and
     * "3" with "30" gives "金币x30".
     */
    public static String buildGiftLabel(String payType, String oth) {
        String gift = "金币x" + oth;

        int payTypeInInt = AppUtil.toInt(payType);
        switch (payTypeInInt) {
            case 2:
            case 4:
            case 7:
            case 10:
                gift = "钻石x" + oth;
                break;
            case 6:
                gift = "VIPx" + oth + "天";
                break;
            case 8:
                gift = "抽奖x" + oth + "次";
                break;
            case 5:
                gift = "视频体验\n金币x" + oth;
                break;
            case 9:
                gift = "SVIPx" + oth + "天";
                break;
            case 11:
                gift = "提现津贴x" + oth + "分";
                break;
        }
        return gift;
    }

    public static void checkFirstPayGift(Activity activity) {
        // The activity is checked only before the request is sent, not again when the callback
        // arrives.
        if (!AppUtil.isActivityRunning(activity)) {
            return;
        }
        ApiCalls.checkFirstPayGift(new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int method, int type) {
                super.onFail(msg, method, type);
                DomesticLog.flow("首充大礼包状态获取失败--" + method + msg);
                showGiftDialog(activity, 0);
            }

            @Override
            public void onSuccess(Object o, String msg, int method, int finalType) {
                super.onSuccess(o, msg, method, finalType);
                DomesticLog.flow("首充大礼包状态获取成功--" + msg);
                // A null payload cannot be cast and read, so it falls back to the offer dialog.
                if (o == null) {
                    showGiftDialog(activity, 0);
                    return;
                }
                TLDCFirstPayGiftCheckRes firstPayGiftCheckRes = (TLDCFirstPayGiftCheckRes) o;
                if (firstPayGiftCheckRes.getA()) {
                    showGiftDialog(activity, 1);
                } else {
                    showGiftDialog(activity, 0);
                }
            }
        });
    }

    /**
     * Package-visible entry point that only forwards the same flag.
     */
    static void showGiftDialog(Activity activity, int i) {
        showFirstPayDialog(activity, i);
    }

    private static void showFirstPayDialog(Activity activity, int i) {
        // Only the exact value 1 selects the first-recharge dialog; 0 and every other value select
        // the offer dialog.
        if (i == 1) {
            DomesticLog.flow("首充大礼包状态--有首充--" + i);
            FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog();
            firstRechargeDialog.show(activity);
        } else {
            DomesticLog.flow("首充大礼包状态--无首充--" + i);
            RechargeOfferDialog gf = new RechargeOfferDialog();
            gf.show(activity);
        }
    }

}

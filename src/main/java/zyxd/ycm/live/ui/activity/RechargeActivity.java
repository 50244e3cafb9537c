/*
 * Loads the coin price list through WechatPayRetry.pay, shows it in a three-column grid and keeps
 * one package marked as selected. Paying looks up the selected package's goods id and passes it to
 * PayManager. The balance is fetched once at start, again in the pay callback, and on each
 * OrderStatusEvent. Each fetch writes the usable coins to CacheData before redrawing the label.
 * The EventBus registration lasts from onCreate to onDestroy.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo;
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.config2.ToastUtil;
import app.jallalix.FirstPayGiftDialog;
import app.jallalix.PayManager;
import app.jallalix.WechatPayRetry;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import events.OrderStatusEvent;
import goods.GoodsAdapter;
import zyxd.ycm.live.data.CacheData;

/**
 * The coin recharge page (MFGT.gotoEtcActivity on low balance, a push naming "rechargePage"): the coins one
 * has, the coin packages of the backend's price list, and WeChat pay of the chosen one through PayManager.
 * The balance is asked again after a paid result and whenever an order's state comes back.
 */
public class RechargeActivity extends AppCompatActivity {
    /** The price list type of the coin packages (4 and 5 are the VIP and SVIP lists, 12 the first recharge). */
    private static final int COIN_GOODS = 1;

    private final List<TLDCGoodsInfo> goodsList = new ArrayList<>();
    /**
     * goodsList is given to the adapter when it is built. onGoodsLoaded refills that same list,
     * and select() then notifies the adapter.
     */
    private final GoodsAdapter adapter = new GoodsAdapter(goodsList, 0);
    private TLDCRechargeInfo rechargeInfo;
    private int selectedIndex;
    private TextView coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("充值");
        setContentView(R.layout.bdxunyou_activity_recharge);
        coins = findViewById(R.id.rechargeCoins);
        // Shows the cached balance straight away, before refreshBalance's reply arrives.
        showCoins();
        RecyclerView list = findViewById(R.id.rechargeGoods);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> select(position));
        findViewById(R.id.rechargePay).setOnClickListener(v -> pay());
        EventBus.getDefault().register(this);
        // The goods arrive through a callback. Until then rechargeInfo is null and selectedIndex
        // is 0.
        WechatPayRetry.pay(this::onGoodsLoaded, COIN_GOODS);
        refreshBalance();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onGoodsLoaded(Object info) {
        // Any other payload is ignored, which leaves the earlier list in place.
        if (!(info instanceof TLDCRechargeInfo)) return;
        rechargeInfo = (TLDCRechargeInfo) info;
        goodsList.clear();
        goodsList.addAll(rechargeInfo.getA());
        // A negative default index is raised to 0, so the first package is chosen. For example, -1
        // becomes 0.
        select(Math.max(FirstPayGiftDialog.findDefaultSelectedPos(goodsList), 0));
    }

    private void select(int position) {
        selectedIndex = position;
        // The selection flag is kept on each item: 1 for selected, 0 for not. For example,
        // choosing position 2 of 5 sets item 2 to 1 and items 0, 1, 3 and 4 to 0.
        for (int i = 0; i < goodsList.size(); i++) goodsList.get(i).setI(i == position ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    private void pay() {
        int goodsId = FirstPayGiftDialog.getGoodsValue(rechargeInfo, selectedIndex);
        // A goods id of -1 means the current selection gives no valid package, so nothing is paid.
        if (goodsId == -1) {
            ToastUtil.show("充值异常，请重新选择");
            return;
        }
        // 11 is passed as PayManager's third argument. The balance is read again whatever the
        // result.
        PayManager.pay(this, goodsId, 11, result -> refreshBalance());
    }

    /**
     * Delivered on the main thread, so the label update that follows a refresh starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatus(OrderStatusEvent event) {
        refreshBalance();
    }

    private void refreshBalance() {
        ApiCalls.getUserPackage2(null, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                TLDCUserMoney money = (TLDCUserMoney) data;
                // Usable coins are the sum of the money's a and e fields. For example, 100 and 20
                // give 120.
                CacheData.INSTANCE.setUsefulCallCoins(money.getA() + money.getE());
                showCoins();
            }
        });
    }

    private void showCoins() {
        coins.setText("可用金币：" + CacheData.INSTANCE.getUsefulCallCoins());
    }
}

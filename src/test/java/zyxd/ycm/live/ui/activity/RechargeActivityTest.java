/*
 * Drives the recharge and VIP pages against a per-test backend and checks what reaches it. setUp
 * signs a user in and gives AppConfig2 his id. Each test then lists goods with priceList, opens a
 * page, taps through to an order, and waits with SignedInBackend.await or settle. Only then does
 * it read the backend's recorded calls and orders. The orders map goes from order number to paid
 * flag, so an entry of false is an order made but not paid.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig2;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.vip.VipActivity;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.web.WxHFPay;

/**
 * Paying for a package: the order is asked of the backend and stays unpaid (no WeChat app to pay it: the user is told
 * the payment failed); an order the backend reports paid makes the recharge page ask for the balance again; a refused
 * order shows its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeActivityTest {
    /**
     * Created by setUp for each test and stopped by tearDown; backend is its backend field.
     */
    private SignedInBackend signedIn;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        signedIn = new SignedInBackend("13800138005");
        backend = signedIn.backend;
        // Set before any activity is built, so the id held in AppConfig2 is the signed-in user's.
        AppConfig2.INSTANCE.setMUserId(signedIn.userId);
    }

    @After
    public void tearDown() {
        signedIn.stop();
    }

    /** A price list: its goods (id, name, price) and the failures after which WeChat pay goes to H5 (-1 never). */
    private static Map<String, Object> priceList(int h5After, int... goodsIds) {
        // Each id becomes one goods entry. priceList(-1, 30, 90) gives two entries, the first with
        // a 30, c "30天" and d "30", and the map's e set to -1.
        List<Map<String, Object>> goods = new ArrayList<>();
        for (int id : goodsIds) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("a", id);
            g.put("c", id + "天");
            g.put("d", String.valueOf(id));
            goods.add(g);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("a", goods);
        info.put("e", h5After);
        return info;
    }

    /** Lets late answers arrive (about a second). */
    private static void settle() {
        // Waits a full second of wall-clock time; the condition ignores the app's state, so this
        // only gives pending answers room to land.
        long end = System.currentTimeMillis() + 1000;
        SignedInBackend.await(() -> System.currentTimeMillis() > end);
    }

    private long calls(String path) {
        // Counts exact matches only, so each request to a path adds one.
        return backend.calls().stream().filter(path::equals).count();
    }

    @Test
    public void vipPackageOrderStaysUnpaid() {
        // Two packages, 30 and 90, and WeChat pay never falls back to H5 because e is -1.
        backend.offerGoods(5, priceList(-1, 30, 90));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The VIP entry forwards straight to the member centre. Robolectric does not start
        // activities itself, so the centre is built by hand from the intent the shadow recorded.
        Intent toCentre = shadowOf(vip).getNextStartedActivity();
        VipMemberCenterActivity centre = Robolectric.buildActivity(VipMemberCenterActivity.class, toCentre).setup().get();
        RecyclerView prices = centre.findViewById(R.id.vip_price_rl);
        // The price list arrives from the backend after setup, so the test waits until both rows
        // are laid out.
        SignedInBackend.await(() -> prices.getChildCount() == 2);
        assertEquals(2, prices.getAdapter().getItemCount());

        prices.getChildAt(0).findViewById(R.id.item_vip_member_price).performClick();
        centre.findViewById(R.id.open_vip_txt).performClick();
        // The first order shows up only once the backend answers. settle then lets any later
        // answer arrive before the checks.
        SignedInBackend.await(() -> !backend.orders().isEmpty());
        settle();

        // Exactly one order, still false.
        assertEquals(Collections.singletonList(false), new ArrayList<>(backend.orders().values()));
        assertFalse(CacheData.INSTANCE.isRechargeVipSuccess());
        // No WeChat app on this phone: the pay request is not sent, and the user is told so.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderRefreshesTheBalance() {
        // e is 0, so paying goes straight to the WxHFPay web page rather than the WeChat app.
        backend.offerGoods(1, priceList(0, 6, 30));
        AppCompatActivity host = SignedInBackend.screen();
        MFGT.INSTANCE.gotoEtcActivity(host);
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        RecyclerView goods = page.findViewById(R.id.rechargeGoods);
        // One getUserPackage call is the page's first balance load; waiting for it keeps it out of
        // the counts taken later.
        SignedInBackend.await(() -> goods.getChildCount() == 2 && calls("getUserPackage") == 1);
        // Picks the second goods entry, 30.
        goods.getChildAt(1).performClick();
        page.findViewById(R.id.rechargePay).performClick();
        SignedInBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(page).getNextStartedActivity();
        assertEquals(WxHFPay.class.getName(), toPay.getComponent().getClassName());
        String orderNo = toPay.getStringExtra("payWebOrderId");
        assertEquals(Boolean.FALSE, backend.orders().get(orderNo));

        // The balance-request count before any return from the pay page; later counts are measured
        // against it.
        long refreshes = calls("getUserPackage");
        // Back from the pay page with the order unpaid, the page asks orderState once. settle then
        // leaves time for a balance refresh that must not come.
        Robolectric.buildActivity(WxHFPay.class, toPay).setup().get().onBackPressed();
        SignedInBackend.await(() -> calls("orderState") == 1);
        settle();
        assertEquals(refreshes, calls("getUserPackage"));

        backend.markPaid(orderNo);
        // A fresh pay page from the same intent. With the order now paid, going back makes the
        // recharge page request the balance again and redraw the coins label from it.
        Robolectric.buildActivity(WxHFPay.class, toPay).setup().get().onBackPressed();
        SignedInBackend.await(() -> calls("getUserPackage") > refreshes);
        assertEquals("可用金币：0", ((android.widget.TextView) page.findViewById(R.id.rechargeCoins)).getText().toString());
    }

    @Test
    public void refusedOrderShowsItsMessage() {
        backend.offerGoods(1, priceList(0, 6));
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView goods = page.findViewById(R.id.rechargeGoods);
        SignedInBackend.await(() -> goods.getChildCount() == 1);
        // The next saveOrders call is refused with this message.
        backend.failNext("saveOrders", 1, "商品已下架");
        page.findViewById(R.id.rechargePay).performClick();
        SignedInBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        // The refusal stops the flow: no pay page is started and no order is recorded.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(backend.orders().isEmpty());
    }
}

/*
 * Drives VipCenterManager's two dialogs on a bare host activity, and its order-id lookup. With the
 * recharge-success flag set, showOpenHideDialog answers 1 at once. Its open-VIP button clears that
 * flag and starts VipActivity, which forwards to the member centre by class name and finishes.
 * showBackVipDialog answers 1 with no dialog for a member. For a non-member it shows a dialog:
 * stay adds no answer, and back adds 1. CacheData is a shared singleton, so each test sets the
 * flags it relies on.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo;
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.ActivityManager2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.vip.VipActivity;

/** The VIP prompts: "open VIP" leads to the VIP page, leaving the VIP centre asks non-members to stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipCenterManagerTest {
    private AppCompatActivity host;
    /**
     * Every value the manager passes to its callback, in order; answers::add is the callback in
     * each call.
     */
    private final List<Integer> answers = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void openVipGoesToTheVipCentre() {
        CacheData.INSTANCE.setRechargeVipSuccess(true);
        new VipCenterManager().showOpenHideDialog(host, answers::add);
        // The callback has already received 1 before any button in the dialog is pressed.
        assertEquals(Arrays.asList(1), answers);

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.openVipBtn).performClick();
        // Pressing open VIP resets the recharge-success flag that was set true above.
        assertFalse(CacheData.INSTANCE.isRechargeVipSuccess());
        Intent toVip = shadowOf(host).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), toVip.getComponent().getClassName());

        // VipActivity is built from the captured intent, because Robolectric only records started
        // intents. This shows the page only forwards to the member centre and finishes itself.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, toVip).setup().get();
        assertEquals("zyxd.ycm.live.ui.activity.VipMemberCenterActivity",
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vip.isFinishing());
    }

    @Test
    public void leavingAsksOnlyNonMembersToStay() {
        CacheData.INSTANCE.setVip(true);
        new VipCenterManager().showBackVipDialog(host, answers::add);
        assertEquals(Arrays.asList(1), answers);
        // A member gets the answer straight away and no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());

        // All three membership flags are cleared so the back dialog appears.
        CacheData.INSTANCE.setVip(false);
        CacheData.INSTANCE.setSVip(false);
        CacheData.INSTANCE.setRechargeVipSuccess(false);
        new VipCenterManager().showBackVipDialog(host, answers::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.vip_center_stay_text).performClick();
        // Stay adds nothing, so the list still holds only the 1 from the member case.
        assertEquals(1, answers.size());
        new VipCenterManager().showBackVipDialog(host, answers::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.vip_center_back_text).performClick();
        // Back adds a second 1 after the first.
        assertEquals(Arrays.asList(1, 1), answers);
    }

    @Test
    public void orderIdOfAPositionOutsideTheListIsZero() {
        TLDCGoodsInfo goods = new TLDCGoodsInfo();
        goods.setA(41);
        TLDCRechargeInfo info = new TLDCRechargeInfo();
        info.setA(Arrays.asList(goods));
        // Position 0 of a one-item list yields that goods' A value, 41. Position 2 is past the
        // end, and a null info also gives 0.
        assertEquals(41, new VipCenterManager().getOrderId(0, info));
        assertEquals(0, new VipCenterManager().getOrderId(2, info));
        assertEquals(0, new VipCenterManager().getOrderId(0, null));
    }
}

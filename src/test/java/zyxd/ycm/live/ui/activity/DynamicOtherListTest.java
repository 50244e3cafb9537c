/*
 * Tests opening another user's dynamics from their home page through
 * PersonaHomeHelper.openDynamicOther. In the first test one account publishes two dynamics. The
 * session then signs in as a second account with cached sex 1, and the profile passed has setB(0).
 * The started DynamicOtherActivity lists both dynamics, and tapping the second row starts
 * DynamicDetailActivity with the owner's id and that dynamic's id. In the second test the cached
 * sex matches the profile's, so nothing starts and a toast refuses. CacheData's sex is global, so
 * tearDown resets it to 0.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig2;
import app.ui.PersonaHomeHelper;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;

/**
 * Another user's dynamics: from their home page's dynamics area (PersonaHomeHelper.openDynamicOther) their page
 * lists the two dynamics they published; a tap on one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicOtherListTest {
    private SignedInBackend session;

    @After
    public void tearDown() {
        CacheData.INSTANCE.setMSex(0);
        session.stop();
    }

    @Test
    public void theirPageListsTheirDynamics_tapOpensOne() throws Exception {
        session = new SignedInBackend("13800000081");
        // Kept before switching accounts, since the dynamics published next belong to this first
        // user.
        long her = session.userId;
        session.publishDynamic("周末爬山", "");
        session.publishDynamic("新买的花", "");
        // From here requests go out as the second account; AppConfig2's user id is set to the same
        // account.
        long me = session.signInAs("13800000082");
        AppConfig2.INSTANCE.setMUserId(me);
        // Viewer sex 1 against the profile's setB(0) makes the two differ; in the second test both
        // are 0 and the page does not open.
        CacheData.INSTANCE.setMSex(1);
        TLDCPersonaRespond profile = new TLDCPersonaRespond();
        profile.setA("小芳");
        profile.setB(0);

        // The started Intent is read from this screen's shadow, so the helper starts its activity
        // from the screen made here.
        AppCompatActivity home = SignedInBackend.screen();
        new PersonaHomeHelper().openDynamicOther(profile, her);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicOtherActivity.class.getName(), started.getComponent().getClassName());
        DynamicOtherActivity page = Robolectric.buildActivity(DynamicOtherActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        SignedInBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        SignedInBackend.layOut(list);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("新买的花", ((TextView) second.findViewById(R.id.dynamicItemContent)).getText().toString());

        // A plain click on the row opens the detail, and its Intent is taken from the list page's
        // shadow.
        second.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(her, detail.getLongExtra("dynamicUserId", 0));
        // The expected id comes from a fresh DynamicOtherPageData fetch for the same user, whose
        // order matches the list, so index 1 is the tapped row.
        List<String> ids = new ArrayList<>();
        DynamicOtherPageData data = new DynamicOtherPageData();
        data.setCallback((rows, more) -> rows.forEach(r -> ids.add(r.getA())));
        data.getRefresh(her, false);
        SignedInBackend.await(() -> ids.size() == 2);
        assertEquals(ids.get(1), detail.getStringExtra("dynamicId"));
    }

    @Test
    public void sameSexUsersDynamicsDoNotOpen() throws Exception {
        session = new SignedInBackend("13800000083");
        CacheData.INSTANCE.setMSex(0);
        TLDCPersonaRespond profile = new TLDCPersonaRespond();
        profile.setA("小丽");
        profile.setB(0);
        AppCompatActivity home = SignedInBackend.screen();
        // signUp creates the other account, and only its id is passed as the profile owner.
        new PersonaHomeHelper().openDynamicOther(profile, session.signUp("13800000084"));
        // Runs pending main-looper work so any start or toast the helper posted has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("暂不支持对同性别用户操作", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}

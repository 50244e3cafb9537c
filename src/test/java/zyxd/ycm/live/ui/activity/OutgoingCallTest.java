package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.jallalix.CallFloatWindow;
import app.jallalix.LogoutHelper;
import app.jallalix.SdkInitializer;
import app.jallalix.UiVariantHolder;
import backend.SignedInBackend;
import event.CallHangupEvent;
import zyxd.ycm.live.data.CacheData;

/** The outgoing call: from the other user's home page the video button passes VideoCallStarter's checks, opens
 *  the call page, and the engine invites the callee over IM signalling and enters the room on the TRTC stand-in;
 *  with too few coins for the callee's price it offers a recharge, and then the server's first-recharge packs. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {
    private SignedInBackend me;
    private long callee;
    private final List<String> invited = new ArrayList<>();
    private final List<String> inviteIds = new ArrayList<>();
    private final List<String> cancelled = new ArrayList<>();
    private final List<String> callerHeard = new ArrayList<>();
    private boolean enteredVideoRoom;
    private final List<ActivityController<?>> pages = new ArrayList<>();
    /** The callee's phone (added while the callee is logged in). */
    private final V2TIMSignalingListener calleeSide = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String id, String inviter, String group, List<String> invitees, String data) {
            invited.addAll(invitees);
            inviteIds.add(id);
        }

        @Override
        public void onInvitationCancelled(String id, String inviter, String data) {
            cancelled.add(id);
        }
    };
    /** The caller's own phone, where its invitation must not arrive. */
    private final V2TIMSignalingListener callerSide = new V2TIMSignalingListener() {
        @Override
        public void onReceiveNewInvitation(String id, String inviter, String group, List<String> invitees, String data) {
            callerHeard.add(id);
        }
    };

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000051");
        callee = me.signUp("13800000052");
        Map<String, Object> profile = me.backend.user(callee);
        profile.put("a", "Lily");
        profile.put("b", 2);
        profile.put("k1", true);
        String sig = (String) me.backend.user(me.userId).get("sig");
        SdkInitializer.INSTANCE.release();
        // A float window of an earlier test's call page belongs to that test's window manager.
        ReflectionHelpers.setStaticField(CallFloatWindow.class, "floatViewRef", null);
        // The click debounce is process-wide too: an earlier test's tap would swallow the video button's.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        CacheData.INSTANCE.setMSex(1);
        // VideoCallStarter reads the caller's sex from AppConfig2, whose preferences outlive earlier tests.
        AppConfig2.INSTANCE.setMSex(1);
        CacheData.INSTANCE.setMSig(sig);
        V2TIMManager.getInstance().login(String.valueOf(callee), sig, null);
        V2TIMManager.getSignalingManager().addSignalingListener(calleeSide);
        V2TIMManager.getInstance().login(String.valueOf(me.userId), sig, null);
        V2TIMManager.getSignalingManager().addSignalingListener(callerSide);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        V2TIMManager.getSignalingManager().removeSignalingListener(calleeSide);
        V2TIMManager.getSignalingManager().removeSignalingListener(callerSide);
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        app.jallalix.AppConfig.channelType = UiVariantHolder.channelType;
        CacheData.INSTANCE.setLogin(false);
        me.stop();
    }

    @Subscribe
    public void onEnteredRoom(CallHangupEvent event) {
        enteredVideoRoom = true;
    }

    /** The callee's home page: its video button tapped, the call page it opens (checked) built as started. */
    private ActivityCall callFromTheHomePage() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent open = new Intent(application, PersonaHomeActivity.class);
        open.putExtra("userId", callee);
        PersonaHomeActivity home = Robolectric.buildActivity(PersonaHomeActivity.class, open).setup().get();
        SignedInBackend.await(() -> home.findViewById(R.id.personaVideoButton).hasOnClickListeners());
        home.findViewById(R.id.personaVideoButton).performClick();
        SignedInBackend.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        assertEquals(String.valueOf(callee), call.getStringExtra("user_id"));
        assertEquals("Lily", call.getStringExtra("user_nick"));
        ActivityCall page = Robolectric.buildActivity(ActivityCall.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theHomePageVideoButtonInvitesTheCallee() {
        callFromTheHomePage();

        assertEquals(Collections.singletonList(String.valueOf(callee)), invited);
        assertEquals(Collections.emptyList(), callerHeard);
        assertTrue(enteredVideoRoom);
    }

    @Test
    public void aCallAfterLoggingOutAndBackInEntersTheRoom() {
        // The main screen logs in to IM and listens for calls; logging out releases the calling engine, and the account
        // then signs in again in the same process.
        me.startProgram(pages);
        LogoutHelper.logout(RuntimeEnvironment.getApplication());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        me.signInAs("13800000051");
        CacheData.INSTANCE.setLogin(true);
        V2TIMManager.getInstance().login(String.valueOf(me.userId), CacheData.INSTANCE.getMSig(), null);
        callFromTheHomePage();

        assertEquals(Collections.singletonList(String.valueOf(callee)), invited);
        assertTrue(enteredVideoRoom);
    }

    @Test
    public void hangingUpBeforeTheAnswerCancelsTheInvitation() {
        ActivityCall page = callFromTheHomePage();
        page.findViewById(R.id.callHangUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(inviteIds, cancelled);
        assertEquals(1, cancelled.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void tooFewCoinsOffersTheServersFirstRechargePacks() {
        // The callee's video price, which this user pays.
        me.backend.user(callee).put("m", 60);
        me.backend.user(callee).put("payUserId", me.userId);
        Map<String, Object> gift = new HashMap<>();
        gift.put("b", "6:30#3:100");
        Map<String, Object> offer = new HashMap<>();
        offer.put("a", Arrays.asList(goods(6, "60金币"), goods(30, "300金币")));
        offer.put("h", gift);
        me.backend.offerGoods(12, offer);
        // The home page first shows the cached profile of the callee id, which an earlier test's callee had.
        ReflectionHelpers.setStaticField(PersonaHomePageData.class, "personaHomeMap", null);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The callee has looked at my page: from the launcher, "谁看过我" and her row open her home page.
        PersonaHomeActivity home = me.openTheirHomeFromTheLauncher("13800000052", () -> { }, pages);
        SignedInBackend.await(() -> home.findViewById(R.id.personaVideoButton).hasOnClickListeners());
        home.findViewById(R.id.personaVideoButton).performClick();
        SignedInBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // A person taps the dialog later than the 500 ms the recharge offer ignores after the video button's tap.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The main screen's own start dialogs may come later on a loaded machine: the offer is the shown one with packs.
        SignedInBackend.await(() -> rechargeOffer() != null);
        Dialog offered = rechargeOffer();
        RecyclerView packs = offered.findViewById(R.id.rechargeDialogRl);
        assertEquals(2, packs.getAdapter().getItemCount());
        assertEquals("VIPx30天", ((TextView) offered.findViewById(R.id.chargeFirstBag1)).getText().toString());
        assertEquals("金币x100", ((TextView) offered.findViewById(R.id.chargeFirstBag2)).getText().toString());
    }

    private static Dialog rechargeOffer() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rechargeDialogRl) != null).findFirst().orElse(null);
    }

    private static Map<String, Object> goods(int id, String name) {
        Map<String, Object> g = new HashMap<>();
        g.put("a", id);
        g.put("c", name);
        g.put("d", String.valueOf(id));
        return g;
    }
}

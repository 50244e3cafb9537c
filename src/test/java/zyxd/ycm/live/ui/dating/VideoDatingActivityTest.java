package zyxd.ycm.live.ui.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.config2.CommonUtil;
import app.jallalix.UiVariantHolder;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import backend.SignedInBackend;
import call.mic.CallState;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.utils.BusinessHelper;

/** Video dating starts from the quick-match popup a QUICK_MATCH_PUSH shows: its accept opens the dating page, which
 *  robs the order; the first robber is matched and goes on to the call, a later one is refused. */
@RunWith(RobolectricTestRunner.class)
public class VideoDatingActivityTest {
    private SignedInBackend me;
    private long him;
    /**
     * Every controller built, so tearDown can take each page down.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000091");
        him = me.signUp("13800000092");
        me.backend.user(him).put("a", "Tom");
        // Reset because these flags are static or cached and would otherwise carry over from
        // earlier tests in the same process.
        CallState.quickMatchDisabled = false;
        BusinessHelper.INSTANCE.setVideoDating(false);
        CacheData.INSTANCE.setIscall(false);
        CacheData.INSTANCE.setIsanswer(false);
        // Zeroed like the other static state, so a tap in an earlier test has no bearing here.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        Application app = RuntimeEnvironment.getApplication();
        // Camera and microphone are granted up front for the video page.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Reverse order takes the last-opened page down first.
        for (int i = pages.size() - 1; i >= 0; i--) pages.get(i).pause().stop().destroy();
        // Restored from UiVariantHolder in case a test changed the static channel type.
        app.jallalix.AppConfig.channelType = UiVariantHolder.channelType;
        CacheData.INSTANCE.setLogin(false);
        me.stop();
    }

    /** From the launcher to his home page (a page under the popup); his quick-match order arrives over IM and its
     *  popup's accept is tapped: the dating page it opens, set up. */
    private VideoDatingActivity acceptHisQuickMatch() {
        PersonaHomeActivity home = me.openTheirHomeFromTheLauncher("13800000092", () -> { }, pages);
        // Price 30 is expected back on the popup as 30金币/分钟, and orderId q plus his id is what the
        // call intent later carries.
        String order = "{\"type\":\"QUICK_MATCH_PUSH\",\"body\":{\"price\":\"30\",\"headImage\":\"\",\"nickname\":\"Tom\","
                + "\"userId\":\"" + him + "\",\"orderId\":\"q" + him + "\"}}";
        // Signed in as him only to send the push as him; the IM sign-in then goes back to me so
        // the message is received.
        V2TIMManager.getInstance().login(String.valueOf(him), "sig", null);
        V2TIMMessage push = V2TIMManager.getMessageManager().createCustomMessage(order.getBytes());
        V2TIMManager.getMessageManager().sendMessage(push, String.valueOf(me.userId), null, 0, false, null, null);
        V2TIMManager.getInstance().login(String.valueOf(me.userId), "sig-" + me.userId, null);
        // Idling the main looper lets the received message be handled and the popup be added
        // before the windows are searched.
        shadowOf(Looper.getMainLooper()).idle();

        WindowManager windows = (WindowManager) home.getSystemService(Context.WINDOW_SERVICE);
        View popup = null;
        // The popup is a window view, not part of the activity, so it is found among the window
        // manager shadow's views by its accept button; the last match wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (v.findViewById(R.id.call_match_accept) != null) popup = v;
        }
        assertNotNull("no quick-match popup", popup);
        assertEquals("30金币/分钟", ((TextView) popup.findViewById(R.id.match_base_text2)).getText().toString());
        popup.findViewById(R.id.call_match_accept).performClick();

        // Other activities may have started before the dating page, so started intents are drained
        // until one names VideoDatingActivity; null means none did.
        Intent open = shadowOf(home).getNextStartedActivity();
        while (open != null && !VideoDatingActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the popup opened no dating page", open);
        // Built by hand from the intent and recorded in pages for tearDown.
        ActivityController<VideoDatingActivity> dating = Robolectric.buildActivity(VideoDatingActivity.class, open).setup();
        pages.add(dating);
        return dating.get();
    }

    @Test
    public void acceptingAQuickMatchRobsTheOrderAndCallsHim() {
        VideoDatingActivity dating = acceptHisQuickMatch();
        // The call page starts only after the rob answer arrives, so the wait is for any started
        // activity.
        SignedInBackend.await(() -> shadowOf(dating).peekNextStartedActivity() != null);

        Intent call = shadowOf(dating).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), call.getComponent().getClassName());
        assertEquals(String.valueOf(him), call.getStringExtra("user_id"));
        assertEquals(4, call.getIntExtra("video_type", 0));
        assertEquals("q" + him, call.getStringExtra("order_id"));
        assertEquals("速配成功", ((TextView) dating.findViewById(R.id.datingState)).getText().toString());
        // The dating flag that setUp cleared is set again by the successful match.
        assertTrue(BusinessHelper.inVideoDating());
    }

    @Test
    public void anOrderAnotherUserRobbedFirstIsRefused() {
        // Kept so the test can switch back after robbing as another user.
        String myToken = CacheData.INSTANCE.getMToken();
        // Signing in as a third user changes the cached user id and token that ApiCalls sends.
        me.signInAs("13800000093");
        boolean[] robbed = {false};
        ApiCalls.robQuickMatchOrder2(new TLDCLongLongRequest(CacheData.INSTANCE.getMUserId(), him), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int tag) {
                robbed[0] = true;
            }
        });
        SignedInBackend.await(() -> robbed[0]);
        // Own id and token restored so the later rob request goes out as me.
        CacheData.INSTANCE.setMUserId(me.userId);
        CacheData.INSTANCE.setMToken(myToken);

        VideoDatingActivity dating = acceptHisQuickMatch();
        // The refused rob finishes the dating page with a toast and starts no call.
        SignedInBackend.await(dating::isFinishing);

        assertTrue(dating.isFinishing());
        assertEquals("速配已被抢走", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(dating).getNextStartedActivity());
    }
}

package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.main.MainActivity;

/** A message from another user while the user is on another page shows the in-app banner; its tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class InAppPushManagerTest {
    private BackendStandIn backend;
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        CacheData.INSTANCE.setLogin(false);
        if (backend != null) backend.stop();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aMessageOnTheHomePageShowsTheBannerWhoseTapOpensTheChat() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000022");
        backend = user.backend;
        MainActivity home = user.startProgram(pages).get();
        Application app = RuntimeEnvironment.getApplication();
        String me = String.valueOf(user.userId);

        V2TIMManager.getInstance().login("2002", "sig", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("晚上一起看电影吗");
        V2TIMManager.getMessageManager().sendMessage(message, me, null, 0, false, null, null);
        V2TIMManager.getInstance().login(me, "sig-" + me, null);
        shadowOf(Looper.getMainLooper()).idle();

        View banner = home.findViewById(R.id.pushInAppParent);
        assertNotNull("the in-app banner", banner);
        assertEquals("晚上一起看电影吗", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        tap((View) banner.getParent());
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2002", ((ChatInfo) chat.getSerializableExtra("chat_info")).getId());
    }

    @Test
    public void aSystemMessageShowsTheSystemBanner() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000023");
        backend = user.backend;
        MainActivity home = user.startProgram(pages).get();
        String me = String.valueOf(user.userId);

        V2TIMManager.getInstance().login("administrator", "sig", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("您的头像已通过审核");
        V2TIMManager.getMessageManager().sendMessage(message, me, null, 0, false, null, null);
        V2TIMManager.getInstance().login(me, "sig-" + me, null);
        shadowOf(Looper.getMainLooper()).idle();

        View banner = home.findViewById(R.id.pushInAppParent);
        assertNotNull("the in-app banner", banner);
        assertEquals("系统消息", ((TextView) banner.findViewById(R.id.pushInAppName)).getText().toString());
        assertEquals("您的头像已通过审核", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        assertEquals("查看", ((TextView) banner.findViewById(R.id.pushInAppReply)).getText().toString());
    }
}

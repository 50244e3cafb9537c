/*
 * Signs a user in, starts the program on its home page and delivers IM messages, then reads the
 * banner views added to that page. Messages arrive either through SignedInBackend.receive or
 * through a V2TIM send as another user. Each test makes its own SignedInBackend and adds its pages
 * to the shared list. tearDown then ends every page, clears the login flag and stops the backend.
 * Checks cover the banner's message, name and reply labels, the intent its tap starts, and, for
 * gift messages, the opened chat's first row.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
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
    /**
     * The list collects every page a test builds, including the chat page opened in the last test,
     * so tearDown can end them all.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void tearDown() {
        // Pages are ended in lifecycle order, pause then stop then destroy, as each controller
        // requires.
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        CacheData.INSTANCE.setLogin(false);
        if (backend != null) backend.stop();
    }

    private static void tap(View view) {
        // Sends a down and an up event at (10,10), 50 ms apart, through dispatchTouchEvent.
        // Whatever handles touches, not only a click listener, then sees a tap.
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

        // The first argument is the sender and the second is this user, so the message counts as
        // coming from someone else.
        SignedInBackend.receive("2002", me, V2TIMManager.getMessageManager().createTextMessage("晚上一起看电影吗"));

        View banner = home.findViewById(R.id.pushInAppParent);
        assertNotNull("the in-app banner", banner);
        assertEquals("晚上一起看电影吗", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        // Drains intents started earlier, so the next one read is the one the tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        tap(banner);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a ChatInfo whose id is the sender's, so the chat opens with that
        // user.
        assertEquals("2002", ((ChatInfo) chat.getSerializableExtra("chat_info")).getId());
    }

    @Test
    public void aSystemMessageShowsTheSystemBanner() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000023");
        backend = user.backend;
        MainActivity home = user.startProgram(pages).get();
        String me = String.valueOf(user.userId);

        // The message is sent while signed in as the administrator account, then the user signs
        // back in to receive it. The banner shows such a sender with the system name and reply
        // labels.
        V2TIMManager.getInstance().login("administrator", "sig", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("您的头像已通过审核");
        V2TIMManager.getMessageManager().sendMessage(message, me, null, 0, false, null, null);
        V2TIMManager.getInstance().login(me, "sig-" + me, null);
        // Delivery callbacks are posted to the main looper, so it runs before the banner is read.
        shadowOf(Looper.getMainLooper()).idle();

        View banner = home.findViewById(R.id.pushInAppParent);
        assertNotNull("the in-app banner", banner);
        assertEquals("系统消息", ((TextView) banner.findViewById(R.id.pushInAppName)).getText().toString());
        assertEquals("您的头像已通过审核", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        assertEquals("查看", ((TextView) banner.findViewById(R.id.pushInAppReply)).getText().toString());
    }

    /** A message from another user reaches this user (signed in as me). */
    @Test
    public void twoMessagesInARowShowOneBannerAtATimeAndTheLastOneHides() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000024");
        backend = user.backend;
        MainActivity home = user.startProgram(pages).get();
        String me = String.valueOf(user.userId);

        SignedInBackend.receive("2002", me, V2TIMManager.getMessageManager().createTextMessage("在吗"));
        SignedInBackend.receive("2003", me, V2TIMManager.getMessageManager().createTextMessage("你好呀"));

        ViewGroup content = home.findViewById(android.R.id.content);
        // Counts direct children of the content frame that hold a banner. One means the second
        // message replaced the first instead of stacking.
        int banners = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).findViewById(R.id.pushInAppParent) != null) banners++;
        }
        assertEquals(1, banners);
        assertEquals("你好呀", ((TextView) home.findViewById(R.id.pushInAppMsg)).getText().toString());
        // Advancing the main looper 3400 ms lets the banner's timed hide run, after which it is
        // gone from the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(home.findViewById(R.id.pushInAppParent));
    }

    @Test
    public void customMessagesReadAsTheirLabelsOnTheSystemBannerAndInTheChat() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000025");
        backend = user.backend;
        MainActivity home = user.startProgram(pages).get();
        Application app = RuntimeEnvironment.getApplication();
        String me = String.valueOf(user.userId);

        // For this custom message, the banner shows the body's title as its text.
        SignedInBackend.receive("administrator", me, V2TIMManager.getMessageManager().createCustomMessage(
                "{\"businessID\":\"CustomGiveVip\",\"body\":{\"title\":\"赠送你7天会员\"}}".getBytes()));
        assertEquals("赠送你7天会员", ((TextView) home.findViewById(R.id.pushInAppMsg)).getText().toString());

        // The gift JSON names this user as a receiver. Its sender name, gift name and count make
        // up the "name sent [gift x count]" label asserted below.
        String gift = "{\"businessID\":\"chatGift\",\"videoGift\":{\"data\":{\"sendGiftUserList\":[{\"userId\":" + me
                + "}],\"giftName\":\"玫瑰\",\"giftNum\":\"3\",\"senderId\":2002,\"senderName\":\"小美\"}}}";
        SignedInBackend.receive("2002", me, V2TIMManager.getMessageManager().createCustomMessage(gift.getBytes()));
        View banner = home.findViewById(R.id.pushInAppParent);
        assertEquals("小美送出[玫瑰x3]", ((TextView) banner.findViewById(R.id.pushInAppMsg)).getText().toString());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        tap(banner);
        // The chat activity is built from the intent the tap started, so its message list can be
        // read.
        ActivityController<SingleChatActivity> chat =
                Robolectric.buildActivity(SingleChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        pages.add(chat);
        // In the chat the same label appears as the first list row, behind a prefix for the other
        // party.
        assertEquals("Ta：小美送出[玫瑰x3]", ((ListView) chat.get().findViewById(R.id.chatMessageList)).getAdapter().getItem(0));
    }
}

/*
 * Checks the path from a received IM message to a background push and then to a system
 * notification. setUp installs a callback on ImMsgCallbackHolder that records each TLCFImMsgInfo
 * pushed, and marks the app as in the background by resuming and then pausing one page through
 * ActivityStateTracker; tearDown removes the callback. The first two tests call
 * NotifyManager.parser directly on a message built by sendText. The last starts the whole program
 * as a signed-in user and wraps the program's own callback, so each push is both recorded and
 * passed on to the notifier.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.tencent.imsdk.message.Message;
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
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppContextStore;
import app.manager.ActivityStateTracker;
import app.manager.ImMsgCallbackHolder;
import backend.SignedInBackend;
import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** A message from another user arriving while the app is in the background becomes a push of its text, then a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyManagerTest {
    /**
     * Filled by the callback; JUnit builds a new test instance per test, so each test starts with
     * it empty.
     */
    private final List<TLCFImMsgInfo> pushed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        // The cast holds only while the parser pushes TLCFImMsgInfo objects.
        ImMsgCallbackHolder.setImMsgCallback(obj -> pushed.add((TLCFImMsgInfo) obj));
        // The app in the background: the page shown last was paused (home pressed).
        Activity page = Robolectric.buildActivity(Activity.class).get();
        // Resume then pause: the tracker sees a page that was in front and is now paused, which is
        // how the app counts as in the background.
        ActivityStateTracker.onPageResume(page);
        ActivityStateTracker.onPagePause(page);
    }

    @After
    public void tearDown() {
        ImMsgCallbackHolder.setImMsgCallback(null);
    }

    /**
     * Signs in as the sender, sends, idles the looper and returns the underlying Message; the
     * sender stays signed in afterwards.
     */
    private static Message sendText(String from, String to, String text) {
        V2TIMManager.getInstance().login(from, "sig", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, to, null, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return message.getMessage();
    }

    @Test
    public void receivedTextIsPushedWithItsSender() {
        Message received = sendText("2002", "1001", "晚上好");
        // The login moves to the receiver so the parser sees the message as from another user;
        // left as 2002, it would count as its own, as in ownMessageIsNotPushed.
        V2TIMManager.getInstance().login("1001", "sig", null);

        NotifyManager.parser(received, 1);

        assertEquals(1, pushed.size());
        assertEquals("晚上好", pushed.get(0).getMsg());
        assertEquals("2002", pushed.get(0).getUserId());
        // A text message is pushed with message type 1.
        assertEquals(1, pushed.get(0).getMsgType());
    }

    @Test
    public void ownMessageIsNotPushed() {
        // sendText leaves 1001 signed in as the sender, so the parser sees its own message and the
        // callback never runs.
        Message sent = sendText("1001", "2002", "在吗");
        NotifyManager.parser(sent, 0);
        assertTrue(pushed.isEmpty());
    }

    /** A text from another user reaches this user (signed in as me), and a second passes (a notification waits 1 s). */
    private static void receive(String from, String me, String text) {
        V2TIMManager.getInstance().login(from, "sig", null);
        V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage(text), me, null, 0, false, null, null);
        // The receiver signs back in, here with the signature "sig-" followed by its id.
        V2TIMManager.getInstance().login(me, "sig-" + me, null);
        // 1100 ms of looper time covers the 1 s a notification waits, with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Started as a user starts it: with the main screen in front a message only rings; home pressed, one is notified. */
    @Test
    @Config(application = App.class)
    public void homePressedAMessageBecomesANotification() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000027");
        List<ActivityController<?>> pages = new ArrayList<>();
        // startProgram adds each page it starts to pages and returns the main screen, which is in
        // front.
        ActivityController<MainActivity> main = user.startProgram(pages);
        String me = String.valueOf(user.userId);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The program's callback is kept before it is replaced; the wrapper records each push and
        // forwards it, so the notifier still receives it.
        CallBackObj toNotifier = ImMsgCallbackHolder.callback;
        ImMsgCallbackHolder.setImMsgCallback(obj -> {
            pushed.add((TLCFImMsgInfo) obj);
            toNotifier.onBack(obj);
        });
        try {
            receive("2002", me, "在吗");
            // With the main screen in front nothing is pushed and no notification is posted.
            assertTrue("in front only the tone", pushed.isEmpty());
            assertEquals(0, shadowOf(nm).size());

            // Pause then stop puts the app in the background before the second message.
            main.pause().stop(); // home pressed
            receive("2002", me, "晚上好");
            // The notification is looked up under id 2002, the sender's numeric id.
            Notification shown = shadowOf(nm).getNotification(2002);
            assertEquals("晚上好", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            // The finally block destroys the page, clears the login flag and stops the backend
            // even when an assert fails, so later tests do not start signed in.
            main.destroy();
            CacheData.INSTANCE.setLogin(false);
            user.stop();
        }
    }
}

/*
 * Drives the push notifier with the app marked as backgrounded and inspects what it posts: the tap
 * intent for page urls, a pending incoming call that opens the answer page when a page resumes, a
 * missed call that clears that pending call, and a real IM text that, after home is pressed,
 * yields a notification whose tap reopens the main screen and then the chat with the sender.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;
import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.manager.ActivityStateTracker;
import backend.SignedInBackend;
import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.AlbumOwnActivity;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.RechargeActivity;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/** A push while the app is in the background: a notification whose tap opens the page the url names. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushNotifierTest {

    /**
     * Builds a push from a sender named Lily; the tests use type 2 for a call invitation and type
     * 3 for every other push.
     */
    private static TLCFImMsgInfo push(int type, String userId, String text, String url) {
        TLCFImMsgInfo msg = new TLCFImMsgInfo();
        msg.setMsgType(type);
        msg.setUserId(userId);
        msg.setSenderName("Lily");
        msg.setMsg(text);
        msg.setUrl(url);
        return msg;
    }

    /** The app went to the background from this page. */
    private static void toBackground(Activity page) {
        // Resuming and pausing records this page with the tracker before the static flags mark the
        // app as backgrounded and not on a chat page.
        ActivityStateTracker.onPageResume(page);
        ActivityStateTracker.onPagePause(page);
        StatisticActivityLifecycleCallback.inBackground = true;
        AppConfig3.isOnChatPage = false;
    }

    private static Notification receive(TLCFImMsgInfo msg, int id) {
        Application app = RuntimeEnvironment.getApplication();
        ChatPushNotifier.getInstance().onPushReceived(app, msg);
        // Lets main-thread work due within 1.1 s run, so a delayed post has happened before the
        // notification is read back by id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    private static Intent tap(Notification shown) {
        // Returns the intent saved in the notification's content PendingIntent, the one a tap
        // would start.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void aRechargePushInTheBackgroundNotifiesAndOpensTheRechargePage() {
        toBackground(Robolectric.buildActivity(RechargeActivity.class).setup().get());
        Notification shown = receive(push(3, "1024", "hello", "rechargePage"), 1024);
        assertEquals(RechargeActivity.class.getName(), tap(shown).getComponent().getClassName());
    }

    @Test
    public void aProfilePushOpensThatProfileAndAnUnknownPageOpensTheMainScreen() {
        toBackground(Robolectric.buildActivity(RechargeActivity.class).setup().get());
        Intent profile = tap(receive(push(3, "1025", "look at me", "userInfoPage"), 1025));
        assertEquals(PersonaHomeActivity.class.getName(), profile.getComponent().getClassName());
        // The sender id "1025" reaches the profile page as a long extra.
        assertEquals(1025L, profile.getLongExtra("userId", 0L));

        Intent other = tap(receive(push(3, "1026", "hi", "nowherePage"), 1026));
        // An unknown url falls back to the main screen, marked with fromPage "notify".
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("notify", other.getStringExtra("fromPage"));
    }

    @Test
    public void aCallPushInTheBackgroundOpensTheAnswerPageWhenTheAppComesBack() {
        AppConfig.INSTANCE.setShowStartAgreement(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<AlbumOwnActivity> page = Robolectric.buildActivity(AlbumOwnActivity.class).setup();
        page.pause();
        toBackground(page.get());

        Notification call = receive(push(2, "1027", "邀请你视频通话", ""), 1027);
        // The call notification's tap goes to the main screen carrying the caller id.
        assertEquals(MainActivity.class.getName(), tap(call).getComponent().getClassName());
        assertEquals("1027", tap(call).getStringExtra("user_id"));

        Application app = RuntimeEnvironment.getApplication();
        // Drains the activities started so far so the next read sees only what the resume starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        page.resume();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("1027", answer.getStringExtra("user_id"));
        // Opening the answer page consumes the pending call.
        assertNull(CommonUtil.getPendingCallInfo());
    }

    @Test
    public void aMissedCallDropsThePendingCallSoNothingReopens() {
        AppConfig.INSTANCE.setShowStartAgreement(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<AlbumOwnActivity> page = Robolectric.buildActivity(AlbumOwnActivity.class).setup();
        page.pause();
        toBackground(page.get());
        receive(push(2, "1028", "邀请你视频通话", ""), 1028);

        // A type 3 push with the same id posts under the same notification id and clears the
        // pending call, so resuming opens nothing.
        receive(push(3, "1028", "未接视频通话", ""), 1028);
        assertNull(CommonUtil.getPendingCallInfo());
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        page.resume();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homePressedAMessagesNotificationTapOpensThatChat() throws Exception {
        SignedInBackend user = new SignedInBackend("13800000028");
        List<ActivityController<?>> pages = new ArrayList<>();
        ActivityController<MainActivity> main = user.startProgram(pages);
        String me = String.valueOf(user.userId);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> opened = null;
        try {
            main.pause().stop(); // home pressed
            // Logs in to IM as user 2002 to send a text to the signed-in user, then logs back in
            // as that user before idling.
            V2TIMManager.getInstance().login("2002", "sig", null);
            V2TIMManager.getMessageManager().sendMessage(
                    V2TIMManager.getMessageManager().createTextMessage("在吗"), me, null, 0, false, null, null);
            V2TIMManager.getInstance().login(me, "sig-" + me, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the sender's IM id, 2002.
            Intent tapped = tap(shadowOf(nm).getNotification(2002));

            // The tap clears the task and starts the main screen anew with the notification's extras.
            main.destroy();
            while (shadowOf(app).getNextStartedActivity() != null) { }
            // Starting the main screen with the tapped intent is expected to start the single chat
            // with sender 2002.
            opened = Robolectric.buildActivity(MainActivity.class, tapped).setup();
            Intent chat = shadowOf(app).getNextStartedActivity();
            assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("2002", ((ChatInfo) chat.getSerializableExtra("chat_info")).getId());
        } finally {
            if (opened != null) opened.pause().stop().destroy();
            // Marks the user logged out and stops the backend so later tests start signed out.
            CacheData.INSTANCE.setLogin(false);
            user.stop();
        }
    }
}

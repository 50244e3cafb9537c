package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.config2.AppConfig3;
import app.manager.ActivityStateTracker;
import zyxd.ycm.live.ui.activity.RechargeActivity;
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/** A push while the app is in the background: a notification whose tap opens the page the url names. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushNotifierTest {

    @Test
    public void aRechargePushInTheBackgroundNotifiesAndOpensTheRechargePage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The app went to the background from this page.
        ActivityStateTracker.onPageResume(page);
        ActivityStateTracker.onPagePause(page);
        StatisticActivityLifecycleCallback.inBackground = true;
        AppConfig3.isOnChatPage = false;

        TLCFImMsgInfo msg = new TLCFImMsgInfo();
        msg.setMsgType(3);
        msg.setUserId("1024");
        msg.setSenderName("Lily");
        msg.setMsg("hello");
        msg.setUrl("rechargePage");
        ChatPushNotifier.getInstance().onPushReceived(app, msg);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1024);
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

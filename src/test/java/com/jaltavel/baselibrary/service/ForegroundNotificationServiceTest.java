/*
 * Builds the call page for an answered call and checks that it asks to start
 * ForegroundNotificationService. The test then runs that service by hand from the captured intent
 * and checks the notification it shows in the foreground. Finally it hangs up and expects a stop
 * request for the same service.
 */
package com.jaltavel.baselibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.bdxunyou.yikuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.config2.AppContextStore;
import zyxd.ycm.live.ui.activity.ActivityCall;

/** The call page keeps an ongoing notification (a tap returns to it) until the call ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForegroundNotificationServiceTest {

    @Test
    public void aCallKeepsTheOngoingNotificationUntilHangUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        Intent in = new Intent(app, ActivityCall.class);
        in.putExtra("user_id", "1003");
        in.putExtra("video_type", 1);
        in.putExtra("answered", true);
        ActivityCall call = Robolectric.buildActivity(ActivityCall.class, in).setup().get();

        // Robolectric records start requests instead of running the service, hence buildService
        // with the captured intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundNotificationService.class.getName(), start.getComponent().getClassName());
        ServiceController<ForegroundNotificationService> service =
                Robolectric.buildService(ForegroundNotificationService.class, start).create().startCommand(0, 1);
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        // The ongoing flag is one bit of flags, so it is masked out rather than compared.
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's tap intent must target the call page.
        assertEquals(ActivityCall.class.getName(),
                shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());

        call.findViewById(R.id.callHangUp).performClick();
        assertEquals(ForegroundNotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}

/*
 * Drives the main screen through its entry point. A plain host activity calls
 * ChatActionHelper.jumpToMainTab, and the intent it starts must target MainActivity. That intent
 * then builds the activity, and a GoToHomeIndexEvent posted on the default EventBus must move the
 * selected tab.
 */
package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaltavel.baselibrary.event.GoToHomeIndexEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chat.ChatActionHelper;

/** The main screen shows the tab that jumpToMainTab names, and a GoToHomeIndexEvent switches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void jumpTabAndHomeIndexEventSelectTheTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActionHelper.jumpToMainTab(2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, main.getCurrentTab());

        // No looper idle separates the post from the assertion, so the tab must change from 2 to 0
        // during the post itself.
        EventBus.getDefault().post(new GoToHomeIndexEvent(0));
        assertEquals(0, main.getCurrentTab());
    }
}

package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppContextStore;
import app.config2.UserConfig;
import app.manager.ActivityStateTracker;
import app.manager.ImMsgCallbackHolder;

/** A message from another user arriving while the app is in the background becomes a push of its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyManagerTest {
    private final List<TLCFImMsgInfo> pushed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        ImMsgCallbackHolder.setImMsgCallback(obj -> pushed.add((TLCFImMsgInfo) obj));
        // No page paused last, as after a fresh start: an earlier test's paused page would count as the app in front.
        Field paused = ActivityStateTracker.class.getDeclaredField("pausedPage");
        paused.setAccessible(true);
        paused.set(null, "");
        UserConfig.INSTANCE.setAppOnBackGroundPage("");
    }

    @After
    public void tearDown() {
        ImMsgCallbackHolder.setImMsgCallback(null);
    }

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
        V2TIMManager.getInstance().login("1001", "sig", null);

        NotifyManager.parser(received, 1);

        assertEquals(1, pushed.size());
        assertEquals("晚上好", pushed.get(0).getMsg());
        assertEquals("2002", pushed.get(0).getUserId());
        assertEquals(1, pushed.get(0).getMsgType());
    }

    @Test
    public void ownMessageIsNotPushed() {
        Message sent = sendText("1001", "2002", "在吗");
        NotifyManager.parser(sent, 0);
        assertTrue(pushed.isEmpty());
    }
}

package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import chat.ChatActions;

/** Opening a chat through ChatActions, sending a text in it, and the text coming back in the conversation list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleChatActivityTest {
    private Application app;
    private ActivityController<SingleChatActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        ActivityManager2.init(app);
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        V2TIMManager.getInstance().login("1001", "sig", null);
    }

    private SingleChatActivity openChat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActions.INSTANCE.openChat(2002L, "Ann");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SingleChatActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static IMConversation conversationWith(String peer) {
        List<IMConversation> list = NewConversationTask.getInstance().getConversationList();
        for (IMConversation c : list) if (peer.equals(c.getC2cUserID())) return c;
        return null;
    }

    @Test
    public void sentTextReachesTheStandInAndTheConversationList() {
        SingleChatActivity activity = openChat();
        ((EditText) activity.findViewById(R.id.chatInput)).setText("hello");
        activity.findViewById(R.id.chatSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        IMConversation conversation = conversationWith("2002");
        assertNotNull(conversation);
        assertEquals(1, conversation.getIsSender());
        ListView list = activity.findViewById(R.id.chatMessageList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("", ((EditText) activity.findViewById(R.id.chatInput)).getText().toString());
    }

    @Test
    public void emptyTextIsNotSent() {
        SingleChatActivity activity = openChat();
        ((EditText) activity.findViewById(R.id.chatInput)).setText("   ");
        activity.findViewById(R.id.chatSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, conversationWith("2002"));
    }
}

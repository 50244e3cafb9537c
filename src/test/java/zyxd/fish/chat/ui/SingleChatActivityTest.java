/*
 * Opens one-to-one chats between user 1001 and user 2002, then checks four cases: sending text,
 * ignoring blank text, marking the peer's messages read, and sending a picture and a voice
 * recording. setUp connects the application to the context store and the activity manager, closes
 * leftover activities, clears the shared message store and conversation list, and logs in as 1001.
 * openChat builds a plain host activity, calls ChatActions.openChat, reads the intent recorded on
 * the host and builds SingleChatActivity from it. Each test calls openChat first, and tearDown
 * destroys the activity it built.
 */
package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.bdxunyou.yikuo.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.message.SoundElement;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import backend.SignedInBackend;
import chat.ChatActions;

/** Opening a chat through ChatActions, sending a text, a picture and a voice message in it, and their coming back in the lists. */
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
        ActivityManager2.finishAll(); // activities other tests left open must not host the chat
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        V2TIMManager.getInstance().login("1001", "sig", null);
    }

    private SingleChatActivity openChat() {
        // The intent is read from this host's shadow, so ChatActions must start the chat from the
        // activity built here.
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
        // controller is null if a test failed before openChat ran.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Returns the first one-to-one conversation with the given peer id, or null if none exists
     * yet.
     */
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
        // Running queued main-looper work lets the send update the conversation list, the message
        // list and the input field before the assertions.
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

    @Test
    public void openingTheChatMarksThePeersMessagesRead() {
        // Logging in as 2002 first makes the text below go from 2002 to 1001. Logging back in as
        // 1001 leaves that message unread in 1001's conversation with 2002.
        V2TIMManager.getInstance().login("2002", "sig", null);
        V2TIMManager.getMessageManager().sendMessage(
                V2TIMManager.getMessageManager().createTextMessage("在吗"), "1001", null, 0, false, null, null);
        V2TIMManager.getInstance().login("1001", "sig", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, conversationWith("2002").getUnreadCount());

        SingleChatActivity activity = openChat();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, conversationWith("2002").getUnreadCount());
        // The peer's messages are prefixed "Ta：" in the list, while the user's own messages carry
        // "我：", as the last test shows.
        assertEquals("Ta：在吗", ((ListView) activity.findViewById(R.id.chatMessageList)).getAdapter().getItem(0));
    }

    private static void touch(View view, int action) {
        // A single-pointer event at (10, 10) with both times 0, which is enough to drive the
        // press-to-talk view's down and up handling.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void aPictureAndAVoiceMessageReachTheStandInAndTheChat() throws Exception {
        // The permissions are granted before the chat opens, so the picker and the recorder run
        // with them in place.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SingleChatActivity activity = openChat();

        SignedInBackend.readyToPick();
        activity.findViewById(R.id.chatPicture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(app.getCacheDir(), "photo.png");
        // Two bytes are enough, because the sent image is checked only by its path.
        Files.write(picture.toPath(), new byte[]{1, 2});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Instead of tapping in the picker's UI, the test calls its result listener directly with
        // one picked file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();

        View press = activity.findViewById(R.id.chatPagePressVoice);
        touch(press, MotionEvent.ACTION_DOWN);
        // After ACTION_DOWN the recorder writes into "sounds" under the app's external Movies
        // directory; the test waits until exactly one file is there.
        File sounds = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "sounds");
        SignedInBackend.await(() -> sounds.listFiles() != null && sounds.listFiles().length == 1);
        // The microphone: what the recorder wrote, 2 s long.
        File clip = sounds.listFiles()[0];
        Files.write(clip.toPath(), new byte[]{3, 4, 5});
        // Registers a 2000 ms duration for the clip's path; the voice message reports it as 2
        // seconds.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        touch(press, MotionEvent.ACTION_UP);
        // Advances the main looper clock by 200 ms, so delayed work after ACTION_UP runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        List<Message> sent = MessageCenter.getInstance().getMessages("2002", false);
        // Both messages are in conversation "2002", the picture first and the voice second, in the
        // order they were sent.
        assertEquals(2, sent.size());
        assertEquals(picture.getPath(), ((ImageElement) sent.get(0).getMessageBaseElements().get(0)).getPath());
        SoundElement voice = (SoundElement) sent.get(1).getMessageBaseElements().get(0);
        assertEquals(clip.getAbsolutePath(), voice.getPath());
        assertEquals(2, voice.getDuration());
        ListView list = activity.findViewById(R.id.chatMessageList);
        assertEquals("我：[图片]", list.getAdapter().getItem(0));
        assertEquals("我：[语音]", list.getAdapter().getItem(1));
    }
}

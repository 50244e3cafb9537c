package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResultList;

import org.junit.Test;

import android.Manifest;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.SignedInBackend;
import dialog.CommonDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ActivityManager2;
import zyxd.ycm.live.data.CacheData;

/**
 * The accost assistant: a picked text greeting goes to the users of one notice; the stored notices come back in
 * order; a greeting marks only its notice and is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityAccostAideTest {

    @Test
    public void greetingMarksItsNoticeAndTheStoreKeepsBoth() {
        // The activity manager is set up before the page opens, as the other tests get from their
        // backend session.
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        // stored newest first, comma-terminated, without brackets
        CacheData.INSTANCE.setAccost_msg("{\"c\":[3],\"e\":\"n2\",\"z\":false},{\"c\":[1,2],\"e\":\"n1\",\"z\":false},");
        ActivityAccostAide page = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
        // Selects notice n1 and calls the success callback directly, as a completed send would,
        // without any network call.
        page.setUid("n1");
        page.getquickAccostToUserSuccess();

        String stored = CacheData.INSTANCE.getAccost_msg();
        // The store is turned back into valid JSON by dropping its trailing comma and wrapping it:
        // "{..n2..},{..n1..}," becomes {"a":[{..n2..},{..n1..}]}.
        TLDCQuickAccostUserResultList list = new Gson().fromJson(
                "{\"a\":[" + stored.substring(0, stored.length() - 1) + "]}", TLDCQuickAccostUserResultList.class);
        // Both notices survive and keep their stored order, n2 first, and only n1 has "z" set to
        // true.
        assertEquals(2, list.getA().size());
        assertEquals("n2", list.getA().get(0).getE());
        assertFalse(list.getA().get(0).getZ());
        assertTrue(list.getA().get(1).getZ());
    }

    /**
     * Same alternating key/value builder as elsewhere; an odd argument count throws.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void aPickedTextGreetingIsSentToTheUsersOfOneNotice() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000065");
        try {
            // RECORD_AUDIO is granted up front, so the page's microphone check passes without a
            // prompt.
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // One's greetings: a text (id 7); two notices of users who came online.
            me.backend.set("myHelloContentCfg", fields("c1", Collections.singletonList(fields("a", "7", "b", 1, "c", "你好呀")),
                    "a1", Collections.emptyList(), "b1", Collections.emptyList()));
            // Two notices: n2 for user 3, n1 for users 1 and 2.
            CacheData.INSTANCE.setAccost_msg("{\"c\":[3],\"e\":\"n2\",\"z\":false},{\"c\":[1,2],\"e\":\"n1\",\"z\":false},");
            ActivityAccostAide page = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
            RecyclerView rows = page.findViewById(R.id.rcl_anchor);
            // Robolectric does not lay views out by itself; `measure` and `layout` make the
            // RecyclerView create its row views so `getChildAt` returns them.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            assertEquals(2, rows.getAdapter().getItemCount());

            // Row 0 holds notice n1, as the `getUid` check below confirms, even though n2 is
            // stored first.
            rows.getChildAt(0).findViewById(R.id.accostUserBtn).performClick();
            Button choose = page.findViewById(R.id.chat_voice_check);
            // With one text greeting configured, the choose button reads "选择招呼". The wait also
            // covers the greeting config loading.
            SignedInBackend.await(() -> "选择招呼".contentEquals(choose.getText()));
            assertEquals("n1", page.getUid());
            // Forgets earlier dialogs, so `getLatestDialog` returns the picker this click opens.
            ShadowDialog.reset();
            choose.performClick();
            CommonDialog select = (CommonDialog) ShadowDialog.getLatestDialog();
            RecyclerView texts = select.findViewById(R.id.selectHelloText);
            // The picker's list also needs a manual layout before its first entry, the text
            // greeting with id 7, can be tapped.
            texts.measure(0, 0);
            texts.layout(0, 0, 1080, 1920);
            texts.getChildAt(0).performClick();
            select.findViewById(R.id.selectHelloSend).performClick();
            // The send ends by writing n1 back with "z" true. Waiting on the store also waits for
            // the request to finish.
            SignedInBackend.await(() -> CacheData.INSTANCE.getAccost_msg().contains("\"z\":true"));

            assertTrue(me.backend.calls().contains("quickAccostToUser"));
            assertEquals("招呼已发出，请静候佳音", ShadowToast.getTextOfLatestToast());
            // A second layout pass rebinds the rows, so the buttons show the updated flags: n1
            // greeted, n2 still open.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            assertEquals("已打招呼", ((TextView) rows.getChildAt(0).findViewById(R.id.accostUserBtn)).getText().toString());
            assertEquals("打招呼", ((TextView) rows.getChildAt(1).findViewById(R.id.accostUserBtn)).getText().toString());
        } finally {
            me.stop();
        }
    }

    @Test
    public void withNoGreetingsTheButtonOpensOnesGreetingsToMakeOne() throws Exception {
        // No greeting config is scripted here, and the page offers to record a voice greeting
        // instead of a choice.
        SignedInBackend me = new SignedInBackend("13800000066");
        try {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            CacheData.INSTANCE.setAccost_msg("{\"c\":[1,2],\"e\":\"n1\",\"z\":false},");
            ActivityAccostAide page = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
            RecyclerView rows = page.findViewById(R.id.rcl_anchor);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            rows.getChildAt(0).findViewById(R.id.accostUserBtn).performClick();
            Button choose = page.findViewById(R.id.chat_voice_check);
            // Without greetings the button reads "去录制语音招呼" and leads to the greetings hub, not to
            // a picker.
            SignedInBackend.await(() -> "去录制语音招呼".contentEquals(choose.getText()));
            choose.performClick();
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(EditHelloActivity.class.getName(), opened.getComponent().getClassName());

            EditHelloActivity hub = Robolectric.buildActivity(EditHelloActivity.class, opened).setup().get();
            TextView voice = hub.findViewById(R.id.editHelloVoice);
            // The hub counts voice greetings in its label, here 0, and its voice entry opens the
            // voice recorder page.
            SignedInBackend.await(() -> "语音招呼（0）".contentEquals(voice.getText()));
            assertEquals("语音招呼（0）", voice.getText().toString());
            voice.performClick();
            assertEquals(EditHelloVoiceActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        } finally {
            me.stop();
        }
    }

    @Test
    public void aRecordedVoiceGreetingGoesToEachUserOfTheNotice() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000070");
        try {
            // Signs in to IM as this user, so the voice greeting can be sent as IM messages from
            // this account.
            com.tencent.imsdk.v2.V2TIMManager.getInstance().login(String.valueOf(me.userId), "sig-" + me.userId, null);
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // One notice whose users, 701 and 702, should each receive the recording.
            CacheData.INSTANCE.setAccost_msg("{\"c\":[701,702],\"e\":\"n1\",\"z\":false},");
            ActivityAccostAide page = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
            RecyclerView rows = page.findViewById(R.id.rcl_anchor);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            rows.getChildAt(0).findViewById(R.id.accostUserBtn).performClick();
            // Tapping greet with no configured greetings shows the press-to-talk panel
            // `chat_lin2`.
            SignedInBackend.await(() -> page.findViewById(R.id.chat_lin2).getVisibility() == android.view.View.VISIBLE);

            android.view.View press = page.findViewById(R.id.chatPagePressVoice);
            // Pressing down starts recording into the app's movies directory under "sounds". The
            // wait ends when exactly one file is there.
            press.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            java.io.File sounds = new java.io.File(page.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), "sounds");
            SignedInBackend.await(() -> sounds.listFiles() != null && sounds.listFiles().length == 1);
            // The microphone: what the recorder wrote, 3 s long.
            java.io.File clip = sounds.listFiles()[0];
            // The shadow recorder writes nothing playable. Four bytes and a 3000 ms duration
            // registered for the metadata retriever stand in for a 3 s clip.
            java.nio.file.Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(),
                    android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            // Releasing ends the recording. Idling 200 ms lets delayed steps run before waiting
            // for the notice to be marked.
            press.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            SignedInBackend.await(() -> CacheData.INSTANCE.getAccost_msg().contains("\"z\":true"));

            // A backend `updateChatV2` call is part of sending the voice greeting.
            assertTrue(me.backend.calls().contains("updateChatV2"));
            // Each user of the notice gets exactly one IM message, and its first element is a
            // sound element.
            for (String to : new String[]{"701", "702"}) {
                java.util.List<com.tencent.imsdk.message.Message> got = com.tencent.imsdk.message.MessageCenter.getInstance().getMessages(to, false);
                assertEquals(1, got.size());
                assertTrue(got.get(0).getMessageBaseElements().get(0) instanceof com.tencent.imsdk.message.SoundElement);
            }
            assertEquals("招呼已发出，请静候佳音", ShadowToast.getTextOfLatestToast());
            // After sending, the press-to-talk panel is hidden again.
            assertEquals(android.view.View.GONE, page.findViewById(R.id.chat_lin2).getVisibility());
        } finally {
            me.stop();
        }
    }
}

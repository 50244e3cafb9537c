/*
 * Follows the voice-signature task from the task centre to a saved signature. The backend is
 * primed with one task whose jumpType is 10, and TaskInfoManager fetches it. DailyRewardActivity
 * then lists it, and its button opens VoiceRecordActivity. A held press makes the recorder create
 * one file under the app's external movies directory. Before the release, the test fills that file
 * with four bytes and registers a 3000 ms duration for it, so the upload and profile update carry
 * known values.
 */
package zyxd.ycm.live.ui.voicedating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.jallalix.TaskInfoManager;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;

/** The voice-signature task opens the recorder; a held press records, the clip is uploaded and set as the signature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceRecordActivityTest {
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        // signedIn is only set inside the test, so it is null if the test never got that far.
        if (signedIn != null) signedIn.stop();
    }

    /**
     * Sends one touch event at (10, 10) with zero down and event times; the same press view gets
     * ACTION_DOWN, then ACTION_UP.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void voiceTaskRecordsAndSavesTheSignature() throws Exception {
        signedIn = new SignedInBackend("13800000033");
        // LinkedHashMap keeps the keys in insertion order; jumpType 10 is what this task's button
        // is expected to turn into the recorder.
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("b", "录制声音签名");
        task.put("g", 0);
        task.put("jumpType", 10);
        // The answer nests a single-element task list under singleTasks and then tasks.
        signedIn.backend.set("requestTask", Collections.singletonMap("singleTasks",
                Collections.singletonMap("tasks", Arrays.asList(task))));
        // The task cache is process-wide: an earlier test's tasks would stand in for this one's.
        TaskInfoManager.setTaskResponds(null);
        // The cache is emptied and a fresh fetch is requested; the await holds until the answer is
        // stored.
        TaskInfoManager.resetPending();
        TaskInfoManager.requestTaskInfo(null);
        SignedInBackend.await(() -> TaskInfoManager.getTaskResponds() != null);
        DailyRewardActivity centre = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rvCheckInTask);
        // Exactly one child in rvCheckInTask shows that only the primed task is listed before its
        // do button is clicked.
        SignedInBackend.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rewardTaskDoTv).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(VoiceRecordActivity.class.getName(), next.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // Recording and storage permissions are granted before the page is built, so the recorder
        // does not have to request them.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VoiceRecordActivity page = Robolectric.buildActivity(VoiceRecordActivity.class, next).setup().get();
        View press = page.findViewById(R.id.chatPagePressVoice);
        touch(press, MotionEvent.ACTION_DOWN);
        File sounds = new File(page.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "sounds");
        // The press must have created exactly one file in sounds before the clip is filled in.
        SignedInBackend.await(() -> sounds.listFiles() != null && sounds.listFiles().length == 1);
        // The microphone: what the recorder wrote, 3 s long.
        File clip = sounds.listFiles()[0];
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        // The shadow retriever reports 3000 ms for this path, which comes back below as voiceTime
        // 3, in seconds.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        touch(press, MotionEvent.ACTION_UP);
        // The length of the clip is read a moment after the release.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        // The page finishes after the upload and the profile update, so waiting on isFinishing
        // covers both requests.
        SignedInBackend.await(page::isFinishing);
        assertTrue(page.isFinishing());
        Map<String, Object> me = signedIn.backend.user(signedIn.userId);
        assertEquals(3, ((Number) me.get("voiceTime")).intValue());
        String voiceSign = String.valueOf(me.get("voiceSign"));
        // The signature address is the backend's base URL, then BUCKET, then a key ending in .mp3;
        // the key after that prefix fetches the stored clip, whose 4 bytes are those written
        // above.
        String bucket = signedIn.backend.baseUrl() + BackendStandIn.BUCKET + "/";
        assertTrue(voiceSign, voiceSign.startsWith(bucket) && voiceSign.endsWith(".mp3"));
        assertEquals(4, signedIn.backend.object(voiceSign.substring(bucket.length())).length);
    }
}

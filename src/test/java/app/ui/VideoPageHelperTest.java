/*
 * Calls VideoPageHelper.openVideoPagePath from a signed-in screen. An empty path starts nothing,
 * while a URL starts VideoPageActivity. That activity is then built from the captured intent; its
 * VideoView must be playing a path containing the file name, and a click on the video finishes the
 * page. AppContextStore and ActivityManager2 get the application before the host screen is
 * created.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import backend.SignedInBackend;
import zyxd.ycm.live.ui.activity.VideoPageActivity;

/** Playing one's own video from the dynamics list: the video page opens on the path and plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPageHelperTest {

    @Test
    public void videoPageOpensOnThePathAndPlaysIt_emptyPathOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        ActivityManager2.init(app);
        AppCompatActivity host = SignedInBackend.screen();

        // An empty path starts no intent at all.
        VideoPageHelper.getInstance().openVideoPagePath(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());

        VideoPageHelper.getInstance().openVideoPagePath(host, "https://media.example/dyn/my.mp4");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric only records started intents, so the captured one is built into a page here.
        VideoPageActivity page = Robolectric.buildActivity(VideoPageActivity.class, started).setup().get();
        VideoView video = page.findViewById(R.id.videoPageVideoView);
        // The shadow records the path handed to the VideoView.
        String playing = shadowOf(video).getVideoPath();
        // The playing path doubles as the failure message, so a mismatch shows what was actually
        // set.
        assertTrue(playing, playing != null && playing.contains("my.mp4"));

        // Tapping the video closes the page.
        video.performClick();
        assertTrue(page.isFinishing());
    }
}

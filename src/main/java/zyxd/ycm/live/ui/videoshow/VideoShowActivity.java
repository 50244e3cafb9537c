/*
 * Builds a full-screen VideoView in code and streams the given address when there is one. Once
 * prepared, the player repeats the video.
 */
package zyxd.ycm.live.ui.videoshow;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the user's video cover (extra "coverurl") in a loop; a tap closes the page. */
public class VideoShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String url = getIntent().getStringExtra("coverurl");
        // If there is no address, the page stays blank but still closes on a tap.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            // Looping is set in the prepared callback, because the MediaPlayer is only handed over
            // then.
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.start();
        }
        videoView.setOnClickListener(v -> finish());
    }
}

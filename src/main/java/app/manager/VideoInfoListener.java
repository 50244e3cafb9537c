/*
 * A MediaPlayer info listener that VideoPlayerManager installs once a video is prepared, tying the
 * player to the video view and its cover layout.
 */
package app.manager;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.config2.DomesticLog;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    /**
     * Shows the video and hides the cover once the first frame is rendered.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        DomesticLog.info("视频播放地址4：");

        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            view.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }
        // True is returned for every info code, marking each event handled, while only
        // rendering-start changes visibility.
        return true;
    }

    final VideoPlayerManager manager;
    final FixedTextureVideoView view;
    final FrameLayout layout;

    VideoInfoListener(VideoPlayerManager manager, FixedTextureVideoView view, FrameLayout layout) {
        this.manager = manager;
        this.view = view;
        this.layout = layout;
    }
}

/*
 * Opens a full-screen video page and plays a video in it, streaming through a shared disk cache
 * proxy. startVideoPage, reached from openVideoPageData or openVideoPagePath, launches the page
 * activity by class name with the path and data as intent extras. playFromIntent then reads the
 * path back, picks either the proxy URL or the plain path, sizes the video view and attaches the
 * close, error and prepare listeners. The helper instance from getInstance holds the lazily built
 * cache server, so playbacks through it share one cache. After prepare the player seeks to the
 * start, and the seek-complete listener starts looping playback at half volume.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DateUtils;
import app.config2.DomesticLog;
import app.config2.FileNameResolver;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCVideoPageData;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoPageHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static VideoPageHelper instance;
    private HttpProxyCacheServer proxyCache;

    public static VideoPageHelper getInstance() {
        if (instance == null) {
            synchronized (VideoPageHelper.class) {
                instance = new VideoPageHelper();
            }
        }
        return instance;
    }

    /**
     * Stops playback before finishing the page; any exception is printed and swallowed so a tap
     * never crashes.
     */
    private static void onCloseClick(FixedTextureVideoView videoView, Activity activity, View v) {
        try {
            videoView.stopPlayback();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the seek to the start completes: looping makes the video restart on its own, then
     * playback starts at half volume on both channels.
     */
    private static void onPlaybackComplete(FixedTextureVideoView videoView, MediaPlayer mediaPlayer) {
        DomesticLog.flow("视频播放信息：Complete");
        mediaPlayer.setLooping(true);
        videoView.setFocusable(true);
        videoView.start();
        mediaPlayer.setVolume(0.5f, 0.5f);
    }

    /**
     * Playback is started from the seek-complete listener set here, so the seekTo(0) above is what
     * leads to start being called.
     */
    private static void onVideoPrepared(FixedTextureVideoView videoView, MediaPlayer mediaPlayer) {
        DomesticLog.flow("视频播放信息：Prepare");
        mediaPlayer.seekTo(0);
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        mediaPlayer.setOnSeekCompleteListener(m -> onPlaybackComplete(videoView, m));
    }

    /**
     * Built once and reused; the cache is capped at 1024 * 1024 * 1024 bytes (1 GiB), with file
     * names produced by FileNameResolver.
     */
    private HttpProxyCacheServer getProxyCache(Application application) {
        if (proxyCache == null) {
            proxyCache = new HttpProxyCacheServer
                    .Builder(application)
                    .maxCacheSize(1024 * 1024 * 1024)
                    .fileNameGenerator(new FileNameResolver())
                    .build();
        }
        return proxyCache;
    }

    public void bindCloseButton(Activity activity, FixedTextureVideoView videoView) {
        // The listener goes on the view with the same id that playFromIntent uses for the video
        // view, so tapping the video closes the page.
        View videoView2 = activity.findViewById(R.id.videoPageVideoView);
        videoView2.setOnClickListener(v -> onCloseClick(videoView, activity, v));
    }

    /**
     * With no context it falls back to the application from ActivityManager2; null is returned
     * only when that is also null.
     */
    public HttpProxyCacheServer getProxy(Context context) {
        if (null == context) {
            context = ActivityManager2.getApplication();
        }
        if (context != null) {
            return getProxyCache((Application) context.getApplicationContext());
        }
        return null;
    }

    /**
     * Each check below returns early and leaves the view untouched: no intent, empty path,
     * finishing or destroyed activity, missing video view or missing proxy.
     */
    public void playFromIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        String path = CommonUtil.normalizePath(intent.getStringExtra("videoPagePath"));
        DomesticLog.flow("视频播放信息：path:" + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path == null) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FixedTextureVideoView videoView = activity.findViewById(R.id.videoPageVideoView);
        if (videoView == null) {
            return;
        }
        // 代理服务器不存在
        HttpProxyCacheServer proxy = getProxy(activity);
        if (proxy == null) {
            return;
        }
        // The proxy URL is kept only when the file is already cached; otherwise the normalized
        // direct path is played.
        String url = proxy.getProxyUrl(path);
        if (!proxy.isCached(path)) {
            url = CommonUtil.normalizePath(path);
        }

        videoView.setVideoPath(url);
        DomesticLog.flow("视频播放信息：videoPath:" + url);
        // This logs the cache state of the chosen url, not of the original path.
        DomesticLog.flow("视频播放信息：videoPath:" + proxy.isCached(url));
        bindCloseButton(activity, videoView);
        videoView.setOnErrorListener((m, w, e) -> onVideoError(m, w, e));
        // Height is the screen height plus 80 dp, e.g. 1920 px plus 240 px at density 3 gives 2160
        // px, taller than the screen.
        int screenHeight = DateUtils.getScreenHeight(activity);
        int fullScreenplusHeight = AutoSizeUtils.dp2px(activity, 80);
        videoView.setFixedSize(DateUtils.getScreenWidth(activity), screenHeight + fullScreenplusHeight);
        videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(videoView, mediaPlayer));
    }

    public void startVideoPage(Activity activity, TLDCVideoPageData videoData, String path) {
        // Returns only when both the path and the data are absent; either one alone is enough to
        // open the page.
        if (TextUtils.isEmpty(path) && videoData == null) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // The target activity is named by a string, so a missing class surfaces only at run
            // time and is caught below.
            final String videoPageName = "zyxd.ycm.live.ui.activity.VideoPageActivity";
            Intent intent = new Intent();
            intent.setClassName(activity, videoPageName);
            intent.putExtra("videoPagePath", path);
            intent.putExtra("key_video_page", videoData);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VideoPageHelper() {
    }

    /**
     * Returns false, so the error is not reported as handled to the player.
     */
    private static boolean onVideoError(MediaPlayer m, int w, int e) {
        DomesticLog.flow("视频播放信息：错误" + w + "_" + e + "_");
        return false;
    }

    public void openVideoPageData(Activity activity, TLDCVideoPageData videoData) {
        // videoData must be non-null, since its path is read before startVideoPage checks
        // anything.
        startVideoPage(activity, videoData, videoData.getVideoPath());
    }

    public void openVideoPagePath(Activity activity, String videoPath) {
        startVideoPage(activity, null, videoPath);
    }
}

/*
 * Plays muted, looping videos through a shared local caching proxy. getProxyCache builds one
 * HttpProxyCacheServer on first use and reuses it after that. playVideo rewrites the remote URL to
 * the proxy URL, starts playback and, once the video is prepared, installs the looping, info,
 * touch and size listeners. The touch listener reports the playback position to the caller's
 * TLCFMyVideoCallback when a finger is lifted.
 */
package app.manager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.FileNameResolver;

public class VideoPlayerManager {
    private static VideoPlayerManager instance;

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                instance = new VideoPlayerManager();
            }
        }
        return instance;
    }

    private HttpProxyCacheServer proxyCache;

    private HttpProxyCacheServer createProxyCache(Application application) {
        // Built only once: 1024 * 1024 * 1024 bytes caps the cache at 1 GiB, and FileNameResolver
        // chooses the cache file names; later calls return the same server even when given another
        // Application.
        proxyCache = (proxyCache == null) ? new HttpProxyCacheServer.Builder(application).maxCacheSize(1024 * 1024 * 1024).fileNameGenerator(new FileNameResolver()).build() : proxyCache;
        return proxyCache;
    }


    /**
     * A null context falls back to ActivityManager2.getApplication(); if that is also null, null
     * is returned and playVideo does nothing.
     */
    public synchronized HttpProxyCacheServer getProxyCache(Context context) {
        synchronized (VideoPlayerManager.class) {
            if (context == null) {
                context = ActivityManager2.getApplication();
            }
            if (context == null) {
                return null;
            }
            Application application = (Application) context.getApplicationContext();
            return createProxyCache(application);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void playVideo(Context context, FixedTextureVideoView videoView, String videoUrl, TLCFMyVideoCallback tlcfMyVideoCallback, int videoWidth, int videoHeight, FrameLayout videocover) {
        if (videoView==null){
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) return;
        HttpProxyCacheServer proxyCache = getProxyCache(context);
        if (proxyCache == null) return;
        // Playback reads from the proxy's local URL, so the bytes are cached as they stream.
        String videopath = proxyCache.getProxyUrl(videoUrl);
        try {
            DomesticLog.info("视频播放地址1：" + videoUrl);
            DomesticLog.info("视频播放地址2" + videopath);
            videoView.setVideoPath(videopath);
            videoView.requestFocus();
            videoView.setVisibility(View.VISIBLE);
            // Returning true marks the error handled after the view shows its error state.
            videoView.setOnErrorListener((mediaPlayer, of, wh) -> {
                DomesticLog.info("视频播放地址3：");
                videoView.showError();
                return true;
            });
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setOnPreparedListener(mediaPlayer -> {
            try {
                // Looping plus zero volume on both channels make the clip a silent, repeating
                // preview.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                DomesticLog.info("视频播放地址3：");
                mediaPlayer.setVolume(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnInfoListener(new VideoInfoListener(this, videoView, videocover));

            //1是抬起 0是按下
            videoView.setOnTouchListener((view22, motionEvent) -> {
                if (motionEvent.getAction() == 1) {
                    try {
                        if (mediaPlayer == null) return true;//如果mp不存在,不进行下面的代码实现
                        DomesticLog.info("视频播放地址5：");
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        if (tlcfMyVideoCallback != null) {
                            tlcfMyVideoCallback.onCallback(videoView, videoUrl, currentPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            });
            //设置播放视频适应屏幕大小
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                mp.pause();
                DomesticLog.info("视频播放地址6：" + videoWidth + "  " + videoHeight);
                videoView.setFixedSize(videoWidth, videoHeight);
                videoView.invalidate();
                mp.start();
            });
        });
    }

    private VideoPlayerManager(){}
}

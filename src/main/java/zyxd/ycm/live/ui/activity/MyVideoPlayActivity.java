/*
 * Full-screen player for one of the user's own videos. It reads the "path" and "position" extras,
 * plays the URL through the shared HTTP proxy cache, seeks to the given millisecond position, then
 * loops at half volume. A tap on the video closes the page.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.bdxunyou.yikuo.R;

import com.danikula.videocache.HttpProxyCacheServer;

import app.manager.VideoPlayerManager;

import zyxd.ycm.live.base.BaseActivity;

/**
 * 我的视频列表
 * 播放界面
 */

public class MyVideoPlayActivity extends BaseActivity {

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("path");
        int time = intent.getIntExtra("position", 0);
        VideoView videoview = findViewById(R.id.videoPagePlayer);

        HttpProxyCacheServer proxyCacheServer = VideoPlayerManager.getInstance().getProxyCache(this);
        // Without a proxy server the view is left without a source or listeners, so nothing plays
        // and a tap does not close the page.
        if (proxyCacheServer == null) {
            return;
        }
        String proxyUrl = proxyCacheServer.getProxyUrl(url);
        videoview.setVideoPath(proxyUrl);
        // Playback only starts after the seek completes, so the first frame shown is at the saved
        // position.
        videoview.setOnPreparedListener(mp -> {
            mp.seekTo(time);
            mp.setOnSeekCompleteListener(mp1 -> {
                mp.setLooping(true);
                videoview.start();
                // Equal left and right volume of 0.5 plays at half level.
                mp.setVolume(0.5f, 0.5f);
            });
        });
        videoview.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_video_page_layout;
    }
}

/*
 * Drives the user's own dynamics screen. It copies pages from DynamicSelfPageData into a
 * PersonaDynamicAdapter, toggles the empty-state view, and auto-plays one muted, looping video
 * preview when the list stops scrolling. loadData installs the page callback once, creates the
 * adapter on the first update, then asks for page 1. playVideo adds a scroll listener: any
 * movement stops and forgets the cached video, while the idle state scans attached rows, caches
 * the last video row whose cover lies inside an on-screen window, and starts it. The cached video
 * view, cover, icon and URL are set together by cacheVideoInfo and cleared together by
 * stopCacheVideo.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.danikula.videocache.HttpProxyCacheServer;

import app.manager.VideoPlayerManager;

import app.adapter.PersonaDynamicAdapter;

import app.config2.CommonUtil;
import app.config2.ImageLoader;
import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.AppUtil;

public class DynamicSelfPageManager {

    private PersonaDynamicAdapter adapter;
    /**
     * Player received from the prepared or size-change callback; stopCacheVideo resets its data
     * source and forgets it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Height used to centre the visibility window on the cover, taken from the first nonzero
     * measurement of the cover, the container or the video view.
     */
    private int  videoPageH;
    private final String TAG = "DynamicSelfPageManager_";
    /**
     * The manager's own copy, refilled from the callback's list on each page update; both the
     * adapter and the scroll scan read this copy.
     */
    private List<TLDCPersonaDynamicRespond>dataList = new ArrayList<>();
    private String videoUrl = "";
    private ImageView playPageIv = null,playPlayIcon = null;
    private FixedTextureVideoView playVideo = null;


    /**
     * Runs only when logging is enabled and logs which part of the cached video state is missing
     * before playback is tried.
     */
    private void checkTest(){
        if (playVideo==null) DomesticLog.flow(TAG+"当前视频滑出状态,playVideo == null");
        if (playPageIv==null) DomesticLog.flow(TAG+"当前视频滑出状态,playPageIv == null");
        if (playPlayIcon==null) DomesticLog.flow(TAG+"当前视频滑出状态,playPlayIcon == null");
        if (TextUtils.isEmpty(videoUrl)) DomesticLog.flow(TAG+"当前视频滑出状态,videoUrl == null");
    }


    /**
     * Shows the empty-state block, with the no-dynamics hint and its button hidden, when the copy
     * is empty; otherwise hides the block. It expects these ids in the activity's layout.
     */
    private void showNullView(Activity activity){
        if (activity==null){
            return;
        }

        View nullRl = activity.findViewById(R.id.nullLl);
        if (dataList.size()<=0){
            nullRl.setVisibility(View.VISIBLE);
            TextView nullTip = activity.findViewById(R.id.nullTip);
            View nullBtn = activity.findViewById(R.id.nullBtn);
            nullBtn.setVisibility(View.GONE);
            nullTip.setText(CommonUtil.getString(R.string.send_dynamic_null));
        }else nullRl.setVisibility(View.GONE);
    }


    /**
     * Plays through the proxy cache URL so the video can come from the local cache; with no proxy
     * nothing happens and the cover stays shown.
     */
    private void startPlayVideo(FixedTextureVideoView video, ImageView pageIv, ImageView playIcon, String videoUrl){

        HttpProxyCacheServer proxy =
                VideoPlayerManager.getInstance().getProxyCache(AppContextStore.Companion.getApplication());
        if (proxy==null) return;


        try {
            video.setVideoPath(proxy.getProxyUrl(videoUrl));
            // On a playback error, brings the cover back, hides and releases the player; returning
            // true marks the error as handled.
            video.setOnErrorListener((mp, what, extra) -> {
                pageIv.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);
                video.releasePlayer();
                return true;
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        video.setOnPreparedListener(mp -> {
            try {
                // 设置无限循环播放
                mediaPlayer = mp;
                mp.setLooping(true);
                // 设置静音
                mp.setVolume(0f, 0f);
                // 开始播放视频
                mp.start();
                DomesticLog.flow(TAG+"可播放的视频封面 播放:"+videoUrl);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Sizes the surface from the cover: pageH holds the cover's width and pageW its
            // height, passed in that order, so the video fills the cover's box. Playback is paused
            // for the resize and resumed after it, then the cover and icon are swapped for the
            // video.
            mp.setOnVideoSizeChangedListener((player, videoM, videoN) -> {
                player.pause();
                mediaPlayer = player;
                int pageH = pageIv.getWidth();
                int pageW = pageIv.getHeight();
                DomesticLog.flow(TAG+"可播放的视频封面 播放:"+videoM+"_"+videoN+"_image:"+pageH+"_"+pageW);
                video.setFixedSize(pageH, pageW);
                video.invalidate();

                player.start();
                pageIv.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                video.setVisibility(View.VISIBLE);

                // Reapplies the visibility half a second later, but only while this view is still
                // the cached one; a scroll in between clears playVideo, so the re-show is skipped.
                ActivityManager2.mainHandler.postDelayed(() -> {
                    if (playVideo!=video) return;
                    pageIv.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                }, 500L);
            });
        });
    }

    private void stopCacheVideo(FixedTextureVideoView video, ImageView pageIv, ImageView playIcon){

        // If any cached part is missing, only the cache fields are cleared and no view is touched;
        // otherwise playback stops, the player is released, and the cover and play icon come back.
        if (playVideo==null||playPageIv==null||playPlayIcon==null||TextUtils.isEmpty(videoUrl)){

            playVideo = null;
            playPageIv = null;
            playPlayIcon = null;
            videoUrl = "";

            return;
        }
        if (video.isPlaying()){
            video.pause();
            video.setVideoPath("http://");
            DomesticLog.info(TAG+"当前滚动的用户 视频1/2已滑出底部，不播放视频封面_停止");
        }
        video.releasePlayer();

        if (mediaPlayer!=null){
            try {
                // Resetting the data source can throw for a player in the wrong state; both
                // exceptions are only logged, and in that case mediaPlayer keeps its value.
                mediaPlayer.setDataSource("");
                mediaPlayer = null;
                DomesticLog.flow(TAG+"当前视频滑出状态 回收");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
        }

        pageIv.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        video.setVisibility(View.GONE);

        playVideo = null;
        playPageIv = null;
        playPlayIcon = null;
        videoUrl = "";
    }


    /**
     * 缓存播放的视频view信息，准备在滑动停止时启动视频播放
     * @param video videoView
     * @param pageIv 播放视频的 封面图
     * @param playIcon 播放视频的 开始标识图
     * @param videoUrl 播放的视频路径地址
     */
    public void cacheVideoInfo(FixedTextureVideoView video, ImageView pageIv, ImageView playIcon, String videoUrl){
        // Later calls overwrite earlier ones, so within one idle scan the last qualifying row
        // wins.
        playVideo = video;
        playPageIv = pageIv;
        playPlayIcon = playIcon;
        this.videoUrl = videoUrl;
    }

    /**
     * 加载数据
     * @param recyclerView 自用页列表
     */
    public void loadData(Activity activity, RecyclerView recyclerView, long liveUid, DynamicSelfPageData data){

        // Installs the callback once per data object, so repeated loadData calls only refresh; the
        // lambda keeps the activity and recyclerView from the first call.
        if (data.getCallback()==null){
            data.setCallback((result , has) -> {
                // Clear then copy, so the adapter's list matches the data's list, including after
                // deletions.
                dataList.clear();
                if (result!=null&&result.size()>0){
                    dataList.addAll(result);
                }

                // The adapter is created on the first update and reused afterwards; recycleRes
                // nulls it so it is built again later.
                if (adapter==null){
                    adapter = new PersonaDynamicAdapter(activity,null,
                            recyclerView, dataList,3);
                    adapter.setPageData(data);
                    if (recyclerView!=null){
                        DomesticLog.flow("当前动态用户数据大小,initAdapter");
                        recyclerView.setAdapter(adapter);
                    }
                }

                DomesticLog.flow("当前动态用户数据大小,刷新："+dataList.size()+"_"+Thread.currentThread().getName());
                adapter.notifyDataSetChanged();
                showNullView(activity);
            });
        }
        // Always requests page 1, which resets paging and the data's list.
        data.getRefresh(liveUid);
    }

    /**
     * 发表动态
     */
    public void publishDynamic(DynamicSelfActivity activity){
        View publishIv = activity.findViewById(R.id.dynamicSelfPublishIv);
        publishIv.setOnClickListener(v -> {
            AppUtil.trackEvent(activity, "click_SendMoments_InMyMomentsList");
            activity.startActivityForResult(new Intent(activity, SendActivity.class),100);
        });
    }

    /**
     * 销毁
     * @param data 数据
     */
    public void recycleRes(DynamicSelfPageData data){
        // Releases the adapter, stops any video and resets the data object; the data also drops
        // its callback, so the next loadData installs a new one.
        if (adapter!=null){
            adapter.release();
            adapter = null;
        }
        dataList.clear();
        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        videoPageH = 0;
        mediaPlayer = null;
        if (data!=null) data.recycleRes();
    }

    /**
     * 滑动停止时 播放停留位置的 视频
     */
    public void playVideo(SmartRefreshLayout smartRefreshLayout,RecyclerView recyclerView){

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scans only when the list is idle; movement is handled by onScrolled, which stops
                // playback.
                if (newState== RecyclerView.SCROLL_STATE_IDLE){

                    if (dataList.size()==0) return;

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager==null) return;
                    // The cast requires a LinearLayoutManager on this list.
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

                    // Child count covers only attached rows, not the whole data set.
                    int itemSize = manager.getChildCount();
                    for (int i=0;i<itemSize;i++){

                        ViewGroup viewGroup = (ViewGroup) manager.getChildAt(i);
                        if (viewGroup==null){
                            DomesticLog.flow(TAG+"当前滚动的用户 viewGroup == null");
                            continue;
                        }

                        ViewGroup tabViewGroup = viewGroup.findViewById(R.id.dynamicTabViewParent);
                        if (tabViewGroup==null) continue;

                        // The row's tag carries its dynamic; rows without a
                        // TLDCPersonaDynamicRespond tag are skipped.
                        Object obj = tabViewGroup.getTag();

                        if (obj==null) continue;
                        if (!(obj instanceof TLDCPersonaDynamicRespond)) continue;

                        TLDCPersonaDynamicRespond respond = (TLDCPersonaDynamicRespond) obj;

                        DomesticLog.flow(TAG+"当前视频滑出状态,名称："+respond.getNickName());
                        LinearLayout pageLl = tabViewGroup.findViewById(R.id.dynamicTabVideoContainer);
                        for (int j=0;j<pageLl.getChildCount();j++){
                            LinearLayout view = (LinearLayout)pageLl.getChildAt(j);

                            // 视频封面图
                            ImageView pageIv = view.findViewById(R.id.dynamicTabVideoPage);
                            pageIv.setVisibility(View.VISIBLE);
                            ImageView playIcon = view.findViewById(R.id.dynamicTabVideoPlayIcon);

                            // 播放的视频
                            FixedTextureVideoView video = view.findViewById(R.id.dynamicTabVideoView);

                            List<String> imgList = respond.getMediaList();
                            // Only type 3 dynamics with a non-empty media list count as video; the
                            // first media entry serves both as the cover image and as the video
                            // URL.
                            if (respond.getDynamicType()!=3||imgList==null||imgList.size()==0) {
                                DomesticLog.flow(TAG+"当前视频滑出状态 非视频动态:_"+respond.getDynamicType());
                                continue;
                            }

                            if (view.getVisibility()==View.VISIBLE) {

                                ImageLoader.loadCenterCrop(pageIv, CommonUtil.getFullUrl(imgList.get(0)));
                                // Falls back for a height before layout: cover, then container,
                                // then video view. If all three are 0, the row is skipped because
                                // the window cannot be computed.
                                videoPageH = pageIv.getMeasuredHeight();
                                if (videoPageH==0)  videoPageH = pageLl.getMeasuredHeight();
                                if (videoPageH==0)  videoPageH = video.getMeasuredHeight();
                                if (videoPageH==0) {
                                    DomesticLog.flow(TAG+"当前视频滑出状态 videoPageH == 0");
                                    continue;
                                }

                                int[] location = new int[2];
                                pageIv.getLocationOnScreen(location);
                                int y = location[1];

                                int barH = CommonUtil.getStatusBarHeight();
                                int topTip = CommonUtil.dp2px(54f);
                                int bottomTip = CommonUtil.dp2px(54f);
                                int screenH = CommonUtil.getScreenHeight(AppContextStore.Companion.getContext());

                                // The cover's top must lie strictly between these bounds, each
                                // offset by half a cover. Example: cover 600, status bar 72, both
                                // tips 162 and screen 2000 give slideTopY -300+72+162 = -66 and
                                // slideBottomY 2000+72-162-300 = 1610, so y = 500 plays and y =
                                // 1700 does not.
                                int slideTopY = -(videoPageH/2)+barH+topTip;
                                int slideBottomY = screenH+barH-bottomTip-(videoPageH/2);

                                DomesticLog.flow(TAG+"当前视频滑出状态，当前坐标："+y+"_顶部滑出坐标："+slideTopY+"_底部滑出坐标："+slideBottomY+"_可见状态："+view.getVisibility());
                                if ((y > slideTopY&&(y < slideBottomY))){

                                    videoUrl = CommonUtil.getFullUrl(imgList.get(0));
                                    cacheVideoInfo(video , pageIv, playIcon, videoUrl);
                                    DomesticLog.flow(TAG+"当前视频滑出状态,该用户符合播放状态："+respond.getNickName());
                                }
                            }

                        }
                    }

                    if (DomesticLog.isEnabled()) checkTest();
                    // Starts playback only when the scan left a complete cache; otherwise nothing
                    // plays.
                    if (playVideo!=null&&playPageIv!=null&&playPlayIcon!=null&&
                            !TextUtils.isEmpty(videoUrl)){

                        DomesticLog.flow(TAG+"当前视频滑出状态,开始播放视频:"+videoUrl);
                        startPlayVideo(playVideo , playPageIv, playPlayIcon, videoUrl);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so any movement stops the preview and clears the
                // cache before the next idle scan.
                stopCacheVideo(playVideo, playPageIv, playPlayIcon);
            }
        });
    }
}

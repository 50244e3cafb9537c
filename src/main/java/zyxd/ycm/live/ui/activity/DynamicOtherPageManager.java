/*
 * Drives another user's feed page. It loads pages through DynamicOtherPageData into one shared
 * list shown by PersonaDynamicAdapter, binds the greet and chat buttons on the host activity, and
 * auto-plays one muted, looping video after scrolling stops. When the list goes idle, the scroll
 * listener picks a video item whose cover lies between computed top and bottom limits. It stores
 * that item's views and URL in the play fields, then starts playback through a caching proxy. Any
 * later scroll movement calls stopCacheVideo, which restores the cover and clears those fields.
 * recycleRes tears everything down; after it, the next load callback builds a new adapter.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jallalix.PersonaActionDialog;

import com.bdxunyou.yikuo.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.danikula.videocache.HttpProxyCacheServer;

import app.manager.VideoPlayerManager;

import org.greenrobot.eventbus.EventBus;

import app.adapter.PersonaDynamicAdapter;

import app.config2.CommonUtil;
import app.config2.AppConfig2;
import app.config2.ImageLoader;
import app.config2.ViewHelper;
import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.AppContextStore;
import app.config2.DomesticLog;

import event.DynamicUpdateEvent;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SoundPoolUtils;

/**
 * 他人个人主页管理器
 */
public class DynamicOtherPageManager {

    private final String TAG = "DynamicOtherPageManager_";

    private PersonaDynamicAdapter adapter;
    /**
     * Single list instance handed to the adapter when it is built, so it is cleared and refilled
     * in place rather than replaced. Element 0 supplies the user fields used by the chat button
     * and the greet dialogs.
     */
    private List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();
    /**
     * Set from the prepared and size-changed listeners, and cleared by stopCacheVideo and
     * recycleRes.
     */
    private MediaPlayer mediaPlayer;// 记录当前播放器
    private String videoUrl = "";// 记录当前视频地址
    /**
     * The three view fields plus videoUrl describe the current playback candidate. Playback starts
     * only when all four are set, and stopCacheVideo clears all four together.
     */
    private ImageView playPageIv = null;
    private ImageView playPlayIcon = null;
    private FixedTextureVideoView playVideo = null;

    /**
     * Only logs which of the four candidate fields is missing and changes no state. It runs only
     * when DomesticLog is enabled.
     */
    private void checkTest() {
        if (playVideo == null) {
            DomesticLog.flow(TAG + "当前视频滑出状态,playVideo == null");
        }
        if (playPageIv == null) {
            DomesticLog.flow(TAG + "当前视频滑出状态,playPageIv == null");
        }
        if (playPlayIcon == null) {
            DomesticLog.flow(TAG + "当前视频滑出状态,playPlayIcon == null");
        }
        if (TextUtils.isEmpty(videoUrl)) {
            DomesticLog.flow(TAG + "当前视频滑出状态,videoUrl == null");
        }
    }

    /**
     * If the proxy cache is unavailable it returns without touching any view. A failure in
     * setVideoPath is only printed, and the prepared listener is still attached after it.
     */
    private void startPlayVideo(FixedTextureVideoView videoView, ImageView videoPage, ImageView playIcon, String url) {
        HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxyCache(AppContextStore.Companion.getApplication());
        if (proxy == null) {
            return;
        }
        try {
            videoView.setVideoPath(proxy.getProxyUrl(url));
            // On a playback error, show the cover again and hide and stop the video view.
            // Returning true marks the error as handled.
            videoView.setOnErrorListener((mp, what, extra) -> {
                videoPage.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                videoView.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setOnPreparedListener(mp -> {
            try {
                // Keeping the player lets stopCacheVideo reset it later. The volume 0 on both
                // channels plays the video muted, and looping keeps it running until it is
                // stopped.
                mediaPlayer = mp;
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
                mp.start();
                DomesticLog.flow(TAG + "可播放的视频封面 播放:" + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 调整图片的占比问题
            mp.setOnVideoSizeChangedListener((nmp, nwidth, nheight) -> {
                // Pause, size the texture to the cover's current width and height so the video
                // fills the cover's area, then resume and swap the cover and icon out for the
                // video.
                nmp.pause();
                mediaPlayer = nmp;
                DomesticLog.flow(TAG + "可播放的视频封面 播放:" + nwidth + "_" + nheight + "_image:" + videoPage.getWidth() + "_" + videoPage.getHeight());
                videoView.setFixedSize(videoPage.getWidth(), videoPage.getHeight());
                videoView.invalidate();
                nmp.start();
                videoPage.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // 延迟后再次设置显示状态
                ActivityManager2.mainHandler.postDelayed(() -> {
                    // Runs 500 ms later. If the cached playVideo is no longer this view, because a
                    // scroll cleared it or another item was picked, it does nothing, so a stopped
                    // video is not shown again.
                    if (playVideo != videoView) return;
                    videoPage.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                }, 500);
            });
        });
    }

    /**
     * Callers pass the fields themselves. The guard means that when any field, or the URL, is
     * missing, it only clears the fields and leaves every view untouched.
     */
    private void stopCacheVideo(FixedTextureVideoView videoView, ImageView videoPage, ImageView playIcon) {
        if (playVideo == null || playPageIv == null || playPlayIcon == null || TextUtils.isEmpty(videoUrl)) {
            playVideo = null;
            playPageIv = null;
            playPlayIcon = null;
            videoUrl = "";
            return;
        }
        // 不播放
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.setVideoPath("http://");
            DomesticLog.info(TAG + "当前滚动的用户 视频1/2已滑出底部，不播放视频封面_停止");
        }
        videoView.stopPlayback();
        // setDataSource comes before the null assignment. If it throws, the exception is printed
        // and mediaPlayer stays set until recycleRes or the next prepared callback.
        if (mediaPlayer != null) {
            try {
                // 归还播放器
                mediaPlayer.setDataSource("");
                mediaPlayer = null;
                DomesticLog.flow(TAG + "当前视频滑出状态 回收");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Return the item to its idle look, with cover and play icon visible and the video hidden,
        // then forget the candidate.
        videoPage.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        playVideo = null;
        playPageIv = null;
        playPlayIcon = null;
        videoUrl = "";
    }

    // 更新打招呼次数
    private void updateAccostCount(Activity mActivity) {
        // Does nothing if the activity is null or either view is missing. The row is visible only
        // for a positive AppConfig3.accostCount; a count of 3 shows "x3".
        if (mActivity == null) {
            return;
        }

        View personaStrikeLl = mActivity.findViewById(R.id.personaStrikeLl);
        TextView personaStrikeNum = mActivity.findViewById(R.id.personaStrikeNum);

        if (personaStrikeLl != null && personaStrikeNum != null) {
            boolean isShow = AppConfig3.accostCount > 0L;
            ViewHelper.helper.setVisible(personaStrikeLl, isShow);
            personaStrikeNum.setText("x" + AppConfig3.accostCount);
        }
    }

    // 缓存视频信息
    public void cacheVideoInfo(FixedTextureVideoView videoView, ImageView videoPage, ImageView playIcon, String url) {
        // Only records the candidate; playback is started later by the idle-scroll handler.
        this.playVideo = videoView;
        this.playPageIv = videoPage;
        this.playPlayIcon = playIcon;
        this.videoUrl = url;
    }

    /**
     * 加载数据
     */
    public void loadData(Activity mActivity, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, long userId, DynamicOtherPageData getData) {
        // The callback is installed only while the data source has none, so repeated calls do not
        // stack callbacks. The installed callback keeps the activity, refresh layout and
        // RecyclerView from the first call.
        if (getData.getCallback() == null) {
            getData.setCallback((list, isHaveNext) -> {
                // Each result replaces the whole list instead of appending. A null or empty result
                // leaves the list empty.
                dataList.clear();
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                }
                // The adapter is created lazily on the first result. If recyclerView is null, it
                // is created but never attached.
                if (adapter == null) {
                    adapter = new PersonaDynamicAdapter(mActivity, null, recyclerView, dataList, 4);
                    if (recyclerView != null) {
                        DomesticLog.flow("当前动态用户数据大小,initAdapter");
                        recyclerView.setAdapter(adapter);
                    }
                }
                DomesticLog.flow("当前动态用户数据大小,刷新：" + dataList.size() + "_" + Thread.currentThread().getName());
                adapter.notifyDataSetChanged();
                // The buttons are rebound on every result, because sendHelloView returns early
                // while the list is empty.
                sendHelloView(mActivity);
                updateAccostCount(mActivity);
                // The refresh indicator is closed only for the first page. Load-more is closed
                // normally, or marked as having no more data, depending on isHaveNext.
                if (getData.getCurrentPage() <= 1) {
                    refreshLayout.finishRefresh();
                }
                if (isHaveNext) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }
        getData.getRefresh(userId, true);
    }

    /**
     * 释放资源
     */
    public void recycleRes(DynamicOtherPageData getData) {
        // Order matters: the video is stopped using the still-cached fields before videoPageH and
        // mediaPlayer are reset. A null adapter makes the next load build a fresh one.
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        dataList.clear();
        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        videoPageH = 0;
        mediaPlayer = null;
        if (getData != null) {
            getData.recycleRes();
        }
    }

    /**
     * Does nothing until data exists. Both branches bind the same dynamicOtherDaBtn, so only the
     * branch chosen by getDaSanSwitch, where 0 means pai, owns the click.
     */
    public void sendHelloView(Activity mActivity) {
        if (mActivity == null || dataList.size() == 0) {
            return;
        }
        ImageView paiImg = mActivity.findViewById(R.id.dynamicOtherPaiImg);
        SVGAImageView daSvg = mActivity.findViewById(R.id.dynamicOtherDaSvg);
        TextView daTxt = mActivity.findViewById(R.id.dynamicOtherDaTxt);
        if (AppConfig2.INSTANCE.getDaSanSwitch() == 0) {
            // 默认拍
            paiImg.setVisibility(View.VISIBLE);
            daSvg.setVisibility(View.GONE);
            daTxt.setText(CommonUtil.getString(R.string.personal_btn_pai));
            paiClick(mActivity);
        } else {
            // 默认大三
            paiImg.setVisibility(View.GONE);
            daSvg.setVisibility(View.VISIBLE);
            daTxt.setText(CommonUtil.getString(R.string.personal_btn_dasan));
            daSanClick(mActivity);
        }
        mActivity.findViewById(R.id.dynamicOtherChatBtn).setOnClickListener(v -> {
            // Chat opens only when CommonUtil.isFastClick(1000) returns true and the list is
            // non-empty. It uses element 0's getP, getL and getK.
            if (CommonUtil.isFastClick(1000)) {
                if (!dataList.isEmpty()) {
                    DomesticLog.info(TAG + "他人动态跳转聊天页");
                    AppUtil.startChatActivity(dataList.get(0).getP(), dataList.get(0).getL(), dataList.get(0).getK());
                }
            }
        });
    }


    // 更新点赞状态
    public void updateLikeStatus(DynamicUpdateEvent event) {
        // The local list is the adapter's list, not the field. It updates only the first item
        // whose getA equals the event's dynamic id, refreshing that row's like count and flag. If
        // adapter is null, the resulting exception is caught and printed.
        try {
            List<TLDCPersonaDynamicRespond> dataList = adapter.getDataList();
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    TLDCPersonaDynamicRespond tbean = dataList.get(i);
                    String userId = tbean.getA();
                    boolean isLike;
                    if (!TextUtils.isEmpty(userId) && userId.equals(event.getDynamicId())) {
                        isLike = event.isLiked();
                        tbean.setH(event.getLikeCount());
                        tbean.setN(isLike);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点击大三
    private void daSanClick(Activity mActivity) {

        // The dialog targets element 0's getP. Its result clears daSanFlag, refreshes the greet
        // count and posts a TLCFUpdatePersonalEve(0, false).
        if (mActivity == null) {
            return;
        }
        mActivity.findViewById(R.id.dynamicOtherDaBtn).setOnClickListener(v -> {
            if (dataList.isEmpty()) {
                return;
            }
            new PersonaActionDialog()
                    .show(mActivity, dataList.get(0).getP(), 1, 4, i -> {
                        AppConfig3.daSanFlag = false;
                        updateAccostCount(mActivity);
                        EventBus.getDefault().post(new TLCFUpdatePersonalEve(0, false));
                    });
        });
    }

    // 点击拍
    private void paiClick(Activity mActivity) {
        // Same dialog as daSanClick, but its result clears paiFlag, vibrates only when the result
        // is 1, and posts no event.
        if (mActivity == null) {
            return;
        }
        mActivity.findViewById(R.id.dynamicOtherDaBtn).setOnClickListener(v -> {
            if (dataList.isEmpty()) {
                return;
            }
            new PersonaActionDialog()
                    .show(mActivity, dataList.get(0).getP(), 1, 4, i -> {
                        AppConfig3.paiFlag = false;
                        if (i== 1) {
                            // 震动
                            SoundPoolUtils
                                    .getInstance(mActivity, false, true)
                                    .startVibratorWave();
                        }
                        updateAccostCount(mActivity);
                    });
        });
    }

    /**
     * Height of the last measured cover, used to build the half-height limits. recycleRes resets
     * it to 0.
     */
    private int videoPageH = 0;

    // 动态视频滑动到屏幕一半
    public void playVideo(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        //根据滚动监听暂停视频
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every call to playVideo adds another listener. The scan runs only when scrolling
            // becomes idle, and it visits only the child views currently attached to the layout
            // manager.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<TLDCPersonaDynamicRespond> lists = dataList;
                    if (lists.size() == 0) {
                        return;
                    }

                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager == null) {
                        return;
                    }
                    // The cast assumes the RecyclerView uses a LinearLayoutManager.
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    int itemCount = linearManager.getChildCount();

                    for (int ix = 0; ix < itemCount; ix++) {
                        ViewGroup viewGroup = (ViewGroup) linearManager.getChildAt(ix);
                        if (viewGroup == null) {
                            DomesticLog.flow(TAG + "当前滚动的用户 viewGroup == null");
                            continue;
                        }
                        ViewGroup viewParent = viewGroup.findViewById(R.id.dynamicTabViewParent);
                        if (viewParent == null) {
                            continue;
                        }

                        // Only rows whose parent view's tag is a TLDCPersonaDynamicRespond are
                        // considered.
                        Object tag = viewParent.getTag();

                        // 当前用户
                        if (tag != null && tag instanceof TLDCPersonaDynamicRespond) {
                            TLDCPersonaDynamicRespond respond = (TLDCPersonaDynamicRespond) tag;

                            DomesticLog.flow(TAG + "当前视频滑出状态,名称：" + respond.getL());

                            LinearLayout imageContainer = viewParent.findViewById(R.id.dynamicTabVideoContainer);

                            for (int iy = 0; iy < imageContainer.getChildCount(); iy++) {
                                LinearLayout childView = (LinearLayout) imageContainer.getChildAt(iy);
                                // 动态视频封面
                                ImageView videoPage = childView.findViewById(R.id.dynamicTabVideoPage);
                                // Every cover is forced visible before checking whether this child
                                // qualifies.
                                videoPage.setVisibility(View.VISIBLE);
                                // 视频播放Icon
                                ImageView playIcon = childView.findViewById(R.id.dynamicTabVideoPlayIcon);
                                // 当前视频
                                FixedTextureVideoView videoView = childView.findViewById(R.id.dynamicTabVideoView);

                                // A type-3 item with at least one URL is treated as a video. Its
                                // first URL is used both as the cover image and as the video
                                // address.
                                List<String> imgUrls = respond.getD();
                                // 类型 3 为视频动态
                                if (respond.getB() == 3 && imgUrls != null && imgUrls.size() != 0) {
                                    // 只处理显示界面的数据
                                    if (childView.getVisibility() == View.VISIBLE) {
                                        // 设置视频封面
                                        ImageLoader.loadCenterCrop(videoPage, CommonUtil.getFullUrl(imgUrls.get(0)));

                                        // 滑动处理
                                        videoPageH = videoPage.getMeasuredHeight();// 在可见区域 != 0
                                        // Fall back from the cover's height to the container's,
                                        // then to the video view's. A height of 0 means the view
                                        // is not measured, and such children are skipped.
                                        if (videoPageH == 0) {
                                            videoPageH = imageContainer.getMeasuredHeight();// 在可见区域 != 0
                                            if (videoPageH == 0) {
                                                // 拿videoView的高度
                                                videoPageH = videoView.getMeasuredHeight();
                                            }
                                        }

                                        if (videoPageH == 0) {
                                            DomesticLog.flow(TAG + "当前视频滑出状态 videoPageH == 0");
                                            continue;
                                        }
                                        // 视频封面在屏幕上的纵坐标
                                        int[] location = new int[2];
                                        videoPage.getLocationOnScreen(location);
                                        int itemY = location[1];
                                        // 状态栏高度
                                        int statusH = CommonUtil.getStatusBarHeight();
                                        int tabH = CommonUtil.dp2px(54.0F);// 动态页面导航
                                        int paddingBottom = CommonUtil.dp2px(54.0F);// 其他页面下部分
                                        int navH = CommonUtil.getNavigationBarHeight(AppContextStore.Companion.getContext());// 虚拟导航
                                        // 判断视频滑出到屏幕一半
                                        int topOutY = -(videoPageH / 2) + statusH + tabH;
                                        int screenH = recyclerView.getResources().getDisplayMetrics().heightPixels;// 屏幕高度
                                        // Example: videoPageH 600, statusH 60, tab and
                                        // paddingBottom 162 each (54dp at density 3), screenH
                                        // 2000, navH 120. Then topOutY = -300+60+162 = -78 and
                                        // bottomOutY = 2000+60+120-162-300 = 1718.
                                        int bottomOutY = screenH + statusH + navH - paddingBottom - (videoPageH / 2);
                                        DomesticLog.flow(TAG + "当前视频滑出状态，当前坐标：" + itemY + "_顶部滑出坐标：" + topOutY
                                                + "_底部滑出坐标：" + bottomOutY + "_可见状态：" + childView.getVisibility());
                                        // The cover's top must lie strictly between the limits.
                                        // Later qualifying children overwrite earlier ones, so the
                                        // last match in scan order becomes the candidate.
                                        if (itemY > topOutY && itemY < bottomOutY) {
                                            videoUrl = CommonUtil.getFullUrl(imgUrls.get(0));
                                            cacheVideoInfo(videoView, videoPage, playIcon, videoUrl);
                                            DomesticLog.flow(TAG + "当前视频滑出状态,该用户符合播放状态：" + respond.getL());
                                        }
                                    }
                                } else {
                                    DomesticLog.flow(TAG + "当前视频滑出状态 非视频动态:_" + respond.getB());
                                }
                            }
                        }
                    }
                    // Debug-only logging of any missing candidate field.
                    if (DomesticLog.isEnabled()) {
                        checkTest();
                    }
                    // 开始播放视频
                    if (playVideo != null && playPageIv != null && playPlayIcon != null && !TextUtils.isEmpty(videoUrl)) {
                        // Start only with a complete candidate; otherwise the scan leaves nothing
                        // playing.
                        DomesticLog.flow(TAG + "当前视频滑出状态,开始播放视频:" + videoUrl);
                        startPlayVideo(playVideo, playPageIv, playPlayIcon, videoUrl);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll step, and RecyclerView also fires it with dx and dy of 0
                // after layout changes. Playback therefore lasts only until the next movement or
                // relayout, and the next idle scan picks a candidate again.
                stopCacheVideo(playVideo, playPageIv, playPlayIcon);
            }
        });

    }


}

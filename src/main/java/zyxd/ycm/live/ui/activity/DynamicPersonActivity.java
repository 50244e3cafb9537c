/*
 * Shows one user's list of dynamics with pull-to-refresh and paged load-more, fetched through
 * DynamicRequest for the user id passed in the launching Intent. Each successful page goes into
 * dataList, which the DynamicAdapter is built on, so notifyDataSetChanged redraws it. When a
 * scroll settles, the scroll listener picks the visible item whose video view lies in the
 * on-screen band, records it in playPosition and starts inline playback through
 * VideoPlayerManager. Items that leave the band are stopped. A video tap handled by the adapter
 * callback opens a separate video page instead.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.MvpView;

import com.bdxunyou.yikuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgList;
import com.jaltavel.baselibrary.bean.TLDCImSig;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.ui.VideoPageHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.request.DynamicRequest;

import app.manager.VideoPlayerManager;

import app.adapter.DynamicAdapter;

import wk.HomeView;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.HomePresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.XRefreshFooter;

/**
 * Most HomeView callbacks are left empty; the presenter is used here only to send likes from
 * onUpdate.
 */
public class DynamicPersonActivity extends BaseActivity implements HomeView, MvpView {

    private HomePresenter homePresenter;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    /**
     * Page count from the last response, 0 until one arrives; load-more compares currentPage
     * against it.
     */
    private int totalPage = 0;
    /**
     * Next page to request: overwritten with the page number in each non-empty response and then
     * incremented, and reset to 1 by pull-down refresh.
     */
    private int currentPage = 1;
    /**
     * Backing list the adapter is built on; cleared only when a response reports page 1.
     */
    private List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();
    /**
     * Set when inline playback is started or found already running; the scroll handler uses it to
     * avoid starting a second video in one pass.
     */
    private boolean isPlayVideo;
    private long userId;
    private SmartRefreshLayout refreshLayout;
    /**
     * Weak references to the playing video view and its cover container, so closeVideo can stop
     * and restore them without keeping recycled item views alive.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgContainerRef;

    /**
     * Adapter position chosen for inline playback, -1 when none.
     */
    private int playPosition = -1;

    public void getdynamicPlazaSuccess(TLDCPersonaDynamicRespondList data) {

    }

    public void followSuccess() {

    }

    @Override
    public void uploadHeartFail() {

    }

    public void getrefreshHelloSuccess(TLDCRefreshHello data) {

    }

    public void getrefreshVideoEffectSuccess(TLDCRefreshHello data) {

    }

    @Override
    public void getbannerListSuccess(TLDCBannerList data, int dataType) {

    }

    public void getHelloCfgSuccess(TLDCHelloCfgList hello) {

    }

    public void getHelloCfgV2Success(TLDCHelloCfgList hello) {

    }

    public void getVideoEffectCfgSuccess(TLDCHelloCfgList hello) {

    }

    public void getQuickAccostUserSuccess(TLDCQuickAccostUserResult dynamic) {

    }

    public void getImSigSuccess(TLDCImSig data) {

    }

    @Override
    public void onUpdate(Long dynamicId, String type, int pos) {
        // The like request is built from the cached current user id, the type and the item
        // position.
        homePresenter.sendLike(new TLDCLikeDynamicRequest(CacheData.INSTANCE.getMUserId(), type, pos));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_persona_dynamic_layout;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, int showType, String errorMsg) {

    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // initTitle must run before request() because it reads userId from the Intent, and
        // initRecycleView must run before initRefreshLayout because scrollListener attaches to
        // recyclerView.
        initTitle();
        initRecycleView();
        initRefreshLayout();
        request();
        // The presenter is created after the first request; request() does not use it, only
        // onUpdate does.
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
    }

    private void initTitle() {

        Intent intent = getIntent();
        // Without an Intent, userId stays 0 and the name stays empty.
        String nickName = "";
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);
            nickName = intent.getStringExtra("nickName");
        }
        // An empty name shows a "Loading..." placeholder; otherwise the title reads as the user's
        // dynamics.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "加载中...";
        } else {
            nickName = nickName + "的动态";
        }
        AppUtil.initBackView(this, nickName, 0, true, isRefresh ->
                DynamicPersonActivity.this.finish());
    }

    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityManager2.getCurrentAppCompat(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }

        // Created first because both listener lambdas capture the footer to toggle its no-more
        // state.
        XRefreshFooter footer = new XRefreshFooter(this);
        footer.setNoMore(false);

        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);
        // 下拉刷新数据
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes initDynamic clear dataList when the page-1 response
            // arrives; finishRefresh(1000) ends the spinner after a fixed delay, not when data
            // returns.
            currentPage = 1;
            request();
            footer.setNoMore(false);
            refreshLayout.finishRefresh(1000);
        });

        // 上拉加载更多数据
        refreshLayout.setOnLoadMoreListener(refreshState -> {
            // The load-more spinner closes after 500 ms whether or not a request is sent.
            refreshState.finishLoadMore(500);
            DomesticLog.info("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            // currentPage already points past the last loaded page: with totalPage 3 and pages 1
            // to 3 loaded it is 4, so 4 <= 3 fails and the footer shows no more.
            if (currentPage <= totalPage) {
                footer.setNoMore(false);
                request();

            } else {
                footer.setNoMore(true);
                DomesticLog.info("首页数据 没有更多了");
            }
        });

        scrollListener();
        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);

    }

    private void request() {
        // Asynchronous; sends the cached current user id, the viewed userId and currentPage.
        // Failure only logs, leaving page state unchanged, so the next load-more asks for the same
        // page.
        DynamicRequest.getInstance().requestDynamicList(CacheData.INSTANCE.getMUserId(), userId, currentPage, new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int showType) {
                DomesticLog.info("动态数据:" + msg);
            }

            @Override
            public void onSuccess(Object data, String showMsg, int code, int showType) {
                // The cast expects the callback to deliver a TLDCPersonaDynamicRespondList.
                initDynamic((TLDCPersonaDynamicRespondList) data);
            }
        });
    }

    private void initDynamic(TLDCPersonaDynamicRespondList data) {
        // getC is read as the total page count, getB as the page just returned, getA as its items;
        // both counters are overwritten by every response.
        totalPage = data.getC();
        currentPage = data.getB();
        List<TLDCPersonaDynamicRespond> list = data.getA();
        // An empty page shows the empty-state panel (icon, text, button hidden) only when nothing
        // is loaded yet, else hides it; returning here skips the increment, so currentPage stays
        // at the reported page.
        if (list.size() == 0) {
            if (dataList.size() == 0) {
                ImageView nullIcon = findViewById(R.id.nullIcon);
                nullIcon.setImageResource(R.mipmap.bdxunyou_lib_icon_null_home_empty);
                TextView nullTip = findViewById(R.id.nullTip);
                nullTip.setText(getString(R.string.dynamic_other_null));
                findViewById(R.id.nullLl).setVisibility(View.VISIBLE);
                findViewById(R.id.nullBtn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nullLl).setVisibility(View.GONE);
            }
            return;
        }
        // Page 1 replaces the list and later pages append: a page-1 response with 10 items clears
        // dataList, leaves 10 items and sets currentPage to 2.
        if (currentPage == 1) {
            dataList.clear();
        }
        currentPage++;
        dataList.addAll(list);

        // The adapter is built once over dataList; later pages only notify it.
        if (adapter == null) {
            adapter = new DynamicAdapter(dataList, userId, CacheData.INSTANCE.getMOssPath(), getVideoCallback(), this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }


    private TLCFMyVideoCallback getVideoCallback() {
        // The same callback is handed to the adapter and to VideoPlayerManager, and in both routes
        // it calls playVideo, which ignores the view and position.
        return (videoView, path, videoPlayPosition) -> playVideo(videoView, path, videoPlayPosition);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void playVideo(FixedTextureVideoView videoView, String videoPath, int videoPlayPosition) {
        // Logs a tracking event, then opens the video page for the path using the current
        // AppCompat activity.
        AppUtil.trackEvent(ActivityManager2.getCurrentContext(), "click_ViewV_InUserMomentsList");
        VideoPageHelper.getInstance().openVideoPagePath(ActivityManager2.getCurrentAppCompat(), videoPath);
    }


    /**
     * Closes any earlier inline video first so one plays at a time; the references and isPlayVideo
     * are set before the proxy-cache check, so they stay set when it returns early.
     */
    private void playMyVideo(View itemView, FixedTextureVideoView ftvVideo, TLDCPersonaDynamicRespond dynamicRespond, int height, int width) {
        closeVideo();
        isPlayVideo = true;
        FrameLayout videoBgContainer = itemView.findViewById(R.id.dynamicPersonVideoBgContainer);
        if (videoBgContainer != null) {
            videoBgContainerRef = new WeakReference<>(videoBgContainer);
        }
        videoRef = new WeakReference<>(ftvVideo);

        if (VideoPlayerManager.getInstance().getProxyCache(this) == null) {
            return;
        }
        // Uses the first entry of getD() as the video path, so the item needs a non-empty list.
        String url = getPicUrl(dynamicRespond.getD().get(0));
        DomesticLog.info("可见的第一个视图:" + url);

        VideoPlayerManager.getInstance().playVideo(this, ftvVideo, url, getVideoCallback(), height, width, videoBgContainer);
    }


    /**
     * 对recyclerView监听
     *
     */
    private void scrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Work is done only when scrolling settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    // Child index i matches adapter position min + i: pos starts at min - 1 and is
                    // incremented per pass. With min 4 and max 6, size is 2, i runs 0 to 2 and pos
                    // runs 4 to 6.
                    int min = layoutManager.findFirstVisibleItemPosition();
                    int max = layoutManager.findLastVisibleItemPosition();
                    int size = max - min;
                    int pos = min - 1;
                    DomesticLog.info("视频状态 min:" + min + " max:" + max);

                    // Cleared before the scan so only this pass decides whether a video is
                    // running.
                    isPlayVideo = false;
                    boolean isPlay = false;

                    for (int i = 0; i <= size; i++) {
                        pos++;
                        FixedTextureVideoView ftvVideo;
                        ViewGroup itemView = (ViewGroup) layoutManager.getChildAt(i);
                        if (itemView == null) {
                            DomesticLog.info("视频状态 当前视图等于1 nuLL" + pos);
                            continue;
                        }
                        ftvVideo = itemView.findViewById(R.id.dynamicPersonVideoIv);
                        if (ftvVideo == null) {
                            DomesticLog.info("视频状态 当前视图等于2 nuLL" + pos);
                            continue;
                        }
                        // Lower bound for the item top: negative half the item height, so an item
                        // may sit up to half its height under the top bar.
                        int height = -(itemView.getMeasuredHeight() / 2);

                        int[] location = new int[2];
                        itemView.getLocationOnScreen(location);
                        // currentH is the item top measured from below the top bar; maxH is screen
                        // height minus top bar minus half the item height. With item 600, bar 100
                        // and screen 2000, the band is -300 to 1600, so an item whose top is at
                        // screen y 50 (currentH -50) qualifies.
                        int currentH = location[1] - AppUtil.getTopHeight(DynamicPersonActivity.this);
                        int maxH = CommonUtil.getScreenHeight(DynamicPersonActivity.this) - AppUtil.getTopHeight(DynamicPersonActivity.this) - (itemView.getMeasuredHeight() / 2);
                        DomesticLog.info("视频状态位置：" + currentH + " 最大位置：" + maxH + " 高：");
                        if (currentH >= height && currentH <= maxH) {
                            // Any of these three cases ends the scan; the third catches a later
                            // in-band item after playMyVideo has set isPlayVideo, so at most one
                            // new video starts per settle.
                            if (adapter.isItemPlaying(pos)) {
                                DomesticLog.info("视频状态 第一项视频正在播放");
                                return;
                            } else if (pos == playPosition) {
                                isPlayVideo = true;
                                ftvVideo.setVisibility(View.VISIBLE);
                                DomesticLog.info("视频状态：视频正在播放");
                                adapter.notifyPlayItem(playPosition);
                                return;
                            } else if (isPlayVideo) {
                                DomesticLog.info("视频状态：视频已经加载播放");
                                adapter.notifyPlayItem(playPosition);
                                return;
                            }

                            // This equals pos. With min 4 and i 1, pos is 5 and playH is 5.
                            int playH = min + i;
                            // Bounds check on dataList before reading the item at the computed
                            // position.
                            if (dataList != null && playH < dataList.size()) {
                                TLDCPersonaDynamicRespond dynamicRespond = dataList.get(playH);
                                if (dynamicRespond != null) {
                                    playPosition = pos;
                                    DomesticLog.info("视频状态：加载播放新视频");
                                    adapter.notifyPlayItem(playPosition);

                                    playMyVideo(itemView, ftvVideo, dynamicRespond, adapter.getVideoSize()[0], adapter.getVideoSize()[1]);
                                }
                            }
                        } else {
                            // An item leaving the band clears tracking and closes playback if it
                            // was the playing one; the adapter is told to stop that position
                            // either way.
                            if (playPosition == pos) {
                                playPosition = -1;
                                isPlayVideo = false;
                                closeVideo();
                            }
                            adapter.stopItemVideo(pos);
                        }
                        // Reached only for children that have a video view and did not return; if
                        // none did, playback is cleared below.
                        isPlay = true;
                    }
                    if (!isPlay) {
                        playPosition = -1;
                        isPlayVideo = false;
                        closeVideo();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * 关闭视频
     */
    private void closeVideo() {

        // Pauses, stops and hides the video, then shows its cover container again; clearing and
        // nulling both references makes repeated calls do nothing.
        if (videoRef != null) {
            FixedTextureVideoView ftvVideo = videoRef.get();
            if (ftvVideo != null) {
                isPlayVideo = false;
                ftvVideo.pause();
                ftvVideo.stopPlayback();
                ftvVideo.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            FrameLayout videoBgContainer = videoBgContainerRef.get();
            if (videoBgContainer != null) {
                videoBgContainer.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }
    }

    private String getPicUrl(String url) {
        String loadUrl;
        // The relative path is appended unchanged to the cached OSS path, or to DataUtil's source
        // domain when that is empty: prefix "p/" with "a.mp4" gives "p/a.mp4".
        if (TextUtils.isEmpty(CacheData.INSTANCE.getMOssPath())) {
            loadUrl = DataUtil.getSourceDomain(ActivityManager2.getCurrentContext()) + url;
        } else {
            loadUrl = CacheData.INSTANCE.getMOssPath() + url;
        }
        DomesticLog.info("加载的图片哈哈哈:" + loadUrl);
        return loadUrl;
    }
}

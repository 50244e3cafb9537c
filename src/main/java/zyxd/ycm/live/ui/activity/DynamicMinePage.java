/*
 * Shows the signed-in user's own dynamic posts in a paged vertical list with pull-to-refresh and
 * load-more. It also shows an upload progress banner after returning from the send screen, and
 * auto-plays the video of a sufficiently visible item when scrolling stops. request() fetches a
 * page through UserDynamicLoader, and initDynamic() merges it into dataList, the same list object
 * the DynamicAdapter renders. currentPage and totalPage drive paging. Playback state lives in
 * playPosition, isPlayVideo and the two weak view references; playMyVideo sets them and closeVideo
 * clears the references.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import mvp.MvpView;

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

import app.manager.VideoPlayerManager;

import app.adapter.DynamicAdapter;

import app.request.UserDynamicLoader;

import callback.MsgCallback;
import wk.HomeView;

import app.config2.CommonUtil;
import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.HomePresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.XRefreshFooter;

public class DynamicMinePage extends BaseActivity implements HomeView, MvpView {

    /**
     * totalPage is taken from the server response; currentPage is the next page to ask for,
     * because initDynamic stores the returned page number and then increments it.
     */
    private int totalPage = 0, currentPage = 1;
    private DynamicAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private HomePresenter homePresenter;
    private RecyclerView recyclerView;
    private ProgressBar dynamic_nine_probar;
    private TextView dynamic_upload_text, dynamic_upload_text2;
    private ImageView dynamic_upload_img, dynamic_upload_close;
    private LinearLayout dynamic_top;
    /**
     * True while an upload banner is animating; the first timer to finish flips it to false, and a
     * later finishing timer then hides the banner instead of redrawing it.
     */
    boolean sendpd = true;
    /**
     * Progress tick counter: a 500 ms timer ticking every 5 ms gives roughly 100 ticks, matching
     * the progress bar's 0–100 scale before onFinish forces 100.
     */
    int time = 0;
    private LinearLayout bg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_dynamic_mine_layout;
    }

    private boolean refresh;

    @Override
    public void initData() {

    }

    /**
     * Stops and hides the tracked video, shows its background container again, and nulls both weak
     * references, so a second call does nothing. playPosition is not touched here; callers reset
     * it themselves.
     */
    private void closeVideo() {
        if (videoRef != null) {
            FixedTextureVideoView video = videoRef.get();
            if (video != null) {
                isPlayVideo = false;
                video.pause();
                video.stopPlay();
                video.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            FrameLayout layout = videoBgContainerRef.get();

            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }
    }

    /**
     * Weak references let recycled item views be collected while still allowing the current player
     * to be stopped later.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgContainerRef;
    /**
     * Adapter position of the item whose video was started by the scroll logic; -1 means none.
     */
    private int playPosition = -1;

    /**
     * Stops any previous video, then records the new video and its background container before
     * starting playback. If the proxy cache is unavailable it returns after storing the
     * references, with isPlayVideo already true.
     */
    private void playMyVideo(View itemView, FixedTextureVideoView video, TLDCPersonaDynamicRespond respond, int screenWidth, int screenHeight) {
        closeVideo();
        isPlayVideo = true;
        FrameLayout bgContainer = (FrameLayout) itemView.findViewById(R.id.dynamicMineVideoBgContainer);
        if (bgContainer != null) {
            videoBgContainerRef = new WeakReference<>(bgContainer);
        }
        videoRef = new WeakReference<>(video);
        if (VideoPlayerManager.getInstance().getProxyCache(this) == null) {
            return;
        }
        // The first entry of getD() is the video path, so respond.getD() must be non-empty here or
        // get(0) throws.
        String finalUrl = getPicUrl(respond.getD().get(0));
        DomesticLog.info("可见的第一个视图:" + finalUrl);
        VideoPlayerManager.getInstance().playVideo(this, video, finalUrl, getVideoCallback(), screenWidth, screenHeight, bgContainer);
    }

    /**
     * Invoked through the adapter's video callback when the user taps a video; only the url is
     * forwarded, and it opens the full-screen video page for it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void playVideo(final FixedTextureVideoView video, final String url, final int position) {
        DomesticLog.info("视频链接：" + url);
        AppUtil.trackEvent(ActivityManager2.getApplication(), "click_ViewV_InMyMomentsList");
        DomesticLog.flow("播放动态视频");
        VideoPageHelper.getInstance().openVideoPagePath(ActivityManager2.getCurrentAppCompat(),url);
    }

    @Override
    public void initView() {
        // The presenter is attached first because onUpdate sends likes through it.
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        initTitle();
        // The recycler must exist before initRefreshLayout, whose scrollListener() adds a listener
        // to recyclerView.
        initRecycleView();
        initRefreshLayout();
        initPublicDynamic();
        dynamic_nine_probar = findViewById(R.id.dynamic_nine_probar);
        dynamic_upload_text = findViewById(R.id.dynamic_upload_text);
        dynamic_upload_text2 = findViewById(R.id.dynamic_upload_text2);
        dynamic_upload_img = findViewById(R.id.dynamic_upload_img);
        dynamic_upload_close = findViewById(R.id.dynamic_upload_close);
        dynamic_top = findViewById(R.id.dynamic_top);
        // Loads the first page; currentPage starts at 1.
        request();
        dynamic_upload_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dynamic_top.setVisibility(View.GONE);
            }
        });
        bg = findViewById(R.id.nullView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            if (data != null) {
                // Resetting sendpd and time lets a new upload restart the animation from zero even
                // if an earlier banner was still shown.
                sendpd = true;
                dynamic_top.setVisibility(View.VISIBLE);
                time = 0;
                dynamic_upload_img.setImageResource(R.mipmap.bdxunyou_app_ic_upload_ic);
                dynamic_upload_text.setTextColor(Color.parseColor("#999999"));
                dynamic_upload_text.setText("正在发布中");
                dynamic_nine_probar.setProgress(0);
                // Counts ticks into the progress bar while sendpd is true. onFinish then reads
                // "sendtype": type 2 gets the awaiting-review icon and text, any other type gets
                // the published text, and both set progress to 100 and call start().
                new CountDownTimer(500, 5) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.e("dynaaa", millisUntilFinished + "");
                        if (sendpd) {
                            time++;
                            dynamic_nine_probar.setProgress(time);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Missing extra defaults to 0, which takes the plain "published" branch.
                        int type = data.getIntExtra("sendtype", 0);
                        if (type == 2) {
                            if (sendpd) {
                                sendpd = false;
                                dynamic_upload_img.setImageResource(R.mipmap.bdxunyou_app_ic_upload_success_ic);
                                dynamic_upload_text.setTextColor(Color.parseColor("#FF6A6A"));
                                dynamic_upload_text.setText("上传成功,等待审核");
                                dynamic_nine_probar.setProgress(100);
                                start();
                            } else {
                                dynamic_top.setVisibility(View.GONE);
                            }
                        } else {
                            if (sendpd) {
                                sendpd = false;
                                dynamic_upload_img.setImageResource(R.mipmap.bdxunyou_app_ic_upload_success);
                                dynamic_upload_text.setTextColor(Color.parseColor("#999999"));
                                dynamic_upload_text.setText("发布成功");
                                dynamic_nine_probar.setProgress(100);
                                start();
                            } else {
                                dynamic_top.setVisibility(View.GONE);
                            }
                        }
                    }
                }.start();
            }
        } else if (resultCode == 102) {//发布失败
            dynamic_top.setVisibility(View.VISIBLE);
            dynamic_upload_img.setImageResource(R.mipmap.bdxunyou_app_ic_upload_err);
            dynamic_upload_text.setText("发布失败");
            dynamic_upload_text2.setText("重发");
            dynamic_upload_text2.setVisibility(View.VISIBLE);
            dynamic_upload_close.setVisibility(View.VISIBLE);
            dynamic_nine_probar.setProgress(100);
        }
    }

    private boolean update;

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, it is cleared and the list reloads from page 1, which makes
        // initDynamic replace rather than append.
        if (update) {
            update = false;
            currentPage = 1;
            request();
        }
    }

    private TLCFMyVideoCallback getVideoCallback() {
        // A new lambda per call that forwards to playVideo; it is handed both to the adapter and
        // to VideoPlayerManager.
        TLCFMyVideoCallback callback = (video, url, position) -> playVideo(video, url, position);
        return callback;
    }

    private void initPublicDynamic() {
        findViewById(R.id.createDynamic).setOnClickListener(view -> {
            // Request code 100; the outcome comes back through onActivityResult keyed only on the
            // result code.
            startActivityForResult(new Intent(DynamicMinePage.this, SendActivity.class), 100);
        });
    }

    private void initTitle() {
        AppUtil.initBackView(this, "我的动态", 0, true, view -> finish());
    }

    private MsgCallback msgCallback() {
        // Called with an adapter position after a post is deleted. It removes the item from the
        // shared list, refreshes, and scrolls to the previous item. Example: size 5, position 2 →
        // size 4, 4 > 1, so it scrolls to 1. An out-of-range position skips removal but still
        // checks for emptiness.
        MsgCallback callback = position -> {
            if (dataList != null) {
                if (dataList.size() > position) {
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                    if (dataList.size() > position - 1) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(position - 1);
                        }
                    }
                }
                // An empty list shows the placeholder view.
                if (dataList.size() <= 0) {
                    bg.setVisibility(View.VISIBLE);
                }
            }
        };
        return callback;
    }

    //请求动态数据
    private void request() {
        // Failures are only logged, so the list keeps its current contents and currentPage is
        // unchanged.
        UserDynamicLoader.getInstance().loadUserDynamic(CacheData.INSTANCE.getMUserId(), currentPage, new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int bizCode) {
                DomesticLog.info("动态数据:" + msg);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int bizCode) {
                initDynamic((TLDCPersonaDynamicRespondList) object);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, final int msg, String secondMsg) {

    }

    @Override
    public void getbannerListSuccess(TLDCBannerList data, int type) {


    }

    private List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();

    private void initDynamic(TLDCPersonaDynamicRespondList data) {
        // Response fields: C is the total page count, B the page returned, A the items, and D a
        // heart interval stored globally in AppConfig3.
        totalPage = data.getC();
        currentPage = data.getB();
        List<TLDCPersonaDynamicRespond> tempList = data.getA();
        AppConfig3.heartInterval = data.getD();
        // Page 1 replaces the list (initial load, refresh, onResume reload); later pages append.
        if (currentPage == 1) {
            dataList.clear();
        }
        // Example: response B=1, C=3 → list cleared, currentPage becomes 2; load-more then fetches
        // 2 and 3, after which currentPage is 4 > 3 and the footer shows no more.
        currentPage++;
        // tempList must be non-null; addAll would throw otherwise.
        dataList.addAll(tempList);
        DomesticLog.info("媒体信息，个数：" + tempList.size() + "  allSize:" + dataList.size());
        if (dataList.size() <= 0) {
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.GONE);
        }
        // The adapter is built once, holding dataList itself, so later clear/addAll calls only
        // need a notify to show.
        if (adapter == null) {
            adapter = new DynamicAdapter(dataList, CacheData.INSTANCE.getMOssPath(), CacheData.INSTANCE.getMUserId(), msgCallback(), getVideoCallback(), this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecycleView() {
        // Guard makes the method idempotent if called again.
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityManager2.getCurrentAppCompat(), RecyclerView.VERTICAL, false));
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }
        final XRefreshFooter footer = new XRefreshFooter(this);
        footer.setNoMore(false);
        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);
        // Pull-down resets to page 1 and reloads; the spinner is closed after 1000 ms regardless
        // of when the response arrives.
        refreshLayout.setOnRefreshListener(refreshlayout -> {//下拉刷新
            currentPage = 1;
            refresh = true;
            request();
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more closes its indicator after 500 ms and only requests while currentPage <=
            // totalPage, otherwise marking the footer as having no more.
            refreshlayout.finishLoadMore(500);
            refresh = false;
            DomesticLog.info("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            if (currentPage <= totalPage) {
                request();
                footer.setNoMore(false);
            } else {
                footer.setNoMore(true);
                DomesticLog.info("首页数据 没有更多了");
            }
        });
        // Needs recyclerView already set by initRecycleView.
        scrollListener();
        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);
    }

    /**
     * The like request carries the current user id, flow and oper; dynamicId is not included in
     * it.
     */
    @Override
    public void onUpdate(Long dynamicId, String flow, int oper) {
        TLDCLikeDynamicRequest request = new TLDCLikeDynamicRequest(CacheData.INSTANCE.getMUserId(), flow, oper);
        homePresenter.sendLike(request);
    }

    @Override
    public void uploadHeartFail() {

    }

    /**
     * Remaining HomeView result callbacks have no behaviour on this page.
     */
    public void followSuccess() {

    }

    public void getImSigSuccess(TLDCImSig obj) {

    }

    public void getrefreshHelloSuccess(TLDCRefreshHello data) {

    }

    public void getrefreshVideoEffectSuccess(TLDCRefreshHello data) {

    }

    public void getdynamicPlazaSuccess(TLDCPersonaDynamicRespondList data) {

    }

    public void getQuickAccostUserSuccess(TLDCQuickAccostUserResult followAccostResult) {

    }

    public void getHelloCfgSuccess(TLDCHelloCfgList data) {

    }

    public void getHelloCfgV2Success(TLDCHelloCfgList data) {

    }

    public void getVideoEffectCfgSuccess(TLDCHelloCfgList data) {
    }

    /**
     * Empty here, yet called when the upload banner reaches its success state.
     */
    @Override
    public void start() {

    }

    private void scrollListener() {
        // When scrolling becomes idle, visible children are walked in order, so child i maps to
        // adapter position first+i. The first item with a video view whose top lies in the visible
        // window is chosen to play; others are stopped.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当前屏幕显示的第一个 position 和 最后一个 position
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        int firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                        int lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                        int itemPosition = firstVisiblePosition - 1;
                        boolean hasFindItem = false;
                        // Cleared at the start of each pass so the first in-window video can claim
                        // playback; the in-window branches set or test it again.
                        isPlayVideo = false;
                        for (int i = 0; i <= (lastVisiblePosition - firstVisiblePosition); i++) {
                            itemPosition += 1;
                            ViewGroup itemView = (ViewGroup) linearManager.getChildAt(i);
                            if (itemView == null) {
                                continue;
                            }
                            FixedTextureVideoView video = itemView.findViewById(R.id.dynamicMineVideoIv);
                            if (video != null) {
                                hasFindItem = true;
                                // 可见的区域的 top 的起点
                                int visibleRectStartTop = -itemView.getMeasuredHeight() / 2;
                                int[] position = new int[2];
                                itemView.getLocationOnScreen(position);
                                // 目前 item 的 top 的位置
                                int top = position[1] - AppUtil.getTopHeight(DynamicMinePage.this);
                                // 可见的区域的 top 的终点
                                int visibleRectEndTop = CommonUtil.getScreenHeight(DynamicMinePage.this) - AppUtil.getTopHeight(DynamicMinePage.this) - itemView.getMeasuredHeight() / 2;
                                // Out of the window: if this is the playing item, playback is torn
                                // down, and the adapter is told to stop that item in any case.
                                if (top < visibleRectStartTop || top > visibleRectEndTop) {
                                    //判断当前位置是否播放视频，如果正在播放 则停止，否则设置不播放
                                    if (playPosition == itemPosition) {
                                        //正在播放
                                        playPosition = -1;
                                        isPlayVideo = false;
                                        closeVideo();
                                    }
                                    adapter.stopItemVideo(itemPosition);
                                } else {
                                    // In the window, the scan stops at the first item that is
                                    // already playing, is the recorded playPosition, or follows an
                                    // item already started in this pass; otherwise a new video is
                                    // started here.
                                    if (adapter.isItemPlaying(itemPosition)) {
                                        DomesticLog.info("视频状态 第一项视频正在播放");
                                        break;
                                    }
                                    if (itemPosition == playPosition) {
                                        isPlayVideo = true;
                                        video.setVisibility(View.VISIBLE);
                                        DomesticLog.info("视频状态：视频正在播放");
                                        adapter.notifyPlayItem(playPosition);
                                        break;
                                    }
                                    if (isPlayVideo) {
                                        DomesticLog.info("视频状态：视频已经加载播放");
                                        adapter.notifyPlayItem(playPosition);
                                        break;
                                    }
                                    // Bounds check because the layout can briefly show positions
                                    // that no longer exist in dataList after a removal.
                                    if (dataList != null && itemPosition < dataList.size()) {
                                        TLDCPersonaDynamicRespond d = dataList.get(itemPosition);
                                        if (d != null) {
                                            playPosition = itemPosition;
                                            DomesticLog.info("视频状态：加载播放新视频");
                                            adapter.notifyPlayItem(playPosition);
                                            playMyVideo(itemView, video, d, adapter.getVideoSize()[0], adapter.getVideoSize()[1]);
                                        }
                                    }
                                }
                            }
                        }
                        // No visible item has a video view, so any running playback is stopped and
                        // the state reset.
                        if (!hasFindItem) {
                            playPosition = -1;
                            isPlayVideo = false;
                            closeVideo();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private boolean isPlayVideo = false;

    /**
     * Prefixes the relative path with the cached OSS path, or with the source domain from DataUtil
     * when that cache is empty; it is used for video URLs too.
     */
    private String getPicUrl(String url) {
        String domain;
        if (TextUtils.isEmpty(CacheData.INSTANCE.getMOssPath())) {
            domain = DataUtil.getSourceDomain(ActivityManager2.getApplication()) + url;
        } else {
            domain = CacheData.INSTANCE.getMOssPath() + url;
        }
        DomesticLog.info("加载的图片哈哈哈:" + domain);
        return domain;
    }
}

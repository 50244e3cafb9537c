/*
 * Shows another user's list of posts: the user id and nickname come from the launching Intent, and
 * a SmartRefreshLayout wraps a vertical RecyclerView whose pull-to-refresh and load-more gestures
 * call DynamicOtherPageData. The refresh layout, list, userId and pageData are handed to
 * DynamicOtherPageManager's loadData and playVideo. The title, list and refresh steps each return
 * early once their field is set, so initView can run in both onCreate and onResume without
 * rebuilding anything. recycle() clears those fields so the next initView starts over; it runs on
 * create, back, destroy and when a LaunchDynamicPersonPageEvent arrives.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.config2.DomesticLog;

import event.DynamicUpdateEvent;
import yk.LaunchDynamicPersonPageEvent;

import style.UiStyle;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * 他的动态
 */
public class DynamicOtherActivity extends BasePage {

    private final String TAG = "DynamicOtherPage_";
    /**
     * Final, so the same instance survives recycle(); only pageManager is recreated around it.
     */
    private final DynamicOtherPageData pageData = new DynamicOtherPageData();
    private DynamicOtherPageManager pageManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView clickRefreshView;
    /**
     * Id of the user whose posts are shown; 0 means not yet read from the Intent, which initTitle
     * relies on.
     */
    private long userId;


    private void initBottomView() {
        if (UiStyle.isLeleTheme()) {
            findViewById(R.id.dynamicOtherDaBtn).setBackgroundResource(R.drawable.bdxunyou_chat_button_bg_lele);
        }
    }


    private void initRecycleView() {
        // Keeps onResume's repeated initView from reconfiguring the list; recycle() nulls the
        // field so it is set up again.
        if (recyclerView != null) return;
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new TLCFMyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations avoids the cross-fade when a row is rebound, for example
        // after a like update.
        if (animator != null) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        TextView chatTv = findViewById(R.id.dynamicChatTv);
        if (UiStyle.isBlueTheme()) {
            chatTv.setTextColor(getColor(R.color.color_1466FF));
        }

        // The animator is then removed altogether, so no insert, remove or change animations run.
        recyclerView.setItemAnimator(null);

    }

    /**
     * 刷新视图
     */
    private void initRefreshLayout() {
        if (refreshLayout != null) return;
        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);
        // Pull-to-refresh restarts from page 1 without the loading dialog.
        refreshLayout.setOnRefreshListener(refresh -> {
            DomesticLog.flow(TAG + "onRefresh");
            pageData.getRefresh(userId, false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            DomesticLog.flow(TAG + "onLoadMore");
            // Closes the load-more indicator after 500 ms whatever the outcome; the request itself
            // runs asynchronously inside getMore.
            refreshLayout.finishLoadMore(500);
            pageData.getMore(userId);
        });

        // 加载初始渲染
        if (pageManager != null && recyclerView != null) {
            // Reached only when onCreate has created pageManager and initRecycleView has set
            // recyclerView; initView's order (title, list, then refresh) makes sure userId is
            // already read here.
            pageManager.loadData(this, refreshLayout, recyclerView, userId, pageData);
            pageManager.playVideo(refreshLayout, recyclerView);
        }
    }

    private void initTitle() {
        // Once userId is read it is kept, so onResume does not re-read the Intent; recycle() sets
        // it back to 0.
        if (userId != 0) {
            return;
        }
        Intent intent = getIntent();
        String nickName = "";
        if (intent != null) {
            // A missing extra leaves userId at 0.
            userId = intent.getLongExtra("userId", 0);
            nickName = intent.getStringExtra("nickName");
        }
        String title;
        // A null or empty nickname gives a loading title instead of a title with no name.
        if (TextUtils.isEmpty(nickName)) {
            title = "加载中...";
        } else {
            title = nickName + "的动态";
        }
        // 公共头部视图
        AppUtil.initBackView(this, title, 0, false, integer -> {
            // Back in the header releases the list before the activity finishes.
            recycle();
            finish();
        });
    }

    /**
     * Detaches the adapter, lets the manager release what it holds for pageData, and nulls each
     * view field and userId so a later initView rebuilds them.
     */
    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (pageManager != null) {
            pageManager.recycleRes(pageData);
            pageManager = null;
        }
        userId = 0L;
        recyclerView = null;
        refreshLayout = null;
        clickRefreshView = null;
    }

    public void initView() {
        if (clickRefreshView == null) {
            clickRefreshView = findViewById(R.id.homeClickRefresh);
        }
        initTitle();
        initRecycleView();
        initRefreshLayout();
        initBottomView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass has handled back.
        recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_dynamic_other_layout);
        // Clears any state left in the fields before a fresh manager is created.
        recycle();
        pageManager = new DynamicOtherPageManager();
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLike(DynamicUpdateEvent event) {
        // Ignored after recycle(), when pageManager is null.
        if (pageManager != null) pageManager.updateLikeStatus(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchDynamicPersonPageEvent(LaunchDynamicPersonPageEvent event) {
        recycle();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guards inside the init steps make this cheap after onCreate; views are only rebuilt
        // after recycle().
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        recycle();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}

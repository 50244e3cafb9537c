/*
 * Shows the current user's own dynamics list. The views are wired once, then loading, publishing
 * and inline playback are handed to DynamicSelfPageManager with a shared DynamicSelfPageData that
 * pull gestures and a returning publish ask to refresh or load more. recycle() detaches the
 * adapter, releases the manager's resources and nulls the views and user id. It runs at creation,
 * on back press, from the title's back button and on destroy.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

public class DynamicSelfActivity extends BasePage {

    private DynamicSelfPageManager selfPageManager;
    /**
     * Shared by the manager and the refresh listeners; final, so it outlives recycle().
     */
    private final DynamicSelfPageData selfPageData = new DynamicSelfPageData();
    private SmartRefreshLayout refreshLayout;
    private long userId;
    private RecyclerView recyclerView;
    private TextView clickRefreshView;

    private final String TAG = "DynamicSelfPage_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_dynamic_self_layout);
        // The manager is still null here, so this only resets fields.
        recycle();
        // Every data request in this page uses this id.
        userId = CommonUtil.getCurrentUserId();
        selfPageManager = new DynamicSelfPageManager();
        initTitle();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume calls initView again; the null guards in the init methods make repeat calls
        // no-ops once the views exist.
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycle();
    }

    private void initTitle() {
        // Resources are released before the activity finishes.
        AppUtil.initBackView(this, "我的动态", 0, false, isRefresh -> {
            recycle();
            finish();
        });
    }

    /**
     * 初始化界面
     */
    public void initView() {
        if (clickRefreshView == null) {
            clickRefreshView = findViewById(R.id.homeClickRefresh);
        }
        initRecycleView();
        initRefreshLayout();
    }

    //初始化内容区
    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicSelfRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager mLayoutManager = new TLCFMyLinearLayoutManager(DynamicSelfActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Change animations are turned off on the default animator, then the animator is removed
        // entirely, so item updates redraw without animation.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);

    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }
        refreshLayout = findViewById(R.id.dynamicSelfRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);
        // 下拉刷新数据
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            DomesticLog.flow(TAG + "onRefresh");
            // The spinner closes after 500 ms, independent of the data reload.
            refreshLayout.finishRefresh(500);
            selfPageData.getRefresh(userId);
        });
        // 上拉加载数据
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            DomesticLog.flow(TAG + "onLoadMore");
            refreshLayout.finishLoadMore(500);
            selfPageData.getMore(userId);
        });
        // Relies on selfPageManager created in onCreate and on recyclerView already set by
        // initRecycleView.
        selfPageManager.publishDynamic(this);
        selfPageManager.loadData(this, recyclerView, userId, selfPageData);

        selfPageManager.playVideo(refreshLayout, recyclerView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result 101 reloads the list.
        if ((requestCode == 100 && resultCode == 101)) {
            selfPageData.getRefresh(userId);
        }
        DomesticLog.flow(TAG + "返回的信息发布：" + requestCode + "_" + resultCode + "_");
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
        // Releases list and manager resources before the superclass tears the activity down.
        recycle();
        super.onDestroy();
    }

    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (selfPageManager != null) {
            // Nulling the manager makes later recycle() calls skip the release.
            selfPageManager.recycleRes(selfPageData);
            selfPageManager = null;
        }
        userId = 0;
        recyclerView = null;
        refreshLayout = null;
        clickRefreshView = null;
    }
}

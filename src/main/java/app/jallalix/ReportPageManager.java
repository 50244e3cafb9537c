package app.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bdxunyou.yikuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;
import com.jaltavel.baselibrary.bean.TLDCReportResult;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackReportData;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import app.adapter.ReportMyAdapter;
import app.adapter.OtherReportAdapter;
import app.adapter.VipPagerAdapter;

import app.config2.CommonUtil;
import app.config2.ImageShape;
import app.config2.ImageLoader;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ReportDetailActivity;
import zyxd.ycm.live.ui.activity.ReportPageImpl;
import zyxd.ycm.live.ui.fragment.ReportMyFra;
import zyxd.ycm.live.ui.fragment.ReportOtherFra;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.SettingUtil;

public class ReportPageManager implements ReportPageImpl {

    private static ReportPageManager instance;
    private CallbackReportData otherReportCallback;
    private CallbackReportData myReportCallback;
    private ReportPageManager() {
    }
    public static ReportPageManager getInstance() {
        if (instance == null) {
            synchronized (ReportPageManager.class) {
                instance = new ReportPageManager();
            }
        }
        return instance;
    }

    @Override
    public void updateMyReportBg(View view, List<TLDCReportDetail> data) {
        LinearLayout nullLl = view.findViewById(R.id.nullLl);
        if (data == null || data.size() == 0) {
            nullLl.setVisibility(View.VISIBLE);
            TextView tv = view.findViewById(R.id.nullTip);
            tv.setText(ActivityManager2.getCurrentAppCompat().getString(R.string.me_report_null));
            view.findViewById(R.id.nullBtn).setVisibility(View.GONE);
        } else {
            nullLl.setVisibility(View.GONE);
        }
    }

    public void updateOtherUnreadDot(Activity activity) {
        View unReadTv = activity.findViewById(R.id.otherReportUnCheckMsg);
        if (unReadTv != null) {
            if (CacheData.INSTANCE.getHasOtherUnreadReport()) {
                unReadTv.setVisibility(View.VISIBLE);
            } else {
                unReadTv.setVisibility(View.GONE);
            }
        }
    }

    private static int myReportPage = 1;

    @Override
    public void cacheReadInfo(TLDCReportDetail info) {
        //查询本地x的数据
        String reportId = info.getE();
        String localData = CacheData.INSTANCE.getReadReportInfo();
        if (TextUtils.isEmpty(localData)) {
            DomesticLog.flow("举报信息已读：缓存1");
            CacheData.INSTANCE.setReadReportInfo(reportId);
        } else {
            if (!localData.contains(reportId)) {
                String newData = localData + "_" + reportId;
                DomesticLog.flow("举报信息已读：缓存2");
                CacheData.INSTANCE.setReadReportInfo(newData);
            } else {
                DomesticLog.flow("举报信息已读：已有缓存");
            }
        }
    }

    @Override
    public boolean hasRead(TLDCReportDetail info) {
        //查询本地x的数据
        String reportId = info.getE();
        String localData = CacheData.INSTANCE.getReadReportInfo();
        if (TextUtils.isEmpty(localData)) {
            DomesticLog.flow("举报信息已读：未读1");
            return false;
        } else {
            if (!localData.contains(reportId)) {
                DomesticLog.flow("举报信息已读：未读2");
                return false;
            } else {
                DomesticLog.flow("举报信息已读：已读");
                return true;
            }
        }
    }

    @Override
    public void checkReportDetail(Activity activity, ImageView imageView, TLDCReportDetail data) {
        if (imageView == null) {
            return;
        }
        if (hasUnReadMyReport(data)) {
            imageView.setBackgroundResource(R.mipmap.bdxunyou_lib_ui3_report_detail);
        } else {
            imageView.setBackgroundResource(R.mipmap.bdxunyou_lib_ui3_report_detail_old);
        }
        DomesticLog.flow("举报信息已读 加载详情");
        imageView.setOnClickListener(null);
        imageView.setOnClickListener(v -> {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(activity, ReportDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ReportDetailKey", data);
            intent.putExtras(bundle);
            ReportPageManager.getInstance().cacheMyReportReadInfo(data);
            imageView.setBackgroundResource(R.mipmap.bdxunyou_lib_ui3_report_detail_old);
            activity.startActivity(intent);
        });
    }

    @Override
    public void checkOtherReportTab(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView myReportCheck = activity.findViewById(R.id.myReportCheck);
        TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
        TextView otherReportCheck = activity.findViewById(R.id.otherReportCheck);
        LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
        myReportCheck.setVisibility(View.GONE);
        myReportUnCheck.setVisibility(View.VISIBLE);
        otherReportCheck.setVisibility(View.VISIBLE);
        otherReportUnCheck.setVisibility(View.GONE);
    }

    @Override
    public void checkMyReportTab(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView myReportCheck = activity.findViewById(R.id.myReportCheck);
        TextView otherReportCheck = activity.findViewById(R.id.otherReportCheck);
        LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
        TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
        myReportCheck.setVisibility(View.VISIBLE);
        myReportUnCheck.setVisibility(View.GONE);
        otherReportCheck.setVisibility(View.GONE);
        otherReportUnCheck.setVisibility(View.VISIBLE);
        updateOtherUnreadDot(activity);
    }

    private void logic_showMyReportTab(Activity activity, View view) {
        checkMyReportTab(activity);
        ViewPager2 viewPager2 = activity.findViewById(R.id.reportCentreViewPaper);
        viewPager2.setCurrentItem(0);
    }

    @Override
    public void initMyReportTab(Activity activity) {
        TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
        myReportUnCheck.setOnClickListener(v -> logic_showMyReportTab(activity, v));
    }

    private static int myReportTotalPage = 1;

    private static int otherReportPage = 1;

    @Override
    public void loadMyReportState(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data) {
        if (data.getC() == 0) {
            holder.stateView.setText("处理中");
            holder.stateView.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.stateView.setText("已处理");
            holder.stateView.setTextColor(Color.parseColor("#2BBA1F"));
        }
    }

    @Override
    public void loadMyReportTime(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data) {
        holder.timeView.setText(data.getE());
    }

    @Override
    public void loadMyReportName(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data) {
        holder.nameView.setText(data.getB());
    }

    @Override
    public void loadMyReportContent(ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data) {
        String reportId = data.getG();
        String content = reportId + data.getD();
        CommonUtil.setColoredText(holder.contentView, content, reportId, "#0083FE");
    }

    private static int otherReportTotalPage = 1;

    @Override
    public void cacheOtherReportReadInfo(List<TLDCReportDetail> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        long myUserId = CacheData.INSTANCE.getMUserId();
        for (TLDCReportDetail info : data) {
            //查询本地x的数据
            String reportId = myUserId + info.getE();
            String localData = CacheData.INSTANCE.getReadOtherReportInfo();
            if (TextUtils.isEmpty(localData)) {
                DomesticLog.flow("ReportPageImpl_是否未读的举报信息,设置被处罚信息已读：" + reportId);
                CacheData.INSTANCE.setHasUnreadReport(false);
                CacheData.INSTANCE.setHasOtherUnreadReport(false);
                CacheData.INSTANCE.setReadOtherReportInfo(reportId);
                continue;
            } else {
                if (!containsToken(localData, reportId)) {
                    String newData = localData + "_" + reportId;
                    DomesticLog.flow("ReportPageImpl_是否未读的举报信息,设置被处罚信息已读：" + newData);
                    CacheData.INSTANCE.setHasUnreadReport(false);
                    CacheData.INSTANCE.setHasOtherUnreadReport(false);
                    CacheData.INSTANCE.setReadOtherReportInfo(newData);
                }
            }
        }
    }

    @Override
    public void cacheMyReportReadInfo(TLDCReportDetail info) {
        //查询本地x的数据
        String reportId = CacheData.INSTANCE.getMUserId() + info.getE();
        String localData = CacheData.INSTANCE.getReadMyReportInfo();
        if (TextUtils.isEmpty(localData)) {
            DomesticLog.flow("ReportPageImpl_是否未读的举报信息,设置我的举报信息已读：" + reportId);
            CacheData.INSTANCE.setHasUnreadReport(false);
            CacheData.INSTANCE.setReadMyReportInfo(reportId);
        } else {
            if (!containsToken(localData, reportId)) {
                String newData = localData + "_" + reportId;
                DomesticLog.flow("ReportPageImpl_是否未读的举报信息,设置我的举报信息已读：" + newData);
                CacheData.INSTANCE.setHasUnreadReport(false);
                CacheData.INSTANCE.setReadMyReportInfo(newData);
            }
        }
    }

    @Override
    public boolean hasUnReadMyReport(TLDCReportDetail info) {
        String localData = CacheData.INSTANCE.getReadMyReportInfo();
        if (TextUtils.isEmpty(localData) && info.getC() == 1) {
            CacheData.INSTANCE.setHasUnreadReport(true);
            return true;
        }
        if (!containsToken(localData, CacheData.INSTANCE.getMUserId() + info.getE()) && info.getC() == 1) {
            CacheData.INSTANCE.setHasUnreadReport(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUnReadOtherReport(TLDCReportDetail info) {
        String localData = CacheData.INSTANCE.getReadOtherReportInfo();
        if (TextUtils.isEmpty(localData)) {
            CacheData.INSTANCE.setHasUnreadReport(true);
            return true;
        }
        if (!containsToken(localData, CacheData.INSTANCE.getMUserId() + info.getE())) {
            CacheData.INSTANCE.setHasUnreadReport(true);
            return true;
        }
        return false;
    }

    private static boolean containsToken(String joined, String token) {
        if (TextUtils.isEmpty(joined)) {
            return false;
        }
        for (String item : joined.split("_")) {
            if (item.equals(token)) {
                return true;
            }
        }
        return false;
    }

    private void loadFirstReportPage(Activity activity, int type, CallbackReportData onBack) {
        ApiCalls.loadReportInfo(activity, type, 1, new RequestCallbackAdapter() {
            @Override
            public void onFail(String errorMsg, int errorCode, int actionCode) {
                super.onFail(errorMsg, errorCode, actionCode);
                onBack.onBack(null);
                if (type == 1) {
                    SettingUtil.INSTANCE.dealWithError(errorCode, 0, ActivityManager2.getCurrentAppCompat(), errorMsg);
                }
            }

            @Override
            public void onSuccess(Object result, String successMsg, int successCode, int actionCode) {
                super.onSuccess(result, successMsg, successCode, actionCode);
                List<TLDCReportDetail> data = ((TLDCReportResult) result).getA();
                onBack.onBack(data != null && data.size() > 0 ? data : null);
            }
        });
    }

    public void clearCallbacks() {
        myReportCallback = null;
        otherReportCallback = null;
    }

    public void fetchMyUnreadReport(Activity activity, CallbackBoolean back) {
        if (myReportCallback == null) {
            myReportCallback = report_list -> {
                if (report_list != null && report_list.size() > 0) {
                    for (TLDCReportDetail info : report_list) {
                        if (hasUnReadMyReport(info)) {
                            DomesticLog.flow("ReportPageImpl_是否未读的举报信息：我的举报有未读");
                            myReportHasUnread = true;
                            fetchOtherUnreadReport(activity,back);
                            return;
                        }
                    }
                }
                DomesticLog.flow("ReportPageImpl_是否未读的举报信息：我的举报没有未读");
                myReportHasUnread = false;
                fetchOtherUnreadReport(activity,back);
            };
        }
        loadFirstReportPage(activity, 1, myReportCallback);
    }

    private static boolean myReportHasUnread = false;

    public void fetchOtherUnreadReport(Activity activity, CallbackBoolean back) {
        if (otherReportCallback == null) {
            otherReportCallback = other_list -> {
                if (other_list != null && other_list.size() > 0) {
                    for (TLDCReportDetail info : other_list) {
                        if (hasUnReadOtherReport(info)) {
                            DomesticLog.flow("ReportPageImpl_是否未读的举报信息：我的处罚有未读"+"hasMyReportUnRead:"+myReportHasUnread);
                            CacheData.INSTANCE.setHasOtherUnreadReport(true);
                            if (back != null) {
                                back.onBack(true);
                            }
                            return;
                        }
                    }
                }
                DomesticLog.flow("ReportPageImpl_是否未读的举报信息：我的处罚没有未读："+"hasMyReportUnRead:"+ myReportHasUnread);
                if (back != null) {
                    if (myReportHasUnread) {
                        back.onBack(true);
                    }else {
                        back.onBack(false);
                        CacheData.INSTANCE.setHasUnreadReport(false);
                        CacheData.INSTANCE.setHasOtherUnreadReport(false);
                    }
                }
            };
        }
        loadFirstReportPage(activity, 2, otherReportCallback);
    }

    @Override
    public void hasUnReadReport(Activity activity, CallbackBoolean back) {
        if (back == null) {
            return;
        }
        boolean hasUnreadReport = CacheData.INSTANCE.getHasUnreadReport();
        if (hasUnreadReport) {
            DomesticLog.flow("ReportPageImpl_是否未读的举报信息：缓存有未读");
            back.onBack(true);
            return;
        }
        fetchMyUnreadReport(activity,back);
    }

    @Override
    public void initMyReportRecycleView(Activity activity, View rootView) {
        if (activity == null || activity.isFinishing() || rootView == null) {
            return;
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.reportCentreRecycle);
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.reportCentreRefresh);
        recyclerView.setAdapter(null);
        List<TLDCReportDetail> reportData = new ArrayList<>();
        ReportMyAdapter reportMyAdapter = new ReportMyAdapter(activity, reportData);
        CallbackReportData onDataBack = list -> {
            if (list != null && list.size() > 0) {
                reportData.addAll(list);
            }
            reportMyAdapter.notifyDataSetChanged();
            updateMyReportBg(rootView, reportData);
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(reportMyAdapter);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);
        TLCFMyLinearLayoutManager linearLayoutManager = new TLCFMyLinearLayoutManager(ActivityManager2.getCurrentAppCompat(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, activity);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            //下拉刷新
            refreshLayout1.finishRefresh(1000);
            reportData.clear();
            myReportPage = 1;
            myReportTotalPage = 1;
            getMyReportData(activity, onDataBack);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            //上拉刷新
            refreshLayout1.finishLoadMore(1000);
            getMyReportData(activity, onDataBack);
        });
        myReportPage = 1;
        myReportTotalPage = 1;
        getMyReportData(activity, onDataBack);
    }

    @Override
    public void initOtherReportRecycleView(Activity activity, View rootView) {
        if (activity == null || activity.isFinishing() || rootView == null) {
            return;
        }
        TextView nullTip = rootView.findViewById(R.id.nullTip);
        nullTip.setText(activity.getString(R.string.report_null));
        RecyclerView recyclerView = rootView.findViewById(R.id.reportCentreRecycle);
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.reportCentreRefresh);
        recyclerView.setAdapter(null);
        List<TLDCReportDetail> reportData = new ArrayList<>();
        OtherReportAdapter reportMyAdapter = new OtherReportAdapter(activity, reportData);
        CallbackReportData onDataBack = list -> {
            if (list != null && list.size() > 0) {
                reportData.addAll(list);
                cacheOtherReportReadInfo(list);
            }
            reportMyAdapter.notifyDataSetChanged();
            updateOtherReportBg(rootView, reportData);
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(reportMyAdapter);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);
        TLCFMyLinearLayoutManager linearLayoutManager = new TLCFMyLinearLayoutManager(ActivityManager2.getCurrentAppCompat(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, activity);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            //下拉刷新
            refreshLayout1.finishRefresh(1000);
            reportData.clear();
            otherReportTotalPage = 1;
            otherReportPage = 1;
            getOtherReportData(activity, onDataBack);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            //上拉刷新
            refreshLayout1.finishLoadMore(1000);
            getOtherReportData(activity, onDataBack);
        });
        otherReportTotalPage = 1;
        otherReportPage = 1;
        getOtherReportData(activity, onDataBack);
    }

    private void logic_showOtherReportTab(Activity activity, View view) {
        checkOtherReportTab(activity);
        ViewPager2 viewPager2 = activity.findViewById(R.id.reportCentreViewPaper);
        viewPager2.setCurrentItem(1);
    }

    @Override
    public void initOtherReportTab(Activity activity) {
        LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
        updateOtherUnreadDot(activity);
        otherReportUnCheck.setOnClickListener(v -> logic_showOtherReportTab(activity, v));
    }

    @Override
    public void initViewPaper(Activity activity) {
        List<Fragment> mFragmentList = new ArrayList<>(2);
        ReportMyFra reportMyFra = new ReportMyFra();
        ReportOtherFra reportOtherFra = new ReportOtherFra();
        mFragmentList.add(reportMyFra);
        mFragmentList.add(reportOtherFra);
        VipPagerAdapter mAdapter = new VipPagerAdapter((FragmentActivity) activity, mFragmentList);
        ViewPager2 viewPager2 = activity.findViewById(R.id.reportCentreViewPaper);
        viewPager2.setAdapter(mAdapter);
        viewPager2.setCurrentItem(0);
    }

    @Override
    public void loadMyReportImage(Activity activity, ReportMyAdapter.ReportViewHolder holder, TLDCReportDetail data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String pathStr = data.getF();
        if (TextUtils.isEmpty(pathStr)) {
            holder.imageContainer.setVisibility(View.GONE);
            return;
        }
        holder.imageContainer.setVisibility(View.VISIBLE);
        List<String> adapterList = new ArrayList<>();
        String splitStr = "#";
        String[] imageList = pathStr.split(splitStr);
        int index = 0;
        for (String path : imageList) {
            if (index > 2) {
                break;
            }
            ImageView imageView = holder.images.get(index);
            String imagePath = AppUtil.getUrlPath(activity, path);
            adapterList.add(imagePath);
            if (!TextUtils.isEmpty(imagePath) && imageView != null) {
                ImageLoader.loadCornersFit(imageView, imagePath, ImageShape.ALL, 8);
                imageView.setOnClickListener(v -> {
                    for (int i = 0; i < holder.images.size(); i++) {
                        if (holder.images.get(i).getId() == v.getId()) {
                            CommonUtil.removeAt(adapterList, i);
                        }
                    }
                });
            }
            index++;
        }
    }

    @Override
    public void loadOtherReportContent(OtherReportAdapter.ReportHolder holder, TLDCReportDetail data) {
        String reportId = data.getE();
        CommonUtil.setColoredText(holder.contentView, data.getD(), reportId, "#0083FE");
    }

    @Override
    public void onBack(Activity activity) {
        ImageView backTv = activity.findViewById(R.id.reportBack);
        backTv.setOnClickListener(v -> finishActivity(activity, v));
    }

    private static void finishActivity(Activity activity, View v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    @Override
    public void getMyReportData(Activity activity, CallbackReportData onBack) {
        if (myReportPage > myReportTotalPage) {
            DomesticLog.flow("获取举报信息,myReportCurrentPage > myReportTotalPage");
            return;
        }
        ApiCalls.loadReportInfo(activity, 1, myReportPage,new RequestCallbackAdapter() {
            @Override
            public void onFail(String errorMsg, int errorCode, int actionCode) {
                super.onFail(errorMsg, errorCode, actionCode);
                DomesticLog.flow("获取举报信息,失败：" + errorCode + "_" + errorMsg);
                if (onBack != null) {
                    onBack.onBack(null);
                }
                SettingUtil.INSTANCE.dealWithError(errorCode, 0, ActivityManager2.getCurrentAppCompat(), errorMsg);
            }

            @Override
            public void onSuccess(Object result, String successMsg, int successCode, int actionCode) {
                super.onSuccess(result, successMsg, successCode, actionCode);
                DomesticLog.flow("获取举报信息,成功：" + result.toString());
                TLDCReportResult getReportResult = (TLDCReportResult) result;
                myReportTotalPage = getReportResult.getB();
                myReportPage = getReportResult.getC();
                myReportPage = myReportPage + 1;
                if (onBack != null) {
                    List<TLDCReportDetail> data = getReportResult.getA();
                    if (data != null && data.size() > 0) {
                        onBack.onBack(data);
                    } else {
                        onBack.onBack(null);
                    }
                }
            }
        });
    }

    @Override
    public void getOtherReportData(Activity activity, CallbackReportData onBack) {
        if (otherReportPage > otherReportTotalPage) {
            DomesticLog.flow("获取举报信息,被举报信息 没有更多");
            return;
        }
        ApiCalls.loadReportInfo(activity, 2, otherReportPage,new RequestCallbackAdapter() {
            @Override
            public void onFail(String errorMsg, int errorCode, int actionCode) {
                super.onFail(errorMsg, errorCode, actionCode);
                DomesticLog.flow("获取举报信息,被举报信息 失败：" + errorCode + "_" + errorMsg);
                if (onBack != null) {
                    onBack.onBack(null);
                }
            }

            @Override
            public void onSuccess(Object result, String successMsg, int successCode, int actionCode) {
                super.onSuccess(result, successMsg, successCode, actionCode);
                DomesticLog.flow("获取举报信息,被举报信息 成功：" + result.toString());
                TLDCReportResult getReportResult = (TLDCReportResult) result;
                otherReportTotalPage = getReportResult.getB();
                otherReportPage = getReportResult.getC();
                otherReportPage = otherReportPage + 1;
                if (onBack != null) {
                    List<TLDCReportDetail> data = getReportResult.getA();
                    if (data != null && data.size() > 0) {
                        onBack.onBack(data);
                    } else {
                        onBack.onBack(null);
                    }
                }
            }
        });
    }

    @Override
    public void updateOtherReportBg(View view, List<TLDCReportDetail> data) {
        LinearLayout nullLl = view.findViewById(R.id.nullLl);
        if (data == null || data.size() == 0) {
            nullLl.setVisibility(View.VISIBLE);
            TextView tv = view.findViewById(R.id.nullTip);
            tv.setText(ActivityManager2.getCurrentAppCompat().getString(R.string.report_null));
            view.findViewById(R.id.nullBtn).setVisibility(View.GONE);
        } else {
            nullLl.setVisibility(View.GONE);
        }
    }



}

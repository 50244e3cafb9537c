/*
 * Holds the paged list of posts for one user and fetches it: getRefresh resets to page 1 and
 * getMore advances the page, and both start a new thread that sends a request through ApiCalls,
 * disposing any request still in flight. On success, the server's page number and page count set
 * currentPage and hasMOre, and non-empty results are merged into dataList on the main handler,
 * skipping posts whose getA() value is already present. Every completed response ends in
 * refreshPage, which hands the shared dataList and hasMOre to the DynamicPageCallback on the main
 * thread. recycleRes drops the callback and cancels the pending request.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import dialog.LoadingDialog;

import wk.DynamicPageCallback;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

/**
 * 他的动态页面数据
 */
public class DynamicOtherPageData {
    /**
     * Mutated on the main thread in parseData and passed as-is to the callback.
     */
    public final List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();
    /**
     * Page to request; getMore raises it before the request, and a failure lowers it back if it is
     * above 1.
     */
    private int currentPage = 0;
    /**
     * Page count reported by the server; it starts and resets at 20 until a response replaces it.
     */
    private int totalPage = 20;
    private DynamicPageCallback callback;
    /**
     * Pending request; a new request disposes it first, so only the latest response updates the
     * list.
     */
    private Disposable disposable;
    /**
     * Whether more pages exist; passed to the callback together with the list.
     */
    private boolean hasMOre = true;

    public DynamicPageCallback getCallback() {
        return callback;
    }

    public void setCallback(DynamicPageCallback callback) {
        this.callback = callback;
    }

    private void init(long userId, boolean showLoading) {
        // The request starts off the calling thread; its results come back to the main thread
        // through mainHandler.
        new Thread(() -> {
            DomesticLog.flow("初始化");
            startRequest(userId, showLoading);
        }).start();
    }

    /**
     * 解析数据
     */
    private void parseData(List<TLDCPersonaDynamicRespond> result) {
        // A null or empty result still notifies the callback, with the list unchanged.
        if (result == null || result.size() == 0) {
            refreshPage();
        } else {
            // 重复id过滤
            if (dataList.size() == 0) {
                dataList.addAll(result);
            } else {
                // Snapshot of the list before this batch: new items are checked only against it,
                // so two entries with the same getA() inside one batch are both added. Example:
                // the list holds a, b and the result is b, c, so only c is appended.
                List<TLDCPersonaDynamicRespond> dataList1 = new ArrayList<>(dataList);
                for (TLDCPersonaDynamicRespond blind0 : result) {
                    boolean addData = true;
                    for (TLDCPersonaDynamicRespond item : dataList1) {
                        if (TextUtils.equals(blind0.getA(), item.getA())) {
                            addData = false;
                            break;
                        }
                    }
                    if (addData) {
                        dataList.add(blind0);
                    }
                }
            }
            refreshPage();
        }
    }

    private void refreshPage() {
        DomesticLog.flow("当前动态用户数据大小：" + dataList.size());
        // In the foreground on the main thread the callback runs directly; otherwise it is posted to
        // the main handler.
        if (CommonUtil.isForeground() && Looper.myLooper() == Looper.getMainLooper()) {
            // 刷新主页数据
            if (callback != null) callback.onDataLoaded(dataList, hasMOre);
        } else {
            // 刷新主页数据
            ActivityManager2.mainHandler.post(() -> {
                // The call is deferred and callback is read again when it runs, so a recycleRes in
                // between means no notification.
                if (callback != null) callback.onDataLoaded(dataList, hasMOre);
            });
        }
    }

    /**
     * 开始请求
     */
    private void startRequest(long userId, boolean showLoading) {
        // The dialog is shown on the top activity and dismissed on both success and failure.
        if (showLoading) {
            LoadingDialog.getInstance().show(ActivityUtils.getTopActivity());
        }
        // The request carries the viewer's own id, the profile owner's id and the page to fetch.
        TLDCPersonaDynamicRequest request = new TLDCPersonaDynamicRequest(CommonUtil.getSelfUserId(), userId, currentPage);
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiCalls.getPersonaDynamic(request, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int action) {
                super.onFail(msg, code, action);
                // Undoes getMore's increment so the next load-more asks for the same page; page 1
                // is never lowered.
                if (currentPage > 1) currentPage--;
                // 刷新界面状态
                refreshPage();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int action) {
                super.onSuccess(obj, msg, code, action);
                LoadingDialog.getInstance().dismiss();
                // A null body is treated like an empty page.
                if (obj == null) {
                    refreshPage();
                    return;
                }

                TLDCPersonaDynamicRespondList data = (TLDCPersonaDynamicRespondList) obj;
                totalPage = data.getC();
                int page = data.getB();
                // The server's page number replaces the local one. Example: b = 2 and c = 3 give
                // hasMOre true; b = 3 and c = 3 give false.
                currentPage = page;
                hasMOre = currentPage < totalPage;

                List<TLDCPersonaDynamicRespond> result = data.getA();
                AppConfig3.personaDynamicExtra = data.getD();
                DomesticLog.flow("当前动态用户数据大小 result：" + (result == null ? 0 : result.size()));
                if (result != null && result.size() > 0) {
                    // The list is changed only on the main thread, where the callback also reads
                    // it.
                    ActivityManager2.mainHandler.post(() -> {
                        // 刷新
                        if (currentPage == 1) {
                            // A first page replaces the list, so a refresh never merges with older
                            // rows.
                            dataList.clear();
                        }
                        parseData(result);
                    });
                } else {
                    refreshPage();
                }
            }
        });
    }

    /**
     * 刷新
     */
    public void getRefresh(long userId, boolean showLoading) {
        // Resets paging and empties the list before the request, so the callback then sees only
        // fresh data.
        currentPage = 1;
        totalPage = 20;
        hasMOre = true;
        if (dataList.size() > 0) {
            dataList.clear();
        }
        // 初始化数据，showLoading 为 true 时显示加载框
        init(userId, showLoading);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 更多
     */
    public void getMore(long userId) {
        // The page is advanced before the request; onFail moves it back.
        currentPage++;
        init(userId, false);
    }

    /**
     * Disposing the pending request keeps its response from reaching parseData after the reset.
     */
    public void recycleRes() {
        dataList.clear();
        currentPage = 1;
        callback = null;
        hasMOre = true;
        totalPage = 20;
        if (disposable != null) {
            disposable.dispose();
        }
    }

}

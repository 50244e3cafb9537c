/*
 * Pages through the signed-in user's own dynamics from the server and keeps a merged,
 * de-duplicated list that it pushes to a PageCallback. getRefresh and getMore set the page
 * counter, then start a request on a new thread. The response updates the paging state, and
 * parseData merges non-empty results on the main thread before calling refreshPage. refreshPage
 * hands the list and the has-more flag to the callback on the main thread. The counters, the list
 * and the callback are shared state, so recycleRes resets them and drops the callback.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import callback.PageCallback;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class DynamicSelfPageData {

    /**
     * Receives page updates; while it is null, refreshPage notifies nobody.
     */
    private PageCallback callback;
    private int currentPage = 0;
    private int totalPage = 20;
    /**
     * True while the last successful response reported a current page below the total page count.
     */
    private boolean hasMOre = true;
    /**
     * Public and final: refreshPage passes this same instance to the callback, not a copy.
     */
    public final List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();

    /**
     * Builds and sends the request on a fresh thread, so the caller does not wait on it.
     */
    private void init(long liveUID) {
        new Thread(() -> {
            DomesticLog.flow("初始化");
            startRequest(liveUID);
        }).start();
    }

    private void refreshPage() {
        DomesticLog.flow("当前动态用户数据大小："+dataList.size());
        // Posts to the main handler when called from a worker thread so the callback can touch
        // views; on the main thread it calls directly and stays synchronous.
        if (CommonUtil.isMainThread()){
            if (callback!=null) callback.onPageUpdate(dataList, hasMOre);
        }else {
            ActivityManager2.mainHandler.post(() -> {
                if (callback!=null) callback.onPageUpdate(dataList, hasMOre);
            });
        }
    }

    private void parseData(List<TLDCPersonaDynamicRespond>result){
        // A null or empty page leaves the list unchanged but still notifies the callback with the
        // current list and flag.
        if (result==null||result.size()==0){
            refreshPage();
            return;
        }
        if (dataList.size()==0) dataList.addAll(result);
        else {
            // 去重：只添加列表中还没有的动态
            List<TLDCPersonaDynamicRespond>dataListTemp = new ArrayList<>(dataList);
            for (TLDCPersonaDynamicRespond t : result){
                boolean isSame = true;
                for (TLDCPersonaDynamicRespond b : dataListTemp){
                    if (TextUtils.equals(t.getDynamicId(),b.getDynamicId())) {
                        isSame = false;
                        break;
                    }
                }
                if (isSame) dataList.add(t);
            }
        }

        refreshPage();
    }

    private void startRequest(long liveUid){

        TLDCDynamicMineRequest request = new TLDCDynamicMineRequest(
                CommonUtil.getUserId(), currentPage,
                0, 0, 0
        );

        ApiCalls.getMyDynamic(request, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int tag) {
                super.onFail(msg, code, tag);
                // Undoes getMore's increment so the same page is asked for again; page 1 is never
                // lowered.
                if (currentPage>1) currentPage--;
                refreshPage();
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int tag) {
                super.onSuccess(data, msg, code, tag);
                if (data==null) {
                    refreshPage();
                    return;
                }
                TLDCPersonaDynamicRespondList temp = (TLDCPersonaDynamicRespondList)data;
                // The server's page numbers override the local counter; for example, currentPage 3
                // of totalPage 3 sets hasMOre to false.
                totalPage = temp.getTotalPage();
                currentPage = temp.getCurrentPage();
                hasMOre = currentPage < totalPage;
                List<TLDCPersonaDynamicRespond>result = temp.getList();
                AppConfig3.dynamicConfigValue = temp.getDynamicConfigValue();
                DomesticLog.flow("当前动态用户数据大小 result："+result.size());
                if (result.size()>0){
                    final int page = currentPage;
                    ActivityManager2.mainHandler.post(() -> {
                        // Page 1 replaces the list. Clearing on the main thread together with the
                        // merge keeps both in one step.
                        if (page==1){
                            dataList.clear();
                        }
                        parseData(result);
                    });
                }else refreshPage();
            }
        });
    }

    public PageCallback getCallback() {
        return callback;
    }

    public void setCallback(PageCallback callback){
        this.callback = callback;
    }

    /**
     * Removes the first entry with a matching id and notifies. The return right after the removal
     * ends the loop before the iterator advances again. An empty id or an empty list does nothing.
     */
    public void delete(String id){

        if (TextUtils.isEmpty(id)) return;
        if (dataList==null||dataList.size()==0) return;

        for (TLDCPersonaDynamicRespond t : dataList){
            if (t==null) continue;
            if (TextUtils.equals(id, t.getDynamicId())){
                dataList.remove(t);
                refreshPage();
                return;
            }
        }
    }

    public void getMore(long liveUid){
        // Moves to the next page before requesting; onFail steps back if the request fails.
        currentPage++;
        init(liveUid);
    }

    public void getRefresh(long liveUid){
        // Resets paging and empties the list before asking for page 1; a successful page 1 clears
        // the list again before merging.
        currentPage = 1;
        hasMOre = true;
        totalPage = 20;
        dataList.clear();
        init(liveUid);
    }

    /**
     * Resets state for reuse. Unlike getRefresh, it sends no request and drops the callback.
     */
    public void recycleRes(){
        dataList.clear();
        currentPage = 1;
        callback = null;
        hasMOre = true;
        totalPage = 20;
    }
}

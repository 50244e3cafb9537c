/*
 * Keeps the floating screen messages fetched from the server in the static dataList and hands out
 * the ones not yet shown. request allows one fetch at a time through the requesting flag. While
 * that flag is set, getChatData, getData and setShowPosition return or do nothing. setShowPosition
 * marks the item at an index as shown and records that index, and scrollIng makes the next
 * getChatData skip one more item. getChatData and getData rebuild or empty dataList from the items
 * whose hasShow is false, so each call changes what the next call sees.
 */
package zyxd.ycm.live.data;

import android.app.Activity;
import android.util.Log;

import com.jaltavel.baselibrary.bean.TLDCTvResInfo;
import com.jaltavel.baselibrary.bean.TLDCTvResInfoItem;

import java.util.concurrent.CopyOnWriteArrayList;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import zyxd.ycm.live.utils.AppUtil;

public class ScreenBannerData {
    /**
     * Public and static. Successful responses, getChatData and setShowPosition each replace it
     * with a new list object, so a reference held from before does not see those changes.
     */
    public static CopyOnWriteArrayList<TLDCTvResInfoItem> dataList;
    /**
     * Set by request before the network call and cleared in both response callbacks.
     */
    private static boolean requesting; // 是否正在请求
    private static long requestTime; // 请求时间
    /**
     * Set by scrollIng and consumed by the next getChatData; setShowPosition clears it.
     */
    private static boolean isScroll; // 开始滚动

    /**
     * 当前正在展示的位置
     */
    private static int showPosition;

    /**
     * Empties the list but keeps the same object, unlike the getters, which replace it.
     */
    public static void clear() {
        if (null != dataList) {
            dataList.clear();
        }
    }

    /**
     * 获取弹幕数据
     *
     * @return
     */
    public static CopyOnWriteArrayList<TLDCTvResInfoItem> getChatData() {
        if (requesting) {
            DomesticLog.info("飘屏正在更新 getChatData");
            return null;
        }
        if (dataList != null && dataList.size() > 0) {
            CopyOnWriteArrayList<TLDCTvResInfoItem> data = new CopyOnWriteArrayList<>(dataList);
            // isScroll is reset here, so only the first call after scrollIng skips one item. For
            // example, with 5 items, showPosition 2 and scrolling, only indices 3 and 4 are kept.
            if (isScroll) { // 是否滚动
                showPosition++;
                isScroll = false;
            }
            // When showPosition is at or past the end, dataList is left unchanged and null is
            // returned.
            if (showPosition < data.size()) {
                CopyOnWriteArrayList<TLDCTvResInfoItem> list = new CopyOnWriteArrayList<>();
                // Copies the items from showPosition onward, dropping any already marked shown;
                // for [a, b, c] with showPosition 1 and b shown, only c remains.
                for (int i = showPosition; i < data.size(); i++) {
                    TLDCTvResInfoItem tresInfoItem = null;
                    try {
                        tresInfoItem = data.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("ScreenBannerData", "ScreenBannerData getChatData数组越界");
                        break;
                    }
                    if (tresInfoItem != null) {
                        DomesticLog.info("飘屏正在展示 飘屏状态：" + tresInfoItem.getS1() + " hasShow:" + tresInfoItem.getHasShow());
                        if (!tresInfoItem.getHasShow()) {
                            list.add(tresInfoItem);
                        }
                    }
                }
                // The rebuilt list replaces dataList; when nothing remains, dataList becomes null
                // and null is returned rather than an empty list.
                if (dataList != null) {
                    dataList.clear();
                    dataList = null;
                }
                // Reset because the rebuilt list begins at the old showPosition.
                showPosition = 0;
                if (list.size() > 0) {
                    dataList = new CopyOnWriteArrayList<>(list);
                }
                return dataList;
            }
        }
        return null;
    }


    /**
     * 获取弹幕数据
     *
     * @return
     */
    public static CopyOnWriteArrayList<TLDCTvResInfoItem> getData() {
        if (requesting) {
            DomesticLog.info("飘屏正在更新 getData");
            return null;
        }
        // Null or empty dataList is returned as it is at the end.
        if (dataList != null && dataList.size() > 0) {
            CopyOnWriteArrayList<TLDCTvResInfoItem> data = new CopyOnWriteArrayList<>(dataList);
            CopyOnWriteArrayList<TLDCTvResInfoItem> list = new CopyOnWriteArrayList<>();
            for (TLDCTvResInfoItem tresInfoItem : data) {
                if (tresInfoItem != null && !tresInfoItem.getHasShow()) {
                    DomesticLog.info("飘屏正在展示 飘屏状态：" + tresInfoItem.getS1() + " hasShow:" + tresInfoItem.getHasShow());
                    list.add(tresInfoItem);
                }
            }
            // dataList is emptied in both branches. The caller gets the unshown items as a
            // separate list, or the now-empty dataList when every item was shown.
            if (list.size() > 0) {
                dataList.clear();
                return list;
            } else {
                dataList.clear();
                return dataList;
            }
        }
        return dataList;
    }

    /**
     * 请求飘屏数据
     */
    public static void request(Activity activity) {
        // Nothing is fetched unless the activity is still running.
        if (!AppUtil.isActivityRunning(activity)) {
            return;
        }
        if (requesting) {
            DomesticLog.info("飘屏正在更新 request");
            return;
        }
        // Set before the call so a second request while one is pending returns early; both
        // response callbacks clear it.
        requesting = true;
        startRequest(activity);
    }

    /**
     * 设置當前展示位置
     * 轮询或更新时index
     *
     * @param index
     */
    public static void setShowPosition(int index) {
        // While a request is pending, nothing changes, including showPosition.
        if (requesting) {
            DomesticLog.info("飘屏正在更新");
            return;
        }
        if (index < 0) {
            index = 0;
        }
        // Clears any pending scroll so the next getChatData starts exactly at this index.
        isScroll = false;
        try {
            // An index past the end marks nothing but is still stored in showPosition, and
            // getChatData then returns null.
            if (dataList != null && dataList.size() > 0 && index < dataList.size()) {
                CopyOnWriteArrayList<TLDCTvResInfoItem> data = new CopyOnWriteArrayList<>(dataList);
                if (data.size() > 0) {
                    TLDCTvResInfoItem tresInfoItem = data.get(index);
                    DomesticLog.info("飘屏正在展示：" + tresInfoItem.getS1());
                    // The copy holds the same item objects as dataList, so the flag set here is
                    // seen through dataList as well.
                    tresInfoItem.setHasShow(true);
                    if (dataList != null) {
                        dataList.clear();
                        dataList = null;
                    }
                    dataList = new CopyOnWriteArrayList<>(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPosition = index;
    }

    /**
     * 请求弹幕消息
     */
    private static void startRequest(Activity activity) {
        requestTime = System.currentTimeMillis();
        ApiCalls.getBarrageNotice(activity, CacheData.INSTANCE.getMUserId(),null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String data, int code, int requestId) {
                super.onFail(data, code, requestId);
                setRequestTime(0);
                setRequesting(false);
            }

            @Override
            public void onSuccess(Object o, String data, int code, int requestId) {
                super.onSuccess(o, data, code, requestId);
                // Cleared before the result is read so the getters work again even when the result
                // is empty.
                setRequesting(false);
                TLDCTvResInfo obj = (TLDCTvResInfo) o;
                if (obj == null) {
                    return;
                }
                // A missing or empty message list keeps the previous dataList.
                if (obj.getA() != null && obj.getA().size() > 0) {
                    if (dataList != null) {
                        dataList.clear();
                        dataList = null;
                    }
                    dataList = new CopyOnWriteArrayList<>();
                    dataList.addAll(obj.getA());
                    ActivityManager2.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                DomesticLog.info("飘屏消息:" + obj.toString());
            }
        });

    }

    /**
     * Only the next getChatData skips an extra item, and a later setShowPosition cancels the skip.
     */
    public static void scrollIng() {
        isScroll = true;
    }

    /**
     * Package-level setters used by the request callbacks to change the static state.
     */
    static void setRequesting(boolean b) {
        requesting = b;
    }

    static void setRequestTime(long l) {
        requestTime = l;
    }

}

/*
 * Sends one dynamic-delete request at a time through FindPresenter and ignores new calls while one
 * is pending. deleteDynamic sets a static busy flag and records the start time before sending. The
 * adapter in sendDelete clears the flag on success or failure and forwards the outcome to the
 * callback stored most recently. A flag left set for ten seconds or more is treated as stale, so a
 * lost reply cannot block deletion for good.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.config2.DomesticLog;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * 动态删除工具类
 */
public class DynamicDeleter {

    private static DynamicDeleter instance;
    private static boolean deleting;
    /**
     * Shared across requests: a later call with a non-null callback replaces it, and the pending
     * reply is then delivered to the newer callback.
     */
    private RequestCallback callback;
    private long lastRequestTime;

    public static DynamicDeleter getInstance() {
        if (instance == null) {
            synchronized (DynamicDeleter.class) {
                instance = new DynamicDeleter();
            }
        }
        return instance;
    }

    private DynamicDeleter() {
    }

    private void sendDelete(TLDCDynamicDeleteRequest request) {
        new FindPresenter().deleteDynamic(request, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int messageNumber) {
                super.onFail(msg, code, messageNumber);
                deleting = false;
                if (callback != null) {
                    callback.onFail(msg, code, messageNumber);
                }
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int messageNumber) {
                super.onSuccess(obj, msg, code, messageNumber);
                deleting = false;
                if (callback != null) {
                    callback.onSuccess(obj, msg, code, messageNumber);
                }
            }
        });
    }

    public synchronized void deleteDynamic(long dynamicId, String userIdEnt, RequestCallback cb) {
        synchronized (DynamicDeleter.class) {
            if (cb != null) {
                callback = cb;
            }
            // Example: a request starts at 0 ms and gets no reply; a call at 10000 ms finds the
            // gap at the limit, clears the flag and sends again.
            if (isTimeout()) {
                deleting = false;
            }
            if (deleting) {
                DomesticLog.info("正在删除动态,请稍后");
                return;
            }
            deleting = true;
            lastRequestTime = System.currentTimeMillis();
            TLDCDynamicDeleteRequest request = new TLDCDynamicDeleteRequest(dynamicId, userIdEnt);
            sendDelete(request);
        }
    }

    private boolean isTimeout() {
        // With lastRequestTime still 0 before any request, the first call counts as timed out.
        return System.currentTimeMillis() - lastRequestTime >= 10 * 1000;
    }
}

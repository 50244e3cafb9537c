/*
 * Loads one page of a user's dynamics through FindPresenter, letting at most one request run at a
 * time. loadUserDynamic stores the callback, clears a stale busy flag, then sets the flag and
 * start time before sending. The adapter in sendDynamicRequest clears the flag on either outcome,
 * forwards to the latest stored callback and, on success, keeps the response in result. A flag ten
 * seconds old or more is cleared so a lost reply does not block loading.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.config2.DomesticLog;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * 用户动态加载工具类
 */
public class UserDynamicLoader {

    private static UserDynamicLoader instance;
    private static boolean loading;
    private RequestCallback callback;
    private long lastRequestTime;
    private TLDCPersonaDynamicRespondList result;

    public static UserDynamicLoader getInstance() {
        if (instance == null) {
            synchronized (UserDynamicLoader.class) {
                instance = new UserDynamicLoader();
            }
        }
        return instance;
    }

    private UserDynamicLoader() {
    }

    private void sendDynamicRequest(TLDCDynamicMineRequest requestBody) {
        new FindPresenter().fetchDynamicMine(requestBody, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int messageNumber) {
                super.onFail(msg, code, messageNumber);
                loading = false;
                if (callback != null) {
                    callback.onFail(msg, code, messageNumber);
                }
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int messageNumber) {
                super.onSuccess(obj, msg, code, messageNumber);
                DomesticLog.info("用户动态信息:" + obj.toString());
                loading = false;
                if (callback != null) {
                    callback.onSuccess(obj, msg, code, messageNumber);
                }
                // Stored after the callback runs, so inside that callback result still holds the
                // previous response.
                result = (TLDCPersonaDynamicRespondList) obj;
            }
        });
    }

    public synchronized void loadUserDynamic(long userIdEnt, int pgNo, RequestCallback cb) {
        synchronized (UserDynamicLoader.class) {
            if (cb != null) {
                callback = cb;
            }
            if (isTimeout()) {
                loading = false;
            }
            if (loading) {
                DomesticLog.info("正在加载在线用户,请稍后");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            // Only the user and page number vary; the other three request fields are passed as
            // zero here.
            TLDCDynamicMineRequest requestBody = new TLDCDynamicMineRequest(userIdEnt, pgNo, 0, 0, 0);
            sendDynamicRequest(requestBody);
        }
    }

    /**
     * With lastRequestTime still 0 before any request, the first call counts as timed out.
     */
    private boolean isTimeout() {
        return System.currentTimeMillis() - lastRequestTime >= 10 * 1000;
    }
}

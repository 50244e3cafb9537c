/*
 * Uploads a profile-completion record through FindPresenter, one upload at a time. upload keeps
 * the latest non-null callback in a static field, resets the busy flag once ten seconds have
 * passed since the last start, and returns early while a send is pending. doUpload's adapter
 * clears the flag on either outcome and reports to the static callback with messageNumber 0; its
 * cosii parameter is not read, so results go to whichever callback is stored when the reply
 * arrives.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCPerfect;
import com.jaltavel.baselibrary.utils.http.CallbackObjectStrIntInt;

import app.config2.DomesticLog;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * 用户信息上传工具类
 */
public class UserInfoUploader {

    private static UserInfoUploader instance;
    private static CallbackObjectStrIntInt callback;
    /**
     * Static so the adapter built in the static doUpload can clear it.
     */
    private static boolean uploading = false; // 是否正在上传用户信息标识
    private long lastUploadTime;

    public static UserInfoUploader getInstance() {
        if (instance == null) {
            synchronized (UserInfoUploader.class) {
                instance = new UserInfoUploader();
            }
        }
        return instance;
    }

    private UserInfoUploader() {
    }


    private static void doUpload(TLDCPerfect info, CallbackObjectStrIntInt cosii) {
        FindPresenter presenter = new FindPresenter();
        RequestCallbackAdapter callback = new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int messageNumber) {
                super.onFail(msg, code, messageNumber);
                uploading = false;
                // Qualified with the class name because the local adapter variable named callback
                // shadows the field.
                if (UserInfoUploader.callback != null) {
                    DomesticLog.info("完善信息失败回调：msg= " + msg + "--code= " + code);
                    UserInfoUploader.callback.onCallback(null, msg, code, 0);
                }
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int messageNumber) {
                super.onSuccess(obj, msg, code, messageNumber);
                uploading = false;
                if (UserInfoUploader.callback != null) {
                    DomesticLog.info("完善信息成功回调：" + obj);
                    UserInfoUploader.callback.onCallback(obj, msg, code, 0);
                }
            }
        };
        DomesticLog.flow("上传信息处理：" + info);
        presenter.uploadUserInfo(info, callback);
    }

    public synchronized void upload(TLDCPerfect tldcPerfect, CallbackObjectStrIntInt cb) {
        synchronized (UserInfoUploader.class) {
            if (cb != null) {
                callback = cb;
            }
            // Example: an upload started at time T with no reply makes repeat calls return early
            // until T plus 10000 ms, when the flag is reset and a new send goes out.
            if (isTimeout()) {
                uploading = false;
            }
            if (uploading) {
                DomesticLog.info("正在上传用户信息");
                return;
            }
            uploading = true;
            lastUploadTime = System.currentTimeMillis();
            doUpload(tldcPerfect, cb);
        }
    }

    private boolean isTimeout() {
        return System.currentTimeMillis() - lastUploadTime >= 10 * 1000;
    }
}

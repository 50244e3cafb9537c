/*
 * Keeps the last task and sign-in response from the server in a static cache and answers sign-in
 * questions from it. The cache is filled through requestTaskInfo or setTaskResponds. Both sign-in
 * checks return false until a response is cached, or when the cached response has no sign-in info.
 */
package app.jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCSignInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import listener.OnUpdateListener;

import app.config2.DomesticLog;

/**
 * 签到及任务信息管理类
 */
public class TaskInfoManager {
    /**
     * Public flag that this class itself only ever clears, through resetPending.
     */
    public static boolean pending;
    private static TLDCTaskResponds taskResponds;

    /**
     * 今日是否已签到
     *
     * @return 今日是否已签到
     */
    public static boolean isSignedToday() {
        TLDCTaskResponds t = getTaskResponds();
        if (t != null) {
            TLDCSignInfo signInfo = t.getB();
            if (signInfo != null) {
                return signInfo.getD();
            }
        }
        return false;
    }

    /**
     * 是否可签到
     *
     * @return 是否可签到
     */
    public static boolean canSignIn() {
        // Reads getA of the cached sign-in info, whereas isSignedToday reads getD of the same
        // object.
        TLDCTaskResponds t = getTaskResponds();
        if (t != null) {
            TLDCSignInfo signInfo = t.getB();
            if (signInfo != null) {
                return signInfo.getA();
            }
        }
        return false;

    }

    static TLDCTaskResponds getCachedTaskResponds() {
        return taskResponds;
    }

    static void updateTaskResponds(TLDCTaskResponds instance) {
        taskResponds = instance;
    }

    /**
     * 获取缓存的任务信息
     *
     * @return 任务信息, 未获取时为null
     */
    public static TLDCTaskResponds getTaskResponds() {
        return taskResponds;
    }

    public static void resetPending() {
        pending = false;
    }

    /**
     * 请求任务信息
     *
     * @param listener 监听
     */
    public static void requestTaskInfo(OnUpdateListener listener) {
        // On failure the listener receives 0 and the cache is left unchanged. On success the cache
        // is replaced only when the data is a TLDCTaskResponds. The listener then receives 1
        // whenever any response is cached, even one kept from an earlier call.
        ApiCalls.requestTaskInfo(new RequestCallbackAdapter() {

            @Override
            public void onFail(String msg, int code, int id) {
                super.onFail(msg, code, id);
                DomesticLog.info("任务信息数据--失败--code= " + code + "--msg= " + msg);
                if (listener != null) {
                    listener.onUpdate(0);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int id) {
                super.onSuccess(data, msg, code, id);
                DomesticLog.info("任务信息数据--成功= " + data);
                if (data instanceof TLDCTaskResponds) {
                    updateTaskResponds((TLDCTaskResponds) data);
                }
                if (listener != null) {
                    if (getCachedTaskResponds() != null) {
                        listener.onUpdate(1);
                    } else {
                        listener.onUpdate(0);
                    }
                }
            }
        });
    }

    /**
     * 设置任务响应数据
     *
     * @param data 任务响应数据
     */
    public static void setTaskResponds(TLDCTaskResponds data) {
        // Replaces the cache directly, with no type check and no listener, and accepts null to
        // clear it.
        taskResponds = data;
    }

    /**
     * 在指定activity中显示 签到界面弹窗
     *
     * @param activity activity
     * @param ci       回调
     */
    public static void showDialog(Activity activity, CallbackInt ci) {
        // Opens DailySignDialog, which receives the callback.
        DailySignDialog.show(activity, ci);
    }
}

/*
 * Fetches the task configuration from the server on a background thread and saves it in AppConfig
 * as JSON. The whole response is saved, plus separate newcomer-gift and recall-gift entries. The
 * getters parse those saved strings back with Gson, and isShowDailySign reads the parsed
 * configuration. Before a successful fetch has saved anything, the getters return null and
 * isShowDailySign returns false. The optional CallbackInt receives INIT_SUCCESS or INIT_FAIL once
 * the request finishes.
 */
package zyxd.ycm.live.utils;

import android.text.TextUtils;

import app.jallalix.TaskInfoManager;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCReComebackInfo;
import com.jaltavel.baselibrary.bean.TLDCSignInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.bean.TLDCVideoGiftPackInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import app.config2.AppConfig;
import app.config2.DomesticLog;

/**
 * @des 任务信息
 */
public class TaskInit {

    /**
     * These values are what init(CallbackInt) passes to its callback; no other code here returns
     * them.
     */
    public static final int INIT_SUCCESS = 1;//初始化成功
    public static final int INIT_FAIL = 0;//初始化失败

    /**
     * Both an empty stored string and malformed JSON give null, so callers cannot tell missing
     * data from a parse error.
     */
    public TLDCTaskResponds getInitInfo() {
        String initInfo = AppConfig.INSTANCE.getTaskInitConfig();
        DomesticLog.info("任务初始化数据信息= " + initInfo);
        if (TextUtils.isEmpty(initInfo)) {
            return null;
        }
        TLDCTaskResponds responds = null;
        try {
            responds = new Gson().fromJson(initInfo, TLDCTaskResponds.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responds;
    }

    /**
     * 获取新手礼包
     *
     * @return TLDCVideoGiftPackInfo
     */
    public TLDCVideoGiftPackInfo getNewcomerRewardsGift() {
        // Written only when a fetched gift has getA() true. A later response with the flag false
        // leaves the earlier stored value in place.
        String newcomerGift = AppConfig.INSTANCE.getNewcomerGiftInfo();
        DomesticLog.info("新手礼包数据= " + newcomerGift);
        if (TextUtils.isEmpty(newcomerGift)) {
            return null;
        }
        TLDCVideoGiftPackInfo videoGiftPackInfo = null;
        try {
            videoGiftPackInfo = new Gson().fromJson(newcomerGift, TLDCVideoGiftPackInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoGiftPackInfo;
    }

    /**
     * 获取召回礼包数据
     *
     * @return TLDCReComebackInfo
     */
    public TLDCReComebackInfo getReComebackGiftInfo() {
        // Written only when the response's getJ() is true. A later false response does not clear
        // it.
        String reComebackGiftInfo = AppConfig.INSTANCE.getReComebackGiftInfo();
        DomesticLog.info("回归礼包数据= " + reComebackGiftInfo);
        if (TextUtils.isEmpty(reComebackGiftInfo)) {
            return null;
        }
        TLDCReComebackInfo reComebackInfo = null;
        try {
            reComebackInfo = new Gson().fromJson(reComebackGiftInfo, TLDCReComebackInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reComebackInfo;
    }

    /**
     * No callback, so the outcome is visible only through the stored AppConfig values.
     */
    public void init() {
        Thread thread = new Thread(() -> {
            DomesticLog.flow("初始化");
            startInitConfig(null);
        });
        thread.start();
    }

    /**
     * 是否弹出当天签到
     * @return true 弹出 false不弹出
     */
    public boolean isShowDailySign(){
        // Parses the stored JSON again on every call; nothing is cached between calls.
        TLDCTaskResponds tldcTaskResponds = getInitInfo();
        if (tldcTaskResponds != null) {
            TLDCSignInfo tldcSignInfo = tldcTaskResponds.getB();
            DomesticLog.flow("签到信息数据初始化：" + tldcSignInfo);
            if (tldcSignInfo != null){
                //是否开启签到
                boolean signSwitch = tldcSignInfo.getA();
                //当天是否弹窗 false弹 true 不弹
                boolean dialogFlag = tldcSignInfo.getD();
                // Example: getA() true with getD() false gives true; getD() true, or getA() false,
                // gives false.
                if (signSwitch && !dialogFlag) {
                    //弹窗当天签到
                    return true;
                }
            }
        }
        return false;
    }

    public void init(CallbackInt callback) {
        Thread thread = new Thread(() -> {
            DomesticLog.flow("初始化");
            startInitConfig(callback);
        });
        thread.start();
    }

    private void startInitConfig(CallbackInt callback) {
        // The thread only issues the request; the result arrives later in the adapter's onFail or
        // onSuccess.
        ApiCalls.requestTaskInfo(new RequestCallbackAdapter() {

            @Override
            public void onFail(String msg, int code, int from) {
                super.onFail(msg, code, from);
                if (null != callback) callback.onBack(INIT_FAIL);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int from) {
                super.onSuccess(object, msg, code, from);
                // A success whose object is not a TLDCTaskResponds is reported as INIT_FAIL, and
                // nothing is stored.
                if (object instanceof TLDCTaskResponds) {
                    TLDCTaskResponds taskResponds = (TLDCTaskResponds) object;
                    // The in-memory task info is updated before any AppConfig entry is written.
                    TaskInfoManager.setTaskResponds(taskResponds);
                    DomesticLog.flow("任务初始化数据：" + taskResponds);
                    //刷新新手礼包数据
                    TLDCVideoGiftPackInfo giftPackInfo = taskResponds.getD();
                    if (giftPackInfo != null && giftPackInfo.getA()) {
                        DomesticLog.flow("任务初始化数据,新手礼包：" + giftPackInfo);
                        String vipJson = new Gson().toJson(giftPackInfo);
                        AppConfig.INSTANCE.setNewcomerGiftInfo(vipJson);
                    }
                    boolean recallSwitch = taskResponds.getJ();
                    if (recallSwitch) {
                        // The recall entry is built from the response's k, l and j values, and j
                        // is already known to be true here.
                        TLDCReComebackInfo recallInfo = new TLDCReComebackInfo(taskResponds.getK(), taskResponds.getL(), taskResponds.getJ());
                        DomesticLog.flow("任务初始化数据,回归礼包：" + recallInfo);
                        String vipJson = new Gson().toJson(recallInfo);
                        AppConfig.INSTANCE.setReComebackGiftInfo(vipJson);
                    }
                    String taskRespondsInfo = new Gson().toJson(taskResponds);
                    // The full response is saved after both gift entries. INIT_SUCCESS is sent
                    // only after all writes have been made.
                    AppConfig.INSTANCE.setTaskInitConfig(taskRespondsInfo);
                    if (null != callback) callback.onBack(INIT_SUCCESS);
                } else {
                    if (null != callback) callback.onBack(INIT_FAIL);
                }
            }
        });
    }
}

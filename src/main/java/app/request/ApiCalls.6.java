package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCMyDressEditRequest;
import com.jaltavel.baselibrary.bean.TLDCMyInfo;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import callback.PropRequestCallback;
import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.ActivityManager2;
import app.config2.PrefStore;
import app.config2.ToastUtil;
import app.config2.DomesticLog;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

public class ApiCalls {
    /**
     * This is shared by every paged call that reads it. Changing it changes the page size for all
     * later requests, for example 20 per page for getExpiredProps.
     */
    public static int pageSize = 20;

    /**
     * Does nothing when e is null. Otherwise the error goes to ResultHandler first and then its
     * message is shown as a toast.
     */
    private static void onErrorToast(RequestCallbackAdapter cb, String tag, Throwable e) throws Exception {
        if (e != null) {
            ResultHandler.handleResult(null, cb, tag, e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    // ==================== 点赞 ====================

    private static boolean likeInProgress = false;

    /**
     * Only one like request may be in flight. The static flag drops any call made while it is set,
     * and nothing tells the caller that its call was dropped. The timeout, success and error paths
     * each clear the flag.
     */
    @SuppressLint("CheckResult")
    public static void likeDynamic(TLDCLikeDynamicRequest request, RequestCallbackAdapter cb) {
        if (likeInProgress) return;
        likeInProgress = true;
        // 3 秒内没有返回则解除点赞锁并提示超时
        Runnable likeTimeoutRunnable = () -> onLikeTimeout();
        // RetryWithDelay can keep retrying past 3000 ms. When that happens the timeout clears the
        // flag first, so a second like can start while the first request is still running.
        ActivityManager2.mainHandler.postDelayed(likeTimeoutRunnable, 3000);
        // request.toString() runs before any network call, so a null request throws here and
        // leaves the flag set.
        DomesticLog.flow("动态点赞参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getlikeDynamic(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLikeSuccess(likeTimeoutRunnable, "动态点赞", cb, result),
                        throwable -> onLikeError(likeTimeoutRunnable, cb, "动态点赞", throwable));
    }

    private static void onLikeTimeout() {
        likeInProgress = false;
        ToastUtil.show("点赞超时", ToastUtil.defaultStyle);
    }

    private static void onLikeSuccess(Runnable likeTimeoutRunnable, String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        // The flag is cleared before the toast and the callback. A callback that starts another
        // like is then accepted and not dropped.
        likeInProgress = false;
        // When the reply comes after the timeout has already fired, this removal does nothing and
        // the timeout toast has already been shown.
        ActivityManager2.mainHandler.removeCallbacks(likeTimeoutRunnable);
        AppUtil.showToast(result.getMsg());
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    private static void onLikeError(Runnable likeTimeoutRunnable, RequestCallbackAdapter cb, String tag, Throwable throwable) throws Exception {
        likeInProgress = false;
        ActivityManager2.mainHandler.removeCallbacks(likeTimeoutRunnable);
        ResultHandler.handleResult(null, cb, tag, throwable, null);
    }

    // ==================== 用户信息 ====================

    @SuppressLint("CheckResult")
    public static void getUserInfo2(long uid2, RequestCallbackAdapter cb) {

        // The request is built from the logged-in user id. If that id is 0 or negative, nothing is
        // sent and cb is never called.
        TLDCPersonaRequest req = new TLDCPersonaRequest(AppConfig2.instance.getMUserId2(), uid2);
        if (req.getUserId() <= 0) {
            return;
        }
        DomesticLog.info("获取用户信息请求:" + req.toString());
        RetrofitHelper.INSTANCE.service().getUserData(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRequestResult2("获取用户信息", cb, result),
                        throwable -> onRequestError("获取用户信息", cb, throwable));
    }

    public static dg.b_2 getUserAuth(RequestCallbackAdapter cb) {
        TLDCH5menuResult request = new TLDCH5menuResult(AppConfig2.instance.getMUserId2());
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getUserAuthInfo(request), cb);
    }

    @SuppressLint("CheckResult")
    public static void getCertifyInfo(RequestCallbackAdapter cb) {
        TLDCH5menuResult request = new TLDCH5menuResult(AppConfig2.instance.getMUserId2());
        DomesticLog.info("认证信息" + request.toString());
        RetrofitHelper.INSTANCE.service().getcertifiInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRequestResult3("认证信息", cb, result),
                        throwable -> onCertifyError(cb, "认证信息", throwable));
    }

    @SuppressLint("CheckResult")
    public static void setVideoConfig2(Activity activity, TLDCVideoConfig reqbean, RequestCallbackAdapter cb) {
        DomesticLog.infoTagged("设置价格：", "请求参数：" + reqbean);
        RetrofitHelper.INSTANCE.service().setVideoConfig(reqbean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDialogMessage(activity, cb, "设置价格：", result),
                        throwable -> handleDialogException(activity, cb, "设置价格：", throwable));
    }

    // ==================== 动态 ====================

    @SuppressLint("CheckResult")
    public static dg.b_2 getPersonaDynamic(TLDCPersonaDynamicRequest request, RequestCallbackAdapter cb) {
        // Returns null when the user id is not positive, so callers must null-check before
        // disposing. This call has no retryWhen, so one failure goes straight to reportErrorNote.
        if (request.getUserId() <= 0) {
            return null;
        }
        DomesticLog.flow("用户动态参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service().requestPersonaDynamic(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> onPersonaDynamicResult("用户动态", cb, result),
                        throwable -> reportErrorNote(cb, "用户动态", throwable));
    }

    private static void onPersonaDynamicResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        // toString() on the result throws if the result is null, and ResultHandler is then
        // skipped.
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void getMyDynamic(TLDCDynamicMineRequest request, RequestCallbackAdapter cb) {
        // When the user id is not positive, this returns without a request or a callback.
        if (request.getUserId() <= 0) {
            return;
        }
        DomesticLog.flow("我的动态参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().requestDynamicMine(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onDynamicMineResult("我的动态", cb, result),
                        throwable -> reportErrorTitle(cb, "我的动态", throwable));
    }

    private static void onDynamicMineResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    // ==================== 拍一拍 / 搭讪 ====================

    @SuppressLint("CheckResult")
    public static void accost(Activity act, TLDCAccostRequest req, RequestCallbackAdapter cb) {
        RetrofitHelper.INSTANCE.service().interact(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleErrorResult(act, cb, "搭讪或拍一拍", result),
                        throwable -> reportActivityError(act, cb, "搭讪或拍一拍", throwable));
    }

    // 自定义招呼编辑
    @SuppressLint("CheckResult")
    public static void editHelloContent(TLDCEditHelloContentRequest request, RequestCallbackAdapter cb) {
        DomesticLog.flow("自定义招呼编辑_参数请求：" + request);
        RetrofitHelper.INSTANCE.service().geteditHelloContent(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onHelloContentEdited("自定义招呼编辑_", cb, result),
                        throwable -> onHelloContentEditError(cb, "自定义招呼编辑_", throwable));
    }

    // ==================== 真心话 ====================

    @SuppressLint("CheckResult")
    public static void sendTrueWord2(TLDCTrueWordRequest request, Object data, int index, RequestCallbackAdapter cb) {
        DomesticLog.info("真心话" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .sendTrueWord(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithIndex("真心话", cb, data, index, result),
                        throwable -> handleExceptionIndex("真心话", cb, data, index, throwable));
    }

    // 在后台线程中执行
    @SuppressLint("CheckResult")
    public static void startBackgroundTask(RequestCallbackAdapter cb) {
        // Every call starts a new thread, and nothing stops two version checks from running at
        // once.
        new Thread(() -> checkVersion2(cb)).start();
    }

    private static void onOnlineUserResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        if (result != null) {
            // The cast assumes the data is a TLDCRespondOnlineUserList. Any other type throws
            // ClassCastException here, and ResultHandler is then not reached.
            TLDCRespondOnlineUserList bean = (TLDCRespondOnlineUserList) result.getData();
            DomesticLog.flow(tag + result);
            if (bean != null && !TextUtils.isEmpty(bean.getRequestLineUser())) {
                DomesticLog.flow("requestFloatPermission requestLineUser:" + bean.getRequestLineUser());
            }
        }
        // A null result is still forwarded, so ResultHandler has to cope with getting neither a
        // result nor an error.
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    // 自定义招呼列表（审核过的）
    @SuppressLint("CheckResult")
    public static dg.b_2 getHelloContentCfg(int type, int page, RequestCallbackAdapter cb) {
        // Returns null before building the request when no user is logged in. type is not sent to
        // the server; it is only handed to the result and failure handlers.
        if (AppConfig2.instance.getMUserId2() <= 0) {
            return null;
        }
        TLDCHelloCfgReq request = new TLDCHelloCfgReq(AppConfig2.instance.getMUserId2(), page);
        DomesticLog.flow("自定义招呼列表(审核过的)请求_new_参数请求：" + request);
        return RetrofitHelper.INSTANCE.service().myHelloContentCfg(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> handleResultIndexed("自定义招呼列表(审核过的)请求_new_", cb, type, result),
                        throwable -> logAndDispatchFailure("自定义招呼列表(审核过的)请求_new_", cb, type, throwable));
    }

    /**
     * 功能开关
     */
    public static dg.b_2 getSwitchConfig(Object flag, RequestCallbackAdapter cb) {

        // The request carries only the current user id. flag is passed through unchanged to
        // ResultHandler on both success and error.
        TLDCUserId loginRequestBean = new TLDCUserId(AppConfig2.instance.getMUserId2());

        // A user id of 0 or below means no request is made and null is returned.
        if (loginRequestBean.getUserId() <= 0) {
            return null;
        }
        DomesticLog.flow("功能入口开关配置" + loginRequestBean.toString());
        return RetrofitHelper.INSTANCE.service().switchConfig(loginRequestBean)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> handleConfigSuccess("功能入口开关配置", cb, flag, result),
                        throwable -> onErrorWithTag("功能入口开关配置", cb, flag, throwable));
    }

    private static void onErrorWithTag(String Tag, RequestCallbackAdapter cb, Object flag, Throwable throwable) throws Exception {
        DomesticLog.info(Tag + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, cb, Tag, throwable, flag);
    }

    public static dg.b_2 sendMissedCall(TLDCLongLongRequest request) {
        // Nobody is notified of this send. Both the result and any error go to the ignore
        // handlers, and the returned value is the only handle for cancelling it.
        return RetrofitHelper.INSTANCE.service().sendMissedCallSysMsg(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> ignoreResult2(result),
                        throwable -> ignoreError2(throwable));
    }

    // ==================== 我的装扮 ====================

    // 获取我的装扮
    @SuppressLint("CheckResult")
    public static void getMyDressShow(Object data, int index, RequestCallbackAdapter cb) {
        TLDCMyInfo request = new TLDCMyInfo(AppConfig2.instance.getMUserId2());
        DomesticLog.flow("获取我的装扮_" + request.toString());
        RetrofitHelper.INSTANCE.service().requestMyDressShow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithIndex2("获取我的装扮", cb, data, index, result),
                        throwable -> handleErrorLogWithIndex("获取我的装扮", cb, data, index, throwable));
    }

    // 编辑我的装扮
    @SuppressLint("CheckResult")
    public static void editMyDress(String key, String val, Object data, int index, RequestCallbackAdapter cb) {
        // key and val are sent as given, with the current user id.
        TLDCMyDressEditRequest request = new TLDCMyDressEditRequest(AppConfig2.instance.getMUserId2(), key, val);
        DomesticLog.flow("编辑我的装扮_" + request.toString());
        RetrofitHelper.INSTANCE.service().editMyDressShow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithMsg("编辑我的装扮", cb, data, index, result),
                        throwable -> handleErrorWithIndex("编辑我的装扮", cb, data, index, throwable));
    }

    // ==================== 道具 ====================

    // 我的-道具-列表
    @SuppressLint("CheckResult")
    public static void getExpiredProps(int datatype, PropRequestCallback<TLDCMyPropBeanInfo> cb) {
        // Only the user id, datatype and pageSize are sent, so each call asks for the same page
        // size.
        TLDCPageRequest2 req = new TLDCPageRequest2(AppConfig2.instance.getMUserId2(), datatype, pageSize);
        DomesticLog.info("获取用户道具列表_" + req);
        RetrofitHelper.INSTANCE.service().getUserExpiredGiftList(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handlePropListResult("获取用户道具列表", cb, result),
                        throwable -> handlePropListFailure("获取用户道具列表", cb, throwable));
    }

    // 编辑用户信息
    @SuppressLint("CheckResult")
    public static void modifyUserInfo2(Activity act, TLDCModifyUserInfo request, RequestCallbackAdapter cb) {
        DomesticLog.info("编辑用户信息请求信息:" + request.toString());
        RetrofitHelper.INSTANCE.service().modifyUserInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleTaskReward("编辑用户信息", act, cb, result),
                        throwable -> reportActivityErrorB(act, cb, "编辑用户信息", throwable));
    }

    // 修改个人介绍
    public static dg.b_2 modifySelfIntroduction2(String content, String voiceIntr, boolean isclean, RequestCallbackAdapter adpter) {
        TLDCModifySelfIntroductionReq req = new TLDCModifySelfIntroductionReq(AppConfig2.instance.getMUserId2(), content, voiceIntr, isclean);
        // This check is made on the id copied into the request. A user id of 0 or below returns
        // null without calling adpter.
        if (req.getUserId() <= 0) {
            return null;
        }
        DomesticLog.flow("修改个人介绍" + req);
        return RetrofitHelper.INSTANCE.service().modifySelfIntroduction(req)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> handleDataResult("修改个人介绍", adpter, result),
                        throwable -> handleErrorLog("修改个人介绍", adpter, throwable));
    }

    private static void onRequestResult(String Tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.info(Tag + "请求结果= " + result);
        ResultHandler.handleResult(result, cb, Tag, null, null);
    }

    private static void onToastCallback(CallbackInt adpter, TLDCHttpResult2 result) throws Exception {
        AppUtil.showToast(result.getMsg());
        // onBack(0) is called whatever code the result carries, right after the server message is
        // shown.
        adpter.onBack(0);
    }

    /**
     * flag is forwarded so the callback can tell which caller asked for this config.
     */
    private static void handleConfigSuccess(String Tag, RequestCallbackAdapter cb, Object flag, TLDCHttpResult vipCenter) throws Exception {
        DomesticLog.info(Tag + "--成功结果= " + vipCenter.getData());
        ResultHandler.handleResult(vipCenter, cb, Tag, null, flag);
    }

    private static void onSuccessResult(String Tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.info(Tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, cb, Tag, null, null);
    }

    private static void onDataSuccess(String Tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.info(Tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, cb, Tag, null, null);
    }

    private static void logSuccessData(String Tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.info(Tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, cb, Tag, null, null);
    }

    private static void logResultAndHandle(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    private static void logReturnedResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    private static void onRequestException(String Tag, RequestCallbackAdapter cb, Throwable throwable) throws Exception {
        DomesticLog.info(Tag + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, cb, Tag, throwable, null);
    }

    private static void logException(String Tag, RequestCallbackAdapter cb, Throwable throwable) throws Exception {
        DomesticLog.info(Tag + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, cb, Tag, throwable, null);
    }

    private static void onIndexedResult(String Tag, RequestCallbackAdapter cb, Object data, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(Tag + "结果：" + result.toString());
        ResultHandler.handleResultWithIndex(result, cb, Tag, null, data, index);
    }

    private static void onIndexedError(String Tag, RequestCallbackAdapter cb, Object data, int index, Throwable throwable) throws Exception {
        // The throwable is only logged. ResultHandler receives null for both the result and the
        // error, so the callback cannot tell a failure from an empty reply.
        DomesticLog.flow(Tag + "结果：" + throwable.getMessage());
        ResultHandler.handleResultWithIndex(null, cb, Tag, null, data, index);
    }

    // 成功时保存首次登录时间、审核用户标记和青少年模式
    private static void onUserInfoResult(String Tag, RequestCallbackAdapter cb, Object data, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(Tag + "结果：" + result.toString());
        // Preferences and teen mode are written only when the code is 0 and the data is non-null.
        // They are written before the indexed handler runs, so callbacks read the new values.
        if (result.getCode() == 0) {
            TLDCUserInfo userInfo = (TLDCUserInfo) result.getData();
            if (userInfo != null) {
                PrefStore prefStore = PrefStore.instance;
                prefStore.putLong("key_first_login_time", userInfo.getFirstLoginTime());
                prefStore.putBoolean("key_is_review_user", userInfo.isReviewUser());
                AppConfig.instance.setTeenModel(userInfo.getTeenModel());
            }
        }
        ResultHandler.handleResultWithIndex(result, cb, Tag, null, data, index);
    }

    /**
     * startTime must be taken when the request is sent. For example, a start of 1000 and a finish
     * at 1350 logs 350 ms.
     */
    private static void onTimedResult(long startTime, RequestCallbackAdapter cb, String Tag, Object flag, TLDCHttpResult result) throws Exception {
        DomesticLog.info("请求耗时0：" + (System.currentTimeMillis() - startTime));
        ResultHandler.handleResult(result, cb, Tag, null, flag);
    }

    private static void onResultWithErrorToast(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        // A non-zero code gets an extra error toast. The result still goes to ResultHandler after
        // the toast either way.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), com.blankj.utilcode.util.a_2.b(),
                    result.getMsg());
        }
        ResultHandler.handleResult(result, cb, tag, null, null);
    }
}

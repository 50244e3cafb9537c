package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import base.AppContext;

import app.jallalix.VipCenterManager;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;
import com.jaltavel.baselibrary.bean.TLDCAppInitRequest;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCFindPicOrVideo;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixUser2;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.track.TrackAgent;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

import dialog.LoadingDialog;

import trace.CallTrace;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * 网络请求
 */
public class ApiCalls {

    /**
     * This is shared by every comment send. It is reset both on a result and on a timeout, so it
     * never stays set after either of them.
     */
    private static boolean commentSending = false;

    /**
     * Methods that return the subscription use explicit schedulers and have no retryWhen. A
     * failure therefore goes straight to the error handler, and the caller can dispose the
     * request.
     */
    @SuppressLint("CheckResult")
    public static dg.b_2 requestOnlineUsers(TLDCRequestOnlineUserBean data, int pos, RequestCallbackAdapter callback) {
        // The position is part of the tag so that log lines from several concurrent list requests
        // can be told apart.
        String tag = "获取在线用户" + pos + "_";
        DomesticLog.flow(tag + ":" + data.toString());
        return RetrofitHelper.INSTANCE.service()
                .onlineUserList(data)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(response -> onOnlineUserResult(tag, callback, response),
                        error -> reportErrorText(callback, tag, error));
    }

    /**
     * The error toast needs a non-null result. The dispatch still runs when data is null.
     */
    private static void handleErrorResult(Activity activity, RequestCallbackAdapter callback, String tag, int event, TLDCHttpResult data) throws Exception {
        if (data != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(data.getCode(), activity, data.getMsg());
        }
        ResultHandler.dispatchWithEvent(data, callback, tag, null, null, event);
    }

    private static void handleLoadError(Activity activity, RequestCallbackAdapter callback, String tag, Throwable error) throws Exception {
        // The loading dialog is dismissed before the callback runs, so the callback can show its
        // own UI without the dialog on top.
        LoadingDialog.getInstance().dismiss();
        ResultHandler.dispatchWithActivity(activity, null, callback, tag, error, null);
        DomesticLog.infoTagged(tag, "异常结果：" + error.getMessage());
    }

    @SuppressLint("CheckResult")
    public static dg.b_2 getMyUserInfo(Object data, int event, RequestCallbackAdapter callback) {
        ///获取对应用户信息接口
        TLDCUserInfoRequest requestData = new TLDCUserInfoRequest(AppConfig2.instance.getMUserId2(), 0, AppConfig2.instance.getMUserId2(), 0);
        // The check runs on the built request, not on the raw id. When it fails, null is returned
        // and the callback is never called, so callers must accept a null subscription.
        if (requestData.getA() <= 0) {
            return null;
        }
        String str = "获取我的个人信息";
        DomesticLog.flow(str + "_" + requestData.toString());
        return RetrofitHelper.INSTANCE.service().getUserInfo(requestData)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(response -> onFirstLoginResult(str, callback, data, event, response),
                        error -> handleFailureWithIndex(str, callback, data, event, error));
    }

    @SuppressLint("CheckResult")
    public static void getWeekCallDetail(Activity activity, TLDCBannerRequest request, RequestCallbackAdapter callback) {
        String str = "周通话结算详情：";
        DomesticLog.infoTagged(str, "请求参数：" + request);
        RetrofitHelper.INSTANCE.service().weekCallDetail(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> handleDialogResult(activity, callback, str, response),
                        error -> handleDialogError(activity, callback, str, error));
    }

    @SuppressLint("CheckResult")
    public static void submitAliYunAuth(TLDCAliSdkRequest requestData, RequestCallbackAdapter callback) {
        // It returns silently when getA() is not positive. No request is made and no callback is
        // invoked.
        if (requestData.getA() <= 0) {
            return;
        }
        // The start time is taken before the request and passed to logTimedResult, which receives
        // it together with the response. Retries by RetryWithDelay fall inside the same span.
        long currentTimeMillis = System.currentTimeMillis();
        String str = "阿里云实名认证：";
        DomesticLog.flow(str + "参数请求：" + requestData.toString());
        RetrofitHelper.INSTANCE.service().aliYunCSSubmitAuth(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logTimedResult(str, currentTimeMillis, callback, response),
                        error -> dispatchPlainError(callback, str, error));
    }

    /**
     * A null throwable dispatches nothing and shows no toast, so the callback is not told about
     * the failure.
     */
    private static void showErrorToast2(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.dispatch(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    private static void onStartAppResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult2 response) throws Exception {
        String str = tag;
        DomesticLog.info(str + response.getCode() + " " + response.toString());
        HttpResultDispatcher.dispatch(response, callback, str, null);
        // The data is cast to TLDCUserStartApp, so any other data type would throw here. The flag
        // is set only when getA() is true, and only after the callback has been dispatched.
        TLDCUserStartApp data = (TLDCUserStartApp) response.getData();
        if (data != null && data.getA()) {
            CacheData.INSTANCE.setReportLogData(true);
        }
    }

    @SuppressLint("CheckResult")
    public static void getOrderInfo(long productId, int pType, int userId, long orderId, Object data, RequestCallbackAdapter callback) {
        // The current activity's dialog is released before the order request is sent.
        ActivityManager2.navigateBackWhenReady(activity -> releaseActivityDialog(activity));
        TLDCOrderRequest tldcOrderRequest = new TLDCOrderRequest(productId, pType, userId, orderId);
        String tag = "获取订单信息";
        DomesticLog.flow(tag + "--请求参数= " + tldcOrderRequest.toString());
        RetrofitHelper.INSTANCE.service().saveOrders(tldcOrderRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> handleResultWithDismiss(tag, callback, data, response),
                        error -> handleErrorDismiss(callback, tag, data, error));
    }

    @SuppressLint("CheckResult")
    public static void initApp(RequestCallbackAdapter callback) {
        // The user id is sent together with two fixed strings. Changing them changes what the
        // server receives on every start.
        TLDCAppInitRequest request = new TLDCAppInitRequest(AppConfig2.instance.getMUserId2(), "uif_bdxy_vivo", "4.1.1");
        String tag = "应用启动初始化";
        DomesticLog.flow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().appInit(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logSuccessFlag(tag, callback, response), error -> logFailureMessage(tag, callback, error));
    }

    public static dg.b_2 getH5Url(Activity activity, long id, RequestCallbackAdapter callback) {
        // When the id is not positive, nothing is requested, null is returned and the callback
        // stays silent.
        if (id <= 0) {
            return null;
        }
        TLDCUserId requestData = new TLDCUserId(id);
        String tag = "获取H5链接";
        DomesticLog.infoTagged(tag, "--请求参数--" + requestData);
        return RetrofitHelper.INSTANCE.service().getHtmlUrl(requestData)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(response -> handleInterfaceResult2(tag, activity, callback, response),
                        error -> reportActivityErrorC(activity, callback, tag, error));
    }

    private static void onSimpleResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult response) throws Exception {
        DomesticLog.info(tag + "请求结果= " + response);
        ResultHandler.dispatch(response, callback, tag, null, null);
    }

    private static void onResultWithData(String tag, RequestCallbackAdapter callback, Object data, int event, TLDCHttpResult response) throws Exception {
        DomesticLog.flow(tag + "结果：" + response.toString());
        ResultHandler.dispatchWithEvent(response, callback, tag, null, data, event);
    }

    @SuppressLint("CheckResult")
    public static void getPersonaHome3(long j, RequestCallbackAdapter callback) {
        TLDCPersonaRequest request = new TLDCPersonaRequest(AppConfig2.instance.getMUserId2(), j);
        // This returns without a request or a callback when the built request's getA() is not
        // positive.
        if (request.getA() <= 0) {
            return;
        }
        String str = "获取个人主页信息";
        DomesticLog.flow(str + request.toString());
        RetrofitHelper.INSTANCE.service().getPersonaHome(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> handleSuccessData(str, callback, response),
                        error -> logErrorResult(str, callback, error));
    }

    @SuppressLint("CheckResult")
    public static void getAlbumList(long j, long j2, Object data, RequestCallbackAdapter callback) {
        TLDCFindPicOrVideo requestData = new TLDCFindPicOrVideo(j, j2, 1);
        RetrofitHelper.INSTANCE.service().getImageList(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> deliverTaggedResultE(callback, "获取相册", data, response),
                        error -> reportTaggedErrorD(callback, "获取相册", data, error));
    }

    /**
     * A null throwable makes this a no-op. Otherwise the error is dispatched with an empty tag and
     * its message is shown as a toast.
     */
    private static void showRequestErrorToast(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.dispatch(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    private static void requestSyncUserStartApp(long mUserId2, RequestCallbackAdapter callback, String str) {
        String id = TrackAgent.getId();
        String imei = DeviceConfig.getImei(AppContext.getContext());
        // The start-app request carries the user id, the device IMEI, the tracking id and the
        // value from e_2.a(), plus the caller's string.
        TLDCStartAppReq tldcStartAppReq = new TLDCStartAppReq(mUserId2, imei, id, com.blankj.utilcode.util.e_2.a(), str);
        String tag = "应用启动初始化";
        RetrofitHelper.INSTANCE.service().getSyncUserStartApp(tldcStartAppReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> onStartAppResult(tag, callback, response),
                        error -> dispatchHttpError(callback, tag, error));
    }

    private static void onGiftStatusResult(String tag, RequestCallbackAdapter callback, Object data, int event, TLDCHttpResult response) throws Exception {
        CallTrace.record("上报礼物状态：成功");
        DomesticLog.flow(tag + response.toString());
        int respCode = response.getCode();
        // The server message is shown as a toast for any non-zero code. The callback is still
        // dispatched afterwards.
        if (respCode != 0) { //code不为0则提示
            ToastUtil.show(response.getMsg());
        } else {
            // The data is cast to TLDCGold. The dialog appears only on code 0 when getK() is
            // non-empty.
            if (response.getData() != null && !TextUtils.isEmpty(((TLDCGold) response.getData()).getK())) {
                DomesticLog.info(tag + "取消在线对他隐身弹框");
                VipCenterManager vipCenterManager = new VipCenterManager();
                vipCenterManager.showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), ((TLDCGold) response.getData()).getK());
            }
        }
        ResultHandler.dispatchWithEvent(response, callback, tag, null, data, event);
    }

    private static void onGiftStatusError(String tag, RequestCallbackAdapter callback, Object data, int event, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        // Only the error message is logged. The throwable itself is not passed on, and the
        // callback receives a null response.
        ResultHandler.dispatchWithEvent(null, callback, tag, null, data, event);
    }

    @SuppressLint("CheckResult")
    public static void getUserPackage2(Object data, RequestCallbackAdapter callback) {
        long mUserId2 = AppConfig2.instance.getMUserId2();
        // With no logged-in user id, the call returns and the callback is never notified.
        if (mUserId2 <= 0) {
            return;
        }
        TLDCUserId requestData = new TLDCUserId(mUserId2);
        String tag = "获取用户背包信息";
        DomesticLog.flow(tag + requestData.toString());
        RetrofitHelper.INSTANCE.service().getUserPackage(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> deliverTaggedResultD(callback, tag, data, response),
                        error -> reportTaggedErrorC(callback, tag, data, error));
    }

    @SuppressLint("CheckResult")
    public static void applyAccountLogout(Activity activity, TLDCResetAccountRequest request, RequestCallbackAdapter callback) {
        String str = "申请注销：";
        DomesticLog.infoTagged(str, "请求参数：" + request);
        RetrofitHelper.INSTANCE.service().applyLogout(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> onSuccessDismiss(activity, callback, str, response),
                        error -> onErrorDismiss(activity, callback, str, error));
    }

    @SuppressLint("CheckResult")
    public static void getLoveStoryEnterInfo2(RequestCallbackAdapter callback) {
        TLDCLoveStoryEnterInfoRequest request = new TLDCLoveStoryEnterInfoRequest(CommonUtil.getMSex2(), 1, 2);
        // The same silent early return applies to the request built from the sex value.
        if (request.getA() <= 0) {
            return;
        }
        String str = "爱情入口数据";
        DomesticLog.flow(str + "--成功结果= " + request);
        DomesticLog.flow(str + request.toString());
        RetrofitHelper.INSTANCE.service().getLoveStoryEnterInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logAndDispatchSuccess(str, callback, response),
                        error -> logErrorData(str, callback, error));
    }

    /**
     * Runs when the comment result has not arrived in time. It clears commentSending so another
     * comment can be sent later.
     */
    private static void onCommentTimeout() {
        commentSending = false;
        ToastUtil.show("评论超时");
    }

    private static void onRequestResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult response) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.flow(tag + "_" + response);
        // Any non-zero code or null response ends here. onFail is called only when both the
        // response and the callback exist. A null response, or a null callback, returns without
        // notifying anyone.
        if (response == null || response.getCode() != 0 || callback == null) {
            if (response != null && callback != null) {
                callback.onFail(response.getMsg(), response.getCode(), 0);
            }
            return;
        }
        Object data = response.getData();
        String msg = response.getMsg();
        int code = response.getCode();
        DomesticLog.flow(tag + "_" + data + "_" + msg + "_" + code);
        // A success (code 0) that carries null data calls neither onSuccess nor onFail, so the
        // caller gets no callback at all.
        if (data != null) {
            callback.onSuccess(data, msg, code, 0);
        }
    }

    @SuppressLint("CheckResult")
    public static void requestQuestion2(TLDCImQuestionRequest requestData, Object data, int event, RequestCallbackAdapter callback) {
        String str = "问答信息";
        DomesticLog.info(str + requestData.toString());
        RetrofitHelper.INSTANCE.service().requestQuestion(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logAndDispatchCodedResult(str, callback, data, event, response),
                        error -> logAndDispatchCodedError(str, callback, data, event, error));
    }

    /**
     * The result goes to a CallbackInt rather than a RequestCallbackAdapter. No retry is applied.
     */
    public static dg.b_2 backgroundWaitQuickMatch2(TLDCLongLongRequest requestData, CallbackInt callback) {
        return RetrofitHelper.INSTANCE.service().backgroundWaitQuickMatch(requestData)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(response -> onCodeZeroCallback(callback, response),
                        error -> callbackFailure(callback, error));
    }

    @SuppressLint("CheckResult")
    public static void getLoveStoryNotPassInfo2(long id, RequestCallbackAdapter callback) {
        TLDCLoveNotPassRequest request = new TLDCLoveNotPassRequest(AppConfig2.instance.getMUserId2(), id);
        String str = "获取未通过投稿信息_";
        DomesticLog.flow(str + request);
        RetrofitHelper.INSTANCE.service().getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logSuccessObject(str, callback, response),
                        error -> logErrorMessage(str, callback, error));
    }

    private static void onCommentResult(String tag, Runnable runnable, RequestCallbackAdapter callback, TLDCHttpResult response) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + response.toString());
        // The flag is cleared and the pending timeout runnable is removed before the result is
        // dispatched. Otherwise onCommentTimeout could still fire afterwards and show the timeout
        // toast for a comment that has already answered.
        commentSending = false;
        ActivityManager2.mainHandler.removeCallbacks(runnable);
        // A non-zero code shows the settings error toast on the current activity. The callback is
        // dispatched for every code.
        if (response.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(response.getCode(), ActivityManager2.getCurrentAppCompat(), response.getMsg());
        }
        ResultHandler.dispatch(response, callback, tag, null, null);
    }

    /**
     * This has the same contract as the other error toasts. Nothing happens for a null throwable.
     */
    private static void showCommentErrorToast(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.dispatch(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    private static void onLiveActResult(String tag, RequestCallbackAdapter callback, Object data, int event, TLDCHttpResult response) throws Exception {
        DomesticLog.print(tag + "成功:" + response);
        // Codes 9 and 10 go to SettingUtil.dealError with the foreground activity instead of a
        // toast. Other non-zero codes show their message only when it is non-empty.
        if (response != null && response.getCode() != 0) {
            if (response.getCode() != 9 && response.getCode() != 10) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(response.getMsg());
                }
            } else {
                DomesticLog.print(tag + "成功:error");
                SettingUtil.INSTANCE.dealError(response.getCode(), com.blankj.utilcode.util.a_2.b(), response.getMsg());
            }
        } else if (response != null && response.getData() != null) {
            TLDCLiveAct liveAct = (TLDCLiveAct) response.getData();
            if (liveAct.getK() > 0) {
                TextUtils.isEmpty(liveAct.getL());
            }
            if (!TextUtils.isEmpty(liveAct.getV())) {
                VipCenterManager vipCenterManager = new VipCenterManager();
                vipCenterManager.showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), liveAct.getV());
            }
        }
        // The result is dispatched for every outcome, including a null response and non-zero
        // codes.
        ResultHandler.dispatchWithEvent(response, callback, tag, null, data, event);
    }

    /**
     * The tag passed to the dispatch is empty. A null throwable is ignored.
     */
    private static void showEmptyErrorToast(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.dispatch(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * Unlike the other error toasts, this keeps the caller's tag in the dispatch.
     */
    private static void onErrorWithTag(RequestCallbackAdapter callback, String str, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.dispatch(null, callback, str, th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    public static void sendBatchMessageByMan(Object requestData, TLDCSendJallaLixUser2 tldcSendJallaLixUser, RequestCallbackAdapter callback) {
        String str = "男号缘分搭讪-发送消息（批量）";
        DomesticLog.flow(str + tldcSendJallaLixUser.toString());
        RetrofitHelper.INSTANCE.service().quickAccostToUserByMan(tldcSendJallaLixUser)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> dismissLoadingAndHandleResult(callback, str, requestData, response),
                        error -> dismissLoadingOnError(callback, str, requestData, error));
    }

}

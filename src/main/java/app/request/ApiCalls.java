package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import app.jallalix.VipCenterManager;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyMemberRequest;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCGiftFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCIntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest;
import com.jaltavel.baselibrary.bean.TLDCMapLocationReq;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.dialog.LoadingDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * These are static helpers that each issue one request, switching work to the io scheduler and
 * delivering results on the main thread. The tag string labels both the log line and the handler
 * call.
 */
public class ApiCalls {

    /**
     * This is a shared mutable default of 20 items per page. Changing it affects every reader.
     */
    public static int pageSize = 20;
    private static boolean isLoading;
    private static boolean isPending;

    /**
     * isSendGift takes precedence over memberListType. Only memberListType 1 selects the visitor
     * list, and every other value selects the regular member list.
     */
    public static Disposable getFamilyMemberList(TLDCFamilyMemberRequest param, int memberListType, boolean isSendGift, RequestCallbackAdapter callback) {
        Observable<? extends TLDCHttpResult> observable;
        if (isSendGift) {
            observable = RetrofitHelper.INSTANCE.service().getSendGiftFamilyMember(param);
        } else if (memberListType == 1) {
            observable = RetrofitHelper.INSTANCE.service().familyMemberVisitorList(param);
        } else {
            observable = RetrofitHelper.INSTANCE.service().familyMemberList(param);
        }
        // Unlike most calls here, there is no retryWhen, so the first failure goes straight to the
        // error handler. The returned Disposable lets the caller cancel the call.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultFinal(callback, result),
                        ApiCalls::showCommentErrorToast);
    }

    /**
     * This helper and the other two-line log helpers differ only in log level and in whether
     * getData() or the whole result is printed. Each passes no error and no extra. The getData()
     * variants require a non-null result.
     */
    private static void logSuccessData(String tag, RequestCallbackAdapter callback, TLDCHttpResult<?> result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * The error helpers all log the message and then pass a null result with the throwable, so
     * handleResult sees exactly one of result or error.
     */
    private static void logErrorData(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * The loading dialog is dismissed in every case, even for a null result. A nonzero code shows
     * the error toast. Code 0 with a non-empty getA() opens the VipCenterManager dialog. The
     * callback then receives the result, null included, so UI feedback always comes before the
     * callback runs.
     */
    private static void dismissLoadingAndHandleResult(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult<TLDCHelloData> result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        if (result != null) {
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
            } else {
                if (result.getData() != null && !TextUtils.isEmpty(result.getData().getA())) {
                    new VipCenterManager().showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), result.getData().getA());
                }
            }
        }
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * The lint check for ignored results is suppressed because the Disposable is discarded. The
     * upload cannot be cancelled and runs until it completes or exhausts its retries. retryWhen
     * comes after ioToMain, so each retry resubscribes and sends the upload again.
     */
    @SuppressLint("CheckResult")
    public static void uploadPersonImage(TLDCUploadPersonImage upImage, RequestCallbackAdapter callback) {
        DomesticLog.flow("上传图片_" + upImage);
        RetrofitHelper.INSTANCE.service().uploadImg(upImage)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logUploadResult("上传图片", callback, result),
                        e -> dispatchPlainErrorF(callback, "上传图片", e));
    }

    private static void logFailure(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * A null throwable is ignored entirely. The callback is not notified and no toast appears. A
     * non-null one reaches the callback with an empty tag before the toast.
     */
    private static void showErrorToast(RequestCallbackAdapter callback, Throwable e) throws Exception {
        if (e != null) {
            ResultHandler.handleResult(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void logSuccessObject(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    private static void logDataSuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * The dialog is closed on failure as well, so it never stays open after an error.
     */
    private static void dismissLoadingOnError(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * On success or failure, msgId and type travel with the result, so the caller can tell which
     * message the response belongs to.
     */
    @SuppressLint("CheckResult")
    public static void sendGift2(TLDCSendGift sendGift,
                                 Object msgId, int type, RequestCallbackAdapter callback) {
        DomesticLog.flow("上报礼物信息" + sendGift.toString());
        RetrofitHelper.INSTANCE.service().sendGift(sendGift)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onGiftStatusResult("上报礼物信息", callback, msgId, type, result),
                        e -> dispatchCodedTaggedError(callback, "上报礼物信息", msgId, type, e));
    }

    @SuppressLint("CheckResult")
    public static void removeIntimateFriends(List<String> uids,
                                             Object msgId, RequestCallbackAdapter callback) {
        // The literal 1 is sent as the second request field, alongside the current user id and the
        // target uids.
        TLDCIntimacyBlackRequest intimacyRequest =
                new TLDCIntimacyBlackRequest(
                        AppConfig2.instance.getMUserId2(),
                        1,
                        uids);
        DomesticLog.flow("删除亲密好友" + intimacyRequest.toString());
        RetrofitHelper.INSTANCE.service().uploadIntimacyBlacklist(intimacyRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onSuccessWithObject("删除亲密好友", callback, msgId, result),
                        e -> onErrorWithObject("删除亲密好友", callback, msgId, e));
    }

    @SuppressLint("CheckResult")
    public static void checkFirstPayGift(RequestCallbackAdapter callback) {
        TLDCUserId userId = new TLDCUserId(AppConfig2.instance.getMUserId2());
        DomesticLog.flow("首充大礼包状态" + userId.toString());
        RetrofitHelper.INSTANCE.service().firstPayGiftCheck(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onDataSuccess2("首充大礼包状态", callback, result),
                        e -> onErrorResult("首充大礼包状态", callback, e)
                );
    }

    /**
     * The logged gap is the current time minus timeStart, in milliseconds. For example, a start of
     * 1000 and a now of 1350 logs 350.
     */
    private static void logTimedResult(String tag, long timeStart, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString() + "调用接口时间差= " + (System.currentTimeMillis() - timeStart));
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    private static void logErrorMessage(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    private static void logErrorText(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * The dialog is closed before the callback runs, so the callback sees it already dismissed.
     * extra is forwarded unchanged.
     */
    private static void dismissLoadingAndLogResult(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    @SuppressLint("CheckResult")
    public static void sendImMessage(TLDCSendImMessageRequest request,
                                     Object msgId,
                                     int type,
                                     RequestCallbackAdapter callback) {
        DomesticLog.flow("发送消息--sendImMessageV2" + request.toString());
        RetrofitHelper.INSTANCE.service().sendImMessageV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLiveActResult("发送消息--sendImMessageV2", callback, msgId, type, result),
                        e -> onFailureWithArgs("发送消息--sendImMessageV2", callback, msgId, type, e));
    }

    @SuppressLint("CheckResult")
    public static void uploadLocation2(TLDCMapLocationReq request,
                                       RequestCallbackAdapter callback) {
        DomesticLog.flow("上传地理位置信息" + request.toString());
        subscribeGeneric(RetrofitHelper.INSTANCE.service().uploadLocation(request), callback);
    }

    @SuppressLint("CheckResult")
    public static void followUser(Activity activity, TLDCFollow request,
                                  int type, RequestCallbackAdapter callback) {
        RetrofitHelper.INSTANCE.service().follow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onFollowResult("关注", callback, type, result),
                        e -> reportErrorCode(callback, "关注", type, e));
    }

    /**
     * A null throwable is ignored entirely. A non-null one reaches the callback with an empty tag
     * before the toast.
     */
    private static void showErrorMessage(RequestCallbackAdapter callback, Throwable e) throws Exception {
        if (e != null) {
            ResultHandler.handleResult(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void logSuccessPlain(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * This skips ResultHandler and calls onSuccess directly, passing the code in both trailing
     * arguments. The result must be non-null, because toString and the getters are called on it.
     */
    private static void logAndNotifySuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        callback.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
    }

    private static void dismissLoadingWithError(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * The page is sent unchanged with the current user id. The caller keeps the returned
     * Disposable to cancel the call.
     */
    public static Disposable getCallRecords(int page, RequestCallbackAdapter callback) {
        long userId = AppConfig2.instance.getMUserId2();
        TLDCHomeFollow request = new TLDCHomeFollow(userId, page);
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getCallRecordList(request), callback);
    }

    @SuppressLint("CheckResult")
    public static void uploadLoveStory(TLDCLoveStoryRequest request,
                                       RequestCallbackAdapter callback) {
        RetrofitHelper.INSTANCE.service().uploadLoveStoryInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onSuccessDealError("上传投稿_爱情故事投稿", callback, result),
                        e -> onErrorNoResult("上传投稿_爱情故事投稿", callback, e));
    }

    @SuppressLint("CheckResult")
    public static void loadQuickAccostMaleList(
            Activity activity,
            TLDCTest param,
            RequestCallbackAdapter callback) {
        // Navigation back is queued before the request is sent and does not depend on its outcome.
        ActivityManager2.navigateBackWhenReady(activity1 -> clearActivity(activity1));
        RetrofitHelper.INSTANCE.service().getQuickAccostUserMan(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDialogSuccess(activity, callback, "上线通知推荐列表--男号：", result),
                        e -> handleDialogFailure(activity, callback, "上线通知推荐列表--男号：", e));
    }

    private static void logSuccessFlag(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * A null result is ignored. Otherwise the server message is toasted before the result is
     * dispatched with an empty tag.
     */
    private static void showHttpResultToast(RequestCallbackAdapter callback, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            AppUtil.showToast(result.getMsg());
            HttpResultDispatcher.dispatch(result, callback, "", null);
        }
    }

    private static void logErrorDetail(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * The whole result is logged, so a null result prints as "null" instead of throwing.
     */
    private static void logUploadResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "_" + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void requestIntimacyLevel(long toUserId,
                                            Object msgId,
                                            int type,
                                            RequestCallbackAdapter callback) {
        TLDCRequestUserInfo req =
                new TLDCRequestUserInfo(
                        AppConfig2.instance.getMUserId2(),
                        toUserId);
        DomesticLog.flow("获取亲密度_" + req.toString());
        RetrofitHelper.INSTANCE.service().requestIntimacy(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onClickIntimacyResult("获取亲密度", callback, msgId, type, result),
                        e -> onClickIntimacyError("获取亲密度", callback, msgId, type, e));
    }

    @SuppressLint("CheckResult")
    public static void reportDailySign(RequestCallbackAdapter callback) {
        TLDCH5menuResult req =
                new TLDCH5menuResult(
                        AppConfig2.instance.getMUserId2());
        // The request is sent only when getA() is positive. Otherwise the method returns without
        // calling the callback, so callers must not wait for a response.
        if (req.getA() > 0) {
            DomesticLog.flow("上报每日签到" + req.toString());
            RetrofitHelper.INSTANCE.service().requestDaySign(req)
                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                    .retryWhen(new RetryWithDelay())
                    .subscribe(result -> onDataSuccess("上报每日签到", callback, result),
                            e -> onErrorLogOnly("上报每日签到", callback, e));
        }
    }

    private static void logFailureMessage(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    private static void logResultObject(String tag, RequestCallbackAdapter callback, TLDCHttpResult<?> result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * The user id comes from CommonUtil rather than AppConfig2. The call has no retry and returns
     * the Disposable so the caller can cancel it.
     */
    @SuppressLint("CheckResult")
    public static Disposable getDailyJallaLixList(Object msgId, RequestCallbackAdapter callback) {
        TLDCTest request =
                new TLDCTest(CommonUtil.getUserId());
        DomesticLog.flow("获取每日缘分" + request.toString());
        return RetrofitHelper.INSTANCE.service().getchatuplist(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliverResultWithTag(callback, "获取每日缘分", msgId, result),
                        e -> reportErrorWithTag(callback, "获取每日缘分", msgId, e));
    }

    @SuppressLint("CheckResult")
    public static void getBanners(long userId,
                                  Object msgId,
                                  RequestCallbackAdapter callback) {
        // A non-positive getA() returns early and the callback is never invoked. The second
        // constructor argument is a fixed literal, not taken from the running app.
        TLDCBannerRequest sendUserId = new TLDCBannerRequest(userId, "com.example.app");
        if (sendUserId.getA() <= 0) {
            return;
        }
        DomesticLog.info("获取横幅展示信息" + sendUserId.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(sendUserId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleCodeResultV2("获取横幅展示信息", callback, result),
                        e -> reportFailureNote(callback, "获取横幅展示信息", e));
    }

    private static void logSuccessResultData(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * The toast is shown only when isToast is false, and only after the result has been dispatched
     * and the request passed on. A null result skips all three steps, so the callback is never
     * told.
     */
    private static void handleFamilyExitResult(RequestCallbackAdapter callback, TLDCFamilyExitRequest request, boolean isToast, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            HttpResultDispatcher.dispatch(result, callback, "", null);
            ri.c_2.c().l(request);
            if (!isToast) {
                AppUtil.showToast(result.getMsg());
            }
        }
    }

    private static void logRequestError(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    private static void logInterfaceResult(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.infoTagged(tag, "--接口结果--" + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void getDynamicDetail(TLDCDynamicDetailRequest request,
                                        RequestCallbackAdapter callback) {
        // A non-positive getA() drops the request silently, and the callback gets neither success
        // nor error.
        if (request.getA() <= 0) {
            return;
        }
        DomesticLog.flow("动态详情参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().dynamicDetailRequest(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onReturnSuccess("动态详情", callback, result),
                        e -> reportQuietError(callback, "动态详情", e));
    }

    @SuppressLint("CheckResult")
    public static void getHomeBanners(RequestCallbackAdapter callback) {
        TLDCBannerRequest sendUserId = new TLDCBannerRequest(CommonUtil.getUserId(), "com.example.app");
        if (sendUserId.getA() <= 0) {
            return;
        }
        DomesticLog.info("获取banner列表" + sendUserId.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(sendUserId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleCodeResult("获取banner列表", callback, result),
                        e -> reportFailureText(callback, "获取banner列表", e));
    }

    private static void logErrorInfo(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    private static void logDataResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * A nonzero allyId selects the family gift list and ignores sendUserId. Zero falls back to the
     * per-user list. The scheduler switch is applied inside each branch so that both branches
     * share one retry chain. The call returns nothing, so the caller cannot cancel it.
     */
    @SuppressLint("CheckResult")
    public static void getGiftList(long sendUserId,
                                   Object msgId,
                                   int type,
                                   long allyId,
                                   RequestCallbackAdapter callback) {
        Observable<? extends TLDCHttpResult> observable;
        if (allyId != 0) {
            boolean isVoiceFamily = false;
            // isVoiceFamily is set by a substring test on the top activity's class name. Any class
            // whose name contains either string matches. With no top activity, the flag stays
            // false.
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity != null &&
                    (activity.getLocalClassName().contains("FamilyVoiceRoomActivity") ||
                            activity.getLocalClassName().contains("AuctionVoiceRoomActivity"))) {
                isVoiceFamily = true;
            }
            TLDCGiftFamilyRequest req =
                    new TLDCGiftFamilyRequest(
                            AppConfig2.instance.getMUserId2(),
                            allyId,
                            isVoiceFamily);
            observable =
                    RetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(req)
                            .compose(SchedulerUtils.INSTANCE.ioToMain());
        } else {
            TLDCRequestUserInfo req =
                    new TLDCRequestUserInfo(
                            AppConfig2.instance.getMUserId2(),
                            sendUserId);
            observable =
                    RetrofitHelper.INSTANCE.service().requestGiftListWithTab(req)
                            .compose(SchedulerUtils.INSTANCE.ioToMain());
        }
        observable
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleResultWithObject("获取礼物信息", callback, msgId, type, result),
                        e -> handleExceptionWithObject("获取礼物信息", callback, msgId, type, e));
    }
}

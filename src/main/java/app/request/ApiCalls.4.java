package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import app.jallalix.VipCenterManager;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCFollowResult;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRechargeData;
import com.jaltavel.baselibrary.bean.TLDCReportRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import java.util.List;

import app.callback.ListCallback;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the app's network calls. Each builds a request bean, logs it,
 * subscribes, and routes the result or error to a small handler that logs and then hands off to
 * ResultHandler or a ListCallback.
 */
public class ApiCalls {
    /**
     * True from the start of commitComment2 until its error path clears it. While it is set,
     * further commitComment2 calls return without sending anything. Because it is static, the
     * guard is shared by every caller.
     */
    private static boolean commentSending;

    // 获取完善资料
    public static dg.b_2 loadPerfectInfoBar(final RequestCallback callback) {
        TLDCUserId userId = new TLDCUserId(AppConfig2.INSTANCE.getMUserId2());
        // A user id of zero or less sends no request, and the callback is never invoked.
        if (userId.getUserId() <= 0) {
            return null;
        }
        // No retryWhen here, so an error reaches the callback after a single attempt.
        return RetrofitHelper.INSTANCE.service().getPerfectInfoBar(userId)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(
                        result -> logSuccessPlain("获取完善资料", callback, result),
                        e -> logErrorDetail("获取完善资料", callback, e));
    }

    /**
     * subscribe's Disposable is discarded in these methods, so the caller cannot cancel the
     * request once it has started.
     */
    @SuppressLint("CheckResult")
    public static void cancelFollow2(final Activity activity,TLDCCancelFollow request,final int position,final RequestCallback callback) {
        RetrofitHelper.INSTANCE.service().cancelFollow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleErrorResult(activity, callback, "取消关注", position, result),
                        e -> dispatchCodedError(callback, "取消关注", position, e));
    }

    private static void onCommentError(Runnable runnable, RequestCallback callback, String TAG, Throwable throwable) throws Exception {
        // Cleared before delivering the error, so a callback that resubmits at once is not dropped
        // by the guard.
        commentSending = false;
        // Cancels the pending timeout so it cannot also fire after this failure has been reported.
        ActivityManager2.mainHandler.removeCallbacks(runnable);
        ResultHandler.deliver(null, callback, TAG, throwable, null);
    }

    @SuppressLint("CheckResult")
    public static void commitComment2(TLDCDynamicCommentRequest request, RequestCallback callback) {
        // ignore repeated submits while one is pending
        if (commentSending) {
            return;
        }
        // Set before the timeout is posted and the request is sent, so a second tap during the
        // request is dropped.
        commentSending = true;
        // Kept in a local variable because removeCallbacks only cancels this exact Runnable
        // instance. A fresh lambda passed there would leave the timeout pending.
        Runnable runnable = () -> onCommentTimeout();
        // The timeout fires after 3000 ms unless the error path removes it first.
        ActivityManager2.mainHandler.postDelayed(runnable, 3000);
        String TAG = "提交评论";
        DomesticLog.flow(TAG + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().commitComment(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onCommentResult(TAG, runnable, callback, result),
                        e -> onCommentError(runnable, callback, TAG, e));
    }

    @SuppressLint("CheckResult")
    public static void checkVersion(RequestCallback callback) {
        TLDCVersionCheck checkBean = new TLDCVersionCheck("uif_bdxy_vivo", "4.1.1", AppConfig2.INSTANCE.getMUserId2(), "com.example.app", Build.MODEL, Build.VERSION.RELEASE, "4.0.0");
        String TAG = "版本信息校验：";
        DomesticLog.info(TAG + checkBean.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(checkBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onSimpleResult(TAG, callback, result),
                        e -> dispatchVersionCheckError(callback, TAG, e));
    }

    @SuppressLint("CheckResult")
    public static void sendOnlineNotice(RequestCallback callback) {
        TLDCTest request = new TLDCTest(CommonUtil.getUserId());
        if (request.getUserId() <= 0) {
            return;
        }
        DomesticLog.flow("上线通知，搭讪助手女号_" + "--成功结果= " + request);
        String TAG = "上线通知，搭讪助手女号_";
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUser(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logResultObject(TAG, callback, result),
                        e -> logRequestError(TAG, callback, e));
    }

    @SuppressLint("CheckResult")
    public static void loadServerTime(Object saveObject, int saveInt, RequestCallback callback) {
        String TAG = "获取服务器时间";
        DomesticLog.flow(TAG + "_");
        RetrofitHelper.INSTANCE.service().requestServerTime(new TLDCTest(AppConfig2.INSTANCE.getMUserId2()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onResultWithIndex(TAG, callback, saveObject, saveInt, result),
                        e -> onResultError(TAG, callback, saveObject, saveInt, e));
    }

    @SuppressLint("CheckResult")
    public static void loadRandomNickname2(RequestCallback callback) {
        AppConfig2 config = AppConfig2.INSTANCE;
        int sex = config.getMSex2();
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(config.getMUserId2(), sex);
        String TAG = "随机获取昵称";
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> logDataResult(TAG, callback, result),
                        e -> onErrorLogged(TAG, callback, e));
    }

    @SuppressLint("CheckResult")
    public static void loadRandomNickname(int sex, RequestCallback callback) {
        // -1 is sent as 1. Any other value, including 0, is passed to the server unchanged.
        if (sex == -1) {
            sex = 1;
        }
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(AppConfig2.INSTANCE.getMUserId2(), sex);
        String TAG = "随机获取昵称";
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onSuccessLogged(TAG, callback, result),
                        e -> onErrorOnly(TAG, callback, e));
    }

    @SuppressLint("CheckResult")
    public static void rejectGuard2(Activity activity, long refusedUid, long recvUid, final RequestCallback callback) {
        TLDCPersonaRequest request = new TLDCPersonaRequest(refusedUid, recvUid);
        String TAG = "拒绝守护";
        DomesticLog.infoTagged(TAG, "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().rejectGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logInterfaceResult(TAG, activity, callback, result),
                        e -> dispatchActivityError(activity, callback, TAG, e));
    }

    @SuppressLint("CheckResult")
    public static void loadHomeTabList(long targetUserId, Object saveObject, RequestCallback callback) {
        TLDCUserId userId = new TLDCUserId(targetUserId);
        RetrofitHelper.INSTANCE.service().getHomeTableList(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchHomeTabResult(callback, "获取首页标签", saveObject, result),
                        e -> dispatchHomeTabError(callback, "获取首页标签", saveObject, e));
    }

    @SuppressLint("CheckResult")
    public static void loadUserHomeInfo(long targetUserId, final RequestCallback callback) {
        TLDCWishListRequest request = new TLDCWishListRequest(AppConfig2.INSTANCE.getMUserId2(), targetUserId);
        // Only the current user's id is checked. targetUserId is sent as given, even when it is
        // zero or negative.
        if (request.getUserId() <= 0) {
            return;
        }
        // Like loadPerfectInfoBar, this has no retry and reports the first failure.
        RetrofitHelper.INSTANCE.service().getUserInfoBase(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(
                        result -> onSuccessShow("获取个人主页信息", callback, result),
                        e -> onErrorLog("获取个人主页信息", callback, e));
    }

    @SuppressLint("CheckResult")
    public static void loadReportInfo(Activity activity, int beReportUid, int source, final RequestCallback callback) {
        TLDCReportRequest request = new TLDCReportRequest(AppConfig2.INSTANCE.getMUserId2(), beReportUid, source);
        String TAG = "获取举报信息：";
        DomesticLog.flow(TAG + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getReportInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onResultReturned(TAG, activity, callback, result),
                        e -> dispatchReportInfoError(activity, callback, TAG, e));
    }

    @SuppressLint("CheckResult")
    public static void loadRechargeInfo(long targetUserId, Object saveObject, int saveInt, final RequestCallback callback) {
        // Here saveInt is part of the request body, and only saveObject is handed back to the
        // callback.
        TLDCRechargeData rechargeData = new TLDCRechargeData(targetUserId, saveInt);
        RetrofitHelper.INSTANCE.service().getRechargeInfo(rechargeData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchRechargeResult(callback, "获取充值信息", saveObject, result),
                        e -> dispatchRechargeError(callback, "获取充值信息", saveObject, e));
    }

    @SuppressLint("CheckResult")
    public static void loadDailyMatchList(int isShowPop, Object saveObject, RequestCallback callback) {
        String TAG = "男号获取每日缘分列表--是不是弹框--" + isShowPop;
        TLDCQuickAccostRequest request = new TLDCQuickAccostRequest(CommonUtil.getUserId(), isShowPop);
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUserManV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dismissLoadingAndLogResult(callback, TAG, saveObject, result),
                        e -> dismissLoadingWithError(callback, TAG, saveObject, e));
    }

    private static void onErrorNotice(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.deliver(null, callback, TAG, throwable,null);
    }

    private static void onSuccessLog2(String TAG, RequestCallback callback, TLDCHttpResult s) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + s);
        ResultHandler.deliver(s, callback, TAG, null,null);
    }

    private static void onErrorResult(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.deliver(null, callback, TAG, throwable, null);
    }

    private static void onErrorMessage(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.deliver(null, callback, TAG, throwable, null);
    }

    private static void onNumberEnd(String TAG, RequestCallback callback, TLDCHttpResult s) throws Exception {
        DomesticLog.print("我是神明 Number2 end");
        DomesticLog.info(TAG + "--成功结果= " + s.getData());
        ResultHandler.deliver(s, callback, TAG, null, null);
    }

    /**
     * A null throwable delivers nothing, so the callback is never invoked. The callback runs
     * before the toast, with an empty tag.
     */
    private static void onToastError(RequestCallback callback, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.deliver(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void onErrorNoticeTwo(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.deliver(null, callback, TAG, throwable,null);
    }

    private static void onErrorLog2(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.deliver(null, callback, TAG, throwable,null);
    }

    private static void onListFailure(String TAG, ListCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        callback.onFail(throwable.getMessage());
    }

    /**
     * Null data and a null prop list both end in onFail with the same message. An empty list is
     * still passed to onLoaded.
     */
    private static void onMyPropsResult(String TAG, ListCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        TLDCMyPropBean data = (TLDCMyPropBean) result.getData();
        if (data != null) {
            List<TLDCMyPropBeanInfo> propList = data.getPropList();
            if (propList != null) {
                callback.onLoaded(propList);
            } else {
                callback.onFail("没有数据");
            }
        } else {
            callback.onFail("没有数据");
        }
    }

    private static void onListSuccess(String TAG, ListCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        // The data is passed on as a raw List without checking its element type.
        callback.onLoaded((List) result.getData());
    }

    private static void onListError(String TAG, ListCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        callback.onFail(throwable.getMessage());
    }

    private static void onSuccessLog2Two(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        ResultHandler.deliver(result, callback, TAG, null,null);
    }

    private static void onDataSuccess2(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        ResultHandler.deliver(result, callback, TAG, null,null);
    }

    private static void onPlainSuccess(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result);
        ResultHandler.deliver(result, callback, TAG, null,null);
    }

    private static void onTvWallInfoSuccess(RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("获取电视墙展示信息:" + result.getCode() + " " + result.toString());
        // Bypasses ResultHandler and calls the callback directly with a fixed index of 0.
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void onHuaweiAuthFailed(RequestCallback callback, String TAG, Object saveObject, TLDCHttpResult result) throws Exception {
        DomesticLog.flow("h华为授权失败:" + result.toString());
        ResultHandler.deliver(result, callback, TAG, null, saveObject);
    }

    private static void onFollowResult(String TAG, RequestCallback callback, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(TAG + "返回结果= " + result.toString());
        // Called for every result, not only failures. The code is passed along so the toast helper
        // can decide what to show.
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        if (result.getCode() == 0 && result.getData() != null) {
            TLDCFollowResult data = (TLDCFollowResult) result.getData();
            if (data.getFlag() > 0) {
                TextUtils.isEmpty(data.getTip());
            }

            // A dialog is shown only for a code-0 result with non-empty dialog text. The result is
            // delivered to the callback in every case.
            if (!TextUtils.isEmpty(data.getDialogText())) {
                new VipCenterManager().showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), data.getDialogText());
            }
        }

        // position is passed through so the callback can update the list item that triggered the
        // request.
        ResultHandler.deliverIndexed(result, callback, TAG, null, null, position);
    }

    private static void onFailureWithArgs(String TAG, RequestCallback callback, Object saveObject, int saveInt, Throwable throwable) throws Exception {
        DomesticLog.flow(TAG + "_失败");
        ResultHandler.deliverIndexed(null, callback, TAG, throwable, saveObject, saveInt);
    }

    private static void onHelloResult(RequestCallback callback, String TAG, Object saveObject, int saveInt, TLDCHttpResult result) throws Exception {
        // A null result skips both the error handling and the dialog, but it is still delivered,
        // so the callback must accept null.
        if (result != null) {
            // A non-zero code goes to the error helper. Only a code-0 result with data and
            // non-empty dialog text opens the dialog.
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealError(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
            } else if (result.getData() != null
                    && !TextUtils.isEmpty(((TLDCHelloData) result.getData()).getDialogText())) {
                new VipCenterManager().showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), ((TLDCHelloData) result.getData()).getDialogText());
            }
        }
        ResultHandler.deliverIndexed(result, callback, TAG, null,saveObject,saveInt);
    }

    private static void onClickIntimacyResult(String TAG, RequestCallback callback, Object saveObject, int saveInt, TLDCHttpResult result) throws Exception {
        DomesticLog.print("点击亲密度图标5");
        DomesticLog.flow(TAG + "结果：" + result.toString());
        ResultHandler.deliverIndexed(result, callback, TAG, null, saveObject, saveInt);
    }

    private static void onClickIntimacyError(String TAG, RequestCallback callback, Object saveObject, int saveInt, Throwable throwable) throws Exception {
        DomesticLog.print("点击亲密度图标6");
        DomesticLog.flow(TAG + "结果：" + throwable.getMessage());
        ResultHandler.deliverIndexed(null, callback, TAG, throwable, saveObject, saveInt);
    }

    private static void onReturnResult(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(TAG + "返回结果：" + result.toString());
        // The toast helper is only used for non-zero codes. The result is delivered either way.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        }
        ResultHandler.deliver(result, callback, TAG, null, null);
    }

    private static void onRequestResult2(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "请求结果= " + result);
        if (result != null) {
            // Codes 0, 2 and 7 show no toast. Every other non-zero code toasts the server message.
            // A null result skips the toast and is still delivered.
            if (result.getCode() != 0 && result.getCode() != 2 && result.getCode() != 7) {
                ToastUtil.show(result.getMsg());
            }
        }

        ResultHandler.deliver(result, callback, TAG, null, null);
    }

    private static void onRequestError(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "请求结果异常= " + throwable.getMessage());
        ResultHandler.deliver(null, callback, TAG, throwable, null);
    }

    private static void onReturnSuccess(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(TAG + "返回结果：" + result.toString());
        ResultHandler.deliver(result, callback, TAG, null, null);
    }
}

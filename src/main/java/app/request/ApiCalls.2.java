package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCCallFeeRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyRequest;
import com.jaltavel.baselibrary.bean.TLDCOpenGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCRelationRequest;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCVideoComeReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVideoPreferenceBean;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import java.util.List;
import callback.ListCallback;
import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import ui.LoadingDialog;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.bean.User;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/*
 * Network request launchers and the result handlers they hand off to.
 */
public class ApiCalls {
    /**
     * Read on every getVideoPreferenceList call. A change affects the next page requested,
     * including pages of a list already being loaded.
     */
    public static int pageSize = 20;

    /**
     * The result of subscribe is not kept, which is why CheckResult is suppressed. The request
     * cannot be cancelled from here and runs on even if the caller goes away.
     */
    @SuppressLint("CheckResult")
    public static void loadCallFee(RequestCallbackAdapter callback) {
        TLDCCallFeeRequest callFeeRequest = new TLDCCallFeeRequest(CommonUtil.getUserId(), AppConfig3.callFeeParam);
        DomesticLog.info("获取房间信息：" + callFeeRequest.toString());
        // retryWhen sits after the scheduler switch, so each retry resubscribes to getCallFee. The
        // error handler is reached only when RetryWithDelay stops retrying.
        RetrofitHelper.INSTANCE.service()
                .getCallFee(callFeeRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> handleRequestResult("获取房间信息：", callback, response),
                        throwable -> reportProblem(callback, "获取房间信息：", throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void saveOrderGift2(long userId, int giftNum, int giftId, Object data, RequestCallbackAdapter callback) {
        // giftId is built into the tag, so logs and handlers can tell orders for different gifts
        // apart.
        String msg = "获取订单信息gift:" + giftId;
        TLDCOrderRequest request = new TLDCOrderRequest(userId, giftNum, giftId, 0L);
        DomesticLog.flow(msg + ":" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .saveOrderGift(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> handleOkResult(msg, callback, data, response),
                        throwable -> handleFailWithObject(msg, callback, data, throwable));
    }

    /**
     * This chain has no retryWhen, so a single failure goes straight to onPlainError.
     */
    public static dg.b_2 getUserPropLog(int page, RequestCallbackAdapter callback) {
        // Page size is fixed at 20 here rather than read from pageSize, so changing pageSize does
        // not affect this list.
        TLDCPageRequest2 request = new TLDCPageRequest2(AppConfig2.INSTANCE.getMUserId2(), page, 20);
        return RetrofitHelper.INSTANCE.service().userPropLog(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(
                        response -> onDataSuccessProp("道具流水", callback, response),
                        throwable -> onPlainError("道具流水", callback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static dg.b_2 getFamilyStoryList(TLDCDynamicFamilyRequest request, RequestCallbackAdapter callback) {
        if (request.getFamilyId() > 0L && request.getUserId() > 0L) {
            DomesticLog.flow("家族动态：参数请求：" + request.toString());
            return RetrofitHelper.INSTANCE.service()
                    .familyGroupStoryList(request)
                    .subscribeOn(yg.a_2.b())
                    .observeOn(cg.a_2.a())
                    .subscribe(
                            response -> onStringResult("家族动态：", callback, response),
                            throwable -> reportMiscError(callback, "家族动态：", throwable)
                    );
        }
        // Returned when either id is zero or negative. Nothing is sent and the callback is never
        // called, so callers must handle a null return.
        return null;
    }

    public static dg.b_2 reportVideoCome(long userId, int type, RequestCallbackAdapter callback) {
        TLDCVideoComeReportRequest request = new TLDCVideoComeReportRequest(AppConfig2.INSTANCE.getMUserId2(), userId, type);
        // When getA() is zero or negative, null is returned, nothing is sent and the callback is
        // never invoked.
        if (request.getA() <= 0L) {
            return null;
        }
        DomesticLog.info("来电上报啊_" + request);
        return RetrofitHelper.INSTANCE.service().videoComeReport(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> onDataResult("来电上报啊", callback, response),
                        throwable -> onErrorMessage("来电上报啊", callback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void addToBlacklist(Activity activity, long userId, long targetId, Object data, RequestCallbackAdapter callback) {
        TLDCAddBlack request = new TLDCAddBlack(userId, targetId);
        RetrofitHelper.INSTANCE.service()
                .addBlackList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> reportActivityResult(activity, callback, "加入黑名单", data, response),
                        throwable -> reportActivityErrorD(activity, callback, "加入黑名单", data, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static dg.b_2 getDynamicPlaza(TLDCDynamicMineRequest request, RequestCallbackAdapter callback) {
        // No request without a positive getA(). The caller gets null and the callback is not
        // called.
        if (request.getA() <= 0L) {
            return null;
        }
        DomesticLog.flow("动态广场：参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service()
                .getdynamicPlaza(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(
                        response -> onResultLog("动态广场：", callback, response),
                        throwable -> reportErrorMessage(callback, "动态广场：", throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static dg.b_2 getVideoPreferenceList(int page, ListCallback<TLDCVideoPreferenceBean> listCallback) {
        TLDCPageRequest request = new TLDCPageRequest(page, pageSize, AppConfig2.INSTANCE.getMUserId2());
        DomesticLog.info("获取优惠视频列表_" + request);
        return RetrofitHelper.INSTANCE.service().videoPre(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> onListSuccess("获取优惠视频列表", listCallback, response),
                        throwable -> onListFailure("获取优惠视频列表", listCallback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void getEditUserDetail(TLDCEditUserDetailRequest request, Object data, RequestCallbackAdapter callback) {
        // Taken before the call starts. Any duration onTimedResult derives from it also covers the
        // repeated attempts and delays of RetryWithDelay.
        long startTime = System.currentTimeMillis();
        RetrofitHelper.INSTANCE.service()
                .getEditDetailInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> onTimedResult(startTime, callback, "获取用户编辑信息", data, response),
                        throwable -> onErrorNoResult2(callback, "获取用户编辑信息", data, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static dg.b_2 getVideoPreference(long userId, RequestCallbackAdapter callback) {
        TLDCUserIdReq userIdReq = new TLDCUserIdReq(userId);
        DomesticLog.info("获取优惠视频列表_" + userIdReq);
        return RetrofitHelper.INSTANCE.service().videoPreGet(userIdReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> handleDefaultSuccess("获取优惠视频列表", callback, response),
                        throwable -> handleFailure("获取优惠视频列表", callback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void saveHelloContent(TLDCAddHelloContentRequest request, RequestCallbackAdapter callback) {
        DomesticLog.flow("自定义招呼保存_参数请求：" + request);
        RetrofitHelper.INSTANCE.service()
                .getaddHelloContent(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> logAndDispatchResult("自定义招呼保存_", callback, response),
                        throwable -> reportErrorEnd(callback, "自定义招呼保存_", throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void getImSignature(long userId, Object data, RequestCallbackAdapter callback) {
        User user = new User(userId);
        RetrofitHelper.INSTANCE.service()
                .getImSig(user)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> deliverTaggedResult(callback, "获取Im签名信息", data, response),
                        throwable -> reportTaggedError(callback, "获取Im签名信息", data, throwable)
                );
    }

    /**
     * type and page are passed through unchecked. The own id comes from CommonUtil at call time.
     */
    public static dg.b_2 getFriendList(int type, int page, RequestCallbackAdapter callback) {
        DomesticLog.flow("获取好友信息" + "_");
        TLDCRelationRequest request = new TLDCRelationRequest(CommonUtil.getUserId(), type, page);
        return RetrofitHelper.INSTANCE.service().getRelationList(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(
                        response -> handleResultSimple("获取好友信息", callback, response),
                        throwable -> handleErrorResult("获取好友信息", callback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void getIntimacyInfo(long userId, Object data, RequestCallbackAdapter callback) {
        // The own id is read when the call is made, not when the response arrives.
        long myId = AppConfig2.INSTANCE.getMUserId2();
        TLDCIntimacyRequest request = new TLDCIntimacyRequest(myId, userId);
        DomesticLog.flow("获取用户亲密度信息" + request.toString());

        RetrofitHelper.INSTANCE.service()
                .getIntimacy(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> handleLogSuccess(callback, "获取用户亲密度信息", data, response),
                        throwable -> onErrorWithObjectB(callback, "获取用户亲密度信息", data, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void getIntimacyLevels(List<String> userIds, Object data, int requestType, RequestCallbackAdapter callback) {
        // Lists of more than 200 ids are dropped with no request and no callback, so the caller
        // never hears back. An empty list is still sent.
        if (userIds.size() > 200) {
            return;
        }
        // The own id comes from AppConfig2 at call time. Only the target ids come from the caller.
        TLDCIntimacyInfoRequest request = new TLDCIntimacyInfoRequest(AppConfig2.INSTANCE.getMUserId2(), userIds);
        DomesticLog.flow("获取用户亲密等级_" + request.toString());
        RetrofitHelper.INSTANCE.service().requestIntimacyInfoListV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> onResultWithIndex2("获取用户亲密等级", callback, data, requestType, response),
                        throwable -> onErrorWithIndex("获取用户亲密等级", callback, data, requestType, throwable)
                );
    }

    /**
     * months is passed unchanged into the request and the log. No range check is made here.
     */
    @SuppressLint("CheckResult")
    public static void openGuard2(Activity activity, long guardUserId, long targetUserId, int months, RequestCallbackAdapter callback) {
        TLDCOpenGuardRequest request = new TLDCOpenGuardRequest(guardUserId, targetUserId, months);
        DomesticLog.infoTagged("开通守护", "--开通天数--" + months + "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().openGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> onResultReturned("开通守护", activity, callback, response),
                        throwable -> reportActivityFailure(activity, callback, "开通守护", throwable)
                );
    }

    public static dg.b_2 getVipInfo(RequestCallbackAdapter callback) {
        TLDCUserId userId = new TLDCUserId(AppConfig2.INSTANCE.getMUserId2());
        // No VIP request is made without a positive user id. The method returns null and the
        // callback is not called.
        if (userId.getA() <= 0L) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().vipGet(userId)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(
                        response -> onSuccessDealErrorVip("获取VIP信息", callback, response),
                        throwable -> handleFailureNoCode("获取VIP信息", callback, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void addRemarkName2(long targetUserId, String remarkName, RequestCallbackAdapter callback) {
        TLDCSetFriendRemark request = new TLDCSetFriendRemark(AppConfig2.INSTANCE.getMUserId2(), targetUserId, remarkName);
        // Returns without calling the callback when getA() is not positive, so the caller gets no
        // failure signal.
        if (request.getA() <= 0L) {
            return;
        }
        DomesticLog.flow("添加备注昵称" + request);
        RetrofitHelper.INSTANCE.service().addRemarkName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> logSuccessData("添加备注昵称", callback, response),
                        throwable -> logFailure("添加备注昵称", callback, throwable)
                );
    }

    /**
     * The loading dialog is dismissed before dispatch, so callback code runs with it already gone.
     * The log comes last, so it is skipped if dispatch throws.
     */
    private static void dismissAndDispatch(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        DomesticLog.infoTagged(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * getMessage() may return null. String concatenation then logs the text "null", and the error
     * object is still dispatched.
     */
    private static void logError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * The index travels with the result, so a caller issuing several such requests can match each
     * response to its request.
     */
    private static void onIndexedResult(String tag, RequestCallbackAdapter callback, Object data, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchIndexed(result, callback, tag, null, data, index);
    }

    private static void onResultWithData(String tag, RequestCallbackAdapter callback, Object data, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, data);
    }

    /**
     * Same order on the failure path: dismiss the dialog, dispatch with a null result, then log.
     */
    private static void dismissAndDispatchError(Activity activity, RequestCallbackAdapter callback, String tag, Throwable error) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, error, null);
        DomesticLog.infoTagged(tag, "异常结果：" + error.getMessage());
    }

    private static void onDataSuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Null results are ignored. Otherwise the code is forwarded and the message toasted whatever
     * the code, success included.
     */
    private static void onCodeWithToast(CallbackInt callbackInt, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            callbackInt.onBack(result.getCode());
            AppUtil.showToast(result.getMsg());
        }
    }

    /**
     * Failure counterpart of onIndexedResult. It keeps the same data and index so the caller can
     * still tell which request failed.
     */
    private static void onIndexedError(String tag, RequestCallbackAdapter callback, Object data, int index, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultDispatcher.dispatchIndexed(null, callback, tag, error, data, index);
    }

    private static void onErrorWithData(String tag, RequestCallbackAdapter callback, Object data, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, data);
    }

    // Notifies the callback only when the request succeeded (code 0)
    private static void onCodeIfOk(CallbackInt callbackInt, TLDCHttpResult2 result) throws Exception {
        if (result != null && result.getCode() == 0) {
            callbackInt.onBack(result.getCode());
        }
    }

    private static void reportError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * The callback gets the result before dealWithError runs, so it also sees failed codes. The
     * shared error handling runs only for non-zero codes, against whichever activity is current at
     * that moment.
     */
    private static void onResultCheckError(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithError(result.getCode(), result.getMsgCode(), ActivityManager2.currentActivity(), result.getMsg());
        }
    }

    /**
     * A null error is ignored entirely. Otherwise the error is dispatched with an empty tag and
     * its message toasted.
     */
    private static void onErrorToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void dispatchReturned(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onRequestFailed(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void onSuccessLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logDataAndDispatch(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onResultData(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onFailure(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Same behaviour as onErrorToast: null is ignored, then dispatch and toast.
     */
    private static void showErrorAndDispatch(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Goes straight to onSuccess without ResultDispatcher, so non-zero codes also arrive as
     * success. The last argument is always 0.
     */
    private static void onFloatingScreenInfo(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("获取飘屏展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void dismissAndDispatchResult(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        DomesticLog.infoTagged(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    private static void deliverError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void handleThrowable(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }
}

package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCMedalInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCNoticeAuthRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.bean.TLDCPushButtonRequest;
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCTopicReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.config2.AppConfig2;
import app.config2.ActivityManager2;
import app.config2.ToastUtil;
import app.config2.DomesticLog;
import app.dialog.LoadingDialog;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for backend calls. Each one builds a request body, logs it, subscribes, and
 * routes the outcome to a named handler. The void methods drop the subscription, so the caller
 * cannot cancel them and their handlers can run after the caller has gone.
 */
public class ApiCalls {

    /**
     * 请求网络接口切换消息列表
     */
    @SuppressLint("CheckResult")
    public static void switchMessageTab(final RequestCallbackAdapter callback) {
        TLDCUserId entity = new TLDCUserId(AppConfig2.instance.getMUserId2());
        // A stored user id of 0 or less returns at once. No request is sent and the callback is
        // never invoked, on success or on error.
        if (entity.getA() <= 0) return;
        // Calls built with ioToMain and RetryWithDelay are resubscribed on failure before the
        // error handler runs. The calls that use explicit subscribeOn and observeOn have no
        // retryWhen, so they report the first failure.
        RetrofitHelper.INSTANCE.service().switchImTab(entity)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(tldcHttpResult -> onSuccessResult2("切换消息列表接口", callback, tldcHttpResult), throwable -> onError("切换消息列表接口", callback, throwable));
    }

    /**
     * 获取微信授权信息
     */
    @SuppressLint("CheckResult")
    public static void requestWechatAuth(final Activity activity, long userId, String loginKey, Object tag, final RequestCallbackAdapter callback) {
        // userId and loginKey come from the caller, not from AppConfig2, and no positive-id check
        // is made here.
        TLDCBannerRequest param = new TLDCBannerRequest(userId, loginKey);
        DomesticLog.info("获取微信授权信息" + param.toString());
        RetrofitHelper.INSTANCE.service().getwechatAuthorTwo(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(tldcHttpResult -> handleCodeWithActivity("获取微信授权信息", activity, callback, tag, tldcHttpResult), throwable -> reportActivityErrorWithObject(activity, callback, "获取微信授权信息", tag, throwable));
    }

    /**
     * 请求网络接口自定义招呼的 - 新
     */
    @SuppressLint("CheckResult")
    public static void requestHelloContentList(TLDCUserId param, final RequestCallbackAdapter callback) {
        // param is passed on unchanged with no id check. A null param is logged as the text
        // "null".
        DomesticLog.flow("自定义招呼列表请求_new_参数请求：" + param);
        RetrofitHelper.INSTANCE.service().myHelloContentListV3(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logAndDispatchResultWithToast("自定义招呼列表请求_new_", callback, result), throwable -> dispatchError(callback, "自定义招呼列表请求_new_", throwable));
    }

    /**
     * 请求网络接口获取任务信息
     */
    @SuppressLint("CheckResult")
    public static void requestTaskInfo(final RequestCallbackAdapter callback) {
        final TLDCUserId param = new TLDCUserId(AppConfig2.instance.getMUserId2());
        // Same guard as switchMessageTab: a non-positive id returns without calling back.
        if (param.getA() <= 0) return;

        DomesticLog.info("获取任务信息请求:" + param.toString());
        // There is no retryWhen here, so one failure goes straight to the error handler.
        RetrofitHelper.INSTANCE.service().requestTask(param)
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRequestResult3("获取任务信息", callback, result), throwable -> reportErrorQuiet(callback, "获取任务信息", throwable));
    }

    // 获取弹框开关配置
    @SuppressLint("CheckResult")
    public static void requestPopupConfig(final RequestCallbackAdapter callback) {
        TLDCUserId entity = new TLDCUserId(AppConfig2.instance.getMUserId2());
        if (entity.getA() <= 0) return;
        DomesticLog.flow("我的TAG，弹框开关配置" + entity.toString());
        RetrofitHelper.INSTANCE.service().myTab(entity)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(tldcHttpResult -> logSuccessPayload("我的TAG，弹框开关配置", callback, tldcHttpResult), throwable -> logErrorText("我的TAG，弹框开关配置", callback, throwable));
    }

    // 请求 pushButton 接口
    public static Disposable requestPushButton(TLDCPushButtonRequest param, final CallbackInt callbackInt) {
        // The Disposable is returned so the caller can cancel the call. callbackInt is not passed
        // to the error handler, so it hears nothing on failure.
        return RetrofitHelper.INSTANCE.service().pushButton(param)
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onToastResult(callbackInt, result), throwable -> showToastIfPresent(throwable));
    }

    // 勋章邀请
    public static Disposable requestMedalInvite(TLDCMedalInviteRequest param, final CallbackInt callbackInt) {
        // Same shape as requestPushButton: the error path does not receive callbackInt.
        return RetrofitHelper.INSTANCE.service().intimacyMedalInvite(param)
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onToastCallback(callbackInt, result), throwable -> showErrorToast(throwable));
    }

    // 上报上线通知按住录语音客户端发送--计费
    @SuppressLint("CheckResult")
    public static void updateChatOnline(TLDCFollow param, final RequestCallbackAdapter callback) {
        DomesticLog.infoTagged("上报上线通知按住录语音客户端发送--计费：", "请求参数：" + param);
        // Both handlers close the shared LoadingDialog, whether or not this caller showed it.
        RetrofitHelper.INSTANCE.service().updateChatV2(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultAndDismiss("上报上线通知按住录语音客户端发送--计费：", callback, result), throwable -> handleErrorAndDismiss("上报上线通知按住录语音客户端发送--计费：", callback, throwable));
    }

    /**
     * 提醒认证
     */
    @SuppressLint("CheckResult")
    public static void requestNoticeAuth(Long noticeId, int type, final RequestCallbackAdapter callback) {
        DomesticLog.flow("提醒认证" + "_");
        // The stored id is read with no positive check, so an id of 0 is sent as it is.
        long id = AppConfig2.instance.getMUserId2();
        TLDCNoticeAuthRequest entity = new TLDCNoticeAuthRequest(id, noticeId, type);
        // The error handler is not given callback, so the callback is never invoked on failure.
        RetrofitHelper.INSTANCE.service().noticeAuth(entity)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logAndNotifySuccess("提醒认证", callback, result), throwable -> logError("提醒认证", throwable));
    }

    // 获取订单充值状态信息
    @SuppressLint("CheckResult")
    public static void requestOrderState(String orderString, Object tag, final RequestCallbackAdapter callback) {
        // The stored id is used with no positive check.
        long userId = AppConfig2.instance.getMUserId2();
        TLDCOrderStateRequest param = new TLDCOrderStateRequest(userId, orderString);
        DomesticLog.flow("获取订单充值状态信息" + param.toString());
        RetrofitHelper.INSTANCE.service().orderState(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchObjectResultF(callback, "获取订单充值状态信息", tag, result), throwable -> dispatchObjectErrorG(callback, "获取订单充值状态信息", tag, throwable));
    }

    // 更新勿扰信息
    @SuppressLint("CheckResult")
    public static void updateSayHello2(int helloType, Object tag, final RequestCallbackAdapter callback) {
        long userId = AppConfig2.instance.getMUserId2();
        // Only the user id and helloType are set. Every other field is null.
        TLDCSayHelloInfo param = new TLDCSayHelloInfo(userId, null, null, null, null, helloType, null, null, null, null);
        DomesticLog.flow("更新勿扰信息" + param.toString());
        RetrofitHelper.INSTANCE.service().updateSayHello(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> deliverTaggedResultC(callback, "更新勿扰信息", tag, result), throwable -> reportTaggedErrorB(callback, "更新勿扰信息", tag, throwable));
    }

    // 设置隐身
    @SuppressLint("CheckResult")
    public static void updateStealthMode(TLDCHideRequest param, final RequestCallbackAdapter callback) {
        // This check is on the id inside the caller's param, not on the stored user id. A
        // non-positive value returns without calling back.
        if (param.getA() <= 0) return;
        DomesticLog.flow("设置隐身：参数请求：" + param.toString());
        RetrofitHelper.INSTANCE.service().updateStealth(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultAndToast("设置隐身：", callback, result), throwable -> reportErrorLast(callback, "设置隐身：", throwable));
    }

    // 更新互动招呼
    @SuppressLint("CheckResult")
    public static void updateInteractHelloId2(TLDCBindInvite param, final RequestCallbackAdapter callback) {
        DomesticLog.flow("自定义招呼列表请求_new_参数请求：" + param);
        RetrofitHelper.INSTANCE.service().updateInteractHelloId(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleInteractHelloResult("自定义招呼列表请求_new_", callback, result), throwable -> reportErrorFinal(callback, "自定义招呼列表请求_new_", throwable));
    }

    // 获取我的视频封面列表
    public static Disposable requestMyVideoCovers(final RequestCallbackAdapter callback) {
        TLDCTest param = new TLDCTest(AppConfig2.instance.getMUserId2());
        // Returns null instead of a Disposable when the stored id is not positive. Callers must
        // null-check before disposing.
        if (param.getA() <= 0) return null;

        return RetrofitHelper.INSTANCE.service().getmyVideoCoverList(param)
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSuccessResult("获取我的视频封面", callback, result), throwable -> onErrorLog3("获取我的视频封面", callback, throwable));
    }

    // 个人介绍状态预检
    public static Disposable checkIntroduceStatus(final RequestCallbackAdapter callback) {
        TLDCUserId param = new TLDCUserId(AppConfig2.instance.getMUserId2());
        // Same null return as requestMyVideoCovers when the stored id is not positive.
        if (param.getA() <= 0) return null;

        DomesticLog.flow("个人介绍状态预检" + param);
        return RetrofitHelper.INSTANCE.service().introduceCheck(param)
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSuccessResult3("个人介绍状态预检", callback, result), throwable -> logRequestError2("个人介绍状态预检", callback, throwable));
    }

    // 话题广场列表
    @SuppressLint("CheckResult")
    public static Disposable requestTopicList(int i, final RequestCallbackAdapter callback) {
        // The id is read again below. The guard covers only this read, so param holds whatever the
        // second call returns.
        if (AppConfig2.instance.getMUserId2() <= 0) return null;

        TLDCTopicReq param = new TLDCTopicReq(AppConfig2.instance.getMUserId2(), i);
        DomesticLog.flow("话题广场列表：参数请求：" + param.toString());
        return RetrofitHelper.INSTANCE.service().topicList(param)
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSettingsResult("话题广场列表：", callback, result), throwable -> reportErrorDetail(callback, "话题广场列表：", throwable));
    }

    /**
     * 公共方法封装，返回 Disposable
     */
    public static <T> Disposable subscribeGeneric(
            Observable<TLDCHttpResult<T>> observable,
            final RequestCallbackAdapter callback
    ) {
        // Generic form for any TLDCHttpResult stream, with no retry and no tag. In RxJava the
        // subscribeOn nearest the source wins, so one already set on observable takes precedence
        // over this one.
        return observable
                .subscribeOn(yg.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultNoTag(callback, result), throwable -> dispatchErrorIfPresent(callback, throwable));
    }

    // 非 0 返回码时先弹出错误提示，再分发结果
    private static void handleResultWithErrorToast(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        // The result is dispatched even when the code is non-zero, so the callback has to check
        // the code itself.
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null error skips both the dispatch and the toast, so the callback is not told. The tag
     * passed on is the empty string.
     */
    private static void reportErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void logRequestError2(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        // getMessage can be null, and the concatenation then logs the text "null".
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void logIndexedError(String tag, RequestCallbackAdapter callback, Object payload, int position, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        // The indexed variants pass payload and position through to the callback unchanged.
        ResultDispatcher.dispatchIndexed(null, callback, tag, error, payload, position);
    }

    // 关闭加载框后处理结果
    private static void handleResultAndDismiss(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        // The dialog is dismissed first, so it closes even if logging or dispatch throws
        // afterwards.
        LoadingDialog.getInstance().dismiss();
        DomesticLog.infoTagged(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void deliverResultWithDefaultIndex(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        // position defaults to 0 and payload to null.
        ResultDispatcher.dispatchIndexed(result, callback, tag, null, null, 0);
    }

    private static void logDataAndDispatch(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleErrorAndDismiss(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        // The error path also dismisses, so a failed call does not leave the dialog showing.
        LoadingDialog.getInstance().dismiss();
        DomesticLog.infoTagged(tag, "异常结果：" + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    // 非 0 返回码只提示消息，不分发结果
    private static void deliverIndexedResultOrToast(String tag, RequestCallbackAdapter callback, Object payload, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        if (result.getCode() != 0) {
            // The server message is shown as it is. dealWithErrorReqToast is not called, so
            // code-specific handling there does not happen on this path.
            ToastUtil.showToast(result.getMsg());
            return;
        }
        // This line is reached only for code 0.
        ResultDispatcher.dispatchIndexed(result, callback, tag, null, payload, position);
    }

    private static void reportErrorWithDefaultIndex(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        // Same defaults as deliverResultWithDefaultIndex: position 0 and payload null.
        ResultDispatcher.dispatchIndexed(null, callback, tag, error, null, 0);
    }

    private static void logRequestError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void deliverResultAndDismiss(String tag, RequestCallbackAdapter callback, Object payload, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.flow(tag + "--结果= " + result);
        // payload is forwarded with the result so the callback can match the response to its
        // request.
        ResultDispatcher.dispatch(result, callback, tag, null, payload);
    }

    private static void reportIndexedError(String tag, RequestCallbackAdapter callback, Object payload, int position, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultDispatcher.dispatchIndexed(null, callback, tag, error, payload, position);
    }

    private static void handleTaskRewardResult(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "任务奖励--请求结果= " + result);
        // The activity goes to dispatchWithActivity together with the result.
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void reportErrorAndDismiss(RequestCallbackAdapter callback, String tag, Object payload, Throwable error) throws Exception {
        // This path only dismisses and dispatches. Nothing is logged.
        LoadingDialog.getInstance().dismiss();
        ResultDispatcher.dispatch(null, callback, tag, error, payload);
    }

    /**
     * Same null handling as reportErrorAndToast: a null error notifies no one.
     */
    private static void notifyErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void flowDataAndDispatch(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleInteractHelloResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            // A non-zero code shows the prompt and still dispatches the result.
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null error is dropped without a dispatch or a toast.
     */
    private static void dispatchErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void handleActivityResult(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.infoTagged(tag, "--接口结果--" + result);
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void deliverIndexedResult(String tag, RequestCallbackAdapter callback, Object payload, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchIndexed(result, callback, tag, null, payload, position);
    }

    private static void logAndReportError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void dispatchIndexedError(String tag, RequestCallbackAdapter callback, Object payload, int position, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultDispatcher.dispatchIndexed(null, callback, tag, error, payload, position);
    }

    private static void handleResultAndToast(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        // Unlike the other handlers, the result is dispatched before the prompt.
        ResultDispatcher.dispatch(result, callback, tag, null, null);
        // dealWithErrorReqToast is called for every code here, including 0.
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
    }

    /**
     * A null error is dropped without a dispatch or a toast.
     */
    private static void deliverErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void handleIndexedResultWithErrorToast(String tag, RequestCallbackAdapter callback, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        // Dispatched whatever the code, with the caller's position and a null payload.
        ResultDispatcher.dispatchIndexed(result, callback, tag, null, null, position);
    }
}

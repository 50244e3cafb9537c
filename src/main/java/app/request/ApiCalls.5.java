package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import app.jallalix.AppConfig;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestDataOne;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import java.util.HashMap;
import java.util.List;

import callback.ListCallback;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import dialog.LoadingDialog;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.SettingUtil;

public class ApiCalls {

  /**
   * The subscription is discarded, so a caller cannot cancel this request once it starts. The same
   * applies to every void method here marked CheckResult.
   */
  @SuppressLint("CheckResult")
  public static void
  uploadBaseInfo(TLDCPerfectNew load, RequestCallbackAdapter callback) {
    DomesticLog.print("我是神明 Number2 start");
    // load is dereferenced for logging before the request is built, so it must be non-null.
    DomesticLog.flow( "上传用户资料，一步注册--" + load.toString());
    RetrofitHelper.INSTANCE.service()
      .completeBaseInfo(load)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onNumberEnd("上传用户资料，一步注册--",
          callback, resultData),
        throwable -> onErrorNotice("上传用户资料，一步注册--", callback
          , throwable));
  }

  @SuppressLint("CheckResult")
  public static void
  getBarrageNotice(Activity mActivity, long toUserId, Object info, RequestCallbackAdapter callback) {
    TLDCUserId bean = new TLDCUserId(toUserId);
    DomesticLog.info("获取飘屏展示信息:" + bean.toString());
    RetrofitHelper.INSTANCE.service()
      .getBarrageNotifyContent(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onDisplayResult(callback, resultData),
        throwable -> failWithMessage(callback, "获取飘屏展示信息",
          throwable));}

  @SuppressLint("CheckResult")
  public static void
   getPersonaHome2(long toUserId, Object info, RequestCallbackAdapter callback) {

    // The viewer's id is read at call time and sent with the target's id. A request made before
    // login carries whatever getMUserId2 returns then.
    long myId = AppConfig2.instance.getMUserId2();
    DomesticLog.flow( "个人主页请求的用户ID= " + toUserId + "我的id= " + myId);
    TLDCPersonaRequest bean = new TLDCPersonaRequest(myId, toUserId);
    DomesticLog.flow("获取用户信息" + bean.toString());
    RetrofitHelper.INSTANCE.service()
      .getPersonaHome(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> dispatchObjectResult(callback, "获取用户信息", info, resultData),
        throwable -> dispatchObjectError(callback, "获取用户信息", info, throwable));}

  public static dg.b_2
  getSecretPaper2(HashMap<String, Object> hashMap, RequestCallbackAdapter callback) {
    // This writes into the caller's map and replaces any "userId" entry already there with the
    // current user's id, so the map passed in is changed after the call.
    hashMap.put("userId", AppConfig2.instance.getMUserId2());
    return subscribeGeneric(RetrofitHelper.INSTANCE.service().getSecretPaper(hashMap), callback);
  }

  /**
   * Unlike the void methods, this returns what subscribe returns so the caller can keep it. There
   * is no retryWhen here, so the first failure goes straight to the error consumer.
   */
  public static dg.b_2
  robQuickMatchOrder2(TLDCLongLongRequest bean, RequestCallbackAdapter callback) {
    return RetrofitHelper.INSTANCE.service()
      .robQuickMatchOrder(bean)
      .subscribeOn(yg.a_2.b())
      .observeOn(cg.a_2.a())
      .subscribe(resultData -> dispatchResult(callback, resultData),
        throwable -> showEmptyErrorToast(callback, throwable));
  }

  /**
   * Both outcomes go to handlers that take no callback. The caller gets nothing back except the
   * returned value.
   */
  public static dg.b_2 deleteVisitor() {
    TLDCUserId bean = new TLDCUserId(AppConfig2.instance.getMUserId2());
    // The request carries the current user's id, read when the call is made.
    return RetrofitHelper.INSTANCE.service().delVisitor(bean)
      .subscribeOn(yg.a_2.b())
      .observeOn(cg.a_2.a())
      .subscribe(resultData -> ignoreResult(resultData),
        throwable -> ignoreFailure(throwable));
  }

  @SuppressLint("CheckResult")
  public static void sendAutoHelloInfo2(TLDCSendJallaLixHttpResultV2 bean, Object info, int type,
                                        RequestCallbackAdapter callback) {
    DomesticLog.flow("发送自动打招呼信息" + bean.toString());
    RetrofitHelper.INSTANCE.service().sendAutoHelloInfo(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onHelloResult(callback, "发送自动打招呼信息", info, type, resultData),
        throwable -> reportErrorCodeWithTag(callback, "发送自动打招呼信息", info, type, throwable));
  }

  /**
   * There is no retry here. A single failure goes straight to reportInviteError.
   */
  public static dg.b_2 sendFamilyInvite2(TLDCSendInviteRequest bean, RequestCallbackAdapter callback) {
    return RetrofitHelper.INSTANCE.service()
      .sendFamilyInvite(bean)
      .subscribeOn(yg.a_2.b())
      .observeOn(cg.a_2.a())
      .subscribe(resultData -> deliverResult(callback, resultData),
        throwable -> reportInviteError(callback, throwable));
  }

  @SuppressLint("CheckResult")
  public static void getDynamicInteract(TLDCDynamicNotifyReq load, RequestCallbackAdapter callback) {
    DomesticLog.flow("互动通知列表：参数请求：" + load.toString());
    RetrofitHelper.INSTANCE.service()
      .dynamicInteractNotify(load)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> handleInteractResult("互动通知列表：", callback, resultData),
        throwable -> reportIssue(callback, "互动通知列表：", throwable));
  }

  /**
   * Only the device model, the app version name and the OS release come from the device. Every
   * other field is a fixed literal sent as-is.
   */
  private static void checkVersion(RequestCallbackAdapter callback) {
    String model = Build.MODEL;
    String version = CommonUtil.getVersionName();
    String versionSdk = Build.VERSION.RELEASE;
    String pkgName = "com.bdxunyou.yikuo";
    TLDCVersionCheck bean = new TLDCVersionCheck("uif_bdxy_vivo", "4.1.1", version, pkgName,
      model, versionSdk, "4.0.0");
    DomesticLog.flow("版本校验" + bean.toString());
    RetrofitHelper.INSTANCE.service().versionCheck(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> postResult("版本校验", callback, resultData),
        throwable -> handleVersionFailure("版本校验", callback, throwable));
  }

  @SuppressLint("CheckResult")
  public static void requestUserRemarkName2(List<String> userIds, Object info, int type,
                                            RequestCallbackAdapter callback) {
    // The current user's id is sent along with the whole userIds list in a single request.
    TLDCIntimacyInfoRequest load = new TLDCIntimacyInfoRequest(AppConfig2.instance.getMUserId2(), userIds);
    DomesticLog.flow("获取用户备注昵称_" + load);
    RetrofitHelper.INSTANCE.service()
      .requestUserRemarkName(load)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onResultWithData("获取用户备注昵称", callback, info, type,
        resultData),
        throwable -> onGiftStatusError("获取用户备注昵称", callback, info, type, throwable));
  }

  @SuppressLint("CheckResult")
  public static void getTelCode(TLDCPhoneCodeRequest req, RequestCallbackAdapter callback) {
    // The dialog is shown before the request and never dismissed in this method. Whatever handles
    // the result or the error has to dismiss it.
    LoadingDialog.getInstance().show(ActivityManager2.getCurrentAppCompat());
    DomesticLog.flow("获取验证码_" + req);
    RetrofitHelper.INSTANCE.service()
      .getTelCode(req)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onRequestResult("获取验证码", callback, resultData),
        throwable -> dispatchError(callback, "获取验证码", throwable));
  }

  /**
   * This is public, static and mutable. getUserPropList reads it on every call, so changing it
   * changes the page size for every later request.
   */
  public static int pageSize = 20;

  @SuppressLint("CheckResult")
  public static void sendHuaWeiAuthor2(int type, Object info, RequestCallbackAdapter callback) {
    // when the flag is set, the author type is always 1
    int authorType = AppConfig.isAuthorTypeFixed() ? 1 : type;
    // authorType, not type, goes into the request, so the caller's type is dropped whenever the
    // fixed flag is on.
    TLDCRequestDataOne bean = new TLDCRequestDataOne(AppConfig2.instance.getMUserId2(), authorType );
    DomesticLog.flow("发送华为授权华为授权状态请求数据："+ bean.toString());
    DomesticLog.flow("发送华为授权"+ bean.toString());
    RetrofitHelper.INSTANCE.service()
      .sendHuaWeiAuthor(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onHuaweiAuthResult(callback, "发送华为授权", info, resultData),
        throwable -> reportErrorWithObject(callback, "发送华为授权", info, throwable));
  }

  public static dg.b_2 getTVNotifyContent2(RequestCallbackAdapter callback) {
    long l = AppConfig2.instance.getMUserId2();
    // If there is no logged-in user id (zero or negative), this returns null without sending
    // anything or calling the callback, so callers must handle a null return.
    if(l <= 0) {
      return null;
    }
    TLDCUserId bean = new TLDCUserId(l);
    DomesticLog.info("获取电视墙展示信息:" + bean.toString());
    return RetrofitHelper.INSTANCE.service()
      .getTVNotifyContent(bean)
      .subscribeOn(yg.a_2.b())
      .observeOn(cg.a_2.a())
      .subscribe(resultData -> onTvWallInfoSuccess(callback, resultData),
        throwable -> reportFailure(callback, "获取电视墙展示信息",
          throwable));
  }

  /**
   * The page index is sent as given, with the current user's id and the shared pageSize.
   */
  @SuppressLint("CheckResult")
  public static void getUserPropList(int pageIndex, ListCallback<TLDCMyPropBeanInfo> listCallback) {
    TLDCPageRequest2 bean = new TLDCPageRequest2(AppConfig2.instance.getMUserId2(), pageIndex,
      pageSize);
    DomesticLog.info("获取用户道具列表_" + bean);
    RetrofitHelper.INSTANCE.service()
      .getUserCommonPropList(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onMyPropsSuccess("获取用户道具列表", listCallback, resultData),
        throwable -> onListError("获取用户道具列表", listCallback, throwable));
  }


  @SuppressLint("CheckResult")
  public static void deleteHelloContent(TLDCDelHelloContentRequest bean, RequestCallbackAdapter callback) {
    DomesticLog.flow("自定义招呼删除_参数请求：" + bean);
    RetrofitHelper.INSTANCE.service().getdelHelloContent(bean).compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay()).subscribe(resultData -> onReturnResult("自定义招呼删除_", callback, resultData),
        throwable -> reportPlainError(callback, "自定义招呼删除_", throwable));
  }

  @SuppressLint("CheckResult")
  public static void deleteComment2(TLDCCommentDeleteReq load, RequestCallbackAdapter callback) {
    DomesticLog.flow("删除评论：参数请求：" + load.toString());
    RetrofitHelper.INSTANCE.service().deleteComment(load).compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay()).subscribe(resultData -> handleCommentResult("删除评论：", callback, resultData),
        throwable -> reportGenericError(callback, "删除评论：", throwable));
  }

  private static void handlePropListResult(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + "--成功结果= " + result.getData());
    // The cast runs before any null check on the list. Data of another type throws from this
    // consumer instead of reaching onFail.
    TLDCMyPropBean data = (TLDCMyPropBean) result.getData();
    // A null payload or a null list both report "没有数据" through onFail. An empty but non-null list
    // still goes to onListLoaded.
    if (data != null) {
      List<TLDCMyPropBeanInfo> props = data.getA();
      if (props != null) {
        listCallback.onListLoaded(props);
      } else {
        listCallback.onFail("没有数据");
      }
    } else {
      listCallback.onFail("没有数据");
    }
  }

  private static void onResultLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + "--成功结果= " + result.getData());
    ResultDispatcher.dispatch(result, callback, tag, null, null);
  }

  private static void onLoadingResult(Activity activity, RequestCallbackAdapter callback, String tag,
                                      TLDCHttpResult result) throws Exception {
    // The dialog is dismissed before dispatch, so the callback already sees it closed.
    LoadingDialog.getInstance().dismiss();
    ResultDispatcher.dispatchForActivity(activity, result, callback, tag, null, null);
  }

  /**
   * getMessage() can be null, in which case onFail receives null rather than text.
   */
  private static void onPropListError(String tag, ListCallback listCallback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    listCallback.onFail(throwable.getMessage());
  }

  private static void onIndexedResult(String tag, RequestCallbackAdapter callback, Object info, int type,
                                      TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "结果：" + result.toString());
    // The info and type values are passed through unchanged, so the callback can match this result
    // to the call that made it.
    ResultDispatcher.dispatchWithType(result, callback, tag, null, info, type);
  }

  private static void onErrorLogged(String tag, RequestCallbackAdapter callback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    // The error path dispatches a null result together with the throwable. The dispatcher tells
    // success from failure by which of the two is set.
    ResultDispatcher.dispatch(null, callback, tag, throwable, null);
  }

  private static void onLoadingError(Activity activity, RequestCallbackAdapter callback, String tag,
                                     Throwable throwable) throws Exception {
    LoadingDialog.getInstance().dismiss();
    // The dialog is closed before dispatch here too, so the error path and the success path leave
    // it in the same state.
    ResultDispatcher.dispatchForActivity(activity, null, callback, tag, throwable, null);
  }

  private static void forwardResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    // The code is not checked here. Non-zero codes also arrive through onSuccess, with the last
    // argument fixed at 0.
    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
  }

  private static void onIndexedError(String tag, RequestCallbackAdapter callback, Object info, int type,
                                     Throwable throwable) throws Exception {
    DomesticLog.flow(tag + "结果：" + throwable.getMessage());
    ResultDispatcher.dispatchWithType(null, callback, tag, throwable, info, type);
  }

  private static void onResultWithErrorHandling(Activity activity, RequestCallbackAdapter callback, String tag,
                                                TLDCHttpResult result) throws Exception {
    // Only a non-zero code goes through dealError. The result, including a null one, is still
    // dispatched afterwards, so the callback runs in every case.
    if (result != null && result.getCode() != 0) {
      SettingUtil.INSTANCE.dealError(result.getCode(), activity, result.getMsg());
    }
    ResultDispatcher.dispatchForActivity(activity, result, callback, tag, null, null);
  }

  private static void onDataLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + "--成功结果= " + result.getData());
    ResultDispatcher.dispatch(result, callback, tag, null, null);
  }

  private static void forwardResultDirect(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
  }

  private static void onTaggedResult(String tag, RequestCallbackAdapter callback, Object info,
                                     TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "ok");
    // info is forwarded untouched. The dispatcher hands it back with the result.
    ResultDispatcher.dispatch(result, callback, tag, null, info);
  }

  private static void onExceptionLogged(String tag, RequestCallbackAdapter callback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    ResultDispatcher.dispatch(null, callback, tag, throwable, null);
  }

  private static void onTaggedError(String tag, RequestCallbackAdapter callback, Object info,
                                    Throwable throwable) throws Exception {
    DomesticLog.flow(tag + "fail");
    ResultDispatcher.dispatch(null, callback, tag, throwable, info);
  }

  private static void onTypedResult(String tag, RequestCallbackAdapter callback, Object info, int type,
                                    TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "结果：" + result.toString());
    ResultDispatcher.dispatchWithType(result, callback, tag, null, info, type);
  }

  private static void onLoadingResultLogged(Activity activity, RequestCallbackAdapter callback, String tag,
                                            TLDCHttpResult result) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultDispatcher.dispatchForActivity(activity, result, callback, tag, null, null);
    // The result must be non-null: it is dereferenced for this log line after dispatch.
    DomesticLog.debug(tag,
      "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
  }

  private static void handleCommentResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "返回结果：" + result.toString());
    ResultDispatcher.dispatch(result, callback, tag, null, null);
  }

  private static void passResultThrough(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
  }

  private static void handleVersionFailure(String tag, RequestCallbackAdapter callback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    ResultDispatcher.dispatch(null, callback, tag, throwable, null);
  }

  private static void onActivityRequestResult(String tag, Activity activity, RequestCallbackAdapter callback,
                                              TLDCHttpResult result) throws Exception {
    DomesticLog.debug(tag, "--接口结果--" + result);
    ResultDispatcher.dispatchForActivity(activity, result, callback, tag, null, null);
  }

  private static void onTypedError(String tag, RequestCallbackAdapter callback, Object info, int type,
                                   Throwable throwable) throws Exception {
    DomesticLog.flow(tag + "结果：" + throwable.getMessage());
    ResultDispatcher.dispatchWithType(null, callback, tag, throwable, info, type);
  }

  private static void onLoadingErrorLogged(Activity activity, RequestCallbackAdapter callback, String tag,
                                           Throwable throwable) throws Exception {
    LoadingDialog.getInstance().dismiss();
    // Dispatch comes before the log, so the callback has already run when this line is written.
    ResultDispatcher.dispatchForActivity(activity, null, callback, tag, throwable, null);
    DomesticLog.debug(tag, "异常结果：" + throwable.getMessage());
  }

  private static void onLoadingResultToast(Activity activity, RequestCallbackAdapter callback, String tag,
                                           TLDCHttpResult result) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultDispatcher.dispatchForActivity(activity, result, callback, tag, null, null);
    // The message is shown whenever it is non-empty, whatever the code. A failing result can
    // therefore produce both this toast and the callback's own handling.
    if (!TextUtils.isEmpty(result.getMsg())) {
      ToastUtil.showToast(result.getMsg());
    }
    DomesticLog.debug(tag,
      "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
  }

  private static void handleInteractResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "返回结果：" + result.toString());
    // A non-zero code raises the error toast first. The result is still dispatched, so the
    // callback also sees failed codes.
    if (result.getCode() != 0) {
      SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
    }
    ResultDispatcher.dispatch(result, callback, tag, null, null);
  }

  private static void onRequestResultLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "请求结果= " + result);
    ResultDispatcher.dispatch(result, callback, tag, null, null);
  }

  private static void onActivityTaggedResult(String tag, Activity activity, RequestCallbackAdapter callback, Object info,
                                             TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    // The result is dereferenced for logging before dispatch, so a null result throws here and
    // never reaches the callback.
    ResultDispatcher.dispatchForActivity(activity, result, callback, tag, null, info);
  }

  private static void onLoadingFailureLogged(Activity activity, RequestCallbackAdapter callback, String tag,
                                             Throwable throwable) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultDispatcher.dispatchForActivity(activity, null, callback, tag, throwable, null);
    DomesticLog.debug(tag, "异常结果：" + throwable.getMessage());
  }

}

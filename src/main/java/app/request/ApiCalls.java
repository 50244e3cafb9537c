/*
 * Each public method here wraps one server endpoint from RetrofitHelper's service. It builds the
 * request bean, usually from the current user id in AppConfig2, and logs it through DomesticLog.
 * It then subscribes, using either explicit io and main-thread schedulers or
 * SchedulerUtils.ioToMain, and most void methods add RetryWithDelay. Success and failure go to
 * small private handlers. Most of these handlers log and pass the result or throwable, a tag, an
 * optional extra object and an optional index to ResultHandler; some call the callback directly,
 * show toasts or dialogs, or close the shared LoadingDialog. Two static flags, commentSending and
 * likeInProgress, allow one pending comment or like at a time and are paired with 3-second timeout
 * runnables on ActivityManager2.mainHandler.
 */
package app.request;

import org.greenrobot.eventbus.EventBus;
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
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCCallFeeRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyRequest;
import com.jaltavel.baselibrary.bean.TLDCOpenGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCRelationRequest;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCVideoComeReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVideoPreferenceBean;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.RequestCallback;
import callback.ListCallback;
import app.config2.AppConfig3;
import zyxd.ycm.live.mvp.bean.User;
import app.config2.AppContextStore;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;
import com.jaltavel.baselibrary.bean.TLDCAppInitRequest;
import com.jaltavel.baselibrary.bean.TLDCFindPicOrVideo;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixUser2;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;
import com.jaltavel.baselibrary.track.TrackAgent;
import app.config2.ToastUtil;
import dialog.LoadingDialog;
import zyxd.ycm.live.data.CacheData;
import android.os.Build;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCFollowResult;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRechargeData;
import com.jaltavel.baselibrary.bean.TLDCReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import app.jallalix.AppConfig;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestDataOne;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import java.util.HashMap;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCMyDressEditRequest;
import com.jaltavel.baselibrary.bean.TLDCMyInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import app.config2.PrefStore;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCMedalInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCNoticeAuthRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.bean.TLDCPushButtonRequest;
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo;
import com.jaltavel.baselibrary.bean.TLDCTopicReq;
import android.graphics.BitmapFactory;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCGetGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCHeart;
import com.jaltavel.baselibrary.bean.TLDCHomeMenuReq;
import com.jaltavel.baselibrary.bean.TLDCMediaListRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPushNoticeRequest;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCUploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWritePaperReq;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import app.chat.ChatActions;
import app.config2.AvatarBackgroundPicker;
import app.manager.BitmapDecoder;
import app.manager.AntiCheatManager;
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAuditRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyCreateRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyDelRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyListRequest;
import com.jaltavel.baselibrary.bean.TLDCInteractReq;
import com.jaltavel.baselibrary.bean.TLDCLikeReq;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderId;
import com.jaltavel.baselibrary.bean.TLDCPublishVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCRequestVideoUpdate;
import com.jaltavel.baselibrary.bean.TLDCTipsReq;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperTipsReq;

/**
 * These are static helpers that each issue one request, switching work to the io scheduler and
 * delivering results on the main thread. The tag string labels both the log line and the handler
 * call.
 */public class ApiCalls {

    /**
     * Shared page size for getVideoPreferenceList, getUserPropList and getExpiredProps. It is
     * public and mutable, so a change made at runtime affects every later request of those three.
     * getUserPropLog does not read it and always sends a literal 20.
     */
    public static int pageSize = 20;
    private static boolean isLoading;
    private static boolean isPending;

    /**
     * Chooses one of three endpoints. isSendGift takes priority over memberListType; when it is
     * false, memberListType 1 picks the visitor list and any other value picks the plain member
     * list. For example isSendGift false with memberListType 1 calls familyMemberVisitorList. No
     * retry is applied here, and the returned Disposable is the caller's only way to cancel the
     * request.
     */
    public static Disposable getFamilyMemberList(TLDCFamilyMemberRequest param, int memberListType, boolean isSendGift, RequestCallbackAdapter callback) {
        // The wildcard type lets three endpoints whose results carry different payload types share
        // the single subscribe chain built below.
        Observable<? extends TLDCHttpResult> observable;
        if (isSendGift) {
            observable = RetrofitHelper.INSTANCE.service().getSendGiftFamilyMember(param);
        } else if (memberListType == 1) {
            observable = RetrofitHelper.INSTANCE.service().familyMemberVisitorList(param);
        } else {
            observable = RetrofitHelper.INSTANCE.service().familyMemberList(param);
        }
        // A non-null result goes to ResultHandler with an empty tag and no extra. A failure is
        // reported to the callback and then shown as a toast of the exception message through
        // showCommentErrorToast.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultFinal(callback, result),
                        throwable -> showCommentErrorToast(callback, throwable));
    }

    /**
     * Logs only the payload returned by getData on the info channel, then hands the whole result
     * to ResultHandler with no extra object. The throws clause matches the RxJava Consumer
     * signature that subscribe expects.
     */
    private static void logSuccessData(String tag, RequestCallbackAdapter callback, TLDCHttpResult<?> result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Error counterpart of logSuccessData, used by getLoveStoryEnterInfo2. It logs the exception
     * message under the tag and passes a null result together with the throwable, so ResultHandler
     * receives the failure in place of a response.
     */
    private static void logErrorData(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * The order matters: the loading dialog closes first, so any toast or dialog that follows is
     * not covered by it. A non-zero code goes to dealWithErrorReqToast. A zero code whose payload
     * has a non-empty getA() string opens the cancel-hide dialog through VipCenterManager. The
     * callback is notified last in every case, with the caller's extra object.
     */
    private static void dismissLoadingAndHandleResult(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult<TLDCHelloData> result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        // A null result skips both UI branches but still falls through to the ResultHandler call
        // below.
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
     * Uploads a personal image with retry. Success is logged on the flow channel as the tag, an
     * underscore and the result. A failure goes to the callback through dispatchPlainErrorF, which
     * writes no log line.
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

    /**
     * Failure helper used by addRemarkName2. It logs the exception message on the info channel and
     * reports it with no extra object and no index.
     */
    private static void logFailure(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * A null throwable does nothing here: the callback is not told and no toast appears. Otherwise
     * the callback is notified with an empty tag before the exception message is toasted.
     * createFamily uses this for its failures.
     */
    private static void showErrorToast(RequestCallbackAdapter callback, Throwable e) throws Exception {
        if (e != null) {
            ResultHandler.handleResult(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * Unlike logDataSuccess, this writes the whole result object to the flow channel rather than
     * only its payload. getLoveStoryNotPassInfo2 uses it.
     */
    private static void logSuccessObject(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Logs the payload on the info channel and forwards the result unchanged, with no extra object
     * and no index.
     */
    private static void logDataSuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Closes the loading dialog before reporting, so the dialog does not stay on screen after
     * sendBatchMessageByMan fails. The extra object goes back to the callback unchanged.
     */
    private static void dismissLoadingOnError(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Reports a sent gift. msgId and type are not part of the request; they are carried along and
     * returned through the indexed dispatch, so the caller can match the answer to the message
     * that triggered it.
     */
    @SuppressLint("CheckResult")
    public static void sendGift2(TLDCSendGift sendGift,
                                 Object msgId, int type, RequestCallbackAdapter callback) {
        DomesticLog.flow("上报礼物信息" + sendGift.toString());
        // onGiftStatusResult may toast a non-zero code or open a dialog before the callback sees
        // the result.
        RetrofitHelper.INSTANCE.service().sendGift(sendGift)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onGiftStatusResult("上报礼物信息", callback, msgId, type, result),
                        e -> dispatchCodedTaggedError(callback, "上报礼物信息", msgId, type, e));
    }

    /**
     * Removes users from the current user's intimate list. msgId is returned to the callback as
     * the extra object on both paths, so a caller can tell which removal finished.
     */
    @SuppressLint("CheckResult")
    public static void removeIntimateFriends(List<String> uids,
                                             Object msgId, RequestCallbackAdapter callback) {
        // Always built from the current user's id in AppConfig2 and the literal 1 as the middle
        // field, with uids as the list. No check stops the request when the id is not set.
        TLDCIntimacyBlackRequest intimacyRequest =
                new TLDCIntimacyBlackRequest(
                        AppConfig2.INSTANCE.getMUserId(),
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

    /**
     * Asks the server about the first-pay gift of the current user. The id is read when the method
     * is called, and no check stops the request when it is zero or negative.
     */
    @SuppressLint("CheckResult")
    public static void checkFirstPayGift(RequestCallbackAdapter callback) {
        TLDCUserId userId = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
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
     * Logs the time elapsed since timeStart, which the caller takes before subscribing, so thread
     * switches and retries are included. For example a start at 1000 ms and a result at 1350 ms
     * logs 350.
     */
    private static void logTimedResult(String tag, long timeStart, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString() + "调用接口时间差= " + (System.currentTimeMillis() - timeStart));
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Plain failure helper used by getLoveStoryNotPassInfo2. The message goes to the info channel
     * and the throwable is reported with no extra object.
     */
    private static void logErrorMessage(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Used by requestPopupConfig. The exception message is logged and the failure reaches the
     * callback through ResultHandler with no extra object.
     */
    private static void logErrorText(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Takes the wider RequestCallback type so that loadDailyMatchList can pass its callback. The
     * loading dialog closes before dispatch, and the extra object goes back unchanged.
     */
    private static void dismissLoadingAndLogResult(RequestCallback callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Sends an IM message. msgId and type are returned to the callback by both handlers. The
     * result handler treats codes 9 and 10 differently from other non-zero codes.
     */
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

    /**
     * Goes through subscribeGeneric, so there is no retry and the result reaches ResultHandler
     * with an empty tag. The Disposable that subscribeGeneric returns is dropped here, so the
     * upload cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public static void uploadLocation2(TLDCMapLocationReq request,
                                       RequestCallbackAdapter callback) {
        DomesticLog.flow("上传地理位置信息" + request.toString());
        subscribeGeneric(RetrofitHelper.INSTANCE.service().uploadLocation(request), callback);
    }

    /**
     * Follows a user. type is returned as the index argument of the indexed dispatch, so a list
     * screen can update the row that was tapped.
     */
    @SuppressLint("CheckResult")
    public static void followUser(Activity activity, TLDCFollow request,
                                  int type, RequestCallbackAdapter callback) {
        // onFollowResult calls dealWithErrorReqToast before it looks at the code, then may open a
        // dialog when the follow payload carries dialog text.
        RetrofitHelper.INSTANCE.service().follow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onFollowResult("关注", callback, type, result),
                        e -> reportErrorCode(callback, "关注", type, e));
    }

    /**
     * Used by preCreateFamily. A null throwable is ignored completely; otherwise the callback is
     * told first and the exception message is toasted after.
     */
    private static void showErrorMessage(RequestCallbackAdapter callback, Throwable e) throws Exception {
        if (e != null) {
            ResultHandler.handleResult(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * RequestCallback variant of the payload logger, used by loadPerfectInfoBar. It logs on the
     * info channel and forwards the result unchanged.
     */
    private static void logSuccessPlain(String tag, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Skips ResultHandler entirely. onSuccess receives the whole result object as its data and the
     * code in both int slots, so a non-zero code is still delivered through onSuccess.
     * requestNoticeAuth uses this path.
     */
    private static void logAndNotifySuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        callback.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
    }

    /**
     * RequestCallback variant of dismissLoadingOnError, used by loadDailyMatchList. The dialog
     * closes before the failure is reported with the extra object.
     */
    private static void dismissLoadingWithError(RequestCallback callback, String tag, Object extra, Throwable e) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Loads one page of call records for the current user. subscribeGeneric means no retry, no log
     * line and an empty tag, and the caller can dispose the returned subscription.
     */
    public static Disposable getCallRecords(int page, RequestCallbackAdapter callback) {
        long userId = AppConfig2.INSTANCE.getMUserId();
        TLDCHomeFollow request = new TLDCHomeFollow(userId, page);
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getCallRecordList(request), callback);
    }

    /**
     * Submits a love-story entry with retry. The success handler logs the result on the info
     * channel and dispatches it without showing any toast.
     */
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
        // The current activity's loading dialog is released before the request is sent.
        ActivityManager2.navigateBackWhenReady(activity1 -> clearActivity(activity1));
        // Both outcomes go through handleActivityResult with the caller's activity, so
        // ResultHandler has the activity that started the request.
        RetrofitHelper.INSTANCE.service().getQuickAccostUserMan(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDialogSuccess(activity, callback, "上线通知推荐列表--男号：", result),
                        e -> handleDialogFailure(activity, callback, "上线通知推荐列表--男号：", e));
    }

    /**
     * A plain success path used by initApp: the payload is logged on the flow channel and the
     * result is forwarded without any extra object.
     */
    private static void logSuccessFlag(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by deleteFamily. The server message is toasted for every non-null result, including
     * code 0, and the toast is shown before the callback is notified.
     */
    private static void showHttpResultToast(RequestCallbackAdapter callback, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            AppUtil.showToast(result.getMsg());
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * RequestCallback failure helper used by loadPerfectInfoBar. The message goes to the info
     * channel and the throwable to ResultHandler.
     */
    private static void logErrorDetail(String tag, RequestCallback callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Used by uploadPersonImage. The tag and the whole result are joined by an underscore on the
     * flow channel before dispatch.
     */
    private static void logUploadResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "_" + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Asks for the intimacy level between the current user and toUserId. msgId and type come back
     * through the indexed path on both outcomes, with numbered print markers in the handlers.
     */
    @SuppressLint("CheckResult")
    public static void requestIntimacyLevel(long toUserId,
                                            Object msgId,
                                            int type,
                                            RequestCallbackAdapter callback) {
        // The current user's id is read when the method is called; no check stops the request when
        // it is not set.
        TLDCRequestUserInfo req =
                new TLDCRequestUserInfo(
                        AppConfig2.INSTANCE.getMUserId(),
                        toUserId);
        DomesticLog.flow("获取亲密度_" + req.toString());
        RetrofitHelper.INSTANCE.service().requestIntimacy(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onClickIntimacyResult("获取亲密度", callback, msgId, type, result),
                        e -> onClickIntimacyError("获取亲密度", callback, msgId, type, e));
    }

    /**
     * Reports the daily sign-in only when getA() on the built request is positive. Otherwise the
     * method returns without logging, and the callback never hears anything.
     */
    @SuppressLint("CheckResult")
    public static void reportDailySign(RequestCallbackAdapter callback) {
        TLDCH5menuResult req =
                new TLDCH5menuResult(
                        AppConfig2.INSTANCE.getMUserId());
        if (req.getA() > 0) {
            DomesticLog.flow("上报每日签到" + req.toString());
            RetrofitHelper.INSTANCE.service().requestDaySign(req)
                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                    .retryWhen(new RetryWithDelay())
                    .subscribe(result -> onDataSuccess("上报每日签到", callback, result),
                            e -> onErrorLogOnly("上报每日签到", callback, e));
        }
    }

    /**
     * Failure helper used by initApp. It logs the exception message on the info channel and
     * reports it with no extra object.
     */
    private static void logFailureMessage(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * RequestCallback success helper used by sendOnlineNotice. It logs the whole result on the
     * flow channel and forwards it.
     */
    private static void logResultObject(String tag, RequestCallback callback, TLDCHttpResult<?> result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Loads the daily match list without retry and uses CommonUtil.getUserId in place of
     * AppConfig2. msgId comes back as the extra object, and the caller can dispose the returned
     * subscription.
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

    /**
     * Fetches banner data for userId. When getA() on the built request is not positive, the method
     * returns before logging or sending and does not call back.
     */
    @SuppressLint("CheckResult")
    public static void getBanners(long userId,
                                  Object msgId,
                                  RequestCallbackAdapter callback) {
        // The second field is a fixed package-name literal and is not read from the running app.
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

    /**
     * Success helper used by loadAppResources. It logs the payload on the info channel and
     * forwards the result with no extra object.
     */
    private static void logSuccessResultData(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * For a non-null result, the callback is told first. The original request object is then
     * posted on the default EventBus so that its subscribers can react to the exit. Last, the
     * server message is toasted only when isToast is false. exitFamily passes its showSelfToast
     * flag here, so true means this method shows no toast.
     */
    private static void handleFamilyExitResult(RequestCallbackAdapter callback, TLDCFamilyExitRequest request, boolean isToast, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
            EventBus.getDefault().post(request);
            if (!isToast) {
                AppUtil.showToast(result.getMsg());
            }
        }
    }

    /**
     * RequestCallback failure helper used by sendOnlineNotice. It logs on the info channel and
     * reports the throwable with no extra object.
     */
    private static void logRequestError(String tag, RequestCallback callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Used by rejectGuard2. It logs through infoTagged and dispatches through the activity-aware
     * path without an extra object.
     */
    private static void logInterfaceResult(String tag, Activity activity, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.infoTagged(tag, "--接口结果--" + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Loads the detail of one dynamic. A request whose getA() is not positive is dropped before
     * any log line or network call.
     */
    @SuppressLint("CheckResult")
    public static void getDynamicDetail(TLDCDynamicDetailRequest request,
                                        RequestCallbackAdapter callback) {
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

    /**
     * Same flow as getBanners, for the home page. The id comes from CommonUtil.getUserId, and
     * there is no msgId to return.
     */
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

    /**
     * Failure helper used by loadAppResources. It logs the message and reports with no extra
     * object.
     */
    private static void logErrorInfo(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * RequestCallback success helper used by loadRandomNickname2. It logs the payload on the flow
     * channel and forwards the result.
     */
    private static void logDataResult(String tag, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Loads the gift list. A non-zero allyId selects the family gift endpoint and leaves
     * sendUserId out of the request; zero selects the one-to-one endpoint keyed by sendUserId.
     * msgId and type come back through the indexed path.
     */
    @SuppressLint("CheckResult")
    public static void getGiftList(long sendUserId,
                                   Object msgId,
                                   int type,
                                   long allyId,
                                   RequestCallbackAdapter callback) {
        Observable<? extends TLDCHttpResult> observable;
        if (allyId != 0) {
            // The voice-room flag comes from the top activity's class name. For example allyId 5
            // with a top activity whose local name contains FamilyVoiceRoomActivity sends
            // isVoiceFamily true; any other screen sends false.
            boolean isVoiceFamily = false;
            // getTopActivity can return null, and the check below treats that case as not being a
            // voice room.
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (activity != null &&
                    (activity.getLocalClassName().contains("FamilyVoiceRoomActivity") ||
                            activity.getLocalClassName().contains("AuctionVoiceRoomActivity"))) {
                isVoiceFamily = true;
            }
            TLDCGiftFamilyRequest req =
                    new TLDCGiftFamilyRequest(
                            AppConfig2.INSTANCE.getMUserId(),
                            allyId,
                            isVoiceFamily);
            // ioToMain is applied inside each branch, so both observables already switch threads
            // before the shared retryWhen below.
            observable =
                    RetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(req)
                            .compose(SchedulerUtils.INSTANCE.ioToMain());
        } else {
            TLDCRequestUserInfo req =
                    new TLDCRequestUserInfo(
                            AppConfig2.INSTANCE.getMUserId(),
                            sendUserId);
            observable =
                    RetrofitHelper.INSTANCE.service().requestGiftListWithTab(req)
                            .compose(SchedulerUtils.INSTANCE.ioToMain());
        }
        // retryWhen resubscribes the whole chain after a failure, so each retry sends the request
        // again from the start.
        observable
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleResultWithObject("获取礼物信息", callback, msgId, type, result),
                        e -> handleExceptionWithObject("获取礼物信息", callback, msgId, type, e));
    }

    /**
     * Loads call pricing. AppConfig3.callFeeParam is read when the request is built, so it must
     * hold the right value before this method is called.
     */
    @SuppressLint("CheckResult")
    public static void loadCallFee(RequestCallbackAdapter callback) {
        TLDCCallFeeRequest callFeeRequest = new TLDCCallFeeRequest(CommonUtil.getUserId(), AppConfig3.callFeeParam);
        DomesticLog.info("获取房间信息：" + callFeeRequest.toString());
        RetrofitHelper.INSTANCE.service()
                .getCallFee(callFeeRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> handleRequestResult("获取房间信息：", callback, response),
                        throwable -> reportProblem(callback, "获取房间信息：", throwable)
                );
    }

    /**
     * Creates a gift order. The tag includes giftId so that log lines from several orders can be
     * told apart, and data goes back to the callback as the extra object.
     */
    @SuppressLint("CheckResult")
    public static void saveOrderGift2(long userId, int giftNum, int giftId, Object data, RequestCallbackAdapter callback) {
        String msg = "获取订单信息gift:" + giftId;
        // Same bean type that getOrderInfo uses, filled in its own order and with a fixed 0L as
        // the last field.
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
     * Pages through prop records with a literal page size of 20 rather than pageSize, and without
     * retry. The caller owns the returned Disposable.
     */
    public static Disposable getUserPropLog(int page, RequestCallbackAdapter callback) {
        TLDCPageRequest2 request = new TLDCPageRequest2(AppConfig2.INSTANCE.getMUserId(), page, 20);
        return RetrofitHelper.INSTANCE.service().userPropLog(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onDataSuccessProp("道具流水", callback, response),
                        throwable -> onPlainError("道具流水", callback, throwable)
                );
    }

    /**
     * Both the family id and the user id must be positive. Otherwise nothing is sent, the callback
     * is not called and null is returned, so callers must handle a null Disposable.
     */
    @SuppressLint("CheckResult")
    public static Disposable getFamilyStoryList(TLDCDynamicFamilyRequest request, RequestCallbackAdapter callback) {
        if (request.getFamilyId() > 0L && request.getUserId() > 0L) {
            DomesticLog.flow("家族动态：参数请求：" + request.toString());
            return RetrofitHelper.INSTANCE.service()
                    .familyGroupStoryList(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onStringResult("家族动态：", callback, response),
                            throwable -> reportMiscError(callback, "家族动态：", throwable)
                    );
        }
        return null;
    }

    /**
     * Reports an incoming video call. A request whose getA() is not positive returns null without
     * calling back; otherwise the call is sent with retry.
     */
    public static Disposable reportVideoCome(long userId, int type, RequestCallbackAdapter callback) {
        TLDCVideoComeReportRequest request = new TLDCVideoComeReportRequest(AppConfig2.INSTANCE.getMUserId(), userId, type);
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

    /**
     * Adds targetId to userId's blacklist. data comes back as the extra object through the
     * activity-aware path on both outcomes.
     */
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

    /**
     * Loads the dynamic plaza without retry. A null return means getA() was not positive and
     * nothing was sent.
     */
    @SuppressLint("CheckResult")
    public static Disposable getDynamicPlaza(TLDCDynamicMineRequest request, RequestCallbackAdapter callback) {
        if (request.getA() <= 0L) {
            return null;
        }
        DomesticLog.flow("动态广场：参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service()
                .getdynamicPlaza(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onResultLog("动态广场：", callback, response),
                        throwable -> reportErrorMessage(callback, "动态广场：", throwable)
                );
    }

    /**
     * Pages through discounted videos using pageSize. The success handler casts the payload to a
     * List without checking and hands it to onLoaded; a failure calls onFail with the exception
     * message.
     */
    @SuppressLint("CheckResult")
    public static Disposable getVideoPreferenceList(int page, ListCallback<TLDCVideoPreferenceBean> listCallback) {
        TLDCPageRequest request = new TLDCPageRequest(page, pageSize, AppConfig2.INSTANCE.getMUserId());
        DomesticLog.info("获取优惠视频列表_" + request);
        return RetrofitHelper.INSTANCE.service().videoPre(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> onListSuccess("获取优惠视频列表", listCallback, response),
                        throwable -> onListFailure("获取优惠视频列表", listCallback, throwable)
                );
    }

    /**
     * startTime is taken before subscribing, so the logged cost includes thread switches and any
     * retries. data comes back as the extra object on both paths.
     */
    @SuppressLint("CheckResult")
    public static void getEditUserDetail(TLDCEditUserDetailRequest request, Object data, RequestCallbackAdapter callback) {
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

    /**
     * Uses the same log tag as getVideoPreferenceList, so log lines from the two calls look alike.
     * This one sends a single user id and dispatches through ResultHandler.
     */
    @SuppressLint("CheckResult")
    public static Disposable getVideoPreference(long userId, RequestCallbackAdapter callback) {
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

    /**
     * Saves a custom greeting. logAndDispatchResult toasts a non-zero code on the current
     * AppCompat activity before the callback is notified.
     */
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

    /**
     * Requests the IM signature for userId. data comes back as the extra object on both paths, and
     * no id check is made.
     */
    @SuppressLint("CheckResult")
    public static void getImSignature(long userId, Object data, RequestCallbackAdapter callback) {
        User user = new User(userId);
        RetrofitHelper.INSTANCE.service()
                .getImSig(user)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        response -> deliverTaggedResult(callback, "获取Im签名信息", data, response),
                        throwable -> reportTaggedErrorB(callback, "获取Im签名信息", data, throwable)
                );
    }

    /**
     * type and page go into the relation request. There is no retry, and the caller can dispose
     * the returned subscription.
     */
    public static Disposable getFriendList(int type, int page, RequestCallbackAdapter callback) {
        DomesticLog.flow("获取好友信息" + "_");
        TLDCRelationRequest request = new TLDCRelationRequest(CommonUtil.getUserId(), type, page);
        return RetrofitHelper.INSTANCE.service().getRelationList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleResultSimple("获取好友信息", callback, response),
                        throwable -> handleErrorLog("获取好友信息", callback, throwable)
                );
    }

    /**
     * Fetches the intimacy between the current user and userId. data is returned as the extra
     * object on both outcomes.
     */
    @SuppressLint("CheckResult")
    public static void getIntimacyInfo(long userId, Object data, RequestCallbackAdapter callback) {
        long myId = AppConfig2.INSTANCE.getMUserId();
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

    /**
     * A list of more than 200 ids makes the method return silently without calling back. Exactly
     * 200 ids are still sent, and an empty list is sent as it is.
     */
    @SuppressLint("CheckResult")
    public static void getIntimacyLevels(List<String> userIds, Object data, int requestType, RequestCallbackAdapter callback) {
        if (userIds.size() > 200) {
            return;
        }
        TLDCIntimacyInfoRequest request = new TLDCIntimacyInfoRequest(AppConfig2.INSTANCE.getMUserId(), userIds);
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
     * months goes into both the request and the log line. The results go through the
     * activity-aware path with the caller's activity.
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

    /**
     * A null return means the current user id was not positive and nothing was sent.
     */
    public static Disposable getVipInfo(RequestCallbackAdapter callback) {
        TLDCUserId userId = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
        if (userId.getA() <= 0L) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().vipGet(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onSuccessDealErrorVip("获取VIP信息", callback, response),
                        throwable -> handleFailureNoCode("获取VIP信息", callback, throwable)
                );
    }

    /**
     * Sets a remark name for targetUserId. A request whose getA() is not positive is dropped
     * without a callback.
     */
    @SuppressLint("CheckResult")
    public static void addRemarkName2(long targetUserId, String remarkName, RequestCallbackAdapter callback) {
        TLDCSetFriendRemark request = new TLDCSetFriendRemark(AppConfig2.INSTANCE.getMUserId(), targetUserId, remarkName);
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
     * Closes the loading dialog, dispatches through the activity path, and only then logs the code
     * and message, so the log line comes after any UI that ResultHandler shows.
     */
    private static void dismissAndDispatch(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
        DomesticLog.infoTagged(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * Failure helper that logs on the info channel and reports the throwable with no extra object.
     */
    private static void logError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * Indexed success path: data and index return to the callback unchanged after the whole result
     * is logged on the flow channel.
     */
    private static void onIndexedResult(String tag, RequestCallbackAdapter callback, Object data, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        ResultHandler.handleResultWithIndex(result, callback, tag, null, data, index);
    }

    /**
     * Logs only the payload and returns data to the callback as the extra object.
     */
    private static void onResultWithData(String tag, RequestCallbackAdapter callback, Object data, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, data);
    }

    /**
     * Closes the loading dialog before reporting the failure through the activity path, then logs
     * the exception message with infoTagged.
     */
    private static void dismissAndDispatchError(Activity activity, RequestCallbackAdapter callback, String tag, Throwable error) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleActivityResult(activity, null, callback, tag, error, null);
        DomesticLog.infoTagged(tag, "异常结果：" + error.getMessage());
    }

    /**
     * Success helper used by reportDailySign. It logs the payload on the flow channel and forwards
     * the result.
     */
    private static void onDataSuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * The code is passed to the callback before the toast, and the server message is toasted on
     * success as well as on failure.
     */
    private static void onCodeWithToast(CallbackInt callbackInt, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            callbackInt.onBack(result.getCode());
            AppUtil.showToast(result.getMsg());
        }
    }

    private static void onIndexedError(String tag, RequestCallbackAdapter callback, Object data, int index, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, error, data, index);
    }

    private static void onErrorWithData(String tag, RequestCallbackAdapter callback, Object data, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, data);
    }

    // Notifies the callback only when the request succeeded (code 0)
    private static void onCodeIfOk(CallbackInt callbackInt, TLDCHttpResult2 result) throws Exception {
        // So the value passed to onBack is always 0. A null result or any other code makes no
        // call, and the caller receives no failure signal from this method.
        if (result != null && result.getCode() == 0) {
            callbackInt.onBack(result.getCode());
        }
    }

    /**
     * Failure helper: info-channel log line, no extra object and no index.
     */
    private static void reportError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * The callback is notified first. A non-zero code then goes to dealWithError together with the
     * msgCode and the current activity.
     */
    private static void onResultCheckError(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithError(result.getCode(), result.getMsgCode(), ActivityManager2.currentActivity(), result.getMsg());
        }
    }

    /**
     * Used by listFamilyGroupAdds. A null throwable is ignored; otherwise the callback is told
     * with an empty tag and then the exception message is toasted.
     */
    private static void onErrorToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultHandler.handleResult(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Logs the whole result on the flow channel and dispatches through the activity-aware path
     * without an extra object.
     */
    private static void dispatchReturned(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Failure helper with the usual info-channel line and no extra object.
     */
    private static void onRequestFailed(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * RequestCallback success helper used by loadRandomNickname. It logs the whole result and
     * forwards it.
     */
    private static void onSuccessLogged(String tag, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Success helper that logs the payload on the flow channel before forwarding.
     */
    private static void logDataAndDispatch(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Same steps as onDataSuccess: the payload is logged on the flow channel and the result is
     * forwarded.
     */
    private static void onResultData(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Failure helper with an info-channel log line and no extra object.
     */
    private static void onFailure(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * A null throwable means no callback and no toast; otherwise the callback comes first and the
     * toast second.
     */
    private static void showErrorAndDispatch(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultHandler.handleResult(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Goes straight to onSuccess without ResultHandler, so non-zero codes also arrive as
     * success. The last argument is always 0.
     */
    private static void onFloatingScreenInfo(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("获取飘屏展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * Same sequence as dismissAndDispatch: dismiss, dispatch, then log the code and message.
     */
    private static void dismissAndDispatchResult(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
        DomesticLog.infoTagged(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * Failure helper: the message goes to the info channel and the throwable to ResultHandler
     * without an extra object.
     */
    private static void deliverError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * Same as deliverError: info-channel log line and then a report with no extra object.
     */
    private static void handleThrowable(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * Guard shared by commitComment2 and its handlers. It is set before the request and cleared by
     * onCommentResult, onCommentError or onCommentTimeout, whichever runs first. Because it is
     * static, it blocks a second comment from any screen while one is pending.
     */
    private static boolean commentSending = false;

    /**
     * The tag includes pos, so pos 3 logs and dispatches under a tag ending in 3 and an
     * underscore. This lets a caller with several lists tell the answers apart.
     */
    @SuppressLint("CheckResult")
    public static Disposable requestOnlineUsers(TLDCRequestOnlineUserBean data, int pos, RequestCallbackAdapter callback) {
        String tag = "获取在线用户" + pos + "_";
        DomesticLog.flow(tag + ":" + data.toString());
        return RetrofitHelper.INSTANCE.service()
                .onlineUserList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOnlineUserResult(tag, callback, response),
                        error -> reportErrorText(callback, tag, error));
    }

    /**
     * Despite its name it handles every result. A non-null result is always passed to
     * dealWithErrorReqToast, whatever its code, and is then dispatched with event as the index.
     * cancelFollow2 uses it.
     */
    private static void handleErrorResult(Activity activity, RequestCallback callback, String tag, int event, TLDCHttpResult data) throws Exception {
        if (data != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(data.getCode(), activity, data.getMsg());
        }
        ResultHandler.handleResultWithIndex(data, callback, tag, null, null, event);
    }

    /**
     * Used by recallLogout. It closes the loading dialog, reports through the activity path, and
     * then logs the exception message.
     */
    private static void handleLoadError(Activity activity, RequestCallbackAdapter callback, String tag, Throwable error) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleActivityResult(activity, null, callback, tag, error, null);
        DomesticLog.infoTagged(tag, "异常结果：" + error.getMessage());
    }

    /**
     * Fetches the current user's info, putting that id into two fields and zeros into the other
     * two. data and event come back through the indexed path.
     */
    @SuppressLint("CheckResult")
    public static Disposable getMyUserInfo(Object data, int event, RequestCallbackAdapter callback) {
        ///获取对应用户信息接口
        TLDCUserInfoRequest requestData = new TLDCUserInfoRequest(AppConfig2.INSTANCE.getMUserId(), 0, AppConfig2.INSTANCE.getMUserId(), 0);
        // A null return means nothing was sent, so the caller should not expect a callback.
        if (requestData.getA() <= 0) {
            return null;
        }
        String str = "获取我的个人信息";
        DomesticLog.flow(str + "_" + requestData.toString());
        return RetrofitHelper.INSTANCE.service().getUserInfo(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFirstLoginResult(str, callback, data, event, response),
                        error -> handleFailureWithIndex(str, callback, data, event, error));
    }

    /**
     * Results go through the activity-aware handlers with the caller's activity and the same tag
     * on both outcomes.
     */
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

    /**
     * Submits an identity verification. Nothing is sent when getA() on the request is not
     * positive, and no callback runs in that case.
     */
    @SuppressLint("CheckResult")
    public static void submitAliYunAuth(TLDCAliSdkRequest requestData, RequestCallbackAdapter callback) {
        if (requestData.getA() <= 0) {
            return;
        }
        // Taken before subscribing, so logTimedResult reports the full wait, including retries.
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
     * Used by listFamilyGroups. Null throwables are ignored; otherwise the callback is told first
     * and the toast follows.
     */
    private static void showErrorToast2(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.handleResult(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * The callback is told first. After that, a payload whose getA() is true switches CacheData's
     * report-log flag on; this method never switches it off.
     */
    private static void onStartAppResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult2 response) throws Exception {
        String str = tag;
        DomesticLog.info(str + response.getCode() + " " + response.toString());
        ResultHandler.handleResult(response, callback, str, null, null);
        // The payload is cast to TLDCUserStartApp, so this handler fits only the response of
        // requestSyncUserStartApp.
        TLDCUserStartApp data = (TLDCUserStartApp) response.getData();
        if (data != null && data.getA()) {
            CacheData.INSTANCE.setReportLogData(true);
        }
    }

    /**
     * Saves an order. Releasing the loading dialog is handed to navigateBackWhenReady first, and
     * both handlers dismiss it again when the request ends.
     */
    @SuppressLint("CheckResult")
    public static void getOrderInfo(long productId, int pType, int userId, long orderId, Object data, RequestCallbackAdapter callback) {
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
        // The channel and version here are fixed literals and are not read from the build.
        TLDCAppInitRequest request = new TLDCAppInitRequest(AppConfig2.INSTANCE.getMUserId(), "uif_bdxy_vivo", "4.1.1");
        String tag = "应用启动初始化";
        DomesticLog.flow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().appInit(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logSuccessFlag(tag, callback, response), error -> logFailureMessage(tag, callback, error));
    }

    /**
     * A non-positive id returns null before any request bean, log line or network call.
     */
    public static Disposable getH5Url(Activity activity, long id, RequestCallbackAdapter callback) {
        if (id <= 0) {
            return null;
        }
        TLDCUserId requestData = new TLDCUserId(id);
        String tag = "获取H5链接";
        DomesticLog.infoTagged(tag, "--请求参数--" + requestData);
        return RetrofitHelper.INSTANCE.service().getHtmlUrl(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleInterfaceResult2(tag, activity, callback, response),
                        error -> reportActivityErrorC(activity, callback, tag, error));
    }

    /**
     * RequestCallback success helper used by checkVersion. It logs the whole result on the info
     * channel and forwards it.
     */
    private static void onSimpleResult(String tag, RequestCallback callback, TLDCHttpResult response) throws Exception {
        DomesticLog.info(tag + "请求结果= " + response);
        ResultHandler.handleResult(response, callback, tag, null, null);
    }

    /**
     * Overload of onResultWithData that adds an event index. requestUserRemarkName2 uses it to
     * return its info and type.
     */
    private static void onResultWithData(String tag, RequestCallbackAdapter callback, Object data, int event, TLDCHttpResult response) throws Exception {
        DomesticLog.flow(tag + "结果：" + response.toString());
        ResultHandler.handleResultWithIndex(response, callback, tag, null, data, event);
    }

    /**
     * Loads a profile page. The request is dropped without a callback when getA() on the request
     * is not positive.
     */
    @SuppressLint("CheckResult")
    public static void getPersonaHome3(long j, RequestCallbackAdapter callback) {
        TLDCPersonaRequest request = new TLDCPersonaRequest(AppConfig2.INSTANCE.getMUserId(), j);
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

    /**
     * The third request field is the fixed value 1. data comes back as the extra object on both
     * outcomes.
     */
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
     * Used by updateFamilyGroupSet. A null throwable is ignored; otherwise the callback is told
     * first and the toast follows.
     */
    private static void showRequestErrorToast(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.handleResult(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * Gathers the tracking id, the IMEI read through DeviceConfig, the Android ID and the token
     * passed in as str, then reports the app start. listenForCode calls it once the token is
     * ready.
     */
    private static void requestSyncUserStartApp(long mUserId2, RequestCallbackAdapter callback, String str) {
        String id = TrackAgent.getId();
        String imei = DeviceConfig.getImei(AppContextStore.Companion.getContext());
        TLDCStartAppReq tldcStartAppReq = new TLDCStartAppReq(mUserId2, imei, id, com.blankj.utilcode.util.DeviceUtils.getAndroidID(), str);
        String tag = "应用启动初始化";
        RetrofitHelper.INSTANCE.service().getSyncUserStartApp(tldcStartAppReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> onStartAppResult(tag, callback, response),
                        error -> dispatchHttpError(callback, tag, error));
    }

    /**
     * A non-zero code toasts the server message. A zero code whose payload has a non-empty getK()
     * string opens the cancel-hide dialog through VipCenterManager. The indexed dispatch runs in
     * every case, after any UI.
     */
    private static void onGiftStatusResult(String tag, RequestCallbackAdapter callback, Object data, int event, TLDCHttpResult response) throws Exception {
        // This line is written for every result, whatever its code.
        DomesticLog.flow("上报礼物状态：成功");
        DomesticLog.flow(tag + response.toString());
        int respCode = response.getCode();
        if (respCode != 0) { //code不为0则提示
            ToastUtil.show(response.getMsg());
        } else {
            if (response.getData() != null && !TextUtils.isEmpty(((TLDCGold) response.getData()).getK())) {
                DomesticLog.info(tag + "取消在线对他隐身弹框");
                VipCenterManager vipCenterManager = new VipCenterManager();
                vipCenterManager.showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), ((TLDCGold) response.getData()).getK());
            }
        }
        ResultHandler.handleResultWithIndex(response, callback, tag, null, data, event);
    }

    /**
     * Logs the failure message on the flow channel and dispatches through the indexed path with
     * the caller's data and event.
     */
    private static void onGiftStatusError(String tag, RequestCallbackAdapter callback, Object data, int event, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, null, data, event);
    }

    /**
     * When the current user id is not positive, nothing is sent and no callback runs.
     */
    @SuppressLint("CheckResult")
    public static void getUserPackage2(Object data, RequestCallbackAdapter callback) {
        long mUserId2 = AppConfig2.INSTANCE.getMUserId();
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

    /**
     * Applies for account logout. Both handlers close the loading dialog and use the
     * activity-aware path.
     */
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
        // Sends the value from CommonUtil.getMSex2 together with the fixed values 1 and 2. The
        // request is skipped without a callback when getA() is not positive.
        TLDCLoveStoryEnterInfoRequest request = new TLDCLoveStoryEnterInfoRequest(CommonUtil.getMSex2(), 1, 2);
        if (request.getA() <= 0) {
            return;
        }
        String str = "爱情入口数据";
        // The request is logged twice; the first line carries a success-style label even though no
        // answer has arrived yet.
        DomesticLog.flow(str + "--成功结果= " + request);
        DomesticLog.flow(str + request.toString());
        RetrofitHelper.INSTANCE.service().getLoveStoryEnterInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logAndDispatchSuccess(str, callback, response),
                        error -> logErrorData(str, callback, error));
    }

    /**
     * Runs 3 seconds after commitComment2 when no answer has arrived. It clears the guard so the
     * user can try again and toasts a timeout. A late answer still reaches the callback
     * afterwards.
     */
    private static void onCommentTimeout() {
        commentSending = false;
        ToastUtil.show("评论超时");
    }

    /**
     * Bypasses ResultHandler and pairs with getTelCode, which shows the loading dialog. A null
     * result or a null callback calls nothing. A non-zero code calls onFail with the message and
     * code. A zero code calls onSuccess only when the payload is non-null, so code 0 without a
     * payload reaches neither method.
     */
    private static void onRequestResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult response) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.flow(tag + "_" + response);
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
        if (data != null) {
            callback.onSuccess(data, msg, code, 0);
        }
    }

    /**
     * data and event come back through the indexed path on both outcomes, with the whole result or
     * the exception message logged first.
     */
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
     * The CallbackInt receives the server code on success and -1 on any failure. No retry is
     * applied.
     */
    public static Disposable backgroundWaitQuickMatch2(TLDCLongLongRequest requestData, CallbackInt callback) {
        return RetrofitHelper.INSTANCE.service().backgroundWaitQuickMatch(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCodeZeroCallback(callback, response),
                        error -> callbackFailure(callback, error));
    }

    /**
     * Loads a rejected love-story entry by id for the current user. The whole result is logged on
     * the flow channel.
     */
    @SuppressLint("CheckResult")
    public static void getLoveStoryNotPassInfo2(long id, RequestCallbackAdapter callback) {
        TLDCLoveNotPassRequest request = new TLDCLoveNotPassRequest(AppConfig2.INSTANCE.getMUserId(), id);
        String str = "获取未通过投稿信息_";
        DomesticLog.flow(str + request);
        RetrofitHelper.INSTANCE.service().getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> logSuccessObject(str, callback, response),
                        error -> logErrorMessage(str, callback, error));
    }

    /**
     * Clears the guard and removes the pending timeout runnable, so the timeout toast does not
     * appear later. A non-zero code is toasted through dealWithErrorReqToast before dispatch.
     */
    private static void onCommentResult(String tag, Runnable runnable, RequestCallback callback, TLDCHttpResult response) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + response.toString());
        commentSending = false;
        ActivityManager2.mainHandler.removeCallbacks(runnable);
        if (response.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(response.getCode(), ActivityManager2.getCurrentAppCompat(), response.getMsg());
        }
        ResultHandler.handleResult(response, callback, tag, null, null);
    }

    /**
     * Used by getFamilyMemberList. A null throwable is ignored; otherwise the callback is told
     * first and the toast follows.
     */
    private static void showCommentErrorToast(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.handleResult(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * Codes 9 and 10 go to dealError with the top activity; any other non-zero code toasts a
     * non-empty message. For example code 9 gets no plain toast. A zero code with a payload reads
     * it as TLDCLiveAct and opens the cancel-hide dialog when getV() is non-empty. The indexed
     * dispatch always runs last.
     */
    private static void onLiveActResult(String tag, RequestCallbackAdapter callback, Object data, int event, TLDCHttpResult response) throws Exception {
        DomesticLog.print(tag + "成功:" + response);
        if (response != null && response.getCode() != 0) {
            if (response.getCode() != 9 && response.getCode() != 10) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(response.getMsg());
                }
            } else {
                DomesticLog.print(tag + "成功:error");
                SettingUtil.INSTANCE.dealError(response.getCode(), com.blankj.utilcode.util.ActivityUtils.getTopActivity(), response.getMsg());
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
        ResultHandler.handleResultWithIndex(response, callback, tag, null, data, event);
    }

    /**
     * Used by robQuickMatchOrder2. A null throwable is ignored; otherwise the callback is told and
     * then the message is toasted.
     */
    private static void showEmptyErrorToast(RequestCallbackAdapter callback, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.handleResult(null, callback, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * Used by userMediaList2. Unlike the empty-tag toast helpers, this one passes the caller's tag
     * to ResultHandler before toasting the message.
     */
    private static void onErrorWithTag(RequestCallbackAdapter callback, String str, Throwable th) throws Exception {
        if (th != null) {
            ResultHandler.handleResult(null, callback, str, th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * requestData travels with the request as the extra object, and both handlers close the
     * loading dialog first.
     */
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

    // 获取完善资料
    public static Disposable loadPerfectInfoBar(final RequestCallback callback) {
        // Checks getUserId rather than getA. A null return means nothing was sent.
        TLDCUserId userId = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
        if (userId.getUserId() <= 0) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().getPerfectInfoBar(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> logSuccessPlain("获取完善资料", callback, result),
                        e -> logErrorDetail("获取完善资料", callback, e));
    }

    /**
     * position comes back as the index on both paths, so the caller can update a single list row.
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

    /**
     * Performs the same cleanup as onCommentResult before reporting the failure: the guard is
     * cleared and the timeout runnable removed.
     */
    private static void onCommentError(Runnable runnable, RequestCallback callback, String TAG, Throwable throwable) throws Exception {
        commentSending = false;
        ActivityManager2.mainHandler.removeCallbacks(runnable);
        ResultHandler.handleResult(null, callback, TAG, throwable, null);
    }

    @SuppressLint("CheckResult")
    public static void commitComment2(TLDCDynamicCommentRequest request, RequestCallback callback) {
        // ignore repeated submits while one is pending
        if (commentSending) {
            return;
        }
        // Set before the timeout is scheduled, so any second call arriving while this one waits
        // returns at the check above.
        commentSending = true;
        // The same Runnable instance is passed to both handlers, which lets removeCallbacks cancel
        // exactly this timeout. For example an answer after 1 s cancels it, while no answer by 3 s
        // lets it fire.
        Runnable runnable = () -> onCommentTimeout();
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

    /**
     * Public version check that sends the literal 4.1.1 as its version. Inside this class, a
     * RequestCallbackAdapter argument selects the private overload instead, as startBackgroundTask
     * does.
     */
    @SuppressLint("CheckResult")
    public static void checkVersion(RequestCallback callback) {
        // Apart from the user id, only the device model and the OS release come from the device.
        // The channel, version, package and last field are fixed literals.
        TLDCVersionCheck checkBean = new TLDCVersionCheck("uif_bdxy_vivo", "4.1.1", AppConfig2.INSTANCE.getMUserId(), "com.example.app", Build.MODEL, Build.VERSION.RELEASE, "4.0.0");
        String TAG = "版本信息校验：";
        DomesticLog.info(TAG + checkBean.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(checkBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onSimpleResult(TAG, callback, result),
                        e -> dispatchVersionCheckError(callback, TAG, e));
    }

    /**
     * Asks for the greeting-helper user list. It is skipped without a callback when the id is not
     * positive.
     */
    @SuppressLint("CheckResult")
    public static void sendOnlineNotice(RequestCallback callback) {
        TLDCTest request = new TLDCTest(CommonUtil.getUserId());
        if (request.getUserId() <= 0) {
            return;
        }
        // Logs the request twice; the first line carries a success label before any answer exists.
        DomesticLog.flow("上线通知，搭讪助手女号_" + "--成功结果= " + request);
        String TAG = "上线通知，搭讪助手女号_";
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUser(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logResultObject(TAG, callback, result),
                        e -> logRequestError(TAG, callback, e));
    }

    /**
     * saveObject and saveInt come back through the indexed path. No id check is made before the
     * request is sent.
     */
    @SuppressLint("CheckResult")
    public static void loadServerTime(Object saveObject, int saveInt, RequestCallback callback) {
        String TAG = "获取服务器时间";
        DomesticLog.flow(TAG + "_");
        RetrofitHelper.INSTANCE.service().requestServerTime(new TLDCTest(AppConfig2.INSTANCE.getMUserId()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onResultWithIndex(TAG, callback, saveObject, saveInt, result),
                        e -> onResultError(TAG, callback, saveObject, saveInt, e));
    }

    /**
     * Reads both the user id and the sex from AppConfig2 when the method is called.
     */
    @SuppressLint("CheckResult")
    public static void loadRandomNickname2(RequestCallback callback) {
        AppConfig2 config = AppConfig2.INSTANCE;
        int sex = config.getMSex();
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(config.getMUserId(), sex);
        String TAG = "随机获取昵称";
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> logDataResult(TAG, callback, result),
                        e -> onErrorLogged(TAG, callback, e));
    }

    /**
     * A sex of -1 becomes 1 before sending; every other value, 0 included, is sent unchanged. For
     * example loadRandomNickname(-1, cb) sends sex 1.
     */
    @SuppressLint("CheckResult")
    public static void loadRandomNickname(int sex, RequestCallback callback) {
        if (sex == -1) {
            sex = 1;
        }
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(AppConfig2.INSTANCE.getMUserId(), sex);
        String TAG = "随机获取昵称";
        DomesticLog.flow(TAG + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onSuccessLogged(TAG, callback, result),
                        e -> onErrorOnly(TAG, callback, e));
    }

    /**
     * refusedUid and recvUid fill the persona request in that order. Results go through the
     * activity-aware path with the caller's activity.
     */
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

    /**
     * saveObject comes back as the extra object on both outcomes. No id check is made.
     */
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

    /**
     * No retry is applied and no Disposable is returned, so the caller cannot cancel this request.
     */
    @SuppressLint("CheckResult")
    public static void loadUserHomeInfo(long targetUserId, final RequestCallback callback) {
        TLDCWishListRequest request = new TLDCWishListRequest(AppConfig2.INSTANCE.getMUserId(), targetUserId);
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.service().getUserInfoBase(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSuccessShow("获取个人主页信息", callback, result),
                        e -> onErrorLog("获取个人主页信息", callback, e));
    }

    /**
     * Both user ids are sent as ints together with source. Results go through the activity-aware
     * path.
     */
    @SuppressLint("CheckResult")
    public static void loadReportInfo(Activity activity, int beReportUid, int source, final RequestCallback callback) {
        TLDCReportRequest request = new TLDCReportRequest(AppConfig2.INSTANCE.getMUserId(), beReportUid, source);
        String TAG = "获取举报信息：";
        DomesticLog.flow(TAG + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getReportInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onResultReturned(TAG, activity, callback, result),
                        e -> dispatchReportInfoError(activity, callback, TAG, e));
    }

    /**
     * saveInt is sent inside the request and is not used as a callback index; only saveObject
     * comes back as the extra object.
     */
    @SuppressLint("CheckResult")
    public static void loadRechargeInfo(long targetUserId, Object saveObject, int saveInt, final RequestCallback callback) {
        TLDCRechargeData rechargeData = new TLDCRechargeData(targetUserId, saveInt);
        RetrofitHelper.INSTANCE.service().getRechargeInfo(rechargeData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchRechargeResult(callback, "获取充值信息", saveObject, result),
                        e -> dispatchRechargeError(callback, "获取充值信息", saveObject, e));
    }

    /**
     * The tag includes isShowPop, so the log lines of the popup and non-popup variants differ.
     */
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

    /**
     * RequestCallback failure helper used by uploadBaseInfo. It logs the message and reports with
     * no extra object.
     */
    private static void onErrorNotice(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, callback, TAG, throwable,null);
    }

    /**
     * Info-channel success helper that logs the whole result before forwarding it.
     */
    private static void onSuccessLog2(String TAG, RequestCallback callback, TLDCHttpResult s) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + s);
        ResultHandler.handleResult(s, callback, TAG, null,null);
    }

    /**
     * RequestCallback failure helper used by checkFirstPayGift.
     */
    private static void onErrorResult(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, callback, TAG, throwable, null);
    }

    /**
     * Used by reportVideoCome. It logs the exception message and reports with no extra object.
     */
    private static void onErrorMessage(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, callback, TAG, throwable, null);
    }

    /**
     * Writes the closing marker that pairs with the start marker printed by uploadBaseInfo, then
     * logs the payload and dispatches.
     */
    private static void onNumberEnd(String TAG, RequestCallback callback, TLDCHttpResult s) throws Exception {
        DomesticLog.print("我是神明 Number2 end");
        DomesticLog.info(TAG + "--成功结果= " + s.getData());
        ResultHandler.handleResult(s, callback, TAG, null, null);
    }

    /**
     * RequestCallback variant: a null throwable is ignored; otherwise the callback is told and
     * then the message is toasted.
     */
    private static void onToastError(RequestCallback callback, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * RequestCallback failure helper with the common info-channel line.
     */
    private static void onErrorNoticeTwo(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, callback, TAG, throwable,null);
    }

    /**
     * Used by cancelOrder. It logs the message and reports the throwable without an extra object.
     */
    private static void onErrorLog2(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, callback, TAG, throwable,null);
    }

    /**
     * ListCallback failure path: only the exception message reaches onFail, and ResultHandler is
     * not involved.
     */
    private static void onListFailure(String TAG, ListCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        callback.onFail(throwable.getMessage());
    }

    /**
     * Reads the list through getPropList. A null payload or a null list calls onFail with the
     * fixed no-data text, while an empty but non-null list still goes to onLoaded.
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

    /**
     * The payload is cast to List without any check, so a null payload reaches onLoaded as null.
     */
    private static void onListSuccess(String TAG, ListCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        callback.onLoaded((List) result.getData());
    }

    /**
     * Used by getUserPropList. The exception message alone goes to onFail.
     */
    private static void onListError(String TAG, ListCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "--异常= " + throwable.getMessage());
        callback.onFail(throwable.getMessage());
    }

    /**
     * RequestCallback success helper: payload on the info channel, then the result forwarded.
     */
    private static void onSuccessLog2Two(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, TAG, null,null);
    }

    /**
     * Used by checkFirstPayGift. It logs the payload and forwards the result with no extra object.
     */
    private static void onDataSuccess2(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, TAG, null,null);
    }

    /**
     * Used by cancelOrder. It logs the whole result and forwards it.
     */
    private static void onPlainSuccess(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, TAG, null,null);
    }

    /**
     * Used by getTVNotifyContent2. It bypasses ResultHandler: the payload, message and code go
     * straight to onSuccess with 0 as the last argument, whatever the code.
     */
    private static void onTvWallInfoSuccess(RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("获取电视墙展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void onHuaweiAuthFailed(RequestCallback callback, String TAG, Object saveObject, TLDCHttpResult result) throws Exception {
        DomesticLog.flow("h华为授权失败:" + result.toString());
        ResultHandler.handleResult(result, callback, TAG, null, saveObject);
    }

    /**
     * dealWithErrorReqToast is called for every result, code 0 included. On code 0 with a payload,
     * the payload is read as TLDCFollowResult, and non-empty dialog text opens the cancel-hide
     * dialog. position comes back as the index.
     */
    private static void onFollowResult(String TAG, RequestCallback callback, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(TAG + "返回结果= " + result.toString());
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        if (result.getCode() == 0 && result.getData() != null) {
            TLDCFollowResult data = (TLDCFollowResult) result.getData();
            if (data.getFlag() > 0) {
                TextUtils.isEmpty(data.getTip());
            }

            if (!TextUtils.isEmpty(data.getDialogText())) {
                new VipCenterManager().showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), data.getDialogText());
            }
        }

        ResultHandler.handleResultWithIndex(result, callback, TAG, null, null, position);
    }

    /**
     * Logs only a failure marker, without the message; data and index go back together with the
     * throwable.
     */
    private static void onFailureWithArgs(String TAG, RequestCallback callback, Object saveObject, int saveInt, Throwable throwable) throws Exception {
        DomesticLog.flow(TAG + "_失败");
        ResultHandler.handleResultWithIndex(null, callback, TAG, throwable, saveObject, saveInt);
    }

    /**
     * A non-null result with a non-zero code goes to dealError on the current AppCompat activity.
     * Code 0 with greeting data carrying dialog text opens the cancel-hide dialog. The dispatch
     * follows in every case, including a null result.
     */
    private static void onHelloResult(RequestCallback callback, String TAG, Object saveObject, int saveInt, TLDCHttpResult result) throws Exception {
        if (result != null) {
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealError(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
            } else if (result.getData() != null
                    && !TextUtils.isEmpty(((TLDCHelloData) result.getData()).getDialogText())) {
                new VipCenterManager().showCancelHideDialog(ActivityManager2.getCurrentAppCompat(), ((TLDCHelloData) result.getData()).getDialogText());
            }
        }
        ResultHandler.handleResultWithIndex(result, callback, TAG, null,saveObject,saveInt);
    }

    /**
     * The numbered print line marks this step in the log. The result is then dispatched with the
     * caller's msgId and type.
     */
    private static void onClickIntimacyResult(String TAG, RequestCallback callback, Object saveObject, int saveInt, TLDCHttpResult result) throws Exception {
        DomesticLog.print("点击亲密度图标5");
        DomesticLog.flow(TAG + "结果：" + result.toString());
        ResultHandler.handleResultWithIndex(result, callback, TAG, null, saveObject, saveInt);
    }

    /**
     * Error side of the intimacy request, with its own numbered print marker, followed by an
     * indexed failure dispatch.
     */
    private static void onClickIntimacyError(String TAG, RequestCallback callback, Object saveObject, int saveInt, Throwable throwable) throws Exception {
        DomesticLog.print("点击亲密度图标6");
        DomesticLog.flow(TAG + "结果：" + throwable.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, TAG, throwable, saveObject, saveInt);
    }

    /**
     * Used by deleteHelloContent. Non-zero codes are toasted on the current AppCompat activity
     * before the callback is told.
     */
    private static void onReturnResult(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(TAG + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, TAG, null, null);
    }

    /**
     * Codes 0, 2 and 7 are not toasted; any other code toasts its message. For example code 7
     * stays silent while code 3 shows a toast. The dispatch runs afterwards in every case,
     * including a null result.
     */
    private static void onRequestResult2(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(TAG + "请求结果= " + result);
        if (result != null) {
            if (result.getCode() != 0 && result.getCode() != 2 && result.getCode() != 7) {
                ToastUtil.show(result.getMsg());
            }
        }

        ResultHandler.handleResult(result, callback, TAG, null, null);
    }

    /**
     * Used by getUserInfo2. It logs with its own exception label and reports with no extra object.
     */
    private static void onRequestError(String TAG, RequestCallback callback, Throwable throwable) throws Exception {
        DomesticLog.info(TAG + "请求结果异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, callback, TAG, throwable, null);
    }

    /**
     * Used by getDynamicDetail. It logs the whole result on the flow channel and forwards it.
     */
    private static void onReturnSuccess(String TAG, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(TAG + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, callback, TAG, null, null);
    }

  @SuppressLint("CheckResult")
  public static void
  uploadBaseInfo(TLDCPerfectNew load, RequestCallbackAdapter callback) {
    // Start marker of the one-step registration upload; onNumberEnd prints the matching end marker
    // when the server answers.
    DomesticLog.print("我是神明 Number2 start");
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
    // The success handler dispatches with an empty tag, while failures call onFail directly with
    // code -1 and the tag prefixed to the message.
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
    // login carries whatever getMUserId returns then.
    long myId = AppConfig2.INSTANCE.getMUserId();
    DomesticLog.flow( "个人主页请求的用户ID= " + toUserId + "我的id= " + myId);
    TLDCPersonaRequest bean = new TLDCPersonaRequest(myId, toUserId);
    DomesticLog.flow("获取用户信息" + bean.toString());
    // info comes back as the extra object on both paths, after the request has been logged on the
    // flow channel.
    RetrofitHelper.INSTANCE.service()
      .getPersonaHome(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> dispatchObjectResult(callback, "获取用户信息", info, resultData),
        throwable -> dispatchObjectError(callback, "获取用户信息", info, throwable));}

  public static Disposable
  getSecretPaper2(HashMap<String, Object> hashMap, RequestCallbackAdapter callback) {
    // Changes the caller's map: any existing userId entry is replaced with the current user's id
    // before the map is sent.
    hashMap.put("userId", AppConfig2.INSTANCE.getMUserId());
    return subscribeGeneric(RetrofitHelper.INSTANCE.service().getSecretPaper(hashMap), callback);
  }

  public static Disposable
  robQuickMatchOrder2(TLDCLongLongRequest bean, RequestCallbackAdapter callback) {
    // No retry is applied. Errors reach the callback and are also toasted.
    return RetrofitHelper.INSTANCE.service()
      .robQuickMatchOrder(bean)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(resultData -> dispatchResult(callback, resultData),
        throwable -> showEmptyErrorToast(callback, throwable));
  }

  public static Disposable deleteVisitor() {
    TLDCUserId bean = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
    // Fire-and-forget: both handlers discard their argument, so no caller learns the outcome. The
    // returned Disposable only allows cancelling.
    return RetrofitHelper.INSTANCE.service().delVisitor(bean)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(resultData -> ignoreResult(resultData),
        throwable -> ignoreFailure(throwable));
  }

  @SuppressLint("CheckResult")
  public static void sendAutoHelloInfo2(TLDCSendJallaLixHttpResultV2 bean, Object info, int type,
                                        RequestCallbackAdapter callback) {
    DomesticLog.flow("发送自动打招呼信息" + bean.toString());
    // info and type come back through onHelloResult's indexed dispatch after any dialog or error
    // handling.
    RetrofitHelper.INSTANCE.service().sendAutoHelloInfo(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onHelloResult(callback, "发送自动打招呼信息", info, type, resultData),
        throwable -> reportErrorCodeWithTag(callback, "发送自动打招呼信息", info, type, throwable));
  }

  public static Disposable sendFamilyInvite2(TLDCSendInviteRequest bean, RequestCallbackAdapter callback) {
    // No retry is applied. The success handler logs with an empty tag before dispatching.
    return RetrofitHelper.INSTANCE.service()
      .sendFamilyInvite(bean)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(resultData -> deliverResult(callback, resultData),
        throwable -> reportInviteError(callback, throwable));
  }

  @SuppressLint("CheckResult")
  public static void getDynamicInteract(TLDCDynamicNotifyReq load, RequestCallbackAdapter callback) {
    DomesticLog.flow("互动通知列表：参数请求：" + load.toString());
    // Non-zero codes are toasted on the current AppCompat activity before dispatch.
    RetrofitHelper.INSTANCE.service()
      .dynamicInteractNotify(load)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> handleInteractResult("互动通知列表：", callback, resultData),
        throwable -> reportIssue(callback, "互动通知列表：", throwable));
  }

  /**
   * Only the device model, the app version name and the OS release come from the device, beside
   * the current user's id. Every other field is a fixed literal sent as-is.
   */
  private static void checkVersion(RequestCallbackAdapter callback) {
    String model = Build.MODEL;
    String version = CommonUtil.getVersionName();
    String versionSdk = Build.VERSION.RELEASE;
    String pkgName = "com.bdxunyou.yikuo";
    TLDCVersionCheck bean = new TLDCVersionCheck("uif_bdxy_vivo", version, AppConfig2.INSTANCE.getMUserId(), pkgName,
      model, versionSdk, "4.0.0");
    DomesticLog.flow("版本校验" + bean.toString());
    // The success path hands the result to postResult in place of ResultHandler, so delivery waits
    // for the handler's message queue; failures are dispatched at once.
    RetrofitHelper.INSTANCE.service().versionCheck(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> postResult("版本校验", callback, resultData),
        throwable -> handleVersionFailure("版本校验", callback, throwable));
  }

  @SuppressLint("CheckResult")
  public static void requestUserRemarkName2(List<String> userIds, Object info, int type,
                                            RequestCallbackAdapter callback) {
    // Reuses the intimacy-info request type but has no 200-id limit. info and type come back
    // through the indexed path.
    TLDCIntimacyInfoRequest load = new TLDCIntimacyInfoRequest(AppConfig2.INSTANCE.getMUserId(), userIds);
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
    // Shows the loading dialog on the current AppCompat activity before sending; onRequestResult
    // closes it when an answer arrives.
    LoadingDialog.getInstance().show(ActivityManager2.getCurrentAppCompat());
    DomesticLog.flow("获取验证码_" + req);
    RetrofitHelper.INSTANCE.service()
      .getTelCode(req)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onRequestResult("获取验证码", callback, resultData),
        throwable -> dispatchError(callback, "获取验证码", throwable));
  }

  @SuppressLint("CheckResult")
  public static void sendHuaWeiAuthor2(int type, Object info, RequestCallbackAdapter callback) {
    // when the flag is set, the author type is always 1
    int authorType = AppConfig.isAuthorTypeFixed() ? 1 : type;
    // The built request is logged twice, with slightly different labels, before it is sent.
    TLDCRequestDataOne bean = new TLDCRequestDataOne(AppConfig2.INSTANCE.getMUserId(), authorType );
    DomesticLog.flow("发送华为授权华为授权状态请求数据："+ bean.toString());
    DomesticLog.flow("发送华为授权"+ bean.toString());
    RetrofitHelper.INSTANCE.service()
      .sendHuaWeiAuthor(bean)
      .compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay())
      .subscribe(resultData -> onHuaweiAuthResult(callback, "发送华为授权", info, resultData),
        throwable -> reportErrorWithObject(callback, "发送华为授权", info, throwable));
  }

  public static Disposable getTVNotifyContent2(RequestCallbackAdapter callback) {
    // Polls the TV-wall text. A null return means the user id was not positive and nothing was
    // sent.
    long l = AppConfig2.INSTANCE.getMUserId();
    if(l <= 0) {
      return null;
    }
    TLDCUserId bean = new TLDCUserId(l);
    DomesticLog.info("获取电视墙展示信息:" + bean.toString());
    return RetrofitHelper.INSTANCE.service()
      .getTVNotifyContent(bean)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(resultData -> onTvWallInfoSuccess(callback, resultData),
        throwable -> reportFailure(callback, "获取电视墙展示信息",
          throwable));
  }

  @SuppressLint("CheckResult")
  public static void getUserPropList(int pageIndex, ListCallback<TLDCMyPropBeanInfo> listCallback) {
    // Pages through the user's props using pageSize. Results reach the ListCallback through
    // getPropList in onMyPropsResult.
    TLDCPageRequest2 bean = new TLDCPageRequest2(AppConfig2.INSTANCE.getMUserId(), pageIndex,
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
    // Deletes a custom greeting. Non-zero codes are toasted before the callback is told.
    DomesticLog.flow("自定义招呼删除_参数请求：" + bean);
    RetrofitHelper.INSTANCE.service().getdelHelloContent(bean).compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay()).subscribe(resultData -> onReturnResult("自定义招呼删除_", callback, resultData),
        throwable -> reportPlainError(callback, "自定义招呼删除_", throwable));
  }

  @SuppressLint("CheckResult")
  public static void deleteComment2(TLDCCommentDeleteReq load, RequestCallbackAdapter callback) {
    // Deletes a comment. The result is logged and dispatched, with no toast on any code.
    DomesticLog.flow("删除评论：参数请求：" + load.toString());
    RetrofitHelper.INSTANCE.service().deleteComment(load).compose(SchedulerUtils.INSTANCE.ioToMain())
      .retryWhen(new RetryWithDelay()).subscribe(resultData -> handleCommentResult("删除评论：", callback, resultData),
        throwable -> reportGenericError(callback, "删除评论：", throwable));
  }

  /**
   * Used by getExpiredProps. It reads the list through getA rather than through getPropList as
   * onMyPropsResult does.
   */
  private static void handlePropListResult(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + "--成功结果= " + result.getData());
    TLDCMyPropBean data = (TLDCMyPropBean) result.getData();
    // A null payload or a null list both report "没有数据" through onFail. An empty but non-null list
    // still goes to onLoaded.
    if (data != null) {
      List<TLDCMyPropBeanInfo> props = data.getA();
      if (props != null) {
        listCallback.onLoaded(props);
      } else {
        listCallback.onFail("没有数据");
      }
    } else {
      listCallback.onFail("没有数据");
    }
  }

  /**
   * Info-channel payload logger that forwards the result with no extra object.
   */
  private static void onResultLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + "--成功结果= " + result.getData());
    ResultHandler.handleResult(result, callback, tag, null, null);
  }

  /**
   * Closes the loading dialog before the activity-aware dispatch, without writing a log line.
   */
  private static void onLoadingResult(Activity activity, RequestCallbackAdapter callback, String tag,
                                      TLDCHttpResult result) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
  }

  /**
   * Used by handlePropListFailure. The exception message goes to onFail, and ResultHandler is not
   * involved.
   */
  private static void onPropListError(String tag, ListCallback listCallback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    listCallback.onFail(throwable.getMessage());
  }

  /**
   * Used by loadRandomNickname2. RequestCallback failure helper with an info-channel line.
   */
  private static void onErrorLogged(String tag, RequestCallback callback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    ResultHandler.handleResult(null, callback, tag, throwable, null);
  }

  /**
   * Closes the dialog, then makes the activity-aware failure dispatch, without a log line.
   */
  private static void onLoadingError(Activity activity, RequestCallbackAdapter callback, String tag,
                                     Throwable throwable) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, null);
  }

  /**
   * Bypasses ResultHandler: the payload, message and code go straight to onSuccess with 0 last,
   * even for non-zero codes.
   */
  private static void forwardResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
  }

  /**
   * A non-zero code goes to dealError with the given activity before the activity-aware dispatch.
   */
  private static void onResultWithErrorHandling(Activity activity, RequestCallbackAdapter callback, String tag,
                                                TLDCHttpResult result) throws Exception {
    if (result != null && result.getCode() != 0) {
      SettingUtil.INSTANCE.dealError(result.getCode(), activity, result.getMsg());
    }
    ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
  }

  /**
   * Info-channel payload log, then the result is forwarded unchanged.
   */
  private static void onDataLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + "--成功结果= " + result.getData());
    ResultHandler.handleResult(result, callback, tag, null, null);
  }

  /**
   * Same direct onSuccess path as forwardResult; the code is logged in front of the result.
   */
  private static void forwardResultDirect(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
  }

  /**
   * Logs a bare ok marker after the tag, then returns info as the extra object.
   */
  private static void onTaggedResult(String tag, RequestCallbackAdapter callback, Object info,
                                     TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "ok");
    ResultHandler.handleResult(result, callback, tag, null, info);
  }

  /**
   * Failure helper with the common info-channel line.
   */
  private static void onExceptionLogged(String tag, RequestCallbackAdapter callback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    ResultHandler.handleResult(null, callback, tag, throwable, null);
  }

  /**
   * Logs a bare fail marker; info comes back as the extra object together with the throwable.
   */
  private static void onTaggedError(String tag, RequestCallbackAdapter callback, Object info,
                                    Throwable throwable) throws Exception {
    DomesticLog.flow(tag + "fail");
    ResultHandler.handleResult(null, callback, tag, throwable, info);
  }

  /**
   * Indexed success path that returns info and type after logging the whole result.
   */
  private static void onTypedResult(String tag, RequestCallbackAdapter callback, Object info, int type,
                                    TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "结果：" + result.toString());
    ResultHandler.handleResultWithIndex(result, callback, tag, null, info, type);
  }

  /**
   * Closes the dialog, dispatches through the activity path, then logs the code and message.
   */
  private static void onLoadingResultLogged(Activity activity, RequestCallbackAdapter callback, String tag,
                                            TLDCHttpResult result) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    DomesticLog.infoTagged(tag,
      "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
  }

  /**
   * Used by deleteComment2. It logs the whole result on the flow channel and forwards it.
   */
  private static void handleCommentResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "返回结果：" + result.toString());
    ResultHandler.handleResult(result, callback, tag, null, null);
  }

  /**
   * The same direct onSuccess path as forwardResult, with 0 as the last argument.
   */
  private static void passResultThrough(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
  }

  /**
   * Used by the private checkVersion for failures. ResultHandler receives the throwable directly,
   * while that method's success path goes through postResult.
   */
  private static void handleVersionFailure(String tag, RequestCallbackAdapter callback, Throwable throwable) throws Exception {
    DomesticLog.info(tag + "--异常= " + throwable.getMessage());
    ResultHandler.handleResult(null, callback, tag, throwable, null);
  }

  /**
   * Logs through infoTagged, then dispatches through the activity-aware path.
   */
  private static void onActivityRequestResult(String tag, Activity activity, RequestCallbackAdapter callback,
                                              TLDCHttpResult result) throws Exception {
    DomesticLog.infoTagged(tag, "--接口结果--" + result);
    ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
  }

  /**
   * Indexed failure path that returns info and type with the throwable.
   */
  private static void onTypedError(String tag, RequestCallbackAdapter callback, Object info, int type,
                                   Throwable throwable) throws Exception {
    DomesticLog.flow(tag + "结果：" + throwable.getMessage());
    ResultHandler.handleResultWithIndex(null, callback, tag, throwable, info, type);
  }

  /**
   * Closes the dialog, makes the activity-aware failure dispatch, then logs the exception message.
   */
  private static void onLoadingErrorLogged(Activity activity, RequestCallbackAdapter callback, String tag,
                                           Throwable throwable) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, null);
    DomesticLog.infoTagged(tag, "异常结果：" + throwable.getMessage());
  }

  /**
   * After the dispatch, any non-empty server message is toasted, including on success, and then
   * the code and message are logged.
   */
  private static void onLoadingResultToast(Activity activity, RequestCallbackAdapter callback, String tag,
                                           TLDCHttpResult result) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    if (!TextUtils.isEmpty(result.getMsg())) {
      ToastUtil.showToast(result.getMsg());
    }
    DomesticLog.infoTagged(tag,
      "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
  }

  /**
   * Used by getDynamicInteract. A non-zero code is toasted before dispatch.
   */
  private static void handleInteractResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "返回结果：" + result.toString());
    if (result.getCode() != 0) {
      SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
    }
    ResultHandler.handleResult(result, callback, tag, null, null);
  }

  /**
   * Logs the whole result on the flow channel and forwards it with no extra object.
   */
  private static void onRequestResultLogged(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
    DomesticLog.flow(tag + "请求结果= " + result);
    ResultHandler.handleResult(result, callback, tag, null, null);
  }

  /**
   * Logs the code with the result and dispatches through the activity path with info as the extra
   * object.
   */
  private static void onActivityTaggedResult(String tag, Activity activity, RequestCallbackAdapter callback, Object info,
                                             TLDCHttpResult result) throws Exception {
    DomesticLog.info(tag + result.getCode() + " " + result.toString());
    ResultHandler.handleActivityResult(activity, result, callback, tag, null, info);
  }

  /**
   * Closes the dialog, makes the activity-aware failure dispatch, then logs.
   */
  private static void onLoadingFailureLogged(Activity activity, RequestCallbackAdapter callback, String tag,
                                             Throwable throwable) throws Exception {
    LoadingDialog.getInstance().dismiss();
    ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, null);
    DomesticLog.infoTagged(tag, "异常结果：" + throwable.getMessage());
  }

    /**
     * Tagged overload: a null throwable is ignored; otherwise the callback receives the tag and
     * then the message is toasted.
     */
    private static void onErrorToast(RequestCallbackAdapter cb, String tag, Throwable e) throws Exception {
        if (e != null) {
            ResultHandler.handleResult(null, cb, tag, e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    // ==================== 点赞 ====================

    private static boolean likeInProgress = false;

    @SuppressLint("CheckResult")
    public static void likeDynamic(TLDCLikeDynamicRequest request, RequestCallbackAdapter cb) {
        // A second call while a like is pending returns here without calling back.
        if (likeInProgress) return;
        likeInProgress = true;
        // 3 秒内没有返回则解除点赞锁并提示超时
        Runnable likeTimeoutRunnable = () -> onLikeTimeout();
        // The Runnable is kept so that both handlers can remove exactly this timeout once the
        // server answers.
        ActivityManager2.mainHandler.postDelayed(likeTimeoutRunnable, 3000);
        DomesticLog.flow("动态点赞参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getlikeDynamic(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLikeSuccess(likeTimeoutRunnable, "动态点赞", cb, result),
                        throwable -> onLikeError(likeTimeoutRunnable, cb, "动态点赞", throwable));
    }

    /**
     * Clears the guard so the user can like again and shows the timeout toast in the default
     * style; a late answer still reaches the callback.
     */
    private static void onLikeTimeout() {
        likeInProgress = false;
        ToastUtil.show("点赞超时", ToastUtil.defaultStyle);
    }

    /**
     * Clears the guard and cancels the timeout before anything else, then toasts the server
     * message even on success, and then dispatches.
     */
    private static void onLikeSuccess(Runnable likeTimeoutRunnable, String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        likeInProgress = false;
        ActivityManager2.mainHandler.removeCallbacks(likeTimeoutRunnable);
        AppUtil.showToast(result.getMsg());
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    /**
     * Performs the same cleanup on failure; no toast is shown here.
     */
    private static void onLikeError(Runnable likeTimeoutRunnable, RequestCallbackAdapter cb, String tag, Throwable throwable) throws Exception {
        likeInProgress = false;
        ActivityManager2.mainHandler.removeCallbacks(likeTimeoutRunnable);
        ResultHandler.handleResult(null, cb, tag, throwable, null);
    }

    // ==================== 用户信息 ====================

    @SuppressLint("CheckResult")
    public static void getUserInfo2(long uid2, RequestCallbackAdapter cb) {

        // The guard reads getUserId from the built request; a non-positive id means nothing is
        // sent and no callback runs.
        TLDCPersonaRequest req = new TLDCPersonaRequest(AppConfig2.INSTANCE.getMUserId(), uid2);
        if (req.getUserId() <= 0) {
            return;
        }
        DomesticLog.info("获取用户信息请求:" + req.toString());
        // onRequestResult2 stays silent for codes 0, 2 and 7 and toasts every other code.
        RetrofitHelper.INSTANCE.service().getUserData(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRequestResult2("获取用户信息", cb, result),
                        throwable -> onRequestError("获取用户信息", cb, throwable));
    }

    public static Disposable getUserAuth(RequestCallbackAdapter cb) {
        // Auth info goes through subscribeGeneric: no retry, an empty tag, and a Disposable the
        // caller can cancel.
        TLDCH5menuResult request = new TLDCH5menuResult(AppConfig2.INSTANCE.getMUserId());
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getUserAuthInfo(request), cb);
    }

    @SuppressLint("CheckResult")
    public static void getCertifyInfo(RequestCallbackAdapter cb) {
        // Certification info with retry. No id check is made before the request is sent.
        TLDCH5menuResult request = new TLDCH5menuResult(AppConfig2.INSTANCE.getMUserId());
        DomesticLog.info("认证信息" + request.toString());
        RetrofitHelper.INSTANCE.service().getcertifiInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRequestResult3("认证信息", cb, result),
                        throwable -> onCertifyError(cb, "认证信息", throwable));
    }

    @SuppressLint("CheckResult")
    public static void setVideoConfig2(Activity activity, TLDCVideoConfig reqbean, RequestCallbackAdapter cb) {
        // Sets call prices. Results go through the activity-aware path with the caller's activity.
        DomesticLog.infoTagged("设置价格：", "请求参数：" + reqbean);
        RetrofitHelper.INSTANCE.service().setVideoConfig(reqbean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDialogMessage(activity, cb, "设置价格：", result),
                        throwable -> handleDialogException(activity, cb, "设置价格：", throwable));
    }

    // ==================== 动态 ====================

    @SuppressLint("CheckResult")
    public static Disposable getPersonaDynamic(TLDCPersonaDynamicRequest request, RequestCallbackAdapter cb) {
        // A null return means the request had no positive user id and nothing was sent.
        if (request.getUserId() <= 0) {
            return null;
        }
        DomesticLog.flow("用户动态参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service().requestPersonaDynamic(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPersonaDynamicResult("用户动态", cb, result),
                        throwable -> reportErrorNote(cb, "用户动态", throwable));
    }

    /**
     * Logs the whole result on the flow channel and forwards it.
     */
    private static void onPersonaDynamicResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void getMyDynamic(TLDCDynamicMineRequest request, RequestCallbackAdapter cb) {
        // Same guard as getPersonaDynamic, but with retry and without a Disposable.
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

    /**
     * Logs the whole result on the flow channel and forwards it.
     */
    private static void onDynamicMineResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    // ==================== 拍一拍 / 搭讪 ====================

    @SuppressLint("CheckResult")
    public static void accost(Activity act, TLDCAccostRequest req, RequestCallbackAdapter cb) {
        // Sends an accost or a pat. Results use the activity-aware path and the same tag on both
        // outcomes.
        RetrofitHelper.INSTANCE.service().interact(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDialogResult(act, cb, "搭讪或拍一拍", result),
                        throwable -> reportActivityError(act, cb, "搭讪或拍一拍", throwable));
    }

    // 自定义招呼编辑
    @SuppressLint("CheckResult")
    public static void editHelloContent(TLDCEditHelloContentRequest request, RequestCallbackAdapter cb) {
        DomesticLog.flow("自定义招呼编辑_参数请求：" + request);
        // Edits a custom greeting. The result is logged and dispatched without any toast.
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
        // data and index come back through the indexed path on both outcomes.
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
        // The new thread only builds the request and subscribes. The network call still runs on
        // the io scheduler, and the result goes to postResult. The thread ends as soon as
        // subscribe returns.
        new Thread(() -> checkVersion(cb)).start();
    }

    /**
     * For a non-null result, the payload is read as TLDCRespondOnlineUserList, and its
     * requestLineUser value is logged when non-empty. The dispatch follows whatever the payload
     * contains.
     */
    private static void onOnlineUserResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        if (result != null) {
            TLDCRespondOnlineUserList bean = (TLDCRespondOnlineUserList) result.getData();
            DomesticLog.flow(tag + result);
            if (bean != null && !TextUtils.isEmpty(bean.getRequestLineUser())) {
                DomesticLog.flow("requestFloatPermission requestLineUser:" + bean.getRequestLineUser());
            }
        }
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    // 自定义招呼列表（审核过的）
    @SuppressLint("CheckResult")
    public static Disposable getHelloContentCfg(int type, int page, RequestCallbackAdapter cb) {
        // type is not sent; it only comes back as the callback index. A null return means there
        // was no user id.
        if (AppConfig2.INSTANCE.getMUserId() <= 0) {
            return null;
        }
        TLDCHelloCfgReq request = new TLDCHelloCfgReq(AppConfig2.INSTANCE.getMUserId(), page);
        DomesticLog.flow("自定义招呼列表(审核过的)请求_new_参数请求：" + request);
        return RetrofitHelper.INSTANCE.service().myHelloContentCfg(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleResultIndexed("自定义招呼列表(审核过的)请求_new_", cb, type, result),
                        throwable -> logAndDispatchFailure("自定义招呼列表(审核过的)请求_new_", cb, type, throwable));
    }

    /**
     * 功能开关
     */
    public static Disposable getSwitchConfig(Object flag, RequestCallbackAdapter cb) {

        // flag comes back as the extra object on both paths. A null return means nothing was sent.
        TLDCUserId loginRequestBean = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());

        if (loginRequestBean.getUserId() <= 0) {
            return null;
        }
        DomesticLog.flow("功能入口开关配置" + loginRequestBean.toString());
        return RetrofitHelper.INSTANCE.service().switchConfig(loginRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleConfigSuccess("功能入口开关配置", cb, flag, result),
                        throwable -> onErrorWithTag("功能入口开关配置", cb, flag, throwable));
    }

    /**
     * Overload that carries flag: it logs the message and returns flag as the extra object
     * together with the throwable.
     */
    private static void onErrorWithTag(String Tag, RequestCallbackAdapter cb, Object flag, Throwable throwable) throws Exception {
        DomesticLog.info(Tag + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, cb, Tag, throwable, flag);
    }

    public static Disposable sendMissedCall(TLDCLongLongRequest request) {
        // Both outcomes are only logged, with an empty tag; no caller is told about the result.
        return RetrofitHelper.INSTANCE.service().sendMissedCallSysMsg(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ignoreResult2(result),
                        throwable -> ignoreError2(throwable));
    }

    // ==================== 我的装扮 ====================

    // 获取我的装扮
    @SuppressLint("CheckResult")
    public static void getMyDressShow(Object data, int index, RequestCallbackAdapter cb) {
        // data and index are returned through the indexed path on both outcomes.
        TLDCMyInfo request = new TLDCMyInfo(AppConfig2.INSTANCE.getMUserId());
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
        // key and val form one edit. data and index come back on both paths.
        TLDCMyDressEditRequest request = new TLDCMyDressEditRequest(AppConfig2.INSTANCE.getMUserId(), key, val);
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
    public static void getExpiredProps(int datatype, ListCallback<TLDCMyPropBeanInfo> cb) {
        // datatype sits in the slot that getUserPropList fills with its page index, and pageSize
        // fills the last slot.
        TLDCPageRequest2 req = new TLDCPageRequest2(AppConfig2.INSTANCE.getMUserId(), datatype, pageSize);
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
        // On both outcomes, ResultHandler gets the caller's activity; no toast is shown here.
        RetrofitHelper.INSTANCE.service().modifyUserInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleTaskReward("编辑用户信息", act, cb, result),
                        throwable -> reportActivityErrorB(act, cb, "编辑用户信息", throwable));
    }

    // 修改个人介绍
    public static Disposable modifySelfIntroduction2(String content, String voiceIntr, boolean isclean, RequestCallbackAdapter adpter) {
        // isclean is sent as it is. A null return means there was no user id.
        TLDCModifySelfIntroductionReq req = new TLDCModifySelfIntroductionReq(AppConfig2.INSTANCE.getMUserId(), content, voiceIntr, isclean);
        if (req.getUserId() <= 0) {
            return null;
        }
        DomesticLog.flow("修改个人介绍" + req);
        return RetrofitHelper.INSTANCE.service().modifySelfIntroduction(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleDataResult("修改个人介绍", adpter, result),
                        throwable -> handleErrorLog("修改个人介绍", adpter, throwable));
    }

    /**
     * Toasts the server message and then always calls onBack with 0, whatever code the server
     * returned.
     */
    private static void onToastCallback(CallbackInt adpter, TLDCHttpResult2 result) throws Exception {
        AppUtil.showToast(result.getMsg());
        adpter.onBack(0);
    }

    /**
     * Logs the payload and returns flag as the extra object.
     */
    private static void handleConfigSuccess(String Tag, RequestCallbackAdapter cb, Object flag, TLDCHttpResult vipCenter) throws Exception {
        DomesticLog.info(Tag + "--成功结果= " + vipCenter.getData());
        ResultHandler.handleResult(vipCenter, cb, Tag, null, flag);
    }

    /**
     * Used by requestMyVideoCovers. It logs the payload and forwards the result.
     */
    private static void onSuccessResult(String Tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.info(Tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, cb, Tag, null, null);
    }

    /**
     * Logs the whole result on the flow channel and forwards it.
     */
    private static void logResultAndHandle(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    /**
     * Same as logResultAndHandle: the whole result on the flow channel, then dispatch.
     */
    private static void logReturnedResult(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    /**
     * Failure helper with the common info-channel line.
     */
    private static void onRequestException(String Tag, RequestCallbackAdapter cb, Throwable throwable) throws Exception {
        DomesticLog.info(Tag + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, cb, Tag, throwable, null);
    }

    /**
     * Failure helper: the message is logged, then the throwable goes to ResultHandler.
     */
    private static void logException(String Tag, RequestCallbackAdapter cb, Throwable throwable) throws Exception {
        DomesticLog.info(Tag + "--异常= " + throwable.getMessage());
        ResultHandler.handleResult(null, cb, Tag, throwable, null);
    }

    // 成功时保存首次登录时间、审核用户标记和青少年模式
    private static void onUserInfoResult(String Tag, RequestCallbackAdapter cb, Object data, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(Tag + "结果：" + result.toString());
        if (result.getCode() == 0) {
            TLDCUserInfo userInfo = (TLDCUserInfo) result.getData();
            if (userInfo != null) {
                PrefStore prefStore = PrefStore.instance;
                prefStore.putLong("key_first_login_time", userInfo.getFirstLoginTime());
                prefStore.putBoolean("key_is_review_user", userInfo.isReviewUser());
                app.config2.AppConfig.INSTANCE.setYoungSetting(userInfo.getTeenModel());
            }
        }
        ResultHandler.handleResultWithIndex(result, cb, Tag, null, data, index);
    }

    /**
     * Used by getEditUserDetail. It logs the time since startTime and returns flag as the extra
     * object. For example a start at 2000 ms and an answer at 2600 ms logs 600.
     */
    private static void onTimedResult(long startTime, RequestCallbackAdapter cb, String Tag, Object flag, TLDCHttpResult result) throws Exception {
        DomesticLog.info("请求耗时0：" + (System.currentTimeMillis() - startTime));
        ResultHandler.handleResult(result, cb, Tag, null, flag);
    }

    /**
     * Non-zero codes are toasted on the top activity before dispatch.
     */
    private static void onResultWithErrorToast(String tag, RequestCallbackAdapter cb, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    result.getMsg());
        }
        ResultHandler.handleResult(result, cb, tag, null, null);
    }

    /**
     * 请求网络接口切换消息列表
     */
    @SuppressLint("CheckResult")
    public static void switchMessageTab(final RequestCallbackAdapter callback) {
        TLDCUserId entity = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
        // When getA() on the request is not positive, nothing is sent and no callback runs.
        if (entity.getA() <= 0) return;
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
        // loginKey fills the second slot of TLDCBannerRequest, the slot that getBanners fills with
        // a package string. tag comes back as the extra object.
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
        DomesticLog.flow("自定义招呼列表请求_new_参数请求：" + param);
        // The caller supplies the id bean. Non-zero codes are toasted before dispatch, and
        // failures are dispatched without a log line.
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
        final TLDCUserId param = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
        if (param.getA() <= 0) return;

        DomesticLog.info("获取任务信息请求:" + param.toString());
        // No retry on this request, unlike most void requests in this class.
        RetrofitHelper.INSTANCE.service().requestTask(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRequestResult3("获取任务信息", callback, result), throwable -> reportErrorQuiet(callback, "获取任务信息", throwable));
    }

    // 获取弹框开关配置
    @SuppressLint("CheckResult")
    public static void requestPopupConfig(final RequestCallbackAdapter callback) {
        TLDCUserId entity = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
        // Skipped without a callback when getA() on the request is not positive.
        if (entity.getA() <= 0) return;
        DomesticLog.flow("我的TAG，弹框开关配置" + entity.toString());
        RetrofitHelper.INSTANCE.service().myTab(entity)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(tldcHttpResult -> logSuccessPayload("我的TAG，弹框开关配置", callback, tldcHttpResult), throwable -> logErrorText("我的TAG，弹框开关配置", callback, throwable));
    }

    // 请求 pushButton 接口
    public static Disposable requestPushButton(TLDCPushButtonRequest param, final CallbackInt callbackInt) {
        // The CallbackInt receives the server code. A failure only toasts its message, and the
        // callback is not called.
        return RetrofitHelper.INSTANCE.service().pushButton(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onToastResult(callbackInt, result), throwable -> showToastIfPresent(throwable));
    }

    // 勋章邀请
    public static Disposable requestMedalInvite(TLDCMedalInviteRequest param, final CallbackInt callbackInt) {
        // Success always calls back with 0 after toasting; a failure only shows a toast.
        return RetrofitHelper.INSTANCE.service().intimacyMedalInvite(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onToastCallback(callbackInt, result), throwable -> showToastIfPresent(throwable));
    }

    // 上报上线通知按住录语音客户端发送--计费
    @SuppressLint("CheckResult")
    public static void updateChatOnline(TLDCFollow param, final RequestCallbackAdapter callback) {
        DomesticLog.infoTagged("上报上线通知按住录语音客户端发送--计费：", "请求参数：" + param);
        // Both handlers close the loading dialog first. A non-zero code is toasted on the top
        // activity before dispatch.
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
        long id = AppConfig2.INSTANCE.getMUserId();
        TLDCNoticeAuthRequest entity = new TLDCNoticeAuthRequest(id, noticeId, type);
        // Success skips ResultHandler: logAndNotifySuccess calls onSuccess directly with the code
        // in both int slots.
        RetrofitHelper.INSTANCE.service().noticeAuth(entity)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logAndNotifySuccess("提醒认证", callback, result), throwable -> logError("提醒认证", throwable));
    }

    // 获取订单充值状态信息
    @SuppressLint("CheckResult")
    public static void requestOrderState(String orderString, Object tag, final RequestCallbackAdapter callback) {
        long userId = AppConfig2.INSTANCE.getMUserId();
        TLDCOrderStateRequest param = new TLDCOrderStateRequest(userId, orderString);
        DomesticLog.flow("获取订单充值状态信息" + param.toString());
        // tag comes back as the extra object on both paths.
        RetrofitHelper.INSTANCE.service().orderState(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchObjectResultF(callback, "获取订单充值状态信息", tag, result), throwable -> dispatchObjectErrorG(callback, "获取订单充值状态信息", tag, throwable));
    }

    // 更新勿扰信息
    @SuppressLint("CheckResult")
    public static void updateSayHello2(int helloType, Object tag, final RequestCallbackAdapter callback) {
        long userId = AppConfig2.INSTANCE.getMUserId();
        // Only the user id and helloType are set; every other field is sent as null.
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
        if (param.getA() <= 0) return;
        DomesticLog.flow("设置隐身：参数请求：" + param.toString());
        // Skipped when getA() is not positive. handleResultAndToast dispatches first and then
        // calls dealWithErrorReqToast for every code, 0 included.
        RetrofitHelper.INSTANCE.service().updateStealth(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultAndToast("设置隐身：", callback, result), throwable -> reportErrorLast(callback, "设置隐身：", throwable));
    }

    // 更新互动招呼
    @SuppressLint("CheckResult")
    public static void updateInteractHelloId2(TLDCBindInvite param, final RequestCallbackAdapter callback) {
        DomesticLog.flow("自定义招呼列表请求_new_参数请求：" + param);
        // The log label is the one used for the greeting list, so these lines look like list
        // requests in the log.
        RetrofitHelper.INSTANCE.service().updateInteractHelloId(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleInteractHelloResult("自定义招呼列表请求_new_", callback, result), throwable -> reportErrorFinal(callback, "自定义招呼列表请求_new_", throwable));
    }

    // 获取我的视频封面列表
    public static Disposable requestMyVideoCovers(final RequestCallbackAdapter callback) {
        TLDCTest param = new TLDCTest(AppConfig2.INSTANCE.getMUserId());
        // Returns null without calling back when getA() on the request is not positive.
        if (param.getA() <= 0) return null;

        return RetrofitHelper.INSTANCE.service().getmyVideoCoverList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSuccessResult("获取我的视频封面", callback, result), throwable -> onErrorLog3("获取我的视频封面", callback, throwable));
    }

    // 个人介绍状态预检
    public static Disposable checkIntroduceStatus(final RequestCallbackAdapter callback) {
        TLDCUserId param = new TLDCUserId(AppConfig2.INSTANCE.getMUserId());
        // Returns null without calling back when getA() is not positive; otherwise the request is
        // logged and sent without retry.
        if (param.getA() <= 0) return null;

        DomesticLog.flow("个人介绍状态预检" + param);
        return RetrofitHelper.INSTANCE.service().introduceCheck(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSuccessResult3("个人介绍状态预检", callback, result), throwable -> logRequestError2("个人介绍状态预检", callback, throwable));
    }

    // 话题广场列表
    @SuppressLint("CheckResult")
    public static Disposable requestTopicList(int i, final RequestCallbackAdapter callback) {
        // The user id is checked before the request is built; i is sent as the page index.
        if (AppConfig2.INSTANCE.getMUserId() <= 0) return null;

        TLDCTopicReq param = new TLDCTopicReq(AppConfig2.INSTANCE.getMUserId(), i);
        DomesticLog.flow("话题广场列表：参数请求：" + param.toString());
        return RetrofitHelper.INSTANCE.service().topicList(param)
                .subscribeOn(Schedulers.io())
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
        // The common path for simple endpoints: no log line and no retry, and both outcomes reach
        // ResultHandler with an empty tag; a null throwable is ignored. The caller owns the
        // returned Disposable.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultNoTag(callback, result), throwable -> dispatchErrorIfPresent(callback, throwable));
    }

    // 非 0 返回码时先弹出错误提示，再分发结果
    private static void handleResultWithErrorToast(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        // Non-zero codes are toasted on the top activity before dispatch.
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * A null throwable is ignored; otherwise the callback is told and then the message is toasted.
     */
    private static void reportErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultHandler.handleResult(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Used by checkIntroduceStatus. It logs the message and reports with no extra object.
     */
    private static void logRequestError2(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * Indexed failure path that returns the payload and position.
     */
    private static void logIndexedError(String tag, RequestCallbackAdapter callback, Object payload, int position, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, error, payload, position);
    }

    // 关闭加载框后处理结果
    private static void handleResultAndDismiss(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        // Closing the dialog first keeps it from covering the error toast.
        LoadingDialog.getInstance().dismiss();
        DomesticLog.infoTagged(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * The index is always 0 here, and the extra object is null.
     */
    private static void deliverResultWithDefaultIndex(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        ResultHandler.handleResultWithIndex(result, callback, tag, null, null, 0);
    }

    /**
     * Closes the dialog, logs the message, then reports the failure.
     */
    private static void handleErrorAndDismiss(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.infoTagged(tag, "异常结果：" + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    // 非 0 返回码只提示消息，不分发结果
    private static void deliverIndexedResultOrToast(String tag, RequestCallbackAdapter callback, Object payload, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        if (result.getCode() != 0) {
            ToastUtil.showToast(result.getMsg());
            return;
        }
        ResultHandler.handleResultWithIndex(result, callback, tag, null, payload, position);
    }

    /**
     * Indexed failure with the index fixed at 0 and no extra object.
     */
    private static void reportErrorWithDefaultIndex(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, error, null, 0);
    }

    /**
     * Closes the dialog first, logs the whole result, and returns the payload as the extra object.
     */
    private static void deliverResultAndDismiss(String tag, RequestCallbackAdapter callback, Object payload, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.flow(tag + "--结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, payload);
    }

    /**
     * Indexed failure path: the message is logged on the flow channel, and the payload and
     * position are returned.
     */
    private static void reportIndexedError(String tag, RequestCallbackAdapter callback, Object payload, int position, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, error, payload, position);
    }

    /**
     * Activity-aware dispatch with a task-reward label in the log line.
     */
    private static void handleTaskRewardResult(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "任务奖励--请求结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Closes the dialog, then reports the failure with the payload as the extra object.
     */
    private static void reportErrorAndDismiss(RequestCallbackAdapter callback, String tag, Object payload, Throwable error) throws Exception {
        LoadingDialog.getInstance().dismiss();
        ResultHandler.handleResult(null, callback, tag, error, payload);
    }

    /**
     * A null throwable is ignored; otherwise the callback is told and then the message is toasted.
     */
    private static void notifyErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultHandler.handleResult(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Logs the payload on the flow channel and forwards the result.
     */
    private static void flowDataAndDispatch(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result.getData());
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by updateInteractHelloId2. Non-zero codes are toasted on the top activity before
     * dispatch.
     */
    private static void handleInteractHelloResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * A null throwable is ignored; otherwise the callback comes first and the toast second.
     */
    private static void dispatchErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultHandler.handleResult(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Tagged log line, then the activity-aware dispatch.
     */
    private static void handleActivityResult(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.infoTagged(tag, "--接口结果--" + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Indexed success path that returns the payload and position after logging the result.
     */
    private static void deliverIndexedResult(String tag, RequestCallbackAdapter callback, Object payload, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        ResultHandler.handleResultWithIndex(result, callback, tag, null, payload, position);
    }

    /**
     * Failure helper with the common info-channel line.
     */
    private static void logAndReportError(String tag, RequestCallbackAdapter callback, Throwable error) throws Exception {
        DomesticLog.info(tag + "--异常= " + error.getMessage());
        ResultHandler.handleResult(null, callback, tag, error, null);
    }

    /**
     * Indexed failure path with the payload and position.
     */
    private static void dispatchIndexedError(String tag, RequestCallbackAdapter callback, Object payload, int position, Throwable error) throws Exception {
        DomesticLog.flow(tag + "结果：" + error.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, error, payload, position);
    }

    /**
     * Every code goes to dealWithErrorReqToast, and only after the callback has already been told.
     */
    private static void handleResultAndToast(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        ResultHandler.handleResult(result, callback, tag, null, null);
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
    }

    /**
     * A null throwable is ignored; otherwise the callback is told and then the message is toasted.
     */
    private static void deliverErrorAndToast(RequestCallbackAdapter callback, Throwable error) throws Exception {
        if (error != null) {
            ResultHandler.handleResult(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * A non-zero code is toasted first; position then comes back as the index.
     */
    private static void handleIndexedResultWithErrorToast(String tag, RequestCallbackAdapter callback, int position, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getTopActivity(), result.getMsg());
        }
        ResultHandler.handleResultWithIndex(result, callback, tag, null, null, position);
    }
    /**
     * The CallBackObj receives the payload on success, or null when the request fails.
     */
    public static Disposable pushNotice2(TLDCPushNoticeRequest request, final CallBackObj callBackObj) {
        return RetrofitHelper.INSTANCE.service().pushNotice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tldcHttpResult2 -> callbackWithData(callBackObj, tldcHttpResult2)
                        , throwable -> callbackNullOnError(callBackObj, throwable));
    }

    @SuppressLint("CheckResult")
    public static void publishDynamic(long userId, String title, String picUrl,
                                      final Object obj, List<Long> labelList, int isPrivateGroup,
                                      String location, int showCareCoins,
                                      List<Long> careGroupIdList, RequestCallbackAdapter callback) {
        // The dynamic is sent with the fixed type 2, empty strings and zero dimensions; for a
        // single picture the zeros are replaced below.
        TLDCPublishDynamicRequest tldcPublishDynamicRequest = new TLDCPublishDynamicRequest(
                userId, 2, title, picUrl, "", "",
                0, 0, labelList, isPrivateGroup,
                location, showCareCoins, careGroupIdList);

        // a single picture: send its dimensions along
        String[] split = picUrl.split("\\;");
        // picUrl is split on semicolons. For example a.jpg gives one part and gets its dimensions,
        // while a.jpg;b.jpg gives two parts and keeps the zeros. An empty picUrl also yields one
        // empty part, so the lookup runs on the bare OSS path.
        if (split.length == 1) {
            // The options are fetched on the calling thread before the request is sent, so this
            // method blocks its caller for as long as BitmapDecoder takes. A null result leaves
            // width and height at 0.
            final BitmapFactory.Options onlineImageOptions = BitmapDecoder.getOnlineImageOptions(AppConfig2.INSTANCE.getMOssPath() + split[0]);
            if (onlineImageOptions != null) {
                tldcPublishDynamicRequest.setG(onlineImageOptions.outWidth);
                tldcPublishDynamicRequest.setH(onlineImageOptions.outHeight);
            }
        }
        DomesticLog.flow("动态图片上传  " + AppConfig2.INSTANCE.getMOssPath() + split[0]);

        DomesticLog.flow("上传动态图片信息 " + tldcPublishDynamicRequest.toString());
        RetrofitHelper.INSTANCE.service()
                .sendDynamicImg(tldcPublishDynamicRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(tldcHttpResult -> dispatchPublishResult(callback, "上传动态图片信息 ", obj, tldcHttpResult),
                        throwable -> dispatchPublishError(callback, "上传动态图片信息 ", obj, throwable)
                );

    }

    /**
     * Non-zero codes are toasted on the current AppCompat activity before dispatch.
     */
    private static void logAndDispatchResult(final String tag, final RequestCallbackAdapter callback,
                                             TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Indexed failure with a null extra object and the int passed as the index.
     */
    private static void logAndDispatchFailure(final String tag, final RequestCallbackAdapter callback,
                                              int obj, Throwable throwable) throws Exception {
        DomesticLog.flow(tag + "返回结果：失败=");
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, null, obj);
    }

    /**
     * Indexed success path that returns obj and objX after logging the result.
     */
    private static void logAndDispatchCodedResult(final String tag, final RequestCallbackAdapter callback,
                                                  final Object obj, int objX, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        ResultHandler.handleResultWithIndex(result, callback, tag, null, obj, objX);
    }

    @SuppressLint("CheckResult")
    public static void recallLogout(final Activity activity, TLDCTest tldcTest, final RequestCallbackAdapter callback) {
        // A null activity returns before any request is sent and without calling back.
        if (activity == null) {
            return;
        }
        DomesticLog.infoTagged("撤回注销：", "请求参数：" + tldcTest);
        RetrofitHelper.INSTANCE.service().recalledLogout(tldcTest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onSuccessDismissLog(activity, callback, "撤回注销：", tldcHttpResult),
                        throwable -> handleLoadError(activity, callback, "撤回注销：", throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void sendHeartbeat(long userId, final Object obj, RequestCallbackAdapter listener) {
        // The chat-enabled state and the girl-background flag are read when the method is called,
        // and are sent with the fixed version literal and zero or empty fields.
        boolean tldcValue = ChatActions.isEnabled();
        TLDCHeart t = new TLDCHeart(userId, 0L, 0, "", "4.1.1", AvatarBackgroundPicker.isGirlBackground, tldcValue);
        RetrofitHelper.INSTANCE.service()
                .userHeart(t)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> dispatchHeartResult(listener, "获取心跳信息", obj, tldcHttpResult),
                        throwable -> dispatchHeartError(listener, "获取心跳信息", obj, throwable)
                );
    }

    /**
     * Used by auditFamilyApply. A null throwable is ignored; otherwise the callback is told and
     * then the message is toasted.
     */
    private static void showErrorToast4(final RequestCallbackAdapter callback,
                                        Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Used by getLoveStoryEnterInfo2. It logs the whole result on the flow channel and forwards
     * it.
     */
    private static void logAndDispatchSuccess(final String tag, final RequestCallbackAdapter callback,
                                              TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by requestHelloContentList. A non-zero code is toasted on the current AppCompat
     * activity before dispatch.
     */
    private static void logAndDispatchResultWithToast(final String tag, final RequestCallbackAdapter callback,
                                                      TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Indexed failure path with obj and objX.
     */
    private static void logAndDispatchCodedError(final String tag, final RequestCallbackAdapter callback,
                                                 final Object obj, int objX, Throwable throwable) throws Exception {
        DomesticLog.flow(tag + "结果：" + throwable.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, obj, objX);
    }

    public static Disposable rejectQuickMatch2(TLDCUserId identityModel) {
        // Both outcomes are discarded, so the caller learns nothing about the result.
        return RetrofitHelper.INSTANCE.service().rejectQuickMatch(identityModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> ignoreHttp2Result(r)
                        , throwable -> ignoreError(throwable));
    }

    @SuppressLint("CheckResult")
    public static void uploadImage(final Activity activity, TLDCUploadPersonImage personImage,
                                   int index, final Object obj, RequestCallbackAdapter callback) {
        // obj comes back as the extra object through the activity-aware path on both outcomes.
        RetrofitHelper.INSTANCE.service()
                .uploadImg(personImage)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchActivityResult(activity, callback, "上传图片", obj, result),
                        throwable -> dispatchActivityTaggedError(activity, callback, "上传图片", obj, throwable)
                );
    }

    /**
     * Only a non-null result reaches ResultHandler, with an empty tag.
     */
    private static void dispatchResultIfPresent(final RequestCallbackAdapter callback,
                                                TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * Failure without a log line; used by getTelCode and requestHelloContentList.
     */
    private static void dispatchError(final RequestCallbackAdapter callback, final String tag,
                                      Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    /**
     * Returns obj to the callback with the publish result, without a log line.
     */
    private static void dispatchPublishResult(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    public static Disposable removeRoomBlackList2(TLDCRoomUserOptReq roomUserOptReq, final RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().removeRoomBlackList(roomUserOptReq), callback);
    }

    public static Disposable familySign2(TLDCUserIdReq identityModel, final RequestCallbackAdapter callback) {
        // No retry is applied. A non-null result and a non-null throwable each reach ResultHandler
        // with an empty tag.
        return RetrofitHelper.INSTANCE.service().familySign(identityModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> dispatchHttp2ResultU(callback, r)
                        , throwable -> reportErrorV(callback, throwable));
    }

    /**
     * Reports a failed publish with obj as the extra object.
     */
    private static void dispatchPublishError(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    /**
     * Only a non-null result reaches ResultHandler.
     */
    private static void dispatchPresentResultQuietly(final RequestCallbackAdapter callback,
                                                     TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * Returns obj with the heartbeat result, without a log line.
     */
    private static void dispatchHeartResult(final RequestCallbackAdapter callback,
                                            final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    /**
     * Failure without a log line, used by submitAliYunAuth.
     */
    private static void dispatchPlainError(final RequestCallbackAdapter callback,
                                           final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    /**
     * Reports a failed heartbeat with obj as the extra object.
     */
    private static void dispatchHeartError(final RequestCallbackAdapter callback,
                                           final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    /**
     * Log-only overload: nothing reaches any callback.
     */
    private static void logError(final String tag, Throwable throwable) throws Exception {
        DomesticLog.flow(tag + "结果：" + throwable.getMessage());
    }

    private static void dispatchObjectResultE(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    public static Disposable getAllVoice2(TLDCVoiceReq voiceReq, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getAllVoice(voiceReq), callback);
    }

    /**
     * TLDCHttpResult2 flows report through ResultHandler.handleResult with no extra object. A null
     * throwable produces no dispatch.
     */
    private static void reportErrorQuietly(final RequestCallbackAdapter callback,
                                           Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
        }
    }

    private static void dispatchObjectResultF(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    private static void dispatchObjectErrorF(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    private static void dispatchPlainErrorF(final RequestCallbackAdapter callback,
                                            final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    public static Disposable uploadVideoCover2(TLDCUploadVideoCoverRequest uploadVideoCoverRequest, final CallbackIntString callbackInt) {
        // On success the callback gets the code and message; on failure it gets -1 and the
        // exception message. A null throwable is ignored.
        return RetrofitHelper.INSTANCE.service().uploadVideoCover(uploadVideoCoverRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> callbackHelloResult(callbackInt, r)
                        , throwable -> callbackErrorMessage(callbackInt, throwable));
    }

    private static void dispatchObjectErrorG(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    private static void dispatchActivityResult(final Activity activity, final RequestCallbackAdapter callback,
                                               final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, obj);
    }

    public static Disposable useVideoCover2(TLDCRequestUserInfo user, final CallbackIntString callbackInt) {
        // Same contract as uploadVideoCover2: code and message, or -1 with the exception message.
        return RetrofitHelper.INSTANCE.service().useVideoCover(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> callbackRefreshResult(callbackInt, r)
                        , throwable -> callbackRefreshError(callbackInt, throwable));
    }

    private static void reportErrorSilently(final RequestCallbackAdapter callback,
                                            Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
        }
    }

    private static void dispatchResultNoTag(final RequestCallbackAdapter callback,
                                            TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchActivityError(final Activity activity, final RequestCallback callback,
                                              final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, null);
    }

    private static void dispatchActivityTaggedError(final Activity activity, final RequestCallbackAdapter callback,
                                                    final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, obj);
    }

    public static Disposable userMediaList2(TLDCMediaListRequest request, final RequestCallbackAdapter callback) {
        // Errors keep the tag on the way to the callback and are also toasted.
        return RetrofitHelper.INSTANCE.service().userMediaList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> dispatchTaggedPlainResult(callback, "用户勋章列表", r)
                        , throwable -> onErrorWithTag(callback, "用户勋章列表", throwable));
    }

    private static void dispatchHttp2Result(final RequestCallbackAdapter callback,
                                            TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchErrorIfPresent(final RequestCallbackAdapter callback,
                                               Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
        }
    }

    private static void reportErrorOnly(final RequestCallbackAdapter callback,
                                        Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
        }
    }

    private static void dispatchResultQuietly(final RequestCallbackAdapter callback,
                                              TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void showToastIfPresent(Throwable throwable) throws Exception {
        if (throwable != null) {
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void dispatchObjectResultK(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    public static Disposable addFamilyBlack2(TLDCFamilyBlackReq req, final RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addFamilyBlack(req), callback);
    }

    /**
     * Every failure maps to -1; the throwable is neither inspected nor logged.
     */
    private static void callbackFailure(CallbackInt callbackInt, Throwable throwable) throws Exception {
        callbackInt.onBack(-1);
    }

    /**
     * Only the payload is passed on; the code and message are dropped.
     */
    private static void callbackWithData(CallBackObj callBackObj, TLDCHttpResult2 t) throws Exception {
        if (t != null) {
            callBackObj.onBack(t.getData());
        }
    }

    private static void dispatchObjectErrorL(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    public static Disposable familyGroupInviteList2(TLDCFamilyInviteRequest request, final RequestCallbackAdapter callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupInviteList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> deliverResultOnce(callback, r)
                        , throwable -> showErrorToast3(callback, throwable));
    }

    private static void dispatchResultSilently(final RequestCallbackAdapter callback,
                                               TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchActivityErrorM(final Activity activity, final RequestCallbackAdapter callback,
                                               final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, null);
    }

    /**
     * Any failure is reported as a null payload, the same value the callback would get for a null
     * payload.
     */
    private static void callbackNullOnError(CallBackObj callBackObj, Throwable throwable) throws Exception {
        if (throwable != null) {
            callBackObj.onBack(null);
        }
    }

    public static Disposable deleteVoice(TLDCVoiceOptReq optReq, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().voiceDelete(optReq), callback);
    }

    public static Disposable addRoomBlackList2(TLDCRoomUserOptReq roomUserOptReq, final RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addRoomBlackList(roomUserOptReq), callback);
    }

    public static Disposable getGift2(long giftId, final RequestCallbackAdapter callback) {
        // giftId is wrapped in its own request. No retry is applied, and errors are toasted after
        // the callback is told.
        return RetrofitHelper.INSTANCE.service().getGift(new TLDCGetGiftRequest(giftId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> deliverResultSilently(callback, r)
                        , throwable -> showErrorToastOnce(callback, throwable));
    }

    private static void dispatchResultPlain(final RequestCallbackAdapter callback,
                                            TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * The message is the tag followed directly by the exception text. For example a tag X and the
     * text timeout give Xtimeout, with code -1 and 0 as the last argument.
     */
    private static void failWithMessage(final RequestCallbackAdapter callback, final String tag,
                                        Throwable throwable) throws Exception {
        callback.onFail(tag + throwable.getMessage(), -1, 0);
    }

    private static void dispatchObjectResultO(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    /**
     * Passes the server code and message to the callback; a null result calls nothing.
     */
    private static void callbackHelloResult(CallbackIntString callbackInt, TLDCRefreshHello result) throws Exception {
        if (result != null) {
            callbackInt.onCallback(result.getCode(), result.getMsg());
        }
    }

    public static Disposable getHomeBanner2(TLDCHomeMenuReq req, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getHomeBanner(req), callback);
    }

    private static void dispatchCodedError(final RequestCallback callback, final String tag,
                                           int obj, Throwable throwable) throws Exception {
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, null, obj);
    }

    private static void ignoreHttp2Result(TLDCHttpResult2 r) throws Exception {
    }

    private static void dispatchObjectErrorP(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    private static void callbackErrorMessage(CallbackIntString callbackInt, Throwable throwable) throws Exception {
        if (throwable != null) {
            callbackInt.onCallback(-1, throwable.getMessage());
        }
    }

    public static Disposable writePaper2(TLDCWritePaperReq paperReq, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().writePaper(paperReq), callback);
    }

    private static void dispatchResultOnly(final RequestCallbackAdapter callback,
                                           TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchHttpError(final RequestCallbackAdapter callback,
                                          final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private static void callbackRefreshResult(CallbackIntString callbackInt, TLDCRefreshHello result) throws Exception {
        if (result != null) {
            callbackInt.onCallback(result.getCode(), result.getMsg());
        }
    }

    public static Disposable loadAppResources(final RequestCallbackAdapter callback) {
        // This endpoint takes no request bean. The payload is logged on success and the message on
        // failure.
        return RetrofitHelper.INSTANCE.service().appResLoad()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> logSuccessResultData("APP资源下载", callback, r)
                        , throwable -> logErrorInfo("APP资源下载", callback, throwable));
    }

    private static void dispatchPlainErrorR(final RequestCallbackAdapter callback,
                                            final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    private static void callbackRefreshError(CallbackIntString callbackInt, Throwable throwable) throws Exception {
        if (throwable != null) {
            callbackInt.onCallback(-1, throwable.getMessage());
        }
    }

    private static void dispatchResultFinal(final RequestCallbackAdapter callback,
                                            TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchCodedTaggedError(final RequestCallbackAdapter callback, final String tag,
                                                 final Object obj, int objX, Throwable throwable) throws Exception {
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, obj, objX);
    }

    private static void dispatchResultSa(final RequestCallbackAdapter callback,
                                         TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchTaggedPlainResult(final RequestCallbackAdapter callback,
                                                  final String tag, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, tag, null, null);
        }
    }

    private static void dispatchErrorT(final RequestCallbackAdapter callback, final String tag,
                                       Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    public static Disposable bindInvite2(String inv, final RequestCallbackAdapter callback) {
        // inv is bound to the current user's id. No retry is applied.
        return RetrofitHelper.INSTANCE.service().bindInvite(new TLDCBindInvite(AppConfig2.INSTANCE.getMUserId(), inv))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onSuccessLog("注册后绑定邀请关系", callback, r)
                        , throwable -> onErrorNoResult2("注册后绑定邀请关系", callback, throwable));
    }

    /**
     * Same path as dispatchHttp2Result: a non-null result goes to ResultHandler with an
     * empty tag.
     */
    private static void dispatchHttp2ResultU(final RequestCallbackAdapter callback,
                                             TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    public static Disposable buyStar2(RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().buyStar(new TLDCUserIdReq(AppConfig2.INSTANCE.getMUserId())), callback);
    }

    public static Disposable getPersonaInfoProgress2(TLDCPersonaInfoProgressRequest request, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getPersonaInfoProgress(request), callback);
    }

    private static void reportErrorV(final RequestCallbackAdapter callback,
                                     Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
        }
    }

    public static Disposable fetchUserReport(TLDCUserCoReportReq TLDCUserCoReportReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getUserReport(TLDCUserCoReportReq), requestCallbackAdapter);
    }

    public static Disposable performLogin(TLDCLoginRequest TLDCLoginRequest, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().newlogin(TLDCLoginRequest), requestCallbackAdapter);
    }

    public static Disposable fetchStarConfig(RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getStarConfig(new TLDCUserIdReq(AppConfig2.INSTANCE.getMUserId())), requestCallbackAdapter);
    }

    public static Disposable setVoiceSign2(TLDCVoiceOptReq TLDCVoiceOptReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().setVoiceSign(TLDCVoiceOptReq), requestCallbackAdapter);
    }

    public static Disposable fetchVoiceConfig(RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getVoiceConfig(new TLDCUserIdReq(AppConfig2.INSTANCE.getMUserId())), requestCallbackAdapter);
    }

    public static Disposable fetchSelfVoice(TLDCVoiceReq TLDCVoiceReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getSelfVoice(TLDCVoiceReq), requestCallbackAdapter);
    }

    public static Disposable fetchIntimacyMedal(TLDCWishListRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        // The same escaped tag literal is used on both paths, and errors are toasted.
        return RetrofitHelper.INSTANCE.service().intimacyMedal(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchTaggedResultIfPresent(requestCallbackAdapter, "\u7eaa\u5ff5\u5899\u6570\u636e", result),
                        e -> onTaggedErrorToast(requestCallbackAdapter, "\u7eaa\u5ff5\u5899\u6570\u636e", e));
    }

    public static Disposable publishVoice2(TLDCPublishVoiceReq TLDCPublishVoiceReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().publishVoice(TLDCPublishVoiceReq), requestCallbackAdapter);
    }

    public static Disposable deleteFamily(TLDCFamilyDelRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        // Success toasts the server message before dispatch; failures are reported without a
        // toast.
        return RetrofitHelper.INSTANCE.service().familyDel(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showHttpResultToast(requestCallbackAdapter, result), e -> reportErrorQuietly(requestCallbackAdapter, e));
    }

    public static Disposable exitFamily(TLDCFamilyExitRequest data, final boolean showSelfToast, final RequestCallbackAdapter requestCallbackAdapter) {
        // showSelfToast true suppresses the exit toast, and the request object is posted on
        // EventBus after the dispatch.
        return RetrofitHelper.INSTANCE.service().familyExit(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleFamilyExitResult(requestCallbackAdapter, data, showSelfToast, result),
                        e -> reportErrorSilently(requestCallbackAdapter, e));
    }

    public static Disposable createFamily(TLDCFamilyCreateRequest data, RequestCallbackAdapter requestCallbackAdapter) {
        // Errors are toasted after the callback is told; a null throwable is ignored.
        return RetrofitHelper.INSTANCE.service().familyCreate(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultIfPresent(requestCallbackAdapter, result), e -> showErrorToast(requestCallbackAdapter, e));
    }

    public static Disposable preAddFamily(HashMap<String, Object> hashMap, RequestCallbackAdapter requestCallbackAdapter) {
        // The map is sent as given; errors are logged, reported and toasted.
        return RetrofitHelper.INSTANCE.service().familyAddPre(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> relayResultIfPresent(requestCallbackAdapter, result), e -> showErrorToastOnly(requestCallbackAdapter, e));
    }

    public static Disposable forbidFamilyMember(TLDCFamilyBlackReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().familyForbid(data), requestCallbackAdapter);
    }

    public static Disposable listFamilyApplies(TLDCFamilyApplyListRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        // A non-null result is forwarded; errors are logged, reported and toasted.
        return RetrofitHelper.INSTANCE.service().familyApplyList(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> forwardResultIfPresent(requestCallbackAdapter, result), e -> showErrorToastQuiet(requestCallbackAdapter, e));
    }

    public static Disposable auditFamilyApply(TLDCFamilyAuditRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        // A non-null result is forwarded; errors are toasted unless the throwable is null.
        return RetrofitHelper.INSTANCE.service().familyAuditApply(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliverResultIfPresent(requestCallbackAdapter, result), e -> showErrorToast4(requestCallbackAdapter, e));
    }

    public static Disposable removeRoomAdmin(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomRemoveAdmin(data), requestCallbackAdapter);
    }

    public static Disposable setRoomAdmin(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomSetAdmin(data), requestCallbackAdapter);
    }

    public static Disposable kickRoomUser(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomKickUser(data), requestCallbackAdapter);
    }

    public static Disposable muteRoomUser(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomMuteUser(data), requestCallbackAdapter);
    }

    public static Disposable unmuteRoomUser(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomUnMuteUser(data), requestCallbackAdapter);
    }

    public static Disposable listFamilyGroups(TLDCFamilyListRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupList(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultPlain(requestCallbackAdapter, result), e -> showErrorToast2(requestCallbackAdapter, e));
    }

    public static Disposable fetchFamilyGroup(HashMap<String, Object> hashMap, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupGet(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultSilently(requestCallbackAdapter, result), e -> onNullErrorToast(requestCallbackAdapter, e));
    }

    public static Disposable updateFamilyGroupSet(HashMap<String, Object> hashMap, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupSetUpdate(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultOnly(requestCallbackAdapter, result), e -> showRequestErrorToast(requestCallbackAdapter, e));
    }

    public static Disposable addFamilyGroup(TLDCFamilyAddRequest data, RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupAdd(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchHttp2Result(requestCallbackAdapter, result), e -> reportErrorOnly(requestCallbackAdapter, e));
    }

    public static Disposable preCreateFamily(TLDCUserIdReq data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyCreatePre(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchPresentResultQuietly(requestCallbackAdapter, result), e -> showErrorMessage(requestCallbackAdapter, e));
    }

    public static Disposable listFamilyGroupAdds(int code, final RequestCallbackAdapter requestCallbackAdapter) {
        // code is sent inside TLDCTipsReq together with the current user's id.
        return RetrofitHelper.INSTANCE.service().familyGroupAddList(new TLDCTipsReq(AppConfig2.INSTANCE.getMUserId(), code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResultQuietly(requestCallbackAdapter, result), e -> onErrorToast(requestCallbackAdapter, e));
    }

    public static Disposable cancelOrder(String orderNo, RequestCallbackAdapter requestCallbackAdapter) {
        // Both outcomes are logged under the same tag before reaching ResultHandler.
        return RetrofitHelper.INSTANCE.service().commonUseCancel(new TLDCOrderId(orderNo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPlainSuccess("取消订单", requestCallbackAdapter, result),
                        e -> onErrorLog2("取消订单", requestCallbackAdapter, e));
    }

    public static Disposable likeVoice(TLDCLikeReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().dataVoiceLike(data), requestCallbackAdapter);
    }

    public static Disposable deletePaper2(TLDCUserSecretPaperReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().deletePaper(data), requestCallbackAdapter);
    }

    public static Disposable fetchSecretPaperMain(RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().secretPaperMain(new TLDCUserIdReq(AppConfig2.INSTANCE.getMUserId())), requestCallbackAdapter);
    }

    public static Disposable fetchSecretPaperTips(TLDCUserSecretPaperTipsReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().secretPaperGetTips(data), requestCallbackAdapter);
    }

    public static Disposable fetchUserSecretPaper(RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getUserSecretPaper(new TLDCUserIdReq(AppConfig2.INSTANCE.getMUserId())), requestCallbackAdapter);
    }

    public static Disposable sendLiveInvite2(TLDCSendInviteRequest data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().sendLiveInvite(data), requestCallbackAdapter);
    }

    public static Disposable sendInteraction(TLDCInteractReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().interact(data), requestCallbackAdapter);
    }

    public static Disposable updateVideoCover2(TLDCRequestVideoUpdate TLDCRequestVideoUpdate, CallbackIntString callbackIntString) {
        // Same contract as the other video-cover calls: code and message, or -1 with the exception
        // message.
        return RetrofitHelper.INSTANCE.service().updateVideoCover(TLDCRequestVideoUpdate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> notifyHello(callbackIntString, result), e -> notifyFailure(callbackIntString, e));
    }

    public static Disposable deleteVideoCover(TLDCRequestUserInfo data, CallbackIntString callbackIntString) {
        // Delivers the code and message on success and -1 with the exception message on failure.
        return RetrofitHelper.INSTANCE.service().delVideoCover(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> notifyError(callbackIntString, result), e -> notifyThrowable(callbackIntString, e));
    }

    @SuppressLint("CheckResult")
    public static void listenForCode(long userId, Object bean, RequestCallbackAdapter requestCallbackAdapter) {
        // The request waits for AntiCheatManager's token. Only when the token callback runs is
        // requestSyncUserStartApp sent, with the token as its last field; the second argument is a
        // fixed business-id literal.
        AntiCheatManager.getInstance().getToken(token -> requestSyncUserStartApp(userId, requestCallbackAdapter, token), "YOUR_BUSINESS_ID");
    }

    private static void handleCodedErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, int code, Throwable e) throws Exception {
        ResultHandler.handleResultWithIndex(null, adapter, tag, e, extra, code);
    }

    private static void handleResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, "", null, null);
        }
    }

    private static void handleResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, adapter, tag, null, extra);
    }

    private static void handleErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void handleCodedError(RequestCallbackAdapter adapter, String tag, int code, Throwable e) throws Exception {
        ResultHandler.handleResultWithIndex(null, adapter, tag, e, null, code);
    }

    private static void reportErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void handleTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void notifyActivity(Activity activity) {
        ActivityManager2.getInstance().onActivity(activity);
    }

    private static void reportTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    // The result is intentionally ignored.
    private static void ignoreHttpResult2(TLDCHttpResult2 result) throws Exception {}

    private static void notifyError(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void notifyThrowable(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }

    // The result is intentionally ignored.
    private static void ignoreResult(TLDCHttpResult result) throws Exception {}

    private static void failWithErrorText(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        adapter.onFail(tag + e.getMessage(), -1, 0);
    }

    private static void handleActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleActivityResult(activity, null, adapter, tag, e, null);
    }

    // The error is intentionally ignored.
    private static void ignoreFailure(Throwable e) throws Exception {}

    private static void failWithErrorMessage(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        adapter.onFail(tag + e.getMessage(), -1, 0);
    }

    // Hands the result over to the main-thread handler.
    private static void postResult(String tag, RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        // ResultRunnable carries the tag, result and adapter. Posting delays delivery until the
        // messages already queued on that handler have run.
        ActivityManager2.handler.post(new ResultRunnable(tag, result, adapter));
    }

    private static void forwardTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void failWithCause(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        adapter.onFail(tag + e.getMessage(), -1, 0);
    }

    private static void reportActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleActivityResult(activity, null, adapter, tag, e, null);
    }

    private static void reportResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, adapter, tag, null, extra);
    }

    private static void relayTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void deliverTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void handleActivityErrorWithExtra(Activity activity, RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleActivityResult(activity, null, adapter, tag, e, extra);
    }

    private static void forwardErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void forwardResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, adapter, tag, null, extra);
    }

    private static void routeTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void relayErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void dispatchTaggedResultIfPresent(RequestCallbackAdapter adapter, String tag, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, tag, null, null);
        }
    }

    private static void notifyTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void passTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void emitTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void deliverErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void toastError(Throwable e) throws Exception {
        AppUtil.showToast(e.getMessage());
    }

    private static void propagateTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void sendTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void routeResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, "", null, null);
        }
    }

    private static void signalTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void raiseTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void forwardActivity(Activity activity) {
        ActivityManager2.getInstance().onActivity(activity);
    }

    private static void relayResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, adapter, tag, null, extra);
    }

    private static void passResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, "", null, null);
        }
    }

    private static void routeErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void relayResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, "", null, null);
        }
    }

    private static void forwardActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleActivityResult(activity, null, adapter, tag, e, null);
    }

    private static void postTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void handleActivityResultWithExtra(Activity activity, RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleActivityResult(activity, result, adapter, tag, null, extra);
    }

    private static void forwardResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, "", null, null);
        }
    }

    private static void relayActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleActivityResult(activity, null, adapter, tag, e, null);
    }

    private static void deliverResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, adapter, tag, null, extra);
    }

    private static void reportActivityErrorWithExtra(Activity activity, RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleActivityResult(activity, null, adapter, tag, e, extra);
    }

    private static void routeResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, adapter, tag, null, extra);
    }

    private static void notifyErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void surfaceTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    /**
     * Only a non-null result reaches ResultHandler, and it goes with an empty tag. For a null
     * result the adapter hears nothing.
     */
    private static void deliverResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, adapter, "", null, null);
        }
    }

    private static void passErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, extra);
    }

    private static void notifyHello(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void pushTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResultHandler.handleResult(null, adapter, tag, e, null);
    }

    private static void notifyFailure(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }

    // ---- result and error handlers of the requests above
    private static void clearActivity(Activity activity) {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Empty-tag success path used by sendFamilyInvite2. The whole result is logged and forwarded.
     */
    private static void deliverResult(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, "", null, null);
    }

    /**
     * Used by familyGroupInviteList2 with the same empty-tag behaviour.
     */
    private static void deliverResultOnce(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, "", null, null);
    }

    /**
     * Used by getGift2: logs the whole result and forwards it with an empty tag.
     */
    private static void deliverResultSilently(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, "", null, null);
    }

    /**
     * Used by getDailyJallaLixList. extra is the caller's msgId.
     */
    private static void deliverResultWithTag(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Used by getImSignature. data comes back as the extra object.
     */
    private static void deliverTaggedResult(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Used by updateSayHello2. tag comes back as the extra object.
     */
    private static void deliverTaggedResultC(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Used by getUserPackage2. data comes back as the extra object.
     */
    private static void deliverTaggedResultD(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Used by getAlbumList. data comes back as the extra object.
     */
    private static void deliverTaggedResultE(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * RequestCallback failure path for loadHomeTabList; saveObject comes back as the extra object.
     */
    private static void dispatchHomeTabError(RequestCallback callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * RequestCallback success path for loadHomeTabList.
     */
    private static void dispatchHomeTabResult(RequestCallback callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Failure path for getPersonaHome2 that returns info as the extra object.
     */
    private static void dispatchObjectError(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Success path for getPersonaHome2 that returns info as the extra object.
     */
    private static void dispatchObjectResult(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * RequestCallback failure path for loadRechargeInfo.
     */
    private static void dispatchRechargeError(RequestCallback callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * RequestCallback success path for loadRechargeInfo; saveObject comes back as the extra
     * object.
     */
    private static void dispatchRechargeResult(RequestCallback callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Activity-aware failure path for loadReportInfo.
     */
    private static void dispatchReportInfoError(Activity activity, RequestCallback callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Used by robQuickMatchOrder2 with an empty tag.
     */
    private static void dispatchResult(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, "", null, null);
    }

    /**
     * Failure path of the public checkVersion.
     */
    private static void dispatchVersionCheckError(RequestCallback callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Used by getHomeBanners. It logs the whole result and forwards it.
     */
    private static void handleCodeResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getBanners. It logs the whole result and forwards it.
     */
    private static void handleCodeResultV2(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by requestWechatAuth. It goes through the activity-aware path with the caller's tag
     * object as extra.
     */
    private static void handleCodeWithActivity(String tag, Activity activity, RequestCallbackAdapter callback, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, extra);
    }

    /**
     * Used by modifySelfIntroduction2.
     */
    private static void handleDataResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getVideoPreference.
     */
    private static void handleDefaultSuccess(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Activity-aware failure path for getWeekCallDetail.
     */
    private static void handleDialogError(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Activity-aware failure path for setVideoConfig2.
     */
    private static void handleDialogException(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Activity-aware failure path for loadQuickAccostMaleList.
     */
    private static void handleDialogFailure(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Activity-aware success path for setVideoConfig2.
     */
    private static void handleDialogMessage(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Shared by getWeekCallDetail and accost for their successful results.
     */
    private static void handleDialogResult(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Activity-aware success path for loadQuickAccostMaleList.
     */
    private static void handleDialogSuccess(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Used by getOrderInfo. It closes the dialog before logging and reporting.
     */
    private static void handleErrorDismiss(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Used by getFriendList and modifySelfIntroduction2.
     */
    private static void handleErrorLog(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Indexed failure for getMyDressShow.
     */
    private static void handleErrorLogWithIndex(String tag, RequestCallbackAdapter callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Indexed failure for editMyDress.
     */
    private static void handleErrorWithIndex(String tag, RequestCallbackAdapter callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Indexed failure for sendTrueWord2.
     */
    private static void handleExceptionIndex(String tag, RequestCallbackAdapter callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Indexed failure for getGiftList, returning msgId and type.
     */
    private static void handleExceptionWithObject(String tag, RequestCallbackAdapter callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Failure for saveOrderGift2, returning data as the extra object.
     */
    private static void handleFailWithObject(String tag, RequestCallbackAdapter callback, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Failure for getVideoPreference.
     */
    private static void handleFailure(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure for getVipInfo.
     */
    private static void handleFailureNoCode(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Indexed failure for getMyUserInfo, returning data and event.
     */
    private static void handleFailureWithIndex(String tag, RequestCallbackAdapter callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Activity-aware success path for getH5Url.
     */
    private static void handleInterfaceResult2(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Used by getIntimacyInfo. data comes back as the extra object.
     */
    private static void handleLogSuccess(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Used by saveOrderGift2. data comes back as the extra object.
     */
    private static void handleOkResult(String tag, RequestCallbackAdapter callback, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Delegates so that getExpiredProps can pass a ListCallback of TLDCMyPropBeanInfo.
     */
    private static void handlePropListFailure(String tag, ListCallback<TLDCMyPropBeanInfo> callback, Throwable e) throws Exception {
        onPropListError(tag, callback, e);
    }

    /**
     * Used by loadCallFee.
     */
    private static void handleRequestResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getHelloContentCfg. type comes back as the index with no extra object.
     */
    private static void handleResultIndexed(String tag, RequestCallbackAdapter callback, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, null, index);
    }

    /**
     * Used by getFriendList.
     */
    private static void handleResultSimple(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getOrderInfo. It closes the dialog before logging and dispatching.
     */
    private static void handleResultWithDismiss(String tag, RequestCallbackAdapter callback, Object extra, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Indexed success for sendTrueWord2.
     */
    private static void handleResultWithIndex(String tag, RequestCallbackAdapter callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Indexed success for getMyDressShow.
     */
    private static void handleResultWithIndex2(String tag, RequestCallbackAdapter callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Indexed success for editMyDress.
     */
    private static void handleResultWithMsg(String tag, RequestCallbackAdapter callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Indexed success for getGiftList.
     */
    private static void handleResultWithObject(String tag, RequestCallbackAdapter callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Used by getPersonaHome3.
     */
    private static void handleSuccessData(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by modifyUserInfo2. It goes through the activity-aware path.
     */
    private static void handleTaskReward(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Only logs, with an empty tag; used by sendMissedCall.
     */
    private static void ignoreError2(Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
    }

    /**
     * Only logs, with an empty tag; used by sendMissedCall.
     */
    private static void ignoreResult2(TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
    }

    /**
     * Failure path for getPersonaHome3.
     */
    private static void logErrorResult(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Used by requestPopupConfig.
     */
    private static void logSuccessPayload(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Failure path for getCertifyInfo.
     */
    private static void onCertifyError(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Passes any code unchanged, not only zero.
     */
    private static void onCodeZeroCallback(CallbackInt callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        callback.onBack(result.getCode());
    }

    /**
     * Used by reportVideoCome.
     */
    private static void onDataResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getUserPropLog.
     */
    private static void onDataSuccessProp(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getBarrageNotice. It forwards the result with an empty tag.
     */
    private static void onDisplayResult(RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, "", null, null);
    }

    /**
     * Failure path for switchMessageTab.
     */
    private static void onError(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Closes the dialog before the activity-aware failure; used by applyAccountLogout.
     */
    private static void onErrorDismiss(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * RequestCallback failure path for loadUserHomeInfo.
     */
    private static void onErrorLog(String tag, RequestCallback callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for requestMyVideoCovers.
     */
    private static void onErrorLog3(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for reportDailySign.
     */
    private static void onErrorLogOnly(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for uploadLoveStory.
     */
    private static void onErrorNoResult(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Overload that returns extra; used by getEditUserDetail.
     */
    private static void onErrorNoResult2(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Overload without extra; used by bindInvite2.
     */
    private static void onErrorNoResult2(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * RequestCallback failure path for loadRandomNickname.
     */
    private static void onErrorOnly(String tag, RequestCallback callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Indexed failure for getIntimacyLevels.
     */
    private static void onErrorWithIndex(String tag, RequestCallbackAdapter callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Failure for removeIntimateFriends, returning msgId as the extra object.
     */
    private static void onErrorWithObject(String tag, RequestCallbackAdapter callback, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Failure for getIntimacyInfo, returning data as the extra object.
     */
    private static void onErrorWithObjectB(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Indexed success for getMyUserInfo.
     */
    private static void onFirstLoginResult(String tag, RequestCallbackAdapter callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Failure path for editHelloContent.
     */
    private static void onHelloContentEditError(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Success path for editHelloContent.
     */
    private static void onHelloContentEdited(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by sendHuaWeiAuthor2. info comes back as the extra object.
     */
    private static void onHuaweiAuthResult(RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Delegates to onMyPropsResult, which reads getPropList.
     */
    private static void onMyPropsSuccess(String tag, ListCallback<TLDCMyPropBeanInfo> callback, TLDCHttpResult result) throws Exception {
        onMyPropsResult(tag, callback, result);
    }

    /**
     * Has no null check, unlike showErrorToast: the exception message is read directly.
     */
    private static void onNullErrorToast(RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, "", e, null);
        AppUtil.showToast(e.getMessage());
    }

    /**
     * Failure path for getUserPropLog.
     */
    private static void onPlainError(String tag, RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Shared by getCertifyInfo and requestTaskInfo.
     */
    private static void onRequestResult3(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * RequestCallback indexed failure for loadServerTime.
     */
    private static void onResultError(String tag, RequestCallback callback, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Used by getDynamicPlaza.
     */
    private static void onResultLog(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * RequestCallback overload used by loadReportInfo.
     */
    private static void onResultReturned(String tag, Activity activity, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * RequestCallbackAdapter overload used by openGuard2.
     */
    private static void onResultReturned(String tag, Activity activity, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * RequestCallback indexed success for loadServerTime.
     */
    private static void onResultWithIndex(String tag, RequestCallback callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Indexed success for getIntimacyLevels.
     */
    private static void onResultWithIndex2(String tag, RequestCallbackAdapter callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResultWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Used by requestTopicList.
     */
    private static void onSettingsResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getFamilyStoryList.
     */
    private static void onStringResult(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by uploadLoveStory. It only logs and dispatches.
     */
    private static void onSuccessDealError(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by getVipInfo. It only logs and dispatches.
     */
    private static void onSuccessDealErrorVip(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Closes the dialog, then makes the activity-aware dispatch; used by applyAccountLogout.
     */
    private static void onSuccessDismiss(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Same steps for recallLogout's successful result.
     */
    private static void onSuccessDismissLog(Activity activity, RequestCallbackAdapter callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialog.getInstance().dismiss();
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, null);
    }

    /**
     * Used by bindInvite2.
     */
    private static void onSuccessLog(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by switchMessageTab.
     */
    private static void onSuccessResult2(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by checkIntroduceStatus.
     */
    private static void onSuccessResult3(String tag, RequestCallbackAdapter callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * RequestCallback success path for loadUserHomeInfo.
     */
    private static void onSuccessShow(String tag, RequestCallback callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    /**
     * Used by removeIntimateFriends. msgId comes back as the extra object.
     */
    private static void onSuccessWithObject(String tag, RequestCallbackAdapter callback, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, extra);
    }

    /**
     * Used by fetchIntimacyMedal. It reports the failure and then toasts the message.
     */
    private static void onTaggedErrorToast(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
        AppUtil.showToast(e.getMessage());
    }

    /**
     * Despite its name it shows no toast; it only logs and passes the code on.
     */
    private static void onToastResult(CallbackInt callback, TLDCHttpResult result) throws Exception {
        DomesticLog.info("" + "--成功结果= " + result);
        callback.onBack(result.getCode());
    }

    /**
     * Ignores its activity argument and closes the shared LoadingDialog, like clearActivity.
     */
    private static void releaseActivityDialog(Activity activity) {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Activity-aware failure for modifyUserInfo2.
     */
    private static void reportActivityErrorB(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Activity-aware failure for getH5Url.
     */
    private static void reportActivityErrorC(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Activity-aware failure for addToBlacklist, returning data as the extra object.
     */
    private static void reportActivityErrorD(Activity activity, RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, extra);
    }

    /**
     * Activity-aware failure for requestWechatAuth.
     */
    private static void reportActivityErrorWithObject(Activity activity, RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, extra);
    }

    /**
     * Activity-aware failure for openGuard2.
     */
    private static void reportActivityFailure(Activity activity, RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleActivityResult(activity, null, callback, tag, e, null);
    }

    /**
     * Activity-aware success for addToBlacklist.
     */
    private static void reportActivityResult(Activity activity, RequestCallbackAdapter callback, String tag, Object extra, TLDCHttpResult result) throws Exception {
        DomesticLog.info(tag + "--成功结果= " + result);
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, extra);
    }

    /**
     * Indexed failure for followUser, with type as the index.
     */
    private static void reportErrorCode(RequestCallbackAdapter callback, String tag, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, null, index);
    }

    /**
     * Indexed failure for sendAutoHelloInfo2.
     */
    private static void reportErrorCodeWithTag(RequestCallbackAdapter callback, String tag, Object extra, int index, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, e, extra, index);
    }

    /**
     * Failure path for requestTopicList.
     */
    private static void reportErrorDetail(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for saveHelloContent.
     */
    private static void reportErrorEnd(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for updateInteractHelloId2.
     */
    private static void reportErrorFinal(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for updateStealthMode.
     */
    private static void reportErrorLast(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getDynamicPlaza.
     */
    private static void reportErrorMessage(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getPersonaDynamic.
     */
    private static void reportErrorNote(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for requestTaskInfo.
     */
    private static void reportErrorQuiet(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for requestOnlineUsers, using its position-bearing tag.
     */
    private static void reportErrorText(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getMyDynamic.
     */
    private static void reportErrorTitle(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure for sendHuaWeiAuthor2, returning info as the extra object.
     */
    private static void reportErrorWithObject(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Failure for getDailyJallaLixList, returning msgId as the extra object.
     */
    private static void reportErrorWithTag(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Failure path for getTVNotifyContent2.
     */
    private static void reportFailure(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getBanners.
     */
    private static void reportFailureNote(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getHomeBanners.
     */
    private static void reportFailureText(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for deleteComment2.
     */
    private static void reportGenericError(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Empty-tag failure for sendFamilyInvite2.
     */
    private static void reportInviteError(RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, "", e, null);
    }

    /**
     * Failure path for getDynamicInteract.
     */
    private static void reportIssue(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getFamilyStoryList.
     */
    private static void reportMiscError(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for deleteHelloContent.
     */
    private static void reportPlainError(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for loadCallFee.
     */
    private static void reportProblem(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Failure path for getDynamicDetail.
     */
    private static void reportQuietError(RequestCallbackAdapter callback, String tag, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, null);
    }

    /**
     * Shared by getImSignature and updateSayHello2. It returns the caller's object as extra.
     */
    private static void reportTaggedErrorB(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Failure for getUserPackage2.
     */
    private static void reportTaggedErrorC(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Failure for getAlbumList.
     */
    private static void reportTaggedErrorD(RequestCallbackAdapter callback, String tag, Object extra, Throwable e) throws Exception {
        DomesticLog.info(tag + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, tag, e, extra);
    }

    /**
     * Used by familyGroupInviteList2. It logs, reports and then toasts.
     */
    private static void showErrorToast3(RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, "", e, null);
        AppUtil.showToast(e.getMessage());
    }

    /**
     * Used by getGift2. It logs, reports and then toasts.
     */
    private static void showErrorToastOnce(RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, "", e, null);
        AppUtil.showToast(e.getMessage());
    }

    /**
     * Used by preAddFamily. It logs, reports and then toasts.
     */
    private static void showErrorToastOnly(RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, "", e, null);
        AppUtil.showToast(e.getMessage());
    }

    /**
     * Used by listFamilyApplies. It logs, reports and then toasts.
     */
    private static void showErrorToastQuiet(RequestCallbackAdapter callback, Throwable e) throws Exception {
        DomesticLog.info("" + "--异常= " + e.getMessage());
        ResultHandler.handleResult(null, callback, "", e, null);
        AppUtil.showToast(e.getMessage());
    }
}

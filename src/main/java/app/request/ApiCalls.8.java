package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCGetGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCHeart;
import com.jaltavel.baselibrary.bean.TLDCHomeMenuReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCMediaListRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPushNoticeRequest;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCUploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWritePaperReq;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import java.util.List;

import app.chat.ChatActions;
import app.config2.AppConfig2;
import app.config2.AvatarBackgroundPicker;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.manager.BitmapDecoder;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for service calls. The void methods switch threads with ioToMain and retry
 * through RetryWithDelay, and they discard the subscription. The methods returning dg.b_2
 * subscribe on yg.a_2.b(), observe on cg.a_2.a(), and hand the subscription back to the caller.
 */
public class ApiCalls {
    public static dg.b_2 pushNotice2(TLDCPushNoticeRequest request, final CallBackObj callBackObj) {
        // These *2 methods return the subscription to the caller and apply no retry, so a single
        // failure goes straight to the error consumer. A null delivered to callBackObj covers two
        // cases: a failed request, and a successful one whose data is null.
        return RetrofitHelper.INSTANCE.service().pushNotice(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(tldcHttpResult2 -> callbackWithData(callBackObj, tldcHttpResult2)
                        , throwable -> callbackNullOnError(callBackObj, throwable));
    }

    /**
     * The subscription is dropped, so the caller cannot cancel the upload. The callback can still
     * fire after the caller has gone away.
     */
    @SuppressLint("CheckResult")
    public static void publishDynamic(long userId, String title, String picUrl,
                                      final Object obj, List<Long> labelList, int isPrivateGroup,
                                      String location, int showCareCoins,
                                      List<Long> careGroupIdList, RequestCallbackAdapter callback) {
        TLDCPublishDynamicRequest tldcPublishDynamicRequest = new TLDCPublishDynamicRequest(
                userId, 2, title, picUrl, "", "",
                0, 0, labelList, isPrivateGroup,
                location, showCareCoins, careGroupIdList);

        // a single picture: send its dimensions along
        String[] split = picUrl.split("\\;");
        // Dimensions are looked up only when picUrl holds a single path. For "a.jpg;b.jpg" the
        // split gives 2 entries, so setG and setH are never called. String.split drops trailing
        // empty entries, so "a.jpg;" still counts as one picture.
        if (split.length == 1) {
            // This lookup runs on the calling thread, before the request is subscribed. Only
            // outWidth and outHeight of the returned options are used. A null result sends the
            // request without setG and setH being called.
            final BitmapFactory.Options onlineImageOptions = BitmapDecoder.getOnlineImageOptions(AppConfig2.instance.getMOssPath2() + split[0]);
            if (onlineImageOptions != null) {
                tldcPublishDynamicRequest.setG(onlineImageOptions.outWidth);
                tldcPublishDynamicRequest.setH(onlineImageOptions.outHeight);
            }
        }
        // Only split[0] is logged, so with several pictures this line shows the first path alone.
        DomesticLog.flow("动态图片上传  " + AppConfig2.instance.getMOssPath2() + split[0]);

        // The whole request is logged after any dimensions have been set, so the log shows what is
        // actually sent.
        DomesticLog.flow("上传动态图片信息 " + tldcPublishDynamicRequest.toString());
        // Errors pass through RetryWithDelay before reaching the subscriber, and each retry
        // resubscribes to the service call. dispatchPublishError therefore runs only once retrying
        // stops.
        RetrofitHelper.INSTANCE.service()
                .sendDynamicImg(tldcPublishDynamicRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(tldcHttpResult -> dispatchPublishResult(callback, "上传动态图片信息 ", obj, tldcHttpResult),
                        throwable -> dispatchPublishError(callback, "上传动态图片信息 ", obj, throwable)
                );

    }

    private static void logAndDispatchResult(final String tag, final RequestCallbackAdapter callback,
                                             TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        // Any nonzero code shows the error toast first. The result is still passed to the handler
        // afterwards, so callbacks run for failures too. Code 0 shows no toast.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    private static void logAndDispatchFailure(final String tag, final RequestCallbackAdapter callback,
                                              int obj, Throwable throwable) throws Exception {
        // Only the tag is logged. The error detail travels to the handler through the throwable,
        // and obj is passed on as the index argument.
        DomesticLog.flow(tag + "返回结果：失败=");
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, null, obj);
    }

    private static void logAndDispatchCodedResult(final String tag, final RequestCallbackAdapter callback,
                                                  final Object obj, int objX, TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "结果：" + result.toString());
        // obj and the objX index are forwarded together, letting the handler match the result to
        // the item that triggered it.
        ResultHandler.handleResultWithIndex(result, callback, tag, null, obj, objX);
    }

    @SuppressLint("CheckResult")
    public static void recallLogout(final Activity activity, TLDCTest tldcTest, final RequestCallbackAdapter callback) {
        // A null activity returns without sending the request and without calling back. The caller
        // gets no signal at all.
        if (activity == null) {
            return;
        }
        // The request object is logged in full before it is sent.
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
        // Both this flag and isGirlBackground are read on every call, so each heartbeat carries
        // their values at the moment it is sent.
        boolean tldcValue = ChatActions.isEnabled();
        TLDCHeart t = new TLDCHeart(userId, 0L, 0, "", "4.1.1", AvatarBackgroundPicker.isGirlBackground, tldcValue);
        // Heartbeats also go through RetryWithDelay. A failed beat is resent before
        // dispatchHeartError is reached.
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
     * A null throwable does nothing. Otherwise the handler runs first and the toast comes after,
     * so a handler exception prevents the toast.
     */
    private static void showErrorToast4(final RequestCallbackAdapter callback,
                                        Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultHandler.handleResult(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void logAndDispatchSuccess(final String tag, final RequestCallbackAdapter callback,
                                              TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "--成功结果= " + result);
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    private static void logAndDispatchResultWithToast(final String tag, final RequestCallbackAdapter callback,
                                                      TLDCHttpResult result) throws Exception {
        DomesticLog.flow(tag + "返回结果：" + result.toString());
        // Same rule as the other toast helper. The toast is shown for every nonzero code before
        // dispatch, and the handler receives the result either way.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityManager2.getCurrentAppCompat(), result.getMsg());
        }
        ResultHandler.handleResult(result, callback, tag, null, null);
    }

    private static void logAndDispatchCodedError(final String tag, final RequestCallbackAdapter callback,
                                                 final Object obj, int objX, Throwable throwable) throws Exception {
        // throwable must not be null here, because getMessage() is called before dispatch.
        DomesticLog.flow(tag + "结果：" + throwable.getMessage());
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, obj, objX);
    }

    /**
     * Both the result and any error are discarded. The caller learns nothing beyond the returned
     * subscription.
     */
    public static dg.b_2 rejectQuickMatch2(TLDCUserId identityModel) {
        return RetrofitHelper.INSTANCE.service().rejectQuickMatch(identityModel)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> ignoreHttp2Result(r)
                        , throwable -> ignoreError(throwable));
    }

    @SuppressLint("CheckResult")
    public static void uploadImage(final Activity activity, TLDCUploadPersonImage personImage,
                                   int index, final Object obj, RequestCallbackAdapter callback) {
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
     * A null result is skipped silently. The handler is always given an empty tag and no extra
     * object.
     */
    private static void dispatchResultIfPresent(final RequestCallbackAdapter callback,
                                                TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    private static void dispatchError(final RequestCallbackAdapter callback, final String tag,
                                      Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    /**
     * The result is passed to the handler with obj attached. No null check is made here.
     */
    private static void dispatchPublishResult(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    public static dg.b_2 removeRoomBlackList2(TLDCRoomUserOptReq roomUserOptReq, final RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().removeRoomBlackList(roomUserOptReq), callback);
    }

    public static dg.b_2 familySign2(TLDCUserIdReq identityModel, final RequestCallbackAdapter callback) {
        return RetrofitHelper.INSTANCE.service().familySign(identityModel)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> dispatchHttp2ResultU(callback, r)
                        , throwable -> reportErrorV(callback, throwable));
    }

    private static void dispatchPublishError(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    private static void dispatchPresentResultQuietly(final RequestCallbackAdapter callback,
                                                     TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * Heartbeat results reach the handler together with the caller's obj.
     */
    private static void dispatchHeartResult(final RequestCallbackAdapter callback,
                                            final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    private static void dispatchPlainError(final RequestCallbackAdapter callback,
                                           final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    private static void dispatchHeartError(final RequestCallbackAdapter callback,
                                           final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    private static void logError(final String tag, Throwable throwable) throws Exception {
        // Logs only. The callback is not notified from this helper.
        DomesticLog.flow(tag + "结果：" + throwable.getMessage());
    }

    private static void dispatchObjectResultE(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    public static dg.b_2 getAllVoice2(TLDCVoiceReq voiceReq, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getAllVoice(voiceReq), callback);
    }

    /**
     * TLDCHttpResult2 flows report through HttpResultDispatcher rather than ResultHandler. A null
     * throwable produces no dispatch.
     */
    private static void reportErrorQuietly(final RequestCallbackAdapter callback,
                                           Throwable throwable) throws Exception {
        if (throwable != null) {
            HttpResultDispatcher.dispatch(null, callback, "", throwable);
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

    public static dg.b_2 uploadVideoCover2(TLDCUploadVideoCoverRequest uploadVideoCoverRequest, final CallbackIntString callbackInt) {
        return RetrofitHelper.INSTANCE.service().uploadVideoCover(uploadVideoCoverRequest)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> callbackHelloResult(callbackInt, r)
                        , throwable -> callbackErrorMessage(callbackInt, throwable));
    }

    private static void dispatchObjectErrorG(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    /**
     * The activity is passed to the handler together with the result, unlike the plain
     * handleResult helpers.
     */
    private static void dispatchActivityResult(final Activity activity, final RequestCallbackAdapter callback,
                                               final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleActivityResult(activity, result, callback, tag, null, obj);
    }

    public static dg.b_2 useVideoCover2(TLDCRequestUserInfo user, final CallbackIntString callbackInt) {
        return RetrofitHelper.INSTANCE.service().useVideoCover(user)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> callbackRefreshResult(callbackInt, r)
                        , throwable -> callbackRefreshError(callbackInt, throwable));
    }

    private static void reportErrorSilently(final RequestCallbackAdapter callback,
                                            Throwable throwable) throws Exception {
        if (throwable != null) {
            HttpResultDispatcher.dispatch(null, callback, "", throwable);
        }
    }

    private static void dispatchResultNoTag(final RequestCallbackAdapter callback,
                                            TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * Error-only variant: the result is null and no extra object is passed.
     */
    private static void dispatchActivityError(final Activity activity, final RequestCallbackAdapter callback,
                                              final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, null);
    }

    /**
     * Error variant that keeps obj, so the handler can tie the failure back to the caller's
     * object.
     */
    private static void dispatchActivityTaggedError(final Activity activity, final RequestCallbackAdapter callback,
                                                    final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleActivityResult(activity, null, callback, tag, throwable, obj);
    }

    public static dg.b_2 userMediaList2(TLDCMediaListRequest request, final RequestCallbackAdapter callback) {
        return RetrofitHelper.INSTANCE.service().userMediaList(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> dispatchTaggedPlainResult(callback, "用户勋章列表", r)
                        , throwable -> onErrorWithTag(callback, "用户勋章列表", throwable));
    }

    /**
     * A null result is dropped without notifying the callback.
     */
    private static void dispatchHttp2Result(final RequestCallbackAdapter callback,
                                            TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            HttpResultDispatcher.dispatch(result, callback, "", null);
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
            HttpResultDispatcher.dispatch(null, callback, "", throwable);
        }
    }

    private static void dispatchResultQuietly(final RequestCallbackAdapter callback,
                                              TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultHandler.handleResult(result, callback, "", null, null);
        }
    }

    /**
     * Shows the throwable's message as a toast and notifies no callback.
     */
    private static void showToastIfPresent(Throwable throwable) throws Exception {
        if (throwable != null) {
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void dispatchObjectResultK(final RequestCallbackAdapter callback,
                                              final String tag, final Object obj, TLDCHttpResult result) throws Exception {
        ResultHandler.handleResult(result, callback, tag, null, obj);
    }

    public static dg.b_2 addFamilyBlack2(TLDCFamilyBlackReq req, final RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addFamilyBlack(req), callback);
    }

    /**
     * Every failure reports -1. The throwable itself is not inspected.
     */
    private static void callbackFailure(CallbackInt callbackInt, Throwable throwable) throws Exception {
        callbackInt.onBack(-1);
    }

    /**
     * getData() is read only for a non-null result. A null result produces no callback on the
     * success path.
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

    public static dg.b_2 familyGroupInviteList2(TLDCFamilyInviteRequest request, final RequestCallbackAdapter callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupInviteList(request)
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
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
     * The callback gets null only when a throwable is present. A null throwable produces no
     * callback at all.
     */
    private static void callbackNullOnError(CallBackObj callBackObj, Throwable throwable) throws Exception {
        if (throwable != null) {
            callBackObj.onBack(null);
        }
    }

    public static dg.b_2 deleteVoice(TLDCVoiceOptReq optReq, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().voiceDelete(optReq), callback);
    }

    public static dg.b_2 addRoomBlackList2(TLDCRoomUserOptReq roomUserOptReq, final RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addRoomBlackList(roomUserOptReq), callback);
    }

    public static dg.b_2 getGift2(long giftId, final RequestCallbackAdapter callback) {
        return RetrofitHelper.INSTANCE.service().getGift(new TLDCGetGiftRequest(giftId))
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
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
     * The message is the tag with the error text appended. A null getMessage() is concatenated as
     * the text "null".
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
     * The server code and msg are forwarded unchanged. A null result produces no callback, so the
     * caller may never hear back.
     */
    private static void callbackHelloResult(CallbackIntString callbackInt, TLDCRefreshHello result) throws Exception {
        if (result != null) {
            callbackInt.onCallback(result.getCode(), result.getMsg());
        }
    }

    public static dg.b_2 getHomeBanner2(TLDCHomeMenuReq req, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getHomeBanner(req), callback);
    }

    private static void dispatchCodedError(final RequestCallbackAdapter callback, final String tag,
                                           int obj, Throwable throwable) throws Exception {
        ResultHandler.handleResultWithIndex(null, callback, tag, throwable, null, obj);
    }

    /**
     * The success value is deliberately dropped. No callback exists for this call.
     */
    private static void ignoreHttp2Result(TLDCHttpResult2 r) throws Exception {
    }

    private static void dispatchObjectErrorP(final RequestCallbackAdapter callback,
                                             final String tag, final Object obj, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, obj);
    }

    /**
     * With no server result available, the code passed is -1 and the text is the throwable's
     * message, which may itself be null.
     */
    private static void callbackErrorMessage(CallbackIntString callbackInt, Throwable throwable) throws Exception {
        if (throwable != null) {
            callbackInt.onCallback(-1, throwable.getMessage());
        }
    }

    public static dg.b_2 writePaper2(TLDCWritePaperReq paperReq, RequestCallbackAdapter callback) {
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
        HttpResultDispatcher.dispatch(null, callback, tag, throwable);
    }

    /**
     * An error consumer must exist even when errors are ignored. Without it, RxJava would raise an
     * unhandled-error exception on failure.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Forwards code and msg as received. A null result skips the callback entirely.
     */
    private static void callbackRefreshResult(CallbackIntString callbackInt, TLDCRefreshHello result) throws Exception {
        if (result != null) {
            callbackInt.onCallback(result.getCode(), result.getMsg());
        }
    }

    public static dg.b_2 loadAppResources(final RequestCallbackAdapter callback) {
        return RetrofitHelper.INSTANCE.service().appResLoad()
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> logSuccessResultData("APP资源下载", callback, r)
                        , throwable -> logErrorInfo("APP资源下载", callback, throwable));
    }

    private static void dispatchPlainErrorR(final RequestCallbackAdapter callback,
                                            final String tag, Throwable throwable) throws Exception {
        ResultHandler.handleResult(null, callback, tag, throwable, null);
    }

    /**
     * Same contract as callbackErrorMessage: -1 with the throwable's message, and nothing when the
     * throwable is null.
     */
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

    public static dg.b_2 bindInvite2(String inv, final RequestCallbackAdapter callback) {
        // The user id is read from AppConfig2 when the call is made, not when the response
        // arrives.
        return RetrofitHelper.INSTANCE.service().bindInvite(new TLDCBindInvite(AppConfig2.instance.getMUserId2(), inv))
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(r -> onSuccessLog("注册后绑定邀请关系", callback, r)
                        , throwable -> onErrorNoResult2("注册后绑定邀请关系", callback, throwable));
    }

    /**
     * Same path as dispatchHttp2Result: a non-null result goes to HttpResultDispatcher with an
     * empty tag.
     */
    private static void dispatchHttp2ResultU(final RequestCallbackAdapter callback,
                                             TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            HttpResultDispatcher.dispatch(result, callback, "", null);
        }
    }

    /**
     * Uses the user id held in AppConfig2 at call time.
     */
    public static dg.b_2 buyStar2(RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().buyStar(new TLDCUserIdReq(AppConfig2.instance.getMUserId2())), callback);
    }

    public static dg.b_2 getPersonaInfoProgress2(TLDCPersonaInfoProgressRequest request, RequestCallbackAdapter callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getPersonaInfoProgress(request), callback);
    }

    /**
     * Error path for familySign2. It dispatches only when a throwable is present.
     */
    private static void reportErrorV(final RequestCallbackAdapter callback,
                                     Throwable throwable) throws Exception {
        if (throwable != null) {
            HttpResultDispatcher.dispatch(null, callback, "", throwable);
        }
    }
}

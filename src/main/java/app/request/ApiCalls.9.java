package app.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.MainThreadHandler;
import app.manager.AntiCheatManager;
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAuditRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyCreateRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyDelRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyListRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCInteractReq;
import com.jaltavel.baselibrary.bean.TLDCLikeReq;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderId;
import com.jaltavel.baselibrary.bean.TLDCPublishVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRequestVideoUpdate;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCTipsReq;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;

import java.util.HashMap;

import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;

// Request methods that build network calls, subscribe to them and route results and errors to
// the callback adapter.
public class ApiCalls {

    /**
     * Every call routed through subscribeGeneric shares one result and error handling, so changing
     * subscribeGeneric affects all of them. Methods below that build their chain inline each name
     * their own pair of handlers, so a change there touches that request only.
     */
    public static dg.b_2 fetchUserReport(TLDCUserCoReportReq TLDCUserCoReportReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getUserReport(TLDCUserCoReportReq), requestCallbackAdapter);
    }

    public static dg.b_2 performLogin(TLDCLoginRequest TLDCLoginRequest, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().newlogin(TLDCLoginRequest), requestCallbackAdapter);
    }

    public static dg.b_2 fetchStarConfig(RequestCallbackAdapter requestCallbackAdapter) {
        // The user id is read from AppConfig2 when this method is called and is fixed into the
        // request object then. A later change to the stored id does not alter a request already
        // built.
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getStarConfig(new TLDCUserIdReq(AppConfig2.instance.getMUserId2())), requestCallbackAdapter);
    }

    public static dg.b_2 setVoiceSign2(TLDCVoiceOptReq TLDCVoiceOptReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().setVoiceSign(TLDCVoiceOptReq), requestCallbackAdapter);
    }

    public static dg.b_2 fetchVoiceConfig(RequestCallbackAdapter requestCallbackAdapter) {
        // As with fetchStarConfig, the current user id is captured at call time into a new
        // TLDCUserIdReq.
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getVoiceConfig(new TLDCUserIdReq(AppConfig2.instance.getMUserId2())), requestCallbackAdapter);
    }

    public static dg.b_2 fetchSelfVoice(TLDCVoiceReq TLDCVoiceReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getSelfVoice(TLDCVoiceReq), requestCallbackAdapter);
    }

    /**
     * One tag labels both the result path and the error path. A null result is dropped without
     * reaching the adapter.
     */
    public static dg.b_2 fetchIntimacyMedal(TLDCWishListRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().intimacyMedal(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchTaggedResultIfPresent(requestCallbackAdapter, "\u7eaa\u5ff5\u5899\u6570\u636e", result),
                        e -> onTaggedErrorToast(requestCallbackAdapter, "\u7eaa\u5ff5\u5899\u6570\u636e", e));
    }

    public static dg.b_2 publishVoice2(TLDCPublishVoiceReq TLDCPublishVoiceReq, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().publishVoice(TLDCPublishVoiceReq), requestCallbackAdapter);
    }

    public static dg.b_2 deleteFamily(TLDCFamilyDelRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyDel(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> showHttpResultToast(requestCallbackAdapter, result), e -> reportErrorQuietly(requestCallbackAdapter, e));
    }

    /**
     * The original request and the showSelfToast flag travel with the result into
     * handleFamilyExitResult. That way the handler sees which exit was asked for along with the
     * server's answer. The error path gets neither.
     */
    public static dg.b_2 exitFamily(TLDCFamilyExitRequest data, final boolean showSelfToast, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyExit(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> handleFamilyExitResult(requestCallbackAdapter, data, showSelfToast, result),
                        e -> reportErrorSilently(requestCallbackAdapter, e));
    }

    public static dg.b_2 createFamily(TLDCFamilyCreateRequest data, RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyCreate(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchResultIfPresent(requestCallbackAdapter, result), e -> showErrorToast(requestCallbackAdapter, e));
    }

    /**
     * The body is a raw HashMap, so the compiler checks neither its keys nor its value types.
     * Whatever entries the caller puts in go into the familyAddPre call.
     */
    public static dg.b_2 preAddFamily(HashMap<String, Object> hashMap, RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyAddPre(hashMap).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> relayResultIfPresent(requestCallbackAdapter, result), e -> showErrorToastOnly(requestCallbackAdapter, e));
    }

    public static dg.b_2 forbidFamilyMember(TLDCFamilyBlackReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().familyForbid(data), requestCallbackAdapter);
    }

    public static dg.b_2 listFamilyApplies(TLDCFamilyApplyListRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyApplyList(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> forwardResultIfPresent(requestCallbackAdapter, result), e -> showErrorToastQuiet(requestCallbackAdapter, e));
    }

    public static dg.b_2 auditFamilyApply(TLDCFamilyAuditRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyAuditApply(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> deliverResultIfPresent(requestCallbackAdapter, result), e -> showErrorToast4(requestCallbackAdapter, e));
    }

    public static dg.b_2 removeRoomAdmin(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomRemoveAdmin(data), requestCallbackAdapter);
    }

    public static dg.b_2 setRoomAdmin(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomSetAdmin(data), requestCallbackAdapter);
    }

    public static dg.b_2 kickRoomUser(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomKickUser(data), requestCallbackAdapter);
    }

    public static dg.b_2 muteRoomUser(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomMuteUser(data), requestCallbackAdapter);
    }

    public static dg.b_2 unmuteRoomUser(TLDCRoomUserOptReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().roomUnMuteUser(data), requestCallbackAdapter);
    }

    public static dg.b_2 listFamilyGroups(TLDCFamilyListRequest data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupList(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchResultPlain(requestCallbackAdapter, result), e -> showErrorToast2(requestCallbackAdapter, e));
    }

    /**
     * The map's keys and value types are unchecked by the compiler. The caller must supply
     * whatever entries familyGroupGet expects.
     */
    public static dg.b_2 fetchFamilyGroup(HashMap<String, Object> hashMap, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupGet(hashMap).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchResultSilently(requestCallbackAdapter, result), e -> onNullErrorToast(requestCallbackAdapter, e));
    }

    /**
     * As with fetchFamilyGroup, the request body is an untyped map that is passed straight to
     * familyGroupSetUpdate.
     */
    public static dg.b_2 updateFamilyGroupSet(HashMap<String, Object> hashMap, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupSetUpdate(hashMap).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchResultOnly(requestCallbackAdapter, result), e -> showRequestErrorToast(requestCallbackAdapter, e));
    }

    public static dg.b_2 addFamilyGroup(TLDCFamilyAddRequest data, RequestCallbackAdapter requestCallbackAdapter) {
        // This is the only inline family call here whose success helper takes a TLDCHttpResult2
        // response rather than a TLDCHttpResult.
        return RetrofitHelper.INSTANCE.service().familyGroupAdd(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchHttp2Result(requestCallbackAdapter, result), e -> reportErrorOnly(requestCallbackAdapter, e));
    }

    public static dg.b_2 preCreateFamily(TLDCUserIdReq data, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyCreatePre(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchPresentResultQuietly(requestCallbackAdapter, result), e -> showErrorMessage(requestCallbackAdapter, e));
    }

    /**
     * The int code is placed in TLDCTipsReq next to the current user id, which is read from
     * AppConfig2 at call time.
     */
    public static dg.b_2 listFamilyGroupAdds(int code, final RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().familyGroupAddList(new TLDCTipsReq(AppConfig2.instance.getMUserId2(), code))
                .subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> dispatchResultQuietly(requestCallbackAdapter, result), e -> onErrorToast(requestCallbackAdapter, e));
    }

    /**
     * The order number is wrapped in TLDCOrderId without any check, so a null or empty string is
     * passed along as given. The same tag is given to both the success and the error handler.
     */
    public static dg.b_2 cancelOrder(String orderNo, RequestCallbackAdapter requestCallbackAdapter) {
        return RetrofitHelper.INSTANCE.service().commonUseCancel(new TLDCOrderId(orderNo)).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> onPlainSuccess("取消订单", requestCallbackAdapter, result),
                        e -> onErrorLog2("取消订单", requestCallbackAdapter, e));
    }

    public static dg.b_2 likeVoice(TLDCLikeReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().dataVoiceLike(data), requestCallbackAdapter);
    }

    public static dg.b_2 deletePaper2(TLDCUserSecretPaperReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().deletePaper(data), requestCallbackAdapter);
    }

    public static dg.b_2 fetchSecretPaperMain(RequestCallbackAdapter requestCallbackAdapter) {
        // The request carries the user id that AppConfig2 holds at the moment of this call.
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().secretPaperMain(new TLDCUserIdReq(AppConfig2.instance.getMUserId2())), requestCallbackAdapter);
    }

    public static dg.b_2 fetchSecretPaperTips(TLDCUserSecretPaperTipsReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().secretPaperGetTips(data), requestCallbackAdapter);
    }

    public static dg.b_2 fetchUserSecretPaper(RequestCallbackAdapter requestCallbackAdapter) {
        // The user id is taken from AppConfig2 now, not when the response arrives.
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getUserSecretPaper(new TLDCUserIdReq(AppConfig2.instance.getMUserId2())), requestCallbackAdapter);
    }

    public static dg.b_2 sendLiveInvite2(TLDCSendInviteRequest data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().sendLiveInvite(data), requestCallbackAdapter);
    }

    public static dg.b_2 sendInteraction(TLDCInteractReq data, RequestCallbackAdapter requestCallbackAdapter) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().interact(data), requestCallbackAdapter);
    }

    /**
     * Success and failure reach the same CallbackIntString and differ only in the int. On success
     * it is the code from the response; on error it is -1 with the throwable's message. A null
     * response or a null throwable produces no callback, so a caller waiting on it may never hear
     * back.
     */
    public static dg.b_2 updateVideoCover2(TLDCRequestVideoUpdate TLDCRequestVideoUpdate, CallbackIntString callbackIntString) {
        return RetrofitHelper.INSTANCE.service().updateVideoCover(TLDCRequestVideoUpdate).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> notifyHello(callbackIntString, result), e -> notifyFailure(callbackIntString, e));
    }

    /**
     * This uses the same single-callback shape as updateVideoCover2. A response passes through
     * notifyError with its code and message, and an error passes through notifyThrowable as -1. A
     * null on either path ends without a callback.
     */
    public static dg.b_2 deleteVideoCover(TLDCRequestUserInfo data, CallbackIntString callbackIntString) {
        return RetrofitHelper.INSTANCE.service().delVideoCover(data).subscribeOn(yg.a_2.b())
                .observeOn(cg.a_2.a())
                .subscribe(result -> notifyError(callbackIntString, result), e -> notifyThrowable(callbackIntString, e));
    }

    /**
     * The suppression covers CheckResult warnings for return values dropped anywhere in this
     * method. That includes any value returned inside the token lambda, which nothing keeps.
     */
    @SuppressLint("CheckResult")
    public static void listenForCode(long userId, Object bean, RequestCallbackAdapter requestCallbackAdapter) {
        // The request built by requestSyncUserStartApp runs only after AntiCheatManager hands a
        // token back through this lambda. That can happen after this method has already returned,
        // so callers cannot count on the request having started when it returns.
        AntiCheatManager.getInstance().getToken(token -> requestSyncUserStartApp(userId, requestCallbackAdapter, token), "YOUR_BUSINESS_ID");
    }

    private static void failWithMessage(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        adapter.onFail(tag + e.getMessage(), -1, 0);
    }

    private static void handleCodedErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, int code, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithCode(null, adapter, tag, e, extra, code);
    }

    private static void handleResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, "", null, null);
        }
    }

    private static void handleResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatch(result, adapter, tag, null, extra);
    }

    private static void handleErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    private static void handleCodedError(RequestCallbackAdapter adapter, String tag, int code, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithCode(null, adapter, tag, e, null, code);
    }

    private static void reportErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    private static void handleTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void notifyActivity(Activity activity) {
        ActivityManager2.getInstance().onActivity(activity);
    }

    private static void reportTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    // The result is intentionally ignored.
    private static void ignoreHttpResult2(TLDCHttpResult2 result) throws Exception {}

    /**
     * The code and message are forwarded exactly as the response holds them. If the response is
     * null, this returns without calling back at all.
     */
    private static void notifyError(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    // The error is intentionally ignored.
    private static void ignoreError(Throwable e) throws Exception {}

    /**
     * A throwable has no status code, so -1 takes that place. The message may itself be null, and
     * it is passed on as it is. If the throwable is null, no callback is made.
     */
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
        ResponseDispatcher.dispatchWithActivity(activity, null, adapter, tag, e, null);
    }

    // The error is intentionally ignored.
    private static void ignoreFailure(Throwable e) throws Exception {}

    private static void failWithErrorMessage(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        adapter.onFail(tag + e.getMessage(), -1, 0);
    }

    // Hands the result over to the main-thread handler.
    private static void postResult(String tag, RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        MainThreadHandler.handler.post(new ResultRunnable(tag, result, adapter));
    }

    private static void forwardTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void failWithCause(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        adapter.onFail(tag + e.getMessage(), -1, 0);
    }

    private static void reportActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithActivity(activity, null, adapter, tag, e, null);
    }

    private static void reportResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatch(result, adapter, tag, null, extra);
    }

    private static void relayTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void deliverTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void handleActivityErrorWithExtra(Activity activity, RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithActivity(activity, null, adapter, tag, e, extra);
    }

    private static void forwardErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    private static void forwardResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatch(result, adapter, tag, null, extra);
    }

    private static void routeTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void relayErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    /**
     * A null result is dropped here and the adapter is never called for it. A non-null result goes
     * on with its tag, no throwable and no extra.
     */
    private static void dispatchTaggedResultIfPresent(RequestCallbackAdapter adapter, String tag, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, tag, null, null);
        }
    }

    private static void notifyTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void passTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void emitTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void deliverErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    private static void toastError(Throwable e) throws Exception {
        AppUtil.showToast(e.getMessage());
    }

    private static void propagateTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void sendTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void routeResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, "", null, null);
        }
    }

    private static void signalTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void raiseTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void forwardActivity(Activity activity) {
        ActivityManager2.getInstance().onActivity(activity);
    }

    private static void relayResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatch(result, adapter, tag, null, extra);
    }

    private static void passResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, "", null, null);
        }
    }

    private static void routeErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    /**
     * This behaves like dispatchTaggedResultIfPresent but sends an empty tag. A null result is
     * dropped without reaching the adapter.
     */
    private static void relayResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, "", null, null);
        }
    }

    private static void forwardActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithActivity(activity, null, adapter, tag, e, null);
    }

    private static void postTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    private static void handleActivityResultWithExtra(Activity activity, RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatchWithActivity(activity, result, adapter, tag, null, extra);
    }

    /**
     * A null result is skipped. Otherwise the result is dispatched with an empty tag, no throwable
     * and no extra.
     */
    private static void forwardResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, "", null, null);
        }
    }

    private static void relayActivityError(Activity activity, RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithActivity(activity, null, adapter, tag, e, null);
    }

    private static void deliverResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatch(result, adapter, tag, null, extra);
    }

    private static void reportActivityErrorWithExtra(Activity activity, RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatchWithActivity(activity, null, adapter, tag, e, extra);
    }

    private static void routeResultWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, TLDCHttpResult result) throws Exception {
        ResponseDispatcher.dispatch(result, adapter, tag, null, extra);
    }

    private static void notifyErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    private static void surfaceTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    /**
     * Only a non-null result reaches ResponseDispatcher, and it goes with an empty tag. For a null
     * result the adapter hears nothing.
     */
    private static void deliverResultIfPresent(RequestCallbackAdapter adapter, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResponseDispatcher.dispatch(result, adapter, "", null, null);
        }
    }

    private static void passErrorWithExtra(RequestCallbackAdapter adapter, String tag, Object extra, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, extra);
    }

    /**
     * This forwards the response's code and message unchanged. A null response is skipped, and
     * callbackIntString is never invoked for it.
     */
    private static void notifyHello(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void pushTaggedError(RequestCallbackAdapter adapter, String tag, Throwable e) throws Exception {
        ResponseDispatcher.dispatch(null, adapter, tag, e, null);
    }

    /**
     * The int is -1 because an error carries no code; getMessage may still return null. If the
     * throwable is null, nothing is reported.
     */
    private static void notifyFailure(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }
}

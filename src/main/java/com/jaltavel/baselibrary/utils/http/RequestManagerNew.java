/*
 * Builds request beans, calls the Retrofit service from XRetrofitHelper.INSTANCE.service(), and
 * delivers each response back to the caller on the Android main thread. Most single requests go
 * through postData or repeat its shape inline: subscribe on Schedulers.io(), observe on the main
 * thread, then pass the TLDCHttpResult or the Throwable to XRequestManagerBack.callback, to an
 * XRequestBack, or to a CallbackObjectStrIntInt that receives data, message, code and a trailing
 * 0. Paired room operations go through zipPostData, which joins two responses into one
 * XRequestBack2 call, and chainRequest feeds one response's data into a second request. The
 * caller's identity is read at call time from CommonUtil.getToken() or
 * AppConfig2.INSTANCE.getMUserId(), and two responses write switches back into AppConfig2. Methods
 * declared void drop their Disposable, so the caller cannot cancel those requests.
 */
package com.jaltavel.baselibrary.utils.http;

import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.util.Pair;

import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

import com.blankj.utilcode.util.LogUtils;
import com.jaltavel.baselibrary.bean.TLDCActivationReportReq;
import com.jaltavel.baselibrary.bean.TLDCAuctionRelationLog;
import com.jaltavel.baselibrary.bean.TLDCCollectRequest;
import com.jaltavel.baselibrary.bean.TLDCDataLikeRequest;
import com.jaltavel.baselibrary.bean.TLDCEmoteSearchReq;
import com.jaltavel.baselibrary.bean.TLDCEventReportReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyMsgFactoryReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyTaskInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyTaskRewardRequest;
import com.jaltavel.baselibrary.bean.TLDCForceRecallRequest;
import com.jaltavel.baselibrary.bean.TLDCGetRedRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCGivePropFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGivePropRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCMessageYiDunData;
import com.jaltavel.baselibrary.bean.TLDCMicSeatInfo;
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionRequest;
import com.jaltavel.baselibrary.bean.TLDCPictureStatusReq;
import com.jaltavel.baselibrary.bean.TLDCPointUpload;
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRecallPinMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCRedDotRequest;
import com.jaltavel.baselibrary.bean.TLDCRedIdList;
import com.jaltavel.baselibrary.bean.TLDCReportBugRequest;
import com.jaltavel.baselibrary.bean.TLDCRoomCreateRsp;
import com.jaltavel.baselibrary.bean.TLDCRoomFinishRep;
import com.jaltavel.baselibrary.bean.TLDCRoomIdReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicInviteReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicLockReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicMuteReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicReq;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendGiftFamily;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequestYIDUN;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCSendRedRequest;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCSystemMessageReq;
import com.jaltavel.baselibrary.bean.TLDCTargetUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCTopicId;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCWishAddRequest;
import com.jaltavel.baselibrary.bean.TLDCWishDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.utils.http.api.ApiServiceNew;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Has no fields; every member is static. When a method returns a Disposable, the caller can
 * dispose it once the owning screen goes away, and no later callback will reach it. The callback
 * styles here use different code conventions, so check which style a method uses before relying on
 * a code value.
 */
public class RequestManagerNew {

    /**
     * Wraps the room id in a TLDCRoomIdReq and delegates to postData. The response reaches back
     * through XRequestManagerBack.callback with an empty label.
     */
    public static Disposable enterRoom(long roomId, XRequestBack back) {
        TLDCRoomIdReq param = new TLDCRoomIdReq(roomId);
        return postData(XRetrofitHelper.INSTANCE.service().enterRoom(param), back);
    }

    /**
     * Builds the same TLDCRoomIdReq that the other overload receives ready-made, then follows
     * postData's threading and null handling.
     */
    public static Disposable roomSync(long roomId, XRequestBack back) {
        TLDCRoomIdReq param = new TLDCRoomIdReq(roomId);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> observable = XRetrofitHelper.INSTANCE.service().roomSync(param);
        return postData(observable, back);
    }

    /**
     * Overload for callers that already hold a TLDCRoomIdReq. The AndRefresh methods below call
     * the service's roomSync directly instead of this method, because they need the raw observable
     * for zipping.
     */
    public static Disposable roomSync(TLDCRoomIdReq req, XRequestBack back) {
        return postData(XRetrofitHelper.INSTANCE.service().roomSync(req), back);
    }

    /**
     * The response is typed TLDCRoomFinishRep. offMicAndExitRoom calls the same service endpoint
     * but zips it with a mic-off request.
     */
    public static Disposable exitRoom(long roomId, XRequestBack back) {
        TLDCRoomIdReq param = new TLDCRoomIdReq(roomId);
        Observable<TLDCHttpResult<TLDCRoomFinishRep>> observable = XRetrofitHelper.INSTANCE.service().exitRoom(param);
        return postData(observable, back);
    }

    /**
     * Same single-request shape as exitRoom: a TLDCRoomIdReq built from the id, with the result
     * routed through postData.
     */
    public static Disposable destroyRoom(long roomId, XRequestBack back) {
        TLDCRoomIdReq param = new TLDCRoomIdReq(roomId);
        return postData(XRetrofitHelper.INSTANCE.service().destroyRoom(param), back);
    }

    /**
     * Passes a null back to postData, so the caller gets no outcome. The returned Disposable is
     * the caller's only handle on the request, for example to stop it on leaving the room.
     */
    public static Disposable heartbeat(long roomId) {
        TLDCRoomIdReq param = new TLDCRoomIdReq(roomId);
        return postData(XRetrofitHelper.INSTANCE.service().heartbeat(param), null);
    }


    /**
     * Like heartbeat, the request is sent with a null back, and the caller only holds the
     * Disposable.
     */
    public static Disposable familyJoin(TLDCFamilyReq req) {
        return postData(XRetrofitHelper.INSTANCE.service().familyJoin(req), null);
    }


    /**
     * 群禁言
     */
    public static Disposable micMute(TLDCRoomIdReq req, XRequestBack back) {
        // Room-wide mute keyed only by the room request. The individual-seat variant below takes a
        // TLDCRoomMicMuteReq instead.
        return postData(XRetrofitHelper.INSTANCE.service().micMute(req), back);
    }

    /**
     * 群解禁言
     */
    public static Disposable micUnMute(TLDCRoomIdReq req, XRequestBack back) {
        // Counterpart of micMute on the unmute endpoint, with the same request bean and routing.
        return postData(XRetrofitHelper.INSTANCE.service().micUnMute(req), back);
    }

    /**
     * 个人禁言
     */
    public static Disposable micRoomMicMute(TLDCRoomMicMuteReq req, XRequestBack back) {
        // Mutes one seat. The caller fills the TLDCRoomMicMuteReq, and the bean is passed through
        // unchanged.
        return postData(XRetrofitHelper.INSTANCE.service().micRoomMicMute(req), back);
    }

    /**
     * 麦位锁定
     */
    public static Disposable micRoomMicLock(TLDCRoomMicLockReq req, XRequestBack back) {
        // Lock state and seat travel in the caller-built TLDCRoomMicLockReq. The result arrives
        // through postData.
        return postData(XRetrofitHelper.INSTANCE.service().micRoomMicLock(req), back);
    }

    /**
     * 踢出麦位
     */
    public static Disposable micRoomMicKickOff(long roomId, int micIndex, XRequestBack back) {
        // Builds the seat request from roomId and micIndex in that order. micRoomAcceptInvite and
        // micRoomTak take the same TLDCRoomMicReq type ready-made.
        TLDCRoomMicReq param = new TLDCRoomMicReq(roomId, micIndex);
        return postData(XRetrofitHelper.INSTANCE.service().micRoomMicKickOff(param), back);
    }

    /**
     * 邀请上麦
     */
    public static Disposable micRoomInvite(TLDCRoomMicInviteReq req, XRequestBack back) {
        // Sends a seat invitation described by TLDCRoomMicInviteReq. micRoomHostInvite reuses that
        // bean type on a different endpoint.
        return postData(XRetrofitHelper.INSTANCE.service().micRoomInvite(req), back);
    }

    /**
     * 下麦
     */
    public static Disposable micRoomMicOff(TLDCRoomIdReq req, XRequestBack back) {
        // Single mic-off without a room refresh. Use micRoomMicOffAndRefresh when the caller also
        // needs the synced room state in the same callback.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomMicOff(req);
        return postData(mTLDCHttpResultObservable, back);
    }

    /**
     * 下麦并刷新数据界面
     */
    public static Disposable micRoomMicOffAndRefresh(TLDCRoomIdReq req, XRequestBack2<TLDCMicSeatInfo, TLDCRoomCreateRsp> back) {
        // One TLDCRoomIdReq drives both the mic-off call and the room sync. zipPostData calls
        // onSuccess only when both codes are 0. A successful mic-off followed by a failed sync is
        // still reported as a failure, and onFail does not say which half failed.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomMicOff(req);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> mTLDCHttpResultObservable2 = XRetrofitHelper.INSTANCE.service().roomSync(req);
        return zipPostData(mTLDCHttpResultObservable, mTLDCHttpResultObservable2, back);
    }

    /**
     * 邀请上麦处理
     */
    public static Disposable micRoomHostInvite(TLDCRoomMicInviteReq req, XRequestBack back) {
        // Same request type as micRoomInvite, sent to the host-invite endpoint.
        return postData(XRetrofitHelper.INSTANCE.service().micRoomHostInvite(req), back);
    }


    /**
     * 接受上麦邀请
     */
    public static Disposable micRoomAcceptInvite(TLDCRoomMicReq req, XRequestBack back) {
        // Accepts an invitation for the seat named in the TLDCRoomMicReq. Routing is the same as
        // postData.
        return postData(XRetrofitHelper.INSTANCE.service().micRoomAcceptInvite(req), back);
    }

    /**
     * 上麦
     */
    public static Disposable micRoomTak(TLDCRoomMicReq req, XRequestBack back) {
        // Takes a seat and returns TLDCMicSeatInfo. The refresh variant below pairs this same call
        // with a room sync.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomTak(req);
        return postData(mTLDCHttpResultObservable, back);
    }

    /**
     * 上麦并刷新界面
     */
    public static Disposable micRoomTakAndRefresh(TLDCRoomMicReq req, TLDCRoomIdReq req2, XRequestBack2<TLDCMicSeatInfo, TLDCRoomCreateRsp> back) {
        // Needs a separate TLDCRoomIdReq for the sync because the seat request is a different
        // type. The seat info and the refreshed room are delivered together only if both responses
        // report code 0.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomTak(req);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> mTLDCHttpResultObservable2 = XRetrofitHelper.INSTANCE.service().roomSync(req2);
        return zipPostData(mTLDCHttpResultObservable, mTLDCHttpResultObservable2, back);
    }

    /**
     * 切换麦位
     */
    public static Disposable micRoomJump(TLDCRoomMicReq req, XRequestBack back) {
        // Moves the caller to the seat in the request and returns the new TLDCMicSeatInfo.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomJump(req);
        return postData(mTLDCHttpResultObservable, back);
    }

    /**
     * 切换麦位并刷新界面
     */
    public static Disposable micRoomJumpAndRefresh(TLDCRoomMicReq req, TLDCRoomIdReq req2, XRequestBack2<TLDCMicSeatInfo, TLDCRoomCreateRsp> back) {
        // Same pairing as micRoomTakAndRefresh, with micRoomJump as the first request. A non-zero
        // code from either response becomes one generic onFail.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomJump(req);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> mTLDCHttpResultObservable2 = XRetrofitHelper.INSTANCE.service().roomSync(req2);
        return zipPostData(mTLDCHttpResultObservable, mTLDCHttpResultObservable2, back);
    }

    /**
     * 离开房间并下麦
     */
    public static Disposable offMicAndExitRoom(TLDCRoomIdReq req, XRequestBack2<TLDCMicSeatInfo, TLDCRoomFinishRep> back) {
        // Unlike the refresh variants, the second response is the TLDCRoomFinishRep from exitRoom.
        // zip waits for both emissions, so if either request errors, the other's result is dropped
        // and only the Throwable reaches back.onFail.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mTLDCHttpResultObservable = XRetrofitHelper.INSTANCE.service().micRoomMicOff(req);
        Observable<TLDCHttpResult<TLDCRoomFinishRep>> mTLDCHttpResultObservable2 = XRetrofitHelper.INSTANCE.service().exitRoom(req);
        return zipPostData(mTLDCHttpResultObservable, mTLDCHttpResultObservable2, back);
    }

    public static Disposable getTencentConfig(XRequestBack back) {
        // Takes no request body. The result is routed the same way as the other postData wrappers.
        return postData(XRetrofitHelper.INSTANCE.service().getTencentConfig(), back);
    }

    public static Disposable queryAuctionRelation(TLDCTargetUserIdReq req, XRequestBack back) {
        // Handles the result inline instead of through XRequestManagerBack. Code 0 calls onSuccess
        // with data, message and code; any other code calls onFail with the server's message and
        // code. The trailing argument is a constant 0. A null result calls neither method.
        return XRetrofitHelper.INSTANCE.service().queryAuctionRelationMain(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        if (it.getCode() == 0) {
                            back.onSuccess(it.getData(), it.getMsg(), it.getCode(), 0);
                        } else {
                            back.onFail(it.getMsg(), it.getCode(), 0);
                        }
                    }
                }, throwable -> {
                    // Transport errors become a fixed message with code -1, which keeps them apart
                    // from server-side codes. The Throwable itself is not passed on.
                    back.onFail("操作失败", -1, 0);
                });
    }

    public static Disposable wearAuctionRelation(TLDCAuctionRelationLog log, XRequestBack back) {
        return XRetrofitHelper.INSTANCE.service().wearRelationship(log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        if (it.getCode() == 0) {
                            // On success, both the toast and the callback use the fixed text
                            // instead of it.getMsg(). No data is passed, so the caller learns only
                            // that wearing succeeded.
                            ToastUtil.show("佩戴成功");
                            back.onSuccess(null, "佩戴成功", it.getCode(), 0);
                        } else {
                            back.onFail(it.getMsg(), it.getCode(), 0);
                        }
                    }
                }, throwable -> {
                    back.onFail("操作失败", -1, 0);
                });
    }

    public static Disposable unWearAuctionRelation(TLDCAuctionRelationLog log, XRequestBack back) {
        return XRetrofitHelper.INSTANCE.service().unWearRelationship(log)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        if (it.getCode() == 0) {
                            // Mirrors wearAuctionRelation against unWearRelationship, with its own
                            // fixed success text for both the toast and onSuccess.
                            ToastUtil.show("取消佩戴成功");
                            back.onSuccess(null, "取消佩戴成功", it.getCode(), 0);
                        } else {
                            back.onFail(it.getMsg(), it.getCode(), 0);
                        }
                    }
                }, throwable -> {
                    back.onFail("操作失败", -1, 0);
                });
    }

    //点赞上报
    public static Disposable requestLike(TLDCDataLikeRequest req, XRequestBack back) {
        // The "success" log line is written for any non-null response before its code is looked
        // at. The whole result goes to XRequestManagerBack.callback, which receives the code.
        return XRetrofitHelper.INSTANCE.service().dataLike(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        DomesticLog.flow("点赞成功");
                        XRequestManagerBack.callback(it, back, "点赞", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        DomesticLog.flow("点赞失败");
                        // Only the Throwable is passed, with a null result, so the caller's
                        // failure path runs from XRequestManagerBack.callback.
                        XRequestManagerBack.callback(null, back, "点赞", throwable, null);
                    }
                });
    }


    public static Disposable intimacySign(long userId, CallbackIntString back) {
        // The token and target user id go into a TLDCLongLongRequest, and the bean is logged
        // through its string form before sending.
        TLDCLongLongRequest param = new TLDCLongLongRequest(CommonUtil.getToken(), userId);
        DomesticLog.flow("打卡想你" + param);
        //请求
        return XRetrofitHelper.INSTANCE.service().intimacySign(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        // back is called only for code 0, with a fixed 0 and the server message. A
                        // non-zero code or a transport error only shows a toast and never reaches
                        // back, so a caller waiting on back must not expect a reply in those
                        // cases.
                        if (it.getCode() == 0) {
                            back.onCallback(0, it.getMsg());
                            ToastUtil.show("打卡成功");
                        } else {
                            ToastUtil.show(it.getMsg());
                        }
                    }
                }, throwable -> {
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public static Disposable familyMessageForceRecall(TLDCForceRecallRequest req, XRequestBack back) {
        // Same success/fail split as queryAuctionRelation, but onSuccess carries null data, so
        // only the outcome and message reach the caller.
        return XRetrofitHelper.INSTANCE.service().forceRecall(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        if (it.getCode() == 0) {
                            back.onSuccess(null, it.getMsg(), it.getCode(), 0);
                        } else {
                            back.onFail(it.getMsg(), it.getCode(), 0);
                        }
                    }
                }, throwable -> {
                    back.onFail("操作失败", -1, 0);
                });
    }

    public static Disposable familyPinedMessageForceRecall(TLDCRecallPinMessageRequest req, XRequestBack back) {
        // Handled exactly like familyMessageForceRecall, against the recallPinMessage endpoint
        // with its own request type.
        return XRetrofitHelper.INSTANCE.service().recallPinMessage(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        if (it.getCode() == 0) {
                            back.onSuccess(null, it.getMsg(), it.getCode(), 0);
                        } else {
                            back.onFail(it.getMsg(), it.getCode(), 0);
                        }
                    }
                }, throwable -> {
                    back.onFail("操作失败", -1, 0);
                });
    }

    //赠送道具
    public static Disposable giveProp(TLDCGivePropRequest req, CallbackObjectStrIntInt back) {
        // Everything arrives through one method. A response gives the server's data, message and
        // code. A null response gives null data and message with code 0. A transport error gives
        // nulls with code -1. The last argument is 0 in all three cases.
        return XRetrofitHelper.INSTANCE.service().giveProp(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        back.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        back.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {
                    back.onCallback(null, null, -1, 0);
                });
    }

    //收藏动态表情
    public static Disposable collectGifFace(String faceId, boolean isDelete, CallbackObjectStrIntInt callback) {
        // isDelete selects collectDelete instead of collectGifFace. Both receive the same
        // token-and-faceId bean, so one call site can toggle a favourite by flipping the flag.
        TLDCCollectRequest param = new TLDCCollectRequest(CommonUtil.getToken(), faceId);
        DomesticLog.flow("收藏动态表情" + param);
        //请求
        return (isDelete ? XRetrofitHelper.INSTANCE.service().collectDelete(param)
                : XRetrofitHelper.INSTANCE.service().collectGifFace(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        callback.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        callback.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {
                    callback.onCallback(null, null, -1, 0);
                });
    }

    //发送家族邀请
    public static Disposable sendFamilyInvite(TLDCSendInviteRequest param, XRequestBack back) {
        // On a transport error, the caller gets the callback and also a toast of the exception
        // message. Server-side results travel only through XRequestManagerBack.callback, with an
        // empty label.
        return XRetrofitHelper.INSTANCE.service().sendFamilyInvite(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        XRequestManagerBack.callback(null, back, "", throwable, null);
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public static Disposable familySign(TLDCUserIdReq req, XRequestBack back) {
        // Both paths log first and then pass the same label to XRequestManagerBack.callback, with
        // the result on success and the Throwable on error.
        return XRetrofitHelper.INSTANCE.service().familySign(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        DomesticLog.flow("家族签到");
                        XRequestManagerBack.callback(it, back, "家族签到", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        DomesticLog.flow("家族签到 失败");
                        XRequestManagerBack.callback(null, back, "家族签到", throwable, null);
                    }
                });
    }

    public static Disposable familyGroupSetting(TLDCUserIdReq req, XRequestBack back) {
        // Same shape as sendFamilyInvite: results go to the callback, and a transport error is
        // also shown as a toast.
        return XRetrofitHelper.INSTANCE.service().familyGroupSetting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        XRequestManagerBack.callback(null, back, "", throwable, null);
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public static Disposable familyGroupGet(HashMap<String, Object> param, XRequestBack back) {
        // The map is handed to the service as given, so the caller decides the keys and values
        // that are sent.
        return XRetrofitHelper.INSTANCE.service().familyGroupGet(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        XRequestManagerBack.callback(null, back, "", throwable, null);
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public static Disposable familyHistoryRedList(TLDCFamilyReq req, XRequestBack back) {
        // Five-argument callback form. A null response produces no callback, and an error passes
        // only the Throwable.
        return XRetrofitHelper.INSTANCE.service().familyHistoryRedList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "家族历史红包", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        XRequestManagerBack.callback(null, back, "家族历史红包", throwable, null);
                    }
                });
    }

    public static Disposable onMoreFunction(TLDCMoreFunctionRequest request, XRequestBack back) {
        // Shares TLDCMoreFunctionRequest with onRoomMoreFunction. Only the endpoint differs.
        return postData(XRetrofitHelper.INSTANCE.service().moreFunctionConfig(request), back);
    }

    public static Disposable onRoomMoreFunction(TLDCMoreFunctionRequest request, XRequestBack back) {
        // Same bean as onMoreFunction, sent to the room configuration endpoint.
        return postData(XRetrofitHelper.INSTANCE.service().roomMoreFunctionConfig(request), back);
    }

    public static Disposable getPictureMsgStatus(TLDCPictureStatusReq req, XRequestBack back) {
        // Passes the caller-built status request straight through to postData.
        return postData(XRetrofitHelper.INSTANCE.service().getPictureMsgStatus(req), back);
    }

    /**
     * 家族-房间 打开红包
     */
    public static Disposable familyGetRed(TLDCGetRedRequest param, XRequestBack back) {
        // The request bean's string form is logged before sending. The six-argument callback form
        // is used with from fixed at 0.
        DomesticLog.flow("打开红包" + param);
        return XRetrofitHelper.INSTANCE.service().familyGetRed(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "打开红包", null, null, 0);
                    }
                }, throwable -> {
                    XRequestManagerBack.callback(null, back, "打开红包", throwable, 0, 0);

                });
    }

    /**
     * 家族-房间 发送红包
     */
    public static Disposable familySendRed(TLDCSendRedRequest param, XRequestBack back) {
        // Same flow as familyGetRed against familySendRed, including the log of the request bean
        // and from fixed at 0.
        DomesticLog.flow("发送红包" + param);
        return XRetrofitHelper.INSTANCE.service().familySendRed(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "发送红包", null, null, 0);
                    }
                }, throwable -> {
                    XRequestManagerBack.callback(null, back, "发送红包", throwable, 0, 0);

                });
    }

    /**
     * 家族-房间 打卡相关
     */
    public static Disposable familyUserInfo(long familyId, long targetUserId, int isReport, XRequestBack back) {
        // The bean's argument order differs from the method's: token, familyId, isReport, then
        // targetUserId. isReport is passed through unchanged.
        TLDCUserInfoRequest param = new TLDCUserInfoRequest(CommonUtil.getToken(), familyId, isReport, targetUserId);
        DomesticLog.flow("打卡想你" + param);
        return XRetrofitHelper.INSTANCE.service().familyUserInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "打卡想你", null, null, 0);
                    }
                }, throwable -> {
                    XRequestManagerBack.callback(null, back, "打卡想你", throwable, 0, 0);
                });
    }

    /**
     * 家族-房间 家族信息
     */
    public static Disposable familyImPageInfo(long familyId, XRequestBack back) {
        // Same TLDCLongLongRequest shape as intimacySign, here carrying the family id as its long.
        TLDCLongLongRequest param = new TLDCLongLongRequest(CommonUtil.getToken(), familyId);
        DomesticLog.flow("获取家族信息" + param);
        return XRetrofitHelper.INSTANCE.service().familyImPageInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "获取家族信息", null, null, 0);
                    }
                }, throwable -> {
                    XRequestManagerBack.callback(null, back, "获取家族信息", throwable, 0, 0);
                });
    }

    /**
     * 家族-房间 家族配置信息
     */
    public static Disposable familyImPageConfig(long familyId, XRequestBack back) {
        // Reuses TLDCGiftRequest with the token and family id. requestGiftListNew builds the same
        // bean type from the numeric user id instead.
        TLDCGiftRequest param = new TLDCGiftRequest(CommonUtil.getToken(), familyId);
        DomesticLog.flow("获取家族配置信息" + param);
        return XRetrofitHelper.INSTANCE.service().familyImPageConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "获取家族配置信息", null, null, 0);
                    }
                }, throwable -> {
                    XRequestManagerBack.callback(null, back, "获取家族配置信息", throwable, 0, 0);
                });
    }

    public static Disposable familyMsgFactory(String msg) {
        // Built from the stored user id and the raw message. Nothing is reported to the caller:
        // the server message, or the exception text on failure, is shown as a toast whatever the
        // code.
        TLDCFamilyMsgFactoryReq param = new TLDCFamilyMsgFactoryReq(AppConfig2.INSTANCE.getMUserId(), msg);
        return XRetrofitHelper.INSTANCE.service().familyMsgFactory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        ToastUtil.show(it.getMsg());
                    }
                }, throwable -> {
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }


    //random
    @SuppressLint("CheckResult")
    public static void getRandomNickName(XRequestBack back) {
        // Reads the user id and sex from AppConfig2 at call time, so the request reflects
        // whichever account is current when this runs. The Disposable is dropped, so back can
        // still run after its screen has gone.
        AppConfig2 appConfig2 = AppConfig2.INSTANCE;
        int sex = appConfig2.getMSex();
        TLDCRandomNameRequest param = new TLDCRandomNameRequest(appConfig2.getMUserId(), sex);
        DomesticLog.flow("随机获取昵称" + param.toString());
        //请求
        XRetrofitHelper.INSTANCE.service().randomNickName(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(string -> {
                    // Reached only with a response. An error reaches the handler below only when
                    // the retryWhen(RetryWithDelay) stage passes it on instead of resubscribing.
                    DomesticLog.flow("随机获取昵称" + "--成功结果= " + string.getData());
                    XRequestManagerBack.callback(string, back, "随机获取昵称", null, null);
                }, (t) -> {
                    DomesticLog.info("随机获取昵称" + "--异常= " + t.getMessage());
                    XRequestManagerBack.callback(null, back, "随机获取昵称", t, null);
                });
    }

    //上报bug日志，已登录时在内容前附加用户id
    @SuppressLint("CheckResult")
    public static void reportBug(String systemLog, String content) {
        // Example: userId 42 with content "crash" sends "userId:42,crash". With userId 0 or below,
        // the content goes out unchanged.
        long userId = AppConfig2.INSTANCE.getMUserId();
        String contentNew = content;
        if (userId > 0) {
            String userIdTxt = "userId:";
            contentNew = userIdTxt + userId + "," + content;
        }
        TLDCReportBugRequest param = new TLDCReportBugRequest(systemLog, contentNew);
        DomesticLog.flow("添加备注昵称" + param);
        //请求
        XRetrofitHelper.INSTANCE.service().reportBug(param)

                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(string -> {
                    // Success and failure are only logged. The caller gets no callback and no
                    // return value.
                    DomesticLog.info("添加备注昵称" + "--成功结果= " + string.getData());
                }, (t) -> {
                    DomesticLog.info("添加备注昵称" + "--异常= " + t.getMessage());
                });
    }


    //获取话题数据
    @SuppressLint("CheckResult")
    public static void getTopic(int topicId, XRequestBack back) {

        // The int topic id is wrapped in TLDCTopicId. The pipeline is the same ioToMain plus retry
        // used by getRandomNickName.
        TLDCTopicId param = new TLDCTopicId(topicId);
        DomesticLog.flow("获取话题" + param);
        //请求
        XRetrofitHelper.INSTANCE.service().getTopic(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(string -> {
                    XRequestManagerBack.callback(string, back, "获取话题", null, null);
                }, (t) -> {
                    XRequestManagerBack.callback(null, back, "获取话题", t, null);
                });
    }

    //上报后端点位
    @SuppressLint("CheckResult")
    public static void uploadPoint(TLDCPointUpload param, int from, XRequestBack back) {
        // from is not sent to the server. It is only carried through to
        // XRequestManagerBack.callback on both paths, along with the result or the Throwable.
        DomesticLog.flow("上报后端点位--旧" + param.toString());
        //请求
        XRetrofitHelper.INSTANCE.service().uploadPoint(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(string -> {
                    DomesticLog.flow("上报后端点位--旧" + "上报后端点位：成功= " + string.toString());
                    XRequestManagerBack.callback(string, back, "上报后端点位--旧", null, null, from);
                }, (t) -> {
                    DomesticLog.flow("上报后端点位--旧" + "抛异常= " + t.getMessage());
                    XRequestManagerBack.callback(null, back, "上报后端点位--旧", t, null, from);
                });
    }

    //上报后端点位
    @SuppressLint("CheckResult")
    public static void uploadPoint2(TLDCEventReportReq param, int from, XRequestBack back) {
        // Same flow as uploadPoint, with a TLDCEventReportReq body on the uploadPoint2 endpoint.
        // The log labels differ only in their suffix.
        DomesticLog.flow("上报后端点位--new" + param.toString());
        //请求
        XRetrofitHelper.INSTANCE.service().uploadPoint2(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(string -> {
                    DomesticLog.flow("上报后端点位--new" + "上报后端点位：成功= " + string.toString());
                    XRequestManagerBack.callback(string, back, "上报后端点位--new", null, null, from);
                }, (t) -> {
                    DomesticLog.flow("上报后端点位--new" + "抛异常= " + t.getMessage());
                    XRequestManagerBack.callback(null, back, "上报后端点位--new", t, null, from);
                });
    }

    @SuppressLint("CheckResult")
    public static void sendImMessageV2ByYiDun(TLDCSendImMessageRequestYIDUN params, boolean isFamily, Callback cb) {
        // isFamily selects the family endpoint or the plain one. Each branch applies ioToMain
        // itself, and then the shared retry stage follows.
        DomesticLog.flow("上报易盾信息_" + params.toString());
        (isFamily ? XRetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDunFamily(params)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                : XRetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDun(params)
                .compose(SchedulerUtils.INSTANCE.ioToMain()))
                .retryWhen(new RetryWithDelay())
                .subscribe(response -> {
                    DomesticLog.flow("上报易盾信息_" + "成功:" + response);
                    DomesticLog.print("易盾获取耗时 上报服务器返回成功：" + response);
                    // Only a code-0 response with non-null data counts. cb runs first, and only
                    // then is the switch in AppConfig2 updated from the data's getA(), so code
                    // inside cb still sees the previous switch value. cb may be null.
                    if (response != null && response.getCode() == 0 && response.getData() != null) {
                        if (cb != null) {
                            cb.callback();
                        }
                        AppConfig2.INSTANCE.setYdTokenSwitch(((TLDCMessageYiDunData) response.getData()).getA());
                    }
                }, (t) -> {
                    // Failures are only logged. cb is not called, so a caller waiting on cb hears
                    // nothing.
                    DomesticLog.flow("上报易盾信息_" + "_失败" + t.getMessage());
                });
    }

    //获取用户基本信息
    @SuppressLint("CheckResult")
    public static void getChatPageBaseInfo(TLDCQuickTipsRequest param, Object jsonObject, int from, XRequestBack back) {

        // jsonObject and from are not sent. They only ride along to XRequestManagerBack.callback
        // on both paths.
        DomesticLog.flow("用户基本信息" + param.toString());
        //请求
        XRetrofitHelper.INSTANCE.service().getImpageinfo(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(info -> {
                    DomesticLog.flow("发起获取页面请求消息 成功");
                    LogUtils.i("用户基本信息xx：" + info.toString());
                    // The callback runs for every response, before the switch update below, so it
                    // sees the old check switch in AppConfig2. The switch is set only when the
                    // code is 0 and data is present.
                    XRequestManagerBack.callback(info, back, "用户基本信息", null, jsonObject, from);
                    if (info.getCode() == 0 && info.getData() != null) {
                        DomesticLog.info("用户基本信息xx2：" + ((TLDCImPageInfo) info.getData()).getV1());
                        AppConfig2.INSTANCE.setCheckCheatSwitch(((TLDCImPageInfo) info.getData()).getV1());
                    }
                }, (t) -> {
                    DomesticLog.flow("发起获取页面请求消息 失败");
                    XRequestManagerBack.callback(null, back, "用户基本信息", t, jsonObject, from);
                });
    }

    //人格测试邀请函
    public static Disposable personalityTestInvite(TLDCUserCoReportReq param, XRequestBack back) {

        // Caller-built TLDCUserCoReportReq, routed through postData.
        return postData(XRetrofitHelper.INSTANCE.service().personalityTestInvite(param), back);
    }

    //获取用户基本信息
    public static Disposable getUserInfoBase(TLDCWishListRequest param, XRequestBack back) {

        // Uses TLDCWishListRequest as its body, the same bean type that wishListGet sends.
        return postData(XRetrofitHelper.INSTANCE.service().getUserInfoBase(param), back);
    }

    //清除背包红点
    public static Disposable cleanUserPackageRedDot(long userId, long giftId, Long giftPackageId, CallbackObjectStrIntInt cb) {
        //请求
        return XRetrofitHelper.INSTANCE.service().cleanUserPackageRedDot(new TLDCRedDotRequest(userId, giftId, giftPackageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // giftPackageId is a boxed Long, so null can pass through into
                    // TLDCRedDotRequest. A response calls cb with data, message and code, and a
                    // null response with nulls and code 0. Transport errors are not reported to
                    // cb.
                    if (it != null) {
                        cb.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        cb.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {

                });
    }

    //激活上报
    public static Disposable activationReport(TLDCActivationReportReq param, XRequestBack back) {
        // Thin postData wrapper. The caller supplies the whole TLDCActivationReportReq.
        return postData(XRetrofitHelper.INSTANCE.service().activationReport(param), back);
    }

    //system message
    public static Disposable userSystemMessageLog(TLDCSystemMessageReq param, XRequestBack back) {
        // Thin postData wrapper around userSystemMessageLog.
        return postData(XRetrofitHelper.INSTANCE.service().userSystemMessageLog(param), back);
    }

    //获取密信
    public static Disposable getOneUserSecretPaper(TLDCUserSecretPaperReq param, XRequestBack back) {
        // Thin postData wrapper. The result comes back through XRequestManagerBack.callback with
        // an empty label.
        return postData(XRetrofitHelper.INSTANCE.service()
                .getOneUserSecretPaper(param), back);
    }

    //getUserPackageInfo
    @SuppressLint("CheckResult")
    public static void requestPkgInfo(Object jsonObject, XRequestBack back) {
        long userId = AppConfig2.INSTANCE.getMUserId();
        // A user id of 0 or below returns before any request is made, so back gets no call at all
        // in that case.
        if (userId <= 0) {
            return;
        }
        TLDCUserId request = new TLDCUserId(userId);
        DomesticLog.flow("获取用户背包信息" + request.toString());
        //请求
        XRetrofitHelper.INSTANCE.service().getUserPackage(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // jsonObject is not part of the request. It is handed back to the callback
                    // beside the result or the Throwable.
                    XRequestManagerBack.callback(result, back, "获取用户背包信息", null, jsonObject);
                }, (t) -> {
                    XRequestManagerBack.callback(null, back, "获取用户背包信息", t, jsonObject);
                });
    }

    /**
     * 上报礼物
     */
    @SuppressLint("CheckResult")
    public static void reportGift(TLDCSendGift jsonObject, TLDCSendGiftFamily giftFamily, Object other, int from, XRequestBack back) {
        // Endpoint choice: with giftFamily set, from 0 goes to sendGiftFamily and any other from
        // goes to sendGiftVoiceRoom; with giftFamily null, sendGift takes jsonObject. For example,
        // from 1 with a family bean goes to the voice room, and jsonObject is ignored whenever
        // giftFamily is set.
        ApiServiceNew service = XRetrofitHelper.INSTANCE.service();
        (giftFamily != null
                ? from == 0 ? service.sendGiftFamily(giftFamily) : service.sendGiftVoiceRoom(giftFamily)
                : service.sendGift(jsonObject))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DomesticLog.flow("上报礼物状态：成功");
                    DomesticLog.flow("上报礼物信息--new" + result.toString());
                    // other and from go only to the callback, so the caller can match the result
                    // to its own context.
                    XRequestManagerBack.callback(result, back, "上报礼物信息--new", null, other, from);
                }, (t) -> {
                    XRequestManagerBack.callback(null, back, "上报礼物信息--new", t, other, from);
                });
    }

    //获取礼物列表
    @SuppressLint("CheckResult")
    public static Disposable requestGiftListNew(int from, long familyId, XRequestBack back) {
        // Unlike the other ioToMain methods here, this one returns its Disposable. The retry stage
        // still applies.
        TLDCGiftRequest param = new TLDCGiftRequest(AppConfig2.INSTANCE.getMUserId(), familyId);
        return XRetrofitHelper.INSTANCE.service().giftList(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DomesticLog.flow("获取礼物信息" + "结果：" + result.toString());
                    XRequestManagerBack.callback(result, back, "获取礼物信息", null, null, from);
                }, (t) -> {
                    DomesticLog.flow("获取礼物信息" + "结果：" + t.getMessage());
                    XRequestManagerBack.callback(null, back, "获取礼物信息", t, null, from);
                });
    }

    //获取分栏礼物列表
    @SuppressLint("CheckResult")
    public static void requestGiftListWithTab(int from, long familyId, boolean isFamily, XRequestBack back) {
        // isFamily goes into the request bean instead of choosing an endpoint. The single
        // requestFamilyGiftListWithTab endpoint serves both cases.
        TLDCGiftFamilyRequest param = new TLDCGiftFamilyRequest(AppConfig2.INSTANCE.getMUserId(), familyId, isFamily);
        XRetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DomesticLog.flow("获取礼物信息" + "结果：" + result.toString());
                    XRequestManagerBack.callback(result, back, "获取礼物信息", null, null, from);
                }, (t) -> {
                    DomesticLog.flow("获取礼物信息" + "结果：" + t.getMessage());
                    XRequestManagerBack.callback(null, back, "获取礼物信息", t, null, from);
                });
    }


    /**
     * 获取服务器时间戳
     */
    @SuppressLint("CheckResult")
    public static void requestServerTime(Object jsonObject, int from, XRequestBack back) {
        DomesticLog.flow("获取服务器时间" + "_");
        //请求
        XRetrofitHelper.INSTANCE.service().requestServerTime(new TLDCTest(AppConfig2.INSTANCE.getMUserId()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DomesticLog.flow("获取服务器时间" + "结果：" + result.toString());
                    XRequestManagerBack.callback(result, back, "获取服务器时间", null, jsonObject, from);
                }, (t) -> {
                    DomesticLog.flow("获取服务器时间" + "结果：" + t.getMessage());
                    XRequestManagerBack.callback(null, back, "获取服务器时间", t, jsonObject, from);
                });
    }


    @SuppressLint("CheckResult")
    public static Disposable getEmoJiGif(XRequestBack back, boolean isCollect, int pageNum) {
        // Search bean with an empty query and a page size fixed at 20 for the hot list. When
        // isCollect is true, the collectList request, built only from the token, is sent instead,
        // and pageNum has no effect.
        TLDCEmoteSearchReq param = new TLDCEmoteSearchReq(CommonUtil.getToken(), "", pageNum, 20);
        DomesticLog.flow("动图_" + param);
        return (isCollect ? XRetrofitHelper.INSTANCE.service().collectList(new TLDCUserIdReq(CommonUtil.getToken()))
                : XRetrofitHelper.INSTANCE.service().getemoteHotImg(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    DomesticLog.flow("动图_" + it.toString());
                    XRequestManagerBack.callback(it, back, "动图_", null, null, 0);
                }, throwable -> {
                    DomesticLog.flow("动图_" + " 失败");
                    XRequestManagerBack.callback(null, back, "动图_", throwable, null, 0);
                });
    }


    @SuppressLint("CheckResult")
    public static void getemoteSearch(String query, int pageNum, XRequestBack back) {
        // Page size is 10 for pageNum 0 or below and 20 for any later page. For example, pageNum 0
        // asks for 10 results and pageNum 3 asks for 20.
        int pageSize = 10;
        if (pageNum > 0) {
            pageSize = 20;
        }
        TLDCEmoteSearchReq param = new TLDCEmoteSearchReq(CommonUtil.getToken(), query, pageNum, pageSize);
        DomesticLog.flow("闪萌_" + param.toString());
        //请求
        XRetrofitHelper.INSTANCE.service().getemoteSearch(param)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DomesticLog.flow("闪萌_" + result.toString());
                    XRequestManagerBack.callback(result, back, "闪萌_", null, null, 0);
                }, (t) -> {
                    DomesticLog.flow("发起获取页面请求消息 失败");
                    XRequestManagerBack.callback(null, back, "闪萌_", t, null, 0);
                });
    }

    //视频秀的地址获取
    @SuppressLint("CheckResult")
    public static void requestVideoShow(long userId, XRequestBack back) {
        // Unlike most other void methods here, there is no retry stage. The Disposable is dropped.
        TLDCLongLongRequest req = new TLDCLongLongRequest(CommonUtil.getToken(), userId);
        DomesticLog.print("视频秀的视频地址：" + req);
        //请求
        XRetrofitHelper.INSTANCE.service().videoShow(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DomesticLog.print("视频秀的视频地址,结果：" + result);
                    XRequestManagerBack.callback(result, back, "视频秀", null, null);
                }, throwable -> {
                    DomesticLog.print("视频秀的视频地址：error");
                    XRequestManagerBack.callback(null, back, "视频秀", throwable, null);
                });
    }

    //添加心愿礼物
    public static Disposable wishGiftAdd(TLDCWishAddRequest param, CallbackObjectStrIntInt back) {

        // Reports in the same three ways as giveProp: server values, nulls with code 0, or nulls
        // with code -1 on a transport error.
        return XRetrofitHelper.INSTANCE.service().wishGiftAdd(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        back.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        back.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {
                    back.onCallback(null, null, -1, 0);
                });
    }

    //心愿列表
    public static Disposable wishListGet(TLDCWishListRequest param, CallbackObjectStrIntInt back) {

        // Responses are reported as in giveProp, but transport errors do not reach back.
        return XRetrofitHelper.INSTANCE.service().wishListGet(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        back.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        back.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {

                });
    }

    //获取心愿礼物
    public static Disposable wishGiftGet(CallbackObjectStrIntInt back) {

        // Takes no request body. Reporting matches wishListGet, so transport errors are not passed
        // to back.
        return XRetrofitHelper.INSTANCE.service().wishGiftGet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        back.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        back.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {

                });
    }

    //家族(from为0)或聊天室赠送道具
    public static Disposable givePropFamily(TLDCGivePropFamilyRequest param, int from, CallbackObjectStrIntInt back) {

        // from 0 sends the bean to givePropFamily; any other value sends the same bean to
        // givePropChatRoom.
        return (from == 0 ? XRetrofitHelper.INSTANCE.service().givePropFamily(param)
                : XRetrofitHelper.INSTANCE.service().givePropChatRoom(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        back.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        back.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {
                    back.onCallback(null, null, -1, 0);
                });
    }

    //亲密度
    @SuppressLint("CheckResult")
    public static Disposable getIntimacy(long userId, CallbackObjectStrIntInt cb) {
        // Same token-plus-user bean as intimacySign. Results go to cb as in giveProp, but
        // transport errors are not passed to cb.
        TLDCLongLongRequest param = new TLDCLongLongRequest(CommonUtil.getToken(), userId);
        DomesticLog.flow("获取亲密度" + param);
        //请求
        return XRetrofitHelper.INSTANCE.service().getIntimacy(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        cb.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        cb.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {

                });
    }

    //家族任务列表
    @SuppressLint("CheckResult")
    public static Disposable getFamilyTask(long familyId, int from, XRequestBack back) {
        DomesticLog.flow("家族任务列表");
        // familyId is turned into text with String.valueOf before it goes into the bean, so 1001
        // is sent as "1001". from is echoed to the callback.
        return XRetrofitHelper.INSTANCE.service()
                .getFamilyTaskInfo(new TLDCFamilyTaskInfoRequest(AppConfig2.INSTANCE.getMUserId(), String.valueOf(familyId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    DomesticLog.flow("获取家族任务列表成功");
                    XRequestManagerBack.callback(it, back, "家族任务列表", null, null, from);
                }, throwable -> {
                    DomesticLog.flow("发起获取页面请求消息 失败");
                    XRequestManagerBack.callback(null, back, "家族任务列表", throwable, null, from);
                });
    }

    //挑战任务领取
    public static Disposable getFamilyTaskReward(long familyId, int type, XRequestBack back) {
        DomesticLog.flow("挑战任务领取");
        // familyId is converted to String as in getFamilyTask, and type is passed through
        // unchanged. The five-argument callback form reports no from.
        return XRetrofitHelper.INSTANCE.service()
                .getFamilyTaskReward(new TLDCFamilyTaskRewardRequest(AppConfig2.INSTANCE.getMUserId(), String.valueOf(familyId), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    DomesticLog.flow("挑战任务领取成功");
                    XRequestManagerBack.callback(it, back, "挑战任务领取", null, null);
                }, throwable -> {
                    DomesticLog.flow("发起获取页面请求消息 失败");
                    XRequestManagerBack.callback(null, back, "挑战任务领取", throwable, null);
                });
    }

    //获取家族在线人数
    public static Disposable getFamilyOnlineUser(long familyId, XRequestBack back) {
        // Raw map keyed "familyId" and "userId". Both long values are autoboxed, so the service
        // receives Long objects.
        Map map = new HashMap<>();
        map.put("familyId", familyId);
        map.put("userId", AppConfig2.INSTANCE.getMUserId());
        DomesticLog.flow("获取家族在线人数" + map);
        return XRetrofitHelper.INSTANCE.service().getFamilyOnlineUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "获取家族在线人数", null, null, 0);
                    }
                }, throwable -> {
                    XRequestManagerBack.callback(null, back, "获取家族在线人数", throwable, 0, 0);
                });
    }

    public static Disposable getFamilyRedListInfo(TLDCRedIdList req, XRequestBack back) {
        DomesticLog.flow("获取红包列表信息");
        // Five-argument callback form. The response is passed on without the null check that
        // getFamilyOnlineUser applies.
        return XRetrofitHelper.INSTANCE.service().getFamilyRedListInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    DomesticLog.flow("获取红包列表信息");
                    XRequestManagerBack.callback(it, back, "获取红包列表信息", null, null);
                }, throwable -> {
                    DomesticLog.flow("获取红包列表信息 失败");
                    XRequestManagerBack.callback(null, back, "获取红包列表信息", throwable, null);
                });
    }

    public static Disposable familyUpdateRole(HashMap<String, Object> param, CallbackObjectStrIntInt back) {
        // back may be null. A non-null response's message, or a transport error's text, is shown
        // as a toast whether or not back exists.
        return XRetrofitHelper.INSTANCE.service().familyUpdateRole(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        if (back != null) {
                            back.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                        }
                        ToastUtil.show(it.getMsg());
                    }
                }, throwable -> {
                    if (back != null) {
                        back.onCallback(null, null, -1, 0);
                    }
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    //未接来电系统消息
    public static Disposable sendMissedCallSysMsg(long targetUserId, String msg, CallbackIntString back) {
        // TLDCSetFriendRemark carries the token, the target user id and the message text. back
        // gets the code and message of any non-null response; transport errors only produce a
        // toast.
        return XRetrofitHelper.INSTANCE.service()
                .sendMissedCallSysMsg(new TLDCSetFriendRemark(CommonUtil.getToken(), targetUserId, msg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        back.onCallback(it.getCode(), it.getMsg());
                        ToastUtil.show(it.getMsg());
                    }
                }, throwable -> {
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public static <T, R> Disposable chainRequest(Observable<TLDCHttpResult<T>> original, Function<T, Observable<TLDCHttpResult<R>>> secondRequest, XRequestBack2<T, R> back) {
        // Runs the first request, and only if it returns a non-null result with code 0 applies
        // secondRequest to that result's data. A null or non-zero first result becomes an error
        // carrying its message or "请求失败", and the second request is never made.
        return original
                .subscribeOn(Schedulers.io())
                .flatMap(it -> {
                    if (it != null && it.getCode() == 0) {
                        T tRaw = it.getData();
                        // secondRequest.apply runs on the io thread, because observeOn comes after
                        // flatMap, so it must not touch views. The first response's raw data is
                        // paired with the whole second response.
                        return secondRequest.apply(tRaw)
                                .map((io.reactivex.functions.Function<TLDCHttpResult<R>, Pair<T, TLDCHttpResult<R>>>) rTLDCHttpResult -> new Pair<>(tRaw, rTLDCHttpResult));
                    } else {
                        return Observable.error(new Throwable(it != null ? it.getMsg() : "请求失败"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    T first = it.first;
                    TLDCHttpResult<R> second = it.second;
                    // Success needs the second code to be 0. For example, a first code of 0 with a
                    // second code of 3 sends the second response's message to onFail.
                    if (second != null && second.getCode() == 0) {
                        back.onSuccess(first, second.getData());
                    } else {
                        back.onFail(new Throwable(second != null ? second.getMsg() : "请求失败"));
                    }
                }, throwable -> {
                    back.onFail(throwable);
                });
    }

    public static <A, B> Disposable zipPostData(Observable<TLDCHttpResult<A>> params1, Observable<TLDCHttpResult<B>> params2, XRequestBack2<A, B> back) {
        // zip emits one pair once both observables have emitted. An error from either source ends
        // the zip and reaches onFail as the raw Throwable.
        return Observable.zip(params1, params2, (a, b) -> {
                    return new Pair<>(a, b);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    TLDCHttpResult<A> a = it.first;
                    TLDCHttpResult<B> b = it.second;
                    // Both codes must be 0. For example, a code 0 with b code 5 sends onFail a
                    // fixed message instead of either server message, while two code-0 responses
                    // call onSuccess with both data values, which may still be null.
                    if (a != null && a.getCode() == 0 && b != null && b.getCode() == 0) {
                        back.onSuccess(a.getData(), b.getData());
                    } else {
                        back.onFail(new Throwable("结果为空"));
                    }
                }, throwable -> {
                    back.onFail(throwable);
                });
    }

    /**
     * Shared path for the thin wrappers above. It subscribes on Schedulers.io(), delivers on the
     * Android main thread and always tags the result with an empty label. A null result produces
     * no callback at all. Both outcomes are handed to XRequestManagerBack.callback with the
     * five-argument form.
     */
    public static <T> Disposable postData(Observable<TLDCHttpResult<T>> observable, XRequestBack back) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        XRequestManagerBack.callback(it, back, "", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        XRequestManagerBack.callback(null, back, "", throwable, null);
                    }
                });
    }

    public static Disposable wishGiftDelete(String params, CallbackObjectStrIntInt cb) {
        // The string goes straight into TLDCWishDeleteRequest. Reporting matches giveProp,
        // including code -1 on transport errors.
        return XRetrofitHelper.INSTANCE.service().wishGiftDelete(new TLDCWishDeleteRequest(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it != null) {
                        cb.onCallback(it.getData(), it.getMsg(), it.getCode(), 0);
                    } else {
                        cb.onCallback(null, null, 0, 0);
                    }
                }, throwable -> {
                    cb.onCallback(null, null, -1, 0);
                });
    }

    //事件上报，结果忽略
    public static Disposable trackEventAndToServer(HashMap<String, Object> param) {
        // Results are discarded. The empty error handler keeps a failed request from reaching
        // RxJava's global error handler as an unhandled onError.
        return XRetrofitHelper.INSTANCE.service().trackEvent(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {

                }, throwable -> {

                });
    }

}

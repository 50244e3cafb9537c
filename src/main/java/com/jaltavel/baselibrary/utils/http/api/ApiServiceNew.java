/*
 * Declares the backend endpoints as Retrofit methods returning RxJava Observables, each wrapping
 * its reply in TLDCHttpResult. Most replies are typed Object, so callers get the data without a
 * compile-time type. Only exitRoom, getImpageinfo, micRoomJump, micRoomMicOff, micRoomTak and
 * roomSync name a concrete data class. With Retrofit's RxJava adapter each Observable is cold: the
 * POST is sent when subscribed and again on every resubscription, so a retryWhen such as
 * RetryWithDelay sends it again. HTTP and IO failures arrive through onError.
 */
package com.jaltavel.baselibrary.utils.http.api;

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
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Backend calls of RequestManagerNew (XRetrofitHelper.service()). Each path is the method's name; the request bean or map goes as the POST body. */
public interface ApiServiceNew {
    /**
     * Each path is relative to the Retrofit base URL set where the service is built.
     */
    @POST("activationReport")
    Observable<TLDCHttpResult<Object>> activationReport(@Body TLDCActivationReportReq body);

    /**
     * Only the wrapper is typed; the reply data comes back as Object and must be read or cast by
     * the caller.
     */
    @POST("cleanUserPackageRedDot")
    Observable<TLDCHttpResult<Object>> cleanUserPackageRedDot(@Body TLDCRedDotRequest body);

    /**
     * Takes the same TLDCCollectRequest body type as collectGifFace, so one request class serves
     * deleting and collecting.
     */
    @POST("collectDelete")
    Observable<TLDCHttpResult<Object>> collectDelete(@Body TLDCCollectRequest body);

    @POST("collectGifFace")
    Observable<TLDCHttpResult<Object>> collectGifFace(@Body TLDCCollectRequest body);

    /**
     * TLDCUserIdReq is also the body of familyGroupSetting and familySign.
     */
    @POST("collectList")
    Observable<TLDCHttpResult<Object>> collectList(@Body TLDCUserIdReq body);

    @POST("dataLike")
    Observable<TLDCHttpResult<Object>> dataLike(@Body TLDCDataLikeRequest body);

    /**
     * destroyRoom, enterRoom, exitRoom, heartbeat, micMute, micUnMute, micRoomMicOff and roomSync
     * all take a TLDCRoomIdReq.
     */
    @POST("destroyRoom")
    Observable<TLDCHttpResult<Object>> destroyRoom(@Body TLDCRoomIdReq body);

    @POST("enterRoom")
    Observable<TLDCHttpResult<Object>> enterRoom(@Body TLDCRoomIdReq body);

    /**
     * The data is typed TLDCRoomFinishRep, so the converter builds that class from the reply
     * instead of leaving an untyped Object.
     */
    @POST("exitRoom")
    Observable<TLDCHttpResult<TLDCRoomFinishRep>> exitRoom(@Body TLDCRoomIdReq body);

    @POST("familyGetRed")
    Observable<TLDCHttpResult<Object>> familyGetRed(@Body TLDCGetRedRequest body);

    /**
     * Raw Map body: the converter serialises whatever keys and values the caller puts in, and
     * nothing checks them at compile time. familyUpdateRole, getFamilyOnlineUser and trackEvent
     * work the same way.
     */
    @POST("familyGroupGet")
    Observable<TLDCHttpResult<Object>> familyGroupGet(@Body Map body);

    @POST("familyGroupSetting")
    Observable<TLDCHttpResult<Object>> familyGroupSetting(@Body TLDCUserIdReq body);

    @POST("familyHistoryRedList")
    Observable<TLDCHttpResult<Object>> familyHistoryRedList(@Body TLDCFamilyReq body);

    /**
     * Takes TLDCGiftRequest, the same body type as giftList.
     */
    @POST("familyImPageConfig")
    Observable<TLDCHttpResult<Object>> familyImPageConfig(@Body TLDCGiftRequest body);

    /**
     * TLDCLongLongRequest is also the body of getIntimacy, intimacySign and videoShow.
     */
    @POST("familyImPageInfo")
    Observable<TLDCHttpResult<Object>> familyImPageInfo(@Body TLDCLongLongRequest body);

    @POST("familyJoin")
    Observable<TLDCHttpResult<Object>> familyJoin(@Body TLDCFamilyReq body);

    @POST("familyMsgFactory")
    Observable<TLDCHttpResult<Object>> familyMsgFactory(@Body TLDCFamilyMsgFactoryReq body);

    @POST("familySendRed")
    Observable<TLDCHttpResult<Object>> familySendRed(@Body TLDCSendRedRequest body);

    @POST("familySign")
    Observable<TLDCHttpResult<Object>> familySign(@Body TLDCUserIdReq body);

    @POST("familyUpdateRole")
    Observable<TLDCHttpResult<Object>> familyUpdateRole(@Body Map body);

    @POST("familyUserInfo")
    Observable<TLDCHttpResult<Object>> familyUserInfo(@Body TLDCUserInfoRequest body);

    @POST("forceRecall")
    Observable<TLDCHttpResult<Object>> forceRecall(@Body TLDCForceRecallRequest body);

    @POST("getFamilyOnlineUser")
    Observable<TLDCHttpResult<Object>> getFamilyOnlineUser(@Body Map body);

    @POST("getFamilyRedListInfo")
    Observable<TLDCHttpResult<Object>> getFamilyRedListInfo(@Body TLDCRedIdList body);

    @POST("getFamilyTaskInfo")
    Observable<TLDCHttpResult<Object>> getFamilyTaskInfo(@Body TLDCFamilyTaskInfoRequest body);

    @POST("getFamilyTaskReward")
    Observable<TLDCHttpResult<Object>> getFamilyTaskReward(@Body TLDCFamilyTaskRewardRequest body);

    /**
     * Reply data is typed TLDCImPageInfo; the body is a TLDCQuickTipsRequest.
     */
    @POST("getImpageinfo")
    Observable<TLDCHttpResult<TLDCImPageInfo>> getImpageinfo(@Body TLDCQuickTipsRequest body);

    @POST("getIntimacy")
    Observable<TLDCHttpResult<Object>> getIntimacy(@Body TLDCLongLongRequest body);

    @POST("getOneUserSecretPaper")
    Observable<TLDCHttpResult<Object>> getOneUserSecretPaper(@Body TLDCUserSecretPaperReq body);

    @POST("getPictureMsgStatus")
    Observable<TLDCHttpResult<Object>> getPictureMsgStatus(@Body TLDCPictureStatusReq body);

    @POST("getTencentConfig")
    Observable<TLDCHttpResult<Object>> getTencentConfig();

    @POST("getTopic")
    Observable<TLDCHttpResult<Object>> getTopic(@Body TLDCTopicId body);

    /**
     * Takes TLDCWishListRequest, the same body type as wishListGet.
     */
    @POST("getUserInfoBase")
    Observable<TLDCHttpResult<Object>> getUserInfoBase(@Body TLDCWishListRequest body);

    @POST("getUserPackage")
    Observable<TLDCHttpResult<Object>> getUserPackage(@Body TLDCUserId body);

    /**
     * getemoteHotImg and getemoteSearch share the TLDCEmoteSearchReq body type.
     */
    @POST("getemoteHotImg")
    Observable<TLDCHttpResult<Object>> getemoteHotImg(@Body TLDCEmoteSearchReq body);

    @POST("getemoteSearch")
    Observable<TLDCHttpResult<Object>> getemoteSearch(@Body TLDCEmoteSearchReq body);

    @POST("giftList")
    Observable<TLDCHttpResult<Object>> giftList(@Body TLDCGiftRequest body);

    @POST("giveProp")
    Observable<TLDCHttpResult<Object>> giveProp(@Body TLDCGivePropRequest body);

    /**
     * givePropChatRoom and givePropFamily share TLDCGivePropFamilyRequest, while giveProp uses
     * TLDCGivePropRequest.
     */
    @POST("givePropChatRoom")
    Observable<TLDCHttpResult<Object>> givePropChatRoom(@Body TLDCGivePropFamilyRequest body);

    @POST("givePropFamily")
    Observable<TLDCHttpResult<Object>> givePropFamily(@Body TLDCGivePropFamilyRequest body);

    @POST("heartbeat")
    Observable<TLDCHttpResult<Object>> heartbeat(@Body TLDCRoomIdReq body);

    @POST("intimacySign")
    Observable<TLDCHttpResult<Object>> intimacySign(@Body TLDCLongLongRequest body);

    @POST("micMute")
    Observable<TLDCHttpResult<Object>> micMute(@Body TLDCRoomIdReq body);

    /**
     * micRoomAcceptInvite, micRoomJump, micRoomMicKickOff and micRoomTak all take TLDCRoomMicReq.
     */
    @POST("micRoomAcceptInvite")
    Observable<TLDCHttpResult<Object>> micRoomAcceptInvite(@Body TLDCRoomMicReq body);

    /**
     * micRoomHostInvite and micRoomInvite share the TLDCRoomMicInviteReq body type.
     */
    @POST("micRoomHostInvite")
    Observable<TLDCHttpResult<Object>> micRoomHostInvite(@Body TLDCRoomMicInviteReq body);

    @POST("micRoomInvite")
    Observable<TLDCHttpResult<Object>> micRoomInvite(@Body TLDCRoomMicInviteReq body);

    /**
     * micRoomJump, micRoomMicOff and micRoomTak are the calls whose data is typed TLDCMicSeatInfo.
     */
    @POST("micRoomJump")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomJump(@Body TLDCRoomMicReq body);

    @POST("micRoomMicKickOff")
    Observable<TLDCHttpResult<Object>> micRoomMicKickOff(@Body TLDCRoomMicReq body);

    @POST("micRoomMicLock")
    Observable<TLDCHttpResult<Object>> micRoomMicLock(@Body TLDCRoomMicLockReq body);

    @POST("micRoomMicMute")
    Observable<TLDCHttpResult<Object>> micRoomMicMute(@Body TLDCRoomMicMuteReq body);

    @POST("micRoomMicOff")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomMicOff(@Body TLDCRoomIdReq body);

    @POST("micRoomTak")
    Observable<TLDCHttpResult<TLDCMicSeatInfo>> micRoomTak(@Body TLDCRoomMicReq body);

    @POST("micUnMute")
    Observable<TLDCHttpResult<Object>> micUnMute(@Body TLDCRoomIdReq body);

    /**
     * moreFunctionConfig and roomMoreFunctionConfig share TLDCMoreFunctionRequest.
     */
    @POST("moreFunctionConfig")
    Observable<TLDCHttpResult<Object>> moreFunctionConfig(@Body TLDCMoreFunctionRequest body);

    @POST("personalityTestInvite")
    Observable<TLDCHttpResult<Object>> personalityTestInvite(@Body TLDCUserCoReportReq body);

    @POST("queryAuctionRelationMain")
    Observable<TLDCHttpResult<Object>> queryAuctionRelationMain(@Body TLDCTargetUserIdReq body);

    @POST("randomNickName")
    Observable<TLDCHttpResult<Object>> randomNickName(@Body TLDCRandomNameRequest body);

    @POST("recallPinMessage")
    Observable<TLDCHttpResult<Object>> recallPinMessage(@Body TLDCRecallPinMessageRequest body);

    @POST("reportBug")
    Observable<TLDCHttpResult<Object>> reportBug(@Body TLDCReportBugRequest body);

    @POST("requestFamilyGiftListWithTab")
    Observable<TLDCHttpResult<Object>> requestFamilyGiftListWithTab(@Body TLDCGiftFamilyRequest body);

    /**
     * The body type is TLDCTest; the reply data is untyped.
     */
    @POST("requestServerTime")
    Observable<TLDCHttpResult<Object>> requestServerTime(@Body TLDCTest body);

    @POST("roomMoreFunctionConfig")
    Observable<TLDCHttpResult<Object>> roomMoreFunctionConfig(@Body TLDCMoreFunctionRequest body);

    /**
     * Reply data is typed TLDCRoomCreateRsp.
     */
    @POST("roomSync")
    Observable<TLDCHttpResult<TLDCRoomCreateRsp>> roomSync(@Body TLDCRoomIdReq body);

    @POST("sendFamilyInvite")
    Observable<TLDCHttpResult<Object>> sendFamilyInvite(@Body TLDCSendInviteRequest body);

    @POST("sendGift")
    Observable<TLDCHttpResult<Object>> sendGift(@Body TLDCSendGift body);

    /**
     * sendGiftFamily and sendGiftVoiceRoom share TLDCSendGiftFamily, while sendGift uses
     * TLDCSendGift.
     */
    @POST("sendGiftFamily")
    Observable<TLDCHttpResult<Object>> sendGiftFamily(@Body TLDCSendGiftFamily body);

    @POST("sendGiftVoiceRoom")
    Observable<TLDCHttpResult<Object>> sendGiftVoiceRoom(@Body TLDCSendGiftFamily body);

    /**
     * The two sendImMessageV2ByYiDun calls differ only in path; they share the
     * TLDCSendImMessageRequestYIDUN body type.
     */
    @POST("sendImMessageV2ByYiDun")
    Observable<TLDCHttpResult<Object>> sendImMessageV2ByYiDun(@Body TLDCSendImMessageRequestYIDUN body);

    @POST("sendImMessageV2ByYiDunFamily")
    Observable<TLDCHttpResult<Object>> sendImMessageV2ByYiDunFamily(@Body TLDCSendImMessageRequestYIDUN body);

    /**
     * Takes TLDCSetFriendRemark as its body.
     */
    @POST("sendMissedCallSysMsg")
    Observable<TLDCHttpResult<Object>> sendMissedCallSysMsg(@Body TLDCSetFriendRemark body);

    @POST("trackEvent")
    Observable<TLDCHttpResult<Object>> trackEvent(@Body Map body);

    /**
     * unWearRelationship and wearRelationship share TLDCAuctionRelationLog.
     */
    @POST("unWearRelationship")
    Observable<TLDCHttpResult<Object>> unWearRelationship(@Body TLDCAuctionRelationLog body);

    /**
     * uploadPoint takes TLDCPointUpload; uploadPoint2 takes TLDCEventReportReq instead.
     */
    @POST("uploadPoint")
    Observable<TLDCHttpResult<Object>> uploadPoint(@Body TLDCPointUpload body);

    @POST("uploadPoint2")
    Observable<TLDCHttpResult<Object>> uploadPoint2(@Body TLDCEventReportReq body);

    @POST("userSystemMessageLog")
    Observable<TLDCHttpResult<Object>> userSystemMessageLog(@Body TLDCSystemMessageReq body);

    @POST("videoShow")
    Observable<TLDCHttpResult<Object>> videoShow(@Body TLDCLongLongRequest body);

    @POST("wearRelationship")
    Observable<TLDCHttpResult<Object>> wearRelationship(@Body TLDCAuctionRelationLog body);

    /**
     * wishGiftAdd and wishGiftDelete take their own request types; wishGiftGet sends no body.
     */
    @POST("wishGiftAdd")
    Observable<TLDCHttpResult<Object>> wishGiftAdd(@Body TLDCWishAddRequest body);

    @POST("wishGiftDelete")
    Observable<TLDCHttpResult<Object>> wishGiftDelete(@Body TLDCWishDeleteRequest body);

    @POST("wishGiftGet")
    Observable<TLDCHttpResult<Object>> wishGiftGet();

    @POST("wishListGet")
    Observable<TLDCHttpResult<Object>> wishListGet(@Body TLDCWishListRequest body);
}

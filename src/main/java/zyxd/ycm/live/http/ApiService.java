/*
 * Retrofit generates the implementation of these backend calls. It resolves each @POST path
 * against its base URL and serializes the @Body argument with its converter. Every method returns
 * an RxJava 2 Observable: each subscription performs the request and emits the parsed response, so
 * nothing is sent unless something subscribes. Most responses use the TLDCHttpResult envelope
 * typed by its payload, while some use TLDCHttpResult2 or a bare TLDCRefreshHello, so callers
 * unwrap by the declared type. Many calls share one request bean, so editing a bean's fields
 * changes every body built from it.
 */
package zyxd.ycm.live.http;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.bean.TLDCHeartTime;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.bean.TLDCIdT;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCSettingInfo;
import com.jaltavel.baselibrary.bean.BeautyConfigBean;
import com.jaltavel.baselibrary.bean.TLDCPerfectRespond;
import com.jaltavel.baselibrary.bean.TLDCUrlRespond;
import com.jaltavel.baselibrary.bean.TLDCQuickMatchCfg;
import com.jaltavel.baselibrary.bean.TLDCOssRespond;
import com.jaltavel.baselibrary.bean.TLDCNextUserList;
import com.jaltavel.baselibrary.bean.TLDCChangeContactData;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2;
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData;
import com.jaltavel.baselibrary.bean.TLDCStartMatchRequest;
import com.jaltavel.baselibrary.bean.TLDCPerfect;
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCUrlRequest;
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest;
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;
import com.jaltavel.baselibrary.bean.TLDCAppInitRequest;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCCallFeeRequest;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAuditRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyCreateRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyDelRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyMemberRequest;
import com.jaltavel.baselibrary.bean.TLDCFindPicOrVideo;
import com.jaltavel.baselibrary.bean.TLDCFirstPayGiftCheckRes;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCFollowResult;
import com.jaltavel.baselibrary.bean.TLDCGetGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHeart;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCVisiterList;
import com.jaltavel.baselibrary.bean.TLDCHomeMenuReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCInteractReq;
import com.jaltavel.baselibrary.bean.TLDCIntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyRequest;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCLikeReq;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest;
import com.jaltavel.baselibrary.bean.TLDCMapLocationReq;
import com.jaltavel.baselibrary.bean.TLDCMedalInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCMediaListRequest;
import com.jaltavel.baselibrary.bean.TLDCModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCMyDressEditRequest;
import com.jaltavel.baselibrary.bean.TLDCMyInfo;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCNoticeAuthRequest;
import com.jaltavel.baselibrary.bean.TLDCOpenGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderId;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonInfoCompletion;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCPushButtonRequest;
import com.jaltavel.baselibrary.bean.TLDCPushNoticeRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRechargeData;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRelation;
import com.jaltavel.baselibrary.bean.TLDCRelationRequest;
import com.jaltavel.baselibrary.bean.TLDCReportRequest;
import com.jaltavel.baselibrary.bean.TLDCReportResult;
import com.jaltavel.baselibrary.bean.TLDCRequestDataOne;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceListRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManResult;
import com.jaltavel.baselibrary.bean.TLDCRequestVideoUpdate;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixUser2;
import com.jaltavel.baselibrary.bean.TLDCJallaLixUserList2;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCTipsReq;
import com.jaltavel.baselibrary.bean.TLDCTopicReq;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCUploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCGiftWallVOList;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;
import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.bean.TLDCVideoComeReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.bean.UserInfoBase;
import com.jaltavel.baselibrary.bean.TLDCWritePaperReq;
import java.util.List;
import java.util.Map;
import zyxd.ycm.live.mvp.bean.User;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Backend calls of ApiCalls and VideoCallHeartbeat (RetrofitHelper.service()). Each path is the method's name; the request bean or map goes as the POST body. */
public interface ApiService {
    /**
     * The data is declared as Object, so the payload has no compile-time type. Callers reading it
     * must cast or parse it themselves, and a change in its shape on the server side is not caught
     * at build time. The same holds for every call below that declares Object.
     */
    @POST("addBlackList")
    Observable<TLDCHttpResult<Object>> addBlackList(@Body TLDCAddBlack body);

    /**
     * Shares TLDCFamilyBlackReq with familyForbid, so a field added to that bean is sent by both
     * calls.
     */
    @POST("addFamilyBlack")
    Observable<TLDCHttpResult<Object>> addFamilyBlack(@Body TLDCFamilyBlackReq body);

    /**
     * TLDCSetFriendRemark is used by no other call in this interface, so its fields can change
     * without touching any other endpoint here.
     */
    @POST("addRemarkName")
    Observable<TLDCHttpResult<Object>> addRemarkName(@Body TLDCSetFriendRemark body);

    /**
     * One of the room operations that all send TLDCRoomUserOptReq: addRoomBlackList,
     * removeRoomBlackList, roomKickUser, roomMuteUser, roomUnMuteUser, roomSetAdmin and
     * roomRemoveAdmin. Only the path tells the server which operation is meant.
     */
    @POST("addRoomBlackList")
    Observable<TLDCHttpResult<Object>> addRoomBlackList(@Body TLDCRoomUserOptReq body);

    /**
     * TLDCAliSdkRequest appears only in this call.
     */
    @POST("aliYunCSSubmitAuth")
    Observable<TLDCHttpResult<Object>> aliYunCSSubmitAuth(@Body TLDCAliSdkRequest body);

    /**
     * The payload is parsed directly into a TLDCAppInitResult, so that bean's field names must
     * match the names the server sends.
     */
    @POST("appInit")
    Observable<TLDCHttpResult<TLDCAppInitResult>> appInit(@Body TLDCAppInitRequest body);

    /**
     * Takes no argument, so the caller supplies no body object; the response data is untyped.
     */
    @POST("appResLoad")
    Observable<TLDCHttpResult<Object>> appResLoad();

    /**
     * TLDCResetAccountRequest is the body of this call alone.
     */
    @POST("applyLogout")
    Observable<TLDCHttpResult<Object>> applyLogout(@Body TLDCResetAccountRequest body);

    /**
     * Shares TLDCLongLongRequest with robQuickMatchOrder and sendMissedCallSysMsg.
     */
    @POST("backgroundWaitQuickMatch")
    Observable<TLDCHttpResult<Object>> backgroundWaitQuickMatch(@Body TLDCLongLongRequest body);

    /**
     * Shares TLDCBindInvite with updateInteractHelloId, so both send the same set of fields.
     */
    @POST("bindInvite")
    Observable<TLDCHttpResult<Object>> bindInvite(@Body TLDCBindInvite body);

    /**
     * TLDCUserIdReq is a different type from TLDCUserId. It is also the body of familyCreatePre,
     * familySign, getStarConfig, getUserSecretPaper, getVoiceConfig, secretPaperMain and
     * videoPreGet.
     */
    @POST("buyStar")
    Observable<TLDCHttpResult<Object>> buyStar(@Body TLDCUserIdReq body);

    /**
     * Its TLDCCancelFollow body is separate from the TLDCFollow body of follow, so the two beans
     * can change independently.
     */
    @POST("cancelFollow")
    Observable<TLDCHttpResult<Object>> cancelFollow(@Body TLDCCancelFollow body);

    @POST("commitComment")
    Observable<TLDCHttpResult<Object>> commitComment(@Body TLDCDynamicCommentRequest body);

    /**
     * The only call that takes a TLDCOrderId; saveOrders and saveOrderGift take TLDCOrderRequest
     * instead.
     */
    @POST("commonUseCancel")
    Observable<TLDCHttpResult<Object>> commonUseCancel(@Body TLDCOrderId body);

    /**
     * Sends TLDCPerfectNew, which is distinct from the TLDCPerfect body of uploadUserInfo.
     */
    @POST("completeBaseInfo")
    Observable<TLDCHttpResult<Object>> completeBaseInfo(@Body TLDCPerfectNew body);

    /**
     * TLDCLikeReq here is unrelated to TLDCLikeDynamicRequest, which getlikeDynamic sends.
     */
    @POST("dataVoiceLike")
    Observable<TLDCHttpResult<Object>> dataVoiceLike(@Body TLDCLikeReq body);

    /**
     * Returns a bare TLDCRefreshHello, not a TLDCHttpResult envelope, so any status has to be read
     * from that object itself. updateVideoCover, uploadVideoCover and useVideoCover do the same.
     */
    @POST("delVideoCover")
    Observable<TLDCRefreshHello> delVideoCover(@Body TLDCRequestUserInfo body);

    /**
     * TLDCUserId is the most shared body in this interface. It is sent by delVisitor,
     * firstPayGiftCheck, getBarrageNotifyContent, getHomeTableList, getHtmlUrl, getPerfectInfoBar,
     * getTVNotifyContent, getUserPackage, getGiftWall, introduceCheck, myHelloContentListV3,
     * myTab, rejectQuickMatch, requestTask, switchConfig, switchImTab and vipGet.
     */
    @POST("delVisitor")
    Observable<TLDCHttpResult<Object>> delVisitor(@Body TLDCUserId body);

    @POST("deleteComment")
    Observable<TLDCHttpResult<Object>> deleteComment(@Body TLDCCommentDeleteReq body);

    /**
     * TLDCUserSecretPaperReq is used only here. The neighboring paper calls take a raw Map
     * (getSecretPaper), TLDCUserIdReq (getUserSecretPaper, secretPaperMain),
     * TLDCUserSecretPaperTipsReq or TLDCWritePaperReq.
     */
    @POST("deletePaper")
    Observable<TLDCHttpResult<Object>> deletePaper(@Body TLDCUserSecretPaperReq body);

    /**
     * Typed TLDCDynamicDetailRespond payload; its request bean is used by no other call.
     */
    @POST("dynamicDetailRequest")
    Observable<TLDCHttpResult<TLDCDynamicDetailRespond>> dynamicDetailRequest(@Body TLDCDynamicDetailRequest body);

    @POST("dynamicInteractNotify")
    Observable<TLDCHttpResult<Object>> dynamicInteractNotify(@Body TLDCDynamicNotifyReq body);

    /**
     * Edits with TLDCMyDressEditRequest, while requestMyDressShow reads with TLDCMyInfo, so the
     * two calls use unrelated beans.
     */
    @POST("editMyDressShow")
    Observable<TLDCHttpResult<Object>> editMyDressShow(@Body TLDCMyDressEditRequest body);

    /**
     * The body is a raw Map, so nothing checks its keys or value types at compile time; the
     * converter serializes whatever entries the caller put in. familyGroupGet,
     * familyGroupSetUpdate and getSecretPaper also take a Map.
     */
    @POST("familyAddPre")
    Observable<TLDCHttpResult<Object>> familyAddPre(@Body Map body);

    /**
     * TLDCFamilyApplyListRequest appears only here, and familyAuditApply below has its own
     * TLDCFamilyAuditRequest.
     */
    @POST("familyApplyList")
    Observable<TLDCHttpResult<Object>> familyApplyList(@Body TLDCFamilyApplyListRequest body);

    @POST("familyAuditApply")
    Observable<TLDCHttpResult<Object>> familyAuditApply(@Body TLDCFamilyAuditRequest body);

    @POST("familyCreate")
    Observable<TLDCHttpResult<Object>> familyCreate(@Body TLDCFamilyCreateRequest body);

    @POST("familyCreatePre")
    Observable<TLDCHttpResult<Object>> familyCreatePre(@Body TLDCUserIdReq body);

    /**
     * TLDCHttpResult2 declares no payload type parameter. familyExit, familyGroupAdd, familySign,
     * getSyncUserStartApp, intimacyMedalInvite, pushNotice and rejectQuickMatch also return it.
     */
    @POST("familyDel")
    Observable<TLDCHttpResult2> familyDel(@Body TLDCFamilyDelRequest body);

    @POST("familyExit")
    Observable<TLDCHttpResult2> familyExit(@Body TLDCFamilyExitRequest body);

    /**
     * Same TLDCFamilyBlackReq body as addFamilyBlack.
     */
    @POST("familyForbid")
    Observable<TLDCHttpResult<Object>> familyForbid(@Body TLDCFamilyBlackReq body);

    /**
     * Returns TLDCHttpResult2, unlike familyGroupAddList next to it, which returns the generic
     * envelope.
     */
    @POST("familyGroupAdd")
    Observable<TLDCHttpResult2> familyGroupAdd(@Body TLDCFamilyAddRequest body);

    /**
     * Takes TLDCTipsReq, a bean no other call here uses.
     */
    @POST("familyGroupAddList")
    Observable<TLDCHttpResult<Object>> familyGroupAddList(@Body TLDCTipsReq body);

    /**
     * Another raw Map body with unchecked keys and values.
     */
    @POST("familyGroupGet")
    Observable<TLDCHttpResult<Object>> familyGroupGet(@Body Map body);

    @POST("familyGroupInviteList")
    Observable<TLDCHttpResult<Object>> familyGroupInviteList(@Body TLDCFamilyInviteRequest body);

    @POST("familyGroupList")
    Observable<TLDCHttpResult<Object>> familyGroupList(@Body TLDCFamilyListRequest body);

    /**
     * A raw Map body as well; its entries go out exactly as the caller built them.
     */
    @POST("familyGroupSetUpdate")
    Observable<TLDCHttpResult<Object>> familyGroupSetUpdate(@Body Map body);

    @POST("familyGroupStoryList")
    Observable<TLDCHttpResult<Object>> familyGroupStoryList(@Body TLDCDynamicFamilyRequest body);

    /**
     * familyMemberList, familyMemberVisitorList and getSendGiftFamilyMember all send
     * TLDCFamilyMemberRequest.
     */
    @POST("familyMemberList")
    Observable<TLDCHttpResult<Object>> familyMemberList(@Body TLDCFamilyMemberRequest body);

    @POST("familyMemberVisitorList")
    Observable<TLDCHttpResult<Object>> familyMemberVisitorList(@Body TLDCFamilyMemberRequest body);

    /**
     * Like familyCreatePre it sends TLDCUserIdReq, but its result is a TLDCHttpResult2.
     */
    @POST("familySign")
    Observable<TLDCHttpResult2> familySign(@Body TLDCUserIdReq body);

    /**
     * Typed TLDCFirstPayGiftCheckRes data inside the standard envelope.
     */
    @POST("firstPayGiftCheck")
    Observable<TLDCHttpResult<TLDCFirstPayGiftCheckRes>> firstPayGiftCheck(@Body TLDCUserId body);

    /**
     * Returns a typed TLDCFollowResult. updateChatV2 sends the same TLDCFollow body but gets
     * untyped data back.
     */
    @POST("follow")
    Observable<TLDCHttpResult<TLDCFollowResult>> follow(@Body TLDCFollow body);

    /**
     * getAllVoice and getSelfVoice share TLDCVoiceReq.
     */
    @POST("getAllVoice")
    Observable<TLDCHttpResult<Object>> getAllVoice(@Body TLDCVoiceReq body);

    /**
     * TLDCBannerRequest is also sent to getwechatAuthorTwo and weekCallDetail, but only this call
     * parses a typed TLDCBannerList.
     */
    @POST("getBannerList")
    Observable<TLDCHttpResult<TLDCBannerList>> getBannerList(@Body TLDCBannerRequest body);

    @POST("getBarrageNotifyContent")
    Observable<TLDCHttpResult<Object>> getBarrageNotifyContent(@Body TLDCUserId body);

    @POST("getCallFee")
    Observable<TLDCHttpResult<Object>> getCallFee(@Body TLDCCallFeeRequest body);

    /**
     * getCallRecordList and getVisiterList both send TLDCHomeFollow; only getVisiterList declares
     * a typed payload.
     */
    @POST("getCallRecordList")
    Observable<TLDCHttpResult<Object>> getCallRecordList(@Body TLDCHomeFollow body);

    /**
     * Typed TLDCEditUserDetailInfo payload for a TLDCEditUserDetailRequest body, both unique to
     * this call.
     */
    @POST("getEditDetailInfo")
    Observable<TLDCHttpResult<TLDCEditUserDetailInfo>> getEditDetailInfo(@Body TLDCEditUserDetailRequest body);

    @POST("getGift")
    Observable<TLDCHttpResult<Object>> getGift(@Body TLDCGetGiftRequest body);

    @POST("getHelloContentAdviceList")
    Observable<TLDCHttpResult<Object>> getHelloContentAdviceList(@Body TLDCHelloContentAdviceListRequest body);

    /**
     * Sends TLDCHomeMenuReq, not the TLDCBannerRequest of getBannerList, and returns untyped data.
     */
    @POST("getHomeBanner")
    Observable<TLDCHttpResult<Object>> getHomeBanner(@Body TLDCHomeMenuReq body);

    @POST("getHomeTableList")
    Observable<TLDCHttpResult<Object>> getHomeTableList(@Body TLDCUserId body);

    @POST("getHtmlUrl")
    Observable<TLDCHttpResult<Object>> getHtmlUrl(@Body TLDCUserId body);

    /**
     * The path is getImpageinfo, which differs in case from the method name. The annotation's
     * string is what goes into the URL, and it must match the server's path exactly.
     */
    @POST("getImpageinfo")
    Observable<TLDCHttpResult<TLDCImPageInfo>> getImPageInfo(@Body TLDCQuickTipsRequest body);

    /**
     * getImSig and getSettingInfo send the app's own User bean rather than a library request type.
     */
    @POST("getImSig")
    Observable<TLDCHttpResult<Object>> getImSig(@Body User body);

    /**
     * Typed TLDCPicOrVideoList payload for a TLDCFindPicOrVideo body.
     */
    @POST("getImageList")
    Observable<TLDCHttpResult<TLDCPicOrVideoList>> getImageList(@Body TLDCFindPicOrVideo body);

    /**
     * Typed TLDCIntimacyInfo payload; TLDCIntimacyRequest is separate from the
     * TLDCIntimacyInfoRequest of requestIntimacyInfoListV2.
     */
    @POST("getIntimacy")
    Observable<TLDCHttpResult<TLDCIntimacyInfo>> getIntimacy(@Body TLDCIntimacyRequest body);

    /**
     * Typed TLDCLoveStoryEnterInfoRespond payload; the paired request type is used only here.
     */
    @POST("getLoveStoryEnterInfo")
    Observable<TLDCHttpResult<TLDCLoveStoryEnterInfoRespond>> getLoveStoryEnterInfo(@Body TLDCLoveStoryEnterInfoRequest body);

    @POST("getLoveStoryNotPassInfo")
    Observable<TLDCHttpResult<Object>> getLoveStoryNotPassInfo(@Body TLDCLoveNotPassRequest body);

    @POST("getPerfectInfoBar")
    Observable<TLDCHttpResult<Object>> getPerfectInfoBar(@Body TLDCUserId body);

    /**
     * getPersonaHome, getUserData and rejectGuard share TLDCPersonaRequest; only getPersonaHome
     * declares a typed TLDCPersonaRespond.
     */
    @POST("getPersonaHome")
    Observable<TLDCHttpResult<TLDCPersonaRespond>> getPersonaHome(@Body TLDCPersonaRequest body);

    /**
     * Typed TLDCPersonInfoCompletion payload.
     */
    @POST("getPersonaInfoProgress")
    Observable<TLDCHttpResult<TLDCPersonInfoCompletion>> getPersonaInfoProgress(@Body TLDCPersonaInfoProgressRequest body);

    /**
     * getQuickAccostUser and getQuickAccostUserMan both send TLDCTest. They differ only in the
     * declared payload: Object here, TLDCQuickAccostUserManResult below.
     */
    @POST("getQuickAccostUser")
    Observable<TLDCHttpResult<Object>> getQuickAccostUser(@Body TLDCTest body);

    @POST("getQuickAccostUserMan")
    Observable<TLDCHttpResult<TLDCQuickAccostUserManResult>> getQuickAccostUserMan(@Body TLDCTest body);

    /**
     * The V2 path takes TLDCQuickAccostRequest and returns TLDCJallaLixUserList2, so both its
     * request and its result differ from getQuickAccostUserMan.
     */
    @POST("getQuickAccostUserManV2")
    Observable<TLDCHttpResult<TLDCJallaLixUserList2>> getQuickAccostUserManV2(@Body TLDCQuickAccostRequest body);

    /**
     * Typed TLDCRechargeInfo payload for a TLDCRechargeData body.
     */
    @POST("getRechargeInfo")
    Observable<TLDCHttpResult<TLDCRechargeInfo>> getRechargeInfo(@Body TLDCRechargeData body);

    /**
     * The payload is a list of TLDCRelation rather than a wrapper object; IntimateBean holds one
     * such relation next to a conversation.
     */
    @POST("getRelationList")
    Observable<TLDCHttpResult<List<TLDCRelation>>> getRelationList(@Body TLDCRelationRequest body);

    /**
     * Typed TLDCReportResult payload.
     */
    @POST("getReportInfo")
    Observable<TLDCHttpResult<TLDCReportResult>> getReportInfo(@Body TLDCReportRequest body);

    /**
     * Raw Map body again, with no compile-time check of its entries.
     */
    @POST("getSecretPaper")
    Observable<TLDCHttpResult<Object>> getSecretPaper(@Body Map body);

    @POST("getSelfVoice")
    Observable<TLDCHttpResult<Object>> getSelfVoice(@Body TLDCVoiceReq body);

    @POST("getSendGiftFamilyMember")
    Observable<TLDCHttpResult<Object>> getSendGiftFamilyMember(@Body TLDCFamilyMemberRequest body);

    /**
     * Same TLDCUserIdReq body as buyStar.
     */
    @POST("getStarConfig")
    Observable<TLDCHttpResult<Object>> getStarConfig(@Body TLDCUserIdReq body);

    /**
     * Returns TLDCHttpResult2 for a TLDCStartAppReq body.
     */
    @POST("getSyncUserStartApp")
    Observable<TLDCHttpResult2> getSyncUserStartApp(@Body TLDCStartAppReq body);

    @POST("getTVNotifyContent")
    Observable<TLDCHttpResult<Object>> getTVNotifyContent(@Body TLDCUserId body);

    @POST("getTelCode")
    Observable<TLDCHttpResult<Object>> getTelCode(@Body TLDCPhoneCodeRequest body);

    /**
     * getUserAuthInfo, getcertifiInfo and requestDaySign all send TLDCH5menuResult as their
     * request body.
     */
    @POST("getUserAuthInfo")
    Observable<TLDCHttpResult<Object>> getUserAuthInfo(@Body TLDCH5menuResult body);

    /**
     * getUserCommonPropList and getUserExpiredGiftList both return TLDCMyPropBean for a
     * TLDCPageRequest2. userPropLog sends the same body but returns untyped data.
     */
    @POST("getUserCommonPropList")
    Observable<TLDCHttpResult<TLDCMyPropBean>> getUserCommonPropList(@Body TLDCPageRequest2 body);

    @POST("getUserData")
    Observable<TLDCHttpResult<Object>> getUserData(@Body TLDCPersonaRequest body);

    @POST("getUserExpiredGiftList")
    Observable<TLDCHttpResult<TLDCMyPropBean>> getUserExpiredGiftList(@Body TLDCPageRequest2 body);

    /**
     * Typed TLDCUserInfo payload; TLDCUserInfoRequest is used only here.
     */
    @POST("getUserInfo")
    Observable<TLDCHttpResult<TLDCUserInfo>> getUserInfo(@Body TLDCUserInfoRequest body);

    /**
     * Typed UserInfoBase payload. TLDCWishListRequest is also the body of intimacyMedal.
     */
    @POST("getUserInfoBase")
    Observable<TLDCHttpResult<UserInfoBase>> getUserInfoBase(@Body TLDCWishListRequest body);

    /**
     * Typed TLDCUserMoney payload.
     */
    @POST("getUserPackage")
    Observable<TLDCHttpResult<TLDCUserMoney>> getUserPackage(@Body TLDCUserId body);

    @POST("getUserReport")
    Observable<TLDCHttpResult<Object>> getUserReport(@Body TLDCUserCoReportReq body);

    /**
     * The payload is a list of TLDCGiftWallVOList items, not a single object.
     */
    @POST("getGiftWall")
    Observable<TLDCHttpResult<List<TLDCGiftWallVOList>>> getGiftWall(@Body TLDCUserId body);

    /**
     * Typed TLDCVisiterList payload.
     */
    @POST("getVisiterList")
    Observable<TLDCHttpResult<TLDCVisiterList>> getVisiterList(@Body TLDCHomeFollow body);

    @POST("getUserSecretPaper")
    Observable<TLDCHttpResult<Object>> getUserSecretPaper(@Body TLDCUserIdReq body);

    @POST("getVoiceConfig")
    Observable<TLDCHttpResult<Object>> getVoiceConfig(@Body TLDCUserIdReq body);

    /**
     * getaddHelloContent, getdelHelloContent and geteditHelloContent each use their own request
     * type. TLDCDelHelloContentRequest is also the body of uploadVoiceSign.
     */
    @POST("getaddHelloContent")
    Observable<TLDCHttpResult<Object>> getaddHelloContent(@Body TLDCAddHelloContentRequest body);

    @POST("getcertifiInfo")
    Observable<TLDCHttpResult<Object>> getcertifiInfo(@Body TLDCH5menuResult body);

    @POST("getchatuplist")
    Observable<TLDCHttpResult<Object>> getchatuplist(@Body TLDCTest body);

    @POST("getdelHelloContent")
    Observable<TLDCHttpResult<Object>> getdelHelloContent(@Body TLDCDelHelloContentRequest body);

    /**
     * getdynamicPlaza and requestDynamicMine send the same TLDCDynamicMineRequest and both parse
     * TLDCPersonaDynamicRespondList. requestPersonaDynamic parses that type too, from its own
     * request.
     */
    @POST("getdynamicPlaza")
    Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> getdynamicPlaza(@Body TLDCDynamicMineRequest body);

    @POST("geteditHelloContent")
    Observable<TLDCHttpResult<Object>> geteditHelloContent(@Body TLDCEditHelloContentRequest body);

    @POST("getlikeDynamic")
    Observable<TLDCHttpResult<Object>> getlikeDynamic(@Body TLDCLikeDynamicRequest body);

    @POST("getmyVideoCoverList")
    Observable<TLDCHttpResult<Object>> getmyVideoCoverList(@Body TLDCTest body);

    @POST("getwechatAuthorTwo")
    Observable<TLDCHttpResult<Object>> getwechatAuthorTwo(@Body TLDCBannerRequest body);

    /**
     * The only call typed to TLDCIdT, and its TLDCVideoCall body is used by no other call here.
     */
    @POST("heartbeat1v1")
    Observable<TLDCHttpResult<TLDCIdT>> heartbeat1v1(@Body TLDCVideoCall body);

    /**
     * Two overloads share the interact path. Java picks one by the argument's static type, so a
     * TLDCAccostRequest and a TLDCInteractReq are serialized differently but posted to the same
     * place.
     */
    @POST("interact")
    Observable<TLDCHttpResult<Object>> interact(@Body TLDCAccostRequest body);

    /**
     * Second interact overload. Passing a bare null argument does not compile without a cast,
     * because both overloads would match.
     */
    @POST("interact")
    Observable<TLDCHttpResult<Object>> interact(@Body TLDCInteractReq body);

    /**
     * Same TLDCWishListRequest body as getUserInfoBase.
     */
    @POST("intimacyMedal")
    Observable<TLDCHttpResult<Object>> intimacyMedal(@Body TLDCWishListRequest body);

    /**
     * Returns TLDCHttpResult2 for a TLDCMedalInviteRequest.
     */
    @POST("intimacyMedalInvite")
    Observable<TLDCHttpResult2> intimacyMedalInvite(@Body TLDCMedalInviteRequest body);

    @POST("introduceCheck")
    Observable<TLDCHttpResult<Object>> introduceCheck(@Body TLDCUserId body);

    @POST("modifySelfIntroduction")
    Observable<TLDCHttpResult<Object>> modifySelfIntroduction(@Body TLDCModifySelfIntroductionReq body);

    @POST("modifyUserInfo")
    Observable<TLDCHttpResult<Object>> modifyUserInfo(@Body TLDCModifyUserInfo body);

    /**
     * Typed TLDCMyHelloContentCfg payload for a TLDCHelloCfgReq.
     */
    @POST("myHelloContentCfg")
    Observable<TLDCHttpResult<TLDCMyHelloContentCfg>> myHelloContentCfg(@Body TLDCHelloCfgReq body);

    /**
     * myHelloContentList sends TLDCRequestUserInfo, while myHelloContentListV3 sends TLDCUserId;
     * both return untyped data.
     */
    @POST("myHelloContentList")
    Observable<TLDCHttpResult<Object>> myHelloContentList(@Body TLDCRequestUserInfo body);

    @POST("myHelloContentListV3")
    Observable<TLDCHttpResult<Object>> myHelloContentListV3(@Body TLDCUserId body);

    @POST("myTab")
    Observable<TLDCHttpResult<Object>> myTab(@Body TLDCUserId body);

    /**
     * The data is untyped, so every field a caller needs from this response must be extracted by
     * hand.
     */
    @POST("newlogin")
    Observable<TLDCHttpResult<Object>> newlogin(@Body TLDCLoginRequest body);

    @POST("noticeAuth")
    Observable<TLDCHttpResult<Object>> noticeAuth(@Body TLDCNoticeAuthRequest body);

    /**
     * Typed TLDCRespondOnlineUserList payload.
     */
    @POST("onlineUserList")
    Observable<TLDCHttpResult<TLDCRespondOnlineUserList>> onlineUserList(@Body TLDCRequestOnlineUserBean body);

    /**
     * openGuard sends TLDCOpenGuardRequest, but rejectGuard sends TLDCPersonaRequest, so the two
     * calls differ in their bodies.
     */
    @POST("openGuard")
    Observable<TLDCHttpResult<Object>> openGuard(@Body TLDCOpenGuardRequest body);

    /**
     * TLDCOrderStateRequest is used only here.
     */
    @POST("orderState")
    Observable<TLDCHttpResult<Object>> orderState(@Body TLDCOrderStateRequest body);

    @POST("publishVoice")
    Observable<TLDCHttpResult<Object>> publishVoice(@Body TLDCPublishVoiceReq body);

    /**
     * Returns the typed envelope with Object data, while pushNotice below returns TLDCHttpResult2.
     */
    @POST("pushButton")
    Observable<TLDCHttpResult<Object>> pushButton(@Body TLDCPushButtonRequest body);

    @POST("pushNotice")
    Observable<TLDCHttpResult2> pushNotice(@Body TLDCPushNoticeRequest body);

    /**
     * quickAccostToUser returns untyped data. quickAccostToUserByMan and sendAutoHelloInfo both
     * parse TLDCHelloData, each from its own request bean.
     */
    @POST("quickAccostToUser")
    Observable<TLDCHttpResult<Object>> quickAccostToUser(@Body TLDCQuickAccostToUserRequest body);

    @POST("quickAccostToUserByMan")
    Observable<TLDCHttpResult<TLDCHelloData>> quickAccostToUserByMan(@Body TLDCSendJallaLixUser2 body);

    @POST("randomNickName")
    Observable<TLDCHttpResult<Object>> randomNickName(@Body TLDCRandomNameRequest body);

    /**
     * Another call that sends TLDCTest.
     */
    @POST("recalledLogout")
    Observable<TLDCHttpResult<Object>> recalledLogout(@Body TLDCTest body);

    @POST("rejectGuard")
    Observable<TLDCHttpResult<Object>> rejectGuard(@Body TLDCPersonaRequest body);

    /**
     * Returns TLDCHttpResult2 for a TLDCUserId, whereas cancelQuickMatch sends TLDCTest and
     * returns the generic envelope.
     */
    @POST("rejectQuickMatch")
    Observable<TLDCHttpResult2> rejectQuickMatch(@Body TLDCUserId body);

    /**
     * Room operation with the shared TLDCRoomUserOptReq body.
     */
    @POST("removeRoomBlackList")
    Observable<TLDCHttpResult<Object>> removeRoomBlackList(@Body TLDCRoomUserOptReq body);

    /**
     * Shares TLDCH5menuResult with getUserAuthInfo and getcertifiInfo.
     */
    @POST("requestDaySign")
    Observable<TLDCHttpResult<Object>> requestDaySign(@Body TLDCH5menuResult body);

    @POST("requestDynamicMine")
    Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> requestDynamicMine(@Body TLDCDynamicMineRequest body);

    /**
     * Returns untyped data for a TLDCGiftFamilyRequest; requestGiftListWithTab is the call typed
     * to TLDCGiftWithTab.
     */
    @POST("requestFamilyGiftListWithTab")
    Observable<TLDCHttpResult<Object>> requestFamilyGiftListWithTab(@Body TLDCGiftFamilyRequest body);

    @POST("requestGiftListWithTab")
    Observable<TLDCHttpResult<TLDCGiftWithTab>> requestGiftListWithTab(@Body TLDCRequestUserInfo body);

    /**
     * TLDCRequestUserInfo is also sent by delVideoCover, myHelloContentList,
     * requestGiftListWithTab and useVideoCover.
     */
    @POST("requestIntimacy")
    Observable<TLDCHttpResult<Object>> requestIntimacy(@Body TLDCRequestUserInfo body);

    /**
     * requestIntimacyInfoListV2 and requestUserRemarkName share TLDCIntimacyInfoRequest.
     */
    @POST("requestIntimacyInfoListV2")
    Observable<TLDCHttpResult<Object>> requestIntimacyInfoListV2(@Body TLDCIntimacyInfoRequest body);

    @POST("requestMyDressShow")
    Observable<TLDCHttpResult<Object>> requestMyDressShow(@Body TLDCMyInfo body);

    /**
     * Typed TLDCPersonaDynamicRespondList payload from a TLDCPersonaDynamicRequest.
     */
    @POST("requestPersonaDynamic")
    Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> requestPersonaDynamic(@Body TLDCPersonaDynamicRequest body);

    @POST("requestQuestion")
    Observable<TLDCHttpResult<Object>> requestQuestion(@Body TLDCImQuestionRequest body);

    /**
     * Typed TLDCServerTimeRes payload parsed from a TLDCTest body.
     */
    @POST("requestServerTime")
    Observable<TLDCHttpResult<TLDCServerTimeRes>> requestServerTime(@Body TLDCTest body);

    /**
     * Typed TLDCTaskResponds payload, a different type from the TLDCTaskInfoResponds of
     * sendTaskInfo.
     */
    @POST("requestTask")
    Observable<TLDCHttpResult<TLDCTaskResponds>> requestTask(@Body TLDCUserId body);

    @POST("requestUserRemarkName")
    Observable<TLDCHttpResult<Object>> requestUserRemarkName(@Body TLDCIntimacyInfoRequest body);

    /**
     * Same TLDCLongLongRequest body as backgroundWaitQuickMatch.
     */
    @POST("robQuickMatchOrder")
    Observable<TLDCHttpResult<Object>> robQuickMatchOrder(@Body TLDCLongLongRequest body);

    @POST("roomKickUser")
    Observable<TLDCHttpResult<Object>> roomKickUser(@Body TLDCRoomUserOptReq body);

    @POST("roomMuteUser")
    Observable<TLDCHttpResult<Object>> roomMuteUser(@Body TLDCRoomUserOptReq body);

    @POST("roomRemoveAdmin")
    Observable<TLDCHttpResult<Object>> roomRemoveAdmin(@Body TLDCRoomUserOptReq body);

    @POST("roomSetAdmin")
    Observable<TLDCHttpResult<Object>> roomSetAdmin(@Body TLDCRoomUserOptReq body);

    @POST("roomUnMuteUser")
    Observable<TLDCHttpResult<Object>> roomUnMuteUser(@Body TLDCRoomUserOptReq body);

    /**
     * saveOrderGift and saveOrders take the same TLDCOrderRequest and parse the same
     * TLDCOrderResponds, so only the path tells them apart.
     */
    @POST("saveOrderGift")
    Observable<TLDCHttpResult<TLDCOrderResponds>> saveOrderGift(@Body TLDCOrderRequest body);

    @POST("saveOrders")
    Observable<TLDCHttpResult<TLDCOrderResponds>> saveOrders(@Body TLDCOrderRequest body);

    @POST("secretPaperGetTips")
    Observable<TLDCHttpResult<Object>> secretPaperGetTips(@Body TLDCUserSecretPaperTipsReq body);

    @POST("secretPaperMain")
    Observable<TLDCHttpResult<Object>> secretPaperMain(@Body TLDCUserIdReq body);

    /**
     * Parses TLDCHelloData, like quickAccostToUserByMan, from a TLDCSendJallaLixHttpResultV2 body.
     */
    @POST("sendAutoHelloInfo")
    Observable<TLDCHttpResult<TLDCHelloData>> sendAutoHelloInfo(@Body TLDCSendJallaLixHttpResultV2 body);

    /**
     * TLDCPublishDynamicRequest is used only here; deleteDynamic takes TLDCDynamicDeleteRequest.
     */
    @POST("sendDynamicImg")
    Observable<TLDCHttpResult<Object>> sendDynamicImg(@Body TLDCPublishDynamicRequest body);

    /**
     * sendFamilyInvite and sendLiveInvite share TLDCSendInviteRequest.
     */
    @POST("sendFamilyInvite")
    Observable<TLDCHttpResult<Object>> sendFamilyInvite(@Body TLDCSendInviteRequest body);

    /**
     * Typed TLDCGold payload for a TLDCSendGift.
     */
    @POST("sendGift")
    Observable<TLDCHttpResult<TLDCGold>> sendGift(@Body TLDCSendGift body);

    /**
     * TLDCRequestDataOne is the body of this call alone.
     */
    @POST("sendHuaWeiAuthor")
    Observable<TLDCHttpResult<Object>> sendHuaWeiAuthor(@Body TLDCRequestDataOne body);

    /**
     * Typed TLDCLiveAct payload for a TLDCSendImMessageRequest.
     */
    @POST("sendImMessageV2")
    Observable<TLDCHttpResult<TLDCLiveAct>> sendImMessageV2(@Body TLDCSendImMessageRequest body);

    @POST("sendLiveInvite")
    Observable<TLDCHttpResult<Object>> sendLiveInvite(@Body TLDCSendInviteRequest body);

    /**
     * Third user of TLDCLongLongRequest.
     */
    @POST("sendMissedCallSysMsg")
    Observable<TLDCHttpResult<Object>> sendMissedCallSysMsg(@Body TLDCLongLongRequest body);

    @POST("sendTrueWord")
    Observable<TLDCHttpResult<Object>> sendTrueWord(@Body TLDCTrueWordRequest body);

    /**
     * TLDCVideoConfig is used only here.
     */
    @POST("setVideoConfig")
    Observable<TLDCHttpResult<Object>> setVideoConfig(@Body TLDCVideoConfig body);

    /**
     * setVoiceSign and voiceDelete share TLDCVoiceOptReq.
     */
    @POST("setVoiceSign")
    Observable<TLDCHttpResult<Object>> setVoiceSign(@Body TLDCVoiceOptReq body);

    /**
     * Typed TLDCSwitchConfigRes payload.
     */
    @POST("switchConfig")
    Observable<TLDCHttpResult<TLDCSwitchConfigRes>> switchConfig(@Body TLDCUserId body);

    @POST("switchImTab")
    Observable<TLDCHttpResult<Object>> switchImTab(@Body TLDCUserId body);

    @POST("topicList")
    Observable<TLDCHttpResult<Object>> topicList(@Body TLDCTopicReq body);

    /**
     * Same TLDCFollow body as follow, but with untyped data back.
     */
    @POST("updateChatV2")
    Observable<TLDCHttpResult<Object>> updateChatV2(@Body TLDCFollow body);

    /**
     * Same TLDCBindInvite body as bindInvite.
     */
    @POST("updateInteractHelloId")
    Observable<TLDCHttpResult<Object>> updateInteractHelloId(@Body TLDCBindInvite body);

    @POST("updateSayHello")
    Observable<TLDCHttpResult<Object>> updateSayHello(@Body TLDCSayHelloInfo body);

    @POST("updateStealth")
    Observable<TLDCHttpResult<Object>> updateStealth(@Body TLDCHideRequest body);

    /**
     * Bare TLDCRefreshHello response with no TLDCHttpResult envelope, like delVideoCover.
     */
    @POST("updateVideoCover")
    Observable<TLDCRefreshHello> updateVideoCover(@Body TLDCRequestVideoUpdate body);

    @POST("uploadImg")
    Observable<TLDCHttpResult<Object>> uploadImg(@Body TLDCUploadPersonImage body);

    @POST("uploadIntimacyBlacklist")
    Observable<TLDCHttpResult<Object>> uploadIntimacyBlacklist(@Body TLDCIntimacyBlackRequest body);

    @POST("uploadLocation")
    Observable<TLDCHttpResult<Object>> uploadLocation(@Body TLDCMapLocationReq body);

    @POST("uploadLoveStoryInfo")
    Observable<TLDCHttpResult<Object>> uploadLoveStoryInfo(@Body TLDCLoveStoryRequest body);

    /**
     * Bare TLDCRefreshHello response as well; TLDCUploadVideoCoverRequest appears only here.
     */
    @POST("uploadVideoCover")
    Observable<TLDCRefreshHello> uploadVideoCover(@Body TLDCUploadVideoCoverRequest body);

    /**
     * Also unwrapped TLDCRefreshHello, sent with TLDCRequestUserInfo.
     */
    @POST("useVideoCover")
    Observable<TLDCRefreshHello> useVideoCover(@Body TLDCRequestUserInfo body);

    /**
     * Typed TLDCHeartTime payload for a TLDCHeart body, separate from heartbeat1v1, which posts a
     * TLDCVideoCall.
     */
    @POST("userHeart")
    Observable<TLDCHttpResult<TLDCHeartTime>> userHeart(@Body TLDCHeart body);

    @POST("userMediaList")
    Observable<TLDCHttpResult<Object>> userMediaList(@Body TLDCMediaListRequest body);

    /**
     * Same TLDCPageRequest2 body as the two prop-list calls, but returns untyped data.
     */
    @POST("userPropLog")
    Observable<TLDCHttpResult<Object>> userPropLog(@Body TLDCPageRequest2 body);

    /**
     * Typed VersionInfo payload for a TLDCVersionCheck.
     */
    @POST("versionCheck")
    Observable<TLDCHttpResult<VersionInfo>> versionCheck(@Body TLDCVersionCheck body);

    @POST("videoComeReport")
    Observable<TLDCHttpResult<Object>> videoComeReport(@Body TLDCVideoComeReportRequest body);

    /**
     * videoPre sends TLDCPageRequest, its only use in this interface; videoPreGet sends
     * TLDCUserIdReq.
     */
    @POST("videoPre")
    Observable<TLDCHttpResult<Object>> videoPre(@Body TLDCPageRequest body);

    @POST("videoPreGet")
    Observable<TLDCHttpResult<Object>> videoPreGet(@Body TLDCUserIdReq body);

    @POST("vipGet")
    Observable<TLDCHttpResult<Object>> vipGet(@Body TLDCUserId body);

    @POST("voiceDelete")
    Observable<TLDCHttpResult<Object>> voiceDelete(@Body TLDCVoiceOptReq body);

    /**
     * Third call that sends TLDCBannerRequest.
     */
    @POST("weekCallDetail")
    Observable<TLDCHttpResult<Object>> weekCallDetail(@Body TLDCBannerRequest body);

    @POST("writePaper")
    Observable<TLDCHttpResult<Object>> writePaper(@Body TLDCWritePaperReq body);

    /**
     * sendTaskInfo and sendTaskReward share both the TLDCTaskInfoRequest body and the typed
     * TLDCTaskInfoResponds, so only the path distinguishes them.
     */
    @POST("sendTaskInfo")
    Observable<TLDCHttpResult<TLDCTaskInfoResponds>> sendTaskInfo(@Body TLDCTaskInfoRequest body);

    @POST("sendTaskReward")
    Observable<TLDCHttpResult<TLDCTaskInfoResponds>> sendTaskReward(@Body TLDCTaskInfoRequest body);

    /**
     * TLDCChangeContactData is used only here.
     */
    @POST("setContactDetails")
    Observable<TLDCHttpResult<Object>> setContactDetails(@Body TLDCChangeContactData body);

    /**
     * Unlike the video-cover calls, this TLDCRefreshHello2 comes wrapped in the TLDCHttpResult
     * envelope.
     */
    @POST("uploadUserAuthData")
    Observable<TLDCHttpResult<TLDCRefreshHello2>> uploadUserAuthData(@Body TLDCUploadUserAuthData body);

    @POST("startMatch")
    Observable<TLDCHttpResult<Object>> startMatch(@Body TLDCStartMatchRequest body);

    /**
     * Sends TLDCTest, while startMatch above sends TLDCStartMatchRequest.
     */
    @POST("cancelQuickMatch")
    Observable<TLDCHttpResult<Object>> cancelQuickMatch(@Body TLDCTest body);

    /**
     * Takes no body argument, like appResLoad, yet still parses a typed BeautyConfigBean.
     */
    @POST("getBeautyConfig")
    Observable<TLDCHttpResult<BeautyConfigBean>> getBeautyConfig();

    /**
     * Posts TLDCDelHelloContentRequest, the same type getdelHelloContent uses, so a field change
     * in that bean affects both calls.
     */
    @POST("uploadVoiceSign")
    Observable<TLDCHttpResult<Object>> uploadVoiceSign(@Body TLDCDelHelloContentRequest body);

    /**
     * Typed TLDCPerfectRespond payload for a TLDCPerfect body.
     */
    @POST("uploadUserInfo")
    Observable<TLDCHttpResult<TLDCPerfectRespond>> uploadUserInfo(@Body TLDCPerfect body);

    @POST("deleteDynamic")
    Observable<TLDCHttpResult<Object>> deleteDynamic(@Body TLDCDynamicDeleteRequest body);

    /**
     * Typed TLDCUrlRespond payload for a TLDCUrlRequest.
     */
    @POST("getUrlPrefix")
    Observable<TLDCHttpResult<TLDCUrlRespond>> getUrlPrefix(@Body TLDCUrlRequest body);

    /**
     * getQuickMatchCfg, getNextUserList and getOss each parse a typed payload from the same
     * TLDCTest body.
     */
    @POST("getQuickMatchCfg")
    Observable<TLDCHttpResult<TLDCQuickMatchCfg>> getQuickMatchCfg(@Body TLDCTest body);

    @POST("getNextUserList")
    Observable<TLDCHttpResult<TLDCNextUserList>> getNextUserList(@Body TLDCTest body);

    @POST("getOss")
    Observable<TLDCHttpResult<TLDCOssRespond>> getOss(@Body TLDCTest body);

    @POST("getRecommendList")
    Observable<TLDCHttpResult<Object>> getRecommendList(@Body TLDCRecommendListRequest body);

    /**
     * Like getImSig it sends the app's User bean, but its payload is typed TLDCSettingInfo.
     */
    @POST("getSettingInfo")
    Observable<TLDCHttpResult<TLDCSettingInfo>> getSettingInfo(@Body User body);
}

/*
 * Runs one-to-one and group audio/video calls by pairing V2TIM signalling invitations with a
 * TRTCCloud room. An outgoing call goes through call, internalCall, enterTRTCRoom and
 * sendCallAction, which serialises a SignallingData payload and sends it as an invite, cancel,
 * reject or accept. Incoming signalling arrives through the onReceiveNewInvitation,
 * onInviteeAccepted, onInviteeRejected, onInvitationCancelled and onInvitationTimeout overrides.
 * It is decoded by parseSignallingData and routed to handleDialing, the switch-to-audio handlers
 * or endCallLocal. Both paths share the call state (callId, inviterId, groupId, room ids,
 * callType, invitedUsers, pendingUsers, currentCallModel, callActive, callStatus), which
 * releaseCall resets. Room events on trtcListener record the start time, start mixing and run the
 * fee lookup that ends with a hangup message, and results reach the UI through CallListener.
 */
package app.calling;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCCallFeeResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import beauty.BeautyProcessor;
import beauty.BeautyProcessorImpl;

import app.config2.CommonUtil;
import call.mic.CallState;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.ToastUtil;
import app.config2.JsonUtils;
import app.config2.DomesticLog;

import event.CallHangupEvent;

import org.greenrobot.eventbus.EventBus;
import videocall.VideoCallManager;

import zyxd.fish.chat.data.bean.TLCFOfflineMessageBean;
import zyxd.fish.chat.data.bean.TLCFOfflineMessageContainerBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.MessageCustom;
import zyxd.ycm.live.imlib.base.SignallingData;
import zyxd.ycm.live.imlib.base.XCallModel;
import zyxd.ycm.live.utils.ImUtils;

public class TRTCCallingImpl extends BaseCallingImpl {
    private final Context        context;

    /**
     * Shared TRTCCloud instance taken in the constructor and used for room, media, beauty and
     * mixing calls. destroy sets it to null, and onExitRoom checks for null before clearing the
     * mix configuration.
     */
    private TRTCCloud            trtcCloud;
    /**
     * Relays call events to the delegates added through addDelegate. It is created once in the
     * constructor and never reassigned, so delegates persist across calls.
     */
    private CallListener         callListener;
    private String               userSig;

    private String lastGift="" ;
    /**
     * Own user id as a string, refreshed by loadUserInfo from CacheData. It is the TRTC user id
     * and stream id, and it is what invitee lists are searched for to decide whether an invitation
     * concerns this user.
     */
    private String               selfUserId            = "";

    /**
     * Set by initCallState and cleared only by releaseCall. internalCall enters the room only
     * while it is false, and hangup treats a false value as an unanswered incoming call to reject.
     */
    private boolean   callActive     = false;
    /**
     * Invite id of the current call; empty means none. It comes from sendCallAction's return on
     * the caller side, from the invitation in handleDialing on the callee side, or from
     * setCallInfo. Every signalling callback compares the incoming invite id against it.
     */
    private String callId = "";
    /**
     * Numeric room id, random on the caller side (generateRoomId) and copied from the invitation
     * on the callee side. The TRTC room itself is entered by strRoomId, and outgoing invitations
     * always carry 0 here.
     */
    private int                  roomId              = 0;
    private boolean              inRoom = false;
    /**
     * Wall-clock milliseconds at which a remote user entered the room; 0 means the call has not
     * started. A one-to-one hangup (action 5) turns it into a duration in seconds and resets it to
     * 0.
     */
    private long                 callStartTime = 0;

    /**
     * Everyone invited to the current call. internalCall adds only users not already present, and
     * users are removed when they accept, reject, time out or leave.
     */
    private List<String> invitedUsers = new ArrayList<>();
    /**
     * Users the call waits on or talks with: invitees added by internalCall, the sponsor on the
     * callee side, and each remote user who enters the room. Entries are removed on rejection,
     * timeout or leaving. hangUpGroup and onInvitationTimeout read this set to decide whether
     * anyone is still involved.
     */
    private Set<String> pendingUsers = new HashSet<>();
    /**
     * Maps a payload room id to the last non-empty invite id seen for it. It is filled and read
     * only in onReceiveNewInvitation, and releaseCall does not clear it.
     */
    private final Map<Integer, String> roomIdToInviteId = new HashMap<>();

    /**
     * Sponsor of the incoming call; it stays empty on the caller side. onInvitationTimeout tells
     * caller from callee by whether it is empty, and accept and reject replies are addressed to
     * it.
     */
    private String               inviterId = "";


    /**
     * Own avatar URL, filled by the profile lookup in fetchUserInfoThenSend and copied into both
     * kinds of offline push payload.
     */
    private String faceUrl;

    /**
     * Call type: 1 is audio, 2 is video, and 4 is treated like video when choosing the invite
     * command and the TRTC scene. handleSwitchAccepted turns 2 into 1, and releaseCall resets it
     * to 0.
     */
    private int                  callType               = 0;
    /**
     * Value passed to call() and written into the DataInfo of each outgoing invitation.
     */
    private long intimacy = 0;


    private boolean              remoteVideoEnabled;
    private boolean              remoteAudioEnabled;
    private SensorManager        sensorManager;
    private SensorEventListener  sensorListener;
    /**
     * Own nickname, cached by the first profile lookup in fetchUserInfoThenSend so that later
     * group invites skip the lookup. buildOfflinePushInfo reads CacheData's nickname instead.
     */
    private String               nickName;
    private String               groupId = "";
    private CallState            callState;
    /**
     * Template for outgoing signalling. createCallModel clones it, and internalCall fills its
     * action, invitees, room and type. It is replaced by a clone of each locally created action
     * other than cancel, reject or hangup, and by matching incoming invitations. releaseCall
     * recreates it at version 4.
     */
    private XCallModel currentCallModel = new XCallModel();
    private boolean firstCalling =true;
    /**
     * 0 means idle; initCallState sets 1. Any non-zero value makes handleDialing answer new
     * invitations as line busy until releaseCall.
     */
    private int callStatus = 0;
    /**
     * String room id used to enter the TRTC room and to name the mixed stream. The caller sets it
     * in internalCall, and the callee copies it from the invitation's str_room_id.
     */
    private String strRoomId="";
    /**
     * Own sex from CacheData or from the call/acceptCall argument. A value of 1 selects TRTC's
     * built-in beauty manager, and any other value selects the external BeautyProcessor.
     */
    private int sex;
    private String tempCallId;

    /**
     * Takes the shared TRTCCloud, builds the beauty processor on it, and stamps the template model
     * with version 4, the same version that createSignallingData writes into payloads.
     */
    public TRTCCallingImpl(Context context) {
        this.context = context;
        trtcCloud = TRTCCloud.sharedInstance(context);
        beautyProcessor = new BeautyProcessorImpl(trtcCloud,context);
        callListener = new CallListener();
        currentCallModel.version = 4;
    }


    /**
     * Sends a group invitation through the V2TIM signalling manager with onlineUserOnly false and
     * the given timeout. The outcome goes to callback when it is non-null, and the invite id the
     * manager returns is passed back. Group hangups reuse this with timeout 0.
     */
    private String inviteInGroup2(String groupId, List<String> inviteeList, String data, int timeout,
                                  V2TIMCallback callback) {
        DomesticLog.infoTagged("TRTCCallingImpl",
                String.format("sendGroupInvite, groupId=%s, inviteeList=%s, data=%s",
                        groupId,
                        Arrays.toString(inviteeList.toArray()),
                        data));
        return V2TIMManager.getSignalingManager()
                .inviteInGroup(groupId, inviteeList, data, false, timeout, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * One-to-one counterpart of inviteInGroup2 that also attaches offline push info. The
     * invitation path builds that info, and the hangup paths pass null. The returned invite id is
     * what internalCall keeps as callId.
     */
    private String invite2(String invitee, String data, V2TIMOfflinePushInfo v2TIMOfflinePushInfo, int timeout,
                           V2TIMCallback callback) {
        DomesticLog.infoTagged("TRTCCallingImpl", String.format("sendInvite, receiver=%s, data=%s", invitee, data));
        return V2TIMManager.getSignalingManager()
                .invite(invitee, data, false, v2TIMOfflinePushInfo, timeout, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * Builds and sends one signalling step. Actions: 1 invite, 2 cancel, 3 reject, 5 hangup, 6
     * line busy, 7 accept, 8 gift message, 9 accept a switch to audio, 10 refuse a switch to
     * audio. Any other value sends
     * nothing. With call null, the model is cloned from currentCallModel and stamped with the
     * active callId. flag only appears in the log. An invite id is returned only from a sent
     * invitation (action 1); otherwise the result is null.
     */
    private String sendCallAction(String receiver, int action, XCallModel call, String message,int flag) {
        DomesticLog.flow("TRTCCallingImpl通话时长转化 发送xxx："+action+"_flag:"+flag);
        XCallModel finalCall;
        // A passed-in model keeps its own callId, so replies such as busy, accept, reject or
        // switch reach the invitation they answer. Without one, createCallModel stamps the active
        // callId.
        if (call != null) {
            finalCall = (XCallModel) call.clone();
            finalCall.action = action;
        } else {
            finalCall = createCallModel(action);
        }


        // Group mode depends only on a non-empty groupId in the model. The same flag chooses
        // between inviteInGroup2 and invite2 and suppresses the duration stamp.
        boolean isGroup = !TextUtils.isEmpty(finalCall.groupId);
        String inviteID = null;
        Log.e("trtccallxxxx",finalCall.toString());
        // Duration is stamped only on one-to-one hangups after a remote user entered. For example,
        // a callStartTime 95,000 ms before now gives a duration of 95. Resetting to 0 keeps a
        // second hangup from reporting it again.
        if (action == 5 && callStartTime != 0 && !isGroup) {
            finalCall.duration = (int) (System.currentTimeMillis() - callStartTime) / 1000;
            callStartTime = 0;
        }
        String userIdOrGroupId = isGroup ? finalCall.groupId : receiver;
        // createSignallingData fixes version 4, businessID av_call and platform Android. These are
        // the values that hasSignallingPlatform and isCallingBusiness look for when the payload is
        // received.
        SignallingData callingData = createSignallingData();
        callingData.setCallType(finalCall.callType);

        // One builder per send. Most branches add the call-end exclusion before creating Gson, and
        // the hangup branch leaves it out so the payload carries the call-end amount.
        GsonBuilder gsonBuilder = new GsonBuilder();
        switch (finalCall.action) {
            case 1:
                DomesticLog.flow("开始拨打电话");
                // The invite's numeric room id is always 0; the receiving side uses str_room_id to
                // find the room.
                callingData.setRoomId(0);
                callingData.setStr_room_id(finalCall.strroomId);
                SignallingData.DataInfo dataInfo = new SignallingData.DataInfo();
                dataInfo.setStartCallTime(System.currentTimeMillis());
                dataInfo.setIntimacy(intimacy);
                // On receipt, handleNewSignallingInvite maps these commands back to types 1 and 2,
                // so a type-4 call arrives as type 2.
                if (finalCall.callType == 1) {
                    dataInfo.setCmd("audioCall");
                } else if (finalCall.callType == 2 || finalCall.callType == 4) {
                    dataInfo.setCmd("videoCall");
                } else {
                    // unknown call type: no invitation is sent
                    break;
                }
                dataInfo.setRoomID(0);
                // The inviter written here is the local user id from CacheData, not the receiver.
                dataInfo.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                callingData.setData(dataInfo);
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                String content = "";
                // In a group call the callId and timeout are stamped only after the invite
                // succeeds. fetchUserInfoThenSend then sends a separate custom message with
                // offline push to every invitee.
                if (isGroup) {
                    Gson gson = gsonBuilder.create();
                    content = gson.toJson(callingData);
                    inviteID = inviteInGroup2(userIdOrGroupId, finalCall.invitedList,
                            content,
                            30, new V2TIMCallback() {

                                @Override
                                public void onSuccess() {
                                    DomesticLog.infoTagged("TRTCCallingImpl", "inviteInGroup success:" + String.valueOf(finalCall));
                                    finalCall.callId = getCallId();
                                    finalCall.timeout = 30;
                                    finalCall.version = 4;
                                    fetchUserInfoThenSend(receiver, finalCall);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    DomesticLog.errorTagged("TRTCCallingImpl", "inviteInGroup callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                                }
                            });
                } else {
                    // One-to-one invitations list the invitees inside DataInfo.
                    // handleNewSignallingInvite reads this list back as the call's invitedList.
                    dataInfo.setUserIDs(finalCall.invitedList);
                    dataInfo.setStr_room_id(finalCall.strroomId);
                    callingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                    Gson gson = gsonBuilder.create();
                    content = gson.toJson(callingData);
                    // These are stamped before buildOfflinePushInfo serialises finalCall into the
                    // push extension, so the push carries them. onSuccess repeats the stamping
                    // after delivery.
                    finalCall.callId = getCallId();
                    finalCall.timeout = 30;
                    finalCall.version = 4;
                    DomesticLog.flow("音视频消息_发送电话邀请");
                    inviteID = invite2(userIdOrGroupId, content, buildOfflinePushInfo(finalCall), 30, new V2TIMCallback() {

                        @Override
                        public void onSuccess() {
                            DomesticLog.infoTagged("TRTCCallingImpl", "invite success:" + String.valueOf(finalCall));
                            finalCall.callId = getCallId();
                            finalCall.timeout = 30;
                            finalCall.version = 4;
                        }

                        @Override
                        public void onError(int code, String desc) {
                            DomesticLog.errorTagged("TRTCCallingImpl", "invite  callID:" + finalCall.callId + ",error:" + code + " desc:" + desc);
                        }
                    });
                }

                break;
            // The cancel is addressed by finalCall.callId, not by receiver. With no model passed
            // in, that is the active callId.
            case 2:
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                callingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                Gson gson = gsonBuilder.create();
                String content2 = gson.toJson(callingData);
                cancelInvite(finalCall.callId, content2, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DomesticLog.errorTagged("TRTCCallingImpl", "cancel callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DomesticLog.infoTagged("TRTCCallingImpl", "cancel success callID:" + finalCall.callId);
                    }
                });
                break;
            // The reject answers the invitation named by finalCall.callId; with the simple form,
            // that is the current call's id.
            case 3:
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                callingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                String rejectJsonString = gsonBuilder.create().toJson(callingData);
                rejectInvite(finalCall.callId, rejectJsonString, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DomesticLog.errorTagged("TRTCCallingImpl", "reject callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DomesticLog.infoTagged("TRTCCallingImpl", "reject success callID:" + finalCall.callId);
                    }
                });
                break;
            // A hangup is a new invitation with timeout 0 whose data cmd is hangup and whose top
            // level carries the call-end amount. The receiver's handleNewSignallingInvite or
            // handleOldSignallingInvite recognises it and calls endCallLocal.
            case 5:
                SignallingData.DataInfo signalingData = new SignallingData.DataInfo();
                DomesticLog.flow("通话结束哈哈 55");
                // The amount is read from AppConfig3.callEndAmount at send time. The same static
                // is the fallback amount in onRemoteUserLeaveRoom.
                callingData.setCallEnd(AppConfig3.callEndAmount);
                signalingData.setCmd("hangup");
                signalingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                callingData.setData(signalingData);
                Gson gson2 = gsonBuilder.create();
                String content3 = gson2.toJson(callingData);
                if (isGroup) {
                    inviteInGroup2(userIdOrGroupId, finalCall.invitedList,
                            content3,
                            0, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    DomesticLog.errorTagged("TRTCCallingImpl", "inviteInGroup-->hangup callID: " + finalCall.callId + ", error:" + code + " desc:" + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    DomesticLog.infoTagged("TRTCCallingImpl", "inviteInGroup-->hangup success callID:" + finalCall.callId);
                                }
                            });
                } else {
                    invite2(userIdOrGroupId, content3, null,
                            0, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    DomesticLog.errorTagged("TRTCCallingImpl", "invite-->hangup callID: " + finalCall.callId + ", error:" + code + " desc:" + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    DomesticLog.infoTagged("TRTCCallingImpl", "invite-->hangup success callID:" + finalCall.callId);
                                }
                            });
                }
                break;
            // Line busy is a reject that marks busy in both payload forms: lineBusy in
            // DataInfo.message for new-format readers, and the top-level line-busy key for
            // old-format readers. This matches isLineBusy on the caller.
            case 6:
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                SignallingData.DataInfo dataG = new SignallingData.DataInfo();
                callingData.setLineBusy(XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY);
                dataG.setMessage("lineBusy");
                dataG.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                callingData.setData(dataG);
                Gson gson3 = new Gson();
                String content4 = gson3.toJson(callingData);
                DomesticLog.flow("音视频消息_ 忙线的action:"+finalCall.callId+" "+content4);

                rejectInvite(finalCall.callId, content4,
                        new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                DomesticLog.errorTagged("TRTCCallingImpl", "reject  callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                                DomesticLog.flow("音视频消息_ 忙线的action,onError:"+finalCall.callId+" ");

                            }

                            @Override
                            public void onSuccess() {
                                DomesticLog.flow("音视频消息_ 忙线的action,onSuccess:"+finalCall.callId+" ");

                            }
                        });
                break;
            // Accepting a call is an accept of the invitation with no data object; the caller's
            // onInviteeAccepted then only removes this user from invitedUsers.
            case 7:
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                callingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));

                String acceptJsonString = gsonBuilder.create().toJson(callingData);
                acceptInvite(finalCall.callId, acceptJsonString, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DomesticLog.errorTagged("TRTCCallingImpl", "accept callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DomesticLog.infoTagged("TRTCCallingImpl", "accept success callID:" + finalCall.callId);
                    }
                });
                break;
            // Gifts bypass signalling. The passed-in model itself, not the clone, is serialised
            // and sent as a plain C2C message. sendChatGift is the only caller with action 8, and
            // it always passes a model.
            case 8: {
                Gson gson5 = new Gson();
                String jsonSend5 = gson5.toJson(call);
                ImUtils.INSTANCE.sendC2CMsg3(jsonSend5, receiver);
                break;
            }
            // Accepting a switch to audio is an accept of the switch invitation. The caller's
            // onInviteeAccepted sees switchToAudio and switches.
            case 9:
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                SignallingData.DataInfo dataSA = new SignallingData.DataInfo();
                dataSA.setCmd("switchToAudio");
                callingData.setSwitchToAudioCall("switchToAudio");
                callingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                callingData.setData(dataSA);
                String acceptSwitchJson = gsonBuilder.create().toJson(callingData);
                acceptInvite(finalCall.callId, acceptSwitchJson, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DomesticLog.errorTagged("TRTCCallingImpl", "accept switch to audio callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DomesticLog.infoTagged("TRTCCallingImpl", "accept switch to audio success callID:" + finalCall.callId);
                    }
                });
                break;
            // Refusing a switch is a reject of the switch invitation with the reason in
            // DataInfo.message. The requester's onInviteeRejected shows the reason through
            // getDisplayMessage and reports failure through notifySwitchToAudio.
            case 10:
                excludeFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                SignallingData.DataInfo dataSS = new SignallingData.DataInfo();
                dataSS.setCmd("switchToAudio");
                callingData.setSwitchToAudioCall("switchToAudio");
                dataSS.setMessage(message);
                callingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                callingData.setData(dataSS);
                Gson gson6 = gsonBuilder.create();
                String switchToAudioCall = gson6.toJson(callingData);
                rejectInvite(finalCall.callId, switchToAudioCall, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DomesticLog.errorTagged("TRTCCallingImpl", "reject switch to audio callID:" + finalCall.callId + ", error:" + code + " desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DomesticLog.infoTagged("TRTCCallingImpl", "reject switch to audio success callID:" + finalCall.callId);
                    }
                });
                break;
            default:
                break;
        }
        // only locally created models (no model passed in) become the current call state
        if (finalCall.action != 3
                && finalCall.action != 5
                && finalCall.action != 2
                && call == null) {
            currentCallModel = (XCallModel) finalCall.clone();
        }
        DomesticLog.infoTagged("TRTCCallingImpl", "callID=" + inviteID);
        return inviteID;
    }

    /**
     * Sends a custom message with businessID av_call to each offline recipient: every group
     * invitee, or the single receiver when there is no group. The serialised call model, sender,
     * nickname and avatar travel in the push extension. fetchUserInfoThenSend is the only caller,
     * after a group invite succeeds.
     */
    private void sendOfflineMessages(String receiver, String nickName, XCallModel call) {
        TLCFOfflineMessageContainerBean containerBean = new TLCFOfflineMessageContainerBean();
        TLCFOfflineMessageBean messageBean = new TLCFOfflineMessageBean();
        messageBean.content = new Gson().toJson(call);
        messageBean.sender = V2TIMManager.getInstance().getLoginUser();
        messageBean.action = 2;
        messageBean.sendTime = System.currentTimeMillis() / 1000;
        messageBean.nickname = nickName;
        messageBean.faceUrl = faceUrl;
        containerBean.entity = messageBean;
        List<String> offlineInviteeList = new ArrayList<>();
        if (!TextUtils.isEmpty(call.groupId)) {
            messageBean.chatType = 2;
            offlineInviteeList.addAll(call.invitedList);
        } else {
            offlineInviteeList.add(receiver);
        }
        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        offlinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        offlinePushInfo.setAndroidOPPOChannelID("tuikit");
        offlinePushInfo.setDesc("您有一个通话请求");
        offlinePushInfo.setTitle(nickName);
        MessageCustom messageCustom = new MessageCustom();
        messageCustom.businessID = "av_call";
        // One message object is created and sent to every recipient in the loop; failures are only
        // logged.
        V2TIMMessage v2TIMMessage =
                V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(messageCustom).getBytes());
        for (String user : offlineInviteeList) {
            DomesticLog.infoTagged("TRTCCallingImpl", "sendOnlineMessage to " + user);
            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, user, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                    true, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            DomesticLog.infoTagged("TRTCCallingImpl", "sendOnlineMessage msgId:" + v2TIMMessage.getMsgID());
                        }

                        @Override
                        public void onError(int code, String desc) {
                            DomesticLog.errorTagged("TRTCCallingImpl", "sendOnlineMessage failed, code:" + code + ", desc:" + desc);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
        }
    }

    /**
     * Makes sure a sender nickname is available before sendOfflineMessages runs. It uses the
     * cached nickName when set; otherwise it looks up the logged-in user's profile and caches the
     * nickname and avatar. If the lookup fails or returns nothing, it sends anyway with a null
     * nickname.
     */
    private void fetchUserInfoThenSend(String receiver, XCallModel call) {
        List<String> userIDs = new ArrayList<>();
        userIDs.add(V2TIMManager.getInstance().getLoginUser());

        if (!TextUtils.isEmpty(nickName)) {
            sendOfflineMessages(receiver, nickName, call);
        } else {
            V2TIMManager.getInstance().getUsersInfo(userIDs, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() == 0) {
                        sendOfflineMessages(receiver, null, call);
                    } else {
                        TRTCCallingImpl.this.nickName = v2TIMUserFullInfos.get(0).getNickName();
                        faceUrl = v2TIMUserFullInfos.get(0).getFaceUrl();
                        sendOfflineMessages(receiver, v2TIMUserFullInfos.get(0).getNickName(), call);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    DomesticLog.errorTagged("TRTCCallingImpl", "getUsersInfo err code = " + code + ", desc = " + desc);
                    sendOfflineMessages(receiver, null, call);
                }
            });
        }
    }

    /**
     * Passes {"api":"setFramework","params":{"framework":type}} to TRTCCloud's experimental API.
     * enterTRTCRoom calls it just before entering, and a JSON build error is only printed.
     */
    private void setFramework(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "setFramework");

            JSONObject params = new JSONObject();
            params.put("framework", type);
            jsonObject.put("params", params);

            String jsonString = jsonObject.toString();
            trtcCloud.callExperimentalAPI(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no signalling. A one-to-one hangup on this side only calls stopCall and leaves the
     * TRTC room, stopping preview and microphone.
     */
    private void hangUpSingle() {
        stopCall();
        exitTRTCRoom();
    }

    /**
     * Marks a call as in progress. callActive stops internalCall from entering the room again, and
     * callStatus 1 makes handleDialing answer other invitations as busy until releaseCall.
     */
    private void initCallState() {
        callState = new CallState();
        callActive = true;
        callStatus = 1;
    }

    /**
     * Built in the constructor on the shared engine, and restarted by initBeauty for the
     * external-beauty path. stopBeauty stops it, and destroy releases it.
     */
    private BeautyProcessor beautyProcessor;
    /**
     * Makes initBeauty run once per call; releaseCall clears it. enterTRTCRoom and
     * startLocalPreview both call initBeauty, and whichever runs first sets up beauty.
     */
    private boolean beautyInitialized;
    private void initBeauty() {
        if ( beautyInitialized ) {
            return;
        }
        beautyInitialized = true;
        // sex 1 applies the built-in manager at the stored levels (9 each by default). Any other
        // value restarts the external processor and hooks it into the 2D-texture frame pipeline.
        if(sex!=1) {
            Log.e("trcbeauty",sex+"   映客美颜");
            if(beautyProcessor!=null){
                beautyProcessor.stop();
                beautyProcessor.init();
            }
            // The listener hands each captured texture frame and its output frame to the
            // processor. Creating the GL context starts the processor, and destroying it releases
            // the processor's GL resources.
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    Log.e("trcbeauty",sex+"   映客美颜初始化");

                    // sex is read again when the callback fires, so a value changed after the
                    // listener was installed still applies here.
                    if(sex==1){
                        return ;
                    }
                    Log.e("videocaiji2","初始化");
                    if(beautyProcessor!=null){
                        beautyProcessor.start();
                    }
                }

                @Override
                public void onGLContextDestory() {
                    if(beautyProcessor!=null){
                        beautyProcessor.onGLContextDestroy();
                    }
                    Log.e("videocaiji2","销毁2");
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame1) {
                    if(beautyProcessor != null)
                        beautyProcessor.onProcessVideoFrame(trtcVideoFrame,trtcVideoFrame1);
                    return 0;
                }
            });
        }else {

            TXBeautyManager txBeautyManager = trtcCloud.getBeautyManager();
            Log.e("trcbeauty",beautyLevel +"---"+ whitenessLevel +"----"+ ruddyLevel);
            txBeautyManager.setWhitenessLevel(whitenessLevel);
            txBeautyManager.setBeautyLevel(beautyLevel);
            txBeautyManager.setRuddyLevel(ruddyLevel);
        }
    }

    /**
     * Unregisters the proximity listener only when both the manager and the listener exist. It
     * then drops the manager, so repeated calls do nothing; the listener reference is kept.
     */
    private void stopSensor() {
        if (sensorManager != null && sensorListener != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.unregisterListener(sensorListener, sensor);
            sensorManager = null;
        }
    }

    /**
     * Accepts the invitation with the given payload and forwards the outcome to callback when
     * non-null. sendCallAction uses it for accepting a call (action 7) and accepting a switch to
     * audio (action 9).
     */
    private void acceptInvite(String inviteID, String data, V2TIMCallback callback) {
        DomesticLog.infoTagged("TRTCCallingImpl", String.format("acceptInvite, inviteId=%s, data=%s", inviteID, data));
        V2TIMManager.getSignalingManager().accept(inviteID, data, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    // skips every serialized field whose name contains one of the given keys
    private void excludeFields(GsonBuilder gsonBuilder, String... args) {
        for (String field : args) {
            gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return (f.getName().contains(field));
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            });
        }
    }

    /**
     * Cancels the invitation with the given payload, forwarding the outcome when callback is
     * non-null. The public overload further down calls it with empty data and no callback.
     */
    private void cancelInvite(String inviteID, String data, V2TIMCallback callback) {
        DomesticLog.infoTagged("TRTCCallingImpl", String.format("cancelInvite, inviteId=%s, data=%s", inviteID, data));
        V2TIMManager.getSignalingManager().cancel(inviteID, data, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Decodes a payload into SignallingData key by key from an untyped map, so a value of the
     * wrong type is logged and left unset instead of failing the whole parse. Gson reads JSON
     * numbers in such a map as Double, hence the casts and intValue; for example, roomId 1234.0
     * becomes 1234. Empty or malformed data yields a SignallingData with little or nothing set,
     * which isCallingBusiness still accepts because it has no platform.
     */
    private SignallingData parseSignallingData(String data) {
        SignallingData signalingData = new SignallingData();
        try {
            Gson gson = new Gson();
            Map callingDataMap = gson.fromJson(data, Map.class);

            if (callingDataMap == null) {
                DomesticLog.errorTagged("TRTCCallingImpl", "onReceiveNewInvitation extraMap is null, ignore");
                return signalingData;
            }

            if (callingDataMap.containsKey(XCallModel.KEY_VERSION)) {
                Object version = callingDataMap.get(XCallModel.KEY_VERSION);
                if (version instanceof Double) {
                    signalingData.setVersion(((Double) version).intValue());
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "version is not Double, value is :" + version);
                }
            }

            if (callingDataMap.containsKey(XCallModel.KEY_PLATFORM)) {
                DomesticLog.flow("电话流程 KEY_PLATFORM");
                Object platform = callingDataMap.get(XCallModel.KEY_PLATFORM);
                if (platform instanceof String) {
                    signalingData.setPlatform((String) platform);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "platform is not string, value is :" + platform);
                }
            }

            if (callingDataMap.containsKey(XCallModel.KEY_BUSINESS_ID)) {
                DomesticLog.flow("电话流程 KEY_BUSINESS_ID");
                Object businessId = callingDataMap.get(XCallModel.KEY_BUSINESS_ID);
                if (businessId instanceof String) {
                    signalingData.setBusinessID((String) businessId);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "businessId is not string, value is :" + businessId);
                }
            }

            if (callingDataMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_CALL_TYPE)) {
                DomesticLog.flow("电话流程 SIGNALING_EXTRA_KEY_CALL_TYPE");
                Object callType = callingDataMap.get(XCallModel.SIGNALING_EXTRA_KEY_CALL_TYPE);
                if (callType instanceof Double) {
                    signalingData.setCallType(((Double) callType).intValue());
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "callType is not Double, value is :" + callType);
                }
            }

            if (callingDataMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_ROOM_ID)) {
                DomesticLog.flow("电话流程 SIGNALING_EXTRA_KEY_ROOM_ID");
                Object roomId = callingDataMap.get(XCallModel.SIGNALING_EXTRA_KEY_ROOM_ID);
                if (roomId instanceof Double) {
                    signalingData.setRoomId(((Double) roomId).intValue());
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "roomId is not Double, value is :" + roomId);
                }
            }
            if (callingDataMap.containsKey("str_room_id")) {
                DomesticLog.flow("电话流程 str_room_id");
                Object roomId = callingDataMap.get("str_room_id");
                if (roomId instanceof String) {
                    signalingData.setStr_room_id((String)roomId);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "roomId is not Double, value is :" + roomId);
                }
            }
            if (callingDataMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY)) {
                DomesticLog.flow("电话流程 SIGNALING_EXTRA_KEY_LINE_BUSY");
                Object lineBusy = callingDataMap.get(XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY);
                if (lineBusy instanceof String) {
                    signalingData.setLineBusy((String) lineBusy);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "lineBusy is not string, value is :" + lineBusy);
                }
            }

            if (callingDataMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_CALL_END)) {
                DomesticLog.flow("电话流程 SIGNALING_EXTRA_KEY_CALL_END");
                Object callEnd = callingDataMap.get(XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                if (callEnd instanceof Double) {
                    DomesticLog.flow("通话结束哈哈 33");
                    signalingData.setCallEnd(((Double) callEnd).intValue());
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "callEnd is not Double, value is :" + callEnd);
                }
            }

            if (callingDataMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL)) {
                DomesticLog.flow("电话流程 SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL");
                Object switchToAudioCall = callingDataMap.get(XCallModel.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL);
                if (switchToAudioCall instanceof String) {
                    signalingData.setSwitchToAudioCall((String) switchToAudioCall);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "switchToAudioCall is not string, value is :" + switchToAudioCall);
                }
            }
            if (callingDataMap.containsKey(XCallModel.KEY_DATA)) {
                DomesticLog.flow("电话流程 KEY_DATA");
                SignallingData.DataInfo dataInfo;
                Object dataMapObj = callingDataMap.get(XCallModel.KEY_DATA);
                // Returns with everything read so far. data is the last key examined, so only
                // DataInfo is lost.
                if (dataMapObj == null || !(dataMapObj instanceof Map)) {
                    DomesticLog.errorTagged("TRTCCallingImpl", "dataMapObj is not map, value is :" + dataMapObj);
                    return signalingData;
                }
                dataInfo = parseDataInfo((Map) dataMapObj);
                // The inviter inside data is overwritten with the local user id, not the sender's.
                dataInfo.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                signalingData.setData(dataInfo);
            }
        } catch (JsonSyntaxException e) {
            DomesticLog.errorTagged("TRTCCallingImpl", "convert2CallingDataBean json parse error");
        }
        return signalingData;
    }

    /**
     * Copies the nested data object with the same type checks, reading only cmd, userIDs, roomID
     * and message. Anything else the sender wrote there is dropped, and a wrong-typed value stays
     * unset.
     */
    private SignallingData.DataInfo parseDataInfo(Map<String, Object> dataMap) {
        SignallingData.DataInfo dataInfo = new SignallingData.DataInfo();
        try {
            if (dataMap.containsKey(XCallModel.KEY_CMD)) {
                Object cmd = dataMap.get(XCallModel.KEY_CMD);
                if (cmd instanceof String) {
                    dataInfo.setCmd((String) cmd);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "cmd is not string, value is :" + cmd);
                }
            }


            if (dataMap.containsKey(XCallModel.KEY_USERIDS)) {
                Object userIDs = dataMap.get(XCallModel.KEY_USERIDS);
                if (userIDs instanceof List) {
                    dataInfo.setUserIDs((List) userIDs);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "userIDs is not List, value is :" + userIDs);
                }
            }

            if (dataMap.containsKey(XCallModel.KEY_ROOM_ID)) {
                Object roomID = dataMap.get(XCallModel.KEY_ROOM_ID);
                if (roomID instanceof Double) {
                    dataInfo.setRoomID(((Double) roomID).intValue());
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "roomId is not Double, value is :" + roomID);
                }
            }

            if (dataMap.containsKey(XCallModel.KEY_MESSAGE)) {
                Object message = dataMap.get(XCallModel.KEY_MESSAGE);
                if (message instanceof String) {
                    dataInfo.setMessage((String) message);
                } else {
                    DomesticLog.errorTagged("TRTCCallingImpl", "message is not string, value is :" + message);
                }
            }

        } catch (JsonSyntaxException e) {
            DomesticLog.errorTagged("TRTCCallingImpl", "onReceiveNewInvitation JsonSyntaxException:" + e);
        }
        return dataInfo;
    }

    /**
     * Every outgoing payload starts from these three markers. A receiver treats a payload carrying
     * platform and businessID as new format and, in that format, accepts only businessID av_call.
     */
    private SignallingData createSignallingData() {
        SignallingData signallingData = new SignallingData();
        signallingData.setVersion(4);
        signallingData.setBusinessID("av_call");
        signallingData.setPlatform("Android");
        return signallingData;
    }

    /**
     * Builds the push shown to an offline callee of a one-to-one invite. The serialised call,
     * sender, cached nickname and avatar go into a message bean, and a TLCFImMsgInfo with the
     * current callType is added. Both are stored as JSON bytes in the push extension, together
     * with title, description, sound and vendor channel/category settings.
     */
    private V2TIMOfflinePushInfo buildOfflinePushInfo(XCallModel call) {

        String nickName = CacheData.INSTANCE.getMNick();

        TLCFOfflineMessageContainerBean containerBean = new TLCFOfflineMessageContainerBean();
        TLCFOfflineMessageBean messageBean = new TLCFOfflineMessageBean();
        messageBean.content = JsonUtils.Serializer.encode(call);
        messageBean.sender = V2TIMManager.getInstance().getLoginUser();
        messageBean.action = 2;
        messageBean.sendTime = System.currentTimeMillis() / 1000;
        messageBean.nickname = nickName;
        messageBean.faceUrl = faceUrl;
        containerBean.entity = messageBean;

        TLCFImMsgInfo info = new TLCFImMsgInfo();
        info.setUserId(String.valueOf(CommonUtil.getUserId()));
        info.setMsgType(2);
        info.setSenderName(nickName);
        info.setCallType(callType);
        info.setMsg("邀请你视频通话");
        info.setMsgTimeStamp(System.currentTimeMillis());
        containerBean.info = info;


        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        offlinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        offlinePushInfo.setDesc("您有一个通话请求");
        offlinePushInfo.setTitle(nickName);
        offlinePushInfo.setAndroidOPPOChannelID("fish_chat_push");
        offlinePushInfo.setAndroidSound("message_voice");
        offlinePushInfo.setIOSSound("message_voice");
        offlinePushInfo.setAndroidHuaWeiCategory("IM");
        offlinePushInfo.setAndroidVIVOCategory("IM");
        return offlinePushInfo;
    }

    /**
     * Configures and enters the TRTC room named by strRoomId. It sets up beauty first, then a
     * portrait encoder at 15 fps and 1000 kbps with mirroring, refreshed user info, 300 ms volume
     * callbacks and the speaker route. The listener is set last, so onEnterRoom reports here.
     * privateMapKey is the caller's aIlive key, or acceptCall's data string on the callee side.
     */
    private void enterTRTCRoom(String privateMapKey) {
        Log.e("trcbeauty",beautyLevel +"---"+ whitenessLevel +"----"+ ruddyLevel+"    "+sex);
        Log.e("hunliu", "混流  房间id="+this.strRoomId+"拨打id="+selfUserId+"接受方id=");
        initBeauty();
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoFps = 15;
        encParam.videoBitrate = 1000;

        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        encParam.enableAdjustRes = true;
        trtcCloud.setVideoEncoderParam(encParam);
        trtcCloud.setVideoEncoderMirror(true);
        DomesticLog.infoTagged("TRTCCallingImpl", "enterTRTCRoom: " + selfUserId + " room:" + (roomId) + "  StrRoomID:" + strRoomId);
        // loadUserInfo runs before TRTCParams is built so selfUserId, used as user id and stream
        // id, is current. The signature is read from CacheData.
        loadUserInfo();
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams(1600003350, selfUserId, CacheData.INSTANCE.getMSig(), strRoomId,
                privateMapKey, "");
        trtcParams.role = 20;
        trtcParams.streamId = selfUserId;
        trtcCloud.enableAudioVolumeEvaluation(300);
        trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        DomesticLog.error("视频通话流程_connection_enterTRTCRoom");
        setFramework(5);
        trtcCloud.setListener(trtcListener);
        // Types 2 and 4 enter with the video-call scene, and every other type with the audio-call
        // scene.
        trtcCloud.enterRoom(trtcParams, callType == 2 || callType == 4 ?
                TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL :
                TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
    }

    /**
     * Stops preview and microphone before leaving the room. TRTC then reports onExitRoom, which
     * resets VideoCallManager and clears the mix configuration.
     */
    private void exitTRTCRoom() {
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }

    /**
     * Clones the template so the returned model can take a new action and the active callId
     * without touching currentCallModel until sendCallAction decides to store it.
     */
    private XCallModel createCallModel(int action) {
        XCallModel callModel = (XCallModel) currentCallModel.clone();
        callModel.action = action;
        callModel.callId = getCallId();
        return callModel;
    }

    /**
     * nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1. Adding 1 gives 1 to Integer.MAX_VALUE
     * without overflow and never 0, the value releaseCall uses for no room.
     */
    private static int generateRoomId() {
        return new Random().nextInt(Integer.MAX_VALUE) + 1;
    }

    /**
     * New-format payloads carry the text in DataInfo.message, which may be null. Old-format ones
     * fall back to the switchToAudioCall value, or an empty string when it is missing.
     */
    private String getDisplayMessage(SignallingData data) {
        if (hasSignallingPlatform(data)) {
            SignallingData.DataInfo dataInfo = data.getData();
            if (dataInfo == null) {
                return "";
            }
            return dataInfo.getMessage();
        } else {
            String switchToAudioCall = data.getSwitchToAudioCall();
            return TextUtils.isEmpty(switchToAudioCall) ? "" : switchToAudioCall;
        }
    }

    /**
     * Cancels the group invitation only while every non-empty pending user is still in
     * invitedUsers, that is, nobody has accepted. For example, with pending {a,b} and invited
     * {a,b}, a cancel is sent. After b accepts, invited becomes {a}, so the call just ends
     * locally.
     */
    private void hangUpGroup() {
        boolean noCallNow = true;
        for (String user : pendingUsers) {
            if (!TextUtils.isEmpty(user) && !invitedUsers.contains(user)) {
                noCallNow = false;
            }
        }
        if (noCallNow) {
            sendCallActionSimple("", 2);
        }
        stopCall();
        exitTRTCRoom();
    }

    /**
     * Handles payloads that carry platform and businessID. It fills the call's invitees
     * (one-to-one only), room and type from DataInfo. A hangup command ends the call locally,
     * switchToAudio goes to handleSwitchToAudio, and any other command is treated as an incoming
     * call by handleDialing.
     */
    private void handleNewSignallingInvite(SignallingData signallingData, XCallModel call, String inviter) {
        Log.e("callingxx","handleNewSignallingInvite");
        SignallingData.DataInfo dataInfo = signallingData.getData();
        if (dataInfo == null) {
            DomesticLog.infoTagged("TRTCCallingImpl", "signallingData dataInfo is null");
            return;
        }

        if (TextUtils.isEmpty(call.groupId)) {
            List<String> invitedList = signallingData.getData().getUserIDs();
            if (invitedList == null) {
                invitedList = call.invitedList;
            }
            call.invitedList = invitedList;
        }

        call.roomId = dataInfo.getRoomID();
        // Only audioCall and videoCall set the type. Hangup and switch payloads keep the previous
        // callType, which handleSwitchToAudio then checks.
        if ("audioCall".equals(dataInfo.getCmd())) {
            call.callType = 1;
            callType = 1;
        } else if ("videoCall".equals(dataInfo.getCmd())) {
            call.callType = 2;
            callType = 2;
        }

        if ("hangup".equals(dataInfo.getCmd())) {
            endCallLocal(null);
            return;
        } else if ("switchToAudio".equals(dataInfo.getCmd())) {
            handleSwitchToAudio(call, inviter);
            return;
        }

        handleDialing(call, inviter);
        // The template is refreshed only when the invitation is the current call, for example
        // after handleDialing adopted it.
        if (callId.equals(call.callId)) {
            currentCallModel = (XCallModel) call.clone();
        }
    }

    /**
     * Older payloads keep everything at the top level. A non-zero callEnd means hangup, and a
     * switchToAudioCall equal to the switch key means a switch request. Unlike the new path,
     * callType is always overwritten here, with 0 when the key was missing.
     */
    private void handleOldSignallingInvite(SignallingData signallingData, XCallModel call, String inviter) {
        Log.e("callingxx","handleOldSignallingInvite");
        callType = signallingData.getCallType();
        call.callType = callType;

        call.roomId = signallingData.getRoomId();
        if (signallingData.getCallEnd() != 0) {
            endCallLocal(null);
            return;
        } else if (XCallModel.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL.equals(signallingData.getSwitchToAudioCall())) {
            handleSwitchToAudio(call, inviter);
            return;
        }

        handleDialing(call, inviter);
        if (callId.equals(call.callId)) {
            currentCallModel = (XCallModel) call.clone();
        }
    }

    /**
     * Answers a peer's request to switch. When this side's callType is anything but 2, it refuses
     * with action 10 and a reason message; otherwise it accepts with action 9. Only the reply is
     * sent, and the requester switches in handleSwitchAccepted.
     */
    private void handleSwitchToAudio(XCallModel call, String inviter) {
        if (callType != 2) {
            sendCallAction(inviter, 10, call, "reject, remote user call type is not video call", 3);
            return;
        }
        sendCallAction(inviter, 9, call, "", 4);

    }

    /**
     * Refreshes identity from the caches. Every signalling callback calls it first, so selfUserId
     * is current when invitee lists are compared.
     */
    private void loadUserInfo() {
        sdkAppId = 1600003350;
        CacheData data = CacheData.INSTANCE;
        sex = data.getMSex();
        selfUserId = String.valueOf(data.getMUserId());
        userSig = AppConfig2.INSTANCE.getMSig();
    }

    private int sdkAppId;
    /**
     * Caller-side entry. The first invite of a call generates a room id, enters the room and marks
     * the call active. Users already invited are filtered out, and the rest join invitedUsers and
     * pendingUsers. The template model is then filled, and one invitation goes to the group or one
     * to each new user.
     */
    private void internalCall(List<String> userIdList, int type, String groupId, String StrRoomID,
                              String aIlivePrivateMapKey,  Context context,int sex,long intimacy) {
        DomesticLog.error("视频通话流程_connection_internalCall");
        this.intimacy = intimacy;
        TextUtils.isEmpty(groupId);

        if (!callActive) {
            this.strRoomId = StrRoomID;
            roomId = generateRoomId();
            this.groupId = groupId;
            callType = type;
            DomesticLog.infoTagged("TRTCCallingImpl", "First calling, generate room id " + roomId);
            enterTRTCRoom(aIlivePrivateMapKey);
            initCallState();
            firstCalling=false;
        }
        // An invite for a group other than the active call's is dropped after the room setup
        // above.
        if (!TextUtils.equals(this.groupId, groupId)) {
            return;
        }
        List<String> filtered = new ArrayList<>();
        for (String user : userIdList) {
            if (!invitedUsers.contains(user)) {
                filtered.add(user);
            }
        }
        // For example, with invitedUsers [a] and userIdList [a, b], filtered is [b]. A list of [a]
        // alone returns without sending anything.
        if (isEmpty(filtered)) {
            return;
        }
        this.strRoomId = StrRoomID;
        invitedUsers.addAll(filtered);
        pendingUsers.addAll(filtered);
        DomesticLog.infoTagged("TRTCCallingImpl", "groupCall: filter:" + filtered + " all:" + invitedUsers);
        currentCallModel.action = 1;
        // The template holds the invitedUsers list object itself, so later additions and removals
        // also appear in the model.
        currentCallModel.invitedList = invitedUsers;
        currentCallModel.roomId = roomId;
        currentCallModel.strroomId = this.strRoomId;
        currentCallModel.groupId = this.groupId;
        currentCallModel.callType = callType;
        if (!TextUtils.isEmpty(this.groupId)) {
            callId = sendCallActionSimple("", 1);
        } else {
            // In one-to-one mode each receiver gets its own invitation, and only the last returned
            // invite id remains in callId.
            for (String receiver : filtered) {
                callId = sendCallActionSimple(receiver, 1);
            }
        }
        currentCallModel.callId = callId;
    }

    /**
     * New-format payloads must carry businessID av_call. Payloads without platform or businessID
     * are always accepted as calls.
     */
    private boolean isCallingBusiness(SignallingData signallingData) {
        String businessID = signallingData.getBusinessID();
        if (hasSignallingPlatform(signallingData)) {
            return "av_call".equals(businessID);
        } else {
            TextUtils.isEmpty(businessID);
            return true;
        }
    }

    /**
     * New-format payloads mark busy in DataInfo.message, and old-format ones in the top-level
     * line-busy key. A new-format payload with no data object is never busy.
     */
    private boolean isLineBusy(SignallingData signallingData) {
        if (hasSignallingPlatform(signallingData)) {
            SignallingData.DataInfo dataInfo = signallingData.getData();
            if (dataInfo == null) {
                return false;
            }
            return "lineBusy".equals(dataInfo.getMessage());
        } else {
            return XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY.equals(signallingData.getLineBusy());
        }
    }

    /**
     * New format checks the data command; old format treats any non-empty switchToAudioCall value
     * as a switch.
     */
    private boolean isSwitchToAudio(SignallingData signallingData) {
        if (hasSignallingPlatform(signallingData)) {
            if (signallingData.getData() == null) {
                return false;
            }
            return "switchToAudio".equals(signallingData.getData().getCmd());
        } else {
            return !TextUtils.isEmpty(signallingData.getSwitchToAudioCall());
        }
    }

    /**
     * Runs after the fee lookup when the peer leaves. It shows a toast, ends the VideoCallManager
     * call and sends the peer a hangup invitation carrying the call-end amount and income. The
     * user is then removed from both lists and reported through onUserLeave, and endCallLocal
     * leaves the room and reports onCallEnd. Finally VideoCallManager is told the user left.
     */
    private void handleRemoteUserLeave(String userId, int reason, long amount , long call_fee ) {
        DomesticLog.flow("视频通话流程_connection_IM初始化流程_onRemoteUserLeaveRoom_"+AppConfig3.callFlowTag);
        ToastUtil.show("通话结束");
        VideoCallManager.endCall();

        DomesticLog.error(">>>>>>>>>>>>异常挂断TEST onRemoteUserLeaveRoom");
        DomesticLog.infoTagged("TRTCCallingImpl", "onRemoteUserLeaveRoom userId:" + userId + ", reason:" + reason);
        SignallingData callingData = createSignallingData();
        callingData.setCallType(callType);


        GsonBuilder gsonBuilder = new GsonBuilder();

        SignallingData.DataInfo info = new SignallingData.DataInfo();
        DomesticLog.flow("通话结束哈哈 44");
        // Both amounts go through CommonUtil.parseAmount as strings. On a failed fee lookup the
        // amount is AppConfig3.callEndAmount and the fee is -1.
        callingData.setCallEnd(CommonUtil.parseAmount(String.valueOf(amount)));
        info.setIncome(CommonUtil.parseAmount(String.valueOf(call_fee)));
        info.setCmd("hangup");
        info.setIncomeUserId(AppConfig3.incomeUserId);
        info.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
        callingData.setData(info);
        Gson gson = gsonBuilder.create();
        String content = gson.toJson(callingData);
        invite2(userId, content, null,
                0, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        DomesticLog.errorTagged("TRTCCallingImpl", "invite-->  error:" + code + " desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DomesticLog.infoTagged("TRTCCallingImpl", "invite-->hangup成功");
                    }
                });
        pendingUsers.remove(userId);
        invitedUsers.remove(userId);
        if (callListener != null) {
            callListener.onUserLeave(userId);
        }
        endCallLocal(userId);
        VideoCallManager.onRemoteUserLeft(userId);
    }

    /**
     * Reports a switch-to-audio outcome to listeners: success after the peer accepted, or failure
     * with the peer's message after a refusal.
     */
    private void notifySwitchToAudio(boolean success, String message) {
        if (callListener != null) {
            callListener.onSwitchToAudio(success, message);
        }
    }

    /**
     * Leaves the room and reports onCallEnd. Call state such as callId and the user lists stays
     * until releaseCall.
     */
    private void endCallLocal(String userId) {
        exitTRTCRoom();
        stopCall();
        if (callListener != null) {
            DomesticLog.flow("通话结束退出房间：6");
            callListener.onCallEnd();
        }
    }

    /**
     * Wraps an incoming invitation in a fresh XCallModel (action 1, invite id, group, invitees,
     * string room id). It is routed to the new-format or old-format handler depending on whether
     * platform and businessID are present.
     */
    private void processInvite(String inviteID, String sponsor, String groupID,
                               List<String> inviteeList, SignallingData signallingData) {
        Log.e("callingxx","processInvite");
        XCallModel call = new XCallModel();
        call.callId = inviteID;
        call.groupId = groupID;
        call.action = 1;
        call.invitedList = inviteeList;
        call.strroomId =  signallingData.getStr_room_id();
        if (hasSignallingPlatform(signallingData)) {
            handleNewSignallingInvite(signallingData, call, sponsor);
        } else {
            handleOldSignallingInvite(signallingData, call, sponsor);
        }
    }

    /**
     * Runs on the side that asked to switch once the peer accepted. Only a video call (type 2)
     * stops its camera preview, reports success and becomes audio; for any other type the
     * acceptance is ignored.
     */
    private void handleSwitchAccepted() {
        if (callType == 2) {
            stopPreview();
            notifySwitchToAudio(true, "success");
            callType = 1;
        }
    }


    /**
     * Rejects the invitation with the given payload and forwards the outcome when callback is
     * non-null. It is used for reject, line busy and refusing a switch, and declineInvitation uses
     * it with empty data.
     */
    private void rejectInvite(String inviteID, String data, V2TIMCallback callback) {
        DomesticLog.infoTagged("TRTCCallingImpl", String.format("rejectInvite, inviteId=%s, data=%s", inviteID, data));
        V2TIMManager.getSignalingManager().reject(inviteID, data, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Tracks which camera is in use. switchCamera calls TRTCCloud only on an actual change,
     * because that call flips between cameras rather than selecting one.
     */
    private boolean frontCamera;
    @Override
    public void switchCamera(boolean isFront) {
        if (frontCamera == isFront) { return; }
        frontCamera = isFront;
        trtcCloud.switchCamera();
    }

    /**
     * Callee side: sends the accept (action 7) to the stored inviter, then enters the room with
     * data as the private map key. The room entered is strRoomId as set by handleDialing, not the
     * Strroomid argument.
     */
    @Override
    public void acceptCall(String inviteID, String data,  String Strroomid, Context context,int sex) {
        this.sex = sex;
        sendCallActionSimple(this.inviterId, 7);
        enterTRTCRoom(data);
    }

    /**
     * Registers a UI delegate on the listener; since callListener is created in the constructor,
     * the null check always passes.
     */
    @Override
    public void addDelegate(CallDelegate delegate) {
        if (callListener != null) {
            callListener.addDelegate(delegate);
            Log.e("callingxx","addDelegate");
        }
    }

    /**
     * An empty user list does nothing. Otherwise VideoCallManager learns the first user, and
     * internalCall runs in one-to-one mode with an empty group id.
     */
    @Override
    public void call(List<String> userId, int type,  String StrRoomID, String aIlivePrivateMapKey,Context context,int sex,long intimacy) {
        DomesticLog.error("视频通话流程_connection_call:"+StrRoomID+"_"+aIlivePrivateMapKey);
        this.sex = sex;
        if (userId.isEmpty()) {
            return;
        }
        VideoCallManager.onCallConnected(userId.get(0));
        internalCall(userId, type, "",  StrRoomID, aIlivePrivateMapKey,context,sex,intimacy);
    }

    /**
     * Detaches the frame listener for both the texture and unknown formats, stops preview and
     * destroys the beauty processor. It then drops the engine reference without destroying the
     * shared engine.
     */
    @Override
    public void destroy() {
        if (trtcCloud != null) {
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, null);
            trtcCloud.stopLocalPreview();
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN, null);
            if(beautyProcessor!=null){
                beautyProcessor.destroy();
            }
            trtcCloud = null;
        }
    }

    /**
     * Stops the external beauty processor; any exception is printed and the call continues.
     */
    @Override
    public void stopBeauty(){
        try{
            DomesticLog.flow("videocaiji2 停止美颜");
            if(beautyProcessor!=null){
                beautyProcessor.stop();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Public counterpart of exitTRTCRoom with the same steps: stop preview, stop the microphone,
     * leave the room.
     */
    @Override
    public void exitRoom(){
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }



    /**
     * code is kept in hangupCode, which sendGameGift later sends as the duration field. Without an
     * active call this rejects the incoming invitation. Otherwise group and one-to-one calls end
     * through their own paths.
     */
    @Override
    public void hangup(String userId,int code,int reason) {
        Log.e("trtccall",code+"");
        hangupCode = code;
        if (!callActive) {
            reject();
            return;
        }
        if (!TextUtils.isEmpty(groupId)) {
            DomesticLog.infoTagged("TRTCCallingImpl", "groupHangup");
            hangUpGroup();
        } else {
            DomesticLog.infoTagged("TRTCCallingImpl", "singleHangup");
            hangUpSingle();
        }
    }


    /**
     * Decides what an incoming call invitation means. While callStatus is non-zero, any sponsor
     * other than the current inviter gets a line-busy reply. If a call is under way and either
     * this user is already in it or the invitation is for the same group, it sends busy or merges
     * the group's invitees. Otherwise, when the invite is one-to-one or lists this user, the call
     * is adopted from the model and listeners receive onInvited.
     */
    public void handleDialing(XCallModel call, String sponsor) {
        Log.e("callingxx","handleDialing");
        if (isCallStatusBusy(callStatus)) {
            if (!TextUtils.equals(sponsor, inviterId)) {
                sendCallAction(sponsor, 6, call, null,1);
            }
        } else if (!TextUtils.isEmpty(callId)
                && ((callActive
                && call.invitedList.contains(selfUserId)
        ) || (!TextUtils.isEmpty(groupId)
                && !TextUtils.isEmpty(call.groupId)
                && groupId.equals(call.groupId))
        )) {
            if (callActive && call.invitedList.contains(selfUserId)) {
                sendCallAction(sponsor, 6, call, null,2);
            } else if (!TextUtils.isEmpty(groupId)
                    && !TextUtils.isEmpty(call.groupId)
                    && groupId.equals(call.groupId)) {
                invitedUsers.addAll(call.invitedList);
                if (callListener != null) {
                    callListener.onGroupCallInviteeListUpdate(invitedUsers);
                }
            }
        } else {
            boolean isCalled = true;
            if (!TextUtils.isEmpty(call.groupId)) {
                if (!call.invitedList.contains(selfUserId)) {
                    isCalled = false;
                }
            }

            if (isCalled) {
                initCallState();
                callId = call.callId;
                roomId = call.roomId;
                strRoomId = call.strroomId;
                callType = call.callType;
                inviterId = sponsor;
                groupId = call.groupId;
                // Self is removed first, so the list passed to onInvited and stored in
                // invitedUsers holds only the other participants.
                call.invitedList.remove(selfUserId);
                List<String> invitedList = call.invitedList;
                invitedUsers.addAll(invitedList);
                if (callListener != null) {
                    Log.e("callingxx","onInvited  "+call.strroomId);
                    callListener.onInvited(sponsor, invitedList, !TextUtils.isEmpty(groupId), callType );
                }
                // The sponsor becomes pending, and hangUpGroup counts it as a user who has not
                // accepted.
                pendingUsers.add(sponsor);
            }
        }
    }

    /**
     * Cancels the active invitation. The cancel itself targets callId, and userId only becomes the
     * receiver argument.
     */
    @Override
    public void cancelCall(String userId) {
        DomesticLog.info("挂断电话的用户id："+userId);
        sendCallActionSimple( userId, 2);
    }

    /**
     * Ignores non-call payloads and cancellations of other invites. A match leaves the room and
     * reports onCallingCancel, and resetting state is left to releaseCall.
     */
    @Override
    public void onInvitationCancelled(String inviteID, String inviter, String data) {
        DomesticLog.flow("音视频消息_ 进入房间 onInvitationCancelled");
        DomesticLog.flow("视频通话流程 onInvitationCancelled:"+inviteID+"_"+inviter );
        DomesticLog.infoTagged("TRTCCallingImpl", "onInvitationCancelled inviteID:" + inviteID + " data:" + data);
        loadUserInfo();
        SignallingData signalingData = parseSignallingData(data);
        if (!isCallingBusiness(signalingData)) {
            DomesticLog.infoTagged("TRTCCallingImpl", "this is not the calling sense ");
            return;
        }

        if (inviteID.equals(callId)) {
            stopCall();
            exitTRTCRoom();

            if (callListener != null) {
                callListener.onCallingCancel();
            }
        }
    }

    /**
     * The caller (empty inviterId) reports each unanswered invitee and drops it. A callee stops
     * and reports its own timeout when it is listed.
     */
    @Override
    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
        DomesticLog.flow("音视频消息_ 进入房间 onInvitationTimeout");
        DomesticLog.flow("视频通话流程 onInvitationTimeout:"+inviteID );
        DomesticLog.infoTagged("TRTCCallingImpl", "onInvitationTimeout inviteID:" + inviteID);

        loadUserInfo();
        if (!inviteID.equals(callId)) {
            return;
        }
        if (TextUtils.isEmpty(inviterId)) {
            for (String invitee : inviteeList) {
                if (callListener != null) {
                    callListener.onNoResp(invitee);
                }
                invitedUsers.remove(invitee);
                pendingUsers.remove(invitee);
            }
        } else {
            if (inviteeList.contains(selfUserId)) {
                stopCall();
                if (callListener != null) {
                    callListener.onCallingTimeout();
                }
            }
            invitedUsers.removeAll(inviteeList);
            pendingUsers.removeAll(inviteeList);
        }

        // The call ends locally for any one-to-one call, for a group caller once nobody is
        // pending, or for a group callee that timed out. For example, a group caller with pending
        // {a,b} and a timeout for [a] keeps b pending and continues.
        if (TextUtils.isEmpty(groupId) || (TextUtils.isEmpty(inviterId)
                ? pendingUsers.isEmpty() : inviteeList.contains(selfUserId))) {
            endCallLocal("2");
            stopSensor();
        }
    }

    /**
     * An accepted switch to audio turns this video call into audio. A normal accept only removes
     * the invitee from invitedUsers, which is how hangUpGroup later knows someone joined.
     */
    @Override
    public void onInviteeAccepted(String inviteID, String invitee, String data) {
        DomesticLog.flow("音视频消息_ 进入房间 onInviteeAccepted");
        DomesticLog.flow("视频通话流程 onInviteeAccepted:"+inviteID+"_"+invitee);
        DomesticLog.infoTagged("TRTCCallingImpl", "onInviteeAccepted inviteID:" + inviteID + ", invitee:" + invitee + " data:" + data);
        loadUserInfo();
        SignallingData signalingData = parseSignallingData(data);
        if (!isCallingBusiness(signalingData)) {
            DomesticLog.infoTagged("TRTCCallingImpl", "this is not the calling sense ");
            return;
        }

        if (isSwitchToAudio(signalingData)) {
            handleSwitchAccepted();
            return;
        }

        invitedUsers.remove(invitee);
    }

    /**
     * Switch refusals are reported with the peer's message. Otherwise only a rejection of the
     * current invite removes the invitee, reports busy or reject, and ends the call locally.
     */
    @Override
    public void onInviteeRejected(String inviteID, String invitee, String data) {
        DomesticLog.flow("音视频消息_ 进入房间 onInviteeRejected");
        DomesticLog.flow("视频通话流程 onInviteeRejected:"+inviteID+"_"+invitee);
        DomesticLog.infoTagged("TRTCCallingImpl", "onInviteeRejected inviteID:" + inviteID + ", invitee:" + invitee + " data:" + data);
        loadUserInfo();
        SignallingData signalingData = parseSignallingData(data);
        if (!isCallingBusiness(signalingData)) {
            DomesticLog.infoTagged("TRTCCallingImpl", "this is not the calling sense ");
            return;
        }

        if (isSwitchToAudio(signalingData)) {
            notifySwitchToAudio(false, getDisplayMessage(signalingData));
            return;
        }

        if (TextUtils.isEmpty(callId)) {
            return;
        }
        if (callId.equals(inviteID)) {
            DomesticLog.flow("音视频消息_ 进入房间 onInviteeRejected");
            invitedUsers.remove(invitee);
            pendingUsers.remove(invitee);
            // A busy peer is reported through onLineBusy, and any other rejection through
            // onReject; both then end the call.
            if (isLineBusy(signalingData)) {
                DomesticLog.flow("音视频消息_ 正在忙线");
                if (callListener != null) {
                    DomesticLog.flow("音视频消息_ 回调忙线");
                    callListener.onLineBusy(invitee);
                }
            } else {
                if (callListener != null) {
                    callListener.onReject(invitee);
                }
            }
            DomesticLog.infoTagged("TRTCCallingImpl", "mIsInRoom=" + inRoom);
            endCallLocal("1");
            stopSensor();

        }

    }

    /**
     * Loads identity from the caches ahead of a call so selfUserId and sex are set before any
     * invitation arrives.
     */
    @Override
    public void prepareCall() {
        loadUserInfo();
    }

    /**
     * Rejects by invite id with empty data and no callback, and changes no local state.
     */
    @Override
    public void declineInvitation(String inviter, String inviteID) {
        rejectInvite(inviteID, "", null);
    }

    /**
     * Clears inviterId and callId through setCallInfo, so later callbacks no longer match the old
     * invitation.
     */
    @Override
    public void clearInvitation() {
        setCallInfo("", "");
    }

    /**
     * Cancels by invite id with empty data and no callback; no local state changes.
     */
    @Override
    public void cancelInvite(String inviteID, String userId) {
        cancelInvite(inviteID, "", null);
    }

    /**
     * Room ids are mapped before the invitee check, so an invitation addressed to others still
     * records its id for a later one without an id.
     */
    @Override
    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList,
                                       String data) {
        DomesticLog.flow("音视频消息_ 进入房间 onReceiveNewInvitation:"+inviteID+"_"+inviter);
        DomesticLog.flow("音视频消息_ 进入房间 onReceiveNewInvitation:"+data+"_" );
        DomesticLog.flow("视频通话流程 onReceiveNewInvitation:"+inviteID+"_"+inviter);
        loadUserInfo();
        SignallingData signalingData = parseSignallingData(data);
        if (!isCallingBusiness(signalingData)) {
            DomesticLog.infoTagged("TRTCCallingImpl", "this is not the calling sense ");
            return;
        }
        // remember the invite id per room so later invitations without an id can be matched
        if (!TextUtils.isEmpty(inviteID)) {
            roomIdToInviteId.put(signalingData.getRoomId(), inviteID);
        }

        // A null invitee list passes this check, and the invitation is processed.
        if (inviteeList != null && !inviteeList.contains(selfUserId)) {
            DomesticLog.infoTagged("TRTCCallingImpl", "this invitation is not for me 4");
            return;
        }

        // An empty invite id is replaced by the one recorded for the same room; with no record it
        // becomes null.
        if (TextUtils.isEmpty(inviteID)) {
            inviteID = roomIdToInviteId.get(signalingData.getRoomId());
        }
        processInvite(inviteID, inviter, groupID, inviteeList, signalingData);
    }

    /**
     * A null view does nothing. Otherwise gravity-sensor rotation is disabled, the camera side is
     * recorded for switchCamera and preview starts. Beauty is then set up if enterTRTCRoom has not
     * done so already.
     */
    @Override
    public void startLocalPreview(boolean isFrontCamera, TXCloudVideoView txCloudVideoView) {
        if (txCloudVideoView == null) {
            return;
        }
        trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        frontCamera = isFrontCamera;
        trtcCloud.startLocalPreview(isFrontCamera, txCloudVideoView);

        initBeauty();
    }

    /**
     * Rejects the invitation from the stored inviter (action 3) without leaving any room, since
     * the callee enters only on accept.
     */
    @Override
    public void reject() {
        sendCallActionSimple(inviterId, 3);
        stopCall();
    }

    /**
     * Sends a game gift as a plain C2C custom message. The model's duration field carries
     * hangupCode from the last hangup, and its callType is the current one.
     */
    @Override
    public void sendGameGift(String userId, int gameType) {
        XCallModel call = new XCallModel();
        call.businessID = "gameGifType";
        call.duration = hangupCode;
        call.gameType = gameType;
        call.callType = callType;
        Gson gson5 = new Gson();
        String jsonSend5 = gson5.toJson(call);
        ImUtils.INSTANCE.sendC2CMsg2(jsonSend5, userId);
    }

    /**
     * Records the gift id and sends it through sendCallAction's action 8, which forwards the model
     * as a plain C2C message rather than signalling.
     */
    @Override
    public void sendChatGift(String userId, String giftId) {
        lastGift = giftId;
        XCallModel call = new XCallModel();
        call.businessID = "chatGift";
        call.duration = 0;
        call.videoGift = giftId;
        call.callType = callType;
        call.action = 8;
        sendCallAction(userId, 8, call, "", 5);
    }

    /**
     * Switches audio output between loudspeaker and earpiece; enterTRTCRoom starts every call on
     * the loudspeaker.
     */
    @Override
    public void setSpeakerOn(boolean isOn) {
        if (isOn) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }
    /**
     * Layout values stored by setMixConfig. startMixTranscoding uses its own fixed coordinates and
     * does not read them.
     */
    int mixX1 = 0;
    int mixY1 = 0;
    int mixW1 = 0;
    int mixH1 = 0;
    int mixX2 = 0;
    int mixY2 = 0;
    int mixW2 = 0;
    int mixH2 = 0;
    int bgX = 0;
    int bgY = 0;
    int bgW = 0;
    int bgH = 0;
    @Override
    public void setMixConfig(int X1, int Y1, int W1, int H1, int X2, int Y2, int W2, int H2,int bgX1,int bgY1,int bgW1,int bgH1) {
        this.mixX1 = X1;
        this.mixY1 = Y1;
        this.mixW1 = W1;
        this.mixH1 = H1;
        this.mixX2 = X2;
        this.mixY2 = Y2;
        this.mixW2 = W2;
        this.mixH2 = H2;
        this.bgX = bgX1;
        this.bgY = bgY1;
        this.bgW = bgW1;
        this.bgH = bgH1;
    }

    /**
     * Overwrites the inviter and current invite id directly. clearInvitation passes empty strings,
     * which makes the signalling callbacks ignore the previous invitation.
     */
    @Override
    public void setCallInfo(String inviterId, String callId) {
        this.inviterId = inviterId;
        this.callId = callId;
    }

    /**
     * Resets every per-call field so the next call starts idle. callStatus 0 stops busy replies,
     * callActive false lets internalCall enter a room again, and beautyInitialized false lets
     * initBeauty run again. The template is recreated at version 4, the mix configuration is
     * cleared and the sensor stopped, but the room is not left.
     */
    @Override
    public void releaseCall() {
        DomesticLog.infoTagged("TRTCCallingImpl", "stopCall电话挂断回收资源");
        DomesticLog.flow("视频通话流程_IM初始化流程_回收通话资源");
        DomesticLog.flow("视频通话流程_IM初始化流程_回收通话资源2");
        callActive = false;
        beautyInitialized = false;
        inRoom = false;
        callStartTime = 0;
        callId = "";
        roomId = 0;
        strRoomId = "";
        invitedUsers.clear();
        pendingUsers.clear();
        inviterId = "";
        currentCallModel = null;
        currentCallModel = new XCallModel();
        currentCallModel.version = 4;
        groupId = "";
        callType = 0;
        callStatus = 0;
        trtcCloud.setMixTranscodingConfig(null);
        stopSensor();
        DomesticLog.errorTagged("TRTCCallingImpl", "电话挂断回收资源tempCallId:" + tempCallId);
    }

    /**
     * Built-in beauty levels, applied by initBeauty only when sex is 1.
     */
    int beautyLevel = 9;

    int whitenessLevel = 9;

    int ruddyLevel = 9;
    int screenWidth = 720;
    int screenHeight = 1256;
    /**
     * Installed by enterTRTCRoom. Room events arrive here and read and write the same call state
     * as the signalling callbacks.
     */
    private TRTCCloudListener trtcListener = new TRTCCloudListener() {

        // A TRTC error runs stopCall and passes the code and message on to listeners; the room is
        // not left here.
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            DomesticLog.errorTagged("TRTCCallingImpl", "onError: " + errCode + " " + errMsg);
            DomesticLog.error("视频通话流程_connection_onError:"+errCode+"_"+errMsg);
            DomesticLog.flow("mTRTCCloudListenerNew onError:"+errMsg);
            stopCall();
            if (callListener != null) {
                callListener.onError(errCode, errMsg);
            }
        }

        // mixes the local stream (right half) and the remote stream (left half) into one 640x480 stream
        private void startMixTranscoding() {
            // Preset-layout mode: placeholder user ids stand for the local and remote main
            // streams, and the mixed output is published under strRoomId as its stream id.
            TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
            config.videoWidth = 640;
            config.videoHeight = 480;
            config.videoBitrate = 108;
            config.videoFramerate = 20;
            config.videoGOP = 2;
            config.audioSampleRate = 48000;
            config.audioBitrate = 64;
            config.audioChannels = 2;
            config.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Template_PresetLayout;
            config.mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();
            TRTCCloudDef.TRTCMixUser anchor = new TRTCCloudDef.TRTCMixUser();
            anchor.userId = "$PLACE_HOLDER_LOCAL_MAIN$";
            anchor.zOrder = 1;
            anchor.x = 320;
            anchor.y = 0;
            anchor.width = 320;
            anchor.height = 480;
            anchor.roomId = null;
            config.mixUsers.add(anchor);
            TRTCCloudDef.TRTCMixUser audience = new TRTCCloudDef.TRTCMixUser();
            audience.userId = "$PLACE_HOLDER_REMOTE$";
            audience.zOrder = 1;
            audience.x = 0;
            audience.y = 0;
            audience.width = 320;
            audience.height = 480;
            audience.roomId = strRoomId;
            config.mixUsers.add(audience);
            config.appId = 1257653565;
            config.bizId = 90787;
            config.streamId = strRoomId;
            trtcCloud.setMixTranscodingConfig(config);
        }

        // A negative result means entering failed. Otherwise video calls (types 2 and 4) post a
        // CallHangupEvent on EventBus, and inRoom becomes true.
        @Override
        public void onEnterRoom(long result) {
            DomesticLog.error("视频通话流程_connection_onEnterRoom,result:"+result);
            DomesticLog.infoTagged("TRTCCallingImpl", "onEnterRoom result:" + result);
            DomesticLog.flow("mTRTCCloudListenerNew onEnterRoom:"+result);
            if (result < 0) {
                stopCall();
            } else {
                if (callType == 2 || callType == 4) {
                    EventBus.getDefault().post(new CallHangupEvent());
                }
                inRoom = true;
            }
        }

        // Resets VideoCallManager and clears any mix configuration. The engine reference is
        // checked first because destroy may already have dropped it.
        @Override
        public void onExitRoom(int reason) {
            DomesticLog.error("视频通话流程_connection_onExitRoom："+reason);
            DomesticLog.flow("mTRTCCloudListenerNew onExitRoom:"+reason);
            VideoCallManager.reset();
            if(trtcCloud!=null){
                trtcCloud.setMixTranscodingConfig(null);
            }
            DomesticLog.infoTagged("TRTCCallingImpl", "onExitRoom reason:" + reason);
        }

        // Fetches the call fee before running handleRemoteUserLeave. A failure or an unexpected
        // result type falls back to AppConfig3.callEndAmount and a fee of -1, so the hangup
        // message is sent in every case.
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            DomesticLog.print("获取房间信息 onRemoteUserLeaveRoom");
            ApiCalls.loadCallFee(new RequestCallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int requestCode) {
                    super.onFail(msg, code, requestCode);
                    handleRemoteUserLeave(userId, reason, AppConfig3.callEndAmount,  -1);
                }
                @Override
                public void onSuccess(Object data, String msg, int code, int requestCode) {
                    super.onSuccess(data, msg, code, requestCode);
                    if(data!=null && data instanceof TLDCCallFeeResult){
                        TLDCCallFeeResult result = (TLDCCallFeeResult)data;
                        handleRemoteUserLeave(userId, reason, result.getA(), result.getB());
                    }else {
                        handleRemoteUserLeave(userId, reason, AppConfig3.callEndAmount,  -1);
                    }
                }
            });

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (callListener != null) {
                callListener.onUserAudioAvailable(userId, available);
            }
        }

        // The microphone starts only once a peer is in the room. Mixing starts only when
        // AppConfig3.callMode is 1 and mixed video is enabled.
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            trtcCloud.startLocalAudio();
            DomesticLog.flow("mTRTCCloudListenerNew onRemoteUserEnterRoom:"+userId);
            DomesticLog.error("视频通话流程_connection_onRemoteUserEnterRoom");
            if (AppConfig3.callMode == 1 && AppConfig2.INSTANCE.isMixVideo()) {
                DomesticLog.flow("进行混流视频");
                startMixTranscoding();
            }
            DomesticLog.infoTagged("TRTCCallingImpl", "onRemoteUserEnterRoom userId:" + userId);
            pendingUsers.add(userId);
            // The start time is reset on each entry, and a later one-to-one hangup turns it into
            // the duration. The peer is also added to pendingUsers.
            callStartTime = System.currentTimeMillis();
            if (callListener != null) {
                callListener.onUserEnter(userId);
            }
            if (!firstCalling) {
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            DomesticLog.error("视频通话流程_connection_onUserVideoAvailable");
            DomesticLog.infoTagged("TRTCCallingImpl", "onUserVideoAvailable userId:" + userId + ", available:" + available + "   " + remoteVideoEnabled);
            DomesticLog.error("通话状态，视频：onUserVideoAvailable:"+available);
            if (callListener != null) {
                callListener.onUserVideoAvailable(userId, available);
            }
        }

        // The local user arrives with a null userId and is stored under selfUserId, so listeners
        // get a single map keyed by user id. A repeated id keeps its last volume.
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumeInfos, int totalVolume) {
            DomesticLog.error("视频通话流程_connection_onUserVoiceVolume");
            Map<String, Integer> volumeMap = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : volumeInfos) {
                String userId = info.userId;
                if (userId == null) {
                    userId = selfUserId;
                }
                volumeMap.put(userId, info.volume);
            }
            callListener.onUserVoiceVolume(volumeMap);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            DomesticLog.error("视频通话流程_connection_onNetworkQuality");
            if (callListener != null) {
                callListener.onNetworkQuality(trtcQuality, arrayList);
            }
        }
    };
    /**
     * Last code passed to hangup; sendGameGift sends it as the gift's duration.
     */
    private int hangupCode = 0;

    /**
     * Shortcut for actions built from currentCallModel with no message. The trailing 6 appears
     * only in the log.
     */
    private String sendCallActionSimple(String receiver, int action) {
        return sendCallAction(receiver, action, null, null,6);
    }



    /**
     * Read when a model is stamped. During internalCall's first invite it still holds the previous
     * value, because callId is assigned from the return value afterwards.
     */
    private String getCallId() {
        return callId;
    }

    /**
     * Treats null and empty collections alike; internalCall uses it to stop when every user was
     * already invited.
     */
    private static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Both platform and businessID must be non-empty for a payload to count as new format. This
     * one test picks the branch in every is* helper, getDisplayMessage and processInvite.
     */
    private boolean hasSignallingPlatform(SignallingData signallingData) {
        return !TextUtils.isEmpty(signallingData.getPlatform())
                && !TextUtils.isEmpty(signallingData.getBusinessID());
    }

    /**
     * Any non-zero status counts as busy; initCallState sets 1 and releaseCall sets 0.
     */
    private boolean isCallStatusBusy(int status) {
        return status != 0;
    }


    /**
     * Stops rendering the given remote user's video.
     */
    @Override
    public void stopRemoteView(String userId) {
        trtcCloud.stopRemoteView(userId);
    }

    /**
     * Only writes a log line. The teardown at its call sites comes from exitTRTCRoom and the
     * listener callbacks.
     */
    public void stopCall() {
        DomesticLog.infoTagged("TRTCCallingImpl", "stopCall");
    }


    /**
     * Stops the camera preview; handleSwitchAccepted calls it when a video call becomes audio.
     */
    @Override
    public void stopPreview() {
        trtcCloud.stopLocalPreview();
    }





    @Override
    public void onCallStateChanged(String callId, String jsonString) {
    }

    @Override
    public void setRemoteAudioEnabled(boolean enabled) {
        remoteAudioEnabled = enabled;
    }

    @Override
    public void setRemoteVideoEnabled(boolean enabled) {
        remoteVideoEnabled = enabled;
    }

    /**
     * A null view does nothing; otherwise the remote user's video is rendered into it.
     */
    @Override
    public void startRemoteView(String userId, TXCloudVideoView renderView) {
        if (renderView == null) {
            return;
        }
        trtcCloud.startRemoteView(userId, renderView);
    }

}

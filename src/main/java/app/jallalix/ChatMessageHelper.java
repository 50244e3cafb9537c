/*
 * Collects chat-page actions that run against the current top activity: quick hello sending, guard
 * purchase and gift dialogs, picture tips, version checks, moving to the next unread conversation,
 * and a set of room and family moderation requests. Results reach the chat page by two routes.
 * postChatPageEvent wraps data, message, code and flag into one event posted on the default
 * EventBus. The other route forwards results to a RequestCallbackAdapter the caller passes in,
 * tagged with the caller's callbackType. Each instance keeps one pending hello-config request and
 * one reusable quick-hello dialog, so repeated calls can cancel the request or skip a second
 * popup.
 */
package app.jallalix;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp;

import io.reactivex.disposables.Disposable;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import dialog.DialogUtil2;

import app.config2.CommonUtil;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.AppPrefs;
import app.config2.ActivityManager2;
import app.config2.DateUtils;
import app.config2.ToastUtil;
import app.config2.DomesticLog;
import app.config2.UserConfig;

import tips.TipsParser;
import app.update.UpdateDialogHelper;

import zyxd.fish.chat.data.bean.TLCFTipsBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.ActivityAboutApp;
import zyxd.ycm.live.ui.view.QuickHelloDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.CustHelloListener;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.MFGT;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatMessageHelper {
    /**
     * Holds only the latest getHelloContentCfg request; reloadRequest disposes it before replacing
     * it and cancelRequest disposes it without clearing the field.
     */
    private Disposable disposable;
    /**
     * One dialog object is reused for the instance's lifetime, which is what lets sendQuickHello
     * check whether its dialog is already on screen.
     */
    protected QuickHelloDialog dialogView = new QuickHelloDialog();


    /**
     * Called as handleChatImgResult(callbackType, result), so resultCode carries the caller's
     * callbackType and chatImgTag the dialog result. A result of 0 posts a code 2 event with that
     * callbackType as flag. Any other value is stored as a string in CacheData, and
     * showSendPictureWarning hands it back to the dialog next time.
     */
    private void handleChatImgResult(int resultCode,int chatImgTag){
        if (chatImgTag == 0) {
            postChatPageEvent("", "", 2, resultCode);
            return;
        }
        CacheData.INSTANCE.setChat_img_tag(String.valueOf(chatImgTag));
    }

    /**
     * Any exception from dismiss is printed rather than thrown, so a tap on the cancel button
     * cannot crash the click handler.
     */
    private static void dismissDialog(CommonDialog dialog,View view){
        try {
            dialog.dismiss();
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * A null data object with code 0 tells the chat page that no other unread conversation was
     * found.
     */
    private void notifyNoNextUser(int callbackType) {
        DomesticLog.info("下一个用户 无");
        postChatPageEvent(null, "", 0, callbackType);
    }

    /**
     * Posts the chosen conversation with code 0, then removes it from the list the caller passed
     * in. Later searches over that same list therefore skip it.
     */
    private void gotoNextConversation(IMConversation conv, int callbackType, List conversations) {
        DomesticLog.info("获取下一个用户" + conv.getC2cNickname());
        postChatPageEvent(conv.getConversation(), "", 0, callbackType);
        conversations.remove(conv);
    }

    public void cancelRequest() {
        Disposable d = disposable;
        if (d != null) d.dispose();
    }


    /**
     * Disposing the previous request first means only one hello-config response at a time can
     * reach createRequestCallback. That callback posts both success and failure as chat-page
     * events with the response's own code and flag.
     */
    protected void reloadRequest(int callbackType) {
        Disposable d = disposable;
        if (d != null) {
            d.dispose();
        }
        disposable=ApiCalls.getHelloContentCfg( callbackType, 1, createRequestCallback());
    }

    /**
     * Three guards run before anything is shown. The top activity must be alive, at least 500 ms
     * must have passed since the last click, and the quick-hello dialog must not already be
     * showing. Only then is the click tracked and the dialog opened. The network request happens
     * later, inside the dialog's send callback.
     */
    protected void sendQuickHello(TLDCMyHelloContentCfg helloMessage, String targetUserId, int callbackType) {
        Activity activity=ActivityUtils.getTopActivity();
        if( activity==null || activity.isFinishing() ) {
            return;
        }
        if( !CommonUtil.checkClickInterval(500)){
            return;
        }
        // 弹窗已在展示时不再重复弹出
        Dialog hd=dialogView.getDialog();
        if( hd!=null && hd.isShowing()){
            return;
        }
        AppUtil.trackEvent(activity,"click_SendQuickMessageBT_InMsgPage");
        dialogView.showQuickHello(activity, helloMessage, new CustHelloListener() {
            @Override
            public void SendMessage2(String message, String lat, String lng) {
                DomesticLog.info("发送自动打招呼信息--弹框回调");
                List<Long> userList=new ArrayList<>();
                long ltt= CommonUtil.parseUserId(targetUserId);
                userList.add(ltt);
                // The target id is parsed only when the user sends, and it goes in as the single
                // entry of the recipient list. The two fixed arguments 1 and false and the lat/lng
                // order follow the request constructor's positions.
                TLDCSendJallaLixHttpResultV2 s=new TLDCSendJallaLixHttpResultV2(
                        CommonUtil.getCurrentUserId(),
                        userList,
                        message,
                        lat,
                        1,
                        false,
                        lng);
                DomesticLog.info("发送自动打招呼信息--参数= "+s);
                // callbackType goes to the request only; on success the chat page receives a fixed
                // code 2 and flag 18 whatever callbackType was. Failures get no override here, so
                // they produce no chat-page event.
                ApiCalls.sendAutoHelloInfo2(s, null, callbackType, new RequestCallbackAdapter() {
                    @Override
                    public void onSuccess(Object obj,String msg,int code,int flag) {
                        super.onSuccess(obj, msg, code, flag);
                        postChatPageEvent(obj, msg, 2, 18);
                    }
                });
            }
        });
    }

    /**
     * obj must be a TLDCImPageInfo; any other non-null type throws ClassCastException at the cast.
     */
    protected void openImPage(Object obj,String userId) {
        Activity activity = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity)){
            return;
        }
        ImPageNavigator.openPage(activity, ((TLDCImPageInfo) obj), CommonUtil.parseUserId(userId));
    }

    /**
     * The dialog's result is passed to the callback as its code argument, and a null callback is
     * skipped.
     */
    public void showSendPictureTips(String openMoneyType, int callbackType, RequestCallbackAdapter callback){
        Activity activity = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity)){
            return;
        }
        new DialogHelper().showSendPictureIntimacyTips(activity, openMoneyType, "送礼物", "去聊天",
                result -> notifyDialogResult(callback, callbackType, result));
    }

    /**
     * The request carries the cached current user id first and myId second. The success toast is
     * chosen from isAdd alone, and the response object is not examined.
     */
    public void toggleBlacklist(long myId,boolean isAdd) {
        ApiCalls.addToBlacklist(ActivityUtils.getTopActivity(),
                CacheData.INSTANCE.getMUserId(),
                myId,
                null, new RequestCallbackAdapter() {
                    @Override
                    public void onFail(String tips, int status, int callbackType) {
                        super.onFail(tips, status, callbackType);
                        AppUtil.showToast("操作失败，请重新尝试");
                    }

                    @Override
                    public void onSuccess(Object obj, String tips, int status, int callbackType) {
                        super.onSuccess(obj, tips, status, callbackType);
                        if (isAdd) {
                            AppUtil.showToast("已取消黑名单");
                        } else {
                            AppUtil.showToast("已成功加入黑名单");
                        }
                    }
                });
    }

    /**
     * Single route for chat-page events: flag tells subscribers which action finished, and code's
     * meaning depends on the caller. For example, code 0 comes from the next-user search, and code
     * 2 from hello, picture or guard-purchase results.
     */
    protected void postChatPageEvent(Object obj, String msg, int code, int flag) {
        TLCFChatPageEventRsp event = new TLCFChatPageEventRsp();
        event.setMsg(msg);
        event.setCode(code);
        event.setData(obj);
        event.setFlag(flag);
        EventBus.getDefault().post(event);
    }

    protected void showCancelDialog(String targetUserId) {
        Activity activity = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity)){
            return;
        }
        VipCenterManager manager = new VipCenterManager();
        manager.showCancelHideDialog(activity, targetUserId);
    }

    /**
     * Builds the check from fixed channel, package and version strings plus the installed version
     * name, device model and OS release. Results that are not a VersionInfo are ignored. With mode
     * 0 the about page opens with keys code, desc, url and title. Any other mode shows the update
     * dialog directly.
     */
    public void checkVersion(int mode) {
        Activity activity = ActivityUtils.getTopActivity();
        if(activity == null){
            return;
        }
        String version = DateUtils.getVersionName(activity);
        TLDCVersionCheck check = new TLDCVersionCheck("uif_bdxy_vivo", version, CacheData.INSTANCE.getMUserId(),
                "com.bdxunyou.yikuo", Build.MODEL, Build.VERSION.RELEASE, "4.0.0");
        new FindPresenter().checkVersion(activity, check, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                if (obj instanceof VersionInfo) {
                    VersionInfo versionInfo = (VersionInfo) obj;
                    HashMap<String, Object> hashMap = new HashMap();
                    hashMap.put("code", versionInfo.getA());
                    hashMap.put("desc", versionInfo.getB());
                    hashMap.put("url", versionInfo.getC());
                    hashMap.put("title", versionInfo.getD());
                    if (mode == 0) {
                        CommonUtil.openActivity(activity, ActivityAboutApp.class, hashMap, false);
                    } else {
                        // The flag argument is 1 only when the returned A field equals 2, and 0
                        // for any other value; for example A=1 passes 0.
                        UpdateDialogHelper.show(activity, versionInfo.getB(), versionInfo.getD(), versionInfo.getA() == 2 ? 1 : 0, versionInfo.getC());
                    }
                }
            }
        });
    }

    /**
     * Empty or null tips show nothing, and the dialog is also skipped if the builder or its title
     * view returns null.
     */
    protected void showTipDialog(Activity activity, String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setLayout(R.layout.bdxunyou_dialog_close_live3);
        builder.setCancelable(true);
        CommonDialog build = builder.build();
        if (build == null) {
            return;
        }
        TextView textView = (TextView) build.findView(R.id.tv_title);
        if (textView == null) {
            return;
        }
        //【单个】标红
        if (tips.contains("单个")) {
            SpannableString spannableString = new SpannableString(tips);
            int indexStart = tips.indexOf("单个");
            // The highlighted word is two characters long, so the span covers [start, start+2).
            // For tips "每次单个礼物", start is 2 and the red span covers positions 2 to 3. Only the
            // first occurrence is coloured.
            int indexEnd = indexStart + 2;
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(foregroundColorSpan, indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(tips);
        }

        // The cancel click is attached after show, inside the same try, so an exception from show
        // leaves no listener set and is only printed.
        try {
            build.show();
            build.setOnClick(R.id.btn_cancel, view -> dismissDialog(build,view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty conversation cache only logs and returns, so no event reaches the chat page in that
     * case. Otherwise exactly one event is posted on the main thread: either the first matching
     * conversation or the no-next-user notice.
     */
    public void findNextUnreadUser(String targetUserId, int callbackType) {
        List<IMConversation> conversations = ConversationAppHelper.getCacheData();
        if (conversations.size() == 0) {
            DomesticLog.error("获取下一个用户 null");
            return;
        }
        try {
            // Iterating a copy lets gotoNextConversation remove the chosen entry from the original
            // list without disturbing this loop.
            ArrayList<IMConversation> copy = new ArrayList<>(conversations);
            for (IMConversation conv : copy) {
                String userId = conv.getC2cUserID();

                if (!TextUtils.equals(userId, targetUserId)) {
                    // Despite its name, this value is the conversation's unread count; only
                    // conversations with at least one unread message qualify.
                    long userIdInt = conv.getUnreadCount();
                    if (userIdInt > 0) {
                        long parseUserId = CommonUtil.parseUserId(userId);
                        // A parsed id of 0 is skipped, so a conversation whose user id yields 0 is
                        // never chosen even when it has unread messages.
                        if (parseUserId != 0) {
                            // 在主线程执行
                            ActivityManager2.mainHandler.post(() -> {
                                gotoNextConversation(conv, callbackType, conversations);
                            });
                            return; // 找到一个即可
                        }
                    }
                }
            }
            ActivityManager2.mainHandler.post(() -> {
                notifyNoNextUser(callbackType);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tip payload inside the message supplies price, days and goods id. Action 20 maps to
     * invite type 1, and every other action maps to 2. A null message, null page info, unparsed
     * tips or a target id that parses to 0 stops before any dialog appears. A successful purchase
     * reaches the chat page through onBuySuccess.
     */
    protected void showBuyGoodsDialog(V2TIMMessage message, TLDCImPageInfo info, String mTargetUserId) {
        //展示守护
        if(info == null || message == null){
            return;
        }
        TLCFTipsBean bean = TipsParser.parseTips(message);
        if(bean == null){
            return;
        }
        int userId = CommonUtil.parseInt(mTargetUserId);
        if(userId == 0){
            return;
        }
        int inviteType = bean.action == 20 ? 1 : 2;

        CallBackObj callBackObj1 = o -> {
            onBuySuccess(o);
        };
        Activity activity1 = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity1)){
            return;
        }
        GuardManager manager = new GuardManager();
        manager.onGuardInviteCardClick(activity1, userId, info.getF(), bean.viewGold, bean.viewPrice, bean.viewDays, bean.goodsId, inviteType, message, callBackObj1);
    }

    /**
     * Expects a list of exactly three items in the order message, page info, target id string;
     * other sizes are ignored, and wrong item types throw ClassCastException at the casts.
     */
    public void handleGuardMessage(Object mParams) {
        if(!(mParams instanceof List)){
            return;
        }
        List<Object> params = ((List<Object>) mParams);
        if(params.size() != 3){
            return;
        }
        V2TIMMessage message = (V2TIMMessage) params.get(0);
        TLDCImPageInfo info = (TLDCImPageInfo) params.get(1);
        String mTargetUserId = (String) params.get(2);

        if(info == null){
            return;
        }
        if(TextUtils.isEmpty(mTargetUserId)){
            return;
        }
        TLDCGuardInfo guardInfo = info.getGuardInfo();
        if (guardInfo != null && !TextUtils.isEmpty(mTargetUserId)) {
            int days = guardInfo.getA();
            boolean guard = guardInfo.getB();
            // The confirmation step is used only when the guard flag is true and the guard info
            // has not yet been shown today for this target; every other case goes straight to the
            // purchase dialog.
            if (!guard || new GuardManager().isGuardInfoShownToday(CommonUtil.parseInt(mTargetUserId))) {
                //守护状态无效，或者今天已经展示，直接展示
                showBuyGoodsDialog(message, info, mTargetUserId);
                return;
            }

            // The confirmation text embeds the guard's day count, for example 30 gives
            // "您已守护她30天，确认要继续守护吗？".
            String content1 = "您已守护她" + days + "天，确认要继续守护吗？";
            DialogUtil2.getInstance().showConfirm(ActivityManager2.getCurrentAppCompat(), content1, result -> onGuardConfirmed(message, info, mTargetUserId, result));
        }else{
            showBuyGoodsDialog(message, info, mTargetUserId);
        }
    }

    /**
     * Nothing is shown when the activity is invalid, the page info or target id is missing, or the
     * page info carries no guard info.
     */
    public void showGuardDialog(TLDCImPageInfo mImPageInfo,String mTargetUserId) {
        //展示守护弹框
        Activity activity = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity)){
            return;
        }
        if(mImPageInfo == null || TextUtils.isEmpty(mTargetUserId)){
            return;
        }
        TLDCGuardInfo guardInfo = mImPageInfo.getGuardInfo();
        if(guardInfo == null){
            return;
        }
        GuardManager manager = new GuardManager();
        manager.showChatGuardEntrance(activity, guardInfo, CommonUtil.parseInt(mTargetUserId), mImPageInfo.getF());
    }

    /**
     * Calls GuardManager.refuseGuardRequest with the fixed value 24. Only a result of 1 reaches
     * the callback, through notifyCallback; any other result produces no callback at all.
     */
    public void showGiftPicker(String targetUserId,int callbackType, RequestCallbackAdapter callback) {
        Activity activity = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity)){
            return;
        }
        GuardManager manager = new GuardManager();
        int targetId = CommonUtil.parseInt(targetUserId);
        manager.refuseGuardRequest(activity, targetId, 24, result -> notifyCallback(callback, callbackType, result));
    }

    /**
     * The click is tracked before the activity check, so it is counted even when no edit page
     * opens.
     */
    protected void gotoEditQuickMessage() {
        CommonUtil.trackClick("click_AddQuickMessageBT_InMsgPage");
        Activity activity = ActivityUtils.getTopActivity();
        if(CommonUtil.isActivityInvalid(activity)){
            return;
        }
        MFGT.INSTANCE.gotoEditHelloAt(activity);
    }

    /**
     * A purchase result is posted with code 2 and flag 9; a null result posts nothing.
     */
    private void onBuySuccess(Object o) {
        if(o != null){
            postChatPageEvent(o, "", 2, 9);
        }
    }

    /**
     * Only a confirmation result of 1 continues to the purchase dialog; any other answer ends the
     * flow.
     */
    private void onGuardConfirmed(V2TIMMessage message, TLDCImPageInfo info, String mTargetUserId, int result) {
        if(result == 1){
            showBuyGoodsDialog(message, info, mTargetUserId);
        }
    }

    /**
     * The callback is required here; it receives fixed "success" strings with code 1 and the
     * caller's callbackType as flag.
     */
    private static void notifyCallback(RequestCallbackAdapter callback, int callbackType, int result) {
        if (result == 1) {
            callback.onSuccess("success", "success", 1, callbackType);
        }
    }

    private static void notifyDialogResult(RequestCallbackAdapter callback, int callbackType, int result) {
        if (callback != null) callback.onSuccess(null, null, result, callbackType);
    }

    /**
     * Passes every response straight through to the chat page, so the event's code and flag come
     * from the request layer rather than from this class.
     */
    protected RequestCallbackAdapter createRequestCallback() {
        return new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);
                postChatPageEvent(null,msg,code,type);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int type) {
                super.onSuccess(obj,msg,code,type);
                postChatPageEvent(obj,msg,code,type);
            }
        };
    }

    /**
     * Assumes the response object is a TLDCUserMoney. Its fields are copied into several shared
     * holders, and field G is written both to AppConfig3 and to the user timestamp. The caller's
     * callback is told only on success, always with code 1; failures never reach it.
     */
    protected void loadUserMoney(int callbackType, RequestCallbackAdapter callback) {
        ApiCalls.getUserPackage2(null, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                TLDCUserMoney money = (TLDCUserMoney) obj;
                DynamicNotifyManager.Companion.getInstance().setUserMoney(money);
                AppPrefs.INSTANCE.setGold(money.getA());
                AppConfig3.configValueLowerM = money.getG();
                UserConfig.INSTANCE.setTimestamp(money.getG());
                CacheData.INSTANCE.setIschattag(money.getJ());
                CacheData.INSTANCE.setWhoLookMeNum(money.getC());//谁看过我的人数
                AppConfig2.INSTANCE.setFreeVideoTime(money.getP());
                AppConfig2.INSTANCE.setFreeVideoGold(money.getE());

                callback.onSuccess("success", "success", 1, callbackType);
            }
        });
    }

    /**
     * The previously stored chat image tag is passed to the dialog, and handleChatImgResult either
     * stores the new tag or reports a zero result.
     */
    protected void showSendPictureWarning(Activity context,String freeContent, int callbackType) {
        new DialogHelper().showSendPictureWarring(context, freeContent, CacheData.INSTANCE.getChat_img_tag(), result -> handleChatImgResult(callbackType, result));
    }

    public void shareInvite(TLDCSendInviteRequest request) {
        ApiCalls.sendLiveInvite2(request, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                AppUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                // Code 0 shows a fixed success toast, and any other code shows the server's
                // message instead.
                if (code == 0) {
                    AppUtil.showToast("分享成功");
                }else{
                    AppUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * Marks the conversation with this user id as read in the IM SDK; the second argument is fixed
     * at 0.
     */
    protected void markConversationRead(String targetUserId) {
        IMAgent.setRead(targetUserId, 0);
    }

    /**
     * Like the room methods below, failure toasts the server message. Success forwards to the
     * caller's callback only when code is 0, and the server message is toasted whatever the code.
     */
    public void updateFamilyBlack(TLDCFamilyBlackReq req, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.addFamilyBlack2(req, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                AppUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(obj, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends a removeRoomAdmin request and forwards the response object on code 0.
     */
    public void applyRoomUserOpt(TLDCRoomUserOptReq req, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.removeRoomAdmin(req, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(obj, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends a muteRoomUser request and forwards the response object on code 0.
     */
    public void cancelRoomUserOpt(TLDCRoomUserOptReq req, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.muteRoomUser(req, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(obj, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends an addRoomBlackList2 request; on code 0 the callback receives the request object, not
     * the response.
     */
    public void updateRoomUserOpt(TLDCRoomUserOptReq req, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.addRoomBlackList2(req, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(req, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends a kickRoomUser request; on code 0 the callback receives the target user id taken from
     * the request.
     */
    public void handleTargetUserOpt(TLDCRoomUserOptReq userOpt, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.kickRoomUser(userOpt, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    long id = userOpt.getTargetUserId();
                    callback.onSuccess(id, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends a setRoomAdmin request and forwards the response object on code 0.
     */
    public void removeRoomUserOpt(TLDCRoomUserOptReq userOpt, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.setRoomAdmin(userOpt, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(obj, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends an unmuteRoomUser request and forwards the response object on code 0.
     */
    public void setRoomUserOpt(TLDCRoomUserOptReq req, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.unmuteRoomUser(req, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(obj, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends a removeRoomBlackList2 request and forwards the response object on code 0.
     */
    public void kickRoomUser(TLDCRoomUserOptReq mOptReq, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.removeRoomBlackList2(mOptReq, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    callback.onSuccess(obj, msg, code, callbackType);
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Sends a forbidFamilyMember request. Code 0 shows a fixed success toast and passes the
     * request object to the callback. Any other code only toasts the server message.
     */
    public void submitFamilyBlack(TLDCFamilyBlackReq req, RequestCallbackAdapter callback, int callbackType) {
        ApiCalls.forbidFamilyMember(req, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                AppUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj,String msg,int code,int flag) {
                super.onSuccess(obj,msg,code,flag);
                if(code == 0 ){
                    AppUtil.showToast("操作成功");
                    callback.onSuccess(req, msg, code, callbackType);
                }else{
                    AppUtil.showToast(msg);
                }
            }
        });
    }
}

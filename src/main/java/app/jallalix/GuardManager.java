/*
 * Drives the guard purchase flow: it shows guard entrances on the profile and chat screens, and on
 * click walks a chain of dialogs that either deducts from the current balance or starts a payment
 * first, then calls the open-guard API and posts an EventBus event. The flow keeps its state in
 * instance fields (host activity, target user, selected pay item, current dialog, source type,
 * invite message, paying flag), which showGuardBox or onGuardInviteCardClick must set before the
 * balance, pay and open steps read them. Refusing an invite is a separate API call. A per-receiver
 * daily marker kept as JSON in AppConfig decides whether a reminder confirm appears before the
 * options dialog.
 */
package app.jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;

import java.util.HashMap;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import dialog.DialogUtil2;

import org.greenrobot.eventbus.EventBus;

import listener.OnUpdateListener;

import app.config2.ActivityManager2;
import app.config2.AppConfig;
import app.config2.CommonUtil;
import app.config2.DateUtils;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ToastUtil;

import event.GuardInviteMessageEvent;
import event.GuardOpenedEvent;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.view.GuardDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

public class GuardManager {

    /**
     * Prefix for the tagged log lines written by this class.
     */
    private String logTag = "守护功能-manager-";
    /**
     * Host activity stored by showGuardBox or onGuardInviteCardClick; the later dialogs and the
     * open request use it, and requestOpenGuard, showRechargeDialog and showPayDialog return early
     * while it is null.
     */
    private Activity activity;
    /**
     * Guard data from the last showGuardBox; parsePayItem reads its pay item list.
     * onGuardInviteCardClick does not change it.
     */
    private TLDCGuardInfo guardInfo;
    /**
     * Index into guardInfo's pay item list, set only when the user confirms an option in the
     * options dialog.
     */
    private int selectedIndex;
    /**
     * Receiver passed to openGuard2.
     */
    private int targetUserId;
    /**
     * Most recently created GuardDialog; onGuardOpenSuccess and the cancel branches dismiss
     * whichever dialog this holds at that moment, so each step that opens a dialog replaces it
     * first.
     */
    private GuardDialog dialog;
    /**
     * Source of the flow: 0 from the profile, 1 from chat, 2 from an invite card. It picks the
     * event posted in onGuardSuccess and the tracking names.
     */
    private int guardType;

    /**
     * Invite card message, set only by onGuardInviteCardClick and sent with
     * GuardInviteMessageEvent.
     */
    private V2TIMMessage message;
    /**
     * Set true when a deduct confirm starts an open request and cleared by that request's success
     * or fail callback or by cancel; while true, further confirm taps only show a tip.
     */
    private boolean paying = false;

    /**
     * Field 4 of the selected pay item, handed to showRechargePay; "0" when there is no item.
     */
    private String getPayExtra() {
        String[] g = parsePayItem();
        if (g == null) return "0";
        return g[4];
    }

    /**
     * Field 2 of the selected pay item, the term sent to openGuard2; 0 when there is no item.
     */
    private int getOpenTerm() {
        String[] g = parsePayItem();
        if (g == null) return 0;
        return CommonUtil.parseInt(g[2]);
    }

    /**
     * Field 3 of the selected pay item, compared with the balance in checkBalanceAndPay and shown
     * in the dialogs; 0 when there is no item.
     */
    private int getGuardPrice() {
        String[] g = parsePayItem();
        if (g == null) return 0;
        return CommonUtil.parseInt(g[3]);
    }

    /**
     * Field 0 of the selected pay item, the amount PayManager.startPay is given in the
     * showPayDialog paths; 0 when there is no item.
     */
    private int getBasePrice() {
        String[] g = parsePayItem();
        if (g == null) return 0;
        return CommonUtil.parseInt(g[0]);
    }

    /**
     * Splits the item at selectedIndex on ":"; for "10:1:30:60:7" the getters read "10", "30",
     * "60" and "7" from fields 0, 2, 3 and 4. Null guardInfo, list, empty item or null split
     * result give null, and each getter falls back to 0 or "0".
     */
    private String[] parsePayItem() {
        if (guardInfo == null) return null;
        List<String> list = guardInfo.getGuardPayItem();
        if (list == null) return null;
        String str = list.get(selectedIndex);
        if (TextUtils.isEmpty(str)) return null;
        String[] v = CommonUtil.split(str, ":");
        if (v == null) return null;
        return v;
    }

    /**
     * Returns true only when the stored day for this receiver equals today's "yyyy-MM-dd". The key
     * is the key prefix, "_" and the receiver id. A missing key is written. An existing key with
     * an older day returns false and is updated to today.
     */
    public boolean isGuardInfoShownToday(long key) {
        // Stored days are compared by string equality with this value, so any entry from an
        // earlier day never matches.
        String nowTime = DateUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd");
        String newKey = CommonUtil.getKeyPrefix() + "_" + key;
        String showGuardSureDialog = AppConfig.INSTANCE.getShowGuardSureDialog();
        // No stored JSON yet: start a new map holding only this receiver.
        if (TextUtils.isEmpty(showGuardSureDialog)) {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put(newKey, nowTime);
            AppConfig.INSTANCE.setShowGuardSureDialog(new Gson().toJson(map1));
            return false;
        } else {
            HashMap<String, String> map2 = new Gson().fromJson(showGuardSureDialog, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (map2.containsKey(newKey)) {
                if (TextUtils.equals(nowTime, map2.get(newKey))) {
                    DomesticLog.flow("展示当前的守护存储信息 今天已经展示");
                    return true;
                }
            }
            // Recording today for both missing and older entries makes the next call on the same
            // day return true, which is what limits the caller's reminder confirm to once per
            // receiver per day.
            map2.put(newKey, nowTime);
            AppConfig.INSTANCE.setShowGuardSureDialog(new Gson().toJson(map2));
            return false;
        }
    }

    /**
     * Profile entrance by guard state: 0 hides it, 1 shows the plain click icon, 2 shows the
     * extended panel; other values leave the views unchanged. Both clicks pass the person's
     * getRechargeGold() as the sum later compared with the guard price.
     */
    public void showPersonGuardEntrance(Activity activity, TLDCPersonaRespond person, int otherId) {
        DomesticLog.infoTagged(logTag, "--otherid--" + otherId + "person--" + person);
        // Accounts whose cached sex is 0 return here, so this method neither shows nor hides the
        // entrance for them.
        if (CacheData.INSTANCE.getMSex() == 0)
            return;

        if (activity == null || person == null) return;
        TLDCGuardInfo guard = person.getGuardInfo();
        if (guard == null) return;
        View guardEntrance = activity.findViewById(R.id.personGuardEntrance);
        ImageView guardEntranceClick = activity.findViewById(R.id.guardEntranceClick);
        RelativeLayout guardEntranceExtendClick = activity.findViewById(R.id.guardEntranceExtendClick);
        switch (guard.getGuard()) {
            case 0:
                if (guardEntrance != null) {
                    guardEntrance.setVisibility(View.GONE);
                }
                break;
            case 1:
                // All three views must exist, otherwise state 1 changes nothing.
                if (guardEntrance != null && guardEntranceExtendClick != null && guardEntranceClick != null) {
                    guardEntrance.setVisibility(View.VISIBLE);
                    guardEntranceClick.setVisibility(View.VISIBLE);
                    guardEntranceExtendClick.setVisibility(View.GONE);
                    guardEntranceClick.setOnClickListener(v -> onGuardHerClick(activity, guard, otherId, person, v));
                }
                break;
            case 2:
                if (guardEntrance != null && guardEntranceExtendClick != null && guardEntranceClick != null) {
                    guardEntrance.setVisibility(View.VISIBLE);
                    guardEntranceClick.setVisibility(View.GONE);
                    guardEntranceExtendClick.setVisibility(View.VISIBLE);
                    TextView guardPersonNick = activity.findViewById(R.id.guardPersonNick);
                    TextView guardPersonDay = activity.findViewById(R.id.guardPersonDay);
                    ImageView guardPersonHead = activity.findViewById(R.id.guardPersonHead);
                    // The panel shows the cached current user's nick and avatar, while the day
                    // counts come from the profile response.
                    guardPersonNick.setText(CacheData.INSTANCE.getMNick());
                    // 加载用户头像
                    ImageLoader.loadGif(guardPersonHead, CacheData.INSTANCE.getMAvatar());
                    guardPersonDay.setText(String.format(activity.getResources().getString(R.string.guard_person_day), person.getGuardSurplusDays()));
                    TextView guardTime = activity.findViewById(R.id.guardTime);
                    guardTime.setText("已守护" + person.getGuardDays() + "天");
                    guardEntranceExtendClick.setOnClickListener(v -> onGuardedHerClick(activity, guard, otherId, person, v));
                }
                break;

        }
    }

    /**
     * Opens the flow with fromType 0 (profile); it differs from onGuardedHerClick only in the
     * tracked event name.
     */
    private void onGuardHerClick(Activity activity, TLDCGuardInfo guard, int otherId, TLDCPersonaRespond person, View v) {
        showGuardDisplay(activity, guard, otherId, (long) person.getRechargeGold(), 0);
        AppUtil.trackEvent(activity, "click_GuardHer_Male_InHP");
    }

    private void onGuardedHerClick(Activity activity, TLDCGuardInfo guard, int otherId, TLDCPersonaRespond person, View v) {
        showGuardDisplay(activity, guard, otherId, (long) person.getRechargeGold(), 0);
        AppUtil.trackEvent(activity, "click_GuardedHer_Male_InHP");
    }

    //拒绝守护请求
    public void refuseGuardRequest(Activity activity, int otherId, int guardType, OnUpdateListener listener) {
        // Sends rejectGuard2 from the cached user to otherId; the listener gets onUpdate(1) only
        // on success, while a failure goes to dealWithError and a toast with no listener call.
        if (activity == null) {
            return;
        }
        if (otherId <= 0) return;
        DomesticLog.info("拒绝守护请求--对方ID--" + otherId);
        ApiCalls.rejectGuard2(activity, CacheData.INSTANCE.getMUserId(), otherId, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object object, String btMsg, int code, int systemTime) {
                super.onSuccess(object, btMsg, code, systemTime);
                DomesticLog.infoTagged(logTag, "拒绝请求接口成功--object--" + object + "--msg--" + btMsg + "--code--" + code);
                if (listener != null)
                    listener.onUpdate(1);
            }

            @Override
            public void onFail(String str, int errorCode, int systemTime) {
                super.onFail(str, errorCode, systemTime);
                SettingUtil.INSTANCE.dealWithError(errorCode, 0, activity, str);
                AppUtil.showToast(str);
                DomesticLog.infoTagged(logTag, "拒绝请求接口失败" + str);
            }
        });

        //点击拒绝按钮
        if (guardType == 20) {//邀请守护拒绝
            // Tracking runs right after the request is issued, not after its result; only
            // guardType 20 and 21 log an event, and a non-positive otherId returns before both
            // request and tracking.
            AppUtil.trackEvent(activity, "click_Refuse_Male_InviteBox_InMsgPage");
        } else if (guardType == 21) {//邀请续费守护
            AppUtil.trackEvent(activity, "click_Refuse_Male_InviteExtendBox_InMsgPage");
        }
    }

    //开通守护事件
    private void onGuardOpenSuccess(Activity activity) {
        // Shared end of every successful open: closes whatever dialog the field holds, toasts,
        // then posts the event chosen by guardType.
        dialog.dismiss();
        AppUtil.showToast("恭喜！成功开通守护！");
        onGuardSuccess();
        DomesticLog.flow("聊天页面刷新 0");
    }

    //开通守护操作
    private void requestOpenGuard(OnUpdateListener listener, int openTerm) {
        // Calls openGuard2 with the cached user, targetUserId and the given term; on success it
        // clears paying and calls listener.onUpdate(1), the only value any listener here receives
        // from it; on failure it clears paying, reports and toasts without calling the listener.
        DomesticLog.infoTagged(logTag, "开通请求接口");
        // A null listener or activity returns before any request is sent.
        if (listener == null || activity == null) return;//回调为空则不进行守护操作
        ApiCalls.openGuard2(activity, CacheData.INSTANCE.getMUserId(), targetUserId, openTerm, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object object, String btMsg, int code, int systemTime) {
                super.onSuccess(object, btMsg, code, systemTime);
                DomesticLog.infoTagged(logTag, "开通请求接口成功--object--" + object + "--msg--" + btMsg + "--code--" + code);
                paying = false;
                listener.onUpdate(1);
            }

            @Override
            public void onFail(String str, int errorCode, int systemTime) {
                super.onFail(str, errorCode, systemTime);
                SettingUtil.INSTANCE.dealWithError(errorCode, 0, activity, str);
                AppUtil.showToast(str);
                paying = false;
                DomesticLog.infoTagged(logTag, "开通请求接口" + str);
            }
        });
    }

    //守护成功后事件通知和其他回调处理
    private void onGuardSuccess() {
        // Profile and chat flows (0, 1) toast and post GuardOpenedEvent; the invite flow (2) posts
        // the stored message instead so its receivers can change that message's state.
        if (guardType != 2) {
            ToastUtil.show("操作成功");
            EventBus.getDefault().post(new GuardOpenedEvent(guardType));
        } else { //如果是消息邀请守护，需要更改消息状态
            EventBus.getDefault().post(new GuardInviteMessageEvent(guardType, message));
        }
    }

    /**
     * Stores the flow state, then opens the options dialog. On confirm (cancelType 1) the profile
     * source and male accounts go to the balance check, while female accounts (sex 0) from other
     * sources open the guard straight away with the chosen term and no payment.
     */
    public void showGuardBox(Activity activity, int otherid, Long price, TLDCGuardInfo guard, int fromType) {
        DomesticLog.infoTagged(logTag, "别的用户ID-" + otherid + "--总金额--" + price + "--type--" + fromType);
        DomesticLog.infoTagged(logTag, "--守护信息--" + guard);
        if (activity == null || guard == null) return;
        this.activity = activity;
        this.guardInfo = guard;
        this.targetUserId = otherid;
        this.guardType = fromType;
        dialog = new GuardDialog();
        dialog.showGuardOptions(activity, guard, fromType, (selectedContent, index, cancelType) -> {
            DomesticLog.infoTagged(logTag, "选中项--" + index + "--自己项--" + selectedContent);
            if (cancelType == 1) {
                // Must be set before checkBalanceAndPay or getOpenTerm, which read the chosen item
                // through parsePayItem.
                selectedIndex = index;
                if (fromType == 0) {//直接守护
                    checkBalanceAndPay(price);
                } else {//收到守护请求
                    if (CacheData.INSTANCE.getMSex() == 0) {//女号邀请守护直接通过接口开启
                        // This path bypasses onGuardOpenSuccess and the paying flag; its listener
                        // closes the options dialog and posts the event itself.
                        requestOpenGuard((type) -> {
                            DomesticLog.infoTagged(logTag, "--女号邀请守护成功回调--" + type);
                            if (type == 1) {
                                dialog.dismiss();
                                onGuardSuccess();
                                checkActivityAlive(activity);
                            }
                        }, getOpenTerm());
                    } else {//男号直接拉起支付
                        checkBalanceAndPay(price);
                    }
                }
            }
        });
    }


    //检查余额
    private void checkBalanceAndPay(Long sum) {
        // Closes the options dialog, then compares the sum with the field 3 price: sum 500 against
        // price 300 goes to the deduct confirm, sum 200 to the recharge-and-pay dialog; equal
        // amounts count as enough.
        dialog.dismiss();
        DomesticLog.infoTagged(logTag, "--总金额--" + sum + "--扣费金额--" + getGuardPrice());
        if (sum >= getGuardPrice()) {
            showRechargeDialog(sum);
        } else {
            showPayDialog(sum);
        }
    }

    //余额充足扣费弹框确认
    private void showRechargeDialog(Long sum) {
        DomesticLog.infoTagged(logTag, "扣费弹框确认--");
        if (this.activity == null) return;
        // Despite the method name this shows the deduct confirm; the new dialog replaces the field
        // so later dismiss calls close it.
        dialog = new GuardDialog();
        dialog.showDeductConfirm(this.activity, sum, getGuardPrice(), myidx -> onBalanceInsufficientDialog(myidx));
    }

    //扣费弹框点击处理
    private void onBalanceInsufficientDialog(int idx) {
        // Handles the deduct confirm buttons: 1 starts the open request, any other value cancels
        // and closes the dialog.
        DomesticLog.infoTagged(logTag, "--余额充足扣费弹框情况--" + idx);
        // Blocks a second tap while an open request is still in flight.
        if (paying) {
            CommonUtil.showTip("正在支付中...");
            return;
        }
        if (idx == 1) {//确定开通守护
            paying = true;
            requestOpenGuard(type -> {
                DomesticLog.infoTagged(logTag, "--余额充值扣费成功回调--" + type);
                if (type == 1) {//开通守护成功后刷新界面
                    onGuardOpenSuccess(activity);
                }
            }, getOpenTerm());
        } else {//取消开通守护
            paying = false;
            dialog.dismiss();
        }
        // Tracking runs for both buttons right after the request starts, not after its result.
        trackGuardDialogClick(idx);
    }

    private void trackGuardDialogClick(int idx) {
        if (activity == null) return;
        // Only the profile (0) and chat (1) flows log here; any other guardType logs nothing.
        if (guardType == 0) {
            if (idx == 1) {//直接守护按钮点击
                AppUtil.trackEvent(activity, "click_SureAndGuard_Male_InHP");
            } else {
                AppUtil.trackEvent(activity, "click_Cancle_Male_OpenGuardBox_InHP");
            }
        } else if (guardType == 1) {
            if (idx == 1) {//确定执行守护聊天页面
                AppUtil.trackEvent(activity, "click_SureAndGuard_Male_InMsgPage");
            } else {
                AppUtil.trackEvent(activity, "click_Cancle_Male_OpenGuardBox_InMsgPage");
            }
        }
    }

    private void showPayDialog(Long sum) {
        if (this.activity == null) return;
        dialog = new GuardDialog();
        // Any cancelType other than 1 ends the flow without paying. Pay type 11 and the other
        // choice start a payment for field 0 with pay type 11 or 15; when the payment reports 1
        // the guard is opened for the field 2 term and onGuardOpenSuccess runs.
        dialog.showRechargePay(this.activity, sum, getGuardPrice(), getPayExtra(), (payItem, type, cancelType) -> {
            DomesticLog.infoTagged(logTag, "支付类型--" + type);
            if (cancelType != 1) return;
            if (type == 11) {
                requestPayType((st) -> onRechargeGuardDone(st), getBasePrice(), getOpenTerm());
            } else {
                requestPayTypeGuard((st) -> onRechargeGuardDoneExtend(st), getBasePrice(), getOpenTerm());
            }
            // Tracking runs once the payment has been started, before its outcome is known.
            if (guardType == 0) {//充值并且开通守护

                AppUtil.trackEvent(activity, "click_RechargeAndGuard_Male_InHP");
            } else if (guardType == 1) {
                //男号直接查看聊天页面充值并执行守护
                AppUtil.trackEvent(activity, "click_RechargeAndGuard_Male_InMsgPage");
            }
        });
    }

    private void requestPayType(OnUpdateListener listener, int guardPrice, int guardTime) {//充值并且开通守护
        // Waits through ActivityManager2 for an activity, then starts payment with pay type 11; a
        // result of 1 leads through onGuardExtendAccepted to requestOpenGuard.
        ActivityManager2.navigateBackWhenReady(activity1 -> {
            //呼起支付，成功后开通守护
            PayManager.startPay(activity1, guardPrice, 11, myidx -> onGuardExtendAccepted(listener, guardTime, myidx));
        });
    }

    private void requestPayTypeGuard(OnUpdateListener listener, int guardPrice, int guardTime) {//充值并且开通守护
        // Same as requestPayType but with pay type 15 and onGuardInviteAccepted.
        ActivityManager2.navigateBackWhenReady(activity1 -> {
            //呼起支付，成功后开通守护
            PayManager.startPay(activity1, guardPrice, 15, myidx -> onGuardInviteAccepted(listener, guardTime, myidx));
        });
    }

    /**
     * 显示进入守护页面，守护聊天部分
     * 点击后进行扣费判断显示充值而开通的方式
     */

    public void showChatGuardEntrance(Activity activity, TLDCGuardInfo guard, int receiverId, Long sum) {
        // Guard state 1 or 2 shows the invite icon to female accounts and the guard icon to male
        // accounts, each image picked by state; any other state hides both. Missing views return
        // without changes.
        if (activity == null || guard == null) return;
        ImageView mTvGuard = activity.findViewById(R.id.guardChatEntranceClick);
        ImageView womanGuard = activity.findViewById(R.id.guardChatEntranceWomanClick);
        if (mTvGuard == null || womanGuard == null) return;
        switch (guard.getGuard()) {
            case 1:
            case 2:
                if (CacheData.INSTANCE.getMSex() == 0) {//如果是女生显示去守护邀请或者邀请续费守护
                    mTvGuard.setVisibility(View.GONE);
                    womanGuard.setVisibility(View.VISIBLE);
                    if (guard.getGuard() == 1) {//去守护
                        womanGuard.setImageResource(R.mipmap.bdxunyou_lib_guard_chat_woman_icon1);
                    } else {//邀请续费守护
                        womanGuard.setImageResource(R.mipmap.bdxunyou_lib_guard_chat_woman_icon);
                    }
                    womanGuard.setOnClickListener(v -> {
                        onFemaleInviteClick(activity, guard, receiverId, sum, v);
                    });
                } else {//男号显示同分类下面
                    womanGuard.setVisibility(View.GONE);
                    mTvGuard.setVisibility(View.VISIBLE);
                    if (guard.getGuard() == 1) {//守护
                        mTvGuard.setImageResource(R.mipmap.bdxunyou_lib_guard_chat_icon);
                    } else {//续费守护
                        mTvGuard.setImageResource(R.mipmap.bdxunyou_lib_guard_chat_extend_icon);
                    }
                    mTvGuard.setOnClickListener(v -> {
                        onMaleGuardClick(activity, guard, receiverId, sum, v);
                    });
                }
                break;
            case 0:
            default:
                mTvGuard.setVisibility(View.GONE);
                womanGuard.setVisibility(View.GONE);
                break;
        }
    }

    private void onFemaleInviteClick(Activity activity, TLDCGuardInfo guard, int receiverId, Long sum, View v) {
        // Opens the flow with fromType 1 (chat), then tracks by guard state.
        DomesticLog.flow("点击守护入口1");
        showGuardDisplay(activity, guard, receiverId, sum, 1);
        if (guard.getGuard() == 1) {
            AppUtil.trackEvent(activity, "click_InviteGuard_Female_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_InviteExtendGuard_Female_InMsgPage");
        }
    }

    private void onMaleGuardClick(Activity activity, TLDCGuardInfo guard, int receiverId, Long sum, View v) {
        // Same chat flow as the female click, with male event names.
        DomesticLog.flow("点击守护入口2");
        showGuardDisplay(activity, guard, receiverId, sum, 1);
        if (guard.getGuard() == 1) {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_ExtendGuardHer_Male_InMsgPage");
        }
    }

    private void onInviteBalanceResult(Activity activity, int idx) {
        // Only 1 leads to the success handling; requestOpenGuard's listener is only ever called
        // with 1.
        if (idx == 1) {
            onGuardOpenSuccess(activity);
        }
    }

    private void onExtendBalanceResult(Activity activity, int idx) {
        if (idx == 1) {
            onGuardOpenSuccess(activity);
        }
    }

    private void onGuardInviteAccepted(OnUpdateListener listener, int val2, int idx) {
        // A pay result of 1 goes on to open the guard; any other value stops without a request.
        if (idx == 1) {
            notifyGuardUpdate(listener, val2);
        }
    }

    private void onGuardExtendAccepted(OnUpdateListener listener, int val2, int idx) {
        if (idx == 1) {
            notifyGuardUpdate(listener, val2);
        }
    }

    private void onGuardConfirmed(Activity activity, int otherid, Long total, TLDCGuardInfo guard, int type, int which) {
        // Only the confirm button (1) continues to the options dialog; any other choice ends the
        // flow.
        if (which == 1) {
            showGuardBox(activity, otherid, total, guard, type);
        }
    }

    private void onRechargeGuardDone(int code) {
        // The code is not read; reaching here already means the open request succeeded.
        onGuardOpenSuccess(activity);
    }

    private void onRechargeGuardDoneExtend(int code) {
        onGuardOpenSuccess(activity);
    }

    private void notifyGuardUpdate(OnUpdateListener listener, int guardTime) {
        // A null listener stops here, so no open request is sent.
        if (listener == null) return;
        requestOpenGuard(listener, guardTime);
    }

    private void checkActivityAlive(Activity host) {
        if (host != null) {
            host.isFinishing();
        }
    }

    /**
     * 展示充值守护页面
     */
    private void showGuardDisplay(Activity activity, TLDCGuardInfo guard, int recevierIid, Long sum, int fromType) {
        // Every path, including the confirm dialog, passes the caller's fromType through, which
        // is 0 from the profile or 1 from chat.
        if (guard.getB()) {//表示需要提醒
            //判读当前是否已经提醒过,以及今天是否展示
            if (isGuardInfoShownToday(recevierIid)) {
                // Already marked today: skip the reminder and go straight to the options.
                DomesticLog.flow("展示当前的守护存储信息 是否已经展示," + recevierIid + ":true");
                showGuardBox(activity, recevierIid, sum, guard, fromType);
            } else {
                // First call today for this receiver, which the check above has just recorded: ask
                // first, with the day count from getA(), and open the options only after a
                // confirm.
                DomesticLog.flow("展示当前的守护存储信息 是否已经展示," + recevierIid + ":false");
                String msg = "您已守护她" + guard.getA() + "天，确认要继续守护吗？";
                DialogUtil2.getInstance().showConfirm(activity, msg, i -> onGuardConfirmed(activity, recevierIid, sum, guard, fromType, i));
            }
        } else {
            // No reminder flag: the options dialog opens directly.
            showGuardBox(activity, recevierIid, sum, guard, fromType);
        }
    }

    /**
     * Handles an invite card tap: amounts, terms and pay info come from the arguments rather than
     * guardInfo. A balance of at least basePrice leads to the deduct confirm with openTerm; a
     * lower balance leads to the recharge dialog with payInfo.
     */
    public void onGuardInviteCardClick(Activity activity, int otherUserId, Long priceLeft, int basePrice, String payInfo, int openTerm, int extendTerm, int btnIdx, V2TIMMessage msg, CallBackObj callBackObj) {
        //该方法仅男号会触发
        if (CacheData.INSTANCE.getMSex() == 0) return;
        if (activity == null) return;
        this.activity = activity;
        this.targetUserId = otherUserId;
        // These writes replace earlier flow state; guardInfo and selectedIndex keep their old
        // values, but this path reads neither. guardType 2 with the message makes onGuardSuccess
        // post GuardInviteMessageEvent.
        this.guardType = 2;
        this.message = msg;
        DomesticLog.infoTagged(logTag, "--聊天详情页男号收到邀请守护卡片确认点击--总金额--" + priceLeft + "--扣费金额--" + basePrice + "--邀请ID--" + otherUserId);
        if (priceLeft >= basePrice) {//余额充足直接扣费
            DomesticLog.infoTagged(logTag, "扣费弹框确认--");
            dialog = new GuardDialog();
            dialog.showDeductConfirm(this.activity, priceLeft, basePrice, myidx -> {
                DomesticLog.infoTagged(logTag, "余额充足扣费操作--" + myidx);
                // Same double-tap guard as the profile and chat deduct confirm.
                if (paying) {
                    CommonUtil.showTip("正在支付中...");
                    return;
                }
                if (myidx == 1) {
                    paying = true;
                    requestOpenGuard((v) -> {
                        DomesticLog.infoTagged(logTag, "--守护扣费成功回调--" + v);
                        if (v == 1) {//开通守护成功后刷新界面
                            onGuardOpenSuccess(activity);
                            if (callBackObj != null) {
                                // The card callback fires only on the deduct path, after the open
                                // request succeeds.
                                callBackObj.onBack(msg);
                            }
                        }
                    }, openTerm);
                } else {
                    paying = false;
                    dialog.dismiss();
                }
            });
        } else {//余额不足拉起充值弹框并执行
            dialog = new GuardDialog();
            dialog.showRechargePay(this.activity, priceLeft, basePrice, payInfo, (payItem, type, cancelType) -> {
                DomesticLog.infoTagged(logTag, "支付类型--" + type);
                // Any cancelType other than 1 ends the flow without paying.
                if (cancelType != 1) return;
                if (type == 11) {
                    requestPayType((st) -> onInviteBalanceResult(activity, st), extendTerm, openTerm);
                } else {
                    requestPayTypeGuard((st) -> onExtendBalanceResult(activity, st), extendTerm, openTerm);
                }
            });
        }

        // Tracking runs when the card is tapped, before any dialog answer; btnIdx 1 is the invite
        // card and any other value the extend card.
        if (btnIdx == 1) {//邀请守护卡片
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InviteBox_InMsgPage");
        } else {//邀请续费守护
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InviteExtendBox_InMsgPage");
        }
    }

}

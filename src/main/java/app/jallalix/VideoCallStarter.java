/*
 * Runs a chain of local and server checks before it opens the call screen for another user.
 * Control passes from one callback to the next: local call and mic flags, camera and microphone
 * permissions, a server-time check, the other user's profile, a coin check (only when the current
 * user is the profile's payer), a real-person check, an intimacy check, and finally navigation
 * through MFGT. Each failed check ends the chain, most of them with a toast or dialog. The int
 * voiceOrVideo (1, 2 or 5) chooses which profile rate and which status field apply. The int
 * produced by the coin check is carried through to the call screen as its last argument.
 */
package app.jallalix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.TLDCIntimacyInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.manager.CallPageManager;
import app.manager.CallRingPlayer;

import dialog.ConfirmDialog;

import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.AppPrefs;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.PermissionHelper;
import app.config2.ToastUtil;

import call.mic.CallState;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.view.HomeNewUserRewardDialog;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.DialogUtil;
import zyxd.ycm.live.utils.MFGT;

public class VideoCallStarter {

  /**
   * Continues only when the cached own sex value is 1. It requests call type 5, whose rate is
   * getV6() and which the callee must also allow through getV5().
   */
  public void dialDiscountVideoCall(FragmentActivity fragmentActivity, long userId) {

    if (fragmentActivity == null) {
      return;
    }

    // 判断自己的用户性别
    if (AppConfig2.INSTANCE.getMSex() != 1) {
      ToastUtil.show("暂不支持拨打同性");
      return;
    }

    // 调用视频权限
    checkPermissionAndCall(fragmentActivity, userId, 5);
  }

  /**
   * Requests call type 2 with no sex check; its rate is getM(), and it uses the second half of the
   * callee's status string.
   */
  public void dialVideoCall(FragmentActivity fragmentActivity, long userId) {
    checkPermissionAndCall(fragmentActivity, userId, 2);
  }

  /**
   * Both local flags are checked before any permission prompt, so a user already in a call or on a
   * chat-room mic sees only a toast. Only the helper's result code 1 continues to the server-time
   * step; other codes end silently.
   */
  private void checkPermissionAndCall(FragmentActivity fragmentActivity, long userId, int voiceOrVideo) {
    if (AppConfig3.isInCall) {
      ToastUtil.show("正在通话中，请稍后重试");
      return;
    }

    if (CallState.isOnMic) {
      ToastUtil.show("你还在聊天室的麦位上，请先下麦才能拨打视频通话哦~"); // 仍在聊天室麦位上
      return;
    }

    // 校验权限
    PermissionHelper.requestMissingPermissions(fragmentActivity, requestCode -> {
      if (requestCode == 1) {
        checkServerTime(fragmentActivity, userId, voiceOrVideo);
      }
    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

  }

  private void checkServerTime(FragmentActivity fragmentActivity, long userId, int voiceOrVideo) {
    ApiCalls.loadServerTime(null,0,new RequestCallbackAdapter() {
      @Override
      public void onSuccess(Object o, String s, int i, int i1) {
        super.onSuccess(o, s, i, i1);
        // A non-zero status shows the server message, and a result of another type ends the chain
        // silently.
        if (i != 0) {
          ToastUtil.show(s);
          return;
        }
        if (!(o instanceof TLDCServerTimeRes)) {
          return;
        }
        TLDCServerTimeRes serviceTimeBean = (TLDCServerTimeRes) o;
        long time = serviceTimeBean.getA();
        // 判断手机时间与北京时间的差值是否超过阈值，单位秒
        long threshold = 30;
        if (time > 0) {
          // The server value is subtracted from System.currentTimeMillis(), so it is handled as
          // epoch milliseconds. Division truncates before abs: a clock 30999 ms behind gives -30 →
          // 30 and is blocked, while 29999 ms gives 29 and passes. A non-positive server time
          // skips the check.
          long diff = Math.abs((System.currentTimeMillis() - time) / 1000);
          if (diff >= threshold) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // The chain stops here. The dialog button only opens date settings, and the whole dial
            // must be started again afterwards.
            confirmDialog.show(fragmentActivity, "通话提醒", "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试", "去设置", requestCode -> openDateSettings(fragmentActivity, requestCode));
            return;
          }
        }
        fetchPersona(fragmentActivity, userId, voiceOrVideo);
      }

      @Override
      public void onFail(String msg, int code, int dataSize) {
        super.onFail(msg, code, dataSize);
        ToastUtil.show(msg);
      }
    });
  }

  /**
   * The dialog's result code is not inspected. A failure to launch the settings screen is caught
   * and only printed.
   */
  private static void openDateSettings(FragmentActivity fragmentActivity, int ignoredStatus) {
    try {
      fragmentActivity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void fetchPersona(FragmentActivity fragmentActivity, long userId, int voiceOrVideo) {
    ApiCalls.getPersonaHome2(userId, null, new RequestCallbackAdapter() {
      @Override
      public void onSuccess(Object result, String message, int status, int payload) {
        super.onSuccess(result, message, status, payload);
        DomesticLog.flow("用户个人主页信息：" + result);
        runVideoCheck(VideoCallStarter.this, fragmentActivity, (TLDCPersonaRespond) result, userId, voiceOrVideo);
      }
    });
  }


  private static void runVideoCheck(VideoCallStarter videoCallStarter, FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, long userId, int voiceOrVideo) {
    videoCallStarter.startVideoCall(fragmentActivity, personaRespond, userId, voiceOrVideo);
  }

  /**
   * Checks run in a fixed order: ban (1), logout (2), the callee's status string, type-5 support,
   * busy state, then payer routing. The three availability failures also clear any ringing through
   * CallRingPlayer.
   */
  private void startVideoCall(FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, long userId, int voiceOrVideo) {
    // 是否封号
    if (personaRespond.getBan() == 1) {
      new DialogHelper().showForbidView(fragmentActivity, "对方违反平台相关规定，已被封号。谨防受骗！");
      return;
    }

    // 是否已注销账号
    if (personaRespond.getLogout() == 2) {
      new DialogHelper().showForbidView(fragmentActivity, "对方已注销账号。");
      return;
    }

    // 判断对方是否开启该类通话
    if (!canCallVideo(personaRespond, voiceOrVideo)) {
      ToastUtil.show("对方暂时不方便接听视频电话");
      CallRingPlayer.getInstance().clearRinging();
      return;
    }
    if (personaRespond.getV5() == 0 && voiceOrVideo == 5) {
      ToastUtil.show("对方暂时不支持特惠视频");
      CallRingPlayer.getInstance().clearRinging();
      return;
    }
    if (!isNotInCall(personaRespond)) {
      ToastUtil.show("对方正在手机电话中，请稍后再试");
      CallRingPlayer.getInstance().clearRinging();
      return;
    }

    long payUserId = personaRespond.getPayUserId();
    // This value goes into shared AppConfig3 state before routing, so it stays set even if a later
    // check stops the call.
    AppConfig3.payerUserId = payUserId;
    CacheData cacheData = CacheData.INSTANCE;
    DomesticLog.info("开始打视频--付费用户ID= " + payUserId + "--当前用户 ID= " + cacheData.getMUserId());
    // Only the payer goes through the coin check, and its int result is forwarded to the call
    // screen. The other side skips the coin check and forwards 0.
    if (cacheData.getMUserId() == personaRespond.getPayUserId()) {

      fetchUserMoney(fragmentActivity, personaRespond, voiceOrVideo, retInt -> {
        checkAuthState(personaRespond, fragmentActivity, userId, voiceOrVideo, retInt);
      });
    } else {
      DomesticLog.flow("拨打视频--校验认证状况-非付费--性别= " + cacheData.getMSex() + "--自己=" + personaRespond.getJ1() + "--他人= " + personaRespond.getK1());
      checkRealPerson(fragmentActivity, personaRespond, userId, () -> {
        checkIntimacyNonPayer(fragmentActivity, personaRespond, userId, voiceOrVideo);
      });
    }
  }

  private void checkAuthState(TLDCPersonaRespond personaRespond, FragmentActivity fragmentActivity, long userId, int voiceOrVideo, int retInt) {
    CacheData cacheData = CacheData.INSTANCE;
    DomesticLog.flow("拨打视频--校验认证状况--性别= " + cacheData.getMSex() + "--自己=" + personaRespond.getJ1() + "--他人= " + personaRespond.getK1());
    checkRealPerson(fragmentActivity, personaRespond, userId, () -> {
      checkIntimacyAndCall(fragmentActivity, personaRespond, userId, voiceOrVideo, retInt);
    });
  }

  private void checkIntimacyAndCall(FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, long userId, int voiceOrVideo, int retInt) {
    DomesticLog.flow("校验亲密度");
    fetchIntimacy(fragmentActivity, personaRespond, userId, voiceOrVideo, retInt);
  }

  private void checkIntimacyNonPayer(FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, long userId, int voiceOrVideo) {
    DomesticLog.flow("校验亲密度--非付费方");
    fetchIntimacy(fragmentActivity, personaRespond, userId, voiceOrVideo, 0);
  }

  private void checkRealPerson(Activity activity, TLDCPersonaRespond personaRespond, long userId, Callback callback) {
    // A u1 of 1 or 2 shows the verification dialog with that value. Otherwise, a current user with
    // sex 1 calling someone whose k1 is false gets the invite dialog. In both dialog branches the
    // callback is not called, so the chain stops.
    if (personaRespond.getU1() == 1 || personaRespond.getU1() == 2) {
      DomesticLog.flow("拨打视频--校验女号自己--没有真人认证");
      new HomeNewUserRewardDialog().showThreeVerifyDialog(activity, personaRespond.getU1(), null);
    } else if ((CacheData.INSTANCE.getMSex() == 1 && !personaRespond.getK1())) {
      DomesticLog.flow("拨打视频--校验男号对方--没有真人认证");
      new HomeNewUserRewardDialog().showInviteDialog(activity, userId, null);
    } else {
      DomesticLog.flow("拨打视频--校验真人认证通过");
      callback.callback();
    }
  }

  private boolean canCallVideo(TLDCPersonaRespond person, int callType) {

    // getO() holds two fields joined by '#'. Index 0 is checked for type 1 and index 1 for types 2
    // and 5, and a value of "0" blocks the call. Example: "1#0" with type 2 returns false.
    String o = person.getO();
    DomesticLog.info("打视频检测--用户通话状态= " + o + "--个人主页信息= " + person);
    if (TextUtils.isEmpty(o)) {
      return true;
    }
    String[] statuses = o.split("#");
    // Empty or wrongly split values allow the call. String.split drops trailing empty parts, so
    // "1#" has a single part and also allows it. Other call types leave both statuses empty and
    // return true.
    if (statuses.length != 2) {
      return true;
    }

    String audioStatus = "";
    String videoStatus = "";
    if (callType == 1) {
      audioStatus = statuses[0];
    }
    if (callType == 2 || callType == 5) {
      videoStatus =
          statuses[1];
    }
    if ("0".equals(audioStatus) || "0".equals(videoStatus)
    ) {
      return false;
    }

    return true;
  }

  private boolean isNotInCall(TLDCPersonaRespond person) {
    int state = person.getSta();
    // sta values 1 and 3 count as busy; every other value, including 0, lets the call go ahead.
    return state != 1 && state != 3;
  }

  /**
   * The per-minute value uses the same type mapping as the coin check: 2→getM, 1→getN, 5→getV6,
   * and any other type gives 0. Calls to the current user's own id stop here. Otherwise
   * CallPageManager's cached activity is replaced before navigating.
   */
  private void gotoCallActivity(FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, long userId, int voiceOrVideo, int intimacy) {
    int scoreIn1Min = 0;
    if (voiceOrVideo == 2)
      scoreIn1Min = personaRespond.getM();
    if (voiceOrVideo == 1)
      scoreIn1Min = personaRespond.getN();
    if (voiceOrVideo == 5) {
      scoreIn1Min = personaRespond.getV6();
    }


    if (userId == CacheData.INSTANCE.getMUserId()) {
      return;
    }
    CallPageManager.replaceCachedActivity(fragmentActivity);
    MFGT.INSTANCE.gotoCallActivity(fragmentActivity, personaRespond.getL(), personaRespond.getA(), userId, voiceOrVideo, scoreIn1Min, personaRespond.getB(), "", intimacy);
  }

  private void fetchIntimacy(FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, long userId, int voiceOrVideo, int retInt) {
    ApiCalls.getIntimacyInfo(userId, null, new RequestCallbackAdapter() {
      @Override
      public void onSuccess(Object o, String o1, int i, int i1) {
        super.onSuccess(o, o1, i, i1);
        runIntimacyCheck(VideoCallStarter.this, fragmentActivity, personaRespond, (TLDCIntimacyInfo) o, userId, voiceOrVideo, retInt);
      }
    });
  }

  private static void runIntimacyCheck(VideoCallStarter videoCallStarter, FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, TLDCIntimacyInfo tlDCIntimacyInfo, long userId, int voiceOrVideo, int retInt) {
    videoCallStarter.checkIntimacyLevel(fragmentActivity, personaRespond, tlDCIntimacyInfo, userId, voiceOrVideo, retInt);
  }

  private void checkIntimacyLevel(FragmentActivity fragmentActivity, TLDCPersonaRespond personaRespond, TLDCIntimacyInfo tlDCIntimacyInfo, long userId, int voiceOrVideo, int retInt) {
    // Example: a=10 with b=20 shows the unlock dialog naming 20 and stops, while a=20 with b=20
    // proceeds, because only a strictly lower value blocks.
    long current = tlDCIntimacyInfo.getA();
    long b = tlDCIntimacyInfo.getB();
    DomesticLog.flow("当前亲密度：" + current + " " + b);

    if (current < b) {
      String content = "亲密度达" + b + "解锁语音视频通话功能哦\n，快去和ta聊天或送礼物增加亲密度吧";
      new DialogHelper().showintimacySoundVideoDialog(
          fragmentActivity, content);
      return;
    }

    gotoCallActivity(fragmentActivity, personaRespond, userId, voiceOrVideo, retInt);
  }

  private void fetchUserMoney(Activity activity, TLDCPersonaRespond personaRespond, int voiceOrVideo, CallbackInt callbackInt) {
    ApiCalls.getUserPackage2(null, new RequestCallbackAdapter() {
      @Override
      public void onSuccess(Object o, String o1, int i, int i1) {
        super.onSuccess(o, o1, i, i1);
        runCoinCheck(VideoCallStarter.this, activity, personaRespond, (TLDCUserMoney) o, voiceOrVideo, callbackInt);
      }
    });
  }

  private static void runCoinCheck(VideoCallStarter videoCallStarter, Activity activity, TLDCPersonaRespond personaRespond, TLDCUserMoney tlDCUserMoney, int voiceOrVideo, CallbackInt callbackInt) {
    videoCallStarter.checkCoinBalance(activity, personaRespond, tlDCUserMoney, voiceOrVideo, callbackInt);
  }

  private void checkCoinBalance(Activity activity, TLDCPersonaRespond personaRespond, TLDCUserMoney tlDCUserMoney, int voiceOrVideo, CallbackInt callbackInt) {
    // Spendable coins are gold plus e, and d only chooses the wording of the shortfall message.
    // Gold and the sum are both cached before any decision.
    long gold = tlDCUserMoney.getA(); // 金币
    AppPrefs.INSTANCE.setGold(gold);
    int e = tlDCUserMoney.getE();
    int d = tlDCUserMoney.getD();
    long userMoney = gold + e;
    CacheData.INSTANCE.setUsefulCallCoins(userMoney);
    int m = 0; // 视频和语音通话话费
    if (voiceOrVideo == 2)
      m = personaRespond.getM();
    if (voiceOrVideo == 1)
      m = personaRespond.getN();
    if (voiceOrVideo == 5)
      m = personaRespond.getV6();

    // Decisions run in this order: a positive getP() passes that value on; a matching F1 passes 0;
    // enough coins pass 0; otherwise the recharge dialog shows and the callback is not called.
    // Example: gold 50, e 20, rate 100 gives 70 < 100, so the dialog shows.
    int retInt = tlDCUserMoney.getP();
    if (retInt > 0) {
      callbackInt.onBack(retInt);
      return;
    }

    // 对方的 F1 与本地值相同时直接放行
    if (personaRespond.getF1() == CommonUtil.getLocalF1()) {
      callbackInt.onBack(0);
      return;
    }

    if (userMoney >= m) {
      callbackInt.onBack(0);
      return;
    }

    // The whole concatenation is the ternary's else branch. If d is below the rate, the short
    // message is used. Otherwise the message about gifted coins names video for types 2 and 5 and
    // voice for the rest.
    String message = d < m ? "您的金币不足哦" : "赠送金币无法使用" + (voiceOrVideo == 2 || voiceOrVideo == 5 ? "视频" : "语音") + "通话\n充值金币可无限制使用";
    DialogUtil.showRechargeDialogByAcceptPhone(activity, message);
  }

}

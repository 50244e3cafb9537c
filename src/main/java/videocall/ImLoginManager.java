/*
 * Makes sure the cached user is logged into the V2TIM SDK, then sets up call signaling. loginIm
 * reads the user id and signature from CacheData. If the SDK already reports that same user as
 * logged in, it only registers the video and mic signaling listeners. Otherwise it logs in
 * asynchronously and does the same registration in the success callback, and also reports the
 * offline push token there.
 */
package videocall;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import app.config2.DomesticLog;
import app.push.PushOfflineAgent;

import call.mic.MicCallManager;

import zyxd.ycm.live.data.CacheData;

/**
 * IM登录状态管理器。
 * 确保腾讯IM已登录后再进行其他IM操作。
 */
public class ImLoginManager {

    /**
     * 判断指定用户是否已登录当前SDK会话。
     */
    private static boolean isLoggedIn(String uid) {
        // Only a logged-in status whose login user equals uid counts as true, so a different
        // logged-in user makes loginIm log in again as uid.
        int status = V2TIMManager.getInstance().getLoginStatus();
        DomesticLog.error("IM初始化流程_在线状态：" + status);
        if (status == V2TIMManager.V2TIM_STATUS_LOGINED) {
            String loginUid = V2TIMManager.getInstance().getLoginUser();
            DomesticLog.error("IM初始化流程_在线用户" + ":" + loginUid);
            // TextUtils.equals tolerates nulls, so a null login user simply fails the match
            // instead of throwing.
            if (TextUtils.equals(uid, loginUid)) {
                DomesticLog.error("IM初始化流程_已经登录");
                return true;
            }
        }
        return false;
    }

    /**
     * 登录腾讯IM。
     * 登录成功后初始化信令通道。
     */
    public static void loginIm() {
        CacheData c = CacheData.INSTANCE;
        String uid = String.valueOf(c.getMUserId());
        DomesticLog.flow("IM初始化流程_Home onResume 登录用户：" + uid);
        if (isLoggedIn(uid)) {
            // Already logged in as this user: the login is skipped but signaling is still set up,
            // as on the success path, except that the offline token is not reported.
            VideoCallManager.initSignaling();
            MicCallManager.registerSignalingListener();
            return;
        }
        DomesticLog.error("IM初始化流程_开始登录");
        V2TIMManager.getInstance().login(uid, c.getMSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DomesticLog.error("IM初始化流程_登录成功");
                VideoCallManager.initSignaling();
                MicCallManager.registerSignalingListener();
                // The vendor token stored at start-up reaches the IM offline push config only once IM is logged in.
                PushOfflineAgent.getInstance().reportOfflineToken();
            }

            @Override
            public void onError(int code, String msg) {
                // A failure is only logged; signaling stays uninitialised until a later loginIm
                // call succeeds.
                DomesticLog.error("IM初始化流程_登录失败，onError，code:" + code + "_msg:" + msg);
            }
        });
    }
}

package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.bean.TLDCPerfect;
import com.jaltavel.baselibrary.bean.TLDCPerfectRespond;

import app.request.UserInfoUploader;

import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;
import track.TrackEvent;

import app.config2.CommonUtil;
import app.config2.UserConfig;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.IconActivity;
import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.MFGT;

/**
 * 邀请码处理
 */
public class InviteCodeHelper {

    private static InviteCodeHelper instance;

    private InviteCodeHelper() {
    }

    /**
     * Lazily creates the shared helper on first call; the helper keeps no state of its own.
     */
    public static InviteCodeHelper getInstance() {
        if (instance == null) {
            synchronized (InviteCodeHelper.class) {
                instance = new InviteCodeHelper();
            }
        }
        return instance;
    }

    /**
     * 提交完善信息
     */
    public void submitPerfectInfo(Activity activity, String nickname, String birthday, boolean isHome) {
        // Stays empty when no invite code is required, so whatever is typed in the field is then
        // neither read nor sent.
        String inviteCode = "";
        if (isInviteRequired()) {
            // 邀请码必填
            EditText editText = activity.findViewById(R.id.promoteInputTwo);
            inviteCode = CommonUtil.getText(editText);
            // If a required code is blank, show a prompt and stop before anything is cached or
            // uploaded.
            if (TextUtils.isEmpty(inviteCode)) {
                ToastUtil.show("请填写邀请码");
                return;
            }
            // Cached before the upload, so the value stays set even if the upload later fails.
            CacheData.INSTANCE.setMInviteUserId(inviteCode);
        }

        TLDCPerfect tldcPerfect = new TLDCPerfect(
                CacheData.INSTANCE.getMUserId(),
                "",
                nickname,
                CacheData.INSTANCE.getMSex(),
                CommonUtil.formatBirthday(birthday),
                inviteCode
        );

        // Error 0 is success; errors 2 and 7 end silently; any other error shows the returned
        // message.
        UserInfoUploader.getInstance().upload(tldcPerfect, (data, msg, error, errorFlag) -> {
            if (error == 0) {
                // The auth tag is stored only when a response body exists and the cached sex is 1.
                if (data != null && CacheData.INSTANCE.getMSex() == 1) {
                    CacheData.INSTANCE.setVerifyType(((TLDCPerfectRespond) data).getAuthTag());
                }
                if (isHome) {
                    // If moving home or finishing fails, the exception is only printed and this
                    // page stays open.
                    try {
                        MFGT.INSTANCE.gotoHomeActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtil.startActivity(activity, IconActivity.class, false);
                }
            } else if (error != 2 && error != 7) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 初始化邀请码相关输入框视图
     */
    public void initInviteViews(Activity activity) {
        TextView inviteTitle = activity.findViewById(R.id.inviteCodeTitle);
        EditText inviteInput = activity.findViewById(R.id.promoteInputTwo);

        // When required, the label is the title's text; when optional, it moves to the title's
        // hint and the text colour is set.
        if (isInviteRequired()) {
            inviteInput.setHint("必填");
            inviteTitle.setHint("");
            inviteTitle.setText("邀请码");
        } else {
            inviteInput.setHint("选填");
            inviteTitle.setHint("邀请码");
            inviteTitle.setText("");
            inviteTitle.setTextColor(Color.parseColor("#333333"));
        }

        // A saved invite value fills both the field and the cached invite id, whether or not the
        // code is required.
        String name = UserConfig.INSTANCE.getInviteInfo();
        DomesticLog.print("初始化要情报参数,name:" + name);
        if (!TextUtils.isEmpty(name)) {
            inviteInput.setText(name);
            CacheData.INSTANCE.setMInviteUserId(name);
        }

        // Reports on every focus change, both when focus is gained and when it is lost.
        inviteInput.setOnFocusChangeListener((v, hasFocus) ->
                TrackerPoint.Companion.getInstance().track(TrackEvent.click_InvitationCode_InNicknamePage.getKey())
        );
    }

    /**
     * Without init info, the code counts as optional both here and in submission.
     */
    public boolean isInviteRequired() {
        TLDCAppInitResult result = AppInit.getInstance().getInitInfo();
        if (result == null) {
            return false;
        }
        return result.getA();
    }
}

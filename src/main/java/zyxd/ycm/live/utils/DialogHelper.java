package zyxd.ycm.live.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import event.ResetBeautyEvent;

import app.config2.ChannelUtils;
import callback.MsgCallback;
import app.config2.CommonUtil;
import zyxd.ycm.live.ui.view.ForbidDialog;

/** Dialogs the screens open by name. Unless said otherwise, two-button dialogs call back 1 for confirm and 0 for cancel. */
public class DialogHelper {

    /** Tells that the other account is banned or closed; the button closes the notice. */
    public void showForbidView(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ForbidDialog dialog = new ForbidDialog(activity, R.layout.bdxunyou_dialog_forbid_view);
        dialog.setText(R.id.forbidMsgTv, msg);
        dialog.setOnClick(R.id.forbidBt, v -> dialog.dismiss());
        dialog.show();
    }

    /** Title, text, a second line and up to two buttons (a null text leaves its button out); the callback may be null. */
    public void openCommonDialog(Activity activity, String title, String content, String subContent, String cancel, String confirm, CallbackInt callback) {
        if (activity == null || activity.isFinishing()) return;
        String msg = TextUtils.isEmpty(subContent) ? content : (TextUtils.isEmpty(content) ? subContent : content + "\n\n" + subContent);
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
        if (confirm != null) b.setPositiveButton(confirm, (d, w) -> back(callback, 1));
        if (cancel != null) b.setNegativeButton(cancel, (d, w) -> back(callback, 0));
        b.show();
    }

    /** Asks before leaving a profile edit with unsaved changes; leaving calls [leave]. */
    public void showPersonalNoGetDialog(Activity activity, View.OnClickListener leave) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage("资料还未保存，确定离开吗？").setNegativeButton("取消", null)
                .setPositiveButton("离开", (d, w) -> leave.onClick(((AlertDialog) d).getButton(w))).show();
    }

    /** Asks before resetting the beauty levels; confirming posts ResetBeautyEvent, which the beauty page handles. */
    public void showBeauty_CZ(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage("确定要重置美颜吗？").setNegativeButton("取消", null)
                .setPositiveButton("重置", (d, w) -> EventBus.getDefault().post(new ResetBeautyEvent())).show();
    }

    /** Asks before logging out; [logout] runs only when the user confirms. */
    public void loginOutRetentionDialog(Activity activity, Runnable logout) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setTitle("退出登录").setMessage("确定要退出当前账号吗？")
                .setNegativeButton("再想想", null).setPositiveButton("退出", (d, w) -> logout.run()).show();
    }

    /** Asks before deleting the album picture at [position]; confirming calls the callback's deletePic. */
    public void showDeletePicDialog(Activity activity, MsgCallback callback, int position) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setMessage("确定要删除这张照片吗？").setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, w) -> callback.deletePic(position)).show();
    }

    /** Test builds: switch between the production and the test environment; the domain is then resolved anew. */
    public void showServiceTypeChangeDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        String[] items = {"正式环境", "测试环境"};
        new AlertDialog.Builder(activity).setTitle("切换服务").setSingleChoiceItems(items, ChannelUtils.envType == 1 ? 0 : 1, (d, w) -> {
            ChannelUtils.envType = w == 0 ? 1 : 0;
            ChannelUtils.isTestEnv = w == 1;
            CommonUtil.setServerType(-1);
            d.dismiss();
        }).show();
    }

    /** Tells that voice/video calls need more intimacy. */
    public void showintimacySoundVideoDialog(Activity activity, String content) {
        openCommonDialog(activity, null, content, null, null, "知道了", null);
    }

    /** Sending pictures needs more intimacy: [cancel] and [confirm] name the two ways on. */
    public void showSendPictureIntimacyTips(Activity activity, String content, String cancel, String confirm, CallbackInt callback) {
        openCommonDialog(activity, null, content, null, cancel, confirm, callback);
    }

    /**
     * Warns before a picture is sent while the stored tag is "1" (the default): "send" calls back 0 (send it),
     * "cancel" calls back the tag unchanged. Any other tag sends at once.
     */
    public void showSendPictureWarring(Activity activity, String content, String chatImgTag, CallbackInt callback) {
        if (!"1".equals(chatImgTag)) {
            back(callback, 0);
            return;
        }
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(content)
                .setNegativeButton("取消", (d, w) -> back(callback, 1))
                .setPositiveButton("发送", (d, w) -> back(callback, 0)).show();
    }

    /** Takes a dialog view out of the activity's content, then runs [after] (may be null). */
    public static void removeDialog(Activity activity, View view, Runnable after) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (after != null) after.run();
    }

    /** The value under [key] of a JSON object text, as text ("" when absent or not JSON). */
    public static String extractValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    private static void back(CallbackInt callback, int value) {
        if (callback != null) callback.onBack(value);
    }
}

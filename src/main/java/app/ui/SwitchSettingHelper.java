/*
 * Binds three switches on a settings screen. The push and message switches store their state in
 * AppConfig and repaint their background on each tap, and their bind methods apply the stored
 * state first so the icon matches before any tap. The floating-window switch keeps its state only
 * in the view's selected flag and, when turned on, opens the system overlay-permission screen with
 * request code 122.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.bdxunyou.yikuo.R;

import app.config2.CommonUtil;
import app.config2.AppConfig;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.BusinessHelper;

/**
 * 设置页开关处理
 */
public class SwitchSettingHelper {

    private static SwitchSettingHelper instance;

    private SwitchSettingHelper() {
    }

    public static SwitchSettingHelper getInstance() {
        if (instance == null) {
            synchronized (SwitchSettingHelper.class) {
                instance = new SwitchSettingHelper();
            }
        }
        return instance;
    }

    private void onPushSwitchClick(ImageView switchView, View v) {
        DomesticLog.flow("应用内消息推送,click");
        CommonUtil.trackPushClick();
        // The new state is the stored value flipped, not the view's appearance.
        boolean newState = !AppConfig.INSTANCE.isOpenAppPush();
        applyPushSwitch(switchView, newState);
    }

    private void onMessageSwitchClick(ImageView switchView, View v) {
        CommonUtil.trackMessageClick();
        boolean newState = !AppConfig.INSTANCE.isOpenMsgNotify();
        applyMessageSwitch(switchView, newState);
    }

    private void onFloatingWindowClick(ImageView switchView, Activity activity, View v) {
        try {
            // State comes from the view's selected flag; bindFloatingWindowSwitch sets no initial
            // state, so it is false until applyFloatingWindowSwitch runs.
            boolean newState = !switchView.isSelected();
            // Only turning on opens the permission screen, and the switch is shown as on right
            // away, before the system returns a result.
            if (newState) {
                activity.startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())),
                        122);
            }
            applyFloatingWindowSwitch(activity, newState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPushSwitch(ImageView switchView, boolean isOn) {
        DomesticLog.flow("应用内消息推送：" + isOn);
        // The state is saved before the image changes; both switch methods set the background
        // resource.
        AppConfig.INSTANCE.setOpenAppPush(isOn);
        if (isOn) {
            switchView.setBackgroundResource(R.mipmap.bdxunyou_av_app_ic_setting_open);
        } else {
            switchView.setBackgroundResource(R.mipmap.bdxunyou_av_app_ic_setting_close);
        }
    }

    private void applyMessageSwitch(ImageView switchView, boolean isOn) {
        DomesticLog.flow("点击啊消息通知：" + isOn);
        AppConfig.INSTANCE.setOpenMsgNotify(isOn);
        if (isOn) {
            switchView.setBackgroundResource(R.mipmap.bdxunyou_av_app_ic_setting_open);
        } else {
            switchView.setBackgroundResource(R.mipmap.bdxunyou_av_app_ic_setting_close);
        }
    }

    public void bindPushSwitch(Activity activity) {
        ImageView switchView = activity.findViewById(R.id.appPushSwitch);
        applyPushSwitch(switchView, AppConfig.INSTANCE.isOpenAppPush());
        switchView.setOnClickListener(v -> onPushSwitchClick(switchView, v));
    }

    public void bindMessageSwitch(Activity activity) {
        ImageView switchView = activity.findViewById(R.id.messageNotifySwitch);
        applyMessageSwitch(switchView, AppConfig.INSTANCE.isOpenMsgNotify());
        switchView.setOnClickListener(v -> onMessageSwitchClick(switchView, v));
    }

    public void bindFloatingWindowSwitch(Activity activity) {
        ImageView switchView = activity.findViewById(R.id.floatingWindowIv);
        switchView.setOnClickListener(v -> onFloatingWindowClick(switchView, activity, v));
    }

    public void applyFloatingWindowSwitch(Activity activity, boolean isOn) {
        ImageView imageView = activity.findViewById(R.id.floatingWindowIv);
        // Unlike the other two switches, this one uses the image resource and the selected flag.
        imageView.setSelected(isOn);
        if (isOn) {
            imageView.setImageResource(R.mipmap.bdxunyou_av_app_ic_setting_open);
        } else {
            imageView.setImageResource(R.mipmap.bdxunyou_av_app_ic_setting_close);
        }
    }

    public void initBackView(Activity activity) {
        // Sets up the back bar titled for message notifications.
        BusinessHelper.initBackView(activity, "消息通知", null);
    }
}

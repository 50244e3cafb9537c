/*
 * Shows a daily check-in calendar, sends the check-in request when its button is tapped, then
 * shows a reward dialog. show() is the entry point: it reads cached task data from TaskInfoManager
 * (fetching it first if absent), fillSignCalendar builds the cells, onConfirmClick calls
 * requestSign, and on success the calendar closes and showRewardDialog opens. Static fields are
 * shared by every call: showing blocks a second calendar, signDayReward and signDayIndex carry the
 * chosen day to the reward dialog, and pendingCallback holds the caller's callback until a close
 * or reward button fires it with 0. Layouts, colours and drawables come from UiStyle chains where
 * the first matching branch wins.
 */
package app.jallalix;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCSignInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import dialog.CommonDialog;

import tracking.TrackPoint;
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

import style.UiStyle;
import style.UiStyle2;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import app.config2.ViewHelper;

import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * 每日签到弹框管理类
 * 
 * 负责签到弹框的展示、签到操作、奖励领取等功能
 * 支持多种UI样式适配
 */
public class DailySignDialog {
    
    // 日志标识
    private static String logTag = "签到弹框--";
    
    // 弹框显示状态管理
    private static boolean showing = false; // 签到日历弹框是否正在显示
    
    // 签到相关数据
    private static int signDayIndex; // 签到日索引
    /**
     * Reward text of the day picked as today or as just signed. It is reset to an empty string at
     * the start of each fillSignCalendar and read when the button is tapped, so the reward dialog
     * shows the value from the last calendar build.
     */
    private static String signDayReward; // 签到日奖励金额
    /**
     * Callback passed to show(), stored even when data must be fetched first. Each close or reward
     * button that reads it calls onBack(0) and then clears it, so a stored value fires at most
     * once; a later show() overwrites it.
     */
    private static CallbackInt pendingCallback; // 待处理的回调
    /**
     * Called with 1 by both reward-dialog buttons when it is non-null. Unlike pendingCallback, it
     * is not cleared after use.
     */
    private static CallbackInt rewardCallback; // 奖励弹框回调
    
    
    /**
     * getI() is checked before getH(), so the _SVIP event wins when both are true, and the plain
     * event is sent when neither is. A null activity or null data skips tracking.
     */
    private static void trackSignClick(Activity activity, TLDCTaskResponds responds) {
        if (activity == null || responds == null) return;
        if (responds.getI()) {
            AppUtil.trackEvent(activity, "click_SignInBT_SVIP");
        } else if (responds.getH()) {
            AppUtil.trackEvent(activity, "click_SignInBT_VIP");
        } else {
            AppUtil.trackEvent(activity, "click_SignInBT");
        }
    }

    private static void showSignDialog(Activity activity, TLDCTaskResponds responds) {
        // Returning here leaves showing false, so a later show() can try again.
        if (activity == null || activity.isFinishing()) return;
        // The dialog is not cancelable, so back presses and outside taps do not close it; it
        // closes through its own close button or through the dismiss after a successful check-in.
        CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                .setLayout(getDialogLayout()).setCancelable(false).applyDefaults().build();
        try {
            fillSignCalendar(activity, dialog, responds);
            dialog.show();
            // The flag is set only after show() returns, so a failure while filling or showing
            // leaves it false through the catch below.
            showing = true;
            TrackerPoint.Companion.getInstance().track(TrackPoint.pop_SignIn.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
        }
        // The listener is attached after show(). It resets showing whenever the calendar closes,
        // including the dismiss that requestSign does on success.
        dialog.setOnDismissListener(v -> onDialogDismiss(v));
    }

    private static void updateDayItemState(Activity activity, TLDCTaskResponds responds, View llUl, View newSign,
                                           TextView tvSignGold, TextView tvSignDay, int tag) {
        // Any tag other than 0, 1 or 2 changes nothing after the log line.
        if (activity == null || responds == null || llUl == null || newSign == null || tvSignGold == null) return;
        DomesticLog.info(logTag+"更新签到状态UI--tag= "+tag);
        // VIP or SVIP users in UI8 get the item4 background on signed and today cells; future
        // cells ignore this flag.
        boolean vipColor = ((responds.getI() || responds.getH()) && UiStyle.isUi8());
        switch (tag) {
            // Tag 0 marks a signed day: the top overlay is visible, with the signed background and
            // signed text colour.
            case 0:
                DomesticLog.info(logTag+"更新已签到状态UI--");
                llUl.setVisibility(View.VISIBLE);
                if (vipColor)
                    newSign.setBackgroundResource(R.drawable.bdxunyou_shape_bg_sign_item4);
                else
                    newSign.setBackgroundResource(getSignedItemBackground());
                tvSignDay.setTextColor(activity.getColor(getSignedTextColor()));
                tvSignGold.setTextColor(activity.getColor(getSignedTextColor()));
                break;
            // Tag 1 marks today's claimable day: the overlay is hidden and today's background and
            // colour are used.
            case 1:
                DomesticLog.info(logTag+"更新可签到状态UI--");
                llUl.setVisibility(View.GONE);
                if (vipColor)
                    newSign.setBackgroundResource(R.drawable.bdxunyou_shape_bg_sign_item4);
                else
                    newSign.setBackgroundResource(getTodayItemBackground());
                tvSignDay.setTextColor(activity.getColor(getTodayTextColor()));
                tvSignGold.setTextColor(activity.getColor(getTodayTextColor()));
                break;
            // Tag 2 marks a day after today: the overlay is hidden and every user gets the future
            // background.
            case 2:
                DomesticLog.info(logTag+"更新未签到状态UI--");
                llUl.setVisibility(View.GONE);
                newSign.setBackgroundResource(getFutureItemBackground());
                tvSignDay.setTextColor(activity.getColor( getUnsignedTextColor()));
                tvSignGold.setTextColor(activity.getColor( getUnsignedTextColor()));
                break;
        }
    }

    private static void bindConfirmButton(Activity activity, CommonDialog dialog, TLDCTaskResponds responds) {
        if (activity == null || dialog == null || responds == null) return;
        TLDCSignInfo sign = responds.getB();
        // getD() is treated as signed-today throughout the class: it picks the button label here
        // and the cell states in fillSignCalendar.
        boolean hasSign = sign.getD();
        TextView text = dialog.findViewById(R.id.dailySignConfirm);
        if (hasSign) {
            // This exact string is the state that onConfirmClick checks. If the label here or in
            // requestSign's success path changes without changing that check, a second check-in
            // request would go through.
            text.setText("明日再来");
            text.setAlpha(0.5f);
        } else {
            text.setText("立即签到");
        }
        // The lambda captures this build's responds and sign, so the request and the reward dialog
        // use the data the calendar was drawn from.
        text.setOnClickListener(v -> onConfirmClick(text, activity, responds, dialog, sign, v));
    }

    /**
     * 请求服务器签到
     *
     * @param activity 当前 Activity
     * @param dialog   签到日历弹框实例
     * @param responds 任务与签到响应数据
     * @param text     点击按钮文本视图
     * @param sign     签到信息
     * @param signDayReward2 奖励金币描述
     */
    private static void requestSign(Activity activity, Dialog dialog,
                                    TLDCTaskResponds responds, TextView text,
                                    TLDCSignInfo sign,String signDayReward2) {
        // Both outcomes post their UI work to ActivityManager2.mainHandler, so views are touched
        // on the main thread whichever thread the adapter calls back on.
        ApiCalls.reportDailySign(new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int id) {
                super.onFail(msg, code, id);
                // Re-enables the button that onConfirmClick disabled, so the user can retry. The
                // error itself is passed to SettingUtil.dealWithError with the current activity.
                ActivityManager2.mainHandler.post(() -> text.setEnabled(true));
                ActivityManager2.mainHandler.post(() -> SettingUtil.INSTANCE.dealWithError(code, 0, ActivityManager2.getCurrentAppCompat(), msg));
            }

            @Override
            public void onSuccess(Object result, String msg, int requestCode, int id) {
                super.onSuccess(result, msg, requestCode, id);
                ActivityManager2.mainHandler.post(() -> {
                    DomesticLog.info("每日签到任务 成功");
                    // Switches the label to the value that onConfirmClick treats as already
                    // signed, so a tap before the dialog closes only shows a toast. The button is
                    // left disabled.
                    text.setText("明日再来");
                    text.setAlpha(0.6f);
                    DomesticLog.info("每日签到任务 更新数据");
                    // Refreshes the cached task data with no callback, so the next show() reads
                    // the updated sign state once the refresh arrives.
                    TaskInfoManager.requestTaskInfo(null);
                    try {
                        // Dismissal triggers onDialogDismiss, which clears showing.
                        // pendingCallback is not fired here; the reward dialog's buttons fire it.
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DomesticLog.info("每日签到任务 展示确认弹窗");
                    // signDayReward2 is the reward captured when the button was tapped, not a
                    // fresh read of the static field.
                    openRewardDialog(activity, responds, sign, signDayReward2);
                });
            }
        });
    }

    /**
     * 根据 UI 风格返回签到确认弹框布局资源
     *
     * @return 布局资源 ID
     */
    private static int getDialogLayoutForSign() {
        // 每日签到确认弹框 R.layout.bdxunyou_daily_sign_confirm
        if (UiStyle.isUi11()) {
            // The checks run in order and the first match wins. Styles that match none get the
            // default confirm layout, and showRewardDialog still overrides the result for day 7.
            return R.layout.bdxunyou_daily_sign_confirm_ui11;
        } else if (UiStyle.isUi8()) {
            return R.layout.bdxunyou_daily_sign_confirm_ui8;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            return R.layout.bdxunyou_daily_sign_confirm_ui10;
        } else if (UiStyle.isUi14()) {
            return R.layout.bdxunyou_daily_sign_confirm_ui14;
        } else   if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
            return R.layout.bdxunyou_daily_sign_confirm_fjcl;
        } else if (UiStyle.isUiLele()) {
            return R.layout.bdxunyou_daily_sign_confirm_uilele;
        }

        return R.layout.bdxunyou_daily_sign_confirm;
    }

    /**
     * 获取签到顶部背景图，区分 VIP 样式
     *
     * @param responds 任务与签到数据
     * @return drawable 资源 ID
     */
    private static int getTopBackground(TLDCTaskResponds responds) {
        // 签到顶部图片 未签到UI  vip未领取UI svip未领取UI
        int vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_fjcl, svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_fjcl, unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_fjcl;
        // Each listed style overwrites the three fjcl defaults, then falls through to the SVIP,
        // VIP or plain choice at the end of the method.
        if (UiStyle.isUi9()) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui9;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui9;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui9;
        } else if (UiStyle.isUi7()) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui7;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui7;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui7;
        } else if (UiStyle.isUi11()) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui11;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui11;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui11;
        } else if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI)) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui12;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui12;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui12;
        } else if (UiStyle.isUi8()) {
            vipDrawerId = R.mipmap.bdxunyou_ic_bg_sign_top_vip_ui8;
            svipDrawerId = R.mipmap.bdxunyou_ic_bg_sign_top_svip_ui8;
            unSignDrawerId = R.mipmap.bdxunyou_ic_bg_sign_top_ui8;
        } else if (UiStyle.isUiAxy()) {
            vipDrawerId = R.mipmap.bdxunyou_ic_bg_sign_top_vip_uiaxy;
            svipDrawerId = R.mipmap.bdxunyou_ic_bg_sign_top_svip_uiaxy;
            unSignDrawerId = R.mipmap.bdxunyou_ic_bg_sign_top_uiaxy;
        } else if (UiStyle.isUi6()) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui6;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui6;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui6;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui10;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui10;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui10;
        } else if (UiStyle.isUi14()) {
            vipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_vip_ui14;
            svipDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_svip_ui14;
            unSignDrawerId = R.mipmap.bdxunyou_lib_bg_sign_top_ui14;
        } else  {
            // FJCL and FJJY return their VIP drawables directly. When neither getI() nor getH() is
            // true, they fall through to the plain fjcl default below.
            if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
                if (responds.getI()) {
                    return R.mipmap.bdxunyou_lib_bg_sign_top_svip_fjcl;
                } else if (responds.getH()) {
                    return R.mipmap.bdxunyou_lib_bg_sign_top_vip_fjcl;
                }
            }  else if (!UiStyle.isFjclStyle()) {
                if (UiStyle.isUiLele()) {
                    if (responds.getI()) {
                        return R.mipmap.bdxunyou_lib_bg_sign_top_svip_uilele;
                    } else if (responds.getH()) {
                        return R.mipmap.bdxunyou_lib_bg_sign_top_vip_uilele;
                    } else {
                        return R.mipmap.bdxunyou_lib_bg_sign_top_uilele;
                    }
                }
                // 0 is a resource id with no drawable, and fillSignCalendar passes it on unchanged
                // to setImageResource or setBackgroundResource.
                return 0;
            }
        }

        // SVIP takes priority: with both getI() and getH() true, svipDrawerId is returned.
        if (responds.getI()) {
            return svipDrawerId;
        } else if (responds.getH()) {
            return vipDrawerId;
        }

        return unSignDrawerId;
    }

    /**
     * 根据 UI 风格获取已签到状态文字颜色
     *
     * @return color 资源 ID
     */
    private static int getSignedTextColor() {
        // The first match wins, so a style listed here gets grey even if a later branch would also
        // match it. Styles that match nothing get white.
        if (UiStyle.isOneOf(UiStyle2.UI_AXY, UiStyle2.UI_TCCL, UiStyle2.UI_LXLLA, UiStyle2.UI_FJSL, UiStyle2.UI_MY, UiStyle2.UI_HXL, UiStyle2.UI_MEIAI, UiStyle2.UI_LELE, UiStyle2.UI_SPYL)) {
            return R.color.color_666666; // 颜色 灰色
        } else if (UiStyle.isUi6()) {
            return R.color.color_9C9C9C;
        } else if (UiStyle.isUi14()) {
            return R.color.color_F04833;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
            return R.color.color_FF6F00;
        } else if (UiStyle.isFjclStyle()) {
            return R.color.color_FF6F00;
        }
        return R.color.white; // 颜色白色
    }

    /**
     * 根据 UI 风格获取今日奖励文字颜色
     *
     * @return color 资源 ID
     */
    private static int getTodayTextColor() {
        // Text colour for today's cell (tag 1). As in the other lookups the order matters, and
        // white is the fallback.
        if (UiStyle.isUi9()) {
            return R.color.color_FF556D; // 颜色 红色
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            return R.color.color_8A5EFF;
        } else if (UiStyle.isUi11()) {
            return R.color.color_FF5973;
        } else if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI)) {
            return R.color.color_FF5973;
        } else if (UiStyle.isUi6()) {
            return R.color.color_FF556D;
        } else if (UiStyle.isUi14()) {
            return R.color.color_F04833;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
            return R.color.color_FF6F00;
        } else if (UiStyle.isUiAxy()) {
            return R.color.main_color;
        } else if (UiStyle.isFjclStyle()) {
            return R.color.color_FF6F00;
        }  else if (UiStyle.isUiLele()) {
            return R.color.color_FF199D;
        }
        return R.color.white; // 颜色白色
    }

    /**
     * 根据 UI 风格获取未签到状态文字颜色
     *
     * @return color 资源 ID
     */
    private static int getUnsignedTextColor() {
        // Colour for future cells (tag 2): listed styles get grey, UI8 gets a dark colour, and
        // every other style gets red.
        if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI, UiStyle2.UI_AXY, UiStyle2.UI_LL, UiStyle2.UI_MY,UiStyle2.UI_TCCL,
                UiStyle2.UI_LXYH, UiStyle2.UI_FJSL, UiStyle2.UI_BDXY,
                UiStyle2.UI_LXLLA, UiStyle2.UI_SPYL, UiStyle2.UI_FJCL, UiStyle2.UI_FJJY, UiStyle2.UI_FJZNYA, UiStyle2.UI_LELE)) {
            return R.color.color_666666; // 颜色 灰色
        } else if (UiStyle.isUi8()) {
            return R.color.color_1D2129;
        } else {
            return R.color.color_FF2B4D; // 颜色 红色
        }
    }

    /**
     * 根据 UI 风格选择签到弹框布局资源
     *
     * @return 布局资源 ID
     */
    private static int getDialogLayout() {
        // 每日签到日历弹框
        if (UiStyle.isUi8()) {
            // The calendar layout is chosen by the first matching style. FJCL/FJJY and other
            // isFjclStyle() styles share the fjcl layout, and unmatched styles use ui7. Every one
            // of these layouts must contain the view ids that fillSignCalendar looks up.
            return R.layout.bdxunyou_daily_sign_dialog_ui8;
        } else if (UiStyle.isUi9()) {
            return R.layout.bdxunyou_daily_sign_dialog_ui9;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            return R.layout.bdxunyou_daily_sign_dialog_ui10;
        } else if (UiStyle.isUi11()) {
            return R.layout.bdxunyou_daily_sign_dialog_ui11;
        } else if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI)) {
            return R.layout.bdxunyou_daily_sign_dialog_ui12;
        } else if (UiStyle.isUi6()) {
            return R.layout.bdxunyou_daily_sign_dialog_ui6;
        } else if (UiStyle.isUi14()) {
            return R.layout.bdxunyou_daily_sign_dialog_ui14;
        } else  if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
            return R.layout.bdxunyou_daily_sign_dialog_fjcl;
        } else if (UiStyle.isUiAxy()) {
            return R.layout.bdxunyou_daily_sign_dialog_axy;
        } else if (UiStyle.isFjclStyle()) {
            return R.layout.bdxunyou_daily_sign_dialog_fjcl;
        } else if (UiStyle.isUiLele()) {
            return R.layout.bdxunyou_daily_sign_dialog_uilele;
        }
        return R.layout.bdxunyou_daily_sign_dialog_ui7;
    }


/**
     * 获取已签到日历格子背景资源 ID
     *
     * @return drawable 资源 ID
     */
    private static int getSignedItemBackground() {
        // 最底下每个签到格子背景
        // 已签到
        if (UiStyle.isUi8()) {
            // Background for signed cells (tag 0), unless the UI8 VIP rule in updateDayItemState
            // applies. FJSL/SPYL, UI11 and HXL/MEIAI share one drawable.
            return R.drawable.bdxunyou_bg_sign_item_ui8;
        } else if (UiStyle.isUiAxy()) {
            return R.drawable.bdxunyou_bg_sign_item1_uiaxy;
        } else if (UiStyle.isUi9()) {
            return R.drawable.bdxunyou_bg_sign_item3_ui9;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            return R.drawable.bdxunyou_bg_sign_item3_ui12;
        } else if (UiStyle.isUi11()) {
            return R.drawable.bdxunyou_bg_sign_item3_ui12;
        } else if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI)) {
            return R.drawable.bdxunyou_bg_sign_item3_ui12;
        } else if (UiStyle.isUi6()) {
            return R.drawable.bdxunyou_bg_sign_item3_ui6;
        } else if (UiStyle.isUi14()) {
            return R.drawable.bdxunyou_bg_sign_item_ui14;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
            return R.drawable.bdxunyou_bg_sign_item3_fjcl;
        } else if (UiStyle.isFjclStyle()) {
            return R.drawable.bdxunyou_bg_sign_item3_fjcl;
        } else if (UiStyle.isUiLele()) {
            return R.drawable.bdxunyou_bg_sign_item_uilele;
        }

        return R.drawable.bdxunyou_bg_sign_item_ui7;
    }

    /**
     * 获取今日格子背景资源 ID
     *
     * @return drawable 资源 ID
     */
    private static int getTodayItemBackground() {
        // 今日可签到
        if (UiStyle.isUi8()) {
            // Background for today's cell (tag 1). UI8 uses the same drawable here as for its
            // signed cells.
            return R.drawable.bdxunyou_bg_sign_item_ui8;
        } else if (UiStyle.isUiAxy()) {
            return R.drawable.bdxunyou_bg_sign_item_uiaxy;
        } else if (UiStyle.isUi9()) {
            return R.drawable.bdxunyou_bg_sign_item_ui9;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            return R.drawable.bdxunyou_bg_sign_item_ui10;
        } else if (UiStyle.isUi11()) {
            return R.drawable.bdxunyou_bg_sign_item_ui12;
        } else if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI)) {
            return R.drawable.bdxunyou_bg_sign_item_ui12;
        } else if (UiStyle.isUi6()) {
            return R.drawable.bdxunyou_bg_sign_item_ui6;
        } else if (UiStyle.isUi14()) {
            return R.drawable.bdxunyou_bg_sign_item_ui14;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJJY)) {
            return R.drawable.bdxunyou_bg_sign_item_fjcl;
        } else if (UiStyle.isFjclStyle()) {
            return R.drawable.bdxunyou_bg_sign_item_fjcl;
        } else if (UiStyle.isUiLele()) {
            return R.drawable.bdxunyou_bg_sign_item2_uilele;
        }
        return R.drawable.bdxunyou_bg_sign_item_ui7;
    }

    /**
     * 获取未签到格子背景资源 ID
     *
     * @return drawable 资源 ID
     */
    private static int getFutureItemBackground() {
        // 未签到
        if (UiStyle.isUi8()) {
            // Background for future cells (tag 2). The FJCL group borrows the ui14 drawable, and
            // styles that match none use the ui7 drawable.
            return R.drawable.bdxunyou_bg_sign_item3_ui8;
        } else if (UiStyle.isUiAxy()) {
            return R.drawable.bdxunyou_bg_sign_item3_uiaxy;
        } else if (UiStyle.isUi9()) {
            return R.drawable.bdxunyou_bg_sign_item3_ui9;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL)) {
            return R.drawable.bdxunyou_bg_sign_item3_ui12;
        } else if (UiStyle.isUi11()) {
            return R.drawable.bdxunyou_bg_sign_item3_ui12;
        } else if (UiStyle.isOneOf(UiStyle2.UI_HXL, UiStyle2.UI_MEIAI)) {
            return R.drawable.bdxunyou_bg_sign_item3_ui12;
        } else if (UiStyle.isUi6()) {
            return R.drawable.bdxunyou_bg_sign_item3_ui6;
        } else if (UiStyle.isOneOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA, UiStyle2.UI_FJJY, UiStyle2.UI_BDXY, UiStyle2.UI_LXYH)) {
            return R.drawable.bdxunyou_bg_sign_item3_ui14;
        }  else if (UiStyle.isUiLele()) {
            return R.drawable.bdxunyou_bg_sign_item3_uilele;
        }
        return R.drawable.bdxunyou_bg_sign_item3_ui7;
    }


    private static void onCloseClick(CommonDialog dialog, View v) {
        try {
            // showing is cleared before dismiss, so the flag is already reset if dismiss throws
            // into the catch.
            showing = false;
            dialog.dismiss();
            CallbackInt callbackInt = pendingCallback;
            if (callbackInt != null) {
                // Reports 0 to the caller of show() and clears the callback so it cannot fire
                // twice.
                callbackInt.onBack(0);
                pendingCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onSignDataReady(Activity activity, int code) {
        // Only result code 1 shows the dialog. Any other code leaves it unshown, and
        // pendingCallback stays stored and uncalled.
        if (code == 1) {
            TLDCTaskResponds responds = TaskInfoManager.getTaskResponds();
            // Reads the cache again; if it is still null, nothing is shown.
            if (responds != null)
                showSignDialog(activity, responds);
        }
    }

    private static void onRewardCloseClick(CommonDialog dialog, View v) {
        try {
            dialog.dismiss();
            // rewardCallback is called with 1 before pendingCallback is called with 0, and only
            // pendingCallback is cleared.
            CallbackInt callbackInt = rewardCallback;
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            CallbackInt callbackInt2 = pendingCallback;
            if (callbackInt2 != null) {
                callbackInt2.onBack(0);
                pendingCallback = null;
            }
            TrackerPoint.Companion.getInstance().track(TrackPoint.click_closeBT_Award_SignIn.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onRewardConfirmClick(Activity activity, CommonDialog dialog, View v) {
        try {
            // DailyRewardActivity is started only when the reward dialog was not opened from that
            // page, so the page is not opened on top of itself.
            if (!(activity instanceof DailyRewardActivity)) {
                DomesticLog.info(logTag+"没在每日奖励页面跳转该页面");
                CommonUtil.startActivity(activity, DailyRewardActivity.class, false);
            }
            dialog.dismiss();
            CallbackInt callbackInt = rewardCallback;
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            CallbackInt callbackInt2 = pendingCallback;
            if (callbackInt2 != null) {
                callbackInt2.onBack(0);
                pendingCallback = null;
            }
            TrackerPoint.Companion.getInstance().track(TrackPoint.click_BT_Award_SignIn.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onDialogDismiss(DialogInterface v) {
        DomesticLog.info(logTag+"重置showing为false");
        // Resets the flag on any dismissal of the calendar, so show() can open it again.
        showing = false;
    }

    private static void onConfirmClick(TextView text, Activity activity, TLDCTaskResponds responds, CommonDialog dialog, TLDCSignInfo sign, View v) {
        DomesticLog.info(logTag+"领取按钮点击事件");
        // The label doubles as the signed state: when it reads 明日再来, today is already done, so
        // only a toast is shown and no request is sent.
        if (text.getText().equals("明日再来")) {
            ToastUtil.show("今日已签到，请明日再来");
            return;
        }
        trackSignClick(activity, responds);
        // Disabled before the request so that repeated taps cannot send it twice; onFail turns it
        // back on.
        text.setEnabled(false);
        // Passes the current static signDayReward, which the last fillSignCalendar set.
        requestSign(activity, dialog, responds, text, sign, signDayReward);
    }

    private static void fillSignCalendar(Activity activity, CommonDialog dialog, TLDCTaskResponds responds) {
        // 根据 UI 类型设置顶部背景
        switch (AppConfig.channelType) {
            // Empty cases fall through: UI_LL runs UI_YDD's top ImageView branch, and UI_AY runs
            // the AXY/TCCL background branch. Channels not listed get no top image.
            case UI_LL: {
            }
            case UI_YDD: {
                ImageView imageView = (ImageView) dialog.getView(R.id.signTopBg);
                imageView.setImageResource(getTopBackground(responds));
                break;
            }
            case UI_AY: {
            }
            case UI_AXY:
            case UI_TCCL: {
                // These layouts take the drawable as the background of contentLayout rather than
                // as an image.
                View topBgLl = dialog.getView(R.id.contentLayout);
                topBgLl.setBackgroundResource(getTopBackground(responds));
                break;
            }
            case UI_MY:
            case UI_HXL:
            case UI_BDXY:
            case UI_MEIAI:
            case UI_FJJY:
            case UI_FJCL:
            {
                ImageView imageView = (ImageView) dialog.getView(R.id.signTopIconIv);
                imageView.setImageResource(getTopBackground(responds));
                break;
            }
        }


        //  获取签到信息
        TLDCSignInfo sign = responds.getB();
        // 把签到天控件转进list
        List<LinearLayout> signDayList = new ArrayList<>(7);
        // Cells are collected row by row, first line then second, so list index i is day i+1, and
        // every child of both rows must be a LinearLayout for the cast. The number of days is the
        // total child count, not the capacity of 7.
        LinearLayout lineOneLl = dialog.findViewById(R.id.dailySignLine1);
        LinearLayout lineTwoLl = dialog.findViewById(R.id.dailySignLine2);
        for (int i = 0; i < lineOneLl.getChildCount(); i++) {
            signDayList.add((LinearLayout) lineOneLl.getChildAt(i));
        }
        for (int i = 0; i < lineTwoLl.getChildCount(); i++) {
            signDayList.add((LinearLayout) lineTwoLl.getChildAt(i));
        }

        // 解析签到奖励金币数据，取冒号后的金币数量
        List<String> signRewardCoinListJsonArray = sign.getB();

        // 解析后的每日奖励金币数量
        List<String> signRewardCoinList = new ArrayList<>();
        // Keeps the part after the colon: for example, 'a:50' gives '50'. Empty entries and
        // entries that do not split into exactly two parts, such as 'a:b:c', are skipped, which
        // moves later rewards onto earlier days.
        for (String signRewardCoinJsonStr : signRewardCoinListJsonArray) {
            if (TextUtils.isEmpty(signRewardCoinJsonStr))continue;
            String[] split = signRewardCoinJsonStr.split(":");
            if (split.length != 2) continue;
            signRewardCoinList.add(split[1]);
        }

        // 记录签到获得的金币数量 和 索引
        signDayReward = "";
        // Reset on every build so that a day picked in an earlier build does not carry over. -1
        // means no day matched, which happens, for example, when the user has not signed today and
        // signDay is already 7, or when today is signed but signDay is 0.
        signDayIndex = -1;

        // 签到天数
        int signDay = sign.getC();
        boolean hasSign = sign.getD();

        // 更新连续签到天数文字描述
        TextView dailySignDaysTv = dialog.findViewById(R.id.dailySignDay);
        // UI7 shows a full sentence and the listed styles show only the number; other layouts keep
        // their own text.
        if (UiStyle.isUi7()) {
            dailySignDaysTv.setText("已连续签到" + signDay + "天");
        } else if (UiStyle.isOneOf(UiStyle2.UI_LL, UiStyle2.UI_TCCL, UiStyle2.UI_HXL, UiStyle2.UI_MEIAI, UiStyle2.UI_FJCL, UiStyle2.UI_FJJY
                , UiStyle2.UI_BDXY, UiStyle2.UI_LXYH, UiStyle2.UI_AXY, UiStyle2.UI_FJZNYA
        )) {
            dailySignDaysTv.setText(String.valueOf(signDay));
        }

        // 绑定点击领取按钮点击事件
        // 底部提示进行签到，1、已经签到 签到按钮置灰 2、未签到 提示进行签到

        bindConfirmButton(activity, dialog, responds);

        // 弹框关闭按钮
        View signCloseImageView = dialog.findViewById(R.id.dailySignClose);
        // Closing here fires pendingCallback with 0 (see onCloseClick).
        signCloseImageView.setOnClickListener(v -> onCloseClick(dialog, v));

        // 遍历每天的签到信息
        for (int i = 0; i < signDayList.size(); i++) {

            // This local day number hides the static field of the same name, which is why the
            // assignments below qualify the field with DailySignDialog.
            int signDayIndex = i + 1;

            LinearLayout signDayLl = signDayList.get(i);
            View llNewSign = signDayLl.findViewById(R.id.llNewSign);
            View llUl = signDayLl.findViewById(R.id.signItemTopFl);

            // 签到天格子对应的签到Icon
            ImageView signDayIconIv = signDayLl.findViewById(R.id.signIcon);
            View dailySignDayYipiaoMarkIconLl = signDayLl.findViewById(R.id.signedIv);

            TextView signDayTv = signDayLl.findViewById(R.id.tvSignDay);

            // 第n天
            signDayTv.setText("第" + signDayIndex + "天");
            // 设置每天奖励的文字描述
            TextView tvSignGold = signDayLl.findViewById(R.id.tvSignGold);
            // Cells beyond the parsed reward list keep their layout text.
            if (i < signRewardCoinList.size()) {
                String signRewardCoin = signRewardCoinList.get(i);
                tvSignGold.setText("金币x" + signRewardCoin);
            }

            if (!UiStyle.isUiAxy()) {
                // Outside AXY, days 1 to 4 get a coin icon, day 7 gets a box icon only for UI7,
                // UI9, UI6 or UI14, and other days get the second coin icon.
                if (signDayIndex <= 4) {
                    // 前四天领取金币
                    signDayIconIv.setImageResource(R.mipmap.bdxunyou_lib_icon_coins_sign_item);
                } else if (signDayIndex == 7) {

                    if (UiStyle.isUi7()) {
                        signDayIconIv.setImageResource(R.mipmap.bdxunyou_app_ic_box_sign_item_ui7);
                    } else if (UiStyle.isUi9()) {
                        signDayIconIv.setImageResource(R.mipmap.bdxunyou_app_ic_box_sign_item_ui9);
                    } else if (UiStyle.isUi6()) {
                        signDayIconIv.setImageResource(R.mipmap.bdxunyou_app_ic_box_sign_item_ui6);
                    } else if (UiStyle.isUi14()) {
                        signDayIconIv.setImageResource(R.mipmap.bdxunyou_app_ic_box_sign_item_ui14);
                    }
                } else {
                    signDayIconIv.setImageResource(R.mipmap.bdxunyou_lib_icon_coins2_sign_item);
                }
            }

            // 今日已签到时
            if (hasSign) {
                // When today is already signed, day signDay is the one just claimed. For example,
                // signDay=3 makes days 1–3 signed and days 4–7 future, and day 3's reward is kept
                // for the reward dialog.
                if (signDayIndex == signDay) {
                    // 赋值点击按钮 领取金币
                    signDayReward = i < signRewardCoinList.size() ? signRewardCoinList.get(i) : "";
                    DailySignDialog.signDayIndex = signDayIndex;
                }
                if (signDayIndex <= signDay) { // 今天之前的时间显示已领取

                    DomesticLog.info(logTag+"已签到的天数状态--hasSign= " + hasSign);

                    // 在第n天 显示已经签到
                    markDaySigned(signDayTv);
                    // 显示已签到蒙层图标
                    ViewHelper.INSTANCE.show(dailySignDayYipiaoMarkIconLl);
                    // 刷新布局
                    updateDayItemState(activity, responds, llUl, llNewSign, tvSignGold, signDayTv, 0);

                } else { // 今天 之后的时间显示未领取
                    DomesticLog.info(logTag+"未签到的天数状态--hasSign= " + hasSign);

                    // 刷新布局
                    updateDayItemState(activity, responds, llUl, llNewSign, tvSignGold, signDayTv, 2);

                }
            } else {
                // 今日未签到
                if (signDay == 0 && signDayIndex == 1) {
                    DomesticLog.info(logTag+"今日未领取天数状态--hasSign= " + hasSign);
                    signDayReward = i < signRewardCoinList.size() ? signRewardCoinList.get(i) : "";
                    DailySignDialog.signDayIndex = signDayIndex;
                    signDayTv.setText("今天");
                    // 刷新布局
                    updateDayItemState(activity, responds, llUl, llNewSign, tvSignGold, signDayTv, 1);
                } else if (signDayIndex == signDay + 1) {
                    DomesticLog.info(logTag+"今日未领取天数状态--hasSign= " + hasSign);
                    signDayReward = i < signRewardCoinList.size() ? signRewardCoinList.get(i) : "";
                    DailySignDialog.signDayIndex = signDayIndex;
                    signDayTv.setText("今天");
                    // 刷新布局
                    updateDayItemState(activity, responds, llUl, llNewSign, tvSignGold, signDayTv, 1);
                } else {

                    // 今日可签到 签到日之前的显示已签到 之后的显示未签到
                    if (signDayIndex <= signDay) { // 今天之前的时间显示已领取
                        // Days before today are shown as signed.
                        DomesticLog.info(logTag+"今日可签到前面状态--hasSign= " + hasSign);

                        markDaySigned(signDayTv);
                        // 显示已签到蒙层图标
                        ViewHelper.INSTANCE.show(dailySignDayYipiaoMarkIconLl);
                        // 刷新布局
                        updateDayItemState(activity, responds, llUl, llNewSign, tvSignGold, signDayTv, 0);
                    }
                    // Days after today are shown as future. Day signDay+1 never reaches this
                    // point, because it is handled above.
                    if (signDayIndex > signDay + 1) {// 今天之后显示未领取
                        DomesticLog.info(logTag+"今日可签到后面状态--hasSign= " + hasSign);

                        // 刷新布局
                        updateDayItemState(activity, responds, llUl, llNewSign, tvSignGold, signDayTv, 2);
                    }
                }


            }

        }

    }

    private static void markDaySigned(TextView signDayTv) {
        if (signDayTv == null) {
            return;
        }
        // Only UI7 and AXY replace the day label; other styles keep 第n天 and mark the day through
        // the overlay and colours.
        if (UiStyle.isUi7() || UiStyle.isUiAxy()) {
            signDayTv.setText("已签到");
        }
    }

    public static void show(Activity activity, CallbackInt callback) {
        // While a calendar is open, this call returns without storing the new callback, so that
        // callback is never called.
        if (showing) { //弹框已经打开不需要重新弹
            DomesticLog.info(logTag+"签到弹框正在显示--" +showing);
            return;
        }
        pendingCallback = callback;
        TLDCTaskResponds taskInfo = TaskInfoManager.getTaskResponds();
        // 数据为空重新请求，不进行弹框
        if (taskInfo == null) {
            DomesticLog.info(logTag+"数据为空重新请求数据--");
            // Fetches task data and shows the dialog only if the fetch reports code 1 (see
            // onSignDataReady).
            TaskInfoManager.requestTaskInfo(r -> onSignDataReady(activity, r));
            return;
        }
        // 展示弹框
        showSignDialog(activity, taskInfo);
    }


    /**
     * 打开签到奖励确认弹窗
     *
     * @param activity 当前 Activity
     * @param responds 任务与签到响应数据
     * @param sign     签到信息
     * @param reward   奖励金币描述
     */
    private static void openRewardDialog(Activity activity,
                                         TLDCTaskResponds responds, TLDCSignInfo sign,
                                         String reward) {
        // Passes its arguments straight to showRewardDialog.
        showRewardDialog(activity, responds, sign, reward);
    }

    /**
     * 展示签到奖励确认弹窗
     *
     * @param activity 当前 Activity
     * @param responds 任务与签到响应数据
     * @param sign     签到信息
     * @param reward   奖励金币描述
     */
    private static void showRewardDialog(Activity activity,
                                         TLDCTaskResponds responds,
                                         TLDCSignInfo sign,
                                         String reward) {

        // This runs on the main handler after the request, when the activity may already be
        // finishing. In that case no reward dialog appears and pendingCallback is not fired.
        if (activity == null || activity.isFinishing()) {
            DomesticLog.info("每日签到任务 展示确认弹窗，页面被回收");
            return;
        }
        int dialogLayout = getDialogLayoutForSign();
        // Day 7 uses its own layout for every style, overriding the style choice above.
        // signDayIndex comes from the last calendar build.
        if (signDayIndex != -1 && signDayIndex == 7) dialogLayout = R.layout.bdxunyou_daily_sign_confirm2;
        CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                .setLayout(dialogLayout)
                .setCancelable(false)
                .applyDefaults()
                .build();

        // 签到获得的金币数
        TextView signDayGoldAddTv = dialog.findViewById(R.id.dailySignRewardsCoins);
        // An empty reward, as when no day matched, shows only the 金币x prefix.
        signDayGoldAddTv.setText("金币x" + reward);

        // 弹框关闭按钮
        View signCloseImageView = dialog.findViewById(R.id.dailySignClose);
        // Both buttons call rewardCallback with 1 and pendingCallback with 0; the confirm button
        // also opens DailyRewardActivity.
        signCloseImageView.setOnClickListener(v -> onRewardCloseClick(dialog, v));

        // 点击查看更多 展示每日奖励任务界面
        View checkMoreTakerRewardsBtn = dialog.findViewById(R.id.dailySignConfirm);
        checkMoreTakerRewardsBtn.setOnClickListener(v -> onRewardConfirmClick(activity, dialog, v));

        try {
            // If show() fails, the error is only printed; the callbacks are reached only through
            // this dialog's buttons, so pendingCallback then stays uncalled.
            dialog.show();
            TrackerPoint.Companion.getInstance().track(TrackPoint.pop_Award_SignIn.getValue());
            DomesticLog.info("每日签到任务 展示确认弹窗，展示中");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

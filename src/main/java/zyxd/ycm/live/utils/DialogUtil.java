/*
 * Shows and closes the app's guide, reminder, banner and recharge dialogs from static helpers.
 * Each long-lived dialog sits in a static field with a showing flag, so a show call first checks
 * flags, cached "already shown" values and whether the activity is running, then builds a
 * CommonDialog, positions a child view through its layout params and records the new state. The
 * matching close method dismisses the dialog and nulls the field. closeChatRemind stores the
 * current home tab in menuTag, and the chat and "mine" reminders return early unless that tag
 * matches their tab. Retries, auto-scroll steps and the banner timeout are all posted on
 * ActivityManager2.mainHandler.
 */
package zyxd.ycm.live.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.jallalix.AppConfig;
import app.jallalix.FirstPayGiftDialog;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.widget.VideoGuideView;

import dialog.CommonDialog;

import app.manager.DialogManager;

import app.config2.CommonUtil;
import app.config2.AppConfig2;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.ActivityHelper;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.view.RechargeCoinsDialog;
import zyxd.ycm.live.ui.view.ForbidDialog;
import zyxd.ycm.live.ui.vip.VipActivity;

public class DialogUtil {

    private static CommonDialog mineSetRemindDialog; //我的页面设置提示弹窗
    /**
     * Only the private dismiss() reads or clears this field.
     */
    private static CommonDialog mDialog;

    private static boolean chatRemindShowing;  //首页聊天页面提示引导弹窗是否正在显示

    private static boolean videoRemindShowing;  //视频约会引导弹窗是否正在显示

    private static CommonDialog chatRemindDialog;   //首页聊天页面提示引导弹窗
    /**
     * Zero means no position has been measured yet, and showChatRemind(Activity) does nothing
     * until the layout listener stores a value.
     */
    private static int chatRemindY;   //提示引导弹窗位置
    /**
     * Only the two-argument showChatRemind increments this and returns once it is above zero, so
     * its layout listener is registered at most once while the class stays loaded.
     */
    private static int chatItemCount;   //全局监听调用次数

    private static CommonDialog videoRemindDialog;  //首页视频页面提示引导弹窗

    /**
     * Target scroll offset in pixels for scroll(); each call resets it to 0 and each tick adds 10.
     */
    private static int count;
    /**
     * The pending retry Runnable for the post-hangup message; while it is non-null,
     * startRemindNoIncome reposts it instead of building a new one.
     */
    private static Runnable noIncomeTask;
    /**
     * Number of posts made for the current message; remindNoIncome resets it and
     * startRemindNoIncome stops once it exceeds 30.
     */
    private static int tryRemindNoIncome;
    /**
     * Starts as "chat" so the chat reminder can appear before any tab change has been reported.
     */
    private static String menuTag = "chat";  //首页菜单标志
    private static boolean showWaring;

    /**
     * 关闭首页聊天页面提示引导弹窗
     */
    public static void closeChatRemind(String currentMenuTag) {
        // The tag is stored before anything else, because the show methods compare against it to
        // decide whether their tab is active.
        menuTag = currentMenuTag;
        //如果不是“我的”页面，则关闭我的页面设置提示弹窗
        if (!"mine".equals(currentMenuTag)) {
            closeMineSetRemind();
        }
        try {
            // The flag is cleared before dismissing, so a later showChatRemind can build a new
            // dialog even if dismiss throws.
            chatRemindShowing = false;
            if (chatRemindDialog != null) {
                chatRemindDialog.dismiss();
                // Nulling the field lets the next show build a fresh dialog rather than touch a
                // dismissed one.
                chatRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭我的页面设置提示弹窗
     */
    public static void closeMineSetRemind() {
        try {
            if (mineSetRemindDialog != null) {
                mineSetRemindDialog.dismiss();
                mineSetRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭视频约会提示引导弹窗
     */
    public static void closeVideoRemindDialog() {
        try {
            videoRemindShowing = false;
            if (videoRemindDialog != null) {
                videoRemindDialog.dismiss();
                videoRemindDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismiss() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 挂断后弹窗提示消息
     */
    public static void remindNoIncome(String msg) {
        DomesticLog.info("挂断成功--提示消息--" + msg);
        // An empty message returns here and leaves any task already pending from an earlier
        // message untouched.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The counter reset and task removal give each new message a full retry budget and drop
        // the old task, whose lambda captured the previous message.
        tryRemindNoIncome = 0;
        if (noIncomeTask != null) {
            ActivityManager2.mainHandler.removeCallbacks(noIncomeTask);
            noIncomeTask = null;
        }
        startRemindNoIncome(msg);
    }

    private static void startRemindNoIncome(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // From a reset counter, calls that see 0 through 30 each post once, so a message is tried
        // at most 31 times, about 100 ms apart.
        if (tryRemindNoIncome > 30) {
            return;
        }
        tryRemindNoIncome += 1;
        // The task is built only when none exists. It is cleared by the dialog's button and by
        // remindNoIncome for each new message, so retries of one message reuse the same task.
        if (null == noIncomeTask) {
            // When no live activity is available, the lambda calls startRemindNoIncome again,
            // which reposts this same task 100 ms later until the cap is reached.
            noIncomeTask = () -> {
                Activity activity = ActivityManager2.getCurrentAppCompat();
                if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(msg)) {
                    ForbidDialog dialog = new ForbidDialog(activity, R.layout.bdxunyou_dialog_forbid_view);
                    dialog.setText(R.id.forbidMsgTv, msg);
                    dialog.setOnClick(R.id.forbidBt, view -> {
                        try {
                            // Clearing the task here lets the next message build a new lambda with
                            // its own text.
                            noIncomeTask = null;
                            DialogManager.getInstance().dismissSafely(dialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    // Because the dialog is not cancelable, its button is the only way to close
                    // it, and that button is the path that clears noIncomeTask.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    startRemindNoIncome(msg);
                }
            };
        }
        ActivityManager2.mainHandler.postDelayed(noIncomeTask, 100);
    }

    /**
     * @param scrollView 滚动view
     * @param container  容器
     *                   设置标题滚动效果
     */
    public static void scroll(final HorizontalScrollView scrollView, RelativeLayout container) {
        // The container is sized to the full screen width, so content wider than the screen gives
        // the scroll view room to move.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = CommonUtil.getScreenWidth(ActivityManager2.getCurrentAppCompat());
        container.setLayoutParams(params);
        // Returning true consumes every touch, so the user cannot drag the view and only the timer
        // below moves it.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                return true;
            }
        });
        count = 0;
        int widthScreen = CommonUtil.getScreenWidth(AppUtil.getContext());
        ActivityManager2.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DomesticLog.info("滚动");
                // scrollX is read after count has been advanced, so it lags by one step. If the
                // maximum scroll is 25: the ticks give (10,0), (20,10) and (30,20), the last
                // scrollTo clamps at 25, then (40,25) gives 40 > 35 and the loop stops.
                count = count + 10;
                int x = scrollView.getScrollX();
                //已经滚动不动了，则结束
                if (count > x + 10) {
                    DomesticLog.info("滚动结束：" + count + " " + x);
                    return;
                }
                scrollView.scrollTo(count, 0);
                // The first tick runs 1000 ms after the call and each later tick follows 100 ms
                // after the one before.
                ActivityManager2.mainHandler.postDelayed(this, 100);
            }
        }, 1000);
    }

    /**
     * @param context
     * @param layout  首次进入聊天页面时，在该条目位置显示提示引导弹窗
     */
    public static void showChatRemind(final Activity context, final RelativeLayout layout) {
        if (chatItemCount > 0) {    //显示过了
            return;
        }
        if (CacheData.INSTANCE.getRemindChatDialog()) { //聊天提示弹窗已经显示过了
            return;
        }
        // The counter goes up before the listener is added, so calls made before the first layout
        // pass also return at the guard above.
        ++chatItemCount;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once means only the first layout pass measures the
                // item.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                layout.getLocationOnScreen(location);
                // Subtracting the status bar height turns the on-screen Y into the value used as
                // the reminder content's top margin.
                chatRemindY = location[1] - AppUtil.getStatusBarHeight(context);
                showChatRemind(context);
            }
        });
    }

    /**
     * @param context 显示首页聊天页面提示引导弹窗
     */
    public static void showChatRemind(Activity context) {
        if (CacheData.INSTANCE.getRemindChatDialog()) { //聊天提示弹窗已经显示过了
            return;
        }
        // Both conditions are needed: a measured position, and no chat reminder already on screen.
        if (chatRemindY != 0 && !chatRemindShowing) {
            if (!AppUtil.isActivityRunning(context)) {
                return;
            }
            // Passing menuTag back leaves the stored tab unchanged while closing any earlier chat
            // reminder, and the mine reminder too unless the tab is "mine".
            closeChatRemind(menuTag);
            if (!"chat".equals(menuTag)) {  //首页当前不是聊天页面，则不显示
                return;
            }
            chatRemindDialog = new CommonDialog.Builder(context, R.style.theme_dialog2)
                    .setContentView(R.layout.bdxunyou_dialog_chat_remind_view)
                    .setFullWidth()
                    .setNoDim()
                    .build();
            //设置弹框位置
            final LinearLayout remindParent = chatRemindDialog.getView(R.id.remindChatParent);
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) remindParent.getLayoutParams();
            lp.topMargin = chatRemindY;
            remindParent.setLayoutParams(lp);
            final ImageView iKnow = remindParent.findViewById(R.id.chat_ikonw);
            iKnow.setOnClickListener(view -> {
                // Persisting the flag makes both showChatRemind overloads return early from now
                // on.
                CacheData.INSTANCE.setRemindChatDialog(true);
                closeChatRemind(menuTag);
            });
            chatRemindDialog.show();
            chatRemindShowing = true;
        }
    }

    /**
     * @param context   当前activity
     *                  显示我的页面设置提示弹窗
     */
    public static void showMineSettingRemind(final Activity context,
                                             final int x, final int y, final int width) {
        if (!AppUtil.isActivityRunning(context)) {
            return;
        }
        // The old reminder is closed before the tab check, so a stale one disappears even when the
        // tab is no longer "mine".
        closeMineSetRemind();
        if (!"mine".equals((menuTag))) {  //首页当前不是我的页面，则不显示提示弹窗
            return;
        }
        try {
            mineSetRemindDialog = new CommonDialog.Builder(context, R.style.theme_dialog2)
                    .setContentView(R.layout.bdxunyou_dialog_mine_remind_view)
                    .setFullWidth()
                    .setNoDim()
                    .build();
            //设置弹框位置
            final View remindParent = mineSetRemindDialog.getView(R.id.mineTabContainer);
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) remindParent.getLayoutParams();
            // The content sits half the given width below y, raised by 12; for example y=100 and
            // width=48 give a top margin of 100 + 24 - 12 = 112.
            lp.topMargin = y + width / 2 - 12;
            lp.leftMargin = x;
            lp.width = width;
            remindParent.setLayoutParams(lp);

            final FrameLayout pickBg = mineSetRemindDialog.getView(R.id.remindParentBg);
            final RelativeLayout remindRl = mineSetRemindDialog.getView(R.id.remindRl);

            // The background's height is known only after layout, so it is placed from this
            // listener rather than before show.
            pickBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pickBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = pickBg.getMeasuredHeight();
                    // The bubble ends just above y and to the left of x; for example x=300,
                    // width=48, y=100 and height=80 give xx=237 and yy=20.
                    int xx = x - width - 15;
                    int yy = y - height;
                    DomesticLog.info("菜单位置坐标2：uploadX= " + xx + ";uploadY= " + yy);
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    parentParams.leftMargin = xx;
                    parentParams.topMargin = yy;
                    pickBg.setLayoutParams(parentParams);
                }
            });
            remindRl.setOnClickListener(view -> mineSetRemindDialog.dismiss());
            // Records in AppConfig2 that the settings reminder has been shown.
            AppConfig2.INSTANCE.setShowSetRemindDialog(true);
            mineSetRemindDialog.setCancelable(true);
            mineSetRemindDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean showIngTvRemind = false;

    /**
     * 开通SVip弹窗提示是否正在显示
     */
    private static boolean showIngOpenSVipRemind = false;

    /**
     * @param context 显示开通SVip弹窗提示
     */
    public static void showOpenSVipRemind(final Activity context, final int margin) {

        if (!AppUtil.isActivityRunning(context)) {
            return;
        }
        if (showIngOpenSVipRemind) {    //正在显示，则不显示
            DomesticLog.info("开通引导--不显示" + margin);
            return;
        }
        // The flag is cleared by the two click handlers below and when the dialog is dismissed.
        showIngOpenSVipRemind = true;
        final int statusH = AppUtil.getStatusBarHeight(AppUtil.getContext());
        DomesticLog.info("开通引导--开始显示" + margin);
        // The dialog is built on ActivityManager2's current activity; the context argument is used
        // only for the running check, the VipActivity start and the tracking event.
        final CommonDialog dialog = new CommonDialog.Builder(ActivityManager2.getCurrentAppCompat(), R.style.theme_dialog3)
                .setContentView(R.layout.bdxunyou_open_disturb_remind)
                .setStatusBarHeight(statusH)
                .setFullWidth()
                .build();

        final FrameLayout container = dialog.getView(R.id.openDisturbRemindParent);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = margin;
        dialog.getView(R.id.openDisturbRemindContainer).setOnClickListener(view -> {
            showIngOpenSVipRemind = false;
            dialog.dismiss();
        });
        dialog.getView(R.id.openDisturbRemindButton).setOnClickListener(view -> {
            DomesticLog.info("开通引导--点击开通 SVip 按钮");
            showIngOpenSVipRemind = false;
            dialog.dismiss();
            // The recharge-success flag is reset before VipActivity opens.
            CacheData.INSTANCE.setRechargeVipSuccess(false);
            CommonUtil.startActivity(context, VipActivity.class, false);
            AppUtil.trackEvent(context, "click_OpenSVIP_InDonotDisturbModeBubble");
        });
        dialog.setCancelable(true);
        // This listener clears the flag for dismissals that skip both click handlers, such as a
        // back-press cancel.
        dialog.setOnDismissListener(dialog1 -> showIngOpenSVipRemind = false);
        dialog.show();
    }

    /**
     * @param context 显示横幅提示弹窗
     */
    public static void showTvRemind(final Activity context, final int margin) {
        if (!AppUtil.isActivityRunning(context)) {
            DomesticLog.info("点击事件开始2");
            return;
        }
        if (showIngTvRemind) {
            DomesticLog.info("点击事件开始3");
            return;
        }
        showIngTvRemind = true;
        DomesticLog.info("点击事件开始xxx");
        final int statusH = AppUtil.getStatusBarHeight(AppUtil.getContext());
        final CommonDialog dialog = new CommonDialog.Builder(ActivityManager2.getCurrentAppCompat(), R.style.theme_dialog3)
                .setContentView(R.layout.bdxunyou_banner_screen_remind)
                .setStatusBarHeight(statusH)
                .setNoDim()
                .build();
        //5秒自动消失
        final Runnable runnable = () -> {
            showIngTvRemind = false;
            DialogManager.getInstance().dismissSafely(dialog);
        };
        ActivityManager2.mainHandler.postDelayed(runnable, 5 * 1000);
        final LinearLayout container = dialog.getView(R.id.tvRemindParent);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = margin;
        //点击消失
        final LinearLayout remindCl = dialog.getView(R.id.tvRemindContainer);
        remindCl.setOnClickListener(view -> {
            showIngTvRemind = false;
            dialog.dismiss();
            // Removing the timer stops it from firing after a click has already closed the banner.
            ActivityManager2.mainHandler.removeCallbacks(runnable);
        });
        dialog.setCancelable(true);
        DomesticLog.info("点击事件开始5");
        dialog.show();
        // The listener is attached after show but still covers back-press cancels, removing the
        // pending timeout.
        dialog.setOnDismissListener(dialog1 -> {
            showIngTvRemind = false;
            ActivityManager2.mainHandler.removeCallbacks(runnable);
        });
    }

    /**
     * @param context 显示视频约会提示引导
     */
    public static void showVideoDating(Activity context) {
        // The persisted flag is checked first, so the guide never reappears once its dismiss
        // listener has set it.
        if (CacheData.INSTANCE.getRemindVideoDialog()) { //视频约会提示弹窗已经显示过了
            return;
        }
        if (videoRemindShowing) {
            return;
        }
        if (!AppUtil.isActivityRunning(context)) {
            return;
        }
        // Any earlier instance is closed and cleared before a new one is built.
        closeVideoRemindDialog();
        videoRemindDialog = new CommonDialog.Builder(context, R.style.theme_dialog)
                .setContentView(R.layout.bdxunyou_dialog_video_dating_guide)
                .setFullWidth()
                .build();
        VideoGuideView videoGuide = videoRemindDialog.getView(R.id.videoGuide);
        videoGuide.setDismissListener(() -> {
            CacheData.INSTANCE.setRemindVideoDialog(true);
            closeVideoRemindDialog();
            // The listener type expects a return value, so the lambda returns null.
            return null;
        });
        videoRemindDialog.show();
        videoRemindShowing = true;
    }

    /**
     * 根据赠送金币与视频价格显示免费视频提示
     */
    public static void showVideoTips(Activity context, int mMoneySend, int len_money) {
        DomesticLog.info("显示免费视频60S提示--赠送金币--" + mMoneySend + "--1分钟视频价格--" + len_money);
        // The method returns without changing visibility when context is null or the cached sex
        // value is 0.
        if (context == null || CacheData.INSTANCE.getMSex() == 0)
            return;
        // Equal amounts count as covering one minute; for example 50 gifted against a price of 50
        // shows the tips.
        if (mMoneySend >= len_money) {
            DomesticLog.info("赠送视频金币大于女嘉宾1分钟价格");
            context.findViewById(R.id.videoTipsLayout).setVisibility(View.VISIBLE);
        } else {
            context.findViewById(R.id.videoTipsLayout).setVisibility(View.GONE);
        }
    }

    public static void showRechargeDialog() {
        // The call returns at once unless CommonUtil.isNotFastClick(500) reports it is not a rapid
        // repeat.
        if (!CommonUtil.isNotFastClick(500)) return;
        DomesticLog.flow("前往首充优惠啊1");
        DomesticLog.flow("前往首充优惠啊2");
        Activity topActivity = ActivityHelper.INSTANCE.getTopActivity();
        if (topActivity != null) {
            DomesticLog.flow("前往首充优惠啊3");
            // The first-pay gift flow runs against the top activity from ActivityHelper, not
            // against a passed-in context.
            FirstPayGiftDialog.checkFirstPayGift(topActivity);
        }
    }

    public static void showRechargeDialogByAcceptPhone(Activity context, String tvcontentvalue) {
        DomesticLog.flow("前往首充优惠啊0");
        // With coin recharge disabled, the call goes straight to the first-pay path.
        if (!AppConfig.isCoinsRechargeEnabled()) {
            showRechargeDialog();
        } else {
            RechargeCoinsDialog rechargeCoinsDialog = new RechargeCoinsDialog(context, tvcontentvalue);
            rechargeCoinsDialog.setCallback(integer -> {
                try {
                    // A callback value of 1 also opens the first-pay flow; any value closes the
                    // coins dialog.
                    if (integer == 1) {
                        showRechargeDialog();
                    }
                    rechargeCoinsDialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            rechargeCoinsDialog.showDialog();
        }
    }
}

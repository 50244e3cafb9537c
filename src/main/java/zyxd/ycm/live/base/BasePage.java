/*
 * A base activity that wraps each page's layout in a shared frame with a status-bar spacer and a
 * no-network banner. It also owns the page's dialogs, animators and Rx subscriptions until
 * onDestroy releases them. While registered on EventBus between onCreate and onDestroy, it reacts
 * to network changes by toggling the banner and to request errors with debug toasts and the
 * showError hook. Quick-match messages show a system overlay popup that closes on accept, on
 * reject or after five seconds. Subclasses tune it through enableNetworkTip, useEventBus,
 * onNetChange and showError.
 */
package zyxd.ycm.live.base;

import io.reactivex.disposables.CompositeDisposable;
import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.jallalix.AppConfig;
import app.jallalix.ChatPushNotifier;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.base.PageResourceHolder;
import com.jaltavel.baselibrary.bean.TLDCMatchMsg;
import com.jaltavel.baselibrary.bean.TLDCVideoMatchBean;
import com.jaltavel.baselibrary.event.Baseevent;
import com.jaltavel.baselibrary.event.OnResumeEvent;
import com.jaltavel.baselibrary.event.TLCFNetWorkErrorEve;
import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.manager.CallPageManager;
import app.manager.ActivityStateTracker;
import app.manager.SoftKeyboardManager;

import app.config2.CommonUtil;
import app.config2.NetworkUtils2;
import app.config2.AvatarBackgroundPicker;
import app.config2.ProfileNavigator;
import app.config2.InputTouchHelper;
import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.ToastUtil;
import app.config2.AppContextStore;
import app.config2.DomesticLog;
import app.config2.PermissionHelper;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.NetUtil;
import zyxd.ycm.live.utils.XSystemUtil;

public class BasePage extends AppCompatActivity implements PageResourceHolder {

    /**
     * 网络状态提示
     */
    private void addNetErrorTipView() {
        DomesticLog.print("网络变化通知 无网络，添加提示:" + this.getClass().getSimpleName());
        // Pages whose layout lacks the banner view get no banner; the same null check guards each
        // banner method.
        View view = findViewById(R.id.netWorkTipsParent);
        if (view != null) {
            DomesticLog.print("网络变化通知 无网络，添加提示 VISIBLE");
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络状态提示
     */
    private void checkNetwork(Boolean isConnected) {
        DomesticLog.print("网络变化通知= $isConnected:" + isConnected);
        // When enableNetworkTip() returns false the banner is left as it is, whether the network
        // came or went.
        if (enableNetworkTip()) {
            if (isConnected) {
                removeNetErrorTipView(0);
            } else {// disconnected
                addNetErrorTipView();
            }
        }
    }

    private void initStatueBarView() {
        // setContentView draws content under a transparent status bar, so this spacer, sized to
        // the status bar height, pushes the page below it. It is changed only when its params are
        // margin params.
        LinearLayout statusBarViewEmpty = findViewById(R.id.statusBarViewEmpty);
        if (statusBarViewEmpty != null) {
            ViewGroup.LayoutParams layoutParams1 = statusBarViewEmpty.getLayoutParams();
            if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams1;
                params.height = CommonUtil.getStatusBarHeight(BasePage.this);
                statusBarViewEmpty.setLayoutParams(params);
                DomesticLog.flow("设置状态栏的高度：");
            }
        }
    }

    private void initStatueBarView2() {
        // Same sizing for a second, optional spacer.
        LinearLayout statusBarViewEmpty = findViewById(R.id.statusBarViewEmpty2);
        if (statusBarViewEmpty != null) {
            ViewGroup.LayoutParams layoutParams1 = statusBarViewEmpty.getLayoutParams();
            if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams1;
                params.height = CommonUtil.getStatusBarHeight(BasePage.this);
                statusBarViewEmpty.setLayoutParams(params);
                DomesticLog.flow("设置状态栏的高度：");
            }
        }
    }

    private void initTipView() {
        View view = findViewById(R.id.netWorkTipsParent);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the banner opens the system airplane-mode settings.
                    Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    private WindowManager.LayoutParams windowParams;

    private void initWindowParams() {
        // Built once and reused; removeQuickMatchVideoView resets it to null so the next popup
        // rebuilds it.
        if (windowParams != null) {
            return;
        }
        windowParams = new WindowManager.LayoutParams();
        // Android 8.0 (API 26) and later accept only TYPE_APPLICATION_OVERLAY for app overlay
        // windows; older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable and not touch-modal: key input stays with the activity, and touches
        // outside the popup reach the windows behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // The popup spans the screen width minus 92dp and is 70dp tall.
        int ww = XSystemUtil.getWidthPx(this) - AppUtil.dip2px(this, 92);
        windowParams.width = ww;
        windowParams.height = AppUtil.dip2px(this, 70);
        windowParams.gravity = Gravity.LEFT;
        // With only horizontal gravity the window is centered vertically, so a y of -200 lifts it
        // 200px above center.
        windowParams.y = -200;
    }

    @Override
    public void finish() {
        super.finish();
        removeNetErrorTipView(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeNetErrorTipView(2);
        CommonUtil.onPageExit();
    }

    private void removeNetErrorTipView(int action) {
        DomesticLog.print("网络，检测");
        View view = findViewById(R.id.netWorkTipsParent);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void removeQuickMatchVideoView() {
        // Acts only while a popup is attached, so a second call, such as the timer firing after a
        // button press, does nothing. Nulling all three makes the next popup inflate a new view
        // and rebuild its window params.
        if (windowManager != null && quickMatchView != null) {
            quickMatchView.setVisibility(View.GONE);
            windowManager.removeView(quickMatchView);
            quickMatchView = null;
            windowManager = null;
            windowParams = null;
        }
    }

    private static void setAndroidNativeLightStatusBar(Activity activity) {
        // Sets the decor's flags to exactly these two, so content lays out under the status bar
        // and its icons are drawn dark for a light background.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void showQuickMatchVideo(TLDCMatchMsg msg) {
        quickMatchView = LayoutInflater.from(this).inflate(R.layout.bdxunyou_call_mach, null);
        TextView text1 = quickMatchView.findViewById(R.id.match_base_text);
        text1.setText("用户发来视频速配");
        TextView text2 = quickMatchView.findViewById(R.id.match_base_text2);
        text2.setText(msg.getPrice() + "金币/分钟");
        ImageView btn1 = quickMatchView.findViewById(R.id.call_match_accept);
        btn1.setOnClickListener(v -> {
            AppUtil.trackEvent(BasePage.this, "click_VideoDate_SnatchBT");
            // Camera and microphone are requested first. The call screen opens only when the
            // helper reports status 1, and it gets the sender's avatar, name, id and order id.
            PermissionHelper.requestMissingPermissions(this, status -> {
                if (status == 1) {
                    MFGT.INSTANCE.gotoCallActivity(BasePage.this, msg.getHeadImage(),
                            msg.getNickname(), msg.getUserId(), 4, 30, 1, msg.getOrderId(), 0);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            // The popup closes right after the request starts, whatever the permission outcome.
            removeQuickMatchVideoView();
        });
        ImageView btn2 = quickMatchView.findViewById(R.id.call_match_reject);
        btn2.setOnClickListener(v -> {
            removeQuickMatchVideoView();
            AppUtil.trackEvent(BasePage.this, "click_VideoDate_RefuseBT");
        });
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        initWindowParams();
        try {
            windowManager.addView(quickMatchView, windowParams);
        } catch (WindowManager.BadTokenException | SecurityException e) {
            // Refused without the overlay permission: no popup then.
            quickMatchView = null;
            windowManager = null;
            return;
        }
        // 5秒后自动关闭速配弹窗
        final View shownView = quickMatchView;
        ActivityManager2.mainHandler.postDelayed(() -> {
            if (windowManager != null && quickMatchView == shownView) {
                removeQuickMatchVideoView();
            }
        }, 5000);
    }

    /**
     * Dialogs registered through addDialog; clearDialog dismisses them in onDestroy.
     */
    private final List<Dialog> pageDialog = new ArrayList<>();

    private WindowManager windowManager;
    private View quickMatchView;

    /**
     * Holds the page's Rx subscriptions. After clearDisposable disposes the container, RxJava
     * disposes anything added to it at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public InputTouchHelper inputHelper = new InputTouchHelper();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetWorkErrorEve(TLCFNetWorkErrorEve eve) {
        // Toasts appear only in env types 0 and 4. Example: code 404 there toasts "404:" plus the
        // message and then calls showError; 502 toasts a server-restart notice and returns without
        // showError; 200 toasts nothing. In other env types every event goes straight to
        // showError.
        if (AppConfig.envType == 0 || AppConfig.envType == 4) {
            DomesticLog.flow("网络请求异常= " + eve.getCode() + ":" + eve.getErrorMsg());
            if (eve.getCode() == 502) {
                ToastUtil.show(eve.getCode() + ":服务器重启");
                return;
            } else if (eve.getCode() != 200) {
                ToastUtil.show(eve.getCode() + ":" + eve.getErrorMsg());
            }
        }
        showError("");
    }

    @Override
    public void addDisposable(@Nullable Disposable disposable) {
        // Null disposables are ignored.
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public void addDialog(@Nullable Dialog dialog) {
        if (dialog != null) {
            pageDialog.add(dialog);
        }
    }

    @Override
    public void removeDialog(@Nullable Dialog dialog) {
        if (dialog != null) {
            pageDialog.remove(dialog);
        }
    }

    private List<Animator> animatorList = new ArrayList<>();

    @Override
    public void addAnimator(@NotNull Animator animator) {
        animatorList.add(animator);
    }

    public void clearAnimator() {
        // Each registered animator is cancelled before the list is emptied, so none keeps running
        // after the page is gone.
        animatorList.forEach(animator -> {
            if (animator != null) {
                animator.cancel();
            }
        });
        animatorList.clear();
    }

    public void clearDialog() {
        try {
            // Only dialogs still showing are dismissed. An exception stops the loop and skips the
            // clear, and it is logged rather than thrown.
            for (int i = 0; i < pageDialog.size(); i++) {
                Dialog dialog = pageDialog.get(i);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            pageDialog.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearDisposable() {
        // Disposing ends every added subscription.
        compositeDisposable.dispose();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AvatarBackgroundPicker.isGirlBackground = true;
        try {
            if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                // On each new touch the helper decides whether it fell outside the focused input;
                // if so, the soft keyboard is hidden.
                if (inputHelper.shouldHideInput(ev)) {
                    inputHelper.hideInput(this);
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Subclasses return false to keep this class from showing or hiding the no-network banner.
     */
    public boolean enableNetworkTip() {
        return true;
    }

    /**
     * Hook called with the new state before the banner is updated; empty here.
     */
    public void onNetChange(@NotNull Boolean netConnect) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(@NotNull TLCFNetworkChangeEvent e) {
        onNetChange(e.isConnected());
        checkNetwork(e.isConnected());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this page as current and registers it on EventBus; onDestroy undoes the
        // registration under the same useEventBus check.
        ActivityManager2.setCurrentAppCompat(this);
        ActivityStateTracker.setIntCallBack(null);
        ActivityStateTracker.onPageEnter(this);
        if (useEventBus())
            EventBus.getDefault().register(this);
        ProfileNavigator.onPageCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no further events arrive; then animators, dialogs,
        // subscriptions and the banner are released.
        super.onDestroy();
        if (useEventBus()) EventBus.getDefault().unregister(this);
        clearAnimator();
        clearDialog();
        clearDisposable();
        removeNetErrorTipView(1);
        CommonUtil.onPageExit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause clears the foreground flag and stops keyboard monitoring; onResume sets the flag
        // again.
        AppConfig3.isForeground = false;
        SoftKeyboardManager.stopMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AvatarBackgroundPicker.isGirlBackground = true;
        // Resuming cancels pending chat notifications, marks the app as in the foreground,
        // refreshes the banner from current connectivity and broadcasts OnResumeEvent to other
        // subscribers.
        ChatPushNotifier.getInstance().cancelAll();
        ActivityStateTracker.onPageResume(BasePage.this);
        AppConfig3.isForeground = true;
        ActivityManager2.setCurrentAppCompat(this);
        CallPageManager.cacheActivity(this);
        checkNetwork(NetworkUtils2.isNetworkAvailableFallback(this));
        AppUtil.restartAnswerActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        EventBus.getDefault().post(new OnResumeEvent());
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityStateTracker.onPagePause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quickMatchVideoMsg(Baseevent baseevent) {
        // A quick-match message is dropped during a call or answer, while a popup is visible, when
        // its text is empty, or when it fails to parse as a match message.
        if (CacheData.INSTANCE.getIscall()) return;
        if (CacheData.INSTANCE.getIsanswer()) return;
        if (quickMatchView != null && quickMatchView.getVisibility() == View.VISIBLE) return;
        String data = baseevent.getString();
        if (TextUtils.isEmpty(data)) return;
        Gson gson = new Gson();
        TLDCMatchMsg msg = null;
        try {
            msg = gson.fromJson(data, TLDCMatchMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg != null) {
            showQuickMatchVideo(msg);
        }
    }

    /** A quick-match push (QUICK_MATCH_PUSH) shows its order in the popup, as the order's JSON. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoMatch(TLDCVideoMatchBean bean) {
        // A null body is dropped; otherwise the same guards apply as for any quick-match message.
        if (bean.getBody() != null) quickMatchVideoMsg(new Baseevent(new Gson().toJson(bean.getBody())));
    }

    @Override
    public void setContentView(int id) {
        // The layout id passed in is not set directly: the shared base layout is set, and the page
        // layout is inflated into its baseContentView.
        super.setContentView(R.layout.bdxunyou_base_page_layout);
        FrameLayout root_layout = (FrameLayout) findViewById(R.id.root_layout);
        // A transparent status bar with fullscreen layout lets content draw behind it; the spacers
        // set below restore the gap.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        root_layout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        FrameLayout baseContentView = (FrameLayout) findViewById(R.id.baseContentView);
        View.inflate(this, id, baseContentView);
        setAndroidNativeLightStatusBar(this);
        initStatueBarView();
        initStatueBarView2();
        initTipView();
        // No network event has arrived yet at this point, so connectivity is checked directly to
        // decide the initial banner.
        Context context = AppContextStore.Companion.getContext();
        boolean isConnect = NetUtil.isConnect(context);
        if (!isConnect && enableNetworkTip()) {
            addNetErrorTipView();
        }
    }

    public void setMarginTopBar() {
        // The params object is changed in place; the new top margin applies when the content view
        // is next laid out.
        int barHeight = AppUtil.getStatusBarHeight(this);
        FrameLayout baseContentView = (FrameLayout) findViewById(R.id.baseContentView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) baseContentView.getLayoutParams();
        layoutParams.topMargin = barHeight;
    }

    /**
     * Checked in both onCreate and onDestroy, so an override must return the same value for the
     * page's whole life.
     */
    public boolean useEventBus() {
        return true;
    }

    /**
     * Hook for subclasses to show an error state after a request-error event; empty here.
     */
    public void showError(String msg) {

    }
}

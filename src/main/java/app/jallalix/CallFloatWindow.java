/*
 * Keeps one floating overlay window that shows a remote call's video while the call screens are in
 * the background, with all state held in static fields shared across calls. showFloatView creates
 * the window on first use by inflating the view, attaching the remote video and adding it through
 * the WindowManager with params from initLayoutParams; while the weakly held view is still alive,
 * later calls only rebind the video and make it visible again. A single shared touch listener
 * drags the window vertically and records a drag so the tap that ends it does not count. A tap
 * starts ActivityCall or AnswerActivity and sets a launching guard, which hideFloatView or a
 * delayed ResetLaunchTask clears. removeFloatView only detaches the view, while release also drops
 * the WindowManager, params and listener so the next show rebuilds them.
 */
package app.jallalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bdxunyou.yikuo.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

import app.manager.AppStateHelper;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.FloatWindowMonitor;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.AppUtil;

public class CallFloatWindow {
    /**
     * Obtained from the application context rather than the activity, so it is not tied to the
     * activity that first showed the window; release sets it back to null.
     */
    private static WindowManager windowManager;
    /**
     * Built once by initLayoutParams and then changed in place by dragging (y), so the window
     * keeps its position across hide and show until release nulls it.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * A null reference means no window has been added yet, or it was removed by removeFloatView or
     * release.
     */
    private static WeakReference<View> floatViewRef;
    /**
     * Raw screen Y of the previous touch event; each move adds only the change since this value to
     * layoutParams.y.
     */
    private static int lastRawY;
    /**
     * Becomes true once the finger strays 5 px or more from the down point; onFloatClick reads it
     * to ignore the click that ends a drag.
     */
    private static Boolean isMoved = false;
    private static int downRawX;

    /**
     * View-local X at ACTION_DOWN, whereas downY holds the raw screen Y, so the two axes are
     * measured in different coordinates.
     */
    private static int downX;
    private static int downY;
    private static boolean isCallMode;

    /**
     * Guard against starting the call screen twice from repeated taps; cleared by hideFloatView or
     * by ResetLaunchTask 5 s after a tap.
     */
    private static boolean launching = false;

    /**
     * Remembered even while no view exists, so showFloatView can add the remind overlay to a newly
     * created view.
     */
    private static boolean sexRemindVisible;


    /**
     * Created once and attached to every float view until release nulls it.
     */
    private static View.OnTouchListener touchListener;

    /**
     * Starts the call screen only on the change from "no overlay permission" to "granted": with
     * lastPermissionState false and permission now present it launches once and stores true;
     * further calls with permission keep true and launch nothing, and calls without permission
     * store false.
     */
    public static void refreshPermissionState(Activity activity, int callTag) {
        if (!lastPermissionState && AppStateHelper.hasFloatPermission()) {
            lastPermissionState = true;
            startCallActivity(activity, callTag);
            return;
        }
        lastPermissionState = AppStateHelper.hasFloatPermission();
    }

    /**
     * Brings the call screen back from the floating window only when a view and WindowManager
     * exist, neither call activity is running and AppStateHelper.canRelaunchFromFloat allows it.
     * The flag is set to false before launching, so repeated calls do nothing until something sets
     * it again.
     */
    public static void relaunchFromFloat(Context mContext) {
        DomesticLog.flow("添加悬浮窗1");
        if (floatViewRef == null) {
            DomesticLog.flow("添加悬浮窗2");
            return;
        }
        DomesticLog.flow("添加悬浮窗3");
        View v = floatViewRef.get();
        if (v == null || windowManager == null) {
            return;
        }
        DomesticLog.flow("添加悬浮窗");
        boolean permissionState = AppStateHelper.isActivityRunning("ActivityCall");
        if (permissionState) {
            return;
        }
        boolean permissionState1 = AppStateHelper.isActivityRunning("AnswerActivity");
        if (permissionState1) {
            return;
        }
        if (!AppStateHelper.canRelaunchFromFloat) {
            return;
        }
        AppStateHelper.canRelaunchFromFloat = false;
        Intent n;
        // Tag 1 is set by showFloatView for a call and leads to ActivityCall; any other tag, 2 in
        // showFloatView, leads to AnswerActivity.
        Integer tag = (Integer) v.getTag();
        if (tag == 1) {
            DomesticLog.flow("启动AnswerActivity call float");
            n = new Intent(mContext, ActivityCall.class);
        } else {
            DomesticLog.flow("启动AnswerActivity answer float");
            n = new Intent(mContext, AnswerActivity.class);
        }
        // The view is detached and attached again with the same layoutParams through a
        // WindowManager fetched fresh from the application context, so its dragged y position is
        // kept.
        windowManager.removeView(v);
        windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(v, layoutParams);
        mContext.startActivity(n);
    }

    /**
     * Starts true, so refreshPermissionState launches nothing until one of its calls has seen the
     * permission missing.
     */
    private static boolean lastPermissionState = true;


    /**
     * Uses the same mapping as the float view tag: callTag 1 opens ActivityCall, any other value
     * opens AnswerActivity.
     */
    public static void startCallActivity(Activity activity, int callTag) {
        Intent n;
        if (callTag == 1) {
            DomesticLog.flow("启动AnswerActivity call float");
            n = new Intent(activity, ActivityCall.class);
        } else {
            DomesticLog.flow("启动AnswerActivity answer float");
            n = new Intent(activity, AnswerActivity.class);
        }
        activity.startActivity(n);
    }

    /**
     * On API 26 and above the type is set to the raw value 2038, older versions use TYPE_PHONE.
     * The not-focusable and not-touch-modal flags let touches outside the window reach the app
     * below and keep keyboard focus away from it.
     */
    private static void initLayoutParams(Activity activity, int floatLayoutRes) {
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Values 2 and 4 get a 100 by 180 dp window converted to pixels; every other value gets a
        // fixed 240 by 220 pixels regardless of screen density.
        if (floatLayoutRes == 2 || floatLayoutRes == 4) {
            layoutParams.width = AppUtil.dip2px(activity, 100);
            layoutParams.height = AppUtil.dip2px(activity, 180);
        } else {
            layoutParams.width = 240;
            layoutParams.height = 220;
        }
        // With right and vertical-center gravity, layoutParams.y is an offset from the vertical
        // center; dragging changes only y, so the window stays on the right edge.
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
    }

    /**
     * Returns null when the view was never created, was removed, or has been collected.
     */
    private static View getFloatView() {
        View floatView = null;
        if (floatViewRef != null) {
            floatView = floatViewRef.get();
        }
        return floatView;
    }

    /**
     * Built only once. The lambda moves the view that received the event, so later float views can
     * share it until release() clears it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private static void initTouchListener(View view) {
        if (touchListener != null) {
            return;
        }
        // v1 is the view that received the event, so the layout update moves whichever float view
        // this shared listener is attached to.
        touchListener = (v1, event) -> {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (action) {
                // Resets the drag flag and records the start point: downY takes the raw screen Y
                // while downX takes the view-local X.
                case MotionEvent.ACTION_DOWN:
                    isMoved = false;
                    downRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downX = x;
                    downY = lastRawY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        int currRawY = (int) event.getRawY();

                        int moveXTh = downX - x;
                        int moveYTh = downY - currRawY;


                        // Moves by the change since the last event: with lastRawY 500 and currRawY
                        // 530, y grows by 30 and lastRawY becomes 530, so the next move adds only
                        // its new delta.
                        layoutParams.y += currRawY - lastRawY;
                        if (windowManager != null) {  //更新浮动窗口的位置和大小
                            if (v1 != null) {
                                windowManager.updateViewLayout(v1, layoutParams);
                            }
                        }

                        lastRawY = currRawY;

                        if (moveXTh < 0) {
                            //向右滑
                            moveXTh = -moveXTh;
                        }

                        if (moveYTh < 0) {
                            //向下滑
                            moveYTh = -moveYTh;
                        }
                        // Threshold of 5 px on either axis: with down raw Y 500 and local X
                        // unchanged, 503 keeps it a tap while 506 makes it a drag.
                        if (moveXTh >= 5 || moveYTh >= 5) {
                            isMoved = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
            // A tap returns false throughout, so the view's own click handling sees the gesture;
            // after a drag the remaining events, ACTION_UP included, return true and are consumed,
            // so no click is raised.
            return isMoved;
        };
    }

    /**
     * 这里会调用window_manger的add 把view设置上去
     */
    public static void showFloatView(Context mContext, Activity activity, int floatLayoutRes, long userId, boolean isClose, boolean isCall) {
        // A missing or finishing activity leaves everything untouched, including the window flag
        // in CacheData.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // WindowManager and layoutParams are created only when missing, so floatLayoutRes sets the
        // size only on the first call after release; later calls keep the earlier size.
        if (windowManager == null) {

            //获取WindowManager
            windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (layoutParams == null) {
            initLayoutParams(activity, floatLayoutRes);
        }
        CacheData.INSTANCE.setIswindow(true);
        View v = getFloatView();
        // Reuse path: applies the camera cover state, stops and restarts the remote video for
        // userId into the existing video view, and shows the view again. The tag and click
        // listener from creation stay, so a different isCall here does not change which screen a
        // tap opens.
        if (v != null) {
            updateCameraCloseState(isClose);
            TXCloudVideoView mRemoteView = v.findViewById(R.id.videoFloatVideo);
            App.Companion companion = App.Companion;
            companion.getLiveManager().stopRemoteView(userId + "");
            companion.getLiveManager().startRemoteView(userId + "", mRemoteView);
            //恢复显示
            v.setVisibility(View.VISIBLE);
            return;
        }
        View floatView = activity.getLayoutInflater().inflate(R.layout.bdxunyou_video_float_view, null);
        // The tag tells relaunchFromFloat which screen to open: 1 for a call, 2 otherwise.
        if (isCall) {
            floatView.setTag(1);
        } else {
            floatView.setTag(2);
        }
        floatViewRef = new WeakReference<>(floatView);


        TXCloudVideoView mRemoteView = floatView.findViewById(R.id.videoFloatVideo);
        App.Companion companion = App.Companion;
        companion.getLiveManager().stopRemoteView(userId + "");
        companion.getLiveManager().startRemoteView(userId + "", mRemoteView);
        // Adds the remind overlay to the new view before it is attached, using the activity as the
        // inflation context.
        if (sexRemindVisible) {
            setSexRemindVisible(activity, true);
        }
        windowManager.addView(floatView, layoutParams);
        FloatWindowMonitor.Companion.start();


        // The listener is built only once and is then shared by every float view created later.
        if (touchListener == null) {
            initTouchListener(floatView);
        }
        floatView.setOnTouchListener(touchListener);
        // Called after floatViewRef is set, because updateCameraCloseState finds the view through
        // it.
        updateCameraCloseState(isClose);
        CacheData.INSTANCE.setIswindow(true);
        // The click handler captures isCall and activity as they are at creation time.
        floatView.setOnClickListener(v1 -> onFloatClick(isCall, activity, v1));
    }

    /**
     * Ignores the click that ends a drag and any tap while a launch is pending. The reset task is
     * posted 5000 ms later on the main handler, so if the screen never opens and hideFloatView is
     * not called, a tap works again after 5 s.
     */
    private static void onFloatClick(boolean isCall, Activity activity, View v) {
        if (isMoved) {
            return;
        }
        //判断启动是否已经被点击了
        if (launching) {
            DomesticLog.flow("启动AnswerActivity 已经点击");
            return;
        }
        if (resetRunnable == null) {
            resetRunnable = new ResetLaunchTask();
        }
        //设置正在启动状态
        launching = true;
        //延迟重置状态
        ActivityManager2.mainHandler.postDelayed(resetRunnable, 5000L);
        isCallMode = isCall;
        Intent n;
        if (isCall) {
            DomesticLog.flow("启动AnswerActivity call");
            n = new Intent(activity, ActivityCall.class);
        } else {
            DomesticLog.flow("启动AnswerActivity answer");
            n = new Intent(activity, AnswerActivity.class);
        }
        FloatWindowMonitor.Companion.stop();
        activity.startActivity(n);

    }

    //隐藏摄像头；这个有隐藏就有显示
    public static void updateCameraCloseState(boolean isClose) {
        DomesticLog.flow("关闭摄像头状态：" + isClose);
        View v = getFloatView();
        if (v != null) {
            LinearLayout root = v.findViewById(R.id.videoFloatCloseBg);
            if (isClose) {
                root.setVisibility(View.VISIBLE);
            } else {
                root.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取设置的消息信息
     */
    public static void setSexRemindVisible(Context mContext, boolean isRcv) {
        sexRemindVisible = isRcv;
        View v = getFloatView();
        if (v != null) {
            DomesticLog.flow("获取设置的消息信息 接收 xx");
            FrameLayout root = v.findViewById(R.id.videoFloatParent);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.bdxunyou_sex_remind_layout, null);
            inflate.setId(R.id.video_float_view);
            if (sexRemindVisible) {
                if (root.findViewById(R.id.video_float_view) == null) {
                    root.addView(inflate);
                }
            } else {
                View iv = root.findViewById(R.id.video_float_view);
                if (iv != null) {
                    root.removeView(iv);
                }
            }
        }
    }


    /**
     * Stops the monitor and clears the window flag even when nothing is attached. WindowManager,
     * layoutParams and the touch listener are kept, so the next show reuses the dragged position;
     * floatViewRef is cleared only when its view was still alive.
     */
    public static void removeFloatView() {
        FloatWindowMonitor.Companion.stop();
        CacheData.INSTANCE.setIswindow(false);
        if (floatViewRef != null) {
            View floatView = floatViewRef.get();
            if (floatView != null) {
                windowManager.removeView(floatView);
                floatViewRef.clear();
                floatViewRef = null;
            }
        }

    }

    /**
     * Resets the touch state and the remind flag, detaches the view and drops every static object,
     * so the next showFloatView starts from new params at the default position. The launching
     * guard, the pending reset task and the monitor are left as they are.
     */
    public static void release() {
        sexRemindVisible = false;
        downX = 0;
        downY = 0;
        lastRawY = 0;
        downRawX = 0;
        isMoved = false;
        if (windowManager != null) {
            View floatView = getFloatView();
            if (floatView != null) {
                windowManager.removeView(floatView);
            }
            windowManager = null;
        }
        if (layoutParams != null) {
            layoutParams = null;
        }
        if (touchListener != null) {
            touchListener = null;
        }
        if (floatViewRef != null) {
            floatViewRef.clear();
            floatViewRef = null;
        }
    }


    /**
     * Clears the launch guard and cancels any pending reset so it cannot fire later; the view
     * stays attached but GONE, so the reuse path in showFloatView can show it again.
     */
    public static void hideFloatView() {
        launching = false;
        if (resetRunnable != null) {
            ActivityManager2.mainHandler.removeCallbacks(resetRunnable);
            resetRunnable = null;
        }
        if (floatViewRef == null) {
            DomesticLog.flow("添加悬浮窗2");
            return;
        }
        DomesticLog.flow("添加悬浮窗3");
        View floatView = floatViewRef.get();
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily by onFloatClick and set back to null by hideFloatView.
     */
    private static Runnable resetRunnable;

    /**
     * Package-private so that ResetLaunchTask can clear the guard.
     */
    static void setLaunching(boolean launching) {
        CallFloatWindow.launching = launching;
    }

}

/*
 * Runs a horizontally scrolling banner of gift and action items inside a HorizontalScrollView.
 * show() fills the view's screenContent container with a blank leading block and one item per data
 * entry, each one screen wide, and then restartScroll starts the ticks. Each tick is a one-shot
 * Timer task that posts to the main handler, scrolls 30 px and schedules the next tick. The next
 * tick comes 100 ms later, or 3000 ms after each full screen width. A run ends when the view can
 * no longer move: the view is hidden and ScreenBannerData is cleared. All state is static, so only
 * one banner runs at a time.
 */
package app.jallalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCTvResInfoItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;

import zyxd.ycm.live.data.ScreenBannerData;
import zyxd.ycm.live.utils.AppUtil;

public class FloatScreenBanner {
    /**
     * The pending one-shot timer. Every reschedule cancels it first, so at most one tick is
     * waiting.
     */
    private static Timer timer;
    /**
     * Distance the banner has been asked to scroll. It grows by 30 on each moving tick and is
     * compared with the real scroll offset to detect the end.
     */
    private static int currentX;
    /**
     * Number of pauses so far, mirrored into ScreenBannerData.
     */
    private static int showPosition;
    /**
     * True only for the tick right after a pause, so that tick always moves on instead of pausing
     * again on the same spot.
     */
    private static boolean paused;
    /**
     * Set while a run is active; show() without reload ignores calls while it is set.
     */
    private static boolean scrolling;

    /**
     * Synchronized on the class together with scheduleScroll, so replacing the timer from a tick
     * and cancelling it from another thread cannot interleave.
     */
    public static synchronized void cancelTimer() {
        try {
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the previous timer before scheduling, so each step is a fresh one-shot task rather
     * than a repeating timer.
     */
    private static synchronized void scheduleScroll(final HorizontalScrollView scrollView, final int width, final long delay) {
        try {
            cancelTimer();
            timer = new Timer();
            timer.schedule(createScrollTask(scrollView, width), delay);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each tick scrolls 30 px. The banner pauses on the first tick that reaches or passes each
     * non-zero multiple of threshold, for example width 1080 gives threshold 1080, so it pauses at
     * 1080, 2160 and so on.
     */
    public static TimerTask createScrollTask(final HorizontalScrollView scrollView, final int width) {
        final int threshold = width;
        return new TimerTask() {
            @Override
            public void run() {
                // Timer threads must not touch views, so the scroll step is posted to the main
                // handler.
                ActivityManager2.mainHandler.post(this::tick);
            }

            private void tick() {
                int scrollX;
                try {
                    scrollView.scrollBy(30, 0);
                    scrollX = scrollView.getScrollX();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FloatScreenBanner.hideView(scrollView);
                    return;
                }
                DomesticLog.info("飘屏定时器scrollX:" + scrollX + " currentX:" + FloatScreenBanner.getCurrentX() + " " + FloatScreenBanner.getShowPosition());
                // Nothing has scrolled yet, so currentX is not advanced and the same check runs
                // again 100 ms later.
                if (scrollX == 0) {
                    FloatScreenBanner.cancelTimer();
                    FloatScreenBanner.rescheduleScroll(scrollView, width, 100L);
                } else if (FloatScreenBanner.getCurrentX() > scrollX + 30) {
                    DomesticLog.info("飘屏结束");
                    FloatScreenBanner.setScrolling(false);
                    FloatScreenBanner.hideView(scrollView);
                    ScreenBannerData.clear();
                } else {
                    FloatScreenBanner.setCurrentX(FloatScreenBanner.getCurrentX() + 30);
                    DomesticLog.info("飘屏滚动距离：" + FloatScreenBanner.getCurrentX() + "_" + scrollX);
                    // Pause for a while each time a full item width has scrolled past
                    if (FloatScreenBanner.isPaused() || scrollX < threshold || (scrollX - 30) / threshold == scrollX / threshold) {
                        FloatScreenBanner.setPaused(false);
                        FloatScreenBanner.cancelTimer();
                        ScreenBannerData.scrollIng();
                        FloatScreenBanner.rescheduleScroll(scrollView, width, 100L);
                    } else {
                        // This step crossed a multiple of width, for example 1050 to 1080 with
                        // width 1080. The next tick comes 3000 ms later, and one more shown item
                        // is counted.
                        FloatScreenBanner.setPaused(true);
                        DomesticLog.info("飘屏滑动暂停:" + width);
                        FloatScreenBanner.cancelTimer();
                        FloatScreenBanner.setShowPosition(FloatScreenBanner.getShowPosition() + 1);
                        ScreenBannerData.setShowPosition(FloatScreenBanner.getShowPosition());
                        FloatScreenBanner.rescheduleScroll(scrollView, width, 3000L);
                    }
                }
            }
        };
    }

    /**
     * Also clears the scrolling flag, so the next show() loads again. The visibility change is
     * posted so that this can be called from any thread.
     */
    public static void hideView(final HorizontalScrollView scrollView) {
        cancelTimer();
        scrolling = false;
        if (scrollView != null) {
            ActivityManager2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Publishes the current showPosition and schedules the first tick after 100 ms.
     */
    private static void restartScroll(HorizontalScrollView scrollView, int width) {
        cancelTimer();
        DomesticLog.info("飘屏currentX:" + currentX);
        ScreenBannerData.setShowPosition(showPosition);
        scheduleScroll(scrollView, width, 100L);
    }

    /**
     * Consumes every touch so the user cannot drag the view, which keeps getScrollX in step with
     * currentX.
     */
    private static boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Items without a URL do nothing when clicked.
     */
    private static void onItemClick(TLDCTvResInfoItem item, Activity activity, View v) {
        if (!TextUtils.isEmpty(item.getUrl())) {
            AppUtil.trackEvent(activity, "click_FloatingScreen");
            AppUtil.jumpToMyWebPageUserId(ActivityManager2.getCurrentAppCompat(), item.getUrl(), "活动", false);
        }
    }

    /**
     * Each item is one screen width wide, given the passed height, and centered horizontally
     * (gravity 1). The child layout, not the inflated root, is added to the container, while the
     * click listener is set on the inflated root.
     */
    private static void addGiftView(Activity activity, TLDCTvResInfoItem item, LinearLayout container, int width, int height) {
        View giftView = LayoutInflater.from(activity).inflate(R.layout.bdxunyou_screen_gift_view, null);
        LinearLayout giftParent = giftView.findViewById(R.id.screenGiftParent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.width = width;
        params.height = height;
        params.gravity = 1;
        giftParent.setLayoutParams(params);
        giftParent.setLayoutParams(params);
        container.addView(giftParent);

        ImageView giftImage = giftView.findViewById(R.id.screenGiftUserIcon);
        ImageView giftIcon = giftView.findViewById(R.id.screenGiftIcon);
        // Color.alpha(0) is 0, and resource id 0 removes the background.
        giftIcon.setBackgroundResource(Color.alpha(0));

        TextView sender = giftView.findViewById(R.id.screenGiftSenderName);
        TextView receiver = giftView.findViewById(R.id.screenGiftReceiverName);
        TextView hint = giftView.findViewById(R.id.screenGiftSenderTxt);
        TextView giftName = giftView.findViewById(R.id.screenGiftName);
        TextView subtitle = giftView.findViewById(R.id.screenGiftSubTitle);
        ImageView bg = giftView.findViewById(R.id.screenGiftBgIcon);

        sender.setText(CommonUtil.truncate(item.getS1(), 3));
        receiver.setText(CommonUtil.truncate(item.getS3(), 3));
        hint.setText(" " + item.getS2() + " ");
        subtitle.setText(item.getSubtitle());
        // Type 1 shows the receiver, takes the gift name from S4 and uses the gift background. Any
        // other type hides the receiver, takes the name from S3 and uses the action background.
        if (item.getType() == 1) {
            receiver.setVisibility(View.VISIBLE);
            giftName.setText(" " + item.getS4());
            bg.setBackgroundResource(R.mipmap.bdxunyou_app_bg_screen_gift);
        } else {
            receiver.setVisibility(View.GONE);
            giftName.setText(" " + item.getS3());
            bg.setBackgroundResource(R.mipmap.bdxunyou_app_bg_screen_action);
        }
        ImageLoader.loadGif(giftImage, item.getIcon1());
        ImageLoader.loadWithPlaceholder(giftIcon, item.getIcon2(), R.mipmap.bdxunyou_lib_iv_bg_tv_gift_default);
        giftView.setOnClickListener(v -> onItemClick(item, activity, v));
    }

    /**
     * A blank block one screen wide, so nothing is visible at scroll 0 and the first item slides
     * in from the right edge.
     */
    private static void addSpacer(Activity activity, LinearLayout container, int width, int height) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
        params.width = width;
        params.height = height;
        relativeLayout.setLayoutParams(params);
        relativeLayout.setLayoutParams(params);
        container.addView(relativeLayout);
    }

    /**
     * Starts a run when reload is set or no run is active. Reload takes ScreenBannerData.getData()
     * and also resets BannerTracker; otherwise getChatData() is used, and both paths first reset
     * the counters and scroll to 0. An exception during the reload reset abandons the call, and
     * empty data only cancels the timer without changing visibility.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public static void show(final Activity activity, final HorizontalScrollView scrollView, final boolean reload) {
        List<TLDCTvResInfoItem> data;
        DomesticLog.info("飘屏开始加载：" + reload);
        BannerTracker.onBannerLoad();
        if (reload || !scrolling) {
            if (scrollView == null) {
                DomesticLog.info("飘屏scrollView null");
                return;
            }
            if (reload) {
                try {
                    currentX = 0;
                    showPosition = 0;
                    paused = false;
                    BannerTracker.reset();
                    scrollView.scrollTo(0, 0);
                    data = ScreenBannerData.getData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            } else {
                currentX = 0;
                showPosition = 0;
                paused = false;
                scrollView.scrollTo(0, 0);
                data = ScreenBannerData.getChatData();
            }
            if (data != null && data.size() > 0) {
                DomesticLog.info("飘屏开始加载：" + data.size());
                scrolling = true;
                showView(scrollView);
                scrollView.setOnTouchListener((v, event) -> onTouch(v, event));
                final LinearLayout container = scrollView.findViewById(R.id.screenContent);
                // Old items are removed, so a reload never stacks on the previous content.
                container.removeAllViews();
                final int screenWidth = CommonUtil.getScreenWidth(activity);
                final int spacing = AppUtil.dip2px(activity, 52.0f);
                addSpacer(activity, container, screenWidth, spacing);
                for (final TLDCTvResInfoItem info : data) {
                    addGiftView(activity, info, container, screenWidth, spacing);
                }
                restartScroll(scrollView, screenWidth);
                return;
            }
            cancelTimer();
            DomesticLog.info("飘屏data null");
        } else {
            DomesticLog.info("飘屏正在滚动中");
        }
    }

    /**
     * These package accessors let the scroll task read and update the static state.
     */
    static int getCurrentX() {
        return currentX;
    }

    static boolean isPaused() {
        return paused;
    }

    static int getShowPosition() {
        return showPosition;
    }

    static void setCurrentX(int value) {
        currentX = value;
    }

    static void setPaused(boolean value) {
        paused = value;
    }

    static void setScrolling(boolean value) {
        scrolling = value;
    }

    static void setShowPosition(int value) {
        showPosition = value;
    }

    static void rescheduleScroll(HorizontalScrollView scrollView, int width, long delay) {
        scheduleScroll(scrollView, width, delay);
    }

    /**
     * Runs on the main thread and shows the view only if ScreenBannerData.getData() is non-null
     * when the post runs, whichever list was loaded.
     */
    private static void showView(final HorizontalScrollView scrollView) {
        if (scrollView != null) {
            ActivityManager2.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ScreenBannerData.getData() != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}

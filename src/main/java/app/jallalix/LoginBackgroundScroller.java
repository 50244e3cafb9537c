package app.jallalix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bdxunyou.yikuo.R;

import java.lang.ref.WeakReference;

import app.manager.ActivityStateTracker;

import app.style.UiStyle;
import style.UiStyle2;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;

/**
 * Keeps a ScrollView moving up and down behind the login page. Touches are swallowed, and only one
 * loop runs at a time.
 */
public class LoginBackgroundScroller {
    /**
     * Held weakly so the static field does not keep the view alive.
     */
    private static WeakReference<ImageView> backgroundView;
    private static int scrollPosition;
    private static Runnable scrollRunnable;
    private static boolean scrollingDown = true;
    private static boolean stopped;
    private static boolean running;

    private static void clearBackground() {
        if (!ActivityStateTracker.isInCallPage("LoginPageNew") && backgroundView != null) {
            DomesticLog.flow("回收登录背景1");
            ImageView bgView = backgroundView.get();
            if (bgView != null) {
                bgView.setBackground(null);
            }
            backgroundView.clear();
            backgroundView = null;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public static void startScroll(ScrollView scrollView, ImageView backgroundImageView) {
        // A second start is ignored until stopScroll() clears running.
        if (running) return;

        scrollPosition = 0;
        scrollingDown = true;
        running = true;
        stopped = false;

        // Removes any leftover loop and background before a new one is attached.
        if (scrollRunnable != null) {
            ActivityManager2.mainHandler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        if (backgroundView != null) {
            ImageView existing = backgroundView.get();
            if (existing != null) {
                existing.setBackground(null);
            }
            backgroundView.clear();
            backgroundView = null;
        }

        backgroundImageView.setBackground(null);

        // Only these UI styles get an image. Any other style keeps the background that was cleared
        // above.
        if (UiStyle.isAnyUi(UiStyle2.UI_YDD, UiStyle2.UI_SPYL, UiStyle2.UI_FJJY)) {
            backgroundImageView.setBackgroundResource(R.mipmap.bdxunyou_lib_login_bg);
        } else if (UiStyle.isUi14()) {
            backgroundImageView.setBackgroundResource(R.mipmap.bdxunyou_lib_login_bg_ui14);
        }

        scrollView.setOnTouchListener((v, event) -> onTouch(v, event));

        backgroundView = new WeakReference<>(backgroundImageView);

        // Moves the background back and forth until stopScroll() is called
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Also checked here because a tick can already be queued when stopScroll() runs.
                if (isStopped()) return;

                if (isScrollingDown()) {
                    setScrollPosition(getScrollPosition() + 2);
                } else {
                    setScrollPosition(getScrollPosition() - 2);
                }

                // The view clamps scrollTo at its bottom, so once the target passes the real
                // scrollY + 2, the bottom has been reached. With a maximum of 500, the target
                // reaches 504 and the direction flips.
                int threshold = scrollView.getScrollY() + 2;
                if (isScrollingDown()) {
                    if (getScrollPosition() > threshold) {
                        setScrollingDown(false);
                    }
                } else if (getScrollPosition() < 0) {
                    setScrollingDown(true);
                }

                scrollView.scrollTo(0, getScrollPosition());
                ActivityManager2.mainHandler.postDelayed(this, 10L);
            }
        };

        ActivityManager2.mainHandler.post(scrollRunnable);
    }

    static int getScrollPosition() {
        return scrollPosition;
    }

    static boolean isScrollingDown() {
        return scrollingDown;
    }

    private static boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    public static void stopScroll() {
        DomesticLog.flow("回收登录背景");
        if (scrollRunnable != null) {
            ActivityManager2.mainHandler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
        running = false;
        scrollPosition = 0;
        scrollingDown = true;
        stopped = true;
        try {
            // The background is released 200 ms later, and only if LoginPageNew is no longer the
            // call page.
            ActivityManager2.mainHandler.postDelayed(() -> clearBackground(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean isStopped() {
        return stopped;
    }

    static void setScrollPosition(int value) {
        scrollPosition = value;
    }

    static void setScrollingDown(boolean value) {
        scrollingDown = value;
    }
}

/*
 * Rejects clicks that arrive within a threshold of the last accepted click, using one static
 * timestamp shared by every caller.
 */
package app.config2;

public class ClickThrottle {

    private static long lastClickTime = 0;

    public static boolean isFastClick(long thresholdMillis) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < thresholdMillis) {
            return true;
        }
        // Only accepted clicks move the stamp. With 800 ms, a click accepted at 1000 makes a click
        // at 1500 fail, and a click at 1900 passes.
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(800);
    }
}

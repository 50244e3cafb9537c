package app.jallalix;

import app.config2.DomesticLog;

/** Counts the loads of the float-screen banner (FloatScreenBanner.show) since its last full reload. */
class BannerTracker {
    private static int loads;

    static void onBannerLoad() {
        loads++;
        DomesticLog.info("飘屏加载次数：" + loads);
    }

    static void reset() {
        loads = 0;
    }
}

package app.jallalix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zyxd.ycm.live.data.CacheData;

/**
 * Report centre: a handled report of mine (state 1) counts as unread until its detail is opened, one in
 * progress (state 0) never does. Moves to src/test/java once ReportPageManager compiles (ApiCalls, AppUtil).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReportPageManagerTest {

    @Test
    public void handledReportIsUnreadUntilOpened() {
        CacheData.INSTANCE.setReadMyReportInfo("");
        ReportPageManager manager = ReportPageManager.getInstance();
        TLDCReportDetail handled = new TLDCReportDetail("2026-12-01 10:00", 1, "someone", "#1", " text", "");
        TLDCReportDetail pending = new TLDCReportDetail("2026-12-02 11:00", 0, "other", "#2", " text", "");

        assertTrue(manager.hasUnReadMyReport(handled));
        assertFalse(manager.hasUnReadMyReport(pending));

        manager.cacheMyReportReadInfo(handled);
        assertFalse(manager.hasUnReadMyReport(handled));
        assertFalse(CacheData.INSTANCE.getHasUnreadReport());
    }
}

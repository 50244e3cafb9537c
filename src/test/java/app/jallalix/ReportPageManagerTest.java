/*
 * Checks ReportPageManager's unread rule for the user's own reports and its fetch of those
 * reports. The first test works on TLDCReportDetail values directly, with the read record emptied.
 * A report in state 1 counts as unread until cacheMyReportReadInfo records it, one in state 0
 * never does, and recording it also clears CacheData's unread flag. The second test serves a
 * getReportInfo page with one report and checks the list the callback receives.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.SignedInBackend;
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
        // Empties the stored read record, so a report marked read by an earlier run cannot make
        // the handled one read.
        CacheData.INSTANCE.setReadMyReportInfo("");
        ReportPageManager manager = ReportPageManager.getInstance();
        // The second constructor argument is the report's state: 1 here and 0 below.
        TLDCReportDetail handled = new TLDCReportDetail("2026-12-01 10:00", 1, "someone", "#1", " text", "");
        TLDCReportDetail pending = new TLDCReportDetail("2026-12-02 11:00", 0, "other", "#2", " text", "");

        assertTrue(manager.hasUnReadMyReport(handled));
        assertFalse(manager.hasUnReadMyReport(pending));

        manager.cacheMyReportReadInfo(handled);
        assertFalse(manager.hasUnReadMyReport(handled));
        // Recording the only handled report also clears the global unread flag CacheData keeps.
        assertFalse(CacheData.INSTANCE.getHasUnreadReport());
    }

    @Test
    public void myReportsAreTheOnesTheServerLists() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000345");
        // The finally block stops the backend even when an assertion fails.
        try {
            Map<String, Object> report = new HashMap<>();
            report.put("b", "someone");
            report.put("c", 1);
            report.put("g", "#1");
            Map<String, Object> page = new HashMap<>();
            // The page's a holds the report list. The report map's keys b, c and g fill the fields
            // of the same names.
            page.put("a", Collections.singletonList(report));
            page.put("b", 1);
            page.put("c", 1);
            me.backend.set("getReportInfo", page);

            List<List<TLDCReportDetail>> answers = new ArrayList<>();
            ReportPageManager.getInstance().getMyReportData(SignedInBackend.screen(), answers::add);
            // The list comes back asynchronously through the callback, so the test waits until one
            // answer is in.
            SignedInBackend.await(() -> !answers.isEmpty());
            assertEquals("someone", answers.get(0).get(0).getB());
            // c comes straight from the server map, which is the state the unread rule reads.
            assertEquals(1, answers.get(0).get(0).getC());
        } finally {
            me.stop();
        }
    }
}

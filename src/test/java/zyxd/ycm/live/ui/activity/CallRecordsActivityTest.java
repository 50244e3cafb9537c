/*
 * Tests the call records page against the session's backend. Two missed calls, reported through
 * ApiCalls one after the other, must come back in the adapter with the later one first. A failed
 * list request, with the page opened from MainActivity's conversation entrance, must show the
 * server's message as a toast. The second test changes the static channel type, and tearDown
 * copies the holder's value back for later tests.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCCallRecord;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CallRecordsAdapter;
import app.request.ApiCalls;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The call records page lists the calls the backend keeps for the user, latest first; a refusal is told. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsActivityTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000101");
    }

    @After
    public void tearDown() {
        // The refusal test switches AppConfig.channelType. Copying UiVariantHolder's value back
        // keeps the next tests on the variant that value names.
        app.jallalix.AppConfig.channelType = app.jallalix.UiVariantHolder.channelType;
        me.stop();
    }

    @Test
    public void twoMissedCallsAreListed() {
        long lily = me.signUp("13800000102");
        long mia = me.signUp("13800000103");
        me.backend.user(lily).put("a", "Lily");
        me.backend.user(mia).put("a", "Mia");
        // Reported as VideoCallManager reports a call it did not take.
        ApiCalls.sendMissedCall(new TLDCLongLongRequest(me.userId, lily));
        // Each report is awaited before the next is sent, so the backend logs them in order. The
        // second wait compares the last and first positions of sendMissedCallSysMsg in the call
        // log, which differ only once a second such call is logged.
        SignedInBackend.await(() -> me.backend.calls().contains("sendMissedCallSysMsg"));
        ApiCalls.sendMissedCall(new TLDCLongLongRequest(me.userId, mia));
        SignedInBackend.await(() -> me.backend.calls().lastIndexOf("sendMissedCallSysMsg") > me.backend.calls().indexOf("sendMissedCallSysMsg"));

        CallRecordsActivity page = Robolectric.buildActivity(CallRecordsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        CallRecordsAdapter adapter = (CallRecordsAdapter) list.getAdapter();
        // The list loads asynchronously, so the wait ends only when both records are in the
        // adapter.
        SignedInBackend.await(() -> adapter.getItemCount() == 2);

        assertEquals(2, adapter.getItemCount());
        // Item 0 must carry the second account's id and name, and item 1 the first account's id,
        // so the order is latest first.
        TLDCCallRecord latest = adapter.getItem(0);
        assertEquals(mia, latest.getB());
        assertEquals("Mia", latest.getC());
        assertEquals(2, latest.getG());
        assertEquals(lily, adapter.getItem(1).getB());
    }

    @Test
    public void refusedListFromTheLauncherTellsTheServersReason() {
        // failNext makes the next getCallRecordList reply fail with this message, which the page
        // must show unchanged as a toast.
        me.backend.failNext("getCallRecordList", 1, "通话记录暂不可用");
        // The UI1 variant shows the conversation tab's call-records entrance.
        app.jallalix.AppConfig.channelType = style.UiStyle2.UI1;
        List<ActivityController<?>> pages = new ArrayList<>();
        MainActivity main = me.startProgram(pages).get();
        Application app = RuntimeEnvironment.getApplication();
        // Pops every intent startProgram left recorded, so the next one read after the click is
        // the call records page.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(R.id.itemEntranceChatUI1).findViewById(R.id.chat_call_records_lin).performClick();
        // The page's controller joins pages, so the loop at the end pauses, stops and destroys it
        // along with the others.
        pages.add(Robolectric.buildActivity(CallRecordsActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        SignedInBackend.await(() -> "通话记录暂不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("通话记录暂不可用", String.valueOf(ShadowToast.getTextOfLatestToast()));
        for (ActivityController<?> p : pages) p.pause().stop().destroy();
        // The logged-in flag lives in the shared cache. Clearing it keeps later tests from
        // starting signed in.
        CacheData.INSTANCE.setLogin(false);
    }
}

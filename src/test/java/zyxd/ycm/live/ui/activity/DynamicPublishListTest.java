/*
 * Checks publishing and commenting at the data layer, without activities. setUp publishes one
 * dynamic with two picture keys joined by ';', and ownList reads it back through
 * DynamicSelfPageData. One test checks the text and that the picture string comes back split into
 * a two-item list. The other posts a comment with ApiCalls.commitComment2 and loads the detail
 * through the DynamicDetailPageData singleton. It then checks the comment list and the header's
 * count.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import backend.SignedInBackend;

/** Publish a dynamic, see it in one's own list; comment on it, see the comment in its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicPublishListTest {
    private SignedInBackend session;

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000021");
        session.publishDynamic("第一条动态", "a.jpg;b.jpg");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Refreshes the signed-in user's own dynamics and blocks until the callback has delivered a
     * non-empty page; the callback appends, so every delivered row is kept.
     */
    private List<TLDCPersonaDynamicRespond> ownList() {
        List<TLDCPersonaDynamicRespond> seen = new ArrayList<>();
        DynamicSelfPageData page = new DynamicSelfPageData();
        page.setCallback((list, more) -> seen.addAll(list));
        page.getRefresh(session.userId);
        SignedInBackend.await(() -> !seen.isEmpty());
        return seen;
    }

    @Test
    public void publishedDynamicIsInOwnList() {
        List<TLDCPersonaDynamicRespond> seen = ownList();
        assertEquals(1, seen.size());
        assertEquals("第一条动态", seen.get(0).getC());
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), seen.get(0).getD());
    }

    @Test
    public void commentShowsInDetail() {
        String id = ownList().get(0).getA();
        List<String> sent = new ArrayList<>();
        ApiCalls.commitComment2(new TLDCDynamicCommentRequest(session.userId, id, null, "好看"), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int tag) {
                sent.add(msg);
            }
        });
        // The comment has to be stored before the detail loads; otherwise the detail could come
        // back without it.
        SignedInBackend.await(() -> !sent.isEmpty());
        List<Object> detail = new ArrayList<>();
        // The callback takes Object, so the first delivery is cast to TLDCDynamicDetailRespond
        // below.
        DynamicDetailPageData.getInstance().setCallback(detail::add);
        DynamicDetailPageData.getInstance().load(session.userId, id);
        SignedInBackend.await(() -> !detail.isEmpty());
        TLDCDynamicDetailRespond d = (TLDCDynamicDetailRespond) detail.get(0);
        assertEquals(1, d.getC().size());
        assertEquals("好看", d.getC().get(0).getC());
        // getB is the dynamic's header, and its getG count of 1 matches the single comment posted.
        assertEquals(1, d.getB().getG());
    }
}

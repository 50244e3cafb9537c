/*
 * Checks the like toggle on DynamicDetailActivity end to end. A dynamic is published, its id and
 * owner are read back through DynamicSelfPageData, and the detail page is built from the Intent
 * that MFGT.gotoDynamicDetailAt starts. The DynamicDetailPageData singleton holds the header that
 * both the page and the assertions read, so tearDown recycles it. Two clicks on the like control
 * flip getN and the count in getH from false and "0" to true and "1" and back.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.SignedInBackend;
import zyxd.ycm.live.utils.MFGT;

/** Open one's dynamic from its list row and like it, then unlike it: the count and state come back from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicDetailLikeTest {
    private SignedInBackend session;

    @After
    public void tearDown() {
        DynamicDetailPageData.getInstance().recycle();
        session.stop();
    }

    @Test
    public void likeThenUnlikeOnTheDetailPage() throws Exception {
        session = new SignedInBackend("13800000061");
        session.publishDynamic("点个赞", "");
        List<TLDCPersonaDynamicRespond> seen = new ArrayList<>();
        DynamicSelfPageData page = new DynamicSelfPageData();
        page.setCallback((list, more) -> seen.addAll(list));
        page.getRefresh(session.userId);
        SignedInBackend.await(() -> !seen.isEmpty());

        AppCompatActivity host = SignedInBackend.screen();
        // getA is the dynamic id and getP is passed as its owner's id, the same pair the detail
        // page loads with.
        MFGT.INSTANCE.gotoDynamicDetailAt(host, seen.get(0).getA(), seen.get(0).getP());
        Intent started = shadowOf(host).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, started).setup().get();
        // The header arrives asynchronously; until it is non-null there is no like state to check
        // or toggle.
        SignedInBackend.await(() -> DynamicDetailPageData.getInstance().getDynamicRespond() != null);
        assertFalse(DynamicDetailPageData.getInstance().getDynamicRespond().getN());

        detail.findViewById(R.id.dynamicCommentInputLikeParent).performClick();
        SignedInBackend.await(() -> DynamicDetailPageData.getInstance().getDynamicRespond().getN());
        TLDCPersonaDynamicRespond header = DynamicDetailPageData.getInstance().getDynamicRespond();
        assertTrue(header.getN());
        assertEquals("1", header.getH());
        TextView likeText = detail.findViewById(R.id.dynamicCommentInputLikeText);
        // A liked dynamic shows its like text in dynamic_main_color.
        assertEquals(detail.getColor(R.color.dynamic_main_color), likeText.getCurrentTextColor());

        // The second click comes more than a second after the first; the final count expects one
        // like call per click.
        Thread.sleep(1100);
        detail.findViewById(R.id.dynamicCommentInputLikeParent).performClick();
        SignedInBackend.await(() -> !DynamicDetailPageData.getInstance().getDynamicRespond().getN());
        assertEquals("0", DynamicDetailPageData.getInstance().getDynamicRespond().getH());
        // calls() lists each backend method invoked; exactly two getlikeDynamic entries means like
        // and unlike each reached the backend once.
        assertEquals(2, session.backend.calls().stream().filter("getlikeDynamic"::equals).count());
    }
}

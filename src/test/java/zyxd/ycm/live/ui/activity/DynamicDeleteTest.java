/*
 * Drives two deletion flows through real activities under Robolectric, using SignedInBackend.await
 * for every asynchronous result. The first test publishes two dynamics, long-presses the second
 * row on DynamicSelfActivity, and then checks with a fresh DynamicSelfPageData refresh that the
 * backend keeps only the first. The second test posts two comments with ApiCalls.commitComment2
 * and opens DynamicDetailActivity from the Intent that MFGT.gotoDynamicDetailAt starts. It then
 * deletes the second comment through the long-press menu and the confirm dialog. Both tests share
 * the session field and tearDown, which also recycles the DynamicDetailPageData singleton.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import backend.SignedInBackend;
import zyxd.ycm.live.utils.MFGT;

/**
 * Deleting one's own: a long press on one's dynamics page deletes that dynamic (DynamicDeleter); on the detail page
 * the comment menu's delete, confirmed in CommentDeleteDialog, deletes one's comment. Each leaves its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicDeleteTest {
    private SignedInBackend session;

    @After
    public void tearDown() {
        // DynamicDetailPageData is reached through getInstance, so it outlives a test; recycling
        // it means the next test does not start with this test's detail state.
        DynamicDetailPageData.getInstance().recycle();
        session.stop();
    }

    @Test
    public void longPressDeletesThatDynamic() throws Exception {
        session = new SignedInBackend("13800000062");
        session.publishDynamic("留下", "");
        session.publishDynamic("删掉", "");
        DynamicSelfActivity page = Robolectric.buildActivity(DynamicSelfActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicSelfRecycler);
        // Waits until the adapter is attached and both published dynamics have arrived; until then
        // positions 0 and 1 do not exist.
        SignedInBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null for any other position.
        SignedInBackend.layOut(list);

        // Position 1 holds the dynamic that must disappear; the check below expects the remaining
        // row to be the first text published.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // A new DynamicSelfPageData fetches again from the backend, so the check does not rest
        // only on the adapter having dropped the row locally.
        List<TLDCPersonaDynamicRespond> seen = new ArrayList<>();
        DynamicSelfPageData fresh = new DynamicSelfPageData();
        fresh.setCallback((rows, more) -> seen.addAll(rows));
        fresh.getRefresh(session.userId);
        SignedInBackend.await(() -> !seen.isEmpty());
        assertEquals(1, seen.size());
        assertEquals("留下", seen.get(0).getC());
    }

    @Test
    public void ownCommentDeletedFromTheDetailPage() throws Exception {
        session = new SignedInBackend("13800000063");
        session.publishDynamic("有评论", "");
        List<TLDCPersonaDynamicRespond> seen = new ArrayList<>();
        DynamicSelfPageData own = new DynamicSelfPageData();
        own.setCallback((rows, more) -> seen.addAll(rows));
        own.getRefresh(session.userId);
        SignedInBackend.await(() -> !seen.isEmpty());
        // getA of a listed row is the dynamic id that both the comment request and the detail page
        // take.
        String id = seen.get(0).getA();
        // Each comment is awaited before the next is sent, so they are stored in this order:
        // detail position 1 is the first, position 2 the second.
        for (String text : new String[]{"留下", "删掉"}) {
            List<String> sent = new ArrayList<>();
            ApiCalls.commitComment2(new TLDCDynamicCommentRequest(session.userId, id, null, text), new RequestCallbackAdapter() {
                @Override
                public void onSuccess(Object data, String msg, int code, int tag) {
                    sent.add(msg);
                }
            });
            SignedInBackend.await(() -> !sent.isEmpty());
        }

        AppCompatActivity host = SignedInBackend.screen();
        // The detail page is not started for real; the Intent MFGT builds is read back from the
        // host's shadow and used to build the activity.
        MFGT.INSTANCE.gotoDynamicDetailAt(host, id, session.userId);
        Intent started = shadowOf(host).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, started).setup().get();
        RecyclerView list = detail.findViewById(R.id.dynamicDetailCommentRecycle);
        // the dynamic, its two comments, the bottom space
        SignedInBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        SignedInBackend.layOut(list);

        // Position 0 is the dynamic itself, so position 2 is the second comment, the one to
        // delete.
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        second.findViewById(R.id.dynamicDetailCommentClickParent).performLongClick();
        // The long-press opens a menu dialog; its second action leads to a confirm dialog, which
        // is then the latest dialog and holds the delete button.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.actionSecond).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete).performClick();
        // Three items remain: the dynamic, the kept comment, and the bottom space.
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // Laid out again because the removal changed which holders are bound at each position.
        SignedInBackend.layOut(list);
        TextView left = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamicDetailCommentContent);
        assertEquals("留下", left.getText().toString());
    }
}

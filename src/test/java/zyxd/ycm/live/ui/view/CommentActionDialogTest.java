/*
 * Shows CommentActionDialog for a comment under dynamic "77" and drives its actions by clicks,
 * recording each value the dialog reports in heard. On the author's path, the test first creates a
 * real comment through RetrofitHelper and deletes it through the confirm dialog. It then tries
 * again to check that the backend's refusal surfaces as a toast with no second report. On the
 * other path, reply must be the only action, and no delete may reach the backend.
 */
package zyxd.ycm.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.SignedInBackend;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.ui.activity.DynamicDetailPageData;

/** The long-press menu of a comment: its author deletes it, after the confirm dialog, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentActionDialogTest {
    private SignedInBackend session;
    private AppCompatActivity activity;
    /**
     * Values the dialog hands its callback, in order: 1 after a delete, 2 after the actionFirst
     * click.
     */
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000002");
        activity = SignedInBackend.screen();
    }

    @After
    public void tearDown() {
        // DynamicDetailPageData is a process-wide singleton given a user id in the delete test, so
        // it is recycled to leave nothing behind for the next test.
        DynamicDetailPageData.getInstance().recycle();
        session.stop();
    }

    /**
     * Shows the menu with the signed-in user and dynamic "77", then returns the newest dialog,
     * which is the menu just shown.
     */
    private Dialog open(String commentId, boolean isSelf, boolean isOwner) {
        new CommentActionDialog().show(activity, session.userId, "77", commentId, isSelf, isOwner, true, heard::add);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void authorDeletesOwnComment_secondDeleteIsRefused() {
        @SuppressWarnings("unchecked")
        Map<String, Object> added = (Map<String, Object>) RetrofitHelper.INSTANCE.service()
                .commitComment(new TLDCDynamicCommentRequest(session.userId, "77", null, "好看")).blockingFirst().getData();
        // The id is read as a Number and then as a long, so a JSON value such as 12.0 still yields
        // the string "12".
        String commentId = String.valueOf(((Number) added.get("id")).longValue());

        DynamicDetailPageData.getInstance().setUserId(session.userId);
        Dialog menu = open(commentId, true, false);
        // For one's own comment with isOwner false, actionFirst is hidden and actionSecond leads
        // to the delete confirm.
        assertEquals(View.GONE, menu.findViewById(R.id.actionFirst).getVisibility());
        menu.findViewById(R.id.actionSecond).performClick();
        // The confirm dialog is now the newest one, and heard only gets its value after the
        // backend answers, hence the await.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete).performClick();
        SignedInBackend.await(() -> heard.size() == 1);
        assertEquals(List.of(1), heard);
        assertTrue(session.backend.calls().contains("deleteComment"));

        // The same comment id again, which the backend no longer holds, so its error message comes
        // back as a toast.
        open(commentId, true, false).findViewById(R.id.actionSecond).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogDelete).performClick();
        SignedInBackend.await(() -> "记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("记录不存在", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A refused delete makes no callback, so heard still holds the single 1.
        assertEquals(1, heard.size());
    }

    @Test
    public void otherUsersCommentOffersReplyOnly_replyHeardAsTwo() {
        Dialog menu = open("5", false, false);
        // Another user's comment hides actionSecond; actionFirst reports 2 at once, with no await,
        // and sends no deleteComment.
        assertEquals(View.GONE, menu.findViewById(R.id.actionSecond).getVisibility());
        menu.findViewById(R.id.actionFirst).performClick();
        assertEquals(List.of(2), heard);
        assertTrue(session.backend.calls().stream().noneMatch("deleteComment"::equals));
    }
}

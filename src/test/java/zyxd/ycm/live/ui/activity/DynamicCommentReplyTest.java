/*
 * Sets up a dynamic published by one account, then opens its detail page as a second account and
 * drives the comment bar with a touch, typed text and the send view. The first test sends a
 * comment, switches back to the author and replies from the comment's row. The list must stay at
 * three items, and the reply must land in the comment's nested list. The second test checks three
 * cases. Blank text sends nothing. A refused comment adds no row and shows the server's message. A
 * same-sex sender is stopped before any request. Click-time and sending flags, the keyboard and
 * the detail data singleton are reset around each test.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.manager.SoftKeyboardManager;
import app.request.ApiCalls;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.MFGT;

/**
 * On the detail page of another user's dynamic: a comment typed in the bar, then a reply to that comment opened
 * from its row; each comes back from the stand-in into the page's list (the reply under its comment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicCommentReplyTest {
    private SignedInBackend session;
    /**
     * Id of the one dynamic published in setUp, read back from the author's own list.
     */
    private String dynamicId;
    /**
     * Id of the first signed-in account. It publishes the dynamic and later replies to the
     * comment.
     */
    private long author;

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000071");
        author = session.userId;
        session.backend.user(author).put("a", "小雨");
        session.publishDynamic("今天的晚霞", "");
        // The id is found by refreshing the author's own dynamic list through DynamicSelfPageData.
        // The first row is taken once the callback has delivered any rows.
        List<TLDCPersonaDynamicRespond> seen = new ArrayList<>();
        DynamicSelfPageData own = new DynamicSelfPageData();
        own.setCallback((rows, more) -> seen.addAll(rows));
        own.getRefresh(author);
        SignedInBackend.await(() -> !seen.isEmpty());
        dynamicId = seen.get(0).getA();

        // The session now acts as a second account, and AppConfig2's user id is set to the same
        // account. Sex 1 lets this account comment; the second test switches to 0 to hit the
        // same-sex rule.
        long me = session.signInAs("13800000072");
        session.backend.user(me).put("a", "阿杰");
        AppConfig2.INSTANCE.setMUserId(me);
        CacheData.INSTANCE.setMSex(1);
        // No keyboard, send tap or comment left over from an earlier test.
        SoftKeyboardManager.hideKeyboard(null, null);
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ApiCalls.class, "commentSending", false);
    }

    @After
    public void tearDown() {
        // DynamicDetailPageData is a singleton, so it is recycled after each test before the next
        // one opens a page.
        DynamicDetailPageData.getInstance().recycle();
        SoftKeyboardManager.hideKeyboard(null, null);
        // Puts the cached sex back to 0 after setUp set it to 1.
        CacheData.INSTANCE.setMSex(0);
        session.stop();
    }

    /**
     * Asks MFGT to open the detail page from the current screen, then builds DynamicDetailActivity
     * from the intent that call recorded.
     */
    private DynamicDetailActivity openDetail() {
        AppCompatActivity host = SignedInBackend.screen();
        MFGT.INSTANCE.gotoDynamicDetailAt(host, dynamicId, author);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DynamicDetailActivity.class, started).setup().get();
    }

    /**
     * Dispatches a single ACTION_DOWN at (1,1), so the bar's touch handling runs before text is
     * typed. The event is recycled afterwards because MotionEvent.obtain hands out pooled
     * instances.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    @Test
    public void commentThenReplyComeBackInTheList() {
        DynamicDetailActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.dynamicDetailCommentRecycle);
        // the dynamic and the bottom space
        SignedInBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        EditText input = detail.findViewById(R.id.dynamicCommentInput);
        tap(input);
        input.setText("真好看");
        // dynamicCommentParent is the send view. The count rising from 2 to 3 means the comment
        // came back as a new row.
        detail.findViewById(R.id.dynamicCommentParent).performClick();
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // layOut lets findViewHolderForAdapterPosition return a bound row. Position 1 is the
        // comment, right after the dynamic.
        SignedInBackend.layOut(list);
        View comment = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("真好看", ((TextView) comment.findViewById(R.id.dynamicDetailCommentContent)).getText().toString());
        assertEquals("阿杰", ((TextView) comment.findViewById(R.id.dynamicDetailCommentUserName)).getText().toString());

        // The author answers from the comment's row.
        session.signInAs("13800000071");
        // The session and AppConfig2 both switch back to the author, so the reply is sent as the
        // dynamic's author.
        AppConfig2.INSTANCE.setMUserId(author);
        // Reset again, as in setUp, so the click time recorded by the earlier send does not hold
        // this click back.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        // Clicking the comment's row turns the bar into a reply to that comment, and the hint then
        // names the commenter.
        comment.findViewById(R.id.dynamicDetailCommentClickParent).performClick();
        assertEquals("回复 阿杰:", input.getHint().toString());
        input.setText("谢谢");
        detail.findViewById(R.id.dynamicCommentParent).performClick();
        // The reply arrives asynchronously. Each check lays the list out again so the comment's
        // row is rebound before its nested reply list is read.
        SignedInBackend.await(() -> {
            SignedInBackend.layOut(list);
            RecyclerView replies = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamicDetailCommentReplayRecycle);
            return replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1;
        });
        SignedInBackend.layOut(list);
        // Still three top-level items: the reply goes into the comment's nested list, not the main
        // one.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView replies = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamicDetailCommentReplayRecycle);
        assertEquals(1, replies.getAdapter().getItemCount());
        View reply = replies.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("谢谢", ((TextView) reply.findViewById(R.id.dynamicDetailCommentReply2Content)).getText().toString());
        assertEquals("小雨", ((TextView) reply.findViewById(R.id.dynamicDetailCommentReplyUserName)).getText().toString());
        // Two commitComment calls in all, since the comment and the reply go through the same
        // request.
        assertEquals(2, session.backend.calls().stream().filter("commitComment"::equals).count());
    }

    @Test
    public void emptyCommentSendsNothing_failedCommentStaysOut_sameSexRefused() {
        DynamicDetailActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.dynamicDetailCommentRecycle);
        SignedInBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        EditText input = detail.findViewById(R.id.dynamicCommentInput);
        View send = detail.findViewById(R.id.dynamicCommentParent);

        // Text made only of spaces is sent. After the main looper is idled, the call log must
        // still show no commitComment.
        tap(input);
        input.setText("   ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.backend.calls().contains("commitComment"));

        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        // The next commitComment is made to fail with this message. The page must show it as a
        // toast and keep the list at its two items.
        session.backend.failNext("commitComment", 1, "评论太频繁");
        input.setText("第一条");
        send.performClick();
        SignedInBackend.await(() -> "评论太频繁".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("评论太频繁", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());

        // A woman does not comment on a woman's dynamic: the page says so and sends nothing.
        CacheData.INSTANCE.setMSex(0);
        // Reset before this send so the previous click's time does not hold it back.
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", 0L);
        // The count is taken before this send, because the refused request above already logged
        // one commitComment.
        long before = session.backend.calls().stream().filter("commitComment"::equals).count();
        input.setText("第二条");
        send.performClick();
        // The toast is checked right after the click with no wait, so the refusal is shown before
        // any request. The unchanged count confirms none went out.
        assertEquals("暂不支持对同性别用户操作", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, session.backend.calls().stream().filter("commitComment"::equals).count());
    }
}

/*
 * Checks the visitor list end to end. Two other accounts open the signed-in owner's home page. The
 * visitors page is then opened through the app's own page opener and must show both visitors
 * newest first, and a tap on a row must start that visitor's home page. A second test empties the
 * token and asks the presenter directly, expecting the server's refusal and no visitors. Each test
 * gets a fresh signed-in backend from setUp, and tearDown stops it.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import com.jaltavel.baselibrary.bean.TLDCCallRecordList;
import com.jaltavel.baselibrary.bean.TLDCGuardRecordList;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCVisiter;
import com.jaltavel.baselibrary.bean.TLDCVisiterList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config2.CommonUtil;
import contract.VisiterView;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.RankPresenter;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.VisiterActivity;

/** "谁看过我": whoever opens my home page is in my visitor list, latest first; a row opens that visitor's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisitorsTest {
    /**
     * The page owner: its userId is whose visitors are listed and whose home page the other
     * accounts open.
     */
    private SignedInBackend me;
    /**
     * Filled only by load()'s success callback, so it stays empty when the server refuses.
     */
    private final List<TLDCVisiter> visitors = new ArrayList<>();
    /**
     * Set by showError and null until a failure reaches the view.
     */
    private String error;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000021");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void whoOpensMyHomePageIsListedOnTheVisitorsPageAndOpensFromThere() {
        // Kept before the other accounts sign in and put back afterwards together with the user
        // id, so the visitors page loads as the owner and not as the last account signed in.
        String myToken = CacheData.INSTANCE.getMToken();
        // The visits happen in this order, so second is the latest visitor and must be row 0.
        long first = openMyPageAs("13800000022");
        long second = openMyPageAs("13800000023");
        CacheData.INSTANCE.setMUserId(me.userId);
        CacheData.INSTANCE.setMToken(myToken);

        // Opened as the message list's "谁看过我" entry opens it (ChatEntranceBinder).
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.openPage(SignedInBackend.screen(), VisiterActivity.class, false);
        // The opener only records the start request, and the page is built from the captured
        // intent so it gets the same extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        VisiterActivity page = Robolectric.buildActivity(VisiterActivity.class, open).setup().get();
        RecyclerView rows = page.findViewById(R.id.visiter_user);
        // The list loads in the background, so this waits until both rows are laid out; the
        // assertions below fail if that never happened.
        SignedInBackend.await(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        assertEquals("ID " + second, ((TextView) rows.getChildAt(0).findViewById(R.id.visiterName)).getText().toString());
        assertEquals("ID " + first, ((TextView) rows.getChildAt(1).findViewById(R.id.visiterName)).getText().toString());

        // Row 1 is the first visitor. Its click must start PersonaHomeActivity with that id as the
        // userId extra; 0, the fallback, would mean the extra was missing.
        rows.getChildAt(1).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonaHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(first, home.getLongExtra("userId", 0));
    }

    /** This user signs in and opens my home page, as the home page asks for its profile. Returns their id. */
    private long openMyPageAs(String phone) {
        long other = me.signInAs(phone);
        me.visitMyHomeAs(other);
        return other;
    }

    @Test
    public void signedOutGetsTheServersRefusal() {
        // With an empty token the user is signed out, and the refusal text from the server arrives
        // through showError.
        CacheData.INSTANCE.setMToken("");
        load();
        assertTrue(visitors.isEmpty());
        assertEquals("请先登录", error);
    }

    private void load() {
        RankPresenter presenter = new RankPresenter();
        // A one-element array lets the anonymous view flip it. Both the success and the error
        // callback set it, so the wait ends on either outcome.
        boolean[] done = {false};
        presenter.attachView(new VisiterView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void showError(int code, int msgCode, String msg) { error = msg; done[0] = true; }
            public void getvisiterListSuccess(TLDCVisiterList list) { visitors.addAll(list.getA()); done[0] = true; }
            public void getGuardListSuccess(TLDCGuardRecordList list) { }
            public void getCallRecordListSuccess(TLDCCallRecordList list) { }
        });
        // Asks for the visitors of whatever user id is cached at this moment.
        presenter.getVisiterList(new TLDCHomeFollow(CacheData.INSTANCE.getMUserId(), 1));
        SignedInBackend.await(() -> done[0]);
    }
}

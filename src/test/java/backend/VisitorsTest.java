package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaltavel.baselibrary.bean.TLDCCallRecordList;
import com.jaltavel.baselibrary.bean.TLDCGuardRecordList;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCVisiter;
import com.jaltavel.baselibrary.bean.TLDCVisiterList;
import com.jaltavel.baselibrary.callback.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import contract.VisiterView;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.mvp.presenter.RankPresenter;

/** "谁看过我": whoever opens my home page is in my visitor list (RankPresenter, as VisiterActivity asks it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisitorsTest {
    private SignedInBackend me;
    private final List<TLDCVisiter> visitors = new ArrayList<>();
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
    public void whoOpensMyHomePageIsListed() {
        String myToken = CacheData.INSTANCE.getMToken();
        long other = me.signInAs("13800000022");
        boolean[] opened = {false};
        new FindPresenter().fetchPersona(new TLDCPersonaRequest(other, me.userId), new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int extra) {
                opened[0] = true;
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int extra) {
                opened[0] = true;
            }
        });
        SignedInBackend.await(() -> opened[0]);
        CacheData.INSTANCE.setMUserId(me.userId);
        CacheData.INSTANCE.setMToken(myToken);

        load();
        assertEquals(1, visitors.size());
        assertEquals(other, visitors.get(0).getA());
    }

    @Test
    public void signedOutGetsTheServersRefusal() {
        CacheData.INSTANCE.setMToken("");
        load();
        assertTrue(visitors.isEmpty());
        assertEquals("请先登录", error);
    }

    private void load() {
        RankPresenter presenter = new RankPresenter();
        boolean[] done = {false};
        presenter.attachView(new VisiterView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void showError(int code, int msgCode, String msg) { error = msg; done[0] = true; }
            public void getvisiterListSuccess(TLDCVisiterList list) { visitors.addAll(list.getA()); done[0] = true; }
            public void getGuardListSuccess(TLDCGuardRecordList list) { }
            public void getCallRecordListSuccess(TLDCCallRecordList list) { }
        });
        presenter.getVisiterList(new TLDCHomeFollow(CacheData.INSTANCE.getMUserId(), 1));
        SignedInBackend.await(() -> done[0]);
    }

    /** A second user signs in on the same backend; the app now runs as that user. */}

/*
 * Sends getStarConfig twice through RetrofitHelper's service, blocking for each answer, then feeds
 * each result to ResultHandler.handleResult. The callback records what it is told. The first
 * answer succeeds with code 0. Before the second request, the backend is told to fail that call
 * with code 2 and a message, which reaches onFail unchanged. The backend counts both requests and
 * listens on the loopback address.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.callback.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * RetrofitHelper's service through the app's interceptors (encrypted body, decrypted answer) to the backend
 * stand-in at the stored base URL, and ResultHandler's dispatch of what comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendRoundTripTest {
    private BackendStandIn backend;
    /**
     * Callback outcomes in order, as "ok code" or "fail code msg".
     */
    private final List<String> seen = new ArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onFail(String msg, int code, int extra) {
            seen.add("fail " + code + " " + msg);
        }

        @Override
        public void onSuccess(Object obj, String msg, int code, int extra) {
            seen.add("ok " + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, stopped again in tearDown.
        backend = SignedInBackend.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void encryptedRequestIsAnswered_banCodeReachesOnFail() {
        // blockingFirst waits on the test thread for the single response, so no looper needs
        // running.
        TLDCHttpResult<Object> ok = RetrofitHelper.INSTANCE.service().getStarConfig(new TLDCUserIdReq(7)).blockingFirst();
        ResultHandler.handleResult(ok, callback, "star", null, null);
        // Only the next getStarConfig call fails; the first one was answered normally.
        backend.failNext("getStarConfig", 2, "账号已封禁");
        TLDCHttpResult<Object> banned = RetrofitHelper.INSTANCE.service().getStarConfig(new TLDCUserIdReq(7)).blockingFirst();
        ResultHandler.handleResult(banned, callback, "star", null, null);

        assertEquals(2, backend.calls().size());
        assertEquals("ok 0", seen.get(0));
        assertEquals("fail 2 账号已封禁", seen.get(1));
        assertTrue(backend.baseUrl().startsWith("http://127.0.0.1:"));
    }
}

/*
 * Runs ApiCalls.getUserAuth twice against a backend told to fail the next getUserAuthInfo call
 * with a chosen code. Code 5 reaches the callback as "code:msg" and leaves the cached user id
 * alone. Code 7 never reaches the callback: it shows a dialog carrying the server message and
 * resets the cached user id to 0 and the token to empty. Setup initialises utilcode and
 * ActivityManager2, builds an activity, then caches user 42 with token t42.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config2.ActivityManager2;
import backend.BackendStandIn;
import zyxd.ycm.live.data.CacheData;

/**
 * A server code coming back through ApiCalls: the ban codes (2, 7) go to ForbidDialogManager, which shows its
 * dialog over the current activity and drops the cached login; any other code reaches the caller's callback.
 * Moves to src/test/java once ApiCalls and ForbidDialogManager compile (AppUtil, LogoutHelper, VipCenterManager,
 * app.chat.ChatActions).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCallsBanCodeTest {
    private BackendStandIn backend;
    /**
     * Each failure the callback receives, as code:msg.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app); // what utilcode's own provider does at start
        ActivityManager2.init(app);
        // Built only so an activity exists for the ban dialog to appear over; the controller is
        // not kept.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A logged-in state that the ban is expected to clear.
        CacheData.INSTANCE.setMUserId(42L);
        CacheData.INSTANCE.setMToken("t42");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), running the main looper each round. On
     * timeout it returns quietly and leaves the assertions to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void banCodeOpensForbidDialogAndDropsLogin_otherCodeReachesCallback() throws Exception {
        RequestCallbackAdapter callback = new RequestCallbackAdapter((code, msg) -> seen.add(code + ":" + msg));

        backend.failNext("getUserAuthInfo", 5, "余额不足");
        ApiCalls.getUserAuth(callback);
        // The answer arrives asynchronously, so wait for the callback.
        waitFor(() -> !seen.isEmpty());
        assertEquals("5:余额不足", seen.get(0));
        // A non-ban failure keeps the cached login untouched.
        assertEquals(42L, CacheData.INSTANCE.getMUserId());

        backend.failNext("getUserAuthInfo", 7, "账号已封禁");
        ApiCalls.getUserAuth(callback);
        // The ban is detected by the cleared user id, since the callback gets nothing for code 7.
        waitFor(() -> CacheData.INSTANCE.getMUserId() == 0L);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("账号已封禁", ((TextView) dialog.findViewById(R.id.forbidMsgTvThree)).getText().toString());
        assertEquals("", CacheData.INSTANCE.getMToken());
        // Still only the code-5 entry, although the backend counts both requests.
        assertEquals(1, seen.size());
        assertEquals(2, backend.calls().size());
    }
}

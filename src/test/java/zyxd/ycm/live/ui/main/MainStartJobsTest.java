/*
 * Builds MainActivity against a signed-in backend and checks what creating and resuming it leave
 * behind: the own-profile cache, the switch, task and version caches, the update dialog, the IM
 * login user and the heartbeat count. Each test primes the server's answers with backend.set
 * before building the screen. It then polls with SignedInBackend.await, because the fetches finish
 * off the test thread. setUp and tearDown empty the home and task config caches and the update
 * info so one test's answers are not left for the next. The heartbeat test swaps RxJava's
 * computation scheduler for a TestScheduler and restores it in finally.
 */
package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.jallalix.UserInfoManager;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MyUserInfoInit;
import zyxd.ycm.live.utils.TaskInit;

/** The jobs the main screen starts: the init fetches and the update offer on create, the heartbeat, the IM login on resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainStartJobsTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        // Opens a session for the given number, and the sig the backend stores for that user is
        // copied into CacheData so both sides hold the same value.
        me = new SignedInBackend("13800000031");
        CacheData.INSTANCE.setMSig((String) me.backend.user(me.userId).get("sig"));
        // AppConfig2 reads the same "user_id" through prefs it keeps from the first test's application.
        AppConfig2.INSTANCE.setMUserId(me.userId);
        // Emptied before and after each test so a cached answer from another test is not left in
        // place for this test's checks.
        AppConfig.INSTANCE.setHomeInitConfig("");
        AppConfig.INSTANCE.setTaskInitConfig("");
        // Forgets earlier dialogs, so getLatestDialog returns null until this test shows one.
        ShadowDialog.reset();
    }

    /**
     * Turns alternating key and value arguments into a map for backend.set, so fields("a", 7)
     * gives {a=7}; an odd count fails on pairs[i + 1], and a non-String key fails the cast.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Counts every userHeart request the backend has logged in this session so far.
     */
    private long beats() {
        return me.backend.calls().stream().filter("userHeart"::equals).count();
    }

    @After
    public void tearDown() {
        // Stops the session's backend first; the config caches and the AppUpdateInit info are then
        // cleared as setUp does.
        me.stop();
        AppConfig.INSTANCE.setHomeInitConfig("");
        AppConfig.INSTANCE.setTaskInitConfig("");
        AppUpdateInit.getInstance().clearInfo();
    }

    @Test
    public void startFillsTheOwnProfileCacheFromTheServer() {
        boolean[] saved = {false};
        // Stores the avatar path through the app's own save call and waits for its callback, so
        // the profile fetch on create finds it; the one-element array lets the lambda set a flag
        // from a captured local.
        UserInfoManager.getInstance().saveIcon(SignedInBackend.screen(), "l", "avatar/me.png", 0, () -> saved[0] = true);
        SignedInBackend.await(() -> saved[0]);

        // Only create() runs, not resume, so the profile fetch must start during onCreate; the
        // avatar then has to reach both MyUserInfoInit and CacheData.
        Robolectric.buildActivity(MainActivity.class).create();
        SignedInBackend.await(() -> MyUserInfoInit.getInstance().getInfo() != null
                && "avatar/me.png".equals(MyUserInfoInit.getInstance().getInfo().getL()));
        assertEquals("avatar/me.png", MyUserInfoInit.getInstance().getInfo().getL());
        assertEquals("avatar/me.png", CacheData.INSTANCE.getMAvatar());
    }

    @Test
    public void resumeLogsTheCachedUserIntoIm() {
        // setup() runs through resume, and the assertion follows with no wait, so the IM login
        // user must already be set when setup returns.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(String.valueOf(me.userId), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void startFillsTheSwitchTaskAndVersionCachesAndOffersTheNewerVersion() {
        // Primes three answers; of the version answer, only d ("4.2.0") is read back, through
        // getCheckVersion.
        me.backend.set("switchConfig", fields("o", true, "p", true));
        me.backend.set("requestTask", fields("i", true, "l", "回归礼包"));
        me.backend.set("versionCheck", fields("a", 2, "b", "修复了已知问题", "c", "https://dl.app.example/yikuo-4.2.0.apk", "d", "4.2.0"));

        Robolectric.buildActivity(MainActivity.class).setup();
        // ShadowDialog was reset in setUp, so any latest dialog here is one this screen showed.
        SignedInBackend.await(() -> HomeInit.getInstance().getInitInfo() != null && new TaskInit().getInitInfo() != null
                && ShadowDialog.getLatestDialog() != null);

        assertTrue(HomeInit.getInstance().showTopicEnter());
        assertTrue(HomeInit.getInstance().showUnReply());
        assertTrue(new TaskInit().getInitInfo().getI());
        assertEquals("4.2.0", AppUpdateInit.getInstance().getCheckVersion().getD());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The positive button's text is what marks this dialog as the update offer.
        assertEquals("立即更新", ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void mainScreenBeatsAtTheIntervalTheServerSets() throws Exception {
        me.backend.set("userHeart", fields("a", 7));
        TestScheduler ticks = new TestScheduler();
        // Every computation scheduler RxJava hands out is now the TestScheduler, so interval
        // timers move only when advanceTimeTo is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Virtual time at 5 s fires the first beat; the request itself completes off the test
            // thread, hence the await.
            ticks.advanceTimeTo(5, TimeUnit.SECONDS);
            SignedInBackend.await(() -> beats() == 1);
            assertEquals(1, beats());

            // Beats are at least 5 s apart; the server's interval (7 ticks) then picks tick 7, where the default 5 would not.
            Thread.sleep(5_200);
            // Idling the main looper runs the callbacks posted by the first beat's answer before
            // virtual time moves on.
            shadowOf(Looper.getMainLooper()).idle();
            // Going from 5 to 7 moves the virtual clock two seconds, and the count must then reach
            // exactly 2.
            ticks.advanceTimeTo(7, TimeUnit.SECONDS);
            SignedInBackend.await(() -> beats() == 2);
            assertEquals(2, beats());
        } finally {
            // Resetting the handler to null restores RxJava's normal computation scheduler even
            // when an assertion fails, so later tests do not run on the frozen TestScheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}

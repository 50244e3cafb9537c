package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.config2.AppConfig;
import app.config2.CommonUtil;
import app.jallalix.AdvertiseDomainManager;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.service.AdvertiseService;
import zyxd.ycm.live.utils.AppInit;

/** What the splash fetches once the agreement stands: the server line with its splash ad, and the init config. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartJobsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        // Set before launch so the splash moves on to its fetches; tearDown puts it back to false.
        AppConfig.INSTANCE.setShowStartAgreement(true);
        // Emptied so a value left by an earlier test cannot be taken for this launch's result; the
        // refused-line test expects the splash URL to stay empty.
        AppConfig.INSTANCE.setSplashUrl("");
        AppConfig.INSTANCE.setAppInitData("");
        // -1 is the server type the refused-line test expects to survive, and the throttle test
        // waits for it to become 0.
        CommonUtil.setServerType(-1);
        // The manager's in-flight flag is static: a splash of an earlier test may have left it set.
        Field loading = AdvertiseDomainManager.class.getDeclaredField("loading");
        loading.setAccessible(true);
        loading.setBoolean(null, false);
        // The one-second request throttle is process-wide too: an earlier test's request would hold this one back.
        Field throttle = CommonUtil.class.getDeclaredField("lastRequestTime");
        throttle.setAccessible(true);
        // Zero puts the last request far in the past, so the launch's first request goes out.
        throttle.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        backend.stop();
        // The stored settings outlive the test's application: later tests start without them.
        AppConfig.INSTANCE.setShowStartAgreement(false);
        AppConfig.INSTANCE.setSplashUrl("");
        AppConfig.INSTANCE.setAppInitData("");
    }

    /**
     * Builds the splash from the launcher intent and runs it through create, start and resume; the
     * fetches it starts run asynchronously, so callers await their effects.
     */
    private static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void splashResolvesTheLineCachesTheAdAndFetchesTheInitConfig() {
        String ad = backend.baseUrl() + "ad/spring.jpg";
        Map<String, Object> line = new HashMap<>();
        line.put("i", ad);
        line.put("j", "4102444800000");
        line.put("k", "https://h5.app.example/spring.html");
        // The getUrlPrefix answer: "i" is expected back as the splash URL and as the download's
        // advUrl extra, "j" as its advExceptionTime extra, "k" as the cached advertise jump URL.
        backend.set("getUrlPrefix", line);
        Map<String, Object> init = new HashMap<>();
        init.put("m", 6);
        init.put("e", "head/boy.png");
        // The appInit answer: "m" is expected back as checkCodeLength and "e" as defaultIconBoy.
        backend.set("appInit", init);

        SplashActivity splash = launch();
        // Waits on both results because the line and the init config come from separate requests.
        SignedInBackend.await(() -> ad.equals(AppConfig.INSTANCE.getSplashUrl()) && AppInit.getInstance().getInitInfo() != null);

        assertEquals(backend.baseUrl(), CommonUtil.getBaseUrl());
        assertEquals(ad, AppConfig.INSTANCE.getSplashUrl());
        assertEquals("https://h5.app.example/spring.html", CacheData.INSTANCE.getAdvertiseJumpUrl());
        // The ad download goes through a started AdvertiseService; its extras carry the "i" and
        // "j" values unchanged.
        Intent download = shadowOf(splash).getNextStartedService();
        assertEquals(AdvertiseService.class.getName(), download.getComponent().getClassName());
        assertEquals(ad, download.getStringExtra("advUrl"));
        assertEquals("4102444800000", download.getStringExtra("advExceptionTime"));
        assertEquals(6, AppInit.getInstance().checkCodeLength());
        assertEquals("head/boy.png", AppInit.getInstance().defaultIconBoy());
    }

    @Test
    public void aRefusedLineKeepsTheBaseUrlAndSaysWhy() {
        // getUrlPrefix fails with this message; the splash is expected to show it as a toast and
        // leave server type, base URL and splash URL as setUp left them.
        backend.failNext("getUrlPrefix", 1, "线路维护中");
        launch();
        SignedInBackend.await(() -> "线路维护中".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("线路维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, CommonUtil.getServerType(RuntimeEnvironment.getApplication()));
        assertEquals(backend.baseUrl(), CommonUtil.getBaseUrl());
        assertEquals("", AppConfig.INSTANCE.getSplashUrl());
    }

    @Test
    public void aStartTheThrottleHeldBackLeavesTheNextStartToResolveTheLine() throws Exception {
        // The same static field setUp zeroes, reached again here to set it ahead of now.
        Field throttle = CommonUtil.class.getDeclaredField("lastRequestTime");
        throttle.setAccessible(true);
        // Started while the one-second request throttle holds (a request was just sent): nothing goes out.
        throttle.setLong(null, System.currentTimeMillis() + 60_000);
        launch();
        // No await here: a held-back start sends nothing, so there is nothing to wait for.
        assertFalse(backend.calls().contains("getUrlPrefix"));

        // The next start, past that second, resolves the line.
        throttle.setLong(null, 0L);
        launch();
        // The wait ends when the server type moves from setUp's -1 to 0, the value this test takes
        // as the line resolved.
        SignedInBackend.await(() -> CommonUtil.getServerType(RuntimeEnvironment.getApplication()) == 0);
        assertEquals(0, CommonUtil.getServerType(RuntimeEnvironment.getApplication()));
        assertEquals(backend.baseUrl(), CommonUtil.getBaseUrl());
    }
}

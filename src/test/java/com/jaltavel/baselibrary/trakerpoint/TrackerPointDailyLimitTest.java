package com.jaltavel.baselibrary.trakerpoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.SpCache;
import backend.BackendStandIn;
import com.jaltavel.baselibrary.utils.http.XRetrofitHelper;
import tracker.EventType;
import tracker.TrackerConfig;

/**
 * The start-time tracker as SdkInitializer sets it up (real-time upload): a point goes to the backend's
 * uploadPoint and counts toward today's limit; once more than 10 went up today, a limited point is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerPointDailyLimitTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        CommonUtil.setBaseUrl(RuntimeEnvironment.getApplication(), backend.baseUrl());
        XRetrofitHelper.INSTANCE.reset();
        AppConfig2.INSTANCE.setMUserId(42L);
        TrackerPoint.Companion.getInstance().init(new TrackerConfig().setEventType(EventType.REAL_TIME.getCode()));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper (the answer comes back on it) until the uploads reach atLeast or max ms pass. */
    private int uploads(int atLeast, long max) throws InterruptedException {
        long end = System.currentTimeMillis() + max;
        long settled = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(end, settled)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (settled == Long.MAX_VALUE && count() >= atLeast) settled = System.currentTimeMillis() + 300;
        }
        return count();
    }

    private int count() {
        return (int) backend.calls().stream().filter("uploadPoint"::equals).count();
    }

    @Test
    public void limitedPointIsSentAndCountedUntilTheDailyLimit() throws Exception {
        String key = "42_open_home_" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        TrackerPoint.Companion.getInstance().track("open_home", "", true);
        assertEquals(1, uploads(1, 10000));
        assertEquals(1, SpCache.getInstance().getInt(key, 0));

        SpCache.getInstance().putInt(key, 11);
        TrackerPoint.Companion.getInstance().track("open_home", "", true);
        assertEquals(1, uploads(2, 800));
        assertEquals(11, SpCache.getInstance().getInt(key, 0));
    }
}

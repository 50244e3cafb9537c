/*
 * Asks the backend for getTencentConfig three times: plain, then failing with code 5, then failing
 * with code 7. Each answer passes through XRequestManagerBack.callback, whose callback records
 * code and message. Two recorded entries against three backend calls show that code 7 was dropped
 * in dispatch, not in the request.
 */
package com.jaltavel.baselibrary.utils.http;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** XRetrofitHelper's service and the XRequestManagerBack/XRequestBack dispatch of server codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerCodeTest {
    private BackendStandIn backend;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void call() {
        XRequestBack back = new XRequestBack((msg, code, extra) -> seen.add(code + ":" + msg));
        // blockingFirst waits for the answer on this thread, so each call is done before the next
        // failNext is set.
        XRequestManagerBack.callback(XRetrofitHelper.INSTANCE.service().getTencentConfig().blockingFirst(), back, "tencent", null, null);
    }

    @Test
    public void successAndServerCodesReachTheCallback_banCodesDoNot() {
        call();
        backend.failNext("getTencentConfig", 5, "余额不足");
        call();
        backend.failNext("getTencentConfig", 7, "账号已封禁");
        call();
        assertEquals(2, seen.size());
        assertTrue(seen.get(0).startsWith("0:"));
        assertEquals("5:余额不足", seen.get(1));
        assertEquals(3, backend.calls().size());
    }
}

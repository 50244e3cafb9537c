/*
 * Builds LoginActivityNew with the app-init data and the service address pointing at pages on the
 * backend. Each link is clicked, and the activity the click starts is built from its intent so the
 * URL its WebView last loaded can be read. The two agreement links share one loop with parallel
 * arrays of view ids and expected addresses.
 */
package zyxd.ycm.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.AppConfig;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoginActivityNew;

/**
 * The login page's links: the privacy policy and the user agreement (MyWebPageTwo, by type, on the addresses the
 * app-init answer names) and the customer service (CustomerWeb, with the user's id). Pages are served by the
 * backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageLinksTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's own provider does at start
        // Starts only the backend, without a session; tearDown stops it after emptying the caches.
        backend = SignedInBackend.startForApp();
    }

    @After
    public void tearDown() {
        // Both caches are emptied so later tests do not find addresses of this backend.
        AppConfig.INSTANCE.setAppInitData("");
        CacheData.INSTANCE.setServiceUrl("");
        backend.stop();
    }

    @Test
    public void agreementsAndCustomerServiceOpenTheirPages() {
        String site = backend.baseUrl() + "web/";
        // The JSON puts privacy.html under i and user.html under j, and index 0 of the loop
        // (login_user_private) expects the first, index 1 the second.
        AppConfig.INSTANCE.setAppInitData("{\"i\":\"" + site + "privacy.html\",\"j\":\"" + site + "user.html\"}");
        CacheData.INSTANCE.setServiceUrl(site + "kefuapi/help?ver=2.0");
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        String[] expected = {site + "privacy.html", site + "user.html"};
        int[] links = {R.id.login_user_private, R.id.login_user_agreement};
        for (int i = 0; i < 2; i++) {
            login.findViewById(links[i]).performClick();
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(MyWebPageTwo.class.getName(), next.getComponent().getClassName());
            MyWebPageTwo agreement = Robolectric.buildActivity(MyWebPageTwo.class, next).setup().get();
            // startsWith, not equals, so anything the page appends after the configured address
            // still passes.
            assertTrue(shadowOf(SignedInBackend.findWebView(agreement.getWindow().getDecorView())).getLastLoadedUrl().startsWith(expected[i]));
        }

        login.findViewById(R.id.linkServiceTv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CustomerWeb.class.getName(), next.getComponent().getClassName());
        CustomerWeb service = Robolectric.buildActivity(CustomerWeb.class, next).setup().get();
        // The expected address is the configured one followed by &uid= and the cached user id, so
        // a cached id of 0 gives ...help?ver=2.0&uid=0.
        assertEquals(site + "kefuapi/help?ver=2.0&uid=" + CacheData.INSTANCE.getMUserId(),
                shadowOf(SignedInBackend.findWebView(service.getWindow().getDecorView())).getLastLoadedUrl());
    }
}

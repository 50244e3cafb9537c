/*
 * Logs in with the verification code that the backend issued for a phone number, and with a wrong
 * code. Both go through LoginPresenter.login with a RequestCallback that stores either the success
 * object or a "code message" failure string. setUp starts the backend, gives the activity manager
 * its application and builds a plain activity for the presenter. It then requests a code with
 * blockingFirst, so backend.codeFor already holds the code when a test runs.
 */
package zyxd.ycm.live.mvp.presenter;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.callback.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.ActivityManager2;
import backend.BackendStandIn;
import zyxd.ycm.live.http.RetrofitHelper;

/** Phone login through LoginPresenter: the code the backend sent signs in; any other code is refused and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {
    private static final String PHONE = "13800000001";
    private BackendStandIn backend;
    private Activity activity;
    /**
     * Set by onSuccess; it stays null until then.
     */
    private Object data;
    /**
     * Set by onFail to the code, a space and the message.
     */
    private String failure;

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager2.application = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RetrofitHelper.INSTANCE.service().getTelCode(new TLDCPhoneCodeRequest(PHONE)).blockingFirst();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void login(String code) throws InterruptedException {
        TLDCLoginRequest request = new TLDCLoginRequest();
        request.setB(1);
        request.setC(code);
        request.setE(PHONE);
        new LoginPresenter().login(activity, request, 1, new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int type) {
                failure = code + " " + msg;
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int type) {
                data = obj;
            }
        });
        // Waits up to 250 rounds of 20 ms, about 5 seconds, for either callback, idling the main
        // looper so callbacks posted there run.
        for (int i = 0; i < 250 && data == null && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void issuedCodeSignsIn() throws Exception {
        String code = backend.codeFor(PHONE);
        assertNotNull(code);
        login(code);
        assertNull(failure);
        // Gson turns the returned object into a JSON tree, so its fields are read by name whatever
        // the object's class.
        JsonObject user = new Gson().toJsonTree(data).getAsJsonObject();
        assertEquals(PHONE, user.get("phone").getAsString());
        assertTrue(user.get("token").getAsString().length() > 0);
    }

    @Test
    public void wrongCodeIsRefusedAndShown() throws Exception {
        // Chooses a code that surely differs from the issued one: "000000", or "111111" if
        // "000000" was the one issued.
        String wrong = "000000".equals(backend.codeFor(PHONE)) ? "111111" : "000000";
        login(wrong);
        assertNull(data);
        // The refusal arrives with code 1, and the same message is also shown as a toast.
        assertEquals("1 验证码错误", failure);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}

package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import app.config2.CommonUtil;
import backend.BackendStandIn;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;

/**
 * Phone login: ApiCalls.getTelCode asks the backend for an SMS code, and LoginPresenter logs in with it; a wrong
 * code is refused, the right one returns the account's id and token.
 * Moves to src/test/java once ApiCalls compiles and TLDCPhoneCodeRequest / TLDCLoginRequest take what
 * LoginByPhoneActivity and LoginPageManager pass (the two builders at the bottom follow those callers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneLoginTest {
    private static final String PHONE = "13800138000";
    private BackendStandIn backend;
    private Activity activity;
    private final List<String> seen = new ArrayList<>();
    private Object loggedIn;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app); // what utilcode's own provider does at start
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        CommonUtil.setBaseUrl(app, backend.baseUrl());
        RetrofitHelper.INSTANCE.reset();
        ActivityManager2.init(app);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void codeFromGetTelCodeLogsIn_wrongCodeIsRefused() throws Exception {
        ApiCalls.getTelCode(phoneCodeRequest(PHONE), new RequestCallbackAdapter((code, msg) -> seen.add("tel " + code)));
        waitFor(() -> !seen.isEmpty());
        assertEquals("tel 0", seen.get(0));
        String code = backend.codeFor(PHONE);
        assertNotNull(code);

        RequestCallback back = new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int extra) {
                seen.add("fail " + code + " " + msg);
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int extra) {
                loggedIn = obj;
                seen.add("ok " + code);
            }
        };
        LoginPresenter presenter = new LoginPresenter();
        presenter.login(activity, loginRequest(PHONE, code.equals("000000") ? "111111" : "000000"), 0, back);
        waitFor(() -> seen.size() == 2);
        assertEquals("fail 1 验证码错误", seen.get(1));

        presenter.login(activity, loginRequest(PHONE, code), 0, back);
        waitFor(() -> seen.size() == 3);
        assertEquals("ok 0", seen.get(2));
        Map<?, ?> user = (Map<?, ?>) loggedIn;
        long userId = ((Number) user.get("userId")).longValue();
        assertEquals(PHONE, backend.user(userId).get("phone"));
        assertEquals(backend.user(userId).get("token"), user.get("token"));
    }

    /** The request LoginByPhoneActivity sends for the number typed in. */
    private static TLDCPhoneCodeRequest phoneCodeRequest(String phone) {
        return new TLDCPhoneCodeRequest(phone);
    }

    /** A phone login as LoginPageManager.buildLoginRequest builds it: the SMS code as loginToken, the number as loginPhone. */
    private static TLDCLoginRequest loginRequest(String phone, String code) {
        return new TLDCLoginRequest(0L, 1, code, "uif_bdxy_vivo", phone, "4.1.1", "", "model", "",
                "com.bdxunyou.yikuo", "", "", "", "4.0.0", 1, null, null, "", "", "", "", "");
    }
}

package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.bdxunyou.yikuo.R;

import app.config2.CommonUtil;
import backend.BackendStandIn;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.register.RegisterPageStyle2;

/**
 * Phone login through the page itself: "get code" sends the SMS code (read from the stand-in as a user reads the
 * SMS), "login" signs in; a new account goes to the register form and on to the avatar page, the same account
 * logging in again goes home, and a wrong code keeps the page with the error shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {
    private static final String PHONE = "13800138001";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        CommonUtil.setBaseUrl(RuntimeEnvironment.getApplication(), backend.baseUrl());
        RetrofitHelper.INSTANCE.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
        // The stored setting outlives the test's application: later tests start signed out.
        app.config2.AppConfig.INSTANCE.setLogonHome(false);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the clock runs too: the anti-cheat token comes after 3 s
            Thread.sleep(20);
        }
    }

    /** Opens the page, types the number, asks for the code, types the SMS code (or another one) and logs in. */
    private LoginByPhoneActivity login(boolean rightCode) throws InterruptedException {
        LoginByPhoneActivity page = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.loginPhoneInput)).setText(PHONE);
        page.findViewById(R.id.loginGetCodeTv).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sms = backend.codeFor(PHONE);
        assertNotNull(sms);
        String code = rightCode ? sms : sms.equals("000000") ? "111111" : "000000";
        ((EditText) page.findViewById(R.id.loginCodeInput)).setText(code);
        int before = backend.calls().size();
        ShadowToast.reset();
        page.findViewById(R.id.loginPhoneBtn).performClick();
        waitFor(() -> backend.calls().subList(before, backend.calls().size()).contains("newlogin")
                && (shadowOf(page).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null));
        return page;
    }

    private static String next(Activity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void wrongCodeStaysWithTheError() throws Exception {
        LoginByPhoneActivity page = login(false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(page));
        assertFalse(page.isFinishing());
    }

    @Test
    public void newUserRegistersThenLogsInToTheMainScreen() throws Exception {
        LoginByPhoneActivity page = login(true);
        Intent register = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterPageStyle2.class.getName(), register.getComponent().getClassName());

        RegisterPageStyle2 form = Robolectric.buildActivity(RegisterPageStyle2.class, register).setup().get();
        form.findViewById(R.id.registerSexMan).performClick();
        ((EditText) form.findViewById(R.id.registerNickInput)).setText("小明");
        ((TextView) form.findViewById(R.id.registerBirthdayTv)).setText("1995-06-01");
        form.findViewById(R.id.registerSubmitBtn).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(IconActivity.class.getName(), next(form));

        assertEquals("zyxd.ycm.live.ui.main.MainActivity", next(login(true)));
    }
}

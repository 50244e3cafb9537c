/*
 * Walks from MainActivity through settings, the account manager and the account change page to
 * ChangePhoneActivity, waiting at each step for the bound number to load. On the change page it
 * checks three cases. A code request with no number is refused and creates no code. A wrong code
 * leaves the old number on the backend. The issued code stores the new number, which the account
 * change page shows after it resumes.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.SignedInBackend;

/**
 * Account pages, from the main screen's "mine" tab and settings: the bound number leads to the change page, which
 * gets a code for the new number and saves it with that code only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePhoneTest {
    private static final String OLD = "13800000001";
    private static final String NEW = "13900000002";
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        if (signedIn != null) signedIn.stop();
    }

    /**
     * Reads the text of the TextView with the given id on the given page. The cast fails if that
     * id is not a TextView there.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void newNumberWithItsCodeIsShownOnTheAccountPageAndAWrongCodeIsRefused() throws Exception {
        signedIn = new SignedInBackend(OLD);
        SettingActivity settings = SignedInBackend.openSettings(signedIn.startProgram(new ArrayList<>()).get());
        settings.findViewById(R.id.bind_phone_ll).performClick();
        ActivityAccountManager manager = Robolectric.buildActivity(ActivityAccountManager.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The manager page loads the bound number asynchronously. The row is clicked only once it
        // shows OLD.
        SignedInBackend.await(() -> OLD.equals(text(manager, R.id.account_phone)));
        manager.findViewById(R.id.account_phone_ll).performClick();

        ActivityController<ActivityAccountChange> changeController =
                Robolectric.buildActivity(ActivityAccountChange.class, shadowOf(manager).getNextStartedActivity()).setup();
        ActivityAccountChange change = changeController.get();
        SignedInBackend.await(() -> OLD.equals(text(change, R.id.account_change_phone)));
        change.findViewById(R.id.change_phone_btn).performClick();
        ChangePhoneActivity page = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(change).getNextStartedActivity()).setup().get();

        // The number field is still empty, so the request must be refused with the prompt for a
        // number, and the backend must hold no code for NEW.
        page.findViewById(R.id.changePhoneGetCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(signedIn.backend.codeFor(NEW));

        ((EditText) page.findViewById(R.id.changePhoneInput)).setText(NEW);
        page.findViewById(R.id.changePhoneGetCode).performClick();
        // The user types the code once the page says it was sent (the server has it a moment before the page hears).
        SignedInBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = signedIn.backend.codeFor(NEW);
        ((EditText) page.findViewById(R.id.changePhoneCodeInput)).setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.changePhoneSubmit).performClick();
        SignedInBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The refused submit must leave the stored phone at OLD.
        assertEquals(OLD, signedIn.backend.user(signedIn.userId).get("phone"));

        ((EditText) page.findViewById(R.id.changePhoneCodeInput)).setText(code);
        page.findViewById(R.id.changePhoneSubmit).performClick();
        SignedInBackend.await(page::isFinishing);
        assertEquals(NEW, signedIn.backend.user(signedIn.userId).get("phone"));

        // Pausing and resuming the change page makes it read the number again. The wait covers
        // that reload before the final check.
        changeController.pause().resume();
        SignedInBackend.await(() -> NEW.equals(text(change, R.id.account_change_phone)));
        assertEquals(NEW, text(change, R.id.account_change_phone));
    }
}

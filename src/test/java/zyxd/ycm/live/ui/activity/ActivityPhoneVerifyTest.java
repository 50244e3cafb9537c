/*
 * Runs phone verification from start to end under Robolectric. A signed-in session opens the
 * verification centre, and the centre's phone row starts ActivityPhoneVerify. The test asks for a
 * code for a new number. A submit without the code must be refused and must not reach
 * setContactDetails. A submit with the backend's code must store the number on the user record,
 * and the centre must show it as verified once resumed.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;

/** Phone verification from the verification centre: a number without its code is refused, with the code it is bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityPhoneVerifyTest {
    private static final String PHONE = "13900000036";
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void centreRowBindsTheNumberWithItsCode() throws Exception {
        signedIn = new SignedInBackend("13800000036");
        // Both cached phone numbers are cleared before the centre is built, so its row starts from
        // an unbound state and shows the "go verify" text.
        CacheData.INSTANCE.setUserPhoneNumber("");
        CacheData.INSTANCE.setSetPhoneNumber("");
        ActivityController<VerifyCentreActivity> centreController = Robolectric.buildActivity(VerifyCentreActivity.class).setup();
        VerifyCentreActivity centre = centreController.get();
        TextView state = centre.findViewById(R.id.verifyCentrePhoneState);
        assertEquals("去认证", state.getText().toString());
        centre.findViewById(R.id.verifyCentrePhone).performClick();
        // getNextStartedActivity pops the intent the click recorded, and the next line builds the
        // verify page from that intent.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ActivityPhoneVerify.class.getName(), next.getComponent().getClassName());
        ActivityPhoneVerify page = Robolectric.buildActivity(ActivityPhoneVerify.class, next).setup().get();

        ((EditText) page.findViewById(R.id.changePhoneInput)).setText(PHONE);
        page.findViewById(R.id.changePhoneGetCode).performClick();
        // The code request is asynchronous. The wait ends once the backend holds a code for PHONE,
        // and the same code is read back later for the second submit.
        SignedInBackend.await(() -> signedIn.backend.codeFor(PHONE) != null);
        page.findViewById(R.id.changePhoneSubmit).performClick();
        // Only the number has been typed, so this submit must be refused on the page. The toast
        // asks for both number and code, and the backend's call log must show no
        // setContactDetails.
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(signedIn.backend.calls().contains("setContactDetails"));

        ((EditText) page.findViewById(R.id.changePhoneCodeInput)).setText(signedIn.backend.codeFor(PHONE));
        page.findViewById(R.id.changePhoneSubmit).performClick();
        // The page finishes after a successful bind. Waiting on isFinishing makes the check of the
        // stored phone wait until the bind has gone through.
        SignedInBackend.await(page::isFinishing);
        assertEquals(PHONE, signedIn.backend.user(signedIn.userId).get("phone"));

        // Pausing and resuming the centre makes it refresh the row, which must now read as
        // verified.
        centreController.pause().resume();
        assertEquals("已认证", state.getText().toString());
    }
}

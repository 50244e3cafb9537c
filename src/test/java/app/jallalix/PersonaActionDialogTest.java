/*
 * Opens PersonaActionDialog on a screen from SignedInBackend and checks blocking and patting
 * against the backend. clickBlock opens the block toggle for user 4242 and presses the first
 * action in the newest dialog. The block test does this twice, the second time with the backend
 * answering with a failure, so the persona's y stays 1 and the failure message is toasted. The pat
 * test checks that the count in AppConfig3.configValueP0 drops by one on success, and that the
 * callback hears 1 and then 0.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig3;
import backend.SignedInBackend;

/** Blocking and patting another user from the home page, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonaActionDialogTest {
    private SignedInBackend session;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000001");
        activity = SignedInBackend.screen();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void clickBlock(TLDCPersonaRespond persona) {
        new PersonaActionDialog().toggleBlacklist(activity, 4242L, persona);
        // The toggle's confirmation is the last dialog shown, so it is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.actionFirst).performClick();
    }

    @Test
    public void blockGoesToTheServerAndFlipsTheState_refusalKeepsIt() {
        TLDCPersonaRespond persona = new TLDCPersonaRespond();
        clickBlock(persona);
        // y is set to 1 only after the server's reply, so the test waits for it.
        SignedInBackend.await(() -> persona.getY() == 1);
        assertEquals(1, persona.getY());
        assertTrue(session.backend.calls().contains("addBlackList"));

        // The next addBlackList answer is a failure with code 1 and this message. The test expects
        // that message as a toast and y left at 1.
        session.backend.failNext("addBlackList", 1, "操作太频繁");
        clickBlock(persona);
        SignedInBackend.await(() -> "操作太频繁".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("操作太频繁", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, persona.getY());
    }

    @Test
    public void patTakesOneUseOffTheCount_failedPatHearsZero() {
        // The count starts at 3. One successful pat takes it to 2, and the failed pat leaves it
        // there.
        AppConfig3.configValueP0 = 3;
        List<Integer> results = new ArrayList<>();
        new PersonaActionDialog().showAction(activity, 4242L, 1, 6, results::add);
        SignedInBackend.await(() -> results.size() == 1);
        session.backend.failNext("interact", 1, "今日次数已用完");
        new PersonaActionDialog().show(activity, 4242L, 1, 4, results::add);
        // Each call reports once through its callback, so results grows by one for each pat.
        SignedInBackend.await(() -> results.size() == 2);

        // Callbacks arrive in call order: 1 for the successful pat, then 0 for the refused one.
        assertEquals(List.of(1, 0), results);
        assertEquals(2, AppConfig3.configValueP0);
    }
}

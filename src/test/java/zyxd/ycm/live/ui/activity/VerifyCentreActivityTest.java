package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import app.config2.ActivityManager2;
import backend.SignedInBackend;
import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;

/**
 * The verification centre: states from the cache, each row opens its page with the way back; the real-name page sends
 * the name and ID number to the server and shows the face verification's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCentreActivityTest {

    @Before
    public void setUp() {
        // With a plain Application configured, the activity manager is initialised by hand before
        // any page is built.
        ActivityManager2.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rowsOpenTheirVerificationAndDoneOnesStayShut() {
        // Real-name state 1 shows 已认证 and its row starts nothing; video state 0 shows 去认证; verify
        // type 1 routes the real-person row to RealPersonVerifyActivity, while 0 routes it to
        // VideoSureActivity further down.
        CacheData.INSTANCE.setRealNameVerifyState(1);
        CacheData.INSTANCE.setVideoVerifyState(0);
        CacheData.INSTANCE.setVerifyType(1);
        // showSkip true is what makes the skip view visible; withoutShowSkipNoSkip checks the
        // opposite.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyCentreActivity.class)
                .putExtra("showSkip", true);
        VerifyCentreActivity page = Robolectric.buildActivity(VerifyCentreActivity.class, start).setup().get();

        assertEquals("已认证", ((TextView) page.findViewById(R.id.verifyCentreRealNameState)).getText().toString());
        assertEquals("去认证", ((TextView) page.findViewById(R.id.verifyCentreRealPersonState)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.verifyCentreSkip).getVisibility());

        page.findViewById(R.id.verifyCentreRealName).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.verifyCentreRealPerson).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.RealPersonVerifyActivity", next.getComponent().getClassName());
        // fromActivity names the centre so the opened page has its way back.
        assertEquals("VerifyCentreActivity", next.getStringExtra("fromActivity"));

        // Changed after the page is built: the row reads its target from the cache at click time,
        // not at creation.
        CacheData.INSTANCE.setVerifyType(0);
        page.findViewById(R.id.verifyCentreRealPerson).performClick();
        assertEquals("zyxd.ycm.live.ui.activity.VideoSureActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameSubmitRefusesEmptyFieldsAndSendsFilledOnesToTheServer() throws Exception {
        SignedInBackend signedIn = new SignedInBackend("13800000361");
        try {
            // Reaches the centre as a user would: program start, then settings, then the verify
            // row.
            SettingActivity settings = SignedInBackend.openSettings(signedIn.startProgram(new ArrayList<>()).get());
            // Unverified real name, so the centre's row opens the real-name page instead of
            // starting nothing.
            CacheData.INSTANCE.setRealNameVerifyState(0);
            settings.findViewById(R.id.layout_verify).performClick();
            VerifyCentreActivity centre = Robolectric.buildActivity(VerifyCentreActivity.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            centre.findViewById(R.id.verifyCentreRealName).performClick();
            RealNameVerifyActivity page = Robolectric.buildActivity(RealNameVerifyActivity.class,
                    shadowOf(centre).getNextStartedActivity()).setup().get();

            ((EditText) page.findViewById(R.id.verifyStateName)).setText("张三");
            // Only the name is filled: the submit is refused locally with a toast and sends
            // nothing.
            page.findViewById(R.id.verifyStateSubmit).performClick();
            assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());

            ((EditText) page.findViewById(R.id.verifyStateIdNumber)).setText("110101199001011234");
            page.findViewById(R.id.verifyStateSubmit).performClick();
            TextView state = page.findViewById(R.id.verifyStateText);
            // The status text changes only when the server's answer arrives, so the wait is on its
            // 未认证： prefix.
            SignedInBackend.await(() -> state.getText().toString().startsWith("未认证："));
            Map<String, Object> me = signedIn.backend.user(signedIn.userId);
            assertEquals("张三", me.get("certName"));
            assertEquals("110101199001011234", me.get("certNo"));
            assertEquals("未认证：人脸认证服务不可用", state.getText().toString());
            // Exactly one submit-auth call in the log: the refused first tap sent none.
            assertEquals(Collections.singletonList("aliYunCSSubmitAuth"), signedIn.backend.calls().stream()
                    .filter("aliYunCSSubmitAuth"::equals).collect(Collectors.toList()));
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void withoutShowSkipNoSkip() {
        // Built without an intent, so showSkip is absent.
        VerifyCentreActivity page = Robolectric.buildActivity(VerifyCentreActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.verifyCentreSkip).getVisibility());
    }
}

package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.SignedInBackend;

/** The man's accost assistant: the recommended women page by page, the page shown opens her profile; none, or a failed request, says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityAccostAideManTest {
    /**
     * A fresh session per test, created in `setUp` and stopped in `tearDown`.
     */
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000067");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    /**
     * Builds a reply map from alternating keys and values; `fields("a", 5)` gives {a=5}. An odd
     * argument count throws on `pairs[i + 1]`, and a repeated key keeps its last value.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void theShownRecommendationOpensHerProfile() {
        // Two real sign-ups give two user ids. The scripted reply lists them under "c" in that
        // order, each as {"a": id}.
        long first = me.signUp("13800000068");
        long second = me.signUp("13800000069");
        me.backend.set("getQuickAccostUserMan", fields("c", Arrays.asList(fields("a", first), fields("a", second))));

        ActivityAccostAideMan page = Robolectric.buildActivity(ActivityAccostAideMan.class).setup().get();
        // The page loads asynchronously, so this waits for the item view before any visibility
        // check.
        SignedInBackend.await(() -> page.findViewById(R.id.accostAideManItem) != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.accostAideManBanner).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.accostNoDataTip).getVisibility());
        // Only the first user of the list is shown, labelled "ID " followed by the id.
        assertEquals("ID " + first, ((TextView) page.findViewById(R.id.accostAideManUser)).getText().toString());

        page.findViewById(R.id.accostAideManItem).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.PersonaHomeActivity", opened.getComponent().getClassName());
        // The profile is told whose it is through the long extra `userId`. The default 0 would
        // show that the extra was missing.
        assertEquals(first, opened.getLongExtra("userId", 0));
    }

    @Test
    public void noRecommendationShowsTheEmptyTipAndAFailureItsMessage() {
        me.backend.set("getQuickAccostUserMan", fields("c", Collections.emptyList()));
        ActivityAccostAideMan page = Robolectric.buildActivity(ActivityAccostAideMan.class).setup().get();
        // With an empty list the banner hides. Waiting on that also waits for the reply to be
        // handled.
        SignedInBackend.await(() -> page.findViewById(R.id.accostAideManBanner).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.accostNoDataTip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.accostAideManBanner).getVisibility());

        // The next single call to this method fails with the given message. A new page then has to
        // show that message as a toast.
        me.backend.failNext("getQuickAccostUserMan", 1, "网络繁忙");
        Robolectric.buildActivity(ActivityAccostAideMan.class).setup();
        SignedInBackend.await(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Idles the main looper, so no toast still queued after the first match can replace the
        // message before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络繁忙", ShadowToast.getTextOfLatestToast());
    }
}

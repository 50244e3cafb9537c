/*
 * Opens the task centre with a prepared requestTask answer, taps its sign row and checks the
 * calendar dialog in two states. When today is unsigned, the confirm button sends the sign-in and
 * a separate reward dialog follows. When today is signed, confirm only shows a refusal toast and
 * sends no request. openCalendar builds the sign data, clears TaskInfoManager's cached response
 * and pending state, and returns the shown calendar. dayText reads one cell's day and coin labels.
 * Each test creates signedIn itself, so tearDown stops it only when set.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.SignedInBackend;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;

/** The daily sign-in calendar from the task centre's sign row: today's sign-in reaches the backend, a signed day is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailySignDialogTest {
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        if (signedIn != null) signedIn.stop();
    }

    /** Two days signed (c), today signed or not (d); the centre's sign row opens the calendar. */
    private Dialog openCalendar(boolean signedToday) throws Exception {
        signedIn = new SignedInBackend("13800000035");
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("a", true);
        // Seven "day:coins" entries. Entry 3 is "3:20", which is why the test expects the third
        // cell to show 20 coins.
        sign.put("b", Arrays.asList("1:10", "2:10", "3:20", "4:20", "5:30", "6:30", "7:50"));
        // Unsigned, two days are done and today is the third cell. Signed, the count of 3 already
        // includes today.
        sign.put("c", signedToday ? 3 : 2);
        sign.put("d", signedToday);
        signedIn.backend.set("requestTask", Collections.singletonMap("b", sign));
        // Both static caches are cleared so the centre fetches this test's answer instead of
        // reusing one from an earlier test.
        TaskInfoManager.setTaskResponds(null);
        TaskInfoManager.resetPending();
        DailyRewardActivity centre = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        View row = centre.findViewById(R.id.llRewardSignItem);
        // The sign row becomes visible only once the task answer has arrived, so clicking earlier
        // would miss it.
        SignedInBackend.await(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        // The row click is the last thing that shows a dialog, so the latest dialog is the
        // calendar.
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        return calendar;
    }

    private static String dayText(Dialog calendar, int day) {
        // Cells sit in day order inside the first line, so day n is child n - 1. Only days in that
        // line can be read.
        LinearLayout cell = (LinearLayout) ((LinearLayout) calendar.findViewById(R.id.dailySignLine1)).getChildAt(day - 1);
        return ((TextView) cell.findViewById(R.id.tvSignDay)).getText() + " " + ((TextView) cell.findViewById(R.id.tvSignGold)).getText();
    }

    @Test
    public void todaysSignInReachesTheBackendAndShowsItsCoins() throws Exception {
        Dialog calendar = openCalendar(false);
        assertEquals("今天 金币x20", dayText(calendar, 3));
        TextView confirm = calendar.findViewById(R.id.dailySignConfirm);
        assertEquals("立即签到", confirm.getText().toString());

        confirm.performClick();
        // The calendar closes only after the sign reply, so the backend check waits for that
        // first.
        SignedInBackend.await(() -> !calendar.isShowing());
        assertTrue(signedIn.backend.calls().contains("requestDaySign"));
        Dialog reward = ShadowDialog.getLatestDialog();
        // The reward is a new dialog, not the calendar reused with new content.
        assertNotSame(calendar, reward);
        assertTrue(reward.isShowing());
        assertEquals("金币x20", ((TextView) reward.findViewById(R.id.dailySignRewardsCoins)).getText().toString());
    }

    @Test
    public void aSignedDayIsRefusedOnTheDialog() throws Exception {
        Dialog calendar = openCalendar(true);
        TextView confirm = calendar.findViewById(R.id.dailySignConfirm);
        assertEquals("明日再来", confirm.getText().toString());

        confirm.performClick();
        assertEquals("今日已签到，请明日再来", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the dialog itself, and no sign request reaches the backend.
        assertFalse(signedIn.backend.calls().contains("requestDaySign"));
        calendar.findViewById(R.id.dailySignClose).performClick();
        assertFalse(calendar.isShowing());
    }
}

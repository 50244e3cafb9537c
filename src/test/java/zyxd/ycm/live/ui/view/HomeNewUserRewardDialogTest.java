/*
 * Opens HomeNewUserRewardDialog's three-verify prompt on a fresh host, clicks its confirm button
 * and returns the class name of the activity that click starts. Each from value can then be
 * matched to its verification page.
 */
package zyxd.ycm.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ActivityManager2;
import zyxd.ycm.live.R;

/** The three-verify prompt: its confirm button opens the verification that "from" names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeNewUserRewardDialogTest {

    private String confirm(int from) {
        // ActivityManager2 is initialised again on every call, before the host is built.
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        // Each call builds its own host, so the started intent read below belongs to this call
        // alone.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeNewUserRewardDialog dialog = new HomeNewUserRewardDialog();
        dialog.showThreeVerifyDialog(host, from, result -> { });
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.three_verify_sure).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void confirmOpensRealNameOrRealPersonVerification() {
        // A from of 2 leads to real-name verification and 1 to real-person verification; no other
        // values are exercised.
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyActivity", confirm(2));
        assertEquals("zyxd.ycm.live.ui.activity.RealPersonVerifyActivity", confirm(1));
    }
}

/*
 * Drives the settings page the way a signed-in user would: from the main screen to settings, then
 * row by row to the pages it opens, checking each started intent against the expected class and
 * the manifest. Tests that change a value (price, fate-angel switch, push switches, overlay grant)
 * open a page, change the value, then build a fresh instance of the same page and read the value
 * back from it. The notification page tests build it directly, without a backend session. Each
 * backend-backed test owns one `SignedInBackend` and stops it in `finally`.
 */
package zyxd.ycm.live.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bdxunyou.yikuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.AppContextStore;
import backend.SignedInBackend;
import com.talvevio.beauty.ActivityBeauty;
import zyxd.ycm.live.ui.activity.ActivityAboutApp;
import zyxd.ycm.live.ui.activity.ActivityAccountManager;
import zyxd.ycm.live.ui.activity.ActivityPrivateSet;
import zyxd.ycm.live.ui.activity.ActivityRelation;
import zyxd.ycm.live.ui.activity.FateAngelSetActivity;
import zyxd.ycm.live.ui.activity.SettingActivity;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.activity.VisualSettingActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.CustomerWeb;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings hub, reached from the main screen's "mine" tab, and the pages it opens: notification switches,
 * saved on the device (teen mode: YoungModePagesTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPagesTest {

    @Before
    public void setUp() {
        // Runs before each test so that code reading its context from AppContextStore gets the
        // Robolectric application.
        AppContextStore.Companion.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void mineTabLeadsToSettingsWhoseRowsOpenTheirPages() throws Exception {
        // Each test signs in with its own phone number and stops that session in `finally`, so a
        // failed assertion does not leave the backend running.
        SignedInBackend me = new SignedInBackend("13800000341");
        try {
            com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's own provider does at start
            // Grants CAMERA on the shadow application, so permission checks made by the pages
            // opened below see it as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // Cleared first, so the assertion after settings opens shows that reaching the
            // settings page set the flag back to true itself.
            AppConfig2.INSTANCE.setShowSetRemindDialog(false);
            MainActivity main = me.startProgram(new ArrayList<>()).get();
            SettingActivity settings = SignedInBackend.openSettings(main);
            // `resolveActivity` returns non-null only if the intent matches an activity declared
            // in the manifest Robolectric loaded.
            assertTrue(settings.getPackageManager().resolveActivity(settings.getIntent(), 0) != null);
            assertTrue(AppConfig2.INSTANCE.getShowSetRemindDialog());

            // Parallel to `pages`: tapping `rows[i]` must start `pages[i]`. Both arrays hold 11
            // entries, and the loop relies on their order matching.
            int[] rows = {R.id.bind_phone_ll, R.id.CommonUse, R.id.layout_about_app, R.id.layout_help_and_feedback,
                    R.id.layout_black_list, R.id.layout_price_set, R.id.layout_beauty_set, R.id.layout_verify,
                    R.id.layout_private, R.id.notifyMsgLayout, R.id.youngModelLayout};
            Class<?>[] pages = {ActivityAccountManager.class, FateAngelSetActivity.class, ActivityAboutApp.class,
                    CustomerWeb.class, ActivityRelation.class, VisualSettingActivity.class, ActivityBeauty.class,
                    VerifyCentreActivity.class, ActivityPrivateSet.class, NotifyMsgPage.class, YoungModelPage.class};
            for (int i = 0; i < rows.length; i++) {
                while (shadowOf(settings).getNextStartedActivity() != null) ;
                settings.findViewById(rows[i]).performClick();
                // Runs work the click posted to the main looper, so a row that starts its page
                // through a posted task is still seen.
                shadowOf(Looper.getMainLooper()).idle();
                Intent open = shadowOf(settings).getNextStartedActivity();
                // A row that starts nothing gives null here instead of a NullPointerException, so
                // the failure message shows the expected class against null.
                assertEquals(pages[i].getName(), open == null ? null : open.getComponent().getClassName());
                // The page class name is the failure message, which tells which row opened an
                // activity missing from the manifest.
                assertTrue(pages[i].getName(), settings.getPackageManager().resolveActivity(open, 0) != null);
            }

            // The cache row leaves the app: it fires the system application-details action with a
            // `package:` URI built from this app's package name.
            settings.findViewById(R.id.layout_cache).performClick();
            Intent details = shadowOf(settings).getNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
            assertEquals(Uri.fromParts("package", settings.getPackageName(), null), details.getData());
        } finally {
            me.stop();
        }
    }

    @Test
    public void priceSavedFromSettingsIsShownWhenThePageOpensAnew() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000343");
        try {
            // `startProgram` returns a future, and `get()` blocks until the main activity is up
            // before settings opens from it.
            SettingActivity settings = SignedInBackend.openSettings(me.startProgram(new ArrayList<>()).get());
            EditText price = openFromSettings(settings, R.id.layout_price_set, VisualSettingActivity.class).findViewById(R.id.visualPriceInput);
            // The page fills the field with the stored price (0 at first) after it opens; typing
            // before that load finishes could have the load overwrite "88".
            SignedInBackend.await(() -> price.getText().toString().equals("0"));
            price.setText("88");
            ((View) price.getParent()).findViewById(R.id.visualPriceSave).performClick();
            SignedInBackend.await(() -> me.backend.calls().contains("setVideoConfig"));
            shadowOf(Looper.getMainLooper()).idle();

            // A new instance of the page must load 88 back.
            EditText again = openFromSettings(settings, R.id.layout_price_set, VisualSettingActivity.class).findViewById(R.id.visualPriceInput);
            SignedInBackend.await(() -> again.getText().toString().equals("88"));
            assertEquals("88", again.getText().toString());
        } finally {
            me.stop();
        }
    }

    @Test
    public void fateAngelSwitchIsSavedAndShownWhenThePageOpensAnew() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000344");
        try {
            // Starts from switched off, so the second page can show a change and not a default.
            AppConfig2.INSTANCE.setFateAngelSwitch(0);
            SettingActivity settings = SignedInBackend.openSettings(me.startProgram(new ArrayList<>()).get());
            CompoundButton angel = openFromSettings(settings, R.id.CommonUse, FateAngelSetActivity.class).findViewById(R.id.fateAngelSwitch);
            assertFalse(angel.isChecked());
            // One tap turns the switch on. The second, freshly built page can only show it checked
            // by reading back what the tap saved.
            angel.performClick();

            CompoundButton again = openFromSettings(settings, R.id.CommonUse, FateAngelSetActivity.class).findViewById(R.id.fateAngelSwitch);
            assertTrue(again.isChecked());
        } finally {
            me.stop();
        }
    }

    /** Taps a row of the settings page and sets up the page it opens. */
    private static Activity openFromSettings(SettingActivity settings, int row, Class<? extends Activity> page) {
        while (shadowOf(settings).getNextStartedActivity() != null) ;
        settings.findViewById(row).performClick();
        // Robolectric only records the started intent. Building the activity from that intent and
        // calling `setup()` takes it through create, start and resume, so its views exist.
        return Robolectric.buildActivity(page, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pushSwitchIsSavedAndShownAgainOnTheNextVisit() {
        // Push starts on. The first tap must turn it off, whatever the message switch is set to.
        AppConfig.INSTANCE.setOpenAppPush(true);
        NotifyMsgPage page = Robolectric.buildActivity(NotifyMsgPage.class).setup().get();
        page.findViewById(R.id.appPushSwitch).performClick();
        assertFalse(AppConfig.INSTANCE.isOpenAppPush());
        page.findViewById(R.id.messageNotifySwitch).performClick();
        // The message setting is read after one toggle, whatever its starting value, only to check
        // that the second visit leaves it as it was.
        boolean message = AppConfig.INSTANCE.isOpenMsgNotify();

        NotifyMsgPage again = Robolectric.buildActivity(NotifyMsgPage.class).setup().get();
        // A tap flips what the page shows. Push turning back on therefore proves the new page
        // opened with push off, the saved value.
        again.findViewById(R.id.appPushSwitch).performClick();
        assertTrue(AppConfig.INSTANCE.isOpenAppPush());
        assertEquals(message, AppConfig.INSTANCE.isOpenMsgNotify());
    }

    @Test
    public void floatingWindowSwitchAsksForTheOverlayAndShowsWhatWasGranted() {
        // With the overlay not allowed, the floating-window icon must open unselected.
        ShadowSettings.setCanDrawOverlays(false);
        NotifyMsgPage page = Robolectric.buildActivity(NotifyMsgPage.class).setup().get();
        View floating = page.findViewById(R.id.floatingWindowIv);
        assertFalse(floating.isSelected());

        floating.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // The overlay settings screen is started for a result with request code 122. The page must
        // answer that same code when the result comes back.
        assertEquals(122, asked.requestCode);
        // A cancelled result with the overlay still refused leaves the icon unselected.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(floating.isSelected());

        floating.performClick();
        // The overlay is allowed before the result is delivered, because the page reads the grant
        // when the result arrives.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(floating.isSelected());
    }
}

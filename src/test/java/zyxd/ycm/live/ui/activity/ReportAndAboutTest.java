/*
 * Checks two pages. The report detail page renders a TLDCReportDetail passed in its intent. The
 * about page's update line depends on whether a version check named a new version. The about tests
 * that need a check start a signed-in backend, launch the main screen and open settings from it.
 * They wait for that page's check to answer before acting, and try/finally stops the backend even
 * when an assertion fails.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppContextStore;
import backend.SignedInBackend;
import zyxd.ycm.live.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** The report centre's detail page and the about page with the version check's result (from the main screen's settings). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportAndAboutTest {

    @Before
    public void setUp() {
        // Gives AppContextStore the test application before any page is built, since each test
        // builds its page directly.
        AppContextStore.Companion.setContext(RuntimeEnvironment.getApplication());
    }

    private static String text(android.app.Activity a, int id) {
        // Casts to TextView, so id must name one.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportDetailShowsStateUserContentAndPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class);
        // State 1 with two pictures joined by '#'. The content line is the fourth and fifth fields
        // run together: "#R88 " then "spam messages".
        intent.putExtra("ReportDetailKey", new TLDCReportDetail("2026-12-01 10:00", 1, "Nick", "#R88 ", "spam messages", "a.jpg#b.jpg"));
        ReportDetailActivity page = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();

        assertEquals("已处理", text(page, R.id.reportDetailState));
        assertEquals("Nick", text(page, R.id.reportDetailName));
        assertEquals("#R88 spam messages", text(page, R.id.reportDetailContent));
        // "a.jpg#b.jpg" splits at '#' into two pictures, so two image views.
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.reportDetailImages)).getChildCount());

        // Replacing the extra on the same intent builds a second, independent page, with state 0
        // and no pictures.
        intent.putExtra("ReportDetailKey", new TLDCReportDetail("t", 0, "Other", "", "x", ""));
        ReportDetailActivity pending = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        assertEquals("处理中", text(pending, R.id.reportDetailState));
        // An empty picture string adds no image views.
        assertEquals(0, ((LinearLayout) pending.findViewById(R.id.reportDetailImages)).getChildCount());
    }

    @Test
    public void aboutPageWithoutAFoundUpdateSaysLatest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAboutApp.class);
        // Built directly, with no check having named a version, so the page reports it is the
        // latest.
        assertEquals("已是最新版本", text(Robolectric.buildActivity(ActivityAboutApp.class, intent).setup().get(), R.id.aboutAppUpdate));
    }

    @Test
    public void aboutPageFromSettingsOffersTheVersionTheServerNames() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000343");
        try {
            Map<String, Object> version = new HashMap<>();
            // a holds the same 1 as the refusal test's server answer; d is the version the about
            // page shows.
            version.put("a", 1);
            version.put("b", "修复了已知问题");
            version.put("c", "https://dl.app.example/yikuo-4.2.0.apk");
            version.put("d", "4.2.0");
            me.backend.set("versionCheck", version);
            SettingActivity settings = SignedInBackend.openSettings(me.startProgram(new ArrayList<>()).get());
            // The badge turns visible once the settings page's own check has answered, so the
            // click below sees its result.
            SignedInBackend.await(() -> settings.findViewById(R.id.aboutUsToast).getVisibility() == View.VISIBLE);
            settings.findViewById(R.id.layout_about_app).performClick();

            ActivityAboutApp about = Robolectric.buildActivity(ActivityAboutApp.class,
                    shadowOf(settings).getNextStartedActivity()).setup().get();
            // The line ends with the d field, "4.2.0".
            assertEquals("发现新版本 4.2.0", text(about, R.id.aboutAppUpdate));
        } finally {
            me.stop();
        }
    }

    @Test
    public void refusedVersionCheckLeavesTheSettingsBadgeHidden() throws Exception {
        SignedInBackend me = new SignedInBackend("13800000344");
        try {
            // A new version the server would name, were the settings page's check not refused.
            me.backend.set("versionCheck", java.util.Collections.singletonMap("a", 1));
            MainActivity main = me.startProgram(new ArrayList<>()).get();
            // The main screen's own checks first.
            SignedInBackend.await(() -> me.backend.calls().stream().filter("versionCheck"::equals).count() >= 3);
            // Refuses only the next versionCheck. Waiting for three calls first means that next
            // call is the settings page's, not one of the main screen's.
            me.backend.failNext("versionCheck", 1, "版本检查失败");
            SettingActivity settings = SignedInBackend.openSettings(main);
            // String.valueOf turns a missing toast into "null", so neither the wait nor the assert
            // handles null.
            SignedInBackend.await(() -> "版本检查失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("版本检查失败", String.valueOf(ShadowToast.getTextOfLatestToast()));
            // The refused check leaves the badge GONE.
            assertEquals(View.GONE, settings.findViewById(R.id.aboutUsToast).getVisibility());
        } finally {
            me.stop();
        }
    }
}

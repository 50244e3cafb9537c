package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The report centre's detail page and the about page with the version check's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportAndAboutTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportDetailShowsStateUserContentAndPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class);
        intent.putExtra("ReportDetailKey", new TLDCReportDetail("2026-12-01 10:00", 1, "Nick", "#R88 ", "spam messages", "a.jpg#b.jpg"));
        ReportDetailActivity page = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();

        assertEquals("已处理", text(page, R.id.reportDetailState));
        assertEquals("Nick", text(page, R.id.reportDetailName));
        assertEquals("#R88 spam messages", text(page, R.id.reportDetailContent));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.reportDetailImages)).getChildCount());

        intent.putExtra("ReportDetailKey", new TLDCReportDetail("t", 0, "Other", "", "x", ""));
        ReportDetailActivity pending = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        assertEquals("处理中", text(pending, R.id.reportDetailState));
        assertEquals(0, ((LinearLayout) pending.findViewById(R.id.reportDetailImages)).getChildCount());
    }

    @Test
    public void aboutPageOffersTheUpdateOnlyWhenTheCheckFoundOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAboutApp.class);
        assertEquals("已是最新版本", text(Robolectric.buildActivity(ActivityAboutApp.class, intent).setup().get(), R.id.aboutAppUpdate));

        intent.putExtra("code", 1).putExtra("title", "2.0.1").putExtra("desc", "fixes").putExtra("url", "http://127.0.0.1/a.apk");
        assertEquals("发现新版本 2.0.1", text(Robolectric.buildActivity(ActivityAboutApp.class, intent).setup().get(), R.id.aboutAppUpdate));
    }
}

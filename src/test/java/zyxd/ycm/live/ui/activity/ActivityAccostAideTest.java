package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResultList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ActivityManager2;
import zyxd.ycm.live.data.CacheData;

/** The accost assistant: the stored notices come back in order; a greeting marks only its notice and is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityAccostAideTest {

    @Test
    public void greetingMarksItsNoticeAndTheStoreKeepsBoth() {
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        // stored newest first, comma-terminated, without brackets
        CacheData.INSTANCE.setAccost_msg("{\"c\":[3],\"e\":\"n2\",\"z\":false},{\"c\":[1,2],\"e\":\"n1\",\"z\":false},");
        ActivityAccostAide page = Robolectric.buildActivity(ActivityAccostAide.class).setup().get();
        page.setUid("n1");
        page.getquickAccostToUserSuccess();

        String stored = CacheData.INSTANCE.getAccost_msg();
        TLDCQuickAccostUserResultList list = new Gson().fromJson(
                "{\"a\":[" + stored.substring(0, stored.length() - 1) + "]}", TLDCQuickAccostUserResultList.class);
        assertEquals(2, list.getA().size());
        assertEquals("n2", list.getA().get(0).getE());
        assertFalse(list.getA().get(0).getZ());
        assertTrue(list.getA().get(1).getZ());
    }
}

/*
 * Checks that a user blocked from the persona action sheet appears on the blacklist page. A second
 * account is signed up and given a name in the backend. The block is confirmed in the sheet's
 * dialog. The settings row must then open ActivityRelation, whose list must hold exactly that one
 * user, shown with the name set earlier.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.jallalix.PersonaActionDialog;
import backend.SignedInBackend;

/** The blacklist page opened from the settings row lists the user blocked from their home page's sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityRelationTest {
    private SignedInBackend session;

    @Before
    public void setUp() throws Exception {
        session = new SignedInBackend("13800000081");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void blockedUserShowsInTheBlacklistFromSettings() {
        // The value put under "a" on the new account's record is the text the blacklist row's
        // nicknameTv must show at the end.
        long other = session.signUp("13800000082");
        session.backend.user(other).put("a", "小林");
        TLDCPersonaRespond persona = new TLDCPersonaRespond();
        // toggleBlacklist shows a dialog over the current screen, and clicking its first action
        // sends the block. The wait ends when the reply has updated the persona object passed in.
        new PersonaActionDialog().toggleBlacklist(SignedInBackend.screen(), other, persona);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionFirst).performClick();
        SignedInBackend.await(() -> persona.getY() == 1);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_black_list).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityRelation.class.getName(), open.getComponent().getClassName());

        // visible() attaches the page's window, so the list can be laid out and its rows read
        // through getChildAt.
        ActivityRelation page = Robolectric.buildActivity(ActivityRelation.class, open).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.relationList);
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        // An adapter count of 1 does not yet mean a row view exists. The list is measured, laid
        // out at 1080×1920, and the main looper is idled before the first child's nickname is
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小林", ((TextView) list.getChildAt(0).findViewById(R.id.nicknameTv)).getText().toString());
    }
}

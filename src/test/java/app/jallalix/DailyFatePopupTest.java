/*
 * Runs the man's main screen against a backend answer listing users to greet, waits for the list
 * pop-up, picks one user and sends the greeting. setUp signs in, copies the user's sig and id into
 * the app's cached config, and marks the user as a man both on the backend profile and in
 * CacheData. It also sets the pop-up flags so the list is due. tearDown dismisses the popup
 * holder, resets the cached sex and stops the backend. fatePopup finds the dialog by its list
 * view, because more than one CommonDialog can be up on this screen.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.adapter.JallaLixUserAdapter;
import app.config2.AppConfig;
import app.config2.AppConfig2;
import backend.SignedInBackend;
import dialog.CommonDialog;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The daily "fate" list a man's main screen pops up (HomeDialogBoy's chain): pick users and greet them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyFatePopupTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000061");
        // The sig comes from the backend's own user record, so the app's requests carry the same
        // signature the backend issued.
        CacheData.INSTANCE.setMSig((String) me.backend.user(me.userId).get("sig"));
        AppConfig2.INSTANCE.setMUserId(me.userId);
        // A man (sex 1), as his own profile (b) tells the main screen.
        me.backend.user(me.userId).put("b", 1);
        CacheData.INSTANCE.setMSex(1);
        // True keeps the comeback gift from showing first; the chain test shows the flag turning
        // true once the gift has appeared. Left false, the list would wait behind the gift.
        AppConfig.INSTANCE.setShowReComebackGift(true);
        // False means today's greeting has not been sent yet, so the list is due. The test checks
        // that sending flips it to true.
        AppConfig.INSTANCE.setShowDailyHello(false);
        AppConfig.INSTANCE.setDailyBoyHello("");
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        JallaLixPopupHolder.getInstance().dismiss();
        CacheData.INSTANCE.setMSex(0);
        me.stop();
    }

    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value. An odd count throws on pairs[i + 1], and a non-String
        // key throws a ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static CommonDialog fatePopup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getView returns null for dialogs that lack the list view, so only the greeting list
            // matches.
            if (dialog instanceof CommonDialog && dialog.isShowing() && ((CommonDialog) dialog).getView(R.id.chat_up_rcl) != null) {
                return (CommonDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void mainScreenShowsTheFateListAndGreetsThePickedUsers() {
        // freeTimes 3 becomes the remaining-free-greetings label checked below, and the two
        // userList entries give the adapter two rows.
        me.backend.set("getQuickAccostUserManV2", fields("freeTimes", 3, "showTimes", 1, "userList",
                Arrays.asList(fields("userId", 501, "b", "小雨"), fields("userId", 502, "b", "小云"))));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The pop-up appears only after the backend replies, so the test polls rather than
        // checking straight after setup.
        SignedInBackend.await(() -> fatePopup() != null);
        CommonDialog popup = fatePopup();
        RecyclerView list = popup.getView(R.id.chat_up_rcl);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("剩余3次免费搭讪", ((android.widget.TextView) popup.getView(R.id.fate_over_times)).getText().toString());

        // A tap on the second row sets that item's select state to 1, which marks it for the send.
        list.getChildAt(1).performClick();
        assertEquals(1, ((JallaLixUserAdapter) list.getAdapter()).getItem(1).getSelectState());
        popup.getView(R.id.jallalix_btn).performClick();
        // The backend call and the dialog closing both happen after the asynchronous reply, so the
        // test waits for both.
        SignedInBackend.await(() -> me.backend.calls().contains("quickAccostToUserByMan") && !popup.isShowing());

        assertTrue(me.backend.calls().contains("quickAccostToUserByMan"));
        assertEquals("消息已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertTrue(AppConfig.INSTANCE.isShowDailyHello());
    }
}

/*
 * Starts MainActivity under three setups and checks the order of the home pop-ups. setUp signs in
 * a man and clears the comeback gift, daily hello, dialog-state flags and cached task response, so
 * nothing counts as already shown. tearDown undoes the sex, gift info, home config and overlay
 * permission the tests change. These values live in singletons and static fields shared with the
 * app, which is why they are reset on both sides. shown finds a visible CommonDialog by a view
 * inside it, advert finds any visible AlertDialog, and picture searches a view tree depth first
 * for a clickable image.
 */
package app.jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.config2.AppConfig;
import backend.SignedInBackend;
import dialog.CommonDialog;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/**
 * The home pop-ups as the main screen runs them: a man's comeback gift first, the daily fate list only after it
 * closes; a woman is first asked to allow the floating window, whose button opens the system setting; with it
 * allowed, the first of two activity adverts follows, and the second waits for another day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeDialogChainTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000064");
        CacheData.INSTANCE.setMSig((String) me.backend.user(me.userId).get("sig"));
        me.backend.user(me.userId).put("b", 1);
        CacheData.INSTANCE.setMSex(1);
        // False lets an answer that carries a gift show it. The first test checks that the flag
        // turns true once the gift is up.
        AppConfig.INSTANCE.setShowReComebackGift(false);
        AppConfig.INSTANCE.setReComebackGiftInfo("");
        AppConfig.INSTANCE.setShowDailySign(true);
        AppConfig.INSTANCE.setShowDailyHello(false);
        AppConfig.INSTANCE.setDailyBoyHello("");
        TaskInfoManager.setTaskResponds(null);
        // These static flags are not reset by the activity, so a value left by an earlier test
        // could block a pop-up or fake one.
        DialogState.advertisementShowing = false;
        DialogState.dailySignShowing = false;
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        JallaLixPopupHolder.getInstance().dismiss();
        CacheData.INSTANCE.setMSex(0);
        AppConfig.INSTANCE.setReComebackGiftInfo("");
        AppConfig.INSTANCE.setHomeInitConfig("");
        // The third test grants the overlay permission. Revoking it here means the other tests see
        // it denied.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        me.stop();
    }

    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * The gift, the fate list and the permission prompt are all CommonDialogs, so each is told
     * apart by a view it contains. The first visible match wins.
     */
    private static CommonDialog shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return (CommonDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void comebackGiftComesFirstThenTheFateList() {
        // The task answer carries the comeback gift (j on, k and l its two lines).
        me.backend.set("requestTask", fields("j", true, "k", "回归礼包", "l", "送你100金币"));
        me.backend.set("getQuickAccostUserManV2", fields("freeTimes", 3, "showTimes", 1, "userList",
                Arrays.asList(fields("userId", 501, "b", "小雨"), fields("userId", 502, "b", "小云"))));

        Robolectric.buildActivity(MainActivity.class).setup();
        SignedInBackend.await(() -> shown(R.id.home_gold_next) != null);
        CommonDialog gift = shown(R.id.home_gold_next);
        assertNotNull(gift);
        assertTrue(((TextView) gift.findViewById(R.id.home_gold_text1)).getText().toString().equals("回归礼包"));
        // While the gift is up, the fate list has not been shown at all.
        assertNull(shown(R.id.chat_up_rcl));
        assertTrue(AppConfig.INSTANCE.isShowReComebackGift());

        gift.findViewById(R.id.home_gold_next).performClick();
        // The fate list appears only after the gift's button is pressed, which is the order this
        // test pins.
        SignedInBackend.await(() -> shown(R.id.chat_up_rcl) != null);
        assertFalse(gift.isShowing());
        assertNotNull(shown(R.id.chat_up_rcl));
    }

    @Test
    public void aWomanIsAskedForTheFloatingWindowFirst() {
        CacheData.INSTANCE.setMSex(0);
        // The main screen reads sex from the profile as well as from the cache, so both are set to
        // a woman.
        me.backend.user(me.userId).put("b", 0);
        // The switch answer (d: the floating-window prompt on), as an earlier start cached it and this one fetches.
        me.backend.set("switchConfig", fields("d", true));
        AppConfig.INSTANCE.setHomeInitConfig("{\"d\":true}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInBackend.await(() -> shown(R.id.btn_sure) != null);
        CommonDialog ask = shown(R.id.btn_sure);
        assertNotNull(ask);
        // The permission prompt holds the advertisement flag while it is up, which keeps adverts
        // from showing over it.
        assertTrue(DialogState.advertisementShowing);

        ask.findViewById(R.id.btn_sure).performClick();
        assertFalse(ask.isShowing());
        // Pressing the button both closes the prompt and releases the flag.
        assertFalse(DialogState.advertisementShowing);
        org.robolectric.shadows.ShadowActivity.IntentForResult settings =
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // The request code the activity passes to startActivityForResult for the settings screen
        // is pinned here.
        assertEquals(122, settings.requestCode);
    }

    @Test
    public void withTheWindowAllowedOneAdvertShowsADay() {
        CacheData.INSTANCE.setMSex(0);
        me.backend.user(me.userId).put("b", 0);
        // With drawing over other apps allowed, the permission prompt is skipped and the adverts
        // come next.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        CacheData.INSTANCE.setActivityQiXiValue(0L);
        // Show index 0 and a zero activity value make the first entry of h the one shown, which
        // the ad1 check below confirms.
        zyxd.ycm.live.utils.HomeInit.getInstance().setShowIndex(0);
        Map<String, Object> config = fields("d", true, "h", Arrays.asList(
                fields("img", me.backend.baseUrl() + "ad1.png", "url", "https://example.org/one"),
                fields("img", me.backend.baseUrl() + "ad2.png", "url", "https://example.org/two")));
        me.backend.set("switchConfig", config);
        // The cached home config holds the same JSON the backend serves, so both paths see two
        // adverts.
        AppConfig.INSTANCE.setHomeInitConfig(new com.google.gson.Gson().toJson(config));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInBackend.await(() -> advert() != null);
        androidx.appcompat.app.AlertDialog advert = advert();
        assertNotNull(advert);
        // CacheData records the picture URL of the advert on screen, here the first one.
        assertEquals(me.backend.baseUrl() + "ad1.png", CacheData.INSTANCE.getActDialogPicUrl());

        // A tap on the picture opens its link and closes it; the second advert is not shown today.
        picture(advert.getWindow().getDecorView()).performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.web.MyWebPage", web.getComponent().getClassName());
        assertEquals("https://example.org/one", web.getStringExtra("myWebUrl"));
        // Running the main looper lets the posted dismiss happen before the dialog's state is
        // checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(advert.isShowing());
        assertNull(advert());
        assertFalse(DialogState.advertisementShowing);
        // getShownDialogs keeps every dialog shown since the reset. A count of 1 means the second
        // advert was never shown after the first closed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog).count());
    }

    private static android.view.View picture(android.view.View view) {
        // Returns the first ImageView with a click listener in depth-first order, or null when the
        // tree has none.
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = picture(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static androidx.appcompat.app.AlertDialog advert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Assumes the adverts are the only AlertDialogs on this screen and returns the first
            // visible one.
            if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
                return (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        return null;
    }
}

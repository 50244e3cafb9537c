/*
 * Robolectric tests open another user's home page against a local backend and check what it shows
 * and where its buttons lead. Each test signs in one phone number, then signs in a second account
 * to seed its record on the backend. It then switches CacheData back to the first account, either
 * by hand or through openTheirHomeFromTheLauncher, which reaches the page through the main
 * screen's visitors list. Pages built on that path collect in pages. tearDown destroys them before
 * undoing the globals the tests change: channel type, report URL, login flag, sex, the cached
 * persona data, and the backend.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.config2.AppConfig2;
import app.jallalix.UiVariantHolder;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import zyxd.ycm.live.ui.activity.AlbumActivity;
import zyxd.ycm.live.web.ComplaintActivityWebView;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;
import zyxd.ycm.live.ui.activity.PersonaHomePageData;

/** Another user's home page: their profile from the server (with the remark name it holds), a tap on follow follows them (not one of one's own sex), the chat button opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonaHomeTest {
    private SignedInBackend me;
    /**
     * Every page built on the launcher path lands here, so tearDown can destroy them in the order
     * they were added.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000061");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        // openTheirHomeFromTheLauncher switches the channel type to UI1. Restoring
        // UiVariantHolder's value returns later tests to the default variant.
        app.jallalix.AppConfig.channelType = UiVariantHolder.channelType;
        // The report test fills AppConfig2's report URL from appInit. Emptying it keeps a later
        // test's wait on that URL from passing at once.
        AppConfig2.INSTANCE.setReportUrl("");
        CacheData.INSTANCE.setLogin(false);
        CacheData.INSTANCE.setMSex(0);
        // Each test's stand-in numbers its users afresh: the next test's other user has this one's id.
        PersonaHomePageData.getInstance().loginOut();
        me.stop();
    }

    @Test
    public void otherUsersPageShowsTheirNameAndFollows() {
        // The first account's token is saved before signInAs replaces it, so the app can be
        // switched back after the other record is seeded.
        String myToken = CacheData.INSTANCE.getMToken();
        long other = me.signInAs("13800000062");
        me.backend.user(other).put("a", "小林");
        // With the other account's "b" at 1, setting CacheData's sex to 1 below makes the page
        // refuse the follow, and setting 0 lets it through.
        me.backend.user(other).put("b", 1);
        // Restoring the first account's id and token makes every later request go out as that
        // account.
        CacheData.INSTANCE.setMUserId(me.userId);
        CacheData.INSTANCE.setMToken(myToken);
        // AppConfig2 reads the same "user_id" through prefs it keeps from the first test's application.
        AppConfig2.INSTANCE.setMUserId(me.userId);

        // This test opens the page directly by intent, with the other account's id under userId.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonaHomeActivity.class);
        open.putExtra("userId", other);
        PersonaHomeActivity page = Robolectric.buildActivity(PersonaHomeActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.personaNickName);
        SignedInBackend.await(() -> name.getText().toString().contains("小林"));
        assertTrue(name.getText().toString(), name.getText().toString().contains("小林"));

        // Following someone of one's own sex is refused on the page.
        CacheData.INSTANCE.setMSex(1);
        page.findViewById(R.id.personaLikeBg).performClick();
        // The main looper is idled so the refusal toast posts before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持对同性别用户操作", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // No follow call reached the backend, which shows the refusal happened on the page itself.
        assertFalse(me.backend.calls().contains("follow"));

        CacheData.INSTANCE.setMSex(0);
        page.findViewById(R.id.personaLikeBg).performClick();
        TextView follow = page.findViewById(R.id.personaLikeButton);
        // The button text only becomes personal_btn_liked after the follow answer arrives, and by
        // then the backend has logged the call.
        SignedInBackend.await(() -> page.getString(R.string.personal_btn_liked).contentEquals(follow.getText()));
        assertEquals(page.getString(R.string.personal_btn_liked), follow.getText().toString());
        assertTrue(me.backend.calls().contains("follow"));

        // The chat button opens the chat with them.
        page.findViewById(R.id.personaChatButton).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat page is matched by its class name string. Its ChatInfo carries the other id as
        // a string.
        assertEquals("zyxd.fish.chat.ui.SingleChatActivity", chat.getComponent().getClassName());
        assertEquals(String.valueOf(other), ((ChatInfo) chat.getSerializableExtra("chat_info")).getId());
    }

    @Test
    public void remarkNameTheServerHoldsIsShownWithTheirNameBeside() {
        String myToken = CacheData.INSTANCE.getMToken();
        long other = me.signInAs("13800000063");
        me.backend.user(other).put("a", "小林");
        // A "remark" on the other record is shown as the name, and the "a" value appears in
        // parentheses in the view beside it.
        me.backend.user(other).put("remark", "林同学");
        CacheData.INSTANCE.setMUserId(me.userId);
        CacheData.INSTANCE.setMToken(myToken);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonaHomeActivity.class);
        open.putExtra("userId", other);
        PersonaHomeActivity page = Robolectric.buildActivity(PersonaHomeActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.personaNickName);
        TextView beside = page.findViewById(R.id.personaNickName_remark);
        SignedInBackend.await(() -> name.getText().toString().contains("林同学"));
        assertTrue(name.getText().toString(), name.getText().toString().contains("林同学"));
        assertEquals("(小林)", beside.getText().toString());
    }

    @Test
    public void theirHomeShowsTheirAlbumAndDynamicsEachOpeningItsPage() {
        // These steps run as the other account. It uploads two picture names joined by # to its
        // album and waits for the answer, then publishes one dynamic with one picture.
        PersonaHomeActivity page = openTheirHomeFromTheLauncher(() -> {
            boolean[] uploaded = {false};
            ApiCalls.uploadPersonImage(new TLDCUploadPersonImage(CacheData.INSTANCE.getMUserId(), 0, "one.png#two.png"),
                    new RequestCallbackAdapter() {
                        @Override
                        public void onSuccess(Object data, String msg, int code, int tag) {
                            uploaded[0] = true;
                        }
                    });
            SignedInBackend.await(() -> uploaded[0]);
            me.publishDynamic("周末去爬山", "hill.jpg");
        });
        // The helper returns only the page, so the other id is read back from the intent that
        // opened it.
        long other = page.getIntent().getLongExtra("userId", 0);
        LinearLayout album = page.findViewById(R.id.dynamicAlbumContainer);
        LinearLayout dynamics = page.findViewById(R.id.dynamicPicContainer);
        // The album must hold two pictures and the dynamics one entry. The album title takes its
        // number from the picture count, reading 个人相册(2).
        SignedInBackend.await(() -> album.getChildCount() == 2 && dynamics.getChildCount() == 1);
        assertEquals(2, album.getChildCount());
        assertEquals("个人相册(2)", ((TextView) page.findViewById(R.id.personaAlbumTitle)).getText().toString());
        assertEquals(1, dynamics.getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.personaDynamicContainer).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // A tap on the album container opens AlbumActivity for the other account's id.
        album.performClick();
        Intent pictures = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(other, pictures.getLongExtra("userId", 0));

        ((ViewGroup) dynamics.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first child of the first dynamic row opens the detail page, matched by its
        // class name. The intent carries the owner's id and a dynamicId made only of digits.
        Intent dynamic = shadowOf(app).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.DynamicDetailActivity", dynamic.getComponent().getClassName());
        assertEquals(other, dynamic.getLongExtra("dynamicUserId", 0));
        assertTrue(dynamic.getStringExtra("dynamicId").matches("\\d+"));
    }

    @Test
    public void reportOnTheirHomeOpensTheComplaintPageAboutThem() {
        // The backend's appInit answer carries reportUrl. The complaint page must receive that URL
        // with beReportUid and the other id appended.
        String complaint = me.backend.baseUrl() + "web/report.html";
        Map<String, Object> init = new HashMap<>();
        init.put("reportUrl", complaint);
        me.backend.set("appInit", init);
        PersonaHomeActivity page = openTheirHomeFromTheLauncher(() -> { });
        long other = page.getIntent().getLongExtra("userId", 0);
        // The appInit answer arrives asynchronously, so the test waits until AppConfig2 holds the
        // URL before tapping report.
        SignedInBackend.await(() -> !AppConfig2.INSTANCE.getReportUrl().isEmpty());

        page.findViewById(R.id.personaMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more button opens a dialog whose actionSecond view must read 举报.
        TextView report = ShadowDialog.getLatestDialog().findViewById(R.id.actionSecond);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComplaintActivityWebView.class.getName(), next.getComponent().getClassName());
        assertEquals(complaint + "?beReportUid=" + other, next.getStringExtra("myWebUrl"));
    }

    @Test
    public void theirHomeHasNoGiftButtonThisVariantNeverBinds() {
        PersonaHomeActivity page = openTheirHomeFromTheLauncher(() -> { });
        // The gift button is checked right after the page opens and must be GONE.
        assertEquals(View.GONE, page.findViewById(R.id.personaGiftButton).getVisibility());
    }

    @Test
    public void guardConfirmOnHerHomeShowsOnceOnADayAfterTheStoredOne() {
        // The guard entry is seeded on the other account's record, and the entrance must then be
        // visible.
        Map<String, Object> guard = new HashMap<>();
        guard.put("guard", 1);
        guard.put("b", true);
        guard.put("a", 3);
        PersonaHomeActivity page = openTheirHomeFromTheLauncher(() -> {
            // While asThem runs, CacheData holds the other account's id, so guardInfo goes onto
            // that record. The stored key pairs the first account's id with the other's id.
            me.backend.user(CacheData.INSTANCE.getMUserId()).put("guardInfo", guard);
            // He was last reminded about her yesterday.
            app.config2.AppConfig.INSTANCE.setShowGuardSureDialog(new Gson().toJson(Collections.singletonMap(
                    me.userId + "_" + CacheData.INSTANCE.getMUserId(), LocalDate.now().minusDays(1).toString())));
        });
        View entrance = page.findViewById(R.id.guardEntranceClick);
        assertEquals(View.VISIBLE, entrance.getVisibility());

        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the first confirm is dismissed with the negative button, the entrance is tapped a
        // second time on the same day.
        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This counts every shown dialog whose message contains 确认要继续守护吗. Exactly one is expected,
        // because the stored date is yesterday and both taps fall on the same day.
        long confirms = ShadowDialog.getShownDialogs().stream().map(d -> d.findViewById(android.R.id.message))
                .filter(m -> m instanceof TextView && ((TextView) m).getText().toString().contains("确认要继续守护吗")).count();
        assertEquals("times the 确认要继续守护吗 confirm showed", 1, confirms);
    }

    /** Another user, a woman named 小林, does what asThem says as herself; then I reach her home page from the launcher. */
    private PersonaHomeActivity openTheirHomeFromTheLauncher(Runnable asThem) {
        // The helper signs the given phone in, runs the steps below as that account, and records
        // its visit to the first account's home. It then switches back and reaches the other
        // account's page through the visitors list.
        return me.openTheirHomeFromTheLauncher("13800000064", () -> {
            // The other account is given the "a" value 小林 and "b" set to 0 before the caller's
            // steps run. The helper finishes by waiting for that name on the page.
            me.backend.user(CacheData.INSTANCE.getMUserId()).put("a", "小林");
            me.backend.user(CacheData.INSTANCE.getMUserId()).put("b", 0);
            asThem.run();
        }, pages);
    }
}

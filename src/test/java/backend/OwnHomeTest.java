/*
 * Robolectric tests drive the signed-in user's own home page against a local backend reached
 * through the app's own HTTP stack. Each test seeds that user's record on the backend, opens the
 * page the way the program does, and runs the main looper until the server's answer shows. It then
 * taps a control and checks the intent it starts, or the page built from that intent. Tests that
 * launch the whole program destroy their own pages and clear the login flag themselves, because
 * tearDown only stops the backend and clears token and id.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.activity.ActivitySignTrueLove;
import zyxd.ycm.live.ui.activity.EditMyInfoActivity;
import zyxd.ycm.live.ui.activity.PersonaHomePage3Own;
import zyxd.ycm.live.ui.medal.MedalListActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.videoshow.VideoShowActivity;
import zyxd.ycm.live.web.MyWebPage;
import zyxd.ycm.live.utils.MFGT;

/**
 * One's own home page, opened as the program opens a user's page for the signed-in user (MFGT, user 0): one's
 * profile from the server, its edit button, the signature editor, the medal list; and the video cover page of the
 * own page reached from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OwnHomeTest {
    private SignedInBackend me;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test signs in with its own phone number. The constructor stores the resulting id in
        // CacheData and AppConfig2, and openOwnPage checks that id against the intent's userId
        // extra.
        me = new SignedInBackend("13800000081");
        app = RuntimeEnvironment.getApplication();
        me.backend.user(me.userId).put("a", "小周");
        // CacheData is a process-wide singleton, and PersonaHomeTest sets the sex to 1. Resetting
        // it to 0 here keeps a value left by another test from reaching these pages.
        CacheData.INSTANCE.setMSex(0);
    }

    @After
    public void tearDown() {
        // Stopping the backend and clearing token and id keeps the next test from sending a stale
        // token to a server that is gone.
        me.stop();
    }

    @Test
    public void ownPageShowsMyProfileAndItsEditButtonOpensTheEditPage() {
        // The "progress" value is seeded before the page opens, so the edit page's completion bar
        // must read 60 once the answer arrives.
        me.backend.user(me.userId).put("progress", 60);
        ActivityController<PersonaHomePage3Own> own = openOwnPage();
        TextView name = own.get().findViewById(R.id.personaNickName);
        // await returns either when the condition holds or after 30 s. The assert that follows is
        // what fails the test on a timeout, and it carries the shown text as its message.
        SignedInBackend.await(() -> name.getText().toString().contains("小周"));
        assertTrue(name.getText().toString(), name.getText().toString().contains("小周"));

        own.get().findViewById(R.id.personaEdit).performClick();
        // getNextStartedActivity pops the intent the edit button started. Building the edit page
        // from that same intent keeps whatever extras the own page passed.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditMyInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditMyInfoActivity page = Robolectric.buildActivity(EditMyInfoActivity.class, edit).setup().get();
        TextView nick = page.findViewById(R.id.editNickName);
        ProgressBar completion = page.findViewById(R.id.treasureView_progress);
        // Nickname and progress both fill from the server answer, so one await covers the two
        // together.
        SignedInBackend.await(() -> "小周".contentEquals(nick.getText()) && completion.getProgress() == 60);
        assertEquals("小周", nick.getText().toString());
        assertEquals(60, completion.getProgress());
    }

    @Test
    public void aRegisteredProfileShowsOnTheOwnPageAndTheEditPage() {
        // Removing "a" leaves the account without a nickname. Any name the pages show afterwards
        // must therefore come from the register form.
        me.backend.user(me.userId).remove("a");
        // The register form, as the login page opens it for a new account.
        RegisterPageStyle2 form = Robolectric.buildActivity(RegisterPageStyle2.class).setup().get();
        form.findViewById(R.id.registerSexMan).performClick();
        ((EditText) form.findViewById(R.id.registerNickInput)).setText("阿杰");
        // A birthday exactly 28 years before today gives age 28 on any day the test runs. The own
        // page must then read 28岁.
        String birthday = java.time.LocalDate.now().minusYears(28).toString();
        ((TextView) form.findViewById(R.id.registerBirthdayTv)).setText(birthday);
        form.findViewById(R.id.registerSubmitBtn).performClick();
        // The submit answer arrives asynchronously. The form starting its next page marks that the
        // answer came back, and by then the backend has logged uploadUserInfo.
        SignedInBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(me.backend.calls().contains("uploadUserInfo"));

        List<ActivityController<?>> pages = new ArrayList<>();
        // startProgram runs splash and then main, which reloads the profile with the new name.
        // Both pages go into the list so they can be destroyed at the end.
        me.startProgram(pages);
        // This drains every intent the launch queued. Without it, the getNextStartedActivity call
        // in openOwnPage could pick up an intent from splash or main instead of the own page's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ActivityController<PersonaHomePage3Own> own = openOwnPage();
        TextView name = own.get().findViewById(R.id.personaNickName);
        TextView age = own.get().findViewById(R.id.personaAge);
        SignedInBackend.await(() -> name.getText().toString().contains("阿杰"));
        assertTrue(name.getText().toString(), name.getText().toString().contains("阿杰"));
        // registerSexMan was the button tapped on the form, so the gender view must read 男.
        assertEquals("男", ((TextView) own.get().findViewById(R.id.personaGender)).getText().toString());
        assertEquals("28岁", age.getText().toString());

        own.get().findViewById(R.id.personaEdit).performClick();
        EditMyInfoActivity page = Robolectric.buildActivity(EditMyInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView nick = page.findViewById(R.id.editNickName);
        SignedInBackend.await(() -> "阿杰".contentEquals(nick.getText()));
        assertEquals("阿杰", nick.getText().toString());
        // startProgram set the login flag, and tearDown neither destroys these pages nor resets
        // that flag. Both are undone here.
        for (ActivityController<?> p : pages) p.pause().stop().destroy();
        CacheData.INSTANCE.setLogin(false);
    }

    @Test
    public void signatureWrittenOnItsPageComesBackOnTheOwnPage() {
        ActivityController<PersonaHomePage3Own> own = openOwnPage();
        TextView edit = own.get().findViewById(R.id.personaLoveEdit);
        // With no signature stored, the edit view shows personal_complete. Waiting for it confirms
        // the profile answer arrived before the tap.
        SignedInBackend.await(() -> own.get().getString(R.string.personal_complete).contentEquals(edit.getText()));

        own.get().findViewById(R.id.personaLoveLl).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySignTrueLove.class.getName(), open.getComponent().getClassName());
        // The account has no signature yet, so the signature page is opened with an empty editSign
        // extra.
        assertEquals("", open.getStringExtra("editSign"));
        ActivitySignTrueLove sign = Robolectric.buildActivity(ActivitySignTrueLove.class, open).setup().get();
        EditText input = sign.findViewById(R.id.signInput);

        // Nothing written: refused on the page, nothing sent.
        input.setText("  ");
        sign.findViewById(R.id.signSave).performClick();
        // Idling the main looper lets the toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入签名", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // calls() lists the endpoints the backend served. The absence of modifyUserInfo proves the
        // blank text was refused before any request went out.
        assertFalse(me.backend.calls().contains("modifyUserInfo"));

        input.setText("想找个一起看海的人");
        sign.findViewById(R.id.signSave).performClick();
        // Waiting on isFinishing holds the check on "t1" back until the page has finished after
        // the tap.
        SignedInBackend.await(sign::isFinishing);
        assertTrue(sign.isFinishing());
        assertEquals("想找个一起看海的人", me.backend.user(me.userId).get("t1"));

        // The new signature only appears on personaLoveTxt after this pause and resume.
        own.pause().resume();
        TextView love = own.get().findViewById(R.id.personaLoveTxt);
        SignedInBackend.await(() -> "想找个一起看海的人".contentEquals(love.getText()));
        assertEquals("想找个一起看海的人", love.getText().toString());
    }

    @Test
    public void medalCountOpensTheMedalList() {
        // Two medals are seeded, one with status 1 and one with status 0. The count reads 1枚 while
        // the list shows both rows.
        Map<String, Object> lit = new HashMap<>();
        lit.put("status", 1);
        Map<String, Object> dim = new HashMap<>();
        dim.put("status", 0);
        me.backend.user(me.userId).put("s1", new ArrayList<>(Arrays.asList("165cm", "设计师")));
        me.backend.user(me.userId).put("medalList", new ArrayList<>(Arrays.asList(lit, dim)));

        ActivityController<PersonaHomePage3Own> own = openOwnPage();
        TextView count = own.get().findViewById(R.id.medalCountTv);
        SignedInBackend.await(() -> "1枚".contentEquals(count.getText()));
        assertEquals("1枚", count.getText().toString());
        // The medal page is started through utilcode's ActivityUtils, which the app sets up at start (App).
        com.blankj.utilcode.util.Utils.init(app);
        count.performClick();
        Intent medals = shadowOf(app).getNextStartedActivity();
        assertEquals(MedalListActivity.class.getName(), medals.getComponent().getClassName());
        // The medal list must open for this user's own id. The default of 0 makes a missing
        // key_user_id extra fail the assert.
        assertEquals(me.userId, medals.getLongExtra("key_user_id", 0));
        MedalListActivity list = Robolectric.buildActivity(MedalListActivity.class, medals).setup().get();
        RecyclerView cells = list.findViewById(R.id.medalListRv);
        // The adapter count reaches 2 only once the medal answer has arrived, so the test waits
        // for it before asserting.
        SignedInBackend.await(() -> cells.getAdapter().getItemCount() == 2);
        assertEquals(2, cells.getAdapter().getItemCount());
        assertEquals("1枚", ((TextView) list.findViewById(R.id.medalListCount)).getText().toString());
    }

    @Test
    public void videoButtonPlaysTheCoverOfMyProfileReachedFromTheLauncher() {
        // The cover URL is built on the backend's base URL so the exact same string can be
        // compared with the coverurl extra at the end.
        String cover = me.backend.baseUrl() + BackendStandIn.BUCKET + "/client/video/cover.mp4";
        me.backend.user(me.userId).put("videoCover", cover);
        Map<String, Object> banner = new HashMap<>();
        banner.put("img", "banner/1.png");
        banner.put("url", me.backend.baseUrl() + "web/rank.html");
        // getBannerList is answered with one banner whose url is the web page that the message
        // screen's banner opens.
        me.backend.set("getBannerList", Collections.singletonMap("b", Collections.singletonList(banner)));
        List<ActivityController<?>> pages = new ArrayList<>();
        MainActivity main = me.startProgram(pages).get();
        // This drains the launch's intents, so the next pop returns the banner's web page.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // The message page's banner opens its web page, whose link to me opens my home page.
        ViewGroup shown = main.findViewById(R.id.chat_banner2);
        SignedInBackend.await(() -> shown.findViewById(R.id.find_banner) != null);
        shown.findViewById(R.id.find_banner).performClick();
        // The web page goes into pages so it is destroyed with the rest when the test ends.
        pages.add(Robolectric.buildActivity(MyWebPage.class, shadowOf(app).getNextStartedActivity()).setup());
        MyWebPage web = (MyWebPage) pages.get(pages.size() - 1).get();
        ((MyWebPage.JsBridge) shadowOf(SignedInBackend.findWebView(web.findViewById(R.id.contentLayout)))
                .getJavascriptInterface("android")).toUserInfoPage((int) me.userId);
        // toUserInfoPage is called on the JS interface named android with this user's own id. It
        // must start the own page, not the page for another user.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonaHomePage3Own.class.getName(), open.getComponent().getClassName());
        ActivityController<PersonaHomePage3Own> own = Robolectric.buildActivity(PersonaHomePage3Own.class, open).setup();
        pages.add(own);
        TextView name = own.get().findViewById(R.id.personaNickName);
        // Waiting for the name ensures the profile, including videoCover, has loaded before the
        // video button is tapped.
        SignedInBackend.await(() -> name.getText().toString().contains("小周"));

        own.get().findViewById(R.id.personVideoPhotoView).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(cover, play.getStringExtra("coverurl"));
        for (ActivityController<?> p : pages) p.pause().stop().destroy();
        CacheData.INSTANCE.setLogin(false);
    }

    /** The program's way to a user's page, for the signed-in user (0): the own page, with one's own id. */
    private ActivityController<PersonaHomePage3Own> openOwnPage() {
        // Id 0 is passed for the signed-in user. The asserts check that MFGT turns it into the own
        // page with the real id under userId. screen() supplies a plain AppCompat activity as the
        // starting context.
        MFGT.INSTANCE.gotoUserInfoActivity(SignedInBackend.screen(), 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonaHomePage3Own.class.getName(), open.getComponent().getClassName());
        assertEquals(me.userId, open.getLongExtra("userId", 0));
        return Robolectric.buildActivity(PersonaHomePage3Own.class, open).setup();
    }
}

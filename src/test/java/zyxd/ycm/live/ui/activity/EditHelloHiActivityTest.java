/*
 * Tests EditHelloHiActivity, the text-greeting editor, against the backend under a signed-in user
 * whose id is also set in AppConfig2. The page loads existing greetings with myHelloContentCfg,
 * and the tests await that call before touching the list. A greeting added with surrounding spaces
 * comes back trimmed. Another is added, loaded back into the input by its row's edit icon, saved
 * and then deleted, with the button label changing between "保存" and "添加". The last test shows that
 * a blank input sends nothing and that a refused greeting's message appears as a toast.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.adapter.HelloHiAdapter;
import app.config2.AppConfig2;
import backend.SignedInBackend;
import zyxd.ycm.live.utils.MFGT;

/** One's text greetings, as MFGT.gotoEditHelloHiAt opens them: a greeting added comes back in the list, is edited and deleted from its row; a blank one is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditHelloHiActivityTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000062");
        // The global user id is set to the signed-in account so it matches the session.
        AppConfig2.INSTANCE.setMUserId(me.userId);
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void anAddedTextGreetingComesBackInTheList() {
        AppCompatActivity screen = SignedInBackend.screen();
        MFGT.INSTANCE.gotoEditHelloHiAt(screen, false, true);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        EditHelloHiActivity page = Robolectric.buildActivity(EditHelloHiActivity.class, opened).setup().get();
        SignedInBackend.await(() -> me.backend.calls().contains("myHelloContentCfg"));
        RecyclerView list = page.findViewById(R.id.editHelloHiList);
        EditText input = page.findViewById(R.id.editHelloHiInput);
        // A fresh account has no greetings, so the list starts empty.
        assertEquals(0, list.getAdapter().getItemCount());

        input.setText(" 你好呀，交个朋友吧 ");
        page.findViewById(R.id.editHelloHiAdd).performClick();
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        // The stored greeting has lost its leading and trailing spaces.
        assertEquals("你好呀，交个朋友吧", ((HelloHiAdapter) list.getAdapter()).getItem(0).getC());
        // A successful add clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aTextGreetingIsEditedThenDeletedFromItsRow() {
        AppCompatActivity screen = SignedInBackend.screen();
        // This test reaches the page through the EditHelloActivity hub instead, clicking its
        // text-greeting entry.
        MFGT.INSTANCE.gotoEditHelloAt(screen);
        EditHelloActivity hub = Robolectric.buildActivity(EditHelloActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        hub.findViewById(R.id.editHelloHi).performClick();
        EditHelloHiActivity page = Robolectric.buildActivity(EditHelloHiActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.editHelloHiList);
        EditText input = page.findViewById(R.id.editHelloHiInput);
        TextView save = page.findViewById(R.id.editHelloHiAdd);
        input.setText("你好呀");
        save.performClick();
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);

        // Rows exist as children only after a layout pass, so getChildAt needs this first.
        SignedInBackend.layOut(list);
        list.getChildAt(0).findViewById(R.id.helloHiEdit).performClick();
        // The edit icon copies the row's text into the input and switches the button to its save
        // label.
        assertEquals("你好呀", input.getText().toString());
        assertEquals("保存", save.getText().toString());
        input.setText("你好呀，交个朋友吧");
        save.performClick();
        // Saving the edit replaces the greeting in place, so the count stays at one.
        SignedInBackend.await(() -> "你好呀，交个朋友吧".equals(((HelloHiAdapter) list.getAdapter()).getItem(0).getC()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("你好呀，交个朋友吧", ((HelloHiAdapter) list.getAdapter()).getItem(0).getC());
        assertEquals("添加", save.getText().toString());

        SignedInBackend.layOut(list);
        // The row is put in edit mode again before its delete control is clicked.
        list.getChildAt(0).findViewById(R.id.helloHiEdit).performClick();
        page.findViewById(R.id.editHelloHiDelete).performClick();
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // After the deletion the delete control is hidden again.
        assertEquals(android.view.View.GONE, page.findViewById(R.id.editHelloHiDelete).getVisibility());
    }

    @Test
    public void aBlankGreetingIsNotSentAndARefusedOneShowsTheReason() {
        // Built without an Intent, unlike the other tests; the page still loads the greeting list.
        EditHelloHiActivity page = Robolectric.buildActivity(EditHelloHiActivity.class).setup().get();
        SignedInBackend.await(() -> me.backend.calls().contains("myHelloContentCfg"));
        EditText input = page.findViewById(R.id.editHelloHiInput);

        // Spaces only, which trims to empty, so no add request goes out.
        input.setText("   ");
        page.findViewById(R.id.editHelloHiAdd).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(me.backend.calls().contains("getaddHelloContent"));

        // Makes the next getaddHelloContent call fail with this message, which the page must show.
        me.backend.failNext("getaddHelloContent", 1, "招呼内容含有敏感词");
        input.setText("加个微信吧");
        page.findViewById(R.id.editHelloHiAdd).performClick();
        SignedInBackend.await(() -> "招呼内容含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("招呼内容含有敏感词", ShadowToast.getTextOfLatestToast());
        // A refused greeting stays in the input so it can be changed and sent again.
        assertEquals("加个微信吧", input.getText().toString());
    }
}

package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import app.config2.AppConfig2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.PersonaHomeActivity;

/** Another user's home page: their profile from the server (with the remark name it holds), a tap on follow follows them (not one of one's own sex), the chat button opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonaHomeTest {
    private SignedInBackend me;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000061");
    }

    @After
    public void tearDown() {
        me.stop();
    }

    @Test
    public void otherUsersPageShowsTheirNameAndFollows() {
        String myToken = CacheData.INSTANCE.getMToken();
        long other = me.signInAs("13800000062");
        me.backend.user(other).put("a", "小林");
        me.backend.user(other).put("b", 1);
        CacheData.INSTANCE.setMUserId(me.userId);
        CacheData.INSTANCE.setMToken(myToken);
        // AppConfig2 reads the same "user_id" through prefs it keeps from the first test's application.
        AppConfig2.INSTANCE.setMUserId(me.userId);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonaHomeActivity.class);
        open.putExtra("userId", other);
        PersonaHomeActivity page = Robolectric.buildActivity(PersonaHomeActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.personaNickName);
        SignedInBackend.await(() -> name.getText().toString().contains("小林"));
        assertTrue(name.getText().toString(), name.getText().toString().contains("小林"));

        // Following someone of one's own sex is refused on the page.
        CacheData.INSTANCE.setMSex(1);
        page.findViewById(R.id.personaLikeBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持对同性别用户操作", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.backend.calls().contains("follow"));

        CacheData.INSTANCE.setMSex(0);
        page.findViewById(R.id.personaLikeBg).performClick();
        TextView follow = page.findViewById(R.id.personaLikeButton);
        SignedInBackend.await(() -> page.getString(R.string.personal_btn_liked).contentEquals(follow.getText()));
        assertEquals(page.getString(R.string.personal_btn_liked), follow.getText().toString());
        assertTrue(me.backend.calls().contains("follow"));

        // The chat button opens the chat with them.
        page.findViewById(R.id.personaChatButton).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("zyxd.fish.chat.ui.SingleChatActivity", chat.getComponent().getClassName());
        assertEquals(String.valueOf(other), ((ChatInfo) chat.getSerializableExtra("chat_info")).getId());
    }

    @Test
    public void remarkNameTheServerHoldsIsShownWithTheirNameBeside() {
        String myToken = CacheData.INSTANCE.getMToken();
        long other = me.signInAs("13800000063");
        me.backend.user(other).put("a", "小林");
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
}

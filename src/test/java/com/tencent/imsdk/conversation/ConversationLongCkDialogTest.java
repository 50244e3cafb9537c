/*
 * Drives the conversation long-press menu in a Robolectric activity and checks the conversation
 * list held by NewConversationTask after each button. setUp clears the message store and the
 * conversation task, sends one custom message from user 2002 to 1001, then signs in as 1001, so
 * the list holds one conversation with one unread message. Each test builds a new menu on first()
 * and idles the main looper after a click so that posted work runs before the asserts.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.config2.AppContextStore;
import zyxd.ycm.live.page.ConversationManagerPage;
import zyxd.ycm.live.ui.view.ForbidDialog;

/** The conversation long-press menu: pin, delete after the confirmation, mark all read, and the way to the manage page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationLongCkDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The application and context go into AppContextStore before any code under test reads
        // them.
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        // MessageCenter and NewConversationTask are singletons shared by every test, so messages
        // and conversations left by an earlier test are dropped here.
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        // The message is sent while signed in as 2002 and the login then moves to 1001, so for
        // 1001 it is a received, unread message; the size 1 and unread count 1 asserted below rest
        // on this order.
        V2TIMManager.getInstance().login("2002", "sig", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage("{\"text\":\"hi\"}".getBytes());
        V2TIMManager.getMessageManager().sendMessage(message, "1001", null, 0, false, null, null);
        V2TIMManager.getInstance().login("1001", "sig", null);
        // Posted conversation updates land before the activity is built and any test reads the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads index 0 anew on each call, so after a pin it returns the conversation as it is now; it
     * throws when the list is empty.
     */
    private static IMConversation first() {
        return NewConversationTask.getInstance().getConversationList().get(0);
    }

    @Test
    public void deleteAfterConfirmRemovesTheConversation() {
        assertEquals(1, NewConversationTask.getInstance().getConversationList().size());
        ConversationLongCkDialog menu = new ConversationLongCkDialog(activity, first());
        menu.findViewById(R.id.conversationDeleteBt).performClick();
        // The delete button does not delete by itself: it shows a ForbidDialog, and only its sure
        // button removes the conversation.
        ForbidDialog confirm = (ForbidDialog) ShadowDialog.getLatestDialog();
        confirm.getView(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming also closes the menu, and the list drops from 1 to 0.
        assertFalse(menu.isShowing());
        assertEquals(0, NewConversationTask.getInstance().getConversationList().size());
    }

    @Test
    public void clearOpensTheManagePage() {
        ConversationLongCkDialog menu = new ConversationLongCkDialog(activity, first());
        menu.findViewById(R.id.conversationClear).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The clear entry only starts ConversationManagerPage; the list is not checked here.
        assertEquals(ConversationManagerPage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pinThenUnpin() {
        // The first menu only pins; a second one is built below so that its label is read from the
        // pinned state.
        new ConversationLongCkDialog(activity, first()).findViewById(R.id.conversationTopBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first().isPinned());
        ConversationLongCkDialog menu = new ConversationLongCkDialog(activity, first());
        // A menu built on a pinned conversation shows this label on its top entry, and the same
        // button then unpins.
        assertEquals("取消置顶", ((TextView) menu.findViewById(R.id.conversationTopText)).getText().toString());
        menu.findViewById(R.id.conversationTopBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first().isPinned());
    }

    @Test
    public void readMarksEveryConversationRead() {
        assertEquals(1, first().getUnreadCount());
        // With a single conversation, marking all read takes its unread count from 1 to 0.
        new ConversationLongCkDialog(activity, first()).findViewById(R.id.conversationReadBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, first().getUnreadCount());
    }
}

/*
 * Creates two conversations for user 1001 by sending a custom message from each of 2002 and 3003,
 * then opens ConversationManagerPage. It checks that select-all marks both conversations for
 * deletion and that a second click restores the plain delete label without removing either. setUp
 * clears the shared message store and conversation list first, so exactly two conversations exist.
 */
package zyxd.ycm.live.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.NewConversationTask;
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

import java.util.function.BooleanSupplier;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;

/** The bulk manage page of the conversation list: the conversations, select all, the delete count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationManagerPageTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        ActivityManager2.init(app);
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        send("2002", "1001");
        send("3003", "1001");
        // Logging in as 1001 last makes the conversation list the receiver's, with one entry for
        // each sender.
        V2TIMManager.getInstance().login("1001", "sig", null);
    }

    private static void send(String from, String to) {
        // Each send logs in as the sender first, so the message goes from that user to the
        // recipient.
        V2TIMManager.getInstance().login(from, "sig", null);
        // A custom message whose payload is the bytes of a small JSON object.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage("{\"text\":\"hi\"}".getBytes());
        V2TIMManager.getMessageManager().sendMessage(message, to, null, 0, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loads and counts on worker threads that post back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 100 times at 20 ms; the final assertTrue fails the test if the condition
        // never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void selectAllCountsEveryConversationForDeletion() throws InterruptedException {
        ConversationManagerPage page = Robolectric.buildActivity(ConversationManagerPage.class).setup().get();
        RecyclerView list = page.findViewById(R.id.conversationManagerList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        page.findViewById(R.id.conversationManagerAllCheck).performClick();
        TextView delete = page.findViewById(R.id.conversationManagerDelete);
        // The label shows the selected count in parentheses, so two selected conversations give
        // "删除(2)".
        waitFor(() -> "删除(2)".equals(delete.getText().toString()));
        assertTrue(page.findViewById(R.id.conversationManagerAllCheck).isSelected());

        page.findViewById(R.id.conversationManagerAllCheck).performClick();
        // A second click clears the selection and drops the count from the label; nothing is
        // deleted, so the list still holds two.
        waitFor(() -> "删除".equals(delete.getText().toString()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

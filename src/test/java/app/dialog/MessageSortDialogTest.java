/*
 * Opens the conversation sort dialog on a real activity, taps its second row and checks that the
 * helper's filter code becomes 2, that the listener's onConfirm ran once and that the dialog
 * dismissed itself.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.ConversationAppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.AppContextStore;
import ui.intimate.CloseListener;

/** The conversation sort filter: a picked row stores its filter code, tells the listener and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageSortDialogTest {

    @Test
    public void pickedRowSetsTheFilterCode() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        // Resets the static filter so the code asserted later is not left over from another test.
        ConversationAppHelper.resetFiltrate();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array, so the anonymous listener can count calls through an effectively
        // final local.
        int[] confirmed = {0};
        MessageSortDialog dialog = new MessageSortDialog(activity);
        dialog.setSelectListener(new CloseListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onConfirm() {
                confirmed[0]++;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.messageSortList);
        // The list is measured and laid out by hand so its holders exist to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(5, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Row 1 maps to filter code 2 in this dialog.
        assertEquals(2, ConversationAppHelper.filtrateTpe);
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}

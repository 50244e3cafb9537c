/*
 * Types a WeChat id on the set-id page and presses save twice. A three-character id is refused on
 * the page with no backend call. A valid one is stored on the backend and in CacheData before the
 * disclaimer dialog shows, and agreeing in that dialog ends the page with a success toast.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.bdxunyou.yikuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;

/** Setting one's WeChat id: a malformed id is refused on the page, a good one is saved on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetWeChatIDActivityTest {
    private SignedInBackend signedIn;

    @After
    public void tearDown() {
        // signedIn is set inside the test, so it is null if the test failed before that line.
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void shortIdIsRefusedAndAGoodOneIsSavedAfterTheDisclaimer() throws Exception {
        signedIn = new SignedInBackend("13800000032");
        SetWeChatIDActivity page = Robolectric.buildActivity(SetWeChatIDActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_add_wechat_id);

        // Three characters, under the six-character minimum the toast names.
        input.setText("ab1");
        page.findViewById(R.id.start_save_button).performClick();
        assertEquals("微信号不能少于6个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(signedIn.backend.calls().contains("setContactDetails"));

        input.setText("wx_tester01");
        page.findViewById(R.id.start_save_button).performClick();
        // The save goes through the backend, so the dialog may appear only after several looper
        // turns.
        SignedInBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Both the backend and CacheData already hold the id while the disclaimer is still open.
        assertEquals("wx_tester01", signedIn.backend.user(signedIn.userId).get("weChatId"));
        assertEquals("wx_tester01", CacheData.INSTANCE.getSetWeChatId());

        Dialog disclaimer = ShadowDialog.getLatestDialog();
        disclaimer.findViewById(R.id.btn_read_and_agree).performClick();
        assertEquals("微信号提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}

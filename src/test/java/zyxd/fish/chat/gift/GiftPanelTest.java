/*
 * Opens the gift panel through a web page's JavaScript bridge, clicks through it, and checks four
 * results: the backend's recorded calls, the payer's coin balance, the conversation list and the
 * toasts. setUp signs up a payer and a receiver on a local backend and offers two gifts priced 10
 * and 50. It then clears the shared message store and conversation list, logs the IM manager in as
 * the payer, builds the page and takes the bridge registered under "android". Each test sets the
 * coin balance before opening the panel, so the price check runs against a known figure.
 */
package zyxd.fish.chat.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.v2.V2TIMManager;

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

import java.util.Arrays;
import java.util.Map;

import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.web.MyWebPage;

/**
 * The gift panel as a page opens it for a receiver (the web page's bridge, showGiftPanel / showGiftPanelById): the
 * offered gifts listed, one picked and sent; the server takes its price and the gift goes into the chat with the
 * receiver, or a refused send shows the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftPanelTest {
    /**
     * Signed-in payer; its backend field is the server that the page and the panel talk to.
     */
    private SignedInBackend me;
    /**
     * User id of the receiver, as returned by signUp; it is compared as a string against
     * conversation peer ids.
     */
    private long other;
    private ActivityController<MyWebPage> controller;
    private MyWebPage page;
    private MyWebPage.JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        me = new SignedInBackend("13800000091");
        other = me.signUp("13800000092");
        // The sent gift's chat text begins with the nickname cached here, as the expected
        // "Ann送出[跑车x1]" shows.
        CacheData.INSTANCE.setMNick("Ann");
        me.backend.offerGifts(Map.of("giftList", Arrays.asList(SignedInBackend.gift(11, "玫瑰", 10), SignedInBackend.gift(12, "跑车", 50))));
        // The message store and the conversation list are process-wide singletons, so leftovers
        // from earlier tests are removed before this test looks for a new conversation.
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        // Logging in as the payer makes a sent gift appear in the payer's own conversation list,
        // which conversationWithOther searches.
        V2TIMManager.getInstance().login(String.valueOf(me.userId), "sig", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebPage.class)
                .putExtra("myWebUrl", me.backend.baseUrl() + "web/gift.html");
        controller = Robolectric.buildActivity(MyWebPage.class, intent).setup();
        page = controller.get();
        WebView webView = SignedInBackend.findWebView(page.findViewById(R.id.contentLayout));
        // The bridge is taken from the shadow WebView, so the tests call its methods directly
        // instead of running page script.
        bridge = (MyWebPage.JsBridge) shadowOf(webView).getJavascriptInterface("android");
        // Reset after the page is built, so a toast raised during setup cannot be read as the
        // refusal text in the second test.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        // The page is torn down before its backend stops; setUp builds a fresh pair for every
        // test.
        controller.pause().stop().destroy();
        me.stop();
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix; it returns null
     * if none does. Matching on a prefix still finds a label that carries more text after the gift
     * name.
     */
    private static TextView findText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Linear scan for the one-to-one conversation whose peer is the receiver; it stays null until
     * a message to or from that user exists.
     */
    private IMConversation conversationWithOther() {
        for (IMConversation c : NewConversationTask.getInstance().getConversationList()) {
            if (String.valueOf(other).equals(c.getC2cUserID())) return c;
        }
        return null;
    }

    @Test
    public void pickedGiftIsPaidAndGoesIntoTheChatWithTheReceiver() {
        // 100 coins covers the 50-coin gift and leaves exactly 50, as asserted below.
        me.backend.setCoins(me.userId, 100);
        bridge.showGiftPanel(String.valueOf(other));
        GiftPanel panel = page.findViewById(R.id.mGiftPanel);
        // Polls instead of assuming that the panel is already up when showGiftPanel returns.
        SignedInBackend.await(panel::isShowing);
        assertNotNull(findText(panel, "玫瑰"));

        // Picking the 50-coin gift instead of the 10-coin one lets the balance check show which
        // price was charged.
        findText(panel, "跑车").performClick();
        findText(panel, "赠送").performClick();
        // The new conversation is the last visible effect of a successful send, so the assertions
        // wait for it.
        SignedInBackend.await(() -> conversationWithOther() != null);

        assertTrue(me.backend.calls().contains("sendGift"));
        assertEquals(50, me.backend.coins(me.userId));
        IMConversation chat = conversationWithOther();
        assertNotNull(chat);
        assertEquals("Ann送出[跑车x1]", ConversationUtil.getConversationLastContent(chat));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void tooFewCoinsShowsTheServersReasonAndNothingIsSent() {
        // 20 coins is below the 50-coin gift with id 12, so the server refuses the send.
        me.backend.setCoins(me.userId, 20);
        bridge.showGiftPanelById(String.valueOf(other), 12); // the page names the gift to pick
        GiftPanel panel = page.findViewById(R.id.mGiftPanel);
        SignedInBackend.await(panel::isShowing);

        // No gift is clicked, because showGiftPanelById has already selected gift 12.
        findText(panel, "赠送").performClick();
        SignedInBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The refusal text comes from the server. The call was still made, yet the balance stays
        // at 20, no conversation appears and the panel stays open.
        assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
        assertTrue(me.backend.calls().contains("sendGift"));
        assertEquals(20, me.backend.coins(me.userId));
        assertNull(conversationWithOther());
        assertTrue(panel.isShowing());
    }
}

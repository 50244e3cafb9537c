/*
 * Opens a family group chat from the web page's bridge, sends one text, and checks both the JSON
 * custom data attached to the group message and the list row. setUp starts the app's backend,
 * closes leftover activities, clears messages, and caches user 1001 with the nickname "Ann". It
 * also saves family page info with a badge icon for family 7 and makes the next page-info request
 * fail, so the badge can only come from that cache. The test starts the chat activity itself from
 * the recorded intent, because Robolectric only records started activities.
 */
package zyxd.fish.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCFamilyIMPageInfo;
import com.tencent.imsdk.message.Message;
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

import java.util.List;

import app.config2.ActivityManager2;
import app.config2.AppPrefs;
import app.config2.JsonUtils;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.fish.chat.data.bean.MsgCustomInfoBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.web.MyWebPage;

/**
 * The web page's launchFamilyChat opens the family group chat; a text sent there reaches the group on the IM
 * stand-in carrying the sender's info and the family badge of the cached page info (its fetch fails here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FamilyChatActivityTest {
    /**
     * Group id that the bridge call passes; the group's sent messages are later looked up by it.
     */
    private static final String GROUP = "@TGS#family7";
    private BackendStandIn backend;
    private ActivityController<FamilyChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        ActivityManager2.finishAll();
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        V2TIMManager.getInstance().login("1001", "sig", null);
        CacheData.INSTANCE.setMUserId(1001L);
        CacheData.INSTANCE.setMNick("Ann");
        TLDCFamilyIMPageInfo info = new TLDCFamilyIMPageInfo();
        info.setFamilyIdentityIcon("badge.png");
        // Saved under family id 7, the same id that launchFamilyChat receives below.
        AppPrefs.INSTANCE.saveFamilyImPageInfo(info, 7L);
        backend.failNext("familyImPageInfo", 1, "busy"); // the page keeps the cached page info
    }

    @After
    public void tearDown() {
        // controller is set only once the chat activity is built, so it is null if the test
        // stopped earlier.
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void webBridgeOpensTheFamilyChatAndASentTextCarriesTheSendersInfo() {
        Intent web = new Intent(RuntimeEnvironment.getApplication(), MyWebPage.class)
                .putExtra("myWebUrl", "http://127.0.0.1:1/web/family.html");
        MyWebPage page = Robolectric.buildActivity(MyWebPage.class, web).setup().get();
        WebView webView = SignedInBackend.findWebView(page.getWindow().getDecorView());
        assertNotNull(webView);
        MyWebPage.JsBridge bridge = (MyWebPage.JsBridge) shadowOf(webView).getJavascriptInterface("android");
        // Family id 7 matches the id under which the page info was cached.
        bridge.launchFamilyChat(7, GROUP, 0, "Family", 1001L);
        // Drains the main looper so that work the bridge posted there runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(FamilyChatActivity.class.getName(), intent.getComponent().getClassName());
        // Building the chat from the captured intent gives it the extras that the bridge put in.
        controller = Robolectric.buildActivity(FamilyChatActivity.class, intent).setup();
        FamilyChatActivity chat = controller.get();

        ((EditText) chat.findViewById(R.id.familyChatInput)).setText("hello");
        chat.findViewById(R.id.familyChatSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Message> sent = MessageCenter.getInstance().getMessages(GROUP, true);
        // Exactly one message shows that one click sent one text.
        assertEquals(1, sent.size());
        // The sender's details travel as JSON in the message's cloud custom string and are parsed
        // back into MsgCustomInfoBean.
        MsgCustomInfoBean info = JsonUtils.fromJson(sent.get(0).getCloudCustomString(), MsgCustomInfoBean.class);
        assertEquals(1001L, info.getSendUserId());
        assertEquals("Ann", info.getNickName());
        assertEquals("badge.png", info.getFamilyIdentityIcon());
        ListView list = chat.findViewById(R.id.familyChatMessageList);
        // A list row is the plain string nickname, full-width colon, text.
        assertEquals("Ann：hello", list.getAdapter().getItem(0));
    }
}

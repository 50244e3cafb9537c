package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.adapter.ConversationAdapter;
import app.config2.AppConfig;
import app.jallalix.UiVariantHolder;
import backend.SignedInBackend;
import style.UiStyle2;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.activity.VisiterActivity;

/** The main screen's conversation tab: the list of conversations with unread counts, and the top entrances. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTabTest {
    private SignedInBackend me;
    /**
     * Controllers of every page started, destroyed in tearDown.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The IM message centre is process-wide, so messages from an earlier test would show up as
        // extra rows.
        MessageCenter.getInstance().remove(MessageCenter.getInstance().getAllMessages());
        NewConversationTask.getInstance().loginOut();
        AppConfig.INSTANCE.setHomeInitConfig("");
        me = new SignedInBackend("13800000041");
    }

    @After
    public void tearDown() {
        // Each page is taken down, then the static channel type, home config, login and sex are
        // put back.
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        app.jallalix.AppConfig.channelType = UiVariantHolder.channelType;
        AppConfig.INSTANCE.setHomeInitConfig("");
        CacheData.INSTANCE.setLogin(false);
        CacheData.INSTANCE.setMSex(0);
        me.stop();
    }

    private void receive(String from, String text) {
        SignedInBackend.receive(from, String.valueOf(me.userId), V2TIMManager.getMessageManager().createTextMessage(text));
    }

    private static ConversationAdapter.ConversationViewHolder row(RecyclerView list, int position) {
        // A RecyclerView creates holders only when laid out, so it is measured and laid out at
        // 1080 by 1920 before the lookup; the result is null if the position has no bound view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ConversationAdapter.ConversationViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aMessageFromAnotherUserShowsInTheListWithItsUnreadCount() {
        ActivityController<MainActivity> main = me.startProgram(pages);
        RecyclerView list = main.get().findViewById(R.id.conversationList);

        receive("2002", "晚上一起看电影吗");
        receive("2002", "七点见");
        // The row is read after a pause and resume, in contrast to the next test, where the screen
        // stays open.
        main.pause().resume();
        // Two messages from one sender make one row: the latest text and an unread count of 2.
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        ConversationAdapter.ConversationViewHolder row = row(list, 0);
        assertEquals("七点见", row.content.getText().toString());
        assertEquals("2", row.unread.getText().toString());
        assertEquals(View.VISIBLE, row.unread.getVisibility());
    }

    @Test
    public void aMessageArrivingWhileTheScreenIsOpenUpdatesItsRow() {
        ActivityController<MainActivity> main = me.startProgram(pages);
        RecyclerView list = main.get().findViewById(R.id.conversationList);

        receive("2002", "晚上一起看电影吗");
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", row(list, 0).unread.getText().toString());
        receive("2002", "七点见");
        // The same row, not a new one, now shows the second message and count 2; row lays the list
        // out again on each poll.
        SignedInBackend.await(() -> "2".contentEquals(row(list, 0).unread.getText()));
        assertEquals("七点见", row(list, 0).content.getText().toString());
        assertEquals("2", row(list, 0).unread.getText().toString());
    }

    @Test
    public void aTextWithBracesShowsAsItselfInItsRow() {
        ActivityController<MainActivity> main = me.startProgram(pages);
        RecyclerView list = main.get().findViewById(R.id.conversationList);

        // Braces must come through unchanged as the row's content.
        receive("2002", "ok {x}");
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("ok {x}", row(list, 0).content.getText().toString());
    }

    @Test
    public void tappingARowOpensItsChat() {
        long peer = me.signUp("13800000042");
        ActivityController<MainActivity> main = me.startProgram(pages);
        RecyclerView list = main.get().findViewById(R.id.conversationList);
        Application app = RuntimeEnvironment.getApplication();
        receive(String.valueOf(peer), "在吗");
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        // Drains the activities started by the launch, so the next one read is the chat the tap
        // opens.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        row(list, 0).rightContainer.performClick();
        Intent[] opened = new Intent[1];
        SignedInBackend.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SingleChatActivity.class.getName(), opened[0].getComponent().getClassName());
        // chat_info carries a serialized ChatInfo whose id is the peer's user id as a string.
        ChatInfo chat = (ChatInfo) opened[0].getSerializableExtra("chat_info");
        assertEquals(String.valueOf(peer), chat.getId());
    }

    @Test
    public void theChatFromARowShowsThePeersNameAndSendsAGiftFromItsPanel() {
        long peer = me.signUp("13800000043");
        me.backend.user(peer).put("a", "Bella");
        // Two gifts of 10 and 50 coins against a balance of 30: sending the 50-coin one is
        // refused, and the 10-coin one leaves 20.
        me.backend.offerGifts(Map.of("giftList", Arrays.asList(SignedInBackend.gift(11, "玫瑰", 10), SignedInBackend.gift(12, "跑车", 50))));
        me.backend.setCoins(me.userId, 30);
        SingleChatActivity chat = openChatFromItsRow(peer);
        TextView title = chat.findViewById(R.id.chatTitle);
        SignedInBackend.await(() -> "Bella".contentEquals(title.getText()));
        assertEquals("Bella", title.getText().toString());

        chat.findViewById(R.id.chatGift).performClick();
        GiftPanel panel = chat.findViewById(R.id.mGiftPanel);
        SignedInBackend.await(panel::isShowing);
        // Reset so the await below waits for the send's toast, not an earlier one.
        ShadowToast.reset();
        findText(panel, "跑车").performClick();
        // A gift is selected, then sent; labels are matched by prefix through findText.
        findText(panel, "赠送").performClick();
        SignedInBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("金币不足，请充值", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the balance at 30.
        assertEquals(30, me.backend.coins(me.userId));

        findText(panel, "玫瑰").performClick();
        findText(panel, "赠送").performClick();
        ListView messages = chat.findViewById(R.id.chatMessageList);
        // Two list items, the received 在吗 and the sent gift, whose text ends with 送出[玫瑰x1]; the
        // panel is expected closed after the send.
        SignedInBackend.await(() -> messages.getAdapter().getCount() == 2);
        assertEquals(20, me.backend.coins(me.userId));
        assertTrue(String.valueOf(messages.getAdapter().getItem(1)).endsWith("送出[玫瑰x1]"));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aNameGivenInTheChatBecomesItsTitle() {
        long peer = me.signUp("13800000044");
        me.backend.user(peer).put("a", "Bella");
        TextView title = openChatFromItsRow(peer).findViewById(R.id.chatTitle);
        SignedInBackend.await(() -> "Bella".contentEquals(title.getText()));

        title.performClick();
        // The title tap opens a naming dialog; its text field is found by type in the dialog's
        // view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("小B");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignedInBackend.await(() -> "小B".contentEquals(title.getText()));
        assertEquals("小B", title.getText().toString());
        // addRemarkName in the call log shows the name also went to the server.
        assertTrue(me.backend.calls().contains("addRemarkName"));
    }

    /** From the launcher: the main screen, a message from the peer, a tap on its row: the chat that opens. */
    private SingleChatActivity openChatFromItsRow(long peer) {
        ActivityController<MainActivity> main = me.startProgram(pages);
        RecyclerView list = main.get().findViewById(R.id.conversationList);
        receive(String.valueOf(peer), "在吗");
        SignedInBackend.await(() -> list.getAdapter().getItemCount() == 1);
        Application app = RuntimeEnvironment.getApplication();
        // Drains earlier started activities so the next one read is the chat.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        row(list, 0).rightContainer.performClick();
        Intent[] opened = new Intent[1];
        SignedInBackend.await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Built by hand from the started intent and added to pages so tearDown destroys it.
        ActivityController<SingleChatActivity> page = Robolectric.buildActivity(SingleChatActivity.class, opened[0]).setup();
        pages.add(page);
        return page.get();
    }

    /**
     * Depth-first: the view itself, then each child in order; the first match is returned, or null
     * when none matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The first TextView whose text starts with the given prefix, so 赠送 matches any label
     * beginning with it.
     */
    private static View findText(View view, String start) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(start));
    }

    @Test
    public void theVisitorsEntranceOpensTheVisitorList() {
        // The visitors entrance belongs to the UI1 layout, so the static channel type is set
        // before the screen starts; tearDown restores it.
        app.jallalix.AppConfig.channelType = UiStyle2.UI1;
        MainActivity main = me.startProgram(pages).get();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        View entrances = main.findViewById(R.id.itemEntranceChatUI1);
        assertEquals(View.VISIBLE, entrances.getVisibility());
        entrances.findViewById(R.id.chat_who_see_me_lin).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VisiterActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theBannerShowsTheServersMessagePageBanners() {
        Map<String, Object> banner = new HashMap<>();
        banner.put("img", "banner/1.png");
        banner.put("url", "https://h5.app.example/act");
        Map<String, Object> banners = new HashMap<>();
        // The banner list answer under key b: one item with an image and a link, expected to make
        // the banner view visible once it arrives.
        banners.put("b", java.util.Collections.singletonList(banner));
        me.backend.set("getBannerList", banners);
        MainActivity main = me.startProgram(pages).get();
        View shown = main.findViewById(R.id.chat_banner2);
        SignedInBackend.await(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void theFateEntranceFollowsItsSwitch() {
        // A man (sex 1), on the server and in the cache.
        me.backend.user(me.userId).put("b", 1);
        CacheData.INSTANCE.setMSex(1);
        Map<String, Object> on = new HashMap<>();
        // switchConfig with "a" true is expected to show the entrance; with "a" false, after a
        // resume, to hide it.
        on.put("a", true);
        me.backend.set("switchConfig", on);
        ActivityController<MainActivity> main = me.startProgram(pages);
        View fate = main.get().findViewById(R.id.today_fate_entrance);
        SignedInBackend.await(() -> fate.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fate.getVisibility());

        Map<String, Object> off = new HashMap<>();
        off.put("a", false);
        me.backend.set("switchConfig", off);
        // Emptied before the resume so the screen works from the new switch answer, not the stored
        // config.
        AppConfig.INSTANCE.setHomeInitConfig("");
        main.pause().resume();
        SignedInBackend.await(() -> fate.getVisibility() == View.GONE);
        assertEquals(View.GONE, fate.getVisibility());
    }
}

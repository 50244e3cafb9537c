package zyxd.ycm.live.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.event.GoToHomeIndexEvent;
import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ConversationAdapter;
import app.chat.ChatActions;
import app.config2.AppConfig2;
import app.config2.DomesticLog;
import app.jallalix.ChatEntranceBinder;
import app.jallalix.HeartSyncManager;
import app.ui.ConversationManager2;
import event.ConversationEvent;
import app.jallalix.HomeDialogHelper2;
import app.manager.ActivityStateTracker;
import me.TaskExecutor;
import videocall.ImLoginManager;
import zyxd.ycm.live.ui.activity.SettingActivity;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DialogUtil;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MyUserInfoInit;
import zyxd.ycm.live.utils.TaskInit;

/**
 * The main screen, host of the home tabs. It starts with the switch, task, own-info and version requests and
 * the home pop-up chain, ticks the heartbeat every second while it lives, logs in to IM and runs the home page pop-ups (HomeDialogHelper2.requestPushPermission) on every resume, and shows the tab that "jumpTab" (ChatActionHelper) or
 * a GoToHomeIndexEvent names. "tuisong" carries the push extra a login page handed on.
 * Its content is the conversation tab: the top entrances ChatEntranceBinder binds, and the conversation
 * list, reloaded on every resume and when a ConversationEvent asks.
 */
public class MainActivity extends AppCompatActivity {

    private int currentTab;
    private final ChatEntranceBinder entranceBinder = new ChatEntranceBinder();
    private final List<IMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    private View conversationTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationTab = getLayoutInflater().inflate(R.layout.bdxunyou_activity_main, null);
        setContentView(conversationTab);
        ActivityStateTracker.onPageEnter(this);
        adapter = new ConversationAdapter(this, conversations, null, (userInfo, conversation) -> reloadConversations());
        RecyclerView conversationList = findViewById(R.id.conversationList);
        conversationList.setLayoutManager(new LinearLayoutManager(this));
        conversationList.setAdapter(adapter);
        entranceBinder.bindFateEntrance(conversationTab, this);
        entranceBinder.bindStartPush(conversationTab);
        entranceBinder.loadBanner(conversationTab);
        bindMenu();
        EventBus.getDefault().register(this);
        readExtras(getIntent());
        HomeInit.getInstance().init();
        new TaskInit().init();
        MyUserInfoInit.getInstance().updateHomeConfig(null);
        AppUpdateInit.getInstance().init(null);
        HomeDialogHelper2.showHomeDialogIfAllowed(this);
        HeartSyncManager heartSync = new HeartSyncManager();
        ChatActions.bindLifecycle(TaskExecutor.INSTANCE.interval(0L, 1L, TimeUnit.SECONDS,
                tick -> heartSync.onHeartbeatTick(tick.intValue()), new TaskExecutor.DefaultErrorHandler()), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStateTracker.onPageResume(this);
        ImLoginManager.loginIm();
        HomeDialogHelper2.requestPushPermission(this);
        entranceBinder.updateEntranceVisibility(conversationTab);
        entranceBinder.loadSwitchConfig(conversationTab);
        entranceBinder.loadUserMoney(conversationTab, adapter);
        reloadConversations();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityStateTracker.onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The one-to-one conversations, loaded as the manage page loads them, in the order the sort picker chose. */
    private void reloadConversations() {
        ConversationManager2.getInstance().reloadConversations(loaded -> {
            conversations.clear();
            if (loaded != null) conversations.addAll(loaded);
            ConversationUtil.startSortConversation(conversations, ConversationAppHelper.filtrateTpe);
            adapter.notifyDataSetChanged();
        });
    }

    private void readExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("jumpTab")) {
            currentTab = intent.getIntExtra("jumpTab", currentTab);
        }
        String push = intent.getStringExtra("tuisong");
        if (push != null) {
            DomesticLog.flow("首页 推送进入：" + push);
        }
        // A chat notification's tap (ChatPushNotifier.buildChatIntent) opens that chat.
        if ("notify".equals(intent.getStringExtra("fromPage"))) {
            AppUtil.startChatActivity(intent);
            intent.removeExtra("fromPage");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationEvent(ConversationEvent event) {
        reloadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToHomeIndex(GoToHomeIndexEvent event) {
        currentTab = event.getIndex();
    }

    /** The menu switches between "chat" (the conversation tab) and "mine", whose settings button opens SettingActivity. */
    private void bindMenu() {
        findViewById(R.id.menuChat).setOnClickListener(v -> showMenu("chat"));
        findViewById(R.id.menuMine).setOnClickListener(v -> showMenu("mine"));
        findViewById(R.id.mineSetting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
    }

    /** Shows the menu's page; the first time "mine" shows, the settings tip points at the settings button. */
    private void showMenu(String menuTag) {
        DialogUtil.closeChatRemind(menuTag);
        boolean mine = "mine".equals(menuTag);
        findViewById(R.id.chatTab).setVisibility(mine ? View.GONE : View.VISIBLE);
        findViewById(R.id.mineTab).setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine && !AppConfig2.INSTANCE.getShowSetRemindDialog()) {
            View setting = findViewById(R.id.mineSetting);
            setting.post(() -> {
                int[] at = new int[2];
                setting.getLocationOnScreen(at);
                DialogUtil.showMineSettingRemind(this, at[0], at[1], setting.getWidth());
            });
        }
    }

    /** The tab shown now. */
    public int getCurrentTab() {
        return currentTab;
    }
}

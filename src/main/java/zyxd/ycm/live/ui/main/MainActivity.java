package zyxd.ycm.live.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.event.GoToHomeIndexEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

import app.chat.ChatActions;
import app.config2.DomesticLog;
import app.jallalix.HeartSyncManager;
import app.jallalix.HomeDialogHelper2;
import me.TaskExecutor;
import videocall.ImLoginManager;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MyUserInfoInit;
import zyxd.ycm.live.utils.TaskInit;

/**
 * The main screen, host of the home tabs. It starts with the switch, task, own-info and version requests and
 * the home pop-up chain, ticks the heartbeat every second while it lives, logs in to IM and runs the home page pop-ups (HomeDialogHelper2.requestPushPermission) on every resume, and shows the tab that "jumpTab" (ChatActionHelper) or
 * a GoToHomeIndexEvent names. "tuisong" carries the push extra a login page handed on.
 */
public class MainActivity extends AppCompatActivity {

    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        ImLoginManager.loginIm();
        HomeDialogHelper2.requestPushPermission(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToHomeIndex(GoToHomeIndexEvent event) {
        currentTab = event.getIndex();
    }

    /** The tab shown now. */
    public int getCurrentTab() {
        return currentTab;
    }
}

/*
 * A lighter base activity: it pins the font scale to 1, lets back presses pop fragments before
 * leaving, and ties page tracking and the app's foreground flag to the lifecycle. EventBus
 * registration is off unless a subclass overrides useEventBus, and any Rx subscriptions added are
 * disposed in onDestroy. On resume it may send the user to the home activity when a cached flag is
 * set.
 */
package zyxd.ycm.live.base;

import io.reactivex.disposables.CompositeDisposable;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.manager.ActivityStateTracker;

import app.config2.AvatarBackgroundPicker;
import app.config2.ActivityManager2;
import app.config2.AppConfig3;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class MyBaseActivity extends AppCompatActivity {

    public boolean useEventBus() {
        return false;
    }

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(@Nullable Disposable disposable) {
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AvatarBackgroundPicker.isGirlBackground = true;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 禁止系统字体大小改变应用UI变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // The scale is checked on every call. A user setting of 1.3, for example, is reset to 1,
        // so sp-sized text ignores the system font size.
        if (resources != null && resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        // With two fragments on the back stack, back pops one and the activity stays; only an
        // empty stack leaves the activity.
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if (size == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStateTracker.onPageEnter(this);
        ActivityManager2.setCurrentAppCompat(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig3.isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AvatarBackgroundPicker.isGirlBackground = true;
        AppConfig3.isForeground = true;
        ActivityStateTracker.onPageResume(this);
        ActivityManager2.setCurrentAppCompat(this);
        // When the cached flag is set, resuming sends the user to the home activity before the
        // answer-activity check runs.
        if (CacheData.INSTANCE.isBindForeground2()) {
            Log.e("baseonres","22222222222");
            MFGT.INSTANCE.gotoHomeActivity(this);
        }
        AppUtil.restartAnswerActivity(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityStateTracker.onPagePause(MyBaseActivity.this);
    }

}

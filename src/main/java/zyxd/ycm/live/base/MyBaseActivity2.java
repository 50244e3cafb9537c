/*
 * A minimal base activity with the same font-scale pinning and fragment-first back handling, but
 * no EventBus, subscriptions or touch handling. Its lifecycle only updates page tracking, the
 * current-activity reference and the foreground flag.
 */
package zyxd.ycm.live.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.manager.ActivityStateTracker;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;

import zyxd.ycm.live.utils.AppUtil;

public class MyBaseActivity2 extends AppCompatActivity {

    /**
     * 禁止系统字体大小改变应用UI变化
     */
    @Override
    public Resources getResources() {
        // Any font scale other than 1 is reset on each call, keeping layouts at their default text
        // size.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        // Back pops a fragment while the back stack has entries and leaves the activity only when
        // the stack is empty.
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
        ActivityManager2.setCurrentAppCompat(this);
        ActivityStateTracker.onPageEnter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig3.isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppConfig3.isForeground = true;

        ActivityStateTracker.onPageResume(this);

        ActivityManager2.setCurrentAppCompat(this);

        Log.e("baseonres", "1111111" + getLocalClassName());
        // Each resume logs the page name and runs the answer-activity check with this activity.
        AppUtil.restartAnswerActivity(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityStateTracker.onPagePause(MyBaseActivity2.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bdxunyou.yikuo.R;

import java.io.File;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.StoragePaths;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.web.MyWebPageTransparent;

/**
 * The splash ad: shows the ad picture AdvertiseDomainManager cached, then goes on after 3 s or on
 * "skip" to the home page (logged in) or the login page. A tap on the picture opens the ad's jump
 * URL in the web page, which returns to the same place (extra splashAdvertise "Home"/"Login").
 */
public class AdvertiseActivity extends AppCompatActivity {
    private static final long SHOW_TIME = 3000L;
    private final Runnable next = this::goNext;
    private boolean left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_activity_advertise);
        ImageView image = findViewById(R.id.advertiseImage);
        File file = new File(StoragePaths.instance.get(StoragePaths.Kind.images) + "/yidui_splash/advertise.jpg");
        if (file.exists()) {
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
        image.setOnClickListener(v -> openAd());
        findViewById(R.id.advertiseSkip).setOnClickListener(v -> goNext());
        ActivityManager2.mainHandler.postDelayed(next, SHOW_TIME);
    }

    private void openAd() {
        String url = CacheData.INSTANCE.getAdvertiseJumpUrl();
        if (TextUtils.isEmpty(url) || left) {
            return;
        }
        DomesticLog.flow("开屏广告 点击：" + url);
        Intent intent = new Intent(this, MyWebPageTransparent.class);
        intent.putExtra("myWebUrl", url);
        intent.putExtra("splashAdvertise", CacheData.INSTANCE.isLogin() ? "Home" : "Login");
        leave(intent);
    }

    private void goNext() {
        if (left) {
            return;
        }
        Intent intent = CacheData.INSTANCE.isLogin()
                ? new Intent(this, MainActivity.class)
                : new Intent(this, LoginActivityNew.class);
        leave(intent);
    }

    private void leave(Intent intent) {
        left = true;
        ActivityManager2.mainHandler.removeCallbacks(next);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        ActivityManager2.mainHandler.removeCallbacks(next);
        super.onDestroy();
    }
}

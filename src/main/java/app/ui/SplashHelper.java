/*
 * Shows the splash background: it reads the splash URL from AppConfig and, when it is not empty,
 * loads it fit-center into the splash image view.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bdxunyou.yikuo.R;

import app.config2.AppConfig;
import app.config2.ImageLoader;
import app.config2.DomesticLog;

/**
 * 开屏图片加载处理
 */
public class SplashHelper {

    private static SplashHelper instance;

    private SplashHelper() {
    }

    public static SplashHelper getInstance() {
        if (instance == null) {
            synchronized (SplashHelper.class) {
                instance = new SplashHelper();
            }
        }
        return instance;
    }

    /**
     * 加载开屏图片
     */
    public void loadSplashImage(Activity activity) {
        String url = AppConfig.INSTANCE.getSplashUrl();
        // With no URL the view keeps whatever the layout gives it and nothing is logged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageView imageView = activity.findViewById(R.id.splash_img_bg);
        DomesticLog.flow("加载的开屏链接：" + url);
        ImageLoader.loadFitCenter(imageView, url);
    }
}

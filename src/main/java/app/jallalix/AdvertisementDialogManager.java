/*
 * Builds an AlertDialog around an ImageView loaded by Glide from the cached picture address, with
 * a close button, and reports the outcome to a CallbackInt. Nothing is shown and 0 is sent back
 * when the activity is missing or finishing or no picture is cached. The time of showing is
 * written to CacheData before the dialog appears.
 */
package app.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.jaltavel.baselibrary.callback.CallbackInt;

import zyxd.ycm.live.data.CacheData;

/**
 * Home-page activity advert: the picture HomeDialogManager stored (actDialogPicUrl); a tap opens its
 * link (actDialogPicJumpUrl) in the web page. Showing it records the day, so it comes at most once a day;
 * closing it calls back 1.
 */
public class AdvertisementDialogManager {

    private static final AdvertisementDialogManager INSTANCE = new AdvertisementDialogManager();

    public static AdvertisementDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, CallbackInt callback) {
        CacheData cache = CacheData.INSTANCE;
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(cache.getActDialogPicUrl())) {
            if (callback != null) callback.onBack(0);
            return;
        }
        ImageView picture = new ImageView(activity);
        picture.setAdjustViewBounds(true);
        Glide.with(activity).load(cache.getActDialogPicUrl()).into(picture);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(picture).setNegativeButton("关闭", null).create();
        // Closing by the button, the back key or a tap on the picture all pass here, so the flag
        // is cleared and 1 sent once per shown dialog.
        dialog.setOnDismissListener(d -> {
            cache.setActivityQiXiShow(false);
            if (callback != null) callback.onBack(1);
        });
        picture.setOnClickListener(v -> {
            String url = cache.getActDialogPicJumpUrl();
            if (!TextUtils.isEmpty(url)) {
                activity.startActivity(new Intent().setClassName(activity, "zyxd.ycm.live.web.MyWebPage").putExtra("myWebUrl", url));
            }
            // Dismissing after the jump reaches the same dismiss listener, so a tap also ends with
            // callback 1.
            dialog.dismiss();
        });
        cache.setActivityQiXiValue(System.currentTimeMillis());
        dialog.show();
    }
}

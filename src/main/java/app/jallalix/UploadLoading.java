/*
 * Shows and hides an upload/processing overlay inside an activity's layout. Each public entry
 * point ignores null or finishing activities and posts the view change to
 * ActivityManager2.mainHandler, so the view work runs on that handler's thread. Both show variants
 * make the uploadParentView frame visible and load the same animated image into it; they differ
 * only in the status text. Hiding sets the frame GONE and pauses that image's animation.
 */
package app.jallalix;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import app.config2.ActivityManager2;
import app.config2.ImageLoaderUtil;

/**
 * 上传&处理 视图显示与隐藏
 * */
public class UploadLoading {

    public static void showProcessing(Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        ActivityManager2.mainHandler.post(() -> applyProcessingView(activity));
    }

    private static void applyProcessingView(Activity activity) {
        FrameLayout uploadLoadLayout = activity.findViewById(R.id.uploadParentView);
        // An activity whose layout lacks uploadParentView gets no overlay and no error; each apply
        // method repeats this guard.
        if (null == uploadLoadLayout) {
            return;
        }
        uploadLoadLayout.setVisibility(View.VISIBLE);
        ImageView bgGif = uploadLoadLayout.findViewById(R.id.uploadBgGif);
        TextView contentView = uploadLoadLayout.findViewById(R.id.uploadContent);
        contentView.setText("处理中...");
        ImageLoaderUtil.loadResourceImage(activity, bgGif, R.mipmap.bdxunyou_app_ic_send_load_gif);
    }

    private static void applyHiddenView(Activity activity) {
        FrameLayout uploadLoadLayout = activity.findViewById(R.id.uploadParentView);
        if (null == uploadLoadLayout) {
            return;
        }
        uploadLoadLayout.setVisibility(View.GONE);
        ImageView bgGif = uploadLoadLayout.findViewById(R.id.uploadBgGif);
        // Only the animation is paused; the status text stays as it was until the next show call
        // overwrites it.
        ImageLoaderUtil.pauseAnimation(bgGif);
    }

    private static void applyUploadingView(Activity activity) {
        FrameLayout uploadLoadLayout = activity.findViewById(R.id.uploadParentView);
        if (null == uploadLoadLayout) {
            return;
        }
        uploadLoadLayout.setVisibility(View.VISIBLE);
        ImageView bgGif = uploadLoadLayout.findViewById(R.id.uploadBgGif);
        TextView contentView = uploadLoadLayout.findViewById(R.id.uploadContent);
        contentView.setText("上传中...");
        ImageLoaderUtil.loadResourceImage(activity, bgGif, R.mipmap.bdxunyou_app_ic_send_load_gif);
    }

    public static void hideProcessing(Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        ActivityManager2.mainHandler.post(() -> applyHiddenView(activity));
    }

    /**
     * 显示上传
     * */
    public static void showUploading(Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        ActivityManager2.mainHandler.post(() -> applyUploadingView(activity));
    }
}

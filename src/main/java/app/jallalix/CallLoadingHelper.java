/*
 * Shows and hides a call-connecting overlay that must already exist in the current activity's
 * layout. Both show methods make the same container visible, set its text to the video or voice
 * connecting message, and load an animated image resource into its background view. hideLoading
 * hides that container again and pauses the animation in the same image view. Every call returns
 * quietly when the activity is null, finishing, or has no overlay container, so only layouts that
 * include it are affected.
 */
package app.jallalix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import app.config2.ImageLoaderUtil;

public class CallLoadingHelper {

    /**
     * The container is looked up from the activity each time instead of being cached, so these
     * static methods hold no reference to any activity.
     */
    public static void showVideoLoading(Activity activity){
        if(activity == null || activity.isFinishing()){
            return;
        }
        LinearLayout viewParent = activity.findViewById(R.id.videoLoadParent);
        if(viewParent == null){
            return;
        }
        viewParent.setVisibility(View.VISIBLE);
        ImageView viewBg = viewParent.findViewById(R.id.videoLoadBg);
        TextView viewContent = viewParent.findViewById(R.id.videoLoadContent);
        viewContent.setText("视频接通中，请稍后...");
        ImageLoaderUtil.loadResourceImage(activity, viewBg, R.mipmap.bdxunyou_app_ic_send_load_gif);
    }

    /**
     * Same steps as showVideoLoading; only the status text differs, so a change to the overlay's
     * structure has to be made in both methods.
     */
    public static void showVoiceLoading(Activity activity){
        if(activity == null || activity.isFinishing()){
            return;
        }
        LinearLayout viewParent = activity.findViewById(R.id.videoLoadParent);
        if(viewParent == null){
            return;
        }
        viewParent.setVisibility(View.VISIBLE);
        ImageView viewBg = viewParent.findViewById(R.id.videoLoadBg);
        TextView viewContent = viewParent.findViewById(R.id.videoLoadContent);
        viewContent.setText("语音接通中，请稍后...");
        ImageLoaderUtil.loadResourceImage(activity, viewBg, R.mipmap.bdxunyou_app_ic_send_load_gif);
    }
    /**
     * Undoes either show method: the container goes to GONE and the animation loaded into the
     * background image is paused, so a show call should be followed by this one.
     */
    public static void hideLoading(Activity activity){
        if(activity == null || activity.isFinishing()){
            return;
        }
        LinearLayout viewParent = activity.findViewById(R.id.videoLoadParent);
        if(viewParent == null){
            return;
        }
        viewParent.setVisibility(View.GONE);
        ImageView viewBg = viewParent.findViewById(R.id.videoLoadBg);
        ImageLoaderUtil.pauseAnimation(viewBg);
    }
}

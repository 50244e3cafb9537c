package image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Rounded pictures: the avatars of comment rows and of the notifications list. */
public final class CornerImageLoader {

    private CornerImageLoader() {
    }

    /**
     * url into iv, cropped to a circle when circle is set, else with corners of radiusDp; placeholder shows
     * until it arrives, errorRes (or the placeholder when 0) when it cannot be had.
     */
    public static void load(ImageView iv, String url, int placeholder, float radiusDp, int errorRes, boolean circle) {
        if (iv == null || gone(iv.getContext())) return;
        int radius = Math.max(1, Math.round(radiusDp * iv.getResources().getDisplayMetrics().density));
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), circle ? new CircleCrop() : new RoundedCorners(radius));
        if (placeholder != 0) options = options.placeholder(placeholder);
        int error = errorRes != 0 ? errorRes : placeholder;
        if (error != 0) options = options.error(error);
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    public static void loadRound(ImageView iv, String url, float radiusDp) {
        load(iv, url, 0, radiusDp, 0, false);
    }

    private static boolean gone(Context context) {
        return context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
    }
}

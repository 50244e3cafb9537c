package app.config2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.bdxunyou.yikuo.R;

/**
 * Glide loads behind ImageLoader's static entry points. The placeholders follow the logged-in
 * user's sex (Default: the other sex, whose users the lists show; Primary: the user's own) and are
 * picked once, until resetPlaceholders (logout).
 */
public class ImageLoader2 extends RequestOptionsCache {
    private static volatile ImageLoader2 instance;
    /** Indexed by circle (0/1) * 2 + opposite (0/1); 0 = not picked yet. */
    private final int[] placeholders = new int[4];

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) instance = new ImageLoader2();
            }
        }
        return instance;
    }

    /** Forgets the placeholders picked for the user that logged out. */
    public synchronized void resetPlaceholders() {
        java.util.Arrays.fill(placeholders, 0);
    }

    /** Sex 0 is a woman. */
    private synchronized int placeholder(boolean circle, boolean opposite) {
        int i = (circle ? 2 : 0) + (opposite ? 1 : 0);
        if (placeholders[i] == 0) {
            boolean girl = (AppConfig2.INSTANCE.getMSex() == 0) != opposite;
            placeholders[i] = circle ? (girl ? R.mipmap.bdxunyou_lib_iv_bg_circle_girl : R.mipmap.bdxunyou_lib_iv_bg_circle_boy)
                    : (girl ? R.mipmap.bdxunyou_lib_iv_bg_rect_girl : R.mipmap.bdxunyou_lib_iv_bg_rect_boy);
        }
        return placeholders[i];
    }

    private static RequestBuilder<Drawable> load(Context context, Object model) {
        return Glide.with(context).load(model);
    }

    public void loadRectDefault(Context context, ImageView iv, String url) {
        int res = placeholder(false, true);
        load(context, url).centerCrop().placeholder(res).error(res).into(iv);
    }

    public void loadRectPrimary(Context context, ImageView iv, String url) {
        int res = placeholder(false, false);
        load(context, url).centerCrop().placeholder(res).error(res).into(iv);
    }

    public void loadRectNoPlaceholder(Context context, ImageView iv, String url) {
        load(context, url).centerCrop().into(iv);
    }

    public void loadImage(Context context, ImageView iv, String url, int placeHolder) {
        load(context, url).placeholder(placeHolder).error(placeHolder).into(iv);
    }

    /** The placeholder stands in only when there is no url or the load fails. */
    public void loadImageFallback(Context context, ImageView iv, String url, int placeHolder) {
        load(context, url).error(placeHolder).fallback(placeHolder).into(iv);
    }

    public void loadResourceImage(Context context, ImageView iv, int res) {
        load(context, res).into(iv);
    }

    public void loadCircleDefault(Context context, ImageView iv, String url) {
        int res = placeholder(true, true);
        load(context, url).apply(RequestOptions.circleCropTransform()).placeholder(res).error(res).into(iv);
    }

    public void loadCirclePrimary(Context context, ImageView iv, String url) {
        int res = placeholder(true, false);
        load(context, url).apply(RequestOptions.circleCropTransform()).placeholder(res).error(res).into(iv);
    }

    public void loadCircleSecondary(Context context, ImageView iv, String url) {
        load(context, url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public void loadRoundDefault(Context context, ImageView iv, String url, ImageShape type, int radius) {
        int res = placeholder(false, true);
        load(context, url).apply(getOrCreate(type, radius)).placeholder(res).error(res).into(iv);
    }

    /** Rounded corners at a fixed square size in pixels. */
    public void loadTypedImage(Context context, ImageView iv, String url, ImageShape type, int radius, int size) {
        load(context, url).apply(getOrCreate(type, radius)).override(size, size).into(iv);
    }

    /** Rounded corners, the image scaled to fit inside the view. */
    public void loadHomeImage(Context context, ImageView iv, String url, ImageShape type, int radius) {
        load(context, url).transform(new com.bumptech.glide.load.resource.bitmap.FitCenter(), new RoundedCornersTransformation(type, radius)).into(iv);
    }
}

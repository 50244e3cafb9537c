package app.config2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoaderUtil {

    /**
     * Unlike pauseAnimation, this also calls recycle() and clearAnimationCallbacks() and clears the background, but only when
     * the GifDrawable is running. A stopped drawable is left as it is.
     */
    public static void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable resource = imageView.getDrawable();
        if (resource instanceof GifDrawable) {
            GifDrawable gifDrawable = ((GifDrawable) resource);
            try {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                    gifDrawable.recycle();
                    gifDrawable.clearAnimationCallbacks();
                    imageView.setBackground(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when ImageLoader.canLoad rejects the view. Any running GifDrawable is paused before
     * the new load, and the request uses the AppContextStore context, not the activity.
     */
    public static void loadResourceImage(Activity activity, final ImageView imageView, int resourceId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        try {
            boolean result = ImageLoader.canLoad(imageView.getContext(), imageView, null);
            if (!result) {
                return;
            }
            pauseAnimation(imageView);
            Glide.with(AppContextStore.Companion.getContext())
                    .asDrawable()
                    .load(resourceId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders, this does not check ImageLoader.canLoad. The view changes only
     * if the loaded drawable is a GifDrawable; any other type leaves the old image in place.
     */
    public static void loadAnimatedResource(Activity activity, final ImageView imageView, int resourceId, final int loopCount) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        pauseAnimation(imageView);
        // 资源就绪后手动启动 GIF 动画
        Glide.with(AppContextStore.Companion.getContext())
                .load(resourceId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        try {if (resource instanceof GifDrawable) {
                                Drawable result = resource;
                                GifDrawable gifDrawable = (GifDrawable) result;
                                gifDrawable.setLoopCount(loopCount);

                                imageView.setImageDrawable(result);
                                gifDrawable.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * canLoad runs outside the try, unlike in loadResourceImage. On a failed load,
     * ImageLoadListener posts a reload through ImageLoader.loadUrl.
     */
    public static void loadUrlImage(Activity activity, final ImageView imageView, final String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        boolean result = ImageLoader.canLoad(imageView.getContext(), imageView, null);
        if (!result) {
            return;
        }
        try {
            Glide.with(AppContextStore.Companion.getContext())
                    .asDrawable()
                    .load(url)
                    .listener(new ImageLoadListener(imageView, url))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a running GifDrawable. Null views and other drawables are ignored, and exceptions are
     * swallowed.
     */
    public static void pauseAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable resource = imageView.getDrawable();
        if (resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            try {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

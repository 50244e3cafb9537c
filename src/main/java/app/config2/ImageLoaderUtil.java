package app.config2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import y8.c_2;

public class ImageLoaderUtil {

    /**
     * Unlike pauseAnimation, this also calls b() and l() and clears the background, but only when
     * the c_2 is running. A stopped drawable is left as it is.
     */
    public static void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable resource = imageView.getDrawable();
        if (resource instanceof c_2) {
            c_2 gifDrawable = ((c_2) resource);
            try {
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                    gifDrawable.b();
                    gifDrawable.l();
                    imageView.setBackground(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when ImageValidator.canLoad rejects the view. Any running c_2 is paused before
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
            boolean result = ImageValidator.canLoad(imageView);
            if (!result) {
                return;
            }
            pauseAnimation(imageView);
            com.bumptech.glide.b_2.v(AppContextStore.Companion.getContext())
                    .l()
                    .C0(resourceId)
                    .x0(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders, this does not check ImageValidator.canLoad. The view changes only
     * if the loaded drawable is a c_2; any other type leaves the old image in place.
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
        com.bumptech.glide.b_2.v(AppContextStore.Companion.getContext())
                .s(resourceId)
                .t0(new e9.h_2<Drawable>() {
                    @Override
                    public void a(Drawable resource, f9.b_2<? super Drawable> transition) {
                        try {if (resource instanceof c_2) {
                                Drawable result = resource;
                                c_2 gifDrawable = (c_2) result;
                                gifDrawable.o(loopCount);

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
        boolean result = ImageValidator.canLoad(imageView);
        if (!result) {
            return;
        }
        try {
            com.bumptech.glide.b_2.v(AppContextStore.Companion.getContext())
                    .l()
                    .E0(url)
                    .z0(new ImageLoadListener(imageView, url))
                    .x0(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a running c_2. Null views and other drawables are ignored, and exceptions are
     * swallowed.
     */
    public static void pauseAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable resource = imageView.getDrawable();
        if (resource instanceof c_2) {
            c_2 gifDrawable = (c_2) resource;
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

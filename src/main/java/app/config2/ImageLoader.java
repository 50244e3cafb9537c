/*
 * Static entry points for loading images into ImageViews with Glide and for clearing or warming
 * Glide's caches. Each view-loading method takes the context from the view and stops early when
 * canLoad rejects it. Otherwise it passes the context, view and url to a matching ImageLoader2
 * method; the corner variants also pass an ImageShape and radius. preloadImage, preloadUrl and
 * loadBitmap start Glide requests directly instead, the preload ones on the application context.
 * clearMemoryCacheAsync splits cache clearing between a background thread and the main handler.
 */
package app.config2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaltavel.baselibrary.utils.http.CallbackStringIntInt;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

public class ImageLoader {
    private static HashMap<String, Drawable> drawableCache = new HashMap<>();


    /**
     * 异步清除内存以及硬盘的图片缓存
     */
    public static void clearMemoryCacheAsync(Context context) {

        // Glide requires clearDiskCache off the main thread and clearMemory on it, hence the new
        // thread for disk and the post to the main handler for memory. The two run independently
        // and may finish in either order.
        if (context == null) return;
        try {
            new Thread(() -> clearDiskCache(context)).start();
            ActivityManager2.mainHandler.post(() -> clearMemory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing view or context, or for an Activity context that is destroyed or
     * finishing, because Glide rejects loads started from a destroyed Activity. Non-Activity
     * contexts pass whenever the view is present.
     */
    static boolean canLoad(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return false;
        }

        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清理图片的硬盘缓存
     */
    private static void clearDiskCache(Context context) {
        DomesticLog.flow("清理图片缓存1");
        // The application context is used so that clearing does not depend on the lifecycle of the
        // passed screen.
        Glide.get(context.getApplicationContext()).clearDiskCache();
    }

    /**
     * 清理图片的内存缓存
     */
    private static void clearMemory(Context context) {
        DomesticLog.flow("清理图片缓存2");
        Glide.get(context.getApplicationContext()).clearMemory();
    }


    /**
     * The view-loading methods below all run the same null and canLoad checks; they differ only in
     * which ImageLoader2 call they choose.
     */
    public static void loadUrl(final ImageView imageView, final String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadRectDefault(context, imageView, url);
    }

    public static void loadUrlWithPlaceholder(final ImageView imageView, final String url, int placeHolder) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadImage(context, imageView, url, placeHolder);
    }

    public static void loadResource(final ImageView imageView, int res) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // A resource load has no url, so an empty string is passed to the check.
        if (!canLoad(context, imageView, "")) return;
        ImageLoader2.getInstance().loadResourceImage(context, imageView, res);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadCircleDefault(context, imageView, url);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeHolder) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadImageFallback(context, imageView, url, placeHolder);
    }

    public static void loadGif(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadCirclePrimary(context, imageView, url);
    }

    public static void loadThumbnail(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadCircleSecondary(context, imageView, url);
    }

    public static void loadCenterCrop(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadRectPrimary(context, imageView, url);
    }

    public static void loadFitCenter(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!canLoad(context, imageView, url)) return;
        ImageLoader2.getInstance().loadRectNoPlaceholder(context, imageView, url);
    }

    public interface DrawableCallback {
        public void onLoaded(Drawable drawable);
    }

    /**
     * Loads the url, after CommonUtil.toImageUrl, as a bitmap into an off-screen target and
     * reports its width and height along with an empty string. The callback runs only on success,
     * since no failure handler is overridden here. Returns early when the application context is
     * null.
     */
    public static void preloadImage(String url, final CallbackStringIntInt callback) {
        Context ctx = AppContextStore.Companion.getApplication().getApplicationContext();
        if (ctx == null) {
            return;
        }
        String str1 = CommonUtil.toImageUrl(url);
        RequestBuilder<Bitmap> b1 = Glide.with(ctx).asBitmap().load(str1);
        // skipMemoryCache(false) keeps the memory cache in use, so a later display of the same url
        // can be served from memory.
        b1 = b1.skipMemoryCache(false);
        b1.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                DomesticLog.flow("预加载动态图片成功：" + bitmap.getWidth() + "_" + bitmap.getHeight());
                if (callback != null) {
                    callback.onCallback("", bitmap.getWidth(), bitmap.getHeight());
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /** Loads the url as a bitmap; the callback gets null when the load fails. */
    public static void loadBitmap(Context context, String url, final l7.BitmapCallback callback) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load can be
        // cleared before it completes if the screen is destroyed. The callback is dereferenced on
        // both outcomes and must be non-null.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                callback.onSuccess(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onSuccess(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * The three corner methods choose among ImageLoader2's rounded loaders; cornerType selects
     * which corners are rounded and radius is passed through unchanged.
     */
    public static void loadCorners(final ImageView iv, final String url, ImageShape cornerType, int radius) {
        if (iv == null) {
            return;
        }
        Context context = iv.getContext();
        if (!canLoad(context, iv, url)) return;
        ImageLoader2.getInstance().loadRoundDefault(context, iv, url, cornerType, radius);
    }

    public static void loadCornersSized(final ImageView iv, final String url, ImageShape cornerType, int radius, int size) {
        if (iv == null) {
            return;
        }
        Context context = iv.getContext();
        if (!canLoad(context, iv, url)) return;
        ImageLoader2.getInstance().loadTypedImage(context, iv, url, cornerType, radius, size);
    }

    public static void loadCornersFit(final ImageView iv, final String url, ImageShape cornerType, int radius) {
        if (iv == null) {
            return;
        }
        Context context = iv.getContext();
        if (!canLoad(context, iv, url)) return;
        ImageLoader2.getInstance().loadHomeImage(context, iv, url, cornerType, radius);
    }

    /**
     * Fetches the url into Glide's caches without a visible target. DATA stores the original
     * downloaded bytes on disk, so later loads of any size or transformation can decode from disk
     * instead of the network.
     */
    public static void preloadUrl(String url) {
        Context context = AppContextStore.Companion.getApplication().getApplicationContext();

        DomesticLog.flow("图片预加载 准备:" + url);
        RequestBuilder<Drawable> b1 = Glide.with(context).load(url);
        b1 = b1.skipMemoryCache(false);
        b1 = b1.diskCacheStrategy(DiskCacheStrategy.DATA);
        b1 = b1.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object o, Target<Drawable> target, boolean isFirstResource) {
                DomesticLog.flow("图片预加载 失败:" + url);
                // Returning true from both listener methods marks the event as handled, so Glide
                // does not forward it to the preload target; the listener only logs.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                DomesticLog.flow("图片预加载 成功:" + url);
                return true;
            }
        });
        b1.preload();
    }

}

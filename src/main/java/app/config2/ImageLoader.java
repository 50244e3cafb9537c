package app.config2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;
import com.jaltavel.baselibrary.utils.http.CallbackStringIntInt;

import d9.g_2;

import java.util.HashMap;

/**
 * Static entry points for image loading. Each one checks the view and its context before handing
 * off to ImageLoader2.
 */
public class ImageLoader {
    private static HashMap<String, Drawable> drawableCache = new HashMap<>();


    /**
     * 异步清除内存以及硬盘的图片缓存
     */
    public static void clearMemoryCacheAsync(Context context) {

        if (context == null) return;
        try {
            // Disk clearing runs on a new thread and memory clearing is posted to the main thread.
            // The two are not ordered against each other, and both use the application context.
            new Thread(() -> clearDiskCache(context)).start();
            ActivityManager2.mainHandler.post(() -> clearMemory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The url is not inspected. Only Activity contexts are checked for being destroyed or
     * finishing; any other context, including a wrapper around an activity, passes.
     */
    private static boolean canLoad(Context context, ImageView imageView, String url) {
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
        b_2.d(context.getApplicationContext()).b();
    }

    /**
     * 清理图片的内存缓存
     */
    private static void clearMemory(Context context) {
        DomesticLog.flow("清理图片缓存2");
        b_2.d(context.getApplicationContext()).c();
    }


    public static void loadUrl(final ImageView imageView, final String url) {
        // This null check must come before getContext(). canLoad repeats it.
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
        // canLoad ignores the url, so resource loads pass an empty string.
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

    public static void preloadImage(String url, final CallbackStringIntInt callback) {
        // Uses the application context so the preload is not tied to any screen. Returns without
        // calling back when that context is null.
        Context ctx = AppContextStore.Companion.getApplicationHolder().getApplicationContext();
        if (ctx == null) {
            return;
        }
        String str1 = CommonUtil.toImageUrl(url);
        i_2 b1 = b_2.v(ctx).d().E0(str1);
        b1 = (i_2) b1.e0(false);
        b1.t0(new e9.c_2<Bitmap>() {
            @Override
            public void a(Bitmap bitmap, f9.b_2<? super Bitmap> transition) {
                DomesticLog.flow("预加载动态图片成功：" + bitmap.getWidth() + "_" + bitmap.getHeight());
                if (callback != null) {
                    callback.onCallback("", bitmap.getWidth(), bitmap.getHeight());
                }
            }

            @Override
            public void i(Drawable placeholder) {

            }
        });
    }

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

    public static void preloadUrl(String url) {
        // Only logs success or failure by url. No result is passed back to the caller.
        Context context = AppContextStore.Companion.getApplicationHolder().getApplicationContext();

        DomesticLog.flow("图片预加载 准备:" + url);
        i_2 b1 = b_2.v(context).u(url);
        b1 = (i_2) b1.e0(false);
        b1 = (i_2) b1.g(n8.j_2.c);
        b1 = b1.z0(new g_2<Drawable>() {
            @Override
            public boolean d(n8.q_2 exception, Object o, e9.j_2<Drawable> target, boolean isFirstResource) {
                DomesticLog.flow("图片预加载 失败:" + url);
                return true;
            }

            @Override
            public boolean c(Drawable resource, Object o, e9.j_2<Drawable> target, l8.a_2 dataSource, boolean isFirstResource) {
                DomesticLog.flow("图片预加载 成功:" + url);
                return true;
            }
        });
        b1.H0();
    }

}

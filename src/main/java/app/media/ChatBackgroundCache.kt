/*
 * Loads chat background images with Glide and keeps each successfully loaded Drawable in an
 * in-memory map keyed by the image address, so later requests for the same key are answered
 * synchronously. loadBackground either returns a cached Drawable at once or starts a Glide preload
 * and returns null. In the second case the Drawable reaches the caller later, through its
 * callback, once the load succeeds. setBitmapToView separately sizes an ImageView to a bitmap, and
 * the bitmap map is handed out through its getter.
 */
package app.media

import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.DataSource
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import app.config2.AppContextStore
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ProfileNavigator
import le.AppContext
import com.bumptech.glide.Glide

/**
 * 聊天背景图工具
 * 用 Glide 加载背景图片，并按 key 缓存在内存中
 */
object ChatBackgroundCache {

    // Bitmap 缓存：用于同一 key 的内存复用
    private val bitmapCache = HashMap<String, Bitmap>()

    // Drawable 缓存：按 key 保存加载成功的图片
    private val drawableCache = HashMap<String, Drawable>()

    /**
     * 加载背景入口
     *
     * @param key             用于 drawableCache 的唯一 key（图片地址）
     * @param resId          请求尺寸（正方形：resId x resId）
     * @param notifyIfCached  命中内存缓存时是否回调
     * @param callback        加载完成回调
     * @return 命中缓存时返回缓存的 Drawable，否则异步加载并返回 null
     */
    fun loadBackground(
        key: String?,
        resId: Int,
        notifyIfCached: Boolean = false,
        callback: ImageLoader.DrawableCallback?
    ): Drawable? {

        // Null or empty keys return null without touching the cache or starting a load.
        if (key == null || TextUtils.isEmpty(key)) return null
        DomesticLog.print("聊天提示背景加载 " +drawableCache.size.toString());
        DomesticLog.print("聊天提示背景加载 " +key);
        // 命中内存缓存：直接返回
        if (drawableCache.containsKey(key)) {
            DomesticLog.print("聊天提示背景加载 "+"获取")
            val d = drawableCache[key]
            // A cache hit returns the Drawable directly; the callback fires only when
            // notifyIfCached is true, so callers using the default get the image only from the
            // return value.
            if (notifyIfCached && callback != null) {
                callback.onLoaded(d)
            }
            return d
        }

        val ctx: Context = AppContextStore.application.applicationContext ?: return null



        // Failed loads are never stored, so a later call with the same key starts a fresh request;
        // two calls made before the first load finishes each start their own preload.
        Glide.with(ctx)
            .load(key)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(resId, resId)
            .listener(object : RequestListener<Drawable> {

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    DomesticLog.print("加载成功动态一张图");
                    if (resource != null) {
                        DomesticLog.print("聊天提示背景加载 " +"成功")
                        drawableCache[key]= resource;
                        callback?.onLoaded(resource)
                    }
                   // Returning true tells Glide the listener has handled the result, so the
                   // Drawable reaches the caller only through the cache and the callback.
                   return true;
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    DomesticLog.print("聊天提示背景加载 " +"失败")
                    return true
                }

            })
            .preload()
        return null;

    }

    /**
     * 设置 Bitmap 到 ImageView 上，并按比例调整宽度
     */
    fun setBitmapToView(sdBitmap: Bitmap, view: ImageView?, width: Float) {

        val lp: ViewGroup.LayoutParams? = view?.layoutParams
        val bitmapSize: IntArray = ProfileNavigator.calcSize(
            sdBitmap.width,
            sdBitmap.height,
            AppContext.dpToPx(width)
        )

        // Only the first element of the computed size is applied, as the width; the height in the
        // layout params is left as it was.
        if (lp != null) lp.width = bitmapSize[0]

        view?.setImageBitmap(sdBitmap)

        view?.layoutParams = lp
    }

    fun getBitmapCache(): HashMap<String, Bitmap> {
        return bitmapCache
    }
}

/*
 * Glide listener that, when a load fails, posts a fresh load of the same URL into the same view on
 * the main handler, and lets successful loads pass through untouched.
 */
package app.config2;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener {

    final ImageView imageView;
    final String url;

    ImageLoadListener(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves Glide's own failure handling in place; the retry runs later on
        // the main thread.
        ActivityManager2.mainHandler.post(new ImageLoadRetry(this));
        return false;
    }
}

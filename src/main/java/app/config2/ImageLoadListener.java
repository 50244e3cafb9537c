package app.config2;

import android.widget.ImageView;

import d9.g_2;

class ImageLoadListener implements g_2 {

    final ImageView imageView;
    final String url;

    ImageLoadListener(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    /**
     * The success hook does no work and always returns false.
     */
    @Override
    public boolean c(Object resource, Object model, e9.j_2 target, l8.a_2 dataSource, boolean isFirstResource) {
        return false;
    }
    /**
     * Every failure posts one ImageLoadRetry to mainHandler. The return value is false either way.
     */
    @Override
    public boolean d(n8.q_2 e, Object model, e9.j_2 target, boolean isFirstResource) {
        ActivityManager2.mainHandler.post(new ImageLoadRetry(this));
        return false;
    }
}

/*
 * Runnable that repeats ImageLoader.loadUrl for the view and URL held by a failed
 * ImageLoadListener.
 */
package app.config2;

class ImageLoadRetry implements Runnable {

    final ImageLoadListener listener;

    ImageLoadRetry(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final ImageLoadListener ll = this.listener;
        ImageLoader.loadUrl(ll.imageView, ll.url);
    }

}

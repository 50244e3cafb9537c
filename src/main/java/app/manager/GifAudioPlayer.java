/*
 * Plays one audio file at a time through a static MediaPlayer, optionally animating a GIF in an
 * ImageView while it sounds. Both play methods release any earlier player before creating a new
 * one, so starting a clip cuts off the previous one. playAudioWithGif also records the view in a
 * static weak reference, which stopPlayback later uses to halt the GIF. When a GIF clip ends,
 * stopAndResetView restores the default image and the callback gets true, while playAudio calls
 * back on both success and failure.
 */
package app.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackBoolean;

import java.lang.ref.WeakReference;

import app.config2.ImageLoaderUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 播放媒体资源
 */
public class GifAudioPlayer {
    /**
     * Shared by every method here; it is null whenever no clip is loaded or after releasePlayer
     * has run.
     */
    private static MediaPlayer player;
    /**
     * Set only by playAudioWithGif and used by stopPlayback to find the view; it is weak, so the
     * view can be collected while this still holds it.
     */
    private static WeakReference<ImageView> viewRef;

    /**
     * 播放麦克风动画和播放录音
     *
     * @param gifIv   显示播放gif图片的控件
     * @param gif     播放gif的资源
     * @param audioPath 录音文件路径
     */
    public static void playAudioWithGif(Activity context, ImageView gifIv, int gif, int defaultImage, String audioPath, CallbackBoolean finishBack) {
        try {
            // The old reference and player are dropped before both fields are overwritten, so a
            // previous clip stops before this one starts.
            clearViewRef();
            releasePlayer();
            viewRef = new WeakReference<>(gifIv); // 使用弱引用保存 View 引用
            gifIv.setImageDrawable(null);
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            // prepare() is synchronous and blocks the caller. If it or setDataSource throws, the
            // catch releases the player and finishBack is never called.
            player.prepare();
            player.start();
            // With a null context the audio still plays, but the view stays blank because its
            // drawable was cleared above.
            if (context != null){
                ImageLoaderUtil.loadResourceImage(
                        context,
                        gifIv,
                        gif
                );
            }
            // Completion resets the gifIv captured here rather than the weak reference, and it
            // clears that reference as well.
            player.setOnCompletionListener(mp -> {
                stopAndResetView(gifIv, defaultImage);
                if (null != finishBack) {
                    finishBack.onBack(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    public static void playAudio(String audioPath, Callback finishBack) {
        try {
            releasePlayer();
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
            player.setOnCompletionListener(mp -> {
                releasePlayer();
                if (null != finishBack) {
                    finishBack.callback();
                }
            });
        } catch (Exception e) {
            // Unlike playAudioWithGif, a failed setup here still calls back, so a caller waiting
            // for the end of playback hears about it.
            e.printStackTrace();
            releasePlayer();
            if (null != finishBack) {
                finishBack.callback();
            }
        }
    }

    /**
     * Stops a running GifDrawable on the remembered view but leaves its image in place; stopAndResetView
     * also restores a default image.
     */
    public static void stopPlayback() {
        releasePlayer();

        // The player is already released at this point, so when there is no remembered view, or it
        // has been collected, only the audio stops.
        if (viewRef == null) return;

        ImageView view = viewRef.get(); // 获取 View 的强引用
        if (view == null) return;

        try {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (gifDrawable.isRunning()) {
                    gifDrawable.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearViewRef();
    }

    private static void clearViewRef() {
        if (viewRef != null) {
            viewRef.clear(); // 清除弱引用
            viewRef = null;
        }
    }

    /**
     * Touches only the view, not the player. A view with no drawable returns before the default
     * image is set.
     */
    public static void resetView(ImageView view, int defaultImage) {
        if (null == view) return;
        try {
            Drawable drawable = view.getDrawable();
            if (null == drawable) return;
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                try {
                    if (gifDrawable.isRunning()) {
                        gifDrawable.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            view.setBackground(null);
            view.setImageResource(defaultImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * player becomes null only after release() has returned; a failing stop() does not skip release().
     */
    private static void releasePlayer() {
        // A second call finds null and returns at once.
        if (player == null) return;

        try {
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            player.release();
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike resetView, this also releases the player and forgets the remembered view, and it sets
     * the default image even when the view has no drawable.
     */
    public static void stopAndResetView(ImageView imageView, int defaultImage) {
        try {
            clearViewRef();
            releasePlayer();

            if (null == imageView){
                return;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                try {
                    if (gifDrawable.isRunning()) {
                        gifDrawable.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageView.setBackground(null);
            imageView.setImageResource(defaultImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds shared playback state only: protected static fields for one MediaPlayer, two flags, two
 * asset descriptors and a stop Runnable.
 */
package app.manager;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class MediaPlayerHolder {
    protected static boolean isPlaying;
    protected static MediaPlayer mediaPlayer;
    protected static boolean isPrepared;
    protected static AssetFileDescriptor ringFileDescriptor;
    protected static AssetFileDescriptor bgmFileDescriptor;
    protected static Runnable stopRunnable;
}

/*
 * Plays three kinds of sound through the single MediaPlayer kept in MediaPlayerHolder: a looping
 * call ringtone from R.raw.call, a one-shot message prompt from R.raw.message_voice, and voice
 * messages read from a URL. Two holder flags decide who may use the player: isPlaying marks the
 * ringtone and turns away prompts and voice messages, and isPrepared marks a voice message and
 * turns away prompts. startRingtone, triggerMessageSound and playVoiceMessage each call
 * initPlayer, check or set the flags on the caller's thread, and then set up the player on a new
 * background thread. The ringtone stops itself through a runnable posted to
 * ActivityManager2.mainHandler, and voice completion is reported on that same handler.
 */
package app.manager;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jaltavel.baselibrary.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.AppContextStore;
import app.config2.DomesticLog;
import app.config2.ToastUtil;

public class MediaVoiceManager {

    private static MediaVoiceManager mediaVoiceManager;

    /**
     * Building the single instance fills the shared holder, so calling getInstance alone prepares
     * the player and the resource descriptors.
     */
    private MediaVoiceManager() {
        initPlayer();
    }

    public static MediaVoiceManager getInstance() {
        if (mediaVoiceManager == null) {
            synchronized (MediaVoiceManager.class) {
                mediaVoiceManager = new MediaVoiceManager();
            }
        }
        return mediaVoiceManager;
    }

    /**
     * Only null holder fields are filled, so repeated calls reuse the same MediaPlayer,
     * descriptors and stop runnable. The runnable stays bound to the instance that first ran this
     * method.
     */
    public void initPlayer() {
        if (MediaPlayerHolder.mediaPlayer == null){
            MediaPlayerHolder.mediaPlayer = new MediaPlayer();
        }
        if (MediaPlayerHolder.bgmFileDescriptor == null){
            // openRawResourceFd yields a descriptor carrying an offset and a length, which
            // setDataSource needs in order to play one resource inside the packaged file.
            MediaPlayerHolder.bgmFileDescriptor = AppContextStore.Companion.getContext().getResources().openRawResourceFd(R.raw.call);
        }
        if (MediaPlayerHolder.ringFileDescriptor == null){
            MediaPlayerHolder.ringFileDescriptor = AppContextStore.Companion.getContext().getResources().openRawResourceFd(R.raw.message_voice);
        }
        if (MediaPlayerHolder.stopRunnable == null){
            MediaPlayerHolder.stopRunnable = this::onRingTimeout;
        }
    }

    // 来电铃声，在后台线程中播放
    public void startRingtone() {
        DomesticLog.flow("MediaVoiceManager_来电铃响：触发");
        initPlayer();
        // This is the holder flag, not the MediaPlayer's own state. It is set below before the
        // thread starts, so a second call made while the ringtone is still preparing returns here.
        if (MediaPlayerHolder.isPlaying){
            DomesticLog.flow("MediaVoiceManager_来电铃响：正在铃响");
            return;
        }
        // The ringtone takes precedence: a voice message in progress is stopped and its isPrepared
        // flag is cleared.
        if (MediaPlayerHolder.isPrepared){
            stopVoice();
        }
        MediaPlayerHolder.isPlaying = true;
        // Any timeout still pending from an earlier ring is removed, so only the one posted by
        // this ring's playRingtone can stop it.
        ActivityManager2.mainHandler.removeCallbacks(MediaPlayerHolder.stopRunnable);
        new Thread(() -> {
            playRingtone();
        }).start();
    }

    private void onRingTimeout() {
        DomesticLog.flow("MediaVoiceManager_30s停止来电铃响");
        stopRingtone();
    }

    /**
     * If stopRingtone cleared the flag before this runs, the prepared ringtone is not started.
     */
    private static void onRingPrepared(MediaPlayer mediaPlayer) {
        if (!MediaPlayerHolder.isPlaying){
            return;
        }
        mediaPlayer.start();
        DomesticLog.flow("MediaVoiceManager_来电铃响：响铃东东送，东东送~");
    }

    private static void playRingtone() {
        try {
            DomesticLog.flow("MediaVoiceManager_来电铃响：响铃开始");
            // 停止真正的播放
            if (MediaPlayerHolder.mediaPlayer.isPlaying()){
                MediaPlayerHolder.mediaPlayer.pause();
                MediaPlayerHolder.mediaPlayer.stop();
            }
            // reset returns the player to the idle state that setDataSource requires, whatever
            // state the prompt or a voice message left it in. Clearing the listeners keeps a voice
            // completion callback from firing for the ringtone.
            MediaPlayerHolder.mediaPlayer.reset();
            MediaPlayerHolder.mediaPlayer.setOnPreparedListener(null);
            MediaPlayerHolder.mediaPlayer.setOnCompletionListener(null);
            MediaPlayerHolder.mediaPlayer.setDataSource(
                    MediaPlayerHolder.bgmFileDescriptor.getFileDescriptor(),
                    MediaPlayerHolder.bgmFileDescriptor.getStartOffset(),
                    MediaPlayerHolder.bgmFileDescriptor.getLength()
            );
            MediaPlayerHolder.mediaPlayer.prepare();
            MediaPlayerHolder.mediaPlayer.setLooping(true);
            // prepare above is synchronous on this background thread. The 30-second timeout is
            // posted only once every earlier step has succeeded, and it runs onRingTimeout, which
            // calls stopRingtone.
            MediaPlayerHolder.mediaPlayer.setOnPreparedListener(MediaVoiceManager::onRingPrepared);
            // 播放最多30s的铃声
            ActivityManager2.mainHandler.postDelayed(MediaPlayerHolder.stopRunnable, 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag before touching the player so that a late onRingPrepared will not start it.
     * The player is stopped but not reset or released, which leaves it ready for the next sound.
     */
    public void stopRingtone() {
        try {
            DomesticLog.flow("MediaVoiceManager_来电铃响：停止触发");
            if (!MediaPlayerHolder.isPlaying){
                DomesticLog.flow("MediaVoiceManager_来电铃响：已经停止");
                return;
            }
            MediaPlayerHolder.isPlaying = false;
            // 移除延时停止的 Runnable
            ActivityManager2.mainHandler.removeCallbacks(MediaPlayerHolder.stopRunnable);
            if (MediaPlayerHolder.mediaPlayer != null){
                DomesticLog.flow("MediaVoiceManager_来电铃响：停止开始");
                // 停止真正的播放
                MediaPlayerHolder.mediaPlayer.setLooping(false);
                if (MediaPlayerHolder.mediaPlayer.isPlaying()){
                    MediaPlayerHolder.mediaPlayer.pause();
                    MediaPlayerHolder.mediaPlayer.stop();
                }
                MediaPlayerHolder.mediaPlayer.setOnPreparedListener(null);
                MediaPlayerHolder.mediaPlayer.setOnCompletionListener(null);
                DomesticLog.flow("MediaVoiceManager_来电铃响：停止结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onMessagePrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        DomesticLog.flow("MediaVoiceManager_消息提示音，播放");
    }

    /**
     * Unlike the ringtone, the prompt is prepared asynchronously and does not loop;
     * onMessagePrepared starts it once it is ready.
     */
    private static void playMessageSound() {
        try {
            DomesticLog.flow("MediaVoiceManager_消息提示音，开始");
            // 停止真正的播放
            if (MediaPlayerHolder.mediaPlayer.isPlaying()){
                MediaPlayerHolder.mediaPlayer.pause();
                MediaPlayerHolder.mediaPlayer.stop();
            }
            MediaPlayerHolder.mediaPlayer.setOnPreparedListener(null);
            MediaPlayerHolder.mediaPlayer.setOnCompletionListener(null);
            MediaPlayerHolder.mediaPlayer.reset();
            MediaPlayerHolder.mediaPlayer.setDataSource(
                    MediaPlayerHolder.ringFileDescriptor.getFileDescriptor(),
                    MediaPlayerHolder.ringFileDescriptor.getStartOffset(),
                    MediaPlayerHolder.ringFileDescriptor.getLength()
            );
            MediaPlayerHolder.mediaPlayer.prepareAsync();
            MediaPlayerHolder.mediaPlayer.setLooping(false);
            MediaPlayerHolder.mediaPlayer.setOnPreparedListener(MediaVoiceManager::onMessagePrepared);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 消息提示音，在后台线程中播放
    public void triggerMessageSound() {
        initPlayer();
        DomesticLog.flow("MediaVoiceManager_消息提示音，触发");
        // 当前如果是在拨电界面则不播放消息音
        if (AppConfig3.isOnCallPage){
            DomesticLog.flow("MediaVoiceManager_消息提示音，当前页面是拨打界面");
            return;
        }
        // A prompt requested during a voice message or a ringtone is dropped, not queued.
        if (MediaPlayerHolder.isPrepared){
            DomesticLog.flow("MediaVoiceManager_消息提示音，正在播放语音消息");
            return;
        }
        if (MediaPlayerHolder.isPlaying){
            DomesticLog.flow("MediaVoiceManager_消息提示音，正在播放来电铃声");
            return;
        }
        new Thread(() -> {
            playMessageSound();
        }).start();
    }

    private static void onVoicePrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        DomesticLog.flow("MediaVoiceManager_播放语音消息 播放中");
    }

    /**
     * An empty url or a missing player still calls stopVoice. That clears the isPrepared flag set
     * by playVoiceMessage, so prompts do not stay blocked.
     */
    private void playVoice(String url, CallbackInt callback) {
        try {
            if (TextUtils.isEmpty(url) || MediaPlayerHolder.mediaPlayer == null) {
                stopVoice();
                return;
            }
            DomesticLog.flow("MediaVoiceManager_播放语音消息 开始");
            // 停止真正的播放
            if (MediaPlayerHolder.mediaPlayer.isPlaying()){
                MediaPlayerHolder.mediaPlayer.pause();
                MediaPlayerHolder.mediaPlayer.stop();
            }
            MediaPlayerHolder.mediaPlayer.reset();
            MediaPlayerHolder.mediaPlayer.setOnPreparedListener(null);
            MediaPlayerHolder.mediaPlayer.setOnCompletionListener(null);
            if(TextUtils.isEmpty(url)) {
                stopVoice();
                return;
            }
            // The speech content type is applied before the data source is set. Any exception from
            // here on lands in the catch, which also calls stopVoice.
            MediaPlayerHolder.mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
            );
            MediaPlayerHolder.mediaPlayer.setLooping(false);
            MediaPlayerHolder.mediaPlayer.setDataSource(url);
            MediaPlayerHolder.mediaPlayer.prepareAsync();
            MediaPlayerHolder.mediaPlayer.setOnPreparedListener(MediaVoiceManager::onVoicePrepared);
            MediaPlayerHolder.mediaPlayer.setOnCompletionListener(mp -> onVoiceCompleted(callback, mp));
        } catch (Exception e) {
            e.printStackTrace();
            stopVoice();
        }
    }

    private static void notifyVoiceDone(CallbackInt callback) {
        DomesticLog.flow("MediaVoiceManager_播放语音消息 回调");
        // Completion is always reported as 1.
        callback.onBack(1);
    }

    /**
     * stopVoice runs before the callback is posted, so isPrepared is already false and a new
     * prompt or voice message can start by the time the callback runs on the main handler. A null
     * callback skips the post.
     */
    private void onVoiceCompleted(CallbackInt callback, MediaPlayer mediaPlayer) {
        DomesticLog.flow("MediaVoiceManager_播放语音消息 结束");
        stopVoice();
        if (callback != null){
            // 在主线程回调
            ActivityManager2.mainHandler.post(() -> {
                notifyVoiceDone(callback);
            });
        }
    }

    // 播放语音消息，在后台执行
    public void playVoiceMessage(String url, CallbackInt callback){
        // While the ringtone flag is set, the request is refused with a toast and the callback is
        // never invoked.
        initPlayer();
        DomesticLog.flow("MediaVoiceManager_播放语音消息 触发");
        // 当播放来电铃声时，不播放语音消息
        if (MediaPlayerHolder.isPlaying){
            ToastUtil.showToast("当前正在通话中");
            return;
        }
        // 停止之前的语音播放
        stopVoice();
        // The flag is set on the caller's thread before the background thread starts, so a prompt
        // triggered in between is already refused.
        MediaPlayerHolder.isPrepared = true;
        new Thread(() -> {
            playVoice(url, callback);
        }).start();
    }

    // 停止语音消息播放
    public void stopVoice() {
        // Returns early when no voice message is marked, so calling it during a ringtone, which
        // never sets isPrepared, leaves the ringtone playing. The player is only stopped here,
        // never reset or released.
        DomesticLog.flow("MediaVoiceManager_播放语音消息 停止触发");
        if (!MediaPlayerHolder.isPrepared){
            DomesticLog.flow("MediaVoiceManager_播放语音消息 停止结束无需再停止");
            return;
        }
        MediaPlayerHolder.isPrepared = false;
        try {
            if (MediaPlayerHolder.mediaPlayer != null){
                DomesticLog.flow("MediaVoiceManager_播放语音消息 停止开始");
                MediaPlayerHolder.mediaPlayer.setLooping(false);
                // 停止真正的播放
                if (MediaPlayerHolder.mediaPlayer.isPlaying()){
                    MediaPlayerHolder.mediaPlayer.pause();
                    MediaPlayerHolder.mediaPlayer.stop();
                }
                MediaPlayerHolder.mediaPlayer.setOnPreparedListener(null);
                MediaPlayerHolder.mediaPlayer.setOnCompletionListener(null);
                DomesticLog.flow("MediaVoiceManager_播放语音消息 停止完成");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

/*
 * Gates message prompts for ring events and keeps a static ringing flag and a static MediaPlayer
 * shared by every instance. onRingEvent asks MediaVoiceManager for the message sound only when the
 * flag is false and CommonUtil.isMessageSoundEnabled() is true. stop clears the flag and releases
 * the player, while clearRinging clears the flag alone.
 */
package app.manager;

import android.content.Context;
import android.media.MediaPlayer;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class CallRingPlayer {

    private static CallRingPlayer callRingPlayer;
    // 标志通知音是否正在播放
    private static boolean ringing = false;
    // 播放通知音的 MediaPlayer
    private static MediaPlayer ringPlayer;

    private CallRingPlayer() {
    }

    public static CallRingPlayer getInstance() {
        if (callRingPlayer == null) {
            synchronized (CallRingPlayer.class) {
                callRingPlayer = new CallRingPlayer();
            }
        }
        return callRingPlayer;
    }

    private static final Runnable endCallRunnable = () -> {
        onCallEnded();
    };

    private static void onCallEnded(){
        DomesticLog.flow("电话铃响：结束");
        ringing = false;
        releaseRingPlayer();
    }

    private void playMessagePrompt() {
        try {
            MediaVoiceManager.getInstance().triggerMessageSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void onRingEvent(Context context, int playRing) {
        DomesticLog.flow("通知栏消息 消息声音提示 playRing:" + playRing);
        synchronized (CallRingPlayer.class) {
            // Only values below 30 can produce sound. For example, 10 with ringing false and sound
            // enabled plays the prompt; 30 returns here, and 45 falls past both branches and does
            // nothing.
            if (playRing == 30){

                return;
            }
            if (playRing < 30) {
                if (!ringing && CommonUtil.isMessageSoundEnabled()) {
                    playMessagePrompt();
                }
                return;
            }
        }
    }

    /** Ends the ringing: clears the flag and frees the player. */
    public synchronized void stop() {
        onCallEnded();
    }

    //清除响玲标志
    public synchronized void clearRinging() {
        ringing = false;
    }

    /**
     * pause and stop run only while playing, then reset and release follow. The field is then
     * nulled so that a later call skips the block.
     */
    private static void releaseRingPlayer() {
        try {
            ringing = false;
            if (ringPlayer != null) {
                if (ringPlayer.isPlaying()){
                    ringPlayer.pause();
                    ringPlayer.stop();
                }
                ringPlayer.reset();
                ringPlayer.release();
                ringPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

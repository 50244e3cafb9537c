package app.jallalix;

import android.widget.ImageView;
import android.widget.TextView;

import app.media.VoiceManager;

/**
 * The voice-signature row of a profile page (own edit page, a user's home): bindVoice writes the
 * clip length the way VoicePlayView does (seconds and a "); release stops the clip and drops the views.
 */
public class VoicePlayerManager {

    private static VoicePlayerManager instance;
    private TextView lengthView;
    private ImageView playView;

    public static VoicePlayerManager getInstance() {
        if (instance == null) {
            instance = new VoicePlayerManager();
        }
        return instance;
    }

    private VoicePlayerManager() {
    }

    public void bindVoice(TextView lengthView, int seconds, ImageView playView) {
        this.lengthView = lengthView;
        this.playView = playView;
        if (lengthView != null) {
            lengthView.setText(Math.max(seconds, 0) + "\"");
        }
    }

    public void release() {
        VoiceManager.Companion.stopAudio();
        lengthView = null;
        playView = null;
    }
}

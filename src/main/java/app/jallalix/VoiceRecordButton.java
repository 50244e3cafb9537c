/*
 * Drives a press-and-hold voice recorder on the chat page's press view. A press checks permissions
 * and starts a VoiceRecorder. Sliding up more than 100 px marks the recording cancelled, and
 * releasing finishes the recorder and hides the volume overlay. The recorder's callback then
 * either cancels the recording or passes the file through CommonUtil.handleVoiceFile to the
 * CallbackIntString set by setCallback. bindRecordButton must run before any touch so the recorder
 * exists, and boolean fields shared across these steps track blocking, cancelling and the
 * animation.
 */
package app.jallalix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import support.PermissionChecker;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;

import java.util.Arrays;
import java.util.List;

import app.config2.AppConfig3;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.PermissionHelper;
import app.config2.VoiceRecorder;

public class VoiceRecordButton {
    private float touchStartY;
    private boolean isRecording;
    private boolean isCancelled;
    private AnimationDrawable volumeAnimation;
    private boolean isVoiceStarted;
    private VoiceRecorder recorder;
    private CallbackIntString callback;
    private boolean isAnimating;
    private boolean isPressBlocked;

    @SuppressLint("ClickableViewAccessibility")
    public void bindRecordButton(FragmentActivity fragmentActivity) {
        isRecording = false;
        isCancelled = false;
        isVoiceStarted = false;

        DomesticLog.flow("录音返回路径_longClickRecordVoice");
        // Any earlier recorder is reset and dropped before a new one is created for this binding.
        if (null != recorder) {
            recorder.reset();
            recorder = null;
        }
        recorder = new VoiceRecorder();

        TextView pressView = fragmentActivity.findViewById(R.id.chatPagePressVoice);
        // The empty click listener makes the view clickable. Its own touch handling then consumes
        // ACTION_DOWN even though onTouch returns false, so the later MOVE and UP events keep
        // arriving here.
        pressView.setOnClickListener(v -> {

        });
        pressView.setOnTouchListener((v, event) -> onTouch(pressView, fragmentActivity, v, event));
    }

    private boolean onTouch(TextView pressView, FragmentActivity fragmentActivity, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The blocked result is saved so that MOVE and UP of the same gesture are ignored
                // as well. A blocked press leaves the label unchanged.
                isPressBlocked = CommonUtil.isRecordBlocked();
                if (isPressBlocked) return false;
                isVoiceStarted = false;
                touchStartY = event.getY();
                pressView.setText("松开结束");
                checkPermissionsThenRecord(fragmentActivity);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPressBlocked || AppConfig3.isInCall) {
                    return false;
                }
                float touchY = event.getY();
                float offsetY = touchY - touchStartY;
                // Y grows downward, so this is an upward slide of more than 100 px. A press at 400
                // moved to 280 gives -120 and shows the cancel hint. Sliding back below that line
                // clears the cancel flag and shows the volume view again.
                if (offsetY < -100f) {
                    showCancelHint(fragmentActivity);
                } else {
                    isCancelled = false;
                    DomesticLog.flow("录音返回路径_ACTION_MOVE:" + isRecording);
                    resumeRecording(fragmentActivity);
                }
                break;
            case MotionEvent.ACTION_UP:
                // During a call or a blocked press, MOVE and UP are ignored.
                if (isPressBlocked || AppConfig3.isInCall) {
                    return false;
                }
                isRecording = false;
                isAnimating = false;
                pressView.setText("按住说话");
                // The overlay is hidden on release whatever the recorder reports. onRecordFinished
                // later uses isCancelled to decide whether the file is passed on.
                recorder.finish();
                hideRecordingView(fragmentActivity);
                break;
        }
        return false;
    }

    private void showRecordingVolume(Activity activity) {
        // MOVE events call this again and again, and the flag lets only the first call start the
        // animation. showCancelHint and stopVolumeAnimation clear the flag so the next call
        // restarts it.
        if (isAnimating) {
            return;
        }
        isAnimating = true;

        View mVolumeLayout = activity.findViewById(R.id.chatPageRecordVoiceParent);
        mVolumeLayout.setVisibility(View.VISIBLE);

        DomesticLog.flow("播放背景动图啊");
        ImageView mImageView = activity.findViewById(R.id.chatPageRecordVoiceIcon);
        mImageView.setImageResource(R.drawable.bdxunyou_chat_recording_volume);
        // The cast relies on the drawable resource being an animation-list.
        volumeAnimation = (AnimationDrawable) mImageView.getDrawable();
        volumeAnimation.start();

        TextView hintView = activity.findViewById(R.id.chatPageRecordVoiceTips);
        hintView.setText("手指上滑,取消发送");
    }

    private void showCancelHint(Activity activity) {
        isCancelled = true;
        isAnimating = false;

        stopVolumeAnimation();

        ImageView mImageView = activity.findViewById(R.id.chatPageRecordVoiceIcon);
        mImageView.setImageResource(R.mipmap.bdxunyou_ic_volume_dialog_cancel);
        TextView hintView = activity.findViewById(R.id.chatPageRecordVoiceTips);
        hintView.setText("松开手指,取消发送");
    }

    private void stopVolumeAnimation() {
        isAnimating = false;
        if (volumeAnimation != null) {
            if (volumeAnimation.isRunning()) {
                volumeAnimation.stop();
            }
            volumeAnimation = null;
        }
    }

    private void startRecording(FragmentActivity fragmentActivity) {
        if (isVoiceStarted) {
            return;
        }

        // isRecording guards only the overlay. The recorder callback and the requestPermissions
        // call are set again on every call that gets past isVoiceStarted.
        if (!isRecording) {
            isRecording = true;
            showRecordingVolume(fragmentActivity);
        }
        recorder.setCallback(outFilePath -> onRecordFinished(fragmentActivity, outFilePath));
        recorder.requestPermissions(fragmentActivity);
    }

    private void hideRecordingView(Activity activity) {
        touchStartY = 0;
        stopVolumeAnimation();
        View mVolumeLayout = activity.findViewById(R.id.chatPageRecordVoiceParent);
        if (mVolumeLayout != null) {
            mVolumeLayout.setVisibility(View.GONE);
        }
    }

    private void checkPermissionsThenRecord(FragmentActivity fragmentActivity) {
        List<String> permissionsToCheck = Arrays.asList(
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        );

        // 任一权限缺失时重新申请全部权限
        for (String permission : permissionsToCheck) {
            // After this request, recording starts only if onPermissionGranted receives result
            // code 1.
            if (!PermissionChecker.isGranted(fragmentActivity, permission)) {
                PermissionHelper.requestPermissionsSimple(fragmentActivity,
                    requestCode -> onPermissionGranted(fragmentActivity, requestCode),
                    permissionsToCheck.toArray(new String[0]));
                return;
            }
        }

        startRecording(fragmentActivity);
    }

    private void onPermissionGranted(FragmentActivity fragmentActivity, int requestCode) {
        if (requestCode == 1) {
            startRecording(fragmentActivity);
        }
    }

    private void onRecordFinished(FragmentActivity fragmentActivity, String outFilePath) {
        isAnimating = false;

        // A cancelled recording is discarded through the recorder, and the flag is reset for the
        // next press. This branch returns before hideRecordingView.
        if (isCancelled) {
            isCancelled = false;
            recorder.cancel();
            return;
        }

        if (outFilePath != null) {
            DomesticLog.print("录音返回路径_" + outFilePath + "_" + isCancelled);
            // The int returned through handleVoiceFile's callback becomes the result code, paired
            // with the original output path.
            CommonUtil.handleVoiceFile(outFilePath, path -> onRecordResult(outFilePath, path));
        }
        hideRecordingView(fragmentActivity);
    }

    private void onRecordResult(String outFilePath, int result) {
        if (callback != null) {
            DomesticLog.print("录音返回路径_回调");
            callback.onCallback(result, outFilePath);
        }
    }

    public void setCallback(CallbackIntString callback) {
        this.callback = callback;
    }

    /**
     * Clears only the start and animation flags; the recorder, the callback and the cancel state
     * are kept.
     */
    public void reset() {
        isVoiceStarted = false;
        isAnimating = false;
    }

    private void resumeRecording(FragmentActivity fragmentActivity) {
        showRecordingVolume(fragmentActivity);
    }
}

/*
 * Records microphone audio to a timestamped file and delivers either the file path or an empty
 * string through the callback. requestPermissions asks for storage and audio permissions. A result
 * code of 1 resets any earlier session, builds a new MediaRecorder and starts recording, which
 * also starts a one-second tick on the main handler. tick cancels the session when the current
 * screen is invalid or, with singleChatOnly set, not a SingleChatActivity, and it calls finish
 * after 60 ticks. finish reports the path and cancel reports an empty string; both release the
 * recorder and clear the callback, so each setCallback fires at most once.
 */
package app.config2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VoiceRecorder {

    /**
     * Absolute path of the current recording; it is null until startRecording creates the file,
     * and finish passes it to the callback.
     */
    private String audioPath;

    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * The pending tick. releaseMedia removes it and sets it to null, and tick reposts itself only
     * while it is non-null, which stops the timer after a release.
     */
    private Runnable tickTask;

    /**
     * Counts ticks since the last reset or cancel; at 60, about one minute after start, the
     * recording finishes.
     */
    private int elapsedSeconds = 0;

    private CallbackString callback;
    private boolean singleChatOnly;

    public void setCallback(CallbackString callback) {
        this.callback = callback;
    }

    private void initRecorder() {
        // reset first releases any recorder, player and pending tick from a previous session.
        // Source, format and encoder are set in the order MediaRecorder requires. A failure here
        // is only logged, which can leave recorder null or partly configured.
        reset();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void scheduleTick() {
        tickTask = this::tick;
        ActivityManager2.mainHandler.postDelayed(tickTask, 1000L);
    }

    // Runs once per second while recording; cancels when the current screen is gone
    // and finishes automatically after 60 seconds.
    private void tick() {
        FragmentActivity act = ActivityManager2.getCurrentAppCompat();
        if (CommonUtil.isActivityInvalid(act)) {
            cancel();
            return;
        }
        if (singleChatOnly) {
            String simpleName = act.getClass().getSimpleName();
            if (TextUtils.isEmpty(simpleName)) {
                cancel();
                return;
            }

            if (!simpleName.contains("SingleChatActivity")) {
                cancel();
                return;
            }
        }
        elapsedSeconds++;
        // elapsedSeconds is raised before the check, so the 60th tick ends the recording, and
        // finish hands the path to the callback before the toast appears.
        if (elapsedSeconds >= 60) {
            finish();
            callback = null;
            ToastUtil.show("已达到最大语音长度");
            return;
        }
        if (tickTask != null) ActivityManager2.mainHandler.postDelayed(tickTask, 1000L);
    }

    private void onPermissionResult(Activity act, int resultCode) {
        // Only a result code of 1 starts recording; any other code does nothing.
        if (resultCode == 1) {
            initRecorder();
            startRecording(act);
        }
    }


    private void startRecording(Activity act) {
        try {
            audioPath = null;

            // Returns with audioPath still null when external storage is unavailable, so neither
            // the timer nor the recorder is started.
            File dir = act.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) {
                return;
            }

            dir = new File(dir.getAbsolutePath(), "sounds");
            DomesticLog.flow("当前的录音文件地址 目录：" + dir.getAbsolutePath());
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.isFile()) {
                            DomesticLog.flow("当前的录音文件地址 删除：" + file.getAbsolutePath());
                        }
                    }
                }
            }


            if (!dir.exists()) dir.mkdirs();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE);
            String name = CommonUtil.formatCurrentTime(dateFormat);
            File file = new File(dir, name + ".mp3");

            // A recording started within the same second as an earlier one has the same name, so
            // the older file is deleted before the new one is created.
            if (file.exists()) file.delete();
            file.createNewFile();
            audioPath = file.getAbsolutePath();
            // The timer starts before the recorder; if prepare or start then fails, cancel removes
            // the timer and reports an empty string.
            scheduleTick();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(audioPath)) return;
        try {
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            DomesticLog.flow("录制语音：开始" + ":" + audioPath);
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
        }
    }


    public void requestPermissions(Activity act) {
        CallbackInt callback = resultCode -> {
            onPermissionResult(act, resultCode);
        };
        PermissionHelper.requestPermissionsSimple((FragmentActivity) act, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Each step has its own try, so a failing recorder does not prevent the player from being
     * released. Errors from stop are logged and reset and release still run; the player is
     * released only while it is playing.
     */
    private void releaseMedia() {
        if (tickTask != null) {
            ActivityManager2.mainHandler.removeCallbacks(tickTask);
            tickTask = null;
        }

        try {
            if (recorder != null) {
                try {
                    recorder.pause();
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.reset();
                recorder.release();
                recorder = null;
                DomesticLog.flow("录制语音：播放结束1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
                DomesticLog.flow("录制语音：播放结束2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void reset() {
        releaseMedia();
        elapsedSeconds = 0;
    }

    /**
     * Sends an empty string to the callback before clearing it, so the caller can tell a cancelled
     * recording from a finished one.
     */
    public void cancel() {
        if (callback != null) callback.onBack("");
        callback = null;
        elapsedSeconds = 0;
        releaseMedia();
    }


    /**
     * Deletes each regular file directly inside the sounds folder of the app's external movies
     * directory; subfolders and their contents stay.
     */
    public void deleteRecordings(Context context) {

        if (context == null) return;

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            return;
        }

        dir = new File(dir.getAbsolutePath(), "sounds");
        DomesticLog.flow("当前的录音文件地址 目录：" + dir.getAbsolutePath());
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        DomesticLog.flow("当前的录音文件地址 删除：" + file.getAbsolutePath());
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Releasing first stops the recorder, which completes the file, before its path is delivered
     * to the callback.
     */
    public void finish() {
        releaseMedia();
        if (callback != null) callback.onBack(audioPath);
        callback = null;
    }

}

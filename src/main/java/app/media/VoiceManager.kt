/*
 * Controls voice recording and playback through one shared instance holding a MediaPlayer and a
 * MediaRecorder, with companion helpers that forward to it and request recording permissions.
 * Recording writes to a timestamped file and ends through stopRecord or a main-thread timeout,
 * both of which release the recorder and report success to the stored callback. Playback requires
 * a network connection, prepares asynchronously and reports success on completion, whereas
 * stopPlay releases the player silently. Recording and playback share audioPath, so delete,
 * discard and duration act on whichever path was set last.
 */
package app.media

import android.Manifest
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.config2.DomesticLog
import app.config2.FileUtils
import app.config2.NetworkUtils2
import app.config2.PermissionHelper
import support.PermissionChecker
import app.config2.StoragePaths
import app.config2.ToastUtil
import app.util.StringUtil

/**
 * 语音录制 / 播放统一管理器。
 * 负责语音的播放控制、录音控制、临时文件清理等。
 */
class VoiceManager private constructor() {

    companion object {
        private val TAG = VoiceManager::class.java.simpleName
        private val instance = VoiceManager()
        val manager: VoiceManager
            get() = instance

        // 语音目录：使用 StoragePaths 提供的统一路径
        private val audioDir = StoragePaths.instance.get(StoragePaths.Kind.audio)

        /**
         * Always stops the current playback first, so play = false or an empty path just stops;
         * the previous listener is dropped without being notified.
         */
        fun playOrStop(path: String?, play: Boolean, listener: StateCallback?) {
            manager.stopPlay()
            if (StringUtil.isEmpty(path)) return
            when {
                play -> manager.startPlay(path, listener)
                else -> manager.stopPlay()
            }
        }

        fun stopAudio() {
            manager.stopPlay()
        }

        fun requestRecordPermission(activity: FragmentActivity, onGranted: (() -> Unit)?) {
            val permissions = listOf(
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO
            )
            // 只要有一个没授权就进入申请流程
            val needRequest = permissions.any {
                !PermissionChecker.isGranted(activity, it)
            }
            if (!needRequest) {
                onGranted?.invoke()
                return
            }
            // The request is skipped when both permissions are already granted; otherwise
            // onGranted runs only when the result equals 1, and any other result does nothing.
            PermissionHelper.requestPermissionsSimple(
                activity,
                { grant ->
                    if (grant == 1) {
                        onGranted?.invoke()
                    }
                },
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    // 当前语音文件路径（可为本地路径/远程 URL）
    private var audioPath: String? = null
    private var player: MediaPlayer? = null
    private var recorder: MediaRecorder? = null
    /**
     * Posts run on the main thread; removeCallbacksAndMessages(null) clears every pending post on
     * this handler, which here is only the recording timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var paused = false

    /** 录制 / 播放结束回调 */
    interface StateCallback {
        fun onFinished(success: Boolean)
    }

    private var recordCallback: StateCallback? = null
    private var playCallback: StateCallback? = null


    /** 释放播放器资源 */
    private fun releasePlayer() {
        player?.release()
        player = null
    }

    /** 释放录音器资源 */
    private fun releaseRecorder() {
        // Cancelling the pending timeout first keeps it from firing after a manual stop or a
        // failed start.
        handler.removeCallbacksAndMessages(null)
        recorder?.release()
        recorder = null
    }

    /**
     * 删除当前语音文件，路径保持不变。
     */
    fun deleteCurrentFile() {
        audioPath?.let { FileUtils.deleteFile(it) }
    }

    /**
     * 丢弃当前语音：删除文件并清空 audioPath。
     */
    fun discardAudio() {
        deleteCurrentFile()
        audioPath = null
    }

    /** 统计非空字符串的个数 */
    private fun countNonEmpty(list: List<String>?): Int {
        var count = 0
        list?.forEach {
            if (it.isNotEmpty()) {
                count++
            }
        }
        return count
    }

    /** 获取当前语音时长（秒），无法读取时返回 0 */
    fun getAudioDuration(): Int {
        val path = audioPath
        val parts = countNonEmpty(path?.split("http"))
        if (parts != 1) return 0
        if (TextUtils.isEmpty(audioPath)) return 0
        var dur: Int
        try {
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(audioPath)
                // prepare() is synchronous, so this call blocks until the source has been read.
                mediaPlayer.prepare()
                dur = mediaPlayer.duration
            } finally {
                mediaPlayer.release()
            }
            // 不足 1 秒按 0 计，否则补 500 毫秒后取整
            dur = if (dur >= 1000) dur + 500 else 0
        } catch (e: Exception) {
            DomesticLog.errorTagged(TAG, "getDuration failed$e")
            dur = 0
        }
        // Worked values: 900 ms gives 0 s, 1499 ms becomes 1999 and so 1 s, 1500 ms becomes 2000
        // and so 2 s.
        return (if (dur >= 0) dur else 0) / 1000
    }



    /** 暂停播放 */
    fun pausePlay() {
        try {
            // paused is set even when no player exists; if pause throws, the flag keeps its old
            // value.
            player?.pause()
            paused = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** 恢复播放 */
    fun resumePlay() {
        try {
            player?.start()
            paused = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** 获取当前语音文件路径 */
    fun getAudioPath(): String? {
        return audioPath
    }

    /** 当前是否处于暂停状态 */
    fun isPaused(): Boolean {
        return paused
    }

    /** 当前是否正在播放 */
    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }


    /**
     * 开始录制语音
     * @param callback 录制状态回调
     * @param duration 最大时长（毫秒），默认 60 秒
     */
    fun startRecord(callback: StateCallback? = null, duration: Long = 60 * 1000L) {
        recordCallback = callback
        try {
            // A new timestamped path replaces audioPath on every start, and the earlier file stays
            // on disk.
            audioPath = audioDir + "/" + System.currentTimeMillis() + ".mp3"

            recorder = MediaRecorder()
            // MediaRecorder needs this order: source, then output format, then file and encoder,
            // then prepare and start.
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder?.setOutputFile(audioPath)

            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            recorder?.prepare()
            recorder?.start()

            // 录制到最大时长后自动停止
            handler.removeCallbacksAndMessages(null)
            // After duration milliseconds, 60000 by default, onRecordTimeout ends the recording
            // and still reports success.
            handler.postDelayed({ onRecordTimeout() }, duration)
        } catch (e: Exception) {
            DomesticLog.errorTagged(TAG, "startRecord failed$e")
            releaseRecorder()
            // The callback hears false and is then cleared, so a later stopRecord reports nothing.
            finishRecord(false)
            recordCallback = null
        }
    }

    /** 录制到最大时长触发的回调逻辑 */
    private fun onRecordTimeout() {
        releaseRecorder()
        finishRecord(true)
        recordCallback = null
        ToastUtil.show("已达到最大语音长度")
    }

    /** 录制完成统一回调 */
    private fun finishRecord(success: Boolean) {
        recordCallback?.onFinished(success)
        recorder = null
    }

    /** 主动停止录制 */
    fun stopRecord() {
        // Reports true to any stored callback even if recording never started; the callback is
        // cleared afterwards, so it fires at most once per start.
        releaseRecorder()
        finishRecord(true)
        recordCallback = null
    }

    /** 停止所有播放（音频 + 录制） */
    fun stopAll() {
        val vm = instance
        vm.stopPlay()
        vm.stopRecord()
    }




    fun clearCallback() {
        // The recording then finishes or times out without notifying anyone.
        recordCallback = null
    }


    //播放语音，准备完成后自动开始
    fun startPlay(audioFile: String?, stateCallback: StateCallback?) {
        // Without a connection the call returns silently, with no callback, even for a local file.
        if (!NetworkUtils2.isConnected) {
            return
        }

        if (StringUtil.isEmpty(audioFile)) return
        audioPath = audioFile
        playCallback = stateCallback
        try {
            player = MediaPlayer()
            player?.setDataSource(audioFile)
            player?.setOnCompletionListener { mp: MediaPlayer ->
                releasePlayer()
                finishPlay(true)
            }
            player?.setOnPreparedListener { mp: MediaPlayer -> player?.start() }
            player?.prepareAsync()
        } catch (e: Exception) {
            // Only synchronous setup errors reach this block; the callback then hears false.
            DomesticLog.errorTagged(TAG, "startPlay failed$e")
            ToastUtil.show("语音文件已损坏或不存在")
            releasePlayer()
            finishPlay(false)
        }
    }


    //播放语音，准备完成后由外层回调决定何时开始
    fun startPlayWithCallback(voicePath: String?, callback: StateCallback?, onPrepared: ((() -> Unit) -> Unit)?) {
        if (!NetworkUtils2.isConnected) {
            return
        }

        if (voicePath.isNullOrEmpty()) return

        this.audioPath = voicePath
        this.playCallback = callback
        try {
            this.player = MediaPlayer()
            player?.setDataSource(voicePath)

            // 播放完成时自动释放资源并通知外层
            player?.setOnCompletionListener {
                releasePlayer()
                finishPlay(true)
            }

            // The caller receives a start function and chooses when to call it; with a null
            // onPrepared the prepared player never starts.
            player?.setOnPreparedListener {
                // 交给外层回调决定何时开始播放
                onPrepared?.invoke { player?.start() }
            }
            player?.prepareAsync()
        } catch (e: Exception) {
            DomesticLog.errorTagged(TAG, "startPlay failed$e")
            ToastUtil.show("语音文件已损坏或不存在")
            releasePlayer()
            finishPlay(false)
        }
    }






    fun stopPlay() {
        releasePlayer()
        // Clearing playCallback means an explicit stop never triggers onFinished.
        playCallback = null
        paused = false
    }


    /**
     * 播放完成统一回调
     */
    private fun finishPlay(success: Boolean) {
        // playCallback is not cleared here, so it stays set until the next start replaces it or
        // stopPlay clears it.
        playCallback?.onFinished(success)
        paused = false
        player = null
    }

}

/*
 * initView gives the record button its callback and binds it to the page. Each finished recording
 * goes to onRecorded, which rejects empty or zero-length clips, uploads the file under voiceDir,
 * and then saveVoiceSign sends the built address and the duration to the server. Success closes
 * the page. Each failure writes its message into voiceRecordState so the user can record again.
 */
package zyxd.ycm.live.ui.voicedating

import android.widget.TextView
import app.config2.DomesticLog
import app.config2.ToastUtil
import app.jallalix.VoiceRecordButton
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq
import upload.UploadCallback
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.UploadUtils

/**
 * 声音签名: press and hold to record (VoiceRecordButton), the clip is uploaded and set as the user's
 * voice signature (setVoiceSign); the page closes once the server has it.
 */
class VoiceRecordActivity : BaseActivity() {
    /**
     * Shared by the upload and the address built afterwards, so both must change together; the
     * trailing "/" lets the two parts join directly.
     */
    private val voiceDir = "client/voice/sign/"
    private val recordButton = VoiceRecordButton()

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_voice_record

    override fun initView() {
        recordButton.setCallback { seconds, path -> onRecorded(seconds, path) }
        recordButton.bindRecordButton(this)
    }

    override fun initData() {}

    override fun start() {}

    private fun showState(text: String) {
        findViewById<TextView>(R.id.voiceRecordState)?.text = text
    }

    private fun onRecorded(seconds: Int, path: String?) {
        // Runs first, whether or not the clip is usable.
        recordButton.reset()
        if (path.isNullOrEmpty() || seconds <= 0) {
            ToastUtil.show("录音时间太短")
            return
        }
        showState("上传中…")
        // Read once, so the upload and the address use the same id.
        val userId = CacheData.mUserId
        UploadUtils.upload(voiceDir, "${System.currentTimeMillis()}.mp3", path, 2, object : UploadCallback {
            override fun uploadSuccess(fileName: String, code: Int) {
                // The address is built here, not returned by the upload: domain +
                // "client/voice/sign/" + userId + "_" + fileName, e.g. user 42 and "123.mp3" give
                // ".../client/voice/sign/42_123.mp3".
                val url = DataUtil.getSourceDomain(this@VoiceRecordActivity) + voiceDir + userId + "_" + fileName
                saveVoiceSign(TLDCVoiceOptReq(userId, url, seconds))
            }

            override fun uploadFail(errMsg: String) {
                DomesticLog.flow("声音签名上传失败:$errMsg")
                // runOnUiThread keeps the view update on the main thread whichever thread the
                // callback arrives on.
                runOnUiThread { showState("上传失败，请重新录制") }
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {}
        }, this, userId)
    }

    private fun saveVoiceSign(request: TLDCVoiceOptReq) {
        ApiCalls.setVoiceSign2(request, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                super.onSuccess(obj, msg, code, messageNumber)
                ToastUtil.show("声音签名已保存")
                finish()
            }

            override fun onFail(msg: String?, code: Int, messageNumber: Int) {
                super.onFail(msg, code, messageNumber)
                // The server's message is shown when it has one.
                showState(msg ?: "保存失败，请重试")
            }
        })
    }
}

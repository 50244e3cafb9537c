/*
 * Recording is a small state machine. startRecord creates a VoiceRecorder, sets its callback and
 * sets recording, then asks for permissions. stopRecord asks the recorder to finish. onRecorded,
 * the callback, clears the state and uploads a non-empty clip. A successful upload becomes a type
 * 3 add through the presenter. Add and delete both end in getaddHelloContentSuccess, which reloads
 * the list. onDestroy cancels a recorder still held.
 */
package zyxd.ycm.live.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HelloVoiceAdapter
import app.config2.DomesticLog
import app.config2.ToastUtil
import app.config2.VoiceRecorder
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceList
import com.jaltavel.baselibrary.bean.TLDCHelloContentList
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import contract.HelloView
import upload.UploadCallback
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.HelloPresenter
import zyxd.ycm.live.utils.UploadUtils

/**
 * One's voice greetings (MFGT.gotoEditHelloVoiceAt): the list (the a1 greetings of the greeting
 * config) with play and delete, and a record button: tap to start, tap again to stop; the clip is
 * uploaded and added as a new voice greeting. [recording] is true from start to stop.
 */
class EditHelloVoiceActivity : BaseActivity(), HelloView {
    /**
     * This is the remote folder for clips and also the prefix of the stored path. For user 42 and
     * a returned name b.mp3, the stored value is client/hello/voice/42_b.mp3.
     */
    private val voiceDir = "client/hello/voice/"
    private val voices = mutableListOf<TLDCUserHelloContentVoV3>()
    private val adapter by lazy { HelloVoiceAdapter(voices) }
    private val presenter = HelloPresenter()
    private var recorder: VoiceRecorder? = null
    /**
     * The property can be read from outside but is written only in this class. It decides whether
     * the record button starts or stops.
     */
    var recording = false
        private set

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_edit_hello_voice

    override fun initView() {
        presenter.attachView(this)
        val list = findViewById<RecyclerView>(R.id.editHelloVoiceList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.voiceItemDelete && position < voices.size) {
                presenter.deleteHelloContent(TLDCDelHelloContentRequest(CacheData.mUserId, voices[position].a))
            }
        }
        // One button toggles. Its label reads 停止录制 while recording and 开始录制 after onRecorded.
        findViewById<TextView>(R.id.editHelloVoiceRecord).setOnClickListener { if (recording) stopRecord() else startRecord() }
    }

    override fun initData() {
        loadVoices()
    }

    override fun start() {}

    private fun loadVoices() {
        addDisposable(ApiCalls.getHelloContentCfg(-1, 1, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                super.onSuccess(obj, msg, code, messageNumber)
                val cfg = obj as? TLDCMyHelloContentCfg ?: return
                voices.clear()
                voices.addAll(cfg.a1)
                adapter.notifyDataSetChanged()
            }
        }))
    }

    private fun startRecord() {
        val r = VoiceRecorder()
        // The callback is set before the recorder is stored and started, so any clip it reports
        // reaches onRecorded.
        r.setCallback { path -> onRecorded(path) }
        recorder = r
        // recording is set before the permission request, so the next tap goes to stopRecord
        // whatever that request's outcome. Only onRecorded sets it back.
        recording = true
        findViewById<TextView>(R.id.editHelloVoiceRecord).text = "停止录制"
        r.requestPermissions(this)
    }

    private fun stopRecord() {
        // This does nothing when no recorder is held. The button and the flag are reset in
        // onRecorded, not here.
        recorder?.finish()
    }

    private fun onRecorded(path: String?) {
        recording = false
        recorder = null
        findViewById<TextView>(R.id.editHelloVoiceRecord).text = "开始录制"
        // A null or empty path resets the button and ends here without an upload.
        if (path.isNullOrEmpty()) return
        val userId = CacheData.mUserId
        // Only one clip is uploaded per take, so a millisecond timestamp alone names it. The
        // upload type passed is 2, against 1 on the photo page.
        UploadUtils.upload(voiceDir, "${System.currentTimeMillis()}.mp3", path, 2, object : UploadCallback {
            override fun uploadSuccess(fileName: String, code: Int) {
                runOnUiThread {
                    // The value 3 marks a voice greeting. The stored value is the folder, the user
                    // id, an underscore and the name the uploader returned.
                    presenter.addHelloContent(TLDCAddHelloContentRequest(userId, 3, voiceDir + userId + "_" + fileName))
                }
            }

            override fun uploadFail(errMsg: String) {
                DomesticLog.flow("语音招呼上传失败:$errMsg")
                runOnUiThread { ToastUtil.show("上传失败，请重试") }
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {}
        }, this, userId)
    }

    override fun onDestroy() {
        // This cancels a take still held when the page goes. After a finished take, onRecorded has
        // already set the recorder to null.
        recorder?.cancel()
        super.onDestroy()
    }

    override fun hideLoading() {}

    override fun showError(code: Int, msgCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    override fun showError2(code: Int, msg: String) {
        ToastUtil.show(msg)
    }

    /** Add and delete both end here: the list is reloaded. */
    override fun getaddHelloContentSuccess() {
        loadVoices()
    }

    override fun getmyHelloContentListSuccess(list: TLDCHelloContentList) {}

    override fun getHelloContentAdviceListSuccess(list: TLDCHelloContentAdviceList) {}

    override fun getuploadVoiceSignSuccess(data: TLDCRefreshHello2) {}

    override fun getquickAccostToUserSuccess() {}

    override fun sureExitRoom() {}

    override fun followOther(userId: Long) {}
}

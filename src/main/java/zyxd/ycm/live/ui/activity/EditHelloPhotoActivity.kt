/*
 * The add flow runs like this: PhotoUploadManager picks photos, and upload sends each path in
 * turn. The upload callback, moved onto the main thread, asks the presenter to add a type 2
 * greeting pointing at the stored file. Add and delete both report back through
 * getaddHelloContentSuccess, which reloads the photos list from the greeting config. The list
 * object is shared by the adapter and the delete handler, so taps index the rows on screen.
 */
package zyxd.ycm.live.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HelloPhotoAdapter
import app.config2.DomesticLog
import app.config2.PhotoUploadManager
import app.config2.ToastUtil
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
 * One's photo greetings (MFGT.gotoEditHelloPhotoAt): the list (the b1 greetings of the greeting
 * config) with delete, and an add button: each picked photo is uploaded and added as a new photo
 * greeting (type 2).
 */
class EditHelloPhotoActivity : BaseActivity(), HelloView {
    /**
     * This is the remote folder for uploads and also the prefix of the stored path. For user 42
     * and a returned name a.png, the stored value is client/hello/img/42_a.png.
     */
    private val photoDir = "client/hello/img/"
    private val photos = mutableListOf<TLDCUserHelloContentVoV3>()
    private val adapter by lazy { HelloPhotoAdapter(photos) }
    private val presenter = HelloPresenter()

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_edit_hello_photo

    override fun initView() {
        presenter.attachView(this)
        val list = findViewById<RecyclerView>(R.id.editHelloPhotoList)
        // The photos are shown in a grid of three columns.
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.helloPhotoDel && position < photos.size) {
                presenter.deleteHelloContent(TLDCDelHelloContentRequest(CacheData.mUserId, photos[position].a))
            }
        }
        findViewById<TextView>(R.id.editHelloPhotoAdd).setOnClickListener {
            // A null paths list uploads nothing. Each path carries its index, so photos picked
            // together still get distinct names, such as 1700000000000_0.png and
            // 1700000000000_1.png.
            PhotoUploadManager.getInstance().pickPhotos(this, null) { paths, _ -> paths?.forEachIndexed { index, path -> upload(path, index) } }
        }
    }

    override fun initData() {
        loadPhotos()
    }

    override fun start() {}

    private fun loadPhotos() {
        addDisposable(ApiCalls.getHelloContentCfg(-1, 1, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                super.onSuccess(obj, msg, code, messageNumber)
                val cfg = obj as? TLDCMyHelloContentCfg ?: return
                photos.clear()
                photos.addAll(cfg.b1)
                adapter.notifyDataSetChanged()
            }
        }))
    }

    private fun upload(path: String, index: Int) {
        // The user id is read once, so the upload and the later add request use the same id.
        val userId = CacheData.mUserId
        UploadUtils.upload(photoDir, "${System.currentTimeMillis()}_$index.png", path, 1, object : UploadCallback {
            override fun uploadSuccess(fileName: String, code: Int) {
                // The upload callback may arrive off the main thread, so the presenter call is
                // moved onto it.
                runOnUiThread {
                    // The value 2 marks a photo greeting. The stored value is the folder, the user
                    // id, an underscore and the name the uploader returned.
                    presenter.addHelloContent(TLDCAddHelloContentRequest(userId, 2, photoDir + userId + "_" + fileName))
                }
            }

            override fun uploadFail(errMsg: String) {
                DomesticLog.flow("图片招呼上传失败:$errMsg")
                // Each failed photo shows its own toast, and the other uploads of the batch carry
                // on.
                runOnUiThread { ToastUtil.show("上传失败，请重试") }
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {}
        }, this, userId)
    }

    override fun hideLoading() {}

    /**
     * Errors from add and delete only toast. The list stays as it is until the next successful add
     * or delete reloads it.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    override fun showError2(code: Int, msg: String) {
        ToastUtil.show(msg)
    }

    /** Add and delete both end here: the list is reloaded. */
    override fun getaddHelloContentSuccess() {
        loadPhotos()
    }

    override fun getmyHelloContentListSuccess(list: TLDCHelloContentList) {}

    override fun getHelloContentAdviceListSuccess(list: TLDCHelloContentAdviceList) {}

    override fun getuploadVoiceSignSuccess(data: TLDCRefreshHello2) {}

    override fun getquickAccostToUserSuccess() {}

    override fun sureExitRoom() {}

    override fun followOther(userId: Long) {}
}

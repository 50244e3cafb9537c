/*
 * Tracks the user's album photos through upload, backend submission and deletion, keeping one
 * shared URL list in step with the server. Per-file results arrive through uploadSuccess and
 * uploadFail. Once successes plus failures reach totalUploads, the loading dialog is dismissed and
 * the names in pendingFiles are joined and sent through PicPresenter. When the presenter reports
 * success in uploadPicSuccess, each name gets the album image prefix and is inserted at the front
 * of picUrls, and picCallback is notified. Deletion sends the bare file name with otype 1 through
 * ApiCalls and removes the entry on success.
 */
package app.jallalix

import dialog.LoadingDialog
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import callback.MsgCallback
import app.config2.ImageCompressor
import app.config2.ActivityManager2
import app.config2.AppContextStore
import app.config2.DomesticLog
import upload.UploadCallback
import app.listener.PicListCallback
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage
import com.jaltavel.baselibrary.callback.CallBackObj
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.PicPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.DialogHelper
import app.config2.PrefDelegate

/**
 * As an object, its counters, pending names and URL list are shared by every caller; it also
 * serves as the view attached to the presenter.
 */
object PicManager : UploadCallback, MsgCallback {
    private var picCallback: PicListCallback? = null
    private var userId: Long = 0
    private var failCount = 0
    /**
     * Empty means not built yet; once built it is cached for the life of the process.
     */
    private var imgUrlPrefix: String = ""
    /**
     * Persisted preference with an empty default; when empty, the app's source domain is used as
     * the base of the prefix instead.
     */
    private var ossPath by PrefDelegate<String>("oss_path", "")
    private var avatar by PrefDelegate<String>("user_avatar", "")


    private var totalUploads = 0
    private var successCount = 0
    /**
     * After showDeletePicDialog2 this is the caller's own list object, so insertions and removals
     * here also change that list.
     */
    var picUrls: MutableList<String> = mutableListOf()
        private set
    private val urlMap: HashMap<String, String> = hashMapOf()

    /**
     * Appends every key whose mapped value is a prefix of value, so several keys can match; their
     * order follows HashMap iteration, not insertion.
     */
    private fun findAllMatchingKeys(value: String, resultList: MutableList<String>) {
        for ((key, v) in urlMap) {
            if (value.startsWith(v)) {
                resultList.add(key)
            }
        }
    }

    /**
     * Builds base + "client/album/img/" + userId + '_', so with userId 42 the prefix ends in
     * "img/42_". It is cached with whatever userId holds at that first call.
     */
    private fun ensureImgUrlPrefix() {
        if (TextUtils.isEmpty(imgUrlPrefix)) {
            imgUrlPrefix = if (TextUtils.isEmpty(ossPath)) {
                DataUtil.getSourceDomain(ActivityManager2.getApplication()).toString() + "client/album/img/" + userId + '_'
            } else {
                ossPath + "client/album/img/" + userId + '_'
            }
        }
    }

    /**
     * Created on first use, which is the first batch submission; it attaches this object as its
     * view at that point.
     */
    private val peb: PicPresenter by lazy {
        PicPresenter().apply { attachView(this@PicManager) }
    }


    /**
     * Names of files uploaded successfully but not yet confirmed by the backend; cleared only in
     * uploadPicSuccess.
     */
    private val pendingFiles = ArrayList<String>()
    /**
     * 提交照片到服务器
     */
    private fun submitPendingFiles() {
        val str = StringBuffer()
        if (pendingFiles.size > 0) {
            pendingFiles.forEach {
                str.append(it).append("#")
            }
            // Joins with '#' and drops the trailing one, so ["a.jpg","b.jpg"] becomes
            // "a.jpg#b.jpg"; the size check above keeps an empty list from reaching substring(0,
            // -1).
            var finalUrls = str.substring(0, str.toString().length - 1)
            userId = CacheData.mUserId
            peb.uploadPersonImage(TLDCUploadPersonImage(userId, otype = 0, finalUrls), 0)
        }
    }

    /**
     * 上传单张照片成功
     */
    override fun uploadSuccess(fileName: String, index: Int) {
        successCount++
        pendingFiles.add(fileName)
        // The batch ends when successes plus failures equal totalUploads. With 3 uploads where 2
        // succeed, the third callback submits the two good names.
        if (successCount + failCount == totalUploads) {
            LoadingDialog.getInstance().dismiss()
            DomesticLog.info("图片上传成功:$fileName")
            submitPendingFiles()
        }
    }

    override fun uploadFail(errMsg: String) {
        DomesticLog.info("图片上传失败")
        failCount++
        if (successCount + failCount == totalUploads) {
            LoadingDialog.getInstance().dismiss()
            DomesticLog.info("图片上传成功")
            submitPendingFiles()
        }
    }

    /**
     * 上传照片成功
     */
    override fun uploadPicSuccess() {
        DomesticLog.info("图片上传后台成功")
        val newAddList: MutableList<String> = java.util.ArrayList()
        for (s in pendingFiles) {
            // Builds the prefix the same way ensureImgUrlPrefix does.
            if (TextUtils.isEmpty(imgUrlPrefix)) {
                if (TextUtils.isEmpty(ossPath)) {
                    imgUrlPrefix =
                        DataUtil.getSourceDomain(ActivityManager2.getApplication()).toString() + "client/album/img/" + userId + '_'
                } else {
                    imgUrlPrefix = ossPath + "client/album/img/" + userId + '_'
                }
            }
            newAddList.add(imgUrlPrefix + s)
        }
        // Keeps batch order at the front: pending [a, b] with picUrls [x] gives [P+a, P+b, x].
        picUrls.addAll(0, newAddList)
        pendingFiles.clear()
        picCallback?.onPicListChanged(0, 0, picUrls)
    }

    /**
     * 图片删除
     */
    override fun deletePicSuccess(position: Int) {
        DomesticLog.info("图片后台删除成功")
        // removeAt throws IndexOutOfBoundsException if position is outside the list.
        picUrls.removeAt(position)
        picCallback?.onPicListChanged(0, position, picUrls)
    }

    override fun deletePic(position: Int) {
        if (position < picUrls.size) {
            DomesticLog.info("执行删除照片流程1" + picUrls[position])
            userId = CacheData.mUserId
            ensureImgUrlPrefix()
            // The prefix is stripped from the value AppUtil.splitAlbumData returns, so the request
            // carries the bare name form that submission sent.
            val imgOldUrl = AppUtil.splitAlbumData(picUrls[position])
            val uploadPersonImage = TLDCUploadPersonImage(
                userId, otype = 1, imgOldUrl.replace(imgUrlPrefix, "")
            )
            DomesticLog.info("执行删除照片流程2" + picUrls[position])
            DomesticLog.info("执行删除照片流程2$uploadPersonImage")
            // The position is also passed as the request code. A failure only shows a toast and
            // keeps the entry; a success removes the entry at the captured position and notifies
            // the listener.
            ApiCalls.uploadImage(
                ActivityManager2.getCurrentAppCompat(),
                uploadPersonImage,
                position,
                null,
                object : RequestCallbackAdapter() {
                    override fun onFail(response: String, requestCode: Int, eCode: Int) {
                        super.onFail(response, requestCode, eCode)
                        AppUtil.showToast("图片删除失败$response")
                    }

                    override fun onSuccess(data: Any?, response: String, requestCode: Int, rCode: Int) {
                        super.onSuccess(data, response, requestCode, rCode)
                        AppUtil.showToast("图片删除成功")
                        picUrls.removeAt(position)
                        picCallback?.onPicListChanged(0, position, picUrls)
                    }
                })
        }
    }

    /**
     * 删除照片弹窗
     */
    fun showDeletePicDialog2(
        context: Activity,
        position: Int,
        urlList: MutableList<String>
    ) {
        this.picUrls = urlList
        DomesticLog.info("图片上传后台成功,添加:" + urlList.size)
        DialogHelper().showDeletePicDialog(context, this, position)
    }

    fun setUpdateCallback(callback: PicListCallback) {
        picCallback = callback
    }

    fun updateAvatar(url: String) {
        avatar = url
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(errorCode: Int, errorType: Int, msg: String) {
        DomesticLog.info("图片上传失败xxxx")
    }


    override fun publishDynamicSuccess(publishDynamicRequest: TLDCRefreshHello) {

    }

    override fun uploadProgress(totalBytes: Long, uploadedBytes: Long) {

    }


    /**
     * The callback runs on a GlobalScope coroutine, not the caller's thread. It receives null for
     * an empty path or a missing file, a File on success, and the original path String when
     * compression returns null, so callers must handle all three.
     */
    fun compressPic(context: Context, filePath: String, callback: CallBackObj) {
        GlobalScope.launch {
            if (TextUtils.isEmpty(filePath)) {
                callback.onBack(null)
                return@launch
            }
            val srcFile = File(filePath)
            if (!srcFile.exists()) {
                callback.onBack(null)
                return@launch
            }
            try {
                DomesticLog.flow("压缩图片：开始")
                var file: File? = null
                // With no stored context, file stays null and the path branch below is taken.
                AppContextStore.context?.let {
                    file = ImageCompressor.compress(it, srcFile)
                }
                if (file != null) {
                    DomesticLog.flow("压缩图片：结束")
                    callback.onBack(file)
                } else {
                    DomesticLog.flow("压缩图片：失败")
                    callback.onBack(filePath)
                }
            } catch (e: Exception) {
                // After an exception the callback gets the original path String.
                DomesticLog.flow("压缩图片：异常【" + e.message + "】")
                e.printStackTrace()
                callback.onBack(filePath)
            }
        }
    }
}

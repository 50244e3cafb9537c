package zk

import android.text.TextUtils
import app.config2.ActivityManager2
import app.config2.AvatarUploader
import app.config2.DomesticLog
import upload.UploadCallback
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.UploadUtils

/**
 * Lets the user pick a new avatar on the current page and uploads it to the avatar folder
 * (client/head/img/); the callback gets the uploaded image's URL, or "" when the upload fails.
 */
object AvatarUploadHelper {
    private const val AVATAR_DIR = "client/head/img/"

    @JvmStatic
    fun chooseAvatar(callback: (String) -> Unit) {
        val activity = ActivityManager2.getCurrentAppCompat() ?: return
        AvatarUploader().pickAvatar(activity, { path ->
            if (TextUtils.isEmpty(path)) return@pickAvatar
            val userId = CacheData.mUserId
            UploadUtils.upload(AVATAR_DIR, "${System.currentTimeMillis()}.png", path, 1, object : UploadCallback {
                override fun uploadSuccess(fileName: String, code: Int) {
                    val url = DataUtil.getSourceDomain(activity) + AVATAR_DIR + userId + "_" + fileName
                    DomesticLog.flow("AvatarUploadHelper_头像上传成功:$url")
                    DataUtil.cacheIcon(activity, url)
                    callback(url)
                }

                override fun uploadFail(errMsg: String) {
                    DomesticLog.flow("AvatarUploadHelper_头像上传失败:$errMsg")
                    callback("")
                }

                override fun uploadProgress(currentSize: Long, totalSize: Long) {}
            }, activity, userId)
        }, true)
    }
}

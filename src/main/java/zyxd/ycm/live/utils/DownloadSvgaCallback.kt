/*
 * OSS calls onSuccess with an open object stream, which is copied into the app's files directory;
 * a failure is only logged and leaves no file.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import java.io.File

/** Saves the downloaded gift animation "gift/<id>.svga" under the same path in the app's files directory. */
class DownloadSvgaCallback(private val context: Activity, private val id: Int) :
    OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
        // applicationContext's filesDir keeps the path the same for every activity. mkdirs creates
        // the gift folder on the first download, and an existing file is overwritten.
        val file = File(context.applicationContext.filesDir, "gift/$id.svga")
        file.parentFile?.mkdirs()
        // use closes both streams even when the copy throws.
        result.objectContent.use { input -> file.outputStream().use { input.copyTo(it) } }
        Log.i("DownloadSvgaCallback", "saved: ${file.absolutePath}")
    }

    override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // The client message wins; when it is null the server's raw message is logged.
        Log.w("DownloadSvgaCallback", "gift/$id.svga: " + (clientException?.message ?: serviceException?.rawMessage))
    }
}

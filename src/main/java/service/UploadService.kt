/*
 * suspendUpload returns its result as a String from a coroutine; upload reports through an
 * UploadCallback and accepts a null activity.
 */
package service

import android.app.Activity
import upload.UploadCallback

/** File upload to the object store. */
interface UploadService {
    suspend fun suspendUpload(
        destPath: String, fileName: String, srcPath: String?, fileType: Int, activity: Activity, userId: Long
    ): String

    fun upload(
        destPath: String, fileName: String, srcPath: String, fileType: Int, listener: UploadCallback,
        activity: Activity?, userId: Long
    )
}

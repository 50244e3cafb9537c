/*
 * An UploadCallback whose callbacks all do nothing, so subclasses override only the ones they
 * need.
 */
package zyxd.ycm.live.utils

import upload.UploadCallback

open class SimpleUploadListener : UploadCallback {
    override fun uploadProgress(bytesSent: Long, totalBytes: Long) {

    }

    override fun uploadSuccess(fileName: String, code: Int) {

    }

    override fun uploadFail(errMsg: String) {

    }

}

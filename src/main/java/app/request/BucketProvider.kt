package app.request

import android.app.Activity
import com.jaltavel.baselibrary.bean.TLDCOssRespond
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.callback.RequestCallback
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.FindPresenter

/**
 * OSS storage info for uploads and downloads, fetched once from the server (FindPresenter.fetchOss) and
 * then kept (its address prefix as CacheData.mOssPath). A failed fetch answers "", which the callers take as "no bucket".
 */
class BucketProvider private constructor() {
    fun interface Callback {
        fun onBack(value: String)
    }

    private var oss: TLDCOssRespond? = null

    /** Bucket name. */
    fun requestBucket(context: Activity, userId: Long, back: Callback) = load(userId) { back.onBack(it?.bucketName ?: "") }

    /** Endpoint the OSS client connects to. */
    fun requestBucketAsync(context: Activity, userId: Long, back: Callback) = load(userId) { back.onBack(it?.endpoint ?: "") }

    /** URL prefix of the uploaded files. */
    fun getBucketUrl(context: Activity, userId: Long, back: Callback) = load(userId) { back.onBack(it?.url ?: "") }

    /** Forgets the fetched info, so the next call asks the server again. */
    fun reset() {
        oss = null
    }

    private fun load(userId: Long, back: (TLDCOssRespond?) -> Unit) {
        oss?.let { return back(it) }
        FindPresenter().fetchOss(TLDCTest(userId), object : RequestCallback {
            override fun onFail(msg: String?, code: Int, extra: Int) = back(null)

            override fun onSuccess(obj: Any?, msg: String?, code: Int, extra: Int) {
                oss = obj as? TLDCOssRespond
                // the "oss_path" the pages put before an uploaded path
                oss?.let { CacheData.mOssPath = it.url }
                back(oss)
            }
        })
    }

    companion object {
        @JvmStatic
        val instance: BucketProvider by lazy { BucketProvider() }
    }
}

/*
 * Uploads local files to an object storage service through the OSS SDK, and downloads .svga
 * objects stored under gift/. Results are reported through UploadCallback. Each public entry point
 * rewrites the shared client configuration and launches a GlobalScope coroutine. That coroutine
 * asks BucketProvider asynchronously for a string, which it passes to OSSClient as the endpoint.
 * It then hands the client to a worker, which asks BucketProvider again for the bucket name before
 * queuing the asynchronous request. The three upload paths differ in the object key they build,
 * which file types get progress, and whether success comes from the SDK's completion callback or
 * from progress reaching the total size. suspendUpload wraps upload as a suspending call that
 * returns the uploaded object's full path, and registerService publishes the object as the
 * UploadService implementation.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import android.util.Log
import upload.UploadCallback
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.config2.AppConfig2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import app.config2.ToastUtil
import app.jallalix.AppConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.request.BucketProvider
import service.ServiceRegistry
import service.UploadService

/**
 * A single shared instance: credentialProvider and conf are object-wide, so every client built by
 * any entry point uses the same credential source and the same configuration instance.
 */
object UploadUtils : UploadService {
    /**
     * Tag for the Android Log calls and the DomesticLog.infoTagged call below.
     */
    val TAG = "UploadUtils"

    // 通过服务端接口获取 OSS 授权凭证
    var credentialProvider: OSSCredentialProvider =
        OSSAuthCredentialsProvider(AppConfig.getBaseUrl() + "core/getYiduiOssAuth")

    /**
     * OSS 客户端配置
     */
    var conf = ClientConfiguration()

    /**
     * Asks BucketProvider for the bucket with user id 0. Only when the name is non-empty does it
     * queue an asynchronous GET of gift/<id>.svga (for example, id 12 gives gift/12.svga), with
     * the result going to DownloadSvgaCallback. An empty name ends the call with no callback and
     * no error.
     */
    internal fun downloadSvgaFile(oss: OSS, context: Activity, id: Int) {
        BucketProvider.instance.requestBucket(context, 0L) {
            if (!CommonUtil.isEmpty(it)) {
                DomesticLog.info("downloadSvgaFile BucketName:$it")
                oss.asyncGetObject(
                    GetObjectRequest(
                        it,
                        "gift/$id.svga"
                    ), DownloadSvgaCallback(context, id)
                )
            }
        }
    }

    /**
     * Worker for upload: fetches the bucket for userId, builds the put request, checks the network
     * and queues the asynchronous put. Unlike startUpload2 and startUpload3, every outcome reaches
     * the listener. An empty bucket, no network or an SDK failure calls uploadFail, and success is
     * reported only from the SDK's completion callback.
     */
    internal fun startUpload(
        context: Activity,
        destPath: String, fileName: String, srcPath: String,
        oss: OSS, fileType: Int, listener: UploadCallback, userId: Long
    ) {
        BucketProvider.instance.requestBucket(context, userId) {
            if (!CommonUtil.isEmpty(it)) {
                Log.i(TAG, "startUpload fileType = $fileType")
                // The key puts the user id and an underscore before the file name; for example,
                // destPath "avatar/", userId 42 and fileName "a.jpg" give "avatar/42_a.jpg".
                // suspendUpload rebuilds this same string to return the full path, so both must
                // change together.
                val put = PutObjectRequest(it, destPath + userId + "_" + fileName, srcPath)
                DomesticLog.info("startUpload BucketName:$it")
                DomesticLog.flow("开始上传 3")
                // The network check runs only after the bucket lookup has returned. A failed check
                // ends the attempt with uploadFail before any request is queued.
                val netBo = NetworkUtils2.isNetworkAvailable(context)
                if (!netBo) {
                    listener.uploadFail("网络异常")
                    return@requestBucket
                }
                // Progress reaches the listener only for fileType 1 or 2; other types only log.
                // The two checks cannot both match, so each progress event is forwarded at most
                // once.
                put.progressCallback =
                    OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                        DomesticLog.info("currentSize: $currentSize totalSize: $totalSize")
                        DomesticLog.flow("开始上传 size:$currentSize")
                        if (fileType == 2) {
                            DomesticLog.info("进度条")
                            listener.uploadProgress(currentSize, totalSize)
                        }
                        if (fileType == 1) {
                            listener.uploadProgress(currentSize, totalSize)
                        }
                    }
                DomesticLog.info("start task")
                // 异步上传时可以设置回调。
                val asyncTask =
                    oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                        // Reports the caller's fileName, not the full object key, together with
                        // the original fileType.
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                            listener.uploadSuccess(fileName, fileType)
                            DomesticLog.flow("开始上传 onSuccess")
                            DomesticLog.info("UploadSuccess fileType = $fileType")
                            DomesticLog.info(result.eTag)
                            DomesticLog.infoTagged(TAG, result.requestId)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?, clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            DomesticLog.flow("开始上传 onFailure")
                            // 请求异常
                            if (clientExcepion != null) {
                                DomesticLog.info("上传失败----->" + clientExcepion.message)
                                // 本地异常，例如网络异常等
                                clientExcepion.printStackTrace()
                            }
                            // Picks the most specific message available: the service's raw message
                            // first, then the client exception's message, then an empty string
                            // when both are null. This way uploadFail always receives a non-null
                            // string.
                            val rawMessage = serviceException?.rawMessage ?: clientExcepion?.message ?: ""
                            listener.uploadFail(rawMessage)
                            // The listener is notified before the service details are logged. A
                            // purely client-side failure stops here, with nothing written through
                            // Log.e.
                            if (serviceException == null) return
                            // 服务异常。
                            Log.e(TAG, serviceException.errorCode)
                            Log.e(TAG, serviceException.requestId)
                            Log.e(TAG, serviceException.hostId)
                            Log.e(TAG, serviceException.rawMessage)
                        }
                    })
            } else {
                // Empty bucket from this second lookup. upload also fails with this text when its
                // first lookup is empty, so an empty result from either lookup gives the same
                // message.
                listener.uploadFail("获取存储桶失败")
            }
        }
    }

    /**
     * Variant whose key has no user id prefix (destPath + fileName, so "gift/" + "b.png" gives
     * "gift/b.png") and whose success is signalled from the progress callback. An empty bucket
     * name ends it without any listener call.
     */
    internal fun startUpload2(
        context: Activity,
        destPath: String, fileName: String, srcPath: String,
        oss: OSS, fileType: Int, listener: UploadCallback, userId: Long
    ) {
        Log.i(TAG, "startUpload fileType = $fileType")
        BucketProvider.instance.requestBucket(context, userId) {
            if (!CommonUtil.isEmpty(it)) {
                val put = PutObjectRequest(it, destPath + fileName, srcPath)
                DomesticLog.info("startUpload2 BucketName:$it")
                put.progressCallback =
                    OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                        DomesticLog.info("currentSize: $currentSize totalSize: $totalSize")
                        if (fileType == 2) {
                            DomesticLog.info("进度条")
                            listener.uploadProgress(currentSize, totalSize)
                        }
                        // Success fires when currentSize equals a positive totalSize, i.e. once
                        // every byte has been sent; it comes from progress, not from the
                        // completion callback. A non-positive totalSize calls uploadFail on every
                        // progress event that reports it.
                        if (totalSize > 0) {
                            if (currentSize == totalSize) {
                                DomesticLog.info("上传成功")
                                listener.uploadSuccess(fileName, fileType)
                            }
                        } else {
                            listener.uploadFail("图片上传失败")
                        }
                    }
                DomesticLog.info("start task")
                // 异步上传时可以设置回调。
                val asyncTask =
                    oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                        // Logging only; success was already reported from progress, so calling the
                        // listener here as well would report it twice.
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                            DomesticLog.info("UploadSuccess fileType = $fileType")
                            DomesticLog.info(result.eTag)
                            DomesticLog.infoTagged(TAG, result.requestId)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?, clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // 请求异常
                            if (clientExcepion != null) {
                                DomesticLog.info("上传失败----->" + clientExcepion.message)
                                // 本地异常，例如网络异常等
                                clientExcepion.printStackTrace()
                            }
                            val rawMessage = serviceException?.rawMessage ?: clientExcepion?.message ?: ""
                            // A failure arriving after progress has already reported success still
                            // calls uploadFail, so a listener on this path can receive both.
                            listener.uploadFail(rawMessage)
                            if (serviceException == null) return
                            // 服务异常。
                            Log.e(TAG, serviceException.errorCode)
                            Log.e(TAG, serviceException.requestId)
                            Log.e(TAG, serviceException.hostId)
                            Log.e(TAG, serviceException.rawMessage)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as startUpload2, including success from progress and no callback on an empty
     * bucket. It differs only in the key, which uses startUpload's form: destPath + userId + "_" +
     * fileName.
     */
    internal fun startUpload3(
        context: Activity,
        destPath: String, fileName: String, srcPath: String,
        oss: OSS, fileType: Int, listener: UploadCallback, userId: Long
    ) {
        Log.i(TAG, "startUpload fileType = $fileType")
        BucketProvider.instance.requestBucket(context, userId) {
            if (!CommonUtil.isEmpty(it)) {
                val put = PutObjectRequest(it, destPath + userId + "_" + fileName, srcPath)
                DomesticLog.info("startUpload3 BucketName:$it")
                put.progressCallback =
                    OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                        DomesticLog.info("currentSize: $currentSize totalSize: $totalSize")
                        if (fileType == 2) {
                            DomesticLog.info("进度条")
                            listener.uploadProgress(currentSize, totalSize)
                        }
                        if (totalSize > 0) {
                            if (currentSize == totalSize) {
                                DomesticLog.info("上传成功")
                                listener.uploadSuccess(fileName, fileType)
                            }
                        } else {
                            listener.uploadFail("图片上传失败")
                        }
                    }
                DomesticLog.info("start task")
                // 异步上传时可以设置回调。
                val asyncTask =
                    oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                        // Logging only; as in startUpload2, the listener already heard of success
                        // from the progress callback.
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                            DomesticLog.info("UploadSuccess fileType = $fileType")
                            DomesticLog.info(result.eTag)
                            DomesticLog.infoTagged(TAG, result.requestId)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?, clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // 请求异常
                            if (clientExcepion != null) {
                                DomesticLog.info("上传失败----->" + clientExcepion.message)
                                // 本地异常，例如网络异常等
                                clientExcepion.printStackTrace()
                            }
                            val rawMessage = serviceException?.rawMessage ?: clientExcepion?.message ?: ""
                            listener.uploadFail(rawMessage)
                            if (serviceException == null) return
                            // 服务异常。
                            Log.e(TAG, serviceException.errorCode)
                            Log.e(TAG, serviceException.requestId)
                            Log.e(TAG, serviceException.hostId)
                            Log.e(TAG, serviceException.rawMessage)
                        }
                    })
            }
        }
    }

    /**
     * Entry point for fetching a gift file. It sets up conf, then in a coroutine gets a string for
     * user id 0, builds a client with it and calls downloadSvgaFile, which makes its own lookup
     * for the bucket name. Nothing is reported when either lookup is empty.
     */
    fun download(context: Activity, id: Int) {
        // 设置 OSS 客户端的超时、并发与重试
        conf.connectionTimeout = 15 * 1000
        // Timeouts are in milliseconds, so 15 * 1000 means 15 seconds. conf is one shared
        // instance, so every entry point writes these same four values before building a client
        // with it.
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        // The call returns at once; the client is created inside the coroutine and all results
        // arrive through callbacks.
        GlobalScope.launch {
            BucketProvider.instance.requestBucketAsync(context, 0L) {
                if (!CommonUtil.isEmpty(it)) {
                    // OSSClient's second argument is the endpoint, so the string from
                    // requestBucketAsync serves as the endpoint here, while downloadSvgaFile's
                    // requestBucket supplies the bucket name.
                    val oss: OSS = OSSClient(context, it, credentialProvider, conf)
                    downloadSvgaFile(oss, context, id)
                }
            }
        }
    }

    //上传文件，返回上传后的全路径
    override suspend fun suspendUpload(
        destPath: String,
        fileName: String,
        srcPath: String?,
        fileType: Int,
        activity: Activity,
        userId: Long
    ): String =
        suspendCancellableCoroutine { cont ->
            if (srcPath.isNullOrEmpty()) {
                // A null or empty source path completes at once with an empty string rather than
                // an exception, so callers must read "" as nothing uploaded.
                cont.resume("")
                return@suspendCancellableCoroutine
            }
            // Delegates to upload with this activity. On that path success comes only from
            // startUpload's completion callback, so the continuation resumes after the SDK
            // confirms the put.
            upload(destPath, fileName, srcPath, fileType, object : UploadCallback {
                override fun uploadFail(errMsg: String) {
                    // The toast is shown even when the continuation is no longer active.
                    ToastUtil.show("上传失败：$errMsg")
                    // The isActive check stops a callback that arrives after cancellation, or a
                    // second callback, from resuming the continuation again, which would throw.
                    if (cont.isActive) {
                        cont.resumeWithException(RuntimeException(errMsg))
                    }
                }

                override fun uploadSuccess(fileName: String, fileType: Int) {
                    if (cont.isActive) {
                        //上传文件的全路径
                        val fullPath =
                            CommonUtil.getFullPath(destPath + userId + "_" + fileName)
                        // The callback's fileName parameter shadows the outer one, but startUpload
                        // passes back the same value. The key therefore matches the one uploaded,
                        // e.g. "avatar/" + 42 + "_" + "a.jpg", and CommonUtil.getFullPath turns it
                        // into the returned path.
                        cont.resume(fullPath)
                    }
                }

                // Progress is ignored; the suspending call yields only the final path or an
                // exception.
                override fun uploadProgress(currentSize: Long, totalSize: Long) {

                }

            }, activity, userId)
        }


    /**
     * UploadService entry point, also used by suspendUpload. A null activity returns without
     * calling the listener. Otherwise it configures conf, obtains the endpoint string
     * asynchronously and passes a fresh client to startUpload.
     */
    override fun upload(
        destPath: String, fileName: String, srcPath: String,
        fileType: Int, listener: UploadCallback, activity: Activity?, userId: Long
    ) {
        if (activity == null) return
        // 设置 OSS 客户端的超时、并发与重试
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        GlobalScope.launch {
            BucketProvider.instance.requestBucketAsync(activity, userId) {
                DomesticLog.flow("开始上传 1")
                // An empty bucket name ends the upload with a failure callback.
                if (!CommonUtil.isEmpty(it)) {
                    DomesticLog.flow("开始上传 2")
                    //初始化oss对象
                    val oss: OSS = OSSClient(activity, it, credentialProvider, conf)
                    DomesticLog.flow("当前上传的图片的路径 上传成功：$it")
                    // startUpload makes its own bucket lookup, so the string received here is used
                    // only as the client's endpoint.
                    startUpload(
                        activity,
                        destPath,
                        fileName,
                        srcPath,
                        oss,
                        fileType,
                        listener,
                        userId
                    )
                } else {
                    listener.uploadFail("获取存储桶失败")
                }
            }
        }
    }

    /**
     * Same setup as upload, but hands off to startUpload2. It has no null check because the
     * activity parameter is non-null, and an empty first lookup ends without uploadFail.
     */
    fun upload2(
        destPath: String, fileName: String, srcPath: String,
        fileType: Int, listener: UploadCallback, context: Activity, userId: Long
    ) {
        // 设置 OSS 客户端的超时、并发与重试
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        GlobalScope.launch {
            BucketProvider.instance.requestBucketAsync(context, userId) {
                if (!CommonUtil.isEmpty(it)) {
                    //初始化oss对象
                    val oss: OSS = OSSClient(context, it, credentialProvider, conf)
                    startUpload2(
                        context,
                        destPath,
                        fileName,
                        srcPath,
                        oss,
                        fileType,
                        listener,
                        userId
                    )
                }
            }
        }
    }

    /**
     * Like upload2, but hands off to startUpload3, so the key carries the userId_ prefix while
     * success still comes from progress.
     */
    fun upload3(
        destPath: String, fileName: String, srcPath: String,
        fileType: Int, listener: UploadCallback, context: Activity, userId: Long
    ) {
        // 设置 OSS 客户端的超时、并发与重试
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        GlobalScope.launch {
            BucketProvider.instance.requestBucketAsync(context, userId) {
                if (!CommonUtil.isEmpty(it)) {
                    //初始化oss对象
                    val oss: OSS = OSSClient(context, it, credentialProvider, conf)
                    startUpload3(
                        context,
                        destPath,
                        fileName,
                        srcPath,
                        oss,
                        fileType,
                        listener,
                        userId
                    )
                }
            }
        }
    }

    /**
     * Registers this object under UploadService, so code resolving that service through
     * ServiceRegistry reaches upload and suspendUpload. upload2, upload3 and download are not part
     * of that interface and must be called on UploadUtils directly.
     */
    fun registerService() {
        ServiceRegistry.register(UploadService::class.java, this)
    }


}

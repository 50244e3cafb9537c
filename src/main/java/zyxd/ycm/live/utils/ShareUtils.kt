/*
 * Saves base64-encoded images to the device and shares images or web links to WeChat. For image
 * input, the base64 string is decoded to a bitmap inside a GlobalScope coroutine. The bitmap is
 * then either written through ImageSaver or wrapped in a WeChat image message with a 100x100
 * thumbnail and handed to WxApiManager.sendRequest. Link sharing builds the webpage message on the
 * calling thread, then loads its thumbnail with Glide inside a coroutine before sending. Both
 * share paths first check that WeChat is installed and show a toast instead when it is not, and
 * toasts raised from background work are posted to mainHandler.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import app.jallalix.WxApiManager
import app.config2.BitmapUtils
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ToastUtil
import app.config2.ActivityManager2.mainHandler
import com.bdxunyou.yikuo.R
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ImageSaver
import zyxd.ycm.live.App

class ShareUtils {

    /**
     * 判斷是否安裝了指定包名的應用
     */
    @Synchronized
    fun isContainPackName(mContext: Context, packName: String): Boolean {
        val packInfo: PackageInfo?
        var iscontain = false
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves
        // iscontain false, so true is returned only when the lookup succeeds.
        try {
            packInfo = mContext.packageManager.getPackageInfo(packName, 256)
            if (packInfo != null) {
                iscontain = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return iscontain
    }

    /**
     * 保存base64图片
     */
    fun saveBase64ToPicture(context: Activity, base64Data: String) {
        // An empty string makes the method return at once, with no log and no toast.
        if (!TextUtils.isEmpty(base64Data)) {
            DomesticLog.info("saveBase64ToPicture--base64Data= $base64Data")
            // Decoding and writing run on a coroutine, so this method returns before the image is
            // saved.
            GlobalScope.launch {
                // base64转bitmap
                val bitmap = BitmapUtils.base64ToBitmap(base64Data)
                DomesticLog.flow("saveBase64ToPicture--base64转bitmap= $bitmap")
                // If decoding yields null, the coroutine ends with no toast, so the user gets no
                // feedback.
                if (bitmap != null) {
                    // bitmap保存图片
                    val saveImage: Uri? = ImageSaver.saveImage(
                        bitmap,
                        context,
                        System.currentTimeMillis().toString() + ".jpg",
                        quality = 100
                    )
                    // A null Uri from ImageSaver means the write failed; the file was named from
                    // the current millisecond time plus .jpg, for example 123456789.jpg, at
                    // quality 100.
                    DomesticLog.flow("saveBase64ToPicture--保存图片uri= $saveImage")
                    if (saveImage != null) {
                        // Toasts are posted to mainHandler because this code runs on a coroutine
                        // worker thread, not the UI thread.
                        mainHandler.post { ToastUtil.show("图片保存成功，可以去相册查看") }
                    } else {
                        mainHandler.post { ToastUtil.show("图片保存失败") }
                    }
                }
            }
        }
    }

    /**
     * 微信分享图片
     */
    fun shareToWXPicture(context: Activity, base64Data: String) {
        // An empty string returns without any toast or request.
        if (!TextUtils.isEmpty(base64Data)) {
            DomesticLog.info("shareToWXPicture--base64Data= $base64Data")
                // When WeChat is reported as not installed, only a toast is shown and nothing is
                // decoded or sent.
                if (WxApiManager.isWxInstalled(context) == false) {
                    showToast(
                        App.getAppContext(),
                        CommonUtil.getString(R.string.plase_install_wx)
                    )
                } else {
                    // Any exception from decoding, scaling or sending is caught below and only
                    // logged, so the user sees nothing on failure.
                    GlobalScope.launch {
                        try {
                            // base64转bitmap
                            val bitmap = BitmapUtils.base64ToBitmap(base64Data)
                            if (bitmap != null) {
                                DomesticLog.info("shareToWXPng--bitMap= " + bitmap.byteCount)

                                // 建立微信图片
                                val imgObj = WXImageObject(bitmap)

                                // 建立微信消息
                                val msg = WXMediaMessage()
                                msg.mediaObject = imgObj
                                // Scaling to a fixed 100x100 ignores aspect ratio, so a 400x200
                                // bitmap is stretched to a square; this small copy becomes the
                                // message thumbnail.
                                val thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
                                DomesticLog.info("shareToWXPng--thumbBmp= " + thumbBmp.rowBytes * thumbBmp.height)

                                // 释放大图
                                bitmap.recycle()

                                // 截取缩略图并压缩
                                msg.thumbData = BitmapUtils.bitmapToByteArray(thumbBmp)

                                // 创建微信请求
                                val req = SendMessageToWX.Req()
                                // The transaction id is the current time in milliseconds, so two
                                // requests in the same millisecond share an id.
                                req.transaction = System.currentTimeMillis().toString()
                                req.message = msg
                                // This path always targets a chat session; only shareToWxUrl2 can
                                // choose the timeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession

                                // 发送微信请求
                                WxApiManager.sendRequest(context, req)
                            } else {
                                DomesticLog.flow("shareToWXPng--bitMap为空")
                            }
                        } catch (e: Exception) {
                            DomesticLog.flow("shareToWXPng--抛异常--eMsg= " + e.message)
                        }
                    }
                }
            }
        }

        /**
         * 微信分享链接
         * @param flag 分享方式
         */
        fun shareToWxUrl2(
            flag: Int,
            context: Activity,
            url: String,
            title: String,
            content: String,
            image: String
        ) {
            // Without WeChat installed, only the toast is shown and no message is built.
            if (WxApiManager.isWxInstalled(context) == false) {
                showToast(
                    App.getAppContext(),
                    CommonUtil.getString(R.string.plase_install_wx)
                )
            } else {

                //初始化一个WXWebpageObject对象
                val webpage = WXWebpageObject()
                //填写网页的url
                webpage.webpageUrl = url
                DomesticLog.flow("分享地址= $url")


                //用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webpage)
                // The title and description are set on the calling thread; the coroutine below
                // only adds the thumbnail and sends.
                msg.title = title
                msg.description = content

                // Glide's submit().get() blocks until the image loads, so it runs in a coroutine;
                // a failed load throws, is caught and logged, and no share is sent.
                GlobalScope.launch {
                    try {
                        val thumb = Glide.with(context)
                            .asBitmap()
                            .load(image)
                            .submit(100, 100)
                            .get()
                        // A null thumbnail means no request is sent.
                        if (thumb != null) {
                            DomesticLog.flow("weiXinShare--thumb= $" + thumb.rowBytes * thumb.height)
                            msg.thumbData = BitmapUtils.bitmapToByteArray(thumb)

                            //WXMediaMessage.thumbData的格式最大32KB
                            val req = SendMessageToWX.Req()
                            req.transaction = System.currentTimeMillis().toString()
                            req.message = msg
                            // A flag of 0 sends to a chat session, and any other value, such as 1,
                            // posts to the timeline.
                            req.scene =
                                if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline

                            WxApiManager.sendRequest(context, req)
                        }
                    } catch (e: Exception) {
                        DomesticLog.flow("weiXinShare--抛异常--eMsg= " + e.message)
                    }
                }
            }
        }
    }

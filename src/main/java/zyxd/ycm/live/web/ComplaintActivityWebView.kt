/*
 * Shows a complaint web page in a WebView that is built in code and stacked under a 50dp top bar
 * with a back button. onCreate sets the status bar and calls initData, which creates the WebView,
 * attaches the clients and the "android" JS bridge, shows a loading dialog and loads the URL from
 * the intent. When the page asks for a photo, the picker result arrives in onActivityResult; the
 * image is then compressed and uploaded, and the resulting URL is pushed back to the page through
 * acceptUrl. The goingBack flag links back() to onReceivedTitle, so that reaching about:blank
 * after a back step closes the activity.
 */
package zyxd.ycm.live.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bdxunyou.yikuo.R
import common.StatusBarUtil
import app.config2.CommonUtil.createImagePicker
import common.dpToPx
import app.config2.DomesticLog.errorTagged
import app.config2.ActivityManager2.getCurrentAppCompat
import app.config2.DomesticLog.info
import app.config2.DomesticLog.infoTagged
import app.config2.ActivityManager2.mainHandler
import app.util.DelayUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.basic.PictureSelector
import dialog.LoadingDialog
import app.permission.PermissionUtil
import upload.UploadCallback
import tm.WebViewHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.ycm.live.base.MyBaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadUtils

class ComplaintActivityWebView : MyBaseActivity() {

    /**
     * Starts with the "myWebTitle" extra and is later replaced by page titles that pass the filter
     * in onReceivedTitle.
     */
    private var titleView: TextView? = null
    /**
     * Set only by back() and cleared in initData, so a blank page ends the activity only after a
     * history step.
     */
    private var goingBack = false
    /**
     * Computed once per instance; dpToPx(50f) turns 50dp into pixels for the bar height.
     */
    private var topBarHeight: Int = 0
    private val logTag = "投诉页："

    /**
     * Adds the layout with addContentView on top of the layout that onCreate already set, so it
     * must run after setContentView.
     */
    private fun addTitleBar(web: WebView) {
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val topView = View.inflate(this, R.layout.bdxunyou_view_top_layout, null)
        if (topBarHeight == 0) {
            topBarHeight = dpToPx(50f)
        }
        val topLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        topLayoutParams.height = topBarHeight
        topView.layoutParams = topLayoutParams
        titleView = topView.findViewById<View>(R.id.topViewTitle) as TextView?
        var webTitle: String? = null
        if (intent != null) {
            webTitle = intent.getStringExtra("myWebTitle")
        }
        if (titleView != null) {
            titleView?.text = webTitle
        }
        linearLayout.addView(topView)
        // Both -1 values are MATCH_PARENT, so in the vertical layout the WebView takes the space
        // left below the bar.
        linearLayout.addView(web, RelativeLayout.LayoutParams(-1, -1))
        // The bar's back button goes through back(), so it steps through page history before it
        // closes the activity.
        topView.findViewById<RelativeLayout>(R.id.topViewBack).setOnClickListener {

            back()
        }
        addContentView(linearLayout, layoutParams)
    }

    private var webView: WebView? = null
    private var loadUrl = ""

    private fun initData() {
        goingBack = false
        // If the WebView cannot be built with this context because of a missing resource, it is
        // built from the current app-compat activity with a fresh Configuration.
        webView = try {
            WebView(this)
        } catch (e: Resources.NotFoundException) {
            info("advWebView 异常：$e")
            WebView(getCurrentAppCompat().createConfigurationContext(Configuration()))
        }

        // The non-null assertion holds because webView was assigned just above.
        addTitleBar(webView!!)
        WebViewHelper.getInstance().setup(webView)

        setupWebViewClient(webView)
        setupWebChromeClient(webView)

        // Page scripts reach the JsBridge methods under the name "android"; only methods marked
        // @JavascriptInterface are callable.
        webView?.addJavascriptInterface(JsBridge(), "android")

        // The dialog is dismissed by progress reaching 100, by onPageFinished, or by either error
        // callback.
        LoadingDialog.getInstance().show(this)
        //获取加载的URL
        loadUrl = intent?.getStringExtra("myWebUrl").toString()
        // The extra passes through AppUtil.getWebUrl; if it was absent, the nullable toString
        // hands over the text "null".
        loadUrl = AppUtil.getWebUrl(loadUrl)
        val goType = if (intent != null) intent.getIntExtra(
            WebViewHelper.KEY_GO_TYPE,
            0
        ) else 0
        // goType is appended only when positive; for example, 3 adds "&g=3" to the end of the URL.
        if (goType > 0) {
            loadUrl += "&g=$goType"
        }
        errorTagged(logTag, "加载的url链接:$loadUrl")
        webView?.loadUrl(loadUrl)
    }

    /**
     * Called by the WebView from page JavaScript on a bridge thread rather than the main thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun close() {


        }

        @JavascriptInterface
        fun jumpToMinePage() {
            infoTagged(
                logTag,
                "--jumpToMinePage--关掉当前页跳转回上一页面"
            )
            finish()
        }

        /**
         * 打开相册
         */
        @JavascriptInterface
        fun openPhotoAlbum() {
            infoTagged(
                logTag,
                "js 调打开相册方法 openPhotoAlbum"
            )

            // The permission request is made through DelayUtils.post rather than directly on the
            // bridge thread; once storage access is granted, openImagePicker runs.
            DelayUtils.post {
                PermissionUtil.request(this@ComplaintActivityWebView, {
                    openImagePicker()
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        }

        @JavascriptInterface
        fun acceptUrl(imgUrl: String) {
            infoTagged(
                logTag,
                "--acceptUrl--android端获取的url返给js$imgUrl"
            )
        }



    }
    /**
     * Opens an image-only picker whose result returns to onActivityResult under code 188; any
     * exception shows a toast instead of crashing.
     */
    private fun openImagePicker() {
        try {
            val isHuaweiQ = SettingUtil.isHuaweiQ()
            infoTagged(logTag, "打开相册-是否是华为Q：$isHuaweiQ")
            createImagePicker(this, SelectMimeType.ofImage(), false)
                .forResult(188)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtil.showToast("打开相机异常")
        }
    }

    /**
     * Runs in GlobalScope, so the work is not tied to the activity's lifetime; the compressed file
     * is uploaded under "client/report/".
     */
    private fun compressorAdnUploadImage(filePath: String) {
        infoTagged(logTag, "filePath: $filePath")
        GlobalScope.launch {
            val applicationContext = this@ComplaintActivityWebView
            AppUtil.compressImage(applicationContext, filePath) { file ->
                infoTagged(logTag, "压缩成功it：$file--absolutePath--${file.absolutePath}")
                val uploadCallback = object : UploadCallback {
                    override fun uploadProgress(currentSize: Long, totalSize: Long) {

                    }
                    override fun uploadSuccess(fileName: String, code: Int) {
                        infoTagged(logTag,"上传成功fileName：$fileName")
                        // The page gets domain + "client/report/" + userId + "_" + fileName; for
                        // example, user 42 and file "abc.png" give
                        // "<domain>client/report/42_abc.png".
                        val path = DataUtil.getSourceDomain(this@ComplaintActivityWebView) + "client/report/" + CacheData.mUserId + "_" + fileName
                        infoTagged(logTag,"上传成功url：$path")
                        sendUrlToJs(path)
                    }
                    // Progress and failure are ignored, so after a failed upload nothing is sent
                    // to the page.
                    override fun uploadFail(errMsg: String) {}
                }
                // The upload name comes from the current time in milliseconds with a ".png"
                // suffix.
                val fName = "${System.currentTimeMillis()}.png"
                val dPath = file.absolutePath
                val userId = CacheData.mUserId
                UploadUtils.upload(
                    "client/report/",
                    fName,
                    dPath,
                    1,
                    uploadCallback,
                    this@ComplaintActivityWebView, userId
                )
            }
        }



    }

    /**
     * Only a successful result with code 188 is handled, and only the first selected path is
     * compressed and uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 188: request code used when opening the image picker
            if (requestCode == 188) {
                infoTagged(logTag, "相册数据回调")
                val resultList = PictureSelector.obtainSelectorList(data)
                // An empty selection, for example when the user picked nothing, ends here.
                if (resultList.isEmpty()) return
                val picPath = SettingUtil.getPicPath(resultList)
                if (picPath.size < 0) return
                compressorAdnUploadImage("${picPath[0]}")
            }
        }
    }

    /**
     * Calls the page's acceptUrl function by loading a "javascript:" URL with the uploaded address
     * as its argument.
     */
    private fun sendUrlToJs(url: String) {
        infoTagged(logTag, "安卓给 JS 传值（无重定向）---11$url")
        val methodParams = "javascript:acceptUrl('$url')"
        val methodParams2 = "javascript:acceptUrl('$url','uif_bdxy_vivo')"
        val methodParams3 = "javascript:acceptUrl('$url','uif_bdxy_vivo')"
        infoTagged(logTag, "安卓给 JS 传值（无重定向）methodParams---111$methodParams")
        infoTagged(logTag, "安卓给 JS 传值（无重定向）methodParams---22$methodParams2")
        infoTagged(logTag, "安卓给 JS 传值（无重定向）methodParams---33$methodParams3")
        // The upload callback may not run on the main thread, so the WebView call is posted to
        // mainHandler.
        mainHandler.post {
            webView?.loadUrl(methodParams)
        }
    }

    /**
     * System back moves through page history first and leaves the activity only when there is no
     * history.
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            back()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Marks goingBack before goBack so that onReceivedTitle can close the activity if history
     * returns to about:blank.
     */
    private fun back() {
        if (webView?.canGoBack() == true) {
            goingBack = true
            webView?.goBack()
        } else {
            infoTagged(logTag, "-finish")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setStatusBarDarkFont(this, true)
        setContentView(R.layout.bdxunyou_activity_nothing_layout)
        initData()
    }

    private fun setupWebChromeClient(webView: WebView?) {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                infoTagged(logTag, "-网页加载进度：$newProgress%")
                // At 100% the loading dialog shown in initData or onPageStarted is removed.
                if (newProgress == 100) {
                    LoadingDialog.getInstance().dismiss()
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Titles that are empty, start with "http", or are 15 or more characters long are
                // ignored; for a 15-character title the bar keeps its previous text.
                if (TextUtils.isEmpty(title) || title.startsWith("http") || title.length >= 15) {
                    return
                }

                infoTagged(logTag, "标题：$title")

                // A blank title reached through back navigation means there is no real page left,
                // so the activity closes.
                if (goingBack && "about:blank" == title) {
                    finish()
                    return
                }

                titleView?.text = title
            }

            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult,
            ): Boolean {
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

        }
    }

    private fun setupWebViewClient(webView: WebView?) {
        webView?.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                // Returning the default lets the WebView load every navigation itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                infoTagged(logTag, "-onPageStarted：$url")
                // The dialog is shown again on every page start, including back navigation.
                LoadingDialog.getInstance().show(this@ComplaintActivityWebView)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingDialog.getInstance().dismiss()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                val code = error?.errorCode ?: 0
                val msg = error?.description?.toString()
                infoTagged(logTag, "-onReceivedError 网络加载异常:$code msg:${msg}")
                LoadingDialog.getInstance().dismiss()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The SSL error handler cancels the request, so the page does not load and only
                // the log and the dialog dismissal follow.
                handler?.cancel()
                val code  = error?.primaryError ?: 0
                val msg   = error?.toString().orEmpty()
                infoTagged(logTag, "-onReceivedSslError 网络加载异常:${code} msg:${msg}")
                LoadingDialog.getInstance().dismiss()
            }

            // Returning true reports that the crash was handled, so the app process is not killed;
            // clearing the field stops onDestroy from touching the dead view.
            @SuppressLint("MissingSuperCall")
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(
                view: WebView,
                detail: RenderProcessGoneDetail,
            ): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        errorTagged("MyWebView", "渲染进程崩溃了！退出码: ${detail.rendererPriorityAtExit()}")
                    } else {
                        errorTagged("MyWebView", "渲染进程因内存不足被终止")
                    }
                }
                // The dead WebView must not be used again, so it is destroyed and the page closes.
                if (view == this@ComplaintActivityWebView.webView) this@ComplaintActivityWebView.webView = null
                WebViewHelper.getInstance().discard(view)
                finish()
                return true
            }
        }
    }

    /**
     * Destroys the WebView only if it is still held; after a renderer crash the field is already
     * null.
     */
    override fun onDestroy() {
        super.onDestroy()
        info("webView销毁进程")
        webView?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each return to the foreground, for example coming back from the image picker, calls the
     * page's own global close() function.
     */
    override fun onRestart() {
        super.onRestart()

        webView?.loadUrl("javascript:close()")


    }
}

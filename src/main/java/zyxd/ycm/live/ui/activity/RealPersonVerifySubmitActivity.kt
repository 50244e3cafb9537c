/*
 * Lets the user confirm two photos before a real-person check (the current avatar and a
 * verification photo) and then submits both through the presenter. The avatar comes from the
 * album, and the verification photo comes from the custom camera or the launching intent. Each
 * photo is compressed in a coroutine and then uploaded, and the upload callbacks write the
 * resulting paths into the fields that submitVerify later checks and sends. compressPicType is the
 * shared switch telling compressorImage which upload to run. Presenter results arrive through
 * showError, which shows a warning and caches both paths, and uploadUserAuthDataSuccess, which
 * routes back according to the fromActivity extra.
 */
package zyxd.ycm.live.ui.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.config2.ActivityManager2
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ImageShape
import contract.RealPersonVerifyView
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData
import com.jaltavel.baselibrary.view.round.RoundTextView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.luck.picture.lib.basic.PictureSelector
import le.AppContext
import app.util.StringUtil
import upload.UploadCallback
import app.permission.PermissionUtil
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadUtils
import zyxd.ycm.live.utils.showToast

class RealPersonVerifySubmitActivity : BaseActivity(), RealPersonVerifyView {
    private val TAG = "真人认证-确认无误页"
    /**
     * Local file path of the verification photo, taken from the intent extra or the camera result;
     * it is used only as the input to compression.
     */
    private var verifyPhotoPathLocal = ""

    /**
     * Full address of the uploaded verification photo (source domain plus key), used only to
     * display the photo in img_verify.
     */
    private var verifyPhotoPath = ""
    /**
     * The same key without the domain; submitVerify refuses to submit while this is empty, and it
     * is what gets sent and cached in showError.
     */
    private var verifyPhotoPathSubmit = ""

    /**
     * Starts as CacheData.mAvatarReview and is replaced by the full address after an avatar
     * upload; submitVerify requires it to be non-empty and passes it to uploadFaceAuth.
     */
    private var nowPhotoPath = ""

    //判断从哪个界面过来
    private var fromActivity = ""

    //更新头像后的地址
    private var nowPhotoPathServer = ""

    //压缩图片的类型 0为当前头像；1为认证照片
    private var compressPicType = 0

    //返回
    private fun backLastActivity() {
        DomesticLog.info("-回到原来：$fromActivity")
        // Routing matches the exact screen name passed in the extra; an empty or unknown value
        // goes home, the same as THomeActivity, while MyInComeActivity starts no screen and only
        // finishes.
        when (fromActivity) {
            "DailyRewardActivity" -> {
                jumpDailyRewardAt()
            }
            "VerifyCentreActivity" -> {
                jumpToVerifyCentrePage()
            }
            "MyInComeActivity" -> {
                jumpToMinePage()
            }
            "THomeActivity" -> {
                jumpToHomePage()
            }
            else -> {
                jumpToHomePage()
            }
        }
    }

    /**
     * Created on first use; initData attaches this activity as its view before any submission can
     * happen.
     */
    private val mPresenter: DailyRewardPresenter by lazy {
        DailyRewardPresenter()
    }

    override fun start() {

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    //初始化返回
    private fun initBackView() {
        if (intent != null) {
            // Callers must supply the fromActivity extra, because the !! throws a
            // NullPointerException when it is absent.
            fromActivity = intent.getStringExtra("fromActivity")!!
        }
        // The toolbar back action only finishes this screen; the routing in backLastActivity runs
        // only after a successful submission.
        AppUtil.initBackView(this, "确认照片", 0, false) {
            finish()
        }
    }

    private fun initPhotoView() {
        if (intent != null) {
            // The verification photo extra is required in the same way; when it is non-empty,
            // compression and upload start immediately, so a photo handed over by the previous
            // screen is uploaded without any tap.
            verifyPhotoPathLocal = intent.getStringExtra("verifyPhotoPathLocal")!!
            DomesticLog.info("真人认证-确认照片-上个页面认证照片参数：$verifyPhotoPathLocal")
            if (!TextUtils.isEmpty(verifyPhotoPathLocal)) {
                compressPicType = 1
                compressorImage(verifyPhotoPathLocal)
            }
        }

        //初始化头像
        nowPhotoPath = CacheData.mAvatarReview
        DomesticLog.info("真人认证-确认照片-当前头像远程地址：$nowPhotoPath")
        // With no cached avatar the view keeps its layout default and submitVerify blocks until
        // the user uploads an avatar.
        if (nowPhotoPath.isNotEmpty()) {
            ImageLoader.loadCornersSized(
                findViewById<ImageView>(R.id.img_now),
                nowPhotoPath,
                ImageShape.ALL,
                10,
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_default_girl_icon
            )
        }

        //上传当前头像
        findViewById<FrameLayout>(R.id.fl_now_header).setOnClickListener {
            openPhotoEvent(0)
        }

        //上传认证照片
        findViewById<FrameLayout>(R.id.fl_verify_header).setOnClickListener {
            openPhotoEvent(1)
        }

        //认证
        findViewById<RoundTextView>(R.id.sure_verify_button).setOnClickListener {
            // preventDoubleClick guards the button for 1000 ms, and submitVerify additionally
            // makes it non-clickable once both checks pass.
            CommonUtil.preventDoubleClick(findViewById<RoundTextView>(R.id.sure_verify_button), 1000)
            submitVerify(it)
        }
    }

    //打开相册
    private fun openPhotoEvent(type: Int) {
        DomesticLog.info("-打开相册-类型：$type")
        // Type 0 picks the avatar from the album and type 1 opens the camera for the verification
        // photo; any other value does nothing.
        when (type) {
            0 -> {
                PermissionUtil.request(this, {
                    //调用选择图片
                    try {
                        CommonUtil.openAlbum(this@RealPersonVerifySubmitActivity, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(this@RealPersonVerifySubmitActivity, "打开相册异常")
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            1 -> {
                // Request code 909 must match the branch in onActivityResult that reads the path
                // extra returned by the camera screen.
                PermissionUtil.request(this, {
                    //去自定义相机
                    startActivityForResult(
                        Intent(this@RealPersonVerifySubmitActivity, CustomCameraActivity::class.java),
                        909
                    )
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    private fun submitVerify(view: View) {
        DomesticLog.info("-提交认证：请求比对接口")

        // The verification photo is checked before the avatar, so if both are missing only the
        // verification message shows.
        if (TextUtils.isEmpty(verifyPhotoPathSubmit)) {
            showToast(this, "请上传认证照片")
            return
        }

        if (TextUtils.isEmpty(nowPhotoPath)) {
            showToast(this, "请上传当前头像")
            return
        }

        //按钮不允许重复点击
        view.isClickable = false

        // This file never re-enables the button; the view itself is handed to uploadFaceAuth.
        // nowPhotoPathServer stays empty unless an avatar was uploaded on this screen, while
        // nowPhotoPath still holds the cached avatar.
        val data = TLDCUploadUserAuthData(
            CacheData.mUserId,
            verifyPhotoPathSubmit,
            nowPhotoPathServer
        )
        mPresenter.uploadFaceAuth(this, data, view, nowPhotoPath)
    }

    //上传当前头像到OOS
    private fun uploadNowPhotoToOos(tempImgPath: String) {
        // Uploads use the current time in milliseconds plus .png as the requested name, but the
        // stored paths are built from the fileName the callback reports.
        val callback = object : UploadCallback {
            override fun uploadSuccess(fileName: String, status: Int) {
                DomesticLog.info("-头像上传OOS成功:$fileName")
                // For example, with user id 12 and reported name a.png, this becomes the source
                // domain followed by client/head/img/12_a.png, and the avatar field takes that
                // same value.
                nowPhotoPathServer = DataUtil.getSourceDomain(this@RealPersonVerifySubmitActivity) + "client/head/img/" + CacheData.mUserId + "_" + fileName
                nowPhotoPath = nowPhotoPathServer
                // Loading is posted to mainHandler so that the view update runs on that handler's
                // thread, whatever thread the callback runs on.
                ActivityManager2.mainHandler.post {
                    ImageLoader.loadCornersSized(
                        findViewById<ImageView>(R.id.img_now),
                        nowPhotoPath,
                        ImageShape.ALL,
                        10,
                        com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_iv_bg_rect_girl
                    )
                }
            }

            // On failure nowPhotoPath keeps its previous value, so a later submission uses the
            // older avatar.
            override fun uploadFail(errMsg: String) {
                showToast(this@RealPersonVerifySubmitActivity, "头像上传失败")
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {
            }
        }

        //上传OOS
        UploadUtils.upload(
            "client/head/img/",
            (System.currentTimeMillis()).toString() + ".png",
            tempImgPath,
            1,
            callback,
            this,
            CacheData.mUserId
        )
    }

    //上传真人照片到OOS
    private fun uploadVerifyPhotoToOos(tempImgPath: String) {
        // The start time is used only to log how long the upload took.
        val beginTime = System.currentTimeMillis()

        DomesticLog.errorTagged(TAG, "开始上传时间：$beginTime")
        val callback = object : UploadCallback {
            override fun uploadSuccess(fileName: String, status: Int) {
                DomesticLog.infoTagged(TAG, "-认证照片上传OOS成功:$fileName -上传成功耗时 ${System.currentTimeMillis() - beginTime}")
                verifyPhotoPath =
                    DataUtil.getSourceDomain(this@RealPersonVerifySubmitActivity) + "client/head/img/" + CacheData.mUserId + "_" + fileName
                // With user id 12 and reported name a.png this is client/head/img/12_a.png, while
                // verifyPhotoPath prefixes the source domain.
                verifyPhotoPathSubmit = "client/head/img/" + CacheData.mUserId + "_" + fileName//不带域名
                DomesticLog.infoTagged(TAG, "-认证照片拼接OOS成功:$verifyPhotoPath -提交的地址：$verifyPhotoPathSubmit")
                ActivityManager2.mainHandler.post {
                    ImageLoader.loadCornersSized(
                        findViewById<ImageView>(R.id.img_verify),
                        verifyPhotoPath,
                        ImageShape.ALL,
                        10,
                        com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_iv_bg_rect_girl
                    )
                }
                // Unlike the image load, this toast is shown directly from the callback and not
                // through mainHandler.
                showToast(this@RealPersonVerifySubmitActivity, "图片上传成功")
            }

            // A failed upload keeps any earlier key; if there was none, submitVerify keeps
            // blocking.
            override fun uploadFail(errMsg: String) {
                showToast(this@RealPersonVerifySubmitActivity, "图片上传失败")
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {
            }
        }

        //上传OOS
        UploadUtils.upload(
            "client/head/img/",
            (System.currentTimeMillis()).toString() + ".png",
            tempImgPath,
            1,
            callback,
            this,
            CacheData.mUserId
        )
    }

    /**
     * Both steps read the launching intent; the photo step may start an upload straight away.
     */
    override fun initView() {
        //初始化 返回
        initBackView()

        //初始化图片选择相关
        initPhotoView()
    }

    override fun initData() {
        // Attaches the view before any button can submit through the presenter.
        mPresenter.attachView(this)
    }

    /**
     * A blank message falls back to the default warning about no face being found in the current
     * avatar.
     */
    override fun showError(code: Int, subCode: Int, msg: String) {
        //认证后若失败
        if (StringUtil.hasText(msg)) {
            AppContext.setText(findViewById<TextView>(R.id.txt_verify_warning), msg)
        } else {
            AppContext.setText(findViewById<TextView>(R.id.txt_verify_warning), "当前头像未检测到人脸，请更换头像")
        }
        val drawable = resources.getDrawable(com.bdxunyou.yikuo.R.mipmap.bdxunyou_app_ic_real_person_verify_warn)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
        // minimum size is applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.txt_verify_warning).setCompoundDrawables(drawable, null, null, null)
        //缓存当前图片地址
        CacheData.verifyPhotoPathUrl = verifyPhotoPathSubmit
        CacheData.nowPhotoPathUrl = nowPhotoPath
    }

    /**
     * The flag set here is also logged by jumpToHomePage; both branches end in backLastActivity,
     * and the reward branch only adds a log line.
     */
    override fun uploadUserAuthDataSuccess(code: Int, msg: String, data: TLDCRefreshHello2) {
        CacheData.showVerifyGirlDialog = true
        showToast(this, "认证成功")
        DomesticLog.info(TAG + "认证成功--")
        if (data.a > 0 && !TextUtils.isEmpty(data.b)) {
            DomesticLog.info(TAG + "认证成功--有奖励")
            backLastActivity()
        } else {
            backLastActivity()
        }
    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_real_person_verify_submit
    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {

    }

    override fun sendTaskRewardSuccess(info: TLDCTaskInfoResponds) {

    }

    /**
     * 跳转到每日奖励指定页面
     */
    private fun jumpDailyRewardAt() {
        DomesticLog.flow("${TAG}真人认证成功回到指定页--奖励页")
        val intent = Intent(this, DailyRewardActivity::class.java)
        // CLEAR_TOP removes the activities stacked above an existing instance of the target in the
        // task; this screen then finishes itself.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    //跳转到认证中心页面
    private fun jumpToVerifyCentrePage() {
        DomesticLog.flow("${TAG}真人认证成功回到指定页--认证页")
        val intent = Intent(this, VerifyCentreActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    //关闭认证页面后回到我的页面
    private fun jumpToMinePage() {
        // No new screen is started here: mActivity is finished when non-null, then this screen
        // finishes.
        val mActivity = RealPersonVerifyActivity().mActivity
        mActivity?.finish()
        DomesticLog.info("开始跳转我的页面")
        finish()
    }

    //延迟跳转首页
    private fun jumpToHomePage() {
        DomesticLog.info("跳转首页 " + CacheData.showVerifyGirlDialog)
        // Home opens after a 1000 ms delay, and this screen is not finished here.
        ActivityManager2.mainHandler.postDelayed({
            MFGT.gotoHomeActivity(this)
        }, 1000L)
    }

    override fun onResume() {
        super.onResume()
    }

    /*
    * 通知选择图片后的路径
    * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the current photos unchanged.
        if (resultCode == RESULT_OK) {
            DomesticLog.info("-选择照片回调结果")
            when (requestCode) {
                // Only the first selected path is used, and it is treated as the avatar.
                188 -> {
                    val localMedia = PictureSelector.obtainSelectorList(data)
                    val s = SettingUtil.getPicPath(localMedia)
                    DomesticLog.infoTagged(TAG, "-选择照片回调结果 localMedia: $localMedia picPath: $s")
                    if (s.size != 0) {
                        val picPath = s[0] as String?
                        if (!TextUtils.isEmpty(picPath)) {
                            compressPicType = 0
                            compressorImage(picPath)
                        }
                    }
                }
                909 -> {//拍照的回调
                    // A successful camera result must carry a path extra, because the cast to
                    // String throws when the data or the extra is null.
                    val imagePath = data?.getStringExtra("path") as String
                    DomesticLog.infoTagged(TAG, "-拍照回调结果 path: $imagePath")
                    verifyPhotoPathLocal = imagePath
                    if (!TextUtils.isEmpty(verifyPhotoPathLocal)) {
                        compressPicType = 1
                        compressorImage(verifyPhotoPathLocal)
                    }
                }
            }
        }
    }

    /**
     * 压缩
     **/
    private fun compressorImage(tempImgPath: String?) {
        // compressPicType is read when compression starts, so it decides which upload runs.
        // Callers set it just before calling here. If compression returns null,
        // nothing is uploaded and no message is shown.
        val picType = compressPicType
        // GlobalScope is not bound to this activity's lifecycle, so compression and upload
        // continue even if the screen finishes.
        GlobalScope.launch {
            AppUtil.compressImage(this@RealPersonVerifySubmitActivity, tempImgPath) {
                DomesticLog.infoTagged(TAG, "-压缩前图片：$tempImgPath" + "-压缩后图片：$it" + "-压缩状态：$picType")
                if (it != null) {
                    //type:0为当前头像1为认证照片
                    when (picType) {
                        0 -> {
                            uploadNowPhotoToOos(it.absolutePath)
                        }
                        1 -> {
                            uploadVerifyPhotoToOos(it.absolutePath)
                        }
                    }
                }
            }
        }
    }
}

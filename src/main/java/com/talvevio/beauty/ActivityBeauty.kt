/*
 * Runs a camera preview screen where beauty, filter and makeup settings are adjusted live on TRTC
 * local video. initViews registers a texture-frame callback. While filterHelper is enabled, that
 * callback loads styleNames into beautyEngine, replays the values stored in AppConfig2 once per GL
 * context, and renders each frame through the engine into the output texture. applyBeautyValue
 * turns an index and value into an AppConfig2 write plus an engine call, and is used by the slider
 * listener, the frame callback and the reset handler onBeautyCZ. recycle detaches the callback,
 * stops preview and drops trtcCloud; startPreview fetches the shared instance again when it is
 * missing.
 */
package com.talvevio.beauty

import android.opengl.GLES20
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.config2.AppConfig2
import app.config2.BeautyConfigManager
import app.config2.BeautyResetDialog
import app.config2.DomesticLog
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.TextureFormat.Texure2D
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.BeautyConfigBean
import com.jaltavel.baselibrary.bean.TLDCBeauty
import com.jaltavel.baselibrary.bean.TLDCBeautyData
import le.AppContext
import app.util.DelayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import beautyeffect.BeautyEngine
import effectrender.EffectGlUtils
import effectrender.EffectProcessor
import effectrender.FilterHelper

class ActivityBeauty : BaseSimpleActivity() {
    /**
     * Nullable because recycle sets it to null; startPreview fetches the shared instance again
     * when it is missing.
     */
    private var trtcCloud: TRTCCloud? = null
    /**
     * Its isEnabled flag picks the branch in onProcessVideoFrame: a frame gets the full
     * beautyEngine render only while it is enabled.
     */
    private var filterHelper: FilterHelper? = null
    private var beautyEngine: BeautyEngine? = null
    /**
     * True at construction and again on each new GL context. The next enabled frame then loads
     * styleNames and replays every stored value from AppConfig2, and clears the flag so this runs
     * once per context.
     */
    private var shouldApplyBeauty = true
    /**
     * Shows the reset confirmation when the beauty panel's reset button is pressed.
     */
    private val beautyController = BeautyResetDialog()
    /**
     * Effect packages loaded together by applyStyles; applyBeautyValue addresses items inside them
     * by these same path strings.
     */
    private val styleNames = arrayOf(
        "beauty_Android_standard",
        "reshape_standard",
        "beauty_4Items",
        "style_makeup/baicha"
    )

    /**
     * Item keys in slider order. Index n in applyBeautyValue reads beautyItemKeys[n-1], so index 1
     * is "whiten", index 3 is "Internal_Deform_Overall" and index 17 is "clear". The order must
     * stay in step with the index cases there.
     */
    private val beautyItemKeys = arrayOf(
        "whiten", "smooth", "Internal_Deform_Overall", "Internal_Deform_Face",
        "Internal_Deform_CutFace", "Internal_Deform_Eye", "Internal_Eye_Spacing",
        "Internal_Deform_Zoom_Cheekbone", "Internal_Deform_Nose",
        "Internal_Deform_MovNose", "Internal_Deform_ZoomMouth",
        "Internal_Deform_Chin", "Internal_Deform_Zoom_Jawbone",
        "BEF_BEAUTY_REMOVE_POUCH", "BEF_BEAUTY_SMILES_FOLDS", "sharp", "clear"
    )

    override fun attachLayoutRes(): Int = R.layout.activity_live_beauty_byte

    override fun initViews() {
        findViewById<ImageView>(R.id.backIv).setOnClickListener { onBackClick() }
        AppContext.fitStatusBar(findViewById(R.id.stateBar))
        // Assigned before the frame listener is registered, so the non-null assertions in
        // onProcessVideoFrame find it set.
        beautyEngine = BeautyEngine(this)
        filterHelper = FilterHelper(this).also { it.start() }
        if (trtcCloud == null) {
            trtcCloud = TRTCCloud.sharedInstance(applicationContext)
        }
        // TRTC's built-in beauty, whiteness and ruddy levels are set to zero, leaving these
        // adjustments to beautyEngine.
        trtcCloud?.beautyManager?.setBeautyLevel(0f)
        trtcCloud?.beautyManager?.setWhitenessLevel(0f)
        trtcCloud?.beautyManager?.setRuddyLevel(0f)
        // Slider moves go straight to applyBeautyValue, which both stores and applies the value.
        findViewById<BeautySetLayout>(R.id.mBeautySet).setOnBeautyListener(object : BeautySetLayout.BeautyListener {
            override fun onResetClicked() {
                beautyController.showResetDialog(this@ActivityBeauty)
            }

            override fun onBeautyChanged(index: Int, value: Int) {
                applyBeautyValue(index, value)
            }
        })
        // The callback reads srcFrame.texture.textureId and writes dstFrame.texture.textureId, so
        // frames are exchanged as GL textures rather than byte buffers.
        trtcCloud?.setLocalVideoProcessListener(2, 3, object : TRTCCloudListener.TRTCVideoFrameListener {
            // A fresh context means earlier GL objects are gone, so the flag is raised and the
            // next enabled frame reloads styles and values.
            override fun onGLContextCreated() {
                beautyEngine?.init()
                EffectGlUtils.initGl(this@ActivityBeauty)
                shouldApplyBeauty = true
            }

            override fun onGLContextDestory() {
                // Frees the engine and the GL helpers tied to the context being destroyed.
                beautyEngine?.release()
                EffectGlUtils.releaseGl()
                Log.e("videocaiji2","销毁2")
            }

            override fun onProcessVideoFrame(srcFrame: TRTCCloudDef.TRTCVideoFrame, dstFrame: TRTCCloudDef.TRTCVideoFrame): Int {
                // Falls back to false when trtcCloud or its deviceManager is null, which sends a
                // frame with the filter disabled into the back-camera branch.
                var isFrontCamera = trtcCloud?.deviceManager?.isFrontCamera ?: false
                val mFilterHelper = filterHelper
                if (mFilterHelper != null && mFilterHelper.isEnabled) {
                    // Called on every enabled frame, not only after a context is created.
                    beautyEngine?.init()
                    if (shouldApplyBeauty) {
                        beautyEngine?.applyStyles(styleNames)
                        val config = AppConfig2
                        // Replaying through applyBeautyValue writes each value back to AppConfig2
                        // unchanged and pushes it to the engine; for example, beauty3 = 65 becomes
                        // 0.65 on Internal_Deform_Overall.
                        applyBeautyValue(1, config.beauty1)
                        applyBeautyValue(2, config.beauty2)
                        applyBeautyValue(3, config.beauty3)
                        applyBeautyValue(4, config.beauty4)
                        applyBeautyValue(5, config.beauty5)
                        applyBeautyValue(6, config.beauty6)
                        applyBeautyValue(7, config.beauty7)
                        applyBeautyValue(8, config.beauty8)
                        applyBeautyValue(9, config.beauty9)
                        applyBeautyValue(10, config.beauty10)
                        applyBeautyValue(11, config.beauty11)
                        applyBeautyValue(12, config.beauty12)
                        applyBeautyValue(13, config.beauty13)
                        applyBeautyValue(14, config.beauty14)
                        applyBeautyValue(15, config.beauty15)
                        applyBeautyValue(16, config.beauty16)
                        applyBeautyValue(17, config.beauty17)
                        // Only the stored filter selection is replayed. A value of 20 clears the
                        // filter, while 21 to 30 and 32 restore that filter with its saved
                        // intensity. Any other value, such as 31 or 33, is ignored here.
                        when (config.filterSelect) {
                            20 -> applyBeautyValue(config.filterSelect, 0)
                            21 -> applyBeautyValue(config.filterSelect, config.filter1)
                            22 -> applyBeautyValue(config.filterSelect, config.filter2)
                            23 -> applyBeautyValue(config.filterSelect, config.filter3)
                            24 -> applyBeautyValue(config.filterSelect, config.filter4)
                            25 -> applyBeautyValue(config.filterSelect, config.filter5)
                            26 -> applyBeautyValue(config.filterSelect, config.filter6)
                            27 -> applyBeautyValue(config.filterSelect, config.filter7)
                            28 -> applyBeautyValue(config.filterSelect, config.filter8)
                            29 -> applyBeautyValue(config.filterSelect, config.filter9)
                            30 -> applyBeautyValue(config.filterSelect, config.filter10)
                            32 -> applyBeautyValue(config.filterSelect, config.filter11)
                        }
                        // Makeup is tracked separately in filterSelect2, so a filter and a makeup
                        // choice can both be active; 31 zeroes Makeup_ALL and 33 restores
                        // filter12.
                        if (config.filterSelect2 == 31) {
                            applyBeautyValue(config.filterSelect2, 0)
                        } else if (config.filterSelect2 == 33) {
                            applyBeautyValue(config.filterSelect2, config.filter12)
                        }
                        shouldApplyBeauty = false
                    }
                    // The source is first converted by processTexture into texId. The engine then
                    // renders into a target texture of the same width and height, stamped with the
                    // display rotation and System.nanoTime(), and deleted once the frame is drawn.
                    beautyEngine?.beginFrame()
                    val option = EffectProcessor.Options()
                    val options: EffectProcessor.Options = EffectProcessor.Options()
                    options.configure(true, isFrontCamera)
                    beautyEngine?.setFrontCamera(isFrontCamera)
                    val texId: Int = beautyEngine!!.processor.processTexture(srcFrame.texture.textureId, Texure2D, Texure2D, srcFrame.width, srcFrame.height, options)
                    val mTargetTexId = beautyEngine!!.processor.createTexture(srcFrame.width, srcFrame.height)
                    // When renderFrame returns false, nothing is drawn into dstFrame's texture,
                    // and the target texture is still deleted below.
                    val mProcessed: Boolean = beautyEngine!!.renderFrame(texId, mTargetTexId, srcFrame.width, srcFrame.height, EffectGlUtils.getRotation(), System.nanoTime())
                    if (mProcessed) {
                        beautyEngine!!.processor.drawTexture(mTargetTexId, dstFrame.texture.textureId, Texure2D, Texure2D, srcFrame.width, srcFrame.height, options)
                        Log.e("beatyiasd", "000000  $mProcessed")
                    }
                    GLES20.glDeleteTextures(1, intArrayOf(mTargetTexId), 0)
                } else if (!isFrontCamera) {

                    // Filter disabled with the back camera: the source only goes through
                    // processTexture, and dstFrame is pointed at the resulting texture, with no
                    // beauty render.
                    Log.e("beatyiasd", "111111")
                    val options: EffectProcessor.Options = EffectProcessor.Options()
                    options.configure(true, false)
                    dstFrame.texture.textureId = beautyEngine!!.processor.processTexture(srcFrame.texture.textureId, Texure2D, Texure2D, srcFrame.width, srcFrame.height, options)
                } else {
                    // Filter disabled with the front camera: the source texture is passed through
                    // untouched.
                    Log.e("beatyiasd", "2222222")
                    dstFrame.texture.textureId = srcFrame.texture.textureId
                }
                // Every branch returns 0.
                return 0
            }
        })
        startPreview()
    }

    /**
     * Indices 1 to 17 are sliders. Each value is stored and sent as value*0.01 to the key
     * beautyItemKeys[index-1] in one of three style packages; for example, index 14 with 40 sets
     * 0.4 on BEF_BEAUTY_REMOVE_POUCH in beauty_4Items. Indices 20 to 30 and 32 choose a filter and
     * store the choice in filterSelect, while 31 and 33 choose makeup in filterSelect2. Any other
     * index matches no case and changes nothing.
     */
    fun applyBeautyValue(index: Int, value: Int) {
        when (index) {
            1 -> {AppConfig2.beauty1=value;beautyEngine?.setEffectValue("beauty_Android_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            2 -> {AppConfig2.beauty2=value;beautyEngine?.setEffectValue("beauty_Android_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            3 -> {AppConfig2.beauty3=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            4 -> {AppConfig2.beauty4=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            5 -> {AppConfig2.beauty5=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            6 -> {AppConfig2.beauty6=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            7 -> {AppConfig2.beauty7=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            8 -> {AppConfig2.beauty8=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            9 -> {AppConfig2.beauty9=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            10 -> {AppConfig2.beauty10=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            11 -> {AppConfig2.beauty11=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            12 -> {AppConfig2.beauty12=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            13 -> {AppConfig2.beauty13=value;beautyEngine?.setEffectValue("reshape_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            14 -> {AppConfig2.beauty14=value;beautyEngine?.setEffectValue("beauty_4Items", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            15 -> {AppConfig2.beauty15=value;beautyEngine?.setEffectValue("beauty_4Items", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            16 -> {AppConfig2.beauty16=value;beautyEngine?.setEffectValue("beauty_Android_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            17 -> {AppConfig2.beauty17=value;beautyEngine?.setEffectValue("beauty_Android_standard", beautyItemKeys[index-1], (value * 0.01).toFloat());}
            // Stores the selection and clears both the named filter and the makeup style's
            // Filter_ALL item; value is ignored.
            20 -> {AppConfig2.filterSelect = index;beautyEngine?.setFilter("");beautyEngine?.setEffectValue("style_makeup/baicha", "Filter_ALL", 0.0f);}
            // Indices 21 to 30 each pair a filter name with its own intensity field, so switching
            // filters keeps each one's last strength.
            21 -> {AppConfig2.filterSelect = index;AppConfig2.filter1 = value;beautyEngine?.setFilter("Filter_38_F1");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            22 -> {AppConfig2.filterSelect = index;AppConfig2.filter2 = value;beautyEngine?.setFilter("Filter_23_Po1");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            23 -> {AppConfig2.filterSelect = index;AppConfig2.filter3 = value;beautyEngine?.setFilter("Filter_24_Po2");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            24 -> {AppConfig2.filterSelect = index;AppConfig2.filter4 = value;beautyEngine?.setFilter("Filter_37_L5");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            25 -> {AppConfig2.filterSelect = index;AppConfig2.filter5 = value;beautyEngine?.setFilter("Filter_05_10");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            26 -> {AppConfig2.filterSelect = index;AppConfig2.filter6 = value;beautyEngine?.setFilter("Filter_03_20");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            27 -> {AppConfig2.filterSelect = index;AppConfig2.filter7 = value;beautyEngine?.setFilter("Filter_29_Po7");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            28 -> {AppConfig2.filterSelect = index;AppConfig2.filter8 = value;beautyEngine?.setFilter("Filter_30_Po8");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            29 -> {AppConfig2.filterSelect = index;AppConfig2.filter9 = value;beautyEngine?.setFilter("Filter_27_Po5");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            30 -> {AppConfig2.filterSelect = index;AppConfig2.filter10 = value;beautyEngine?.setFilter("Filter_10_11");beautyEngine?.setFilterIntensity((value * 0.01).toFloat());}
            // Turns makeup off by setting Makeup_ALL to zero; value is ignored and filter12 keeps
            // its saved number.
            31 -> {AppConfig2.filterSelect2 = index;beautyEngine?.setEffectValue("style_makeup/baicha", "Makeup_ALL", 0.0f);}
            // Clears the named filter and drives the makeup style's Filter_ALL item instead,
            // scaled like the others: 50 gives 0.5.
            32 -> {AppConfig2.filterSelect = index;AppConfig2.filter11 = value;beautyEngine?.setFilter("");beautyEngine?.setEffectValue("style_makeup/baicha", "Filter_ALL", (value * 0.01).toFloat());}
            33 -> {AppConfig2.filterSelect2 = index;AppConfig2.filter12 = value;beautyEngine?.setEffectValue("style_makeup/baicha", "Makeup_ALL", (value * 0.01).toFloat());}
        }
    }

    /**
     * Runs on the main thread for string events posted through EventBus. Only
     * "postBeautyOpenPreview" acts, restarting the preview after a 1000 ms delay; every other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BeautyPreview(text: String) {
        when (text) {
            "postBeautyOpenPreview" -> {
                DomesticLog.info("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop")
                DelayUtils.postDelay(1000) {
                    startPreview()
                }
            }
        }
    }

    /**
     * Reuses trtcCloud if it is held; otherwise it fetches the shared instance again and stores
     * it, since recycle clears the field. The preview renders into pusher_tx_cloud_view.
     */
    private fun startPreview() {
        val trtc = trtcCloud
        if (trtc != null) {
            trtc.startLocalPreview(true, findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view))
        } else {
            trtcCloud = TRTCCloud.sharedInstance(applicationContext)
            trtcCloud?.startLocalPreview(true, findViewById<TXCloudVideoView>(R.id.pusher_tx_cloud_view))
        }
        // Applied after every preview start, whichever path above was taken.
        trtcCloud?.setGSensorMode(0)
    }

    private fun onBackClick() {
        recycle()
    }

    /**
     * The frame listener is detached before preview stops and the field is nulled, and finish()
     * runs last. Runs from the back icon, onPause and onBackPressed. A second call finds trtcCloud
     * null and only logs and calls finish().
     */
    private fun recycle() {
        DomesticLog.flow("美颜设置销毁")
        trtcCloud?.setLocalVideoProcessListener(2, 3, null)
        if (trtcCloud != null) {
            trtcCloud?.stopLocalPreview()
            trtcCloud?.setLocalVideoProcessListener(0, 0, null)
            trtcCloud = null
        }
        finish()
    }

    /**
     * Handles a TLDCBeauty event on the main thread. The panel's getType picks what is reset from
     * BeautyConfigManager's config: 1 resets the seventeen sliders, 2 the makeup and 3 the
     * filters, while a missing panel gives type 0 and resets nothing. With no config at all, fixed
     * values replace every slider, filter and makeup setting. In every case the seventeen slider
     * values are then reapplied and the panel refreshes its selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeautyCZ(event: TLDCBeauty) {
        val config: BeautyConfigBean? = BeautyConfigManager.getConfig()
        if (config != null) {
            val type = (findViewById<View>(R.id.mBeautySet) as? BeautySetLayout)?.getType() ?: 0
            if (type == 1) {
                val dyBeautyList = config.beautyList
                // A null list is treated as empty, leaving the stored values as they were.
                for (myBeauty in (dyBeautyList ?: emptyList<TLDCBeautyData>())) {
                    when (myBeauty.type) {
                        1 -> AppConfig2.beauty1 = myBeauty.defaultValue
                        2 -> AppConfig2.beauty2 = myBeauty.defaultValue
                        // Types 3 to 13 are stored 50 above the config default: a defaultValue of
                        // 15 becomes 65, which applyBeautyValue later sends as 0.65. Types 1, 2
                        // and 14 to 17 are stored as given.
                        3 -> AppConfig2.beauty3 = myBeauty.defaultValue + 50
                        4 -> AppConfig2.beauty4 = myBeauty.defaultValue + 50
                        5 -> AppConfig2.beauty5 = myBeauty.defaultValue + 50
                        6 -> AppConfig2.beauty6 = myBeauty.defaultValue + 50
                        7 -> AppConfig2.beauty7 = myBeauty.defaultValue + 50
                        8 -> AppConfig2.beauty8 = myBeauty.defaultValue + 50
                        9 -> AppConfig2.beauty9 = myBeauty.defaultValue + 50
                        10 -> AppConfig2.beauty10 = myBeauty.defaultValue + 50
                        11 -> AppConfig2.beauty11 = myBeauty.defaultValue + 50
                        12 -> AppConfig2.beauty12 = myBeauty.defaultValue + 50
                        13 -> AppConfig2.beauty13 = myBeauty.defaultValue + 50 //小颚骨
                        14 -> AppConfig2.beauty14 = myBeauty.defaultValue//去眼袋
                        15 -> AppConfig2.beauty15 = myBeauty.defaultValue//去法令纹
                        16 -> AppConfig2.beauty16 = myBeauty.defaultValue
                        17 -> AppConfig2.beauty17 = myBeauty.defaultValue
                    }
                }
            } else if (type == 2) {
                var filterMakeUpList = config.beautyMakeupList
                for (myBeauty in (filterMakeUpList ?: emptyList<TLDCBeautyData>())) {
                    when (myBeauty.type) {
                        // Only type 33 is read from the makeup list. It is stored and applied at
                        // once, because the replay at the end covers indices 1 to 17 only.
                        33 -> {
                            AppConfig2.filter12 = myBeauty.defaultValue
                            applyBeautyValue(33, AppConfig2.filter12)
                        }
                    }
                }
            } else if (type == 3) {
                var filterList = config.beautyFilterList
                for (myBeauty in (filterList ?: emptyList<TLDCBeautyData>())) {
                    when (myBeauty.type) {
                        21 -> AppConfig2.filter1 = myBeauty.defaultValue
                        22 -> AppConfig2.filter2 = myBeauty.defaultValue
                        23 -> AppConfig2.filter3 = myBeauty.defaultValue
                        24 -> AppConfig2.filter4 = myBeauty.defaultValue
                        25 -> AppConfig2.filter5 = myBeauty.defaultValue
                        26 -> AppConfig2.filter6 = myBeauty.defaultValue
                        27 -> AppConfig2.filter7 = myBeauty.defaultValue
                        28 -> AppConfig2.filter8 = myBeauty.defaultValue
                        29 -> AppConfig2.filter9 = myBeauty.defaultValue
                        30 -> AppConfig2.filter10 = myBeauty.defaultValue
                        32 -> AppConfig2.filter11 = myBeauty.defaultValue
                    }
                }
                // After the filter intensities are restored, the selection is set to 20, which
                // clears any active filter.
                applyBeautyValue(20, 0)
            }
        } else {
            // Without a config, every stored value is set to these constants. Makeup is then
            // applied at 50, giving 0.5 on Makeup_ALL; filter intensities are stored, but the
            // filter selection is left unchanged.
            AppConfig2.beauty1 = 50
            AppConfig2.beauty2 = 50
            AppConfig2.beauty3 = 65
            AppConfig2.beauty4 = 60
            AppConfig2.beauty5 = 60
            AppConfig2.beauty6 = 64
            AppConfig2.beauty7 = 55
            AppConfig2.beauty8 = 60
            AppConfig2.beauty9 = 69
            AppConfig2.beauty10 = 50
            AppConfig2.beauty11 = 50
            AppConfig2.beauty12 = 50
            AppConfig2.beauty13 = 57
            AppConfig2.beauty14 = 50
            AppConfig2.beauty15 = 50
            AppConfig2.beauty16 = 0
            AppConfig2.beauty17 = 0
            AppConfig2.filter1 = 50
            AppConfig2.filter2 = 50
            AppConfig2.filter3 = 50
            AppConfig2.filter4 = 50
            AppConfig2.filter5 = 50
            AppConfig2.filter6 = 50
            AppConfig2.filter7 = 50
            AppConfig2.filter8 = 50
            AppConfig2.filter9 = 50
            AppConfig2.filter10 = 50
            AppConfig2.filter11 = 50
            AppConfig2.filter12 = 50
            applyBeautyValue(33, AppConfig2.filter12)
        }
        // Runs for every type, so even a filter-only or makeup-only reset pushes the currently
        // stored slider values to the engine again.
        applyBeautyValue(1, AppConfig2.beauty1)
        applyBeautyValue(2, AppConfig2.beauty2)
        applyBeautyValue(3, AppConfig2.beauty3)
        applyBeautyValue(4, AppConfig2.beauty4)
        applyBeautyValue(5, AppConfig2.beauty5)
        applyBeautyValue(6, AppConfig2.beauty6)
        applyBeautyValue(7, AppConfig2.beauty7)
        applyBeautyValue(8, AppConfig2.beauty8)
        applyBeautyValue(9, AppConfig2.beauty9)
        applyBeautyValue(10, AppConfig2.beauty10)
        applyBeautyValue(11, AppConfig2.beauty11)
        applyBeautyValue(12, AppConfig2.beauty12)
        applyBeautyValue(13, AppConfig2.beauty13)
        applyBeautyValue(14, AppConfig2.beauty14)
        applyBeautyValue(15, AppConfig2.beauty15)
        applyBeautyValue(16, AppConfig2.beauty16)
        applyBeautyValue(17, AppConfig2.beauty17)
        // The safe cast skips the refresh if the view is not a BeautySetLayout.
        val beautyLayout = findViewById<View>(R.id.mBeautySet) as? BeautySetLayout
        beautyLayout?.refreshSelection()
    }

    /**
     * Pausing tears down the listener, the preview and the trtcCloud reference, and finishes the
     * activity through recycle.
     */
    override fun onPause() {
        super.onPause()
        recycle()
    }

    /**
     * startPreview fetches the TRTC instance again if recycle cleared it.
     */
    override fun onResume() {
        super.onResume()
        startPreview()
    }

    /**
     * super.onBackPressed runs before recycle, so recycle's finish() follows the default back
     * handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        recycle()
    }
}

/*
 * Lets the user adjust three face-beauty levels (smoothing, whitening, ruddiness) on the shared
 * TRTC beauty manager while watching a local camera preview. The three levels live in CacheData
 * fields. One seek bar edits whichever level beautyType selects, and three tab clicks switch that
 * selection, the bar value and the highlighting. initView first pushes all three cached levels to
 * the beauty manager, then selects smoothing. Two main-thread subscribers reset every level to 50
 * or restart the preview. The preview starts in initView, onResume and after a delayed event, and
 * stops in onPause and on leaving.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.config2.ActivityManager2
import app.config2.DomesticLog
import com.tencent.trtc.TRTCCloud
import com.jaltavel.baselibrary.view.MSeekBar
import event.ResetBeautyEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config2.ViewHelper
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper

/**
 * Describe 美颜设置页面
 */
class ActivityBeautyMan : BaseActivity() {
    //美颜点击按钮状态
    var beautyType: Int = 1//1-磨皮，2-美白，3-红润
    /**
     * Created on first use; only the reset tab button needs it.
     */
    private val dialogHelper by lazy { DialogHelper() }
    /**
     * Shared TRTC instance built from the application context; every call below goes through a
     * safe call on it.
     */
    private val trtCloud: TRTCCloud? by lazy {
        TRTCCloud.sharedInstance(
            applicationContext
        )
    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_beauty_man
    }

    override fun initData() {
    }

    /**
     * 初始化美颜设置页面
     */
    override fun initView() {
        //头部设置
        AppUtil.initBackView(this, "美颜设置", 0, true) {
            // The back arrow runs the same teardown as the system back key: stop the preview, then
            // finish.
            recycleBeauty()
        }
        //设置美颜管理
        setBeautyManager()
        // Selects smoothing and rewrites its cached level through beautySetting, so the bar shows
        // it and the engine applies it before the listener is attached.
        beautyType = 1
        beautySetting(1, CacheData.beautyLevelMan)
        // Attached only after the initial beautySetting call, so that first setProgress does not
        // run through this callback.
        findViewById<MSeekBar>(R.id.beauty_tencet_process).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                DomesticLog.info("腾讯美颜进度条参数：$progress")
                // Routes the bar value to whichever level is currently selected; beautySetting
                // then sets the bar to the value it already holds.
                beautySetting(beautyType, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        findViewById<TextView>(R.id.beauty_reset_man).setOnClickListener {
            dialogHelper.showBeauty_CZ(this)
        }
        findViewById<LinearLayout>(R.id.lin_my).setOnClickListener {
            // beautyType must change before setProgress. Any progress callback then stores the new
            // tab's own cached value under the new type, not under the previous one.
            beautyType = 1
            findViewById<MSeekBar>(R.id.beauty_tencet_process)
                .setProgress(CacheData.beautyLevelMan)
            // Highlighting: the selected tab gets the "2" image variant and the accent text color,
            // and the other two get the plain image and white text.
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg1),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mp2
            )
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg2),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mb
            )
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg3),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mp
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text1),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_6e3af9_app)
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text2),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_ffffff_app)
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text3),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_ffffff_app)
            )
        }

        findViewById<LinearLayout>(R.id.lin_mb).setOnClickListener {
            // Same pattern as the smoothing tab, with whitening as the selected level.
            beautyType = 2
            findViewById<MSeekBar>(R.id.beauty_tencet_process)
                .setProgress(CacheData.beautyWhiteMan)
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg1),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mp
            )
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg2),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mb2
            )
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg3),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mp
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text1),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_ffffff_app)
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text2),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_6e3af9_app)
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text3),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_ffffff_app)
            )
        }

        findViewById<LinearLayout>(R.id.lin_hr).setOnClickListener {
            // Same pattern, with ruddiness as the selected level.
            beautyType = 3
            findViewById<MSeekBar>(R.id.beauty_tencet_process)
                .setProgress(CacheData.beautyRuddyMan)
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg1),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mp
            )
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg2),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mb
            )
            ViewHelper.setImageRes(
                findViewById<ImageView>(R.id.beauty_bg3),
                com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_beauty_ic_mp2
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text1),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_ffffff_app)
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text2),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_ffffff_app)
            )
            ViewHelper.setTextColor(
                findViewById<TextView>(R.id.beauty_text3),
                resources.getColor(com.bdxunyou.yikuo.R.color.color_6e3af9_app)
            )
        }
        // onResume, which follows initView at startup, also starts the preview.
        trtCloud?.startLocalPreview(
            true,
            findViewById(R.id.pusher_tx_cloud_view)
        )
    }

    /**
     * 设置美颜管理
     */
    private fun setBeautyManager() {
        // Reads all three cached levels and applies each one. AppUtil.getBeautyFloat turns the
        // integer bar value into the number handed to the engine.
        val beautyManLevel = CacheData.beautyLevelMan
        val beautyManWhite = CacheData.beautyWhiteMan
        val beautyMnaRuddy = CacheData.beautyRuddyMan
        trtCloud?.beautyManager?.setBeautyLevel((AppUtil.getBeautyFloat(beautyManLevel)).toFloat())
        trtCloud?.beautyManager?.setWhitenessLevel((AppUtil.getBeautyFloat(beautyManWhite)).toFloat())
        trtCloud?.beautyManager?.setRuddyLevel((AppUtil.getBeautyFloat(beautyMnaRuddy)).toFloat())
    }

    /**
     * 美颜控制
     */
    private fun beautySetting(type: Int, process: Int) {
        // Type 1 is smoothing, 2 is whitening and 3 is ruddiness; any other value does nothing.
        // Each branch stores the value, moves the bar, applies the level and logs it.
        when (type) {
            1 -> {
                //磨皮
                CacheData.beautyLevelMan = process
                findViewById<MSeekBar>(R.id.beauty_tencet_process).setProgress(process)
                trtCloud?.beautyManager?.setBeautyLevel(
                    AppUtil.getBeautyFloat(process).toFloat()
                )
                DomesticLog.info("腾讯美颜参数：$process")
            }
            2 -> {
                //美白
                CacheData.beautyWhiteMan = process
                findViewById<MSeekBar>(R.id.beauty_tencet_process).setProgress(process)
                trtCloud?.beautyManager?.setWhitenessLevel(
                    AppUtil.getBeautyFloat(process).toFloat()
                )
                DomesticLog.info("腾讯美白参数：$process")
            }
            3 -> {
                //红润
                CacheData.beautyRuddyMan = process
                findViewById<MSeekBar>(R.id.beauty_tencet_process).setProgress(process)
                trtCloud?.beautyManager?.setRuddyLevel(
                    AppUtil.getBeautyFloat(process).toFloat()
                )
                DomesticLog.info("腾讯红润参数：$process")
            }
        }
    }

    /**
     * 美颜重置
     */
    private fun beautyRest() {
        // Resetting writes 50 to all three stored levels, applies them all, and then refreshes the
        // bar for the selected type. For example, with whitening selected, the bar moves to 50 and
        // whitening is set to 50 a second time.
        CacheData.beautyLevelMan = 50
        CacheData.beautyWhiteMan = 50
        CacheData.beautyRuddyMan = 50
        setBeautyManager()
        beautySetting(beautyType, 50)
    }

    /**
     * 重置美颜
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeautyCZ(event: ResetBeautyEvent) {
        // Delivered on the main thread because the reset moves the seek bar.
        DomesticLog.info("腾讯美颜：重置美颜")
        beautyRest()
    }

    /**
     * 销毁美颜设置
     */
    private fun recycleBeauty() {
        // Stops the camera preview before finishing the screen.
        DomesticLog.flow("腾讯美颜设置销毁")
        trtCloud?.stopLocalPreview()
        finish()
    }

    /**
     * Receives every String posted on the bus; only "postBeautyOpenPreview" is handled, and any
     * other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BeautyPreview(event: String) {
        when (event) {
            "postBeautyOpenPreview" -> {
                //打开摄像头
                DomesticLog.info("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop")
                // Waits 1000 ms on the main handler before starting the preview again into the
                // same view.
                ActivityManager2.mainHandler.postDelayed({
                    trtCloud?.startLocalPreview(
                        true,
                        findViewById(R.id.pusher_tx_cloud_view)
                    )
                }, 1000)
            }
        }
    }

    /**
     * Restarts the preview whenever the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        trtCloud?.startLocalPreview(
            true,
            findViewById(R.id.pusher_tx_cloud_view)
        )
    }

    /**
     * Stops the preview whenever the screen leaves the foreground; it resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        trtCloud?.stopLocalPreview()
    }

    override fun onBackPressed() {
        // The default back handling runs first, and then recycleBeauty stops the preview and calls
        // finish.
        super.onBackPressed()
        recycleBeauty()
    }

    override fun start() {
    }
}

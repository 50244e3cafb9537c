/*
 * Shows two verification popups on an Activity through a single reusable CommonDialog slot: an
 * invite popup that sends a follow invite for a given user, and a three-verify popup whose layout,
 * header, title and logo depend on the UI style and the from value. Each show method first calls
 * dismissAndCheckActivity to close and clear any dialog still held, and builds a new one only if
 * the Activity is running. Every click handler dismisses the held dialog before acting, so the
 * field refers to the most recently built dialog.
 */
package zyxd.ycm.live.ui.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.jallalix.VerifyNavigator
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.callback.CallbackInt
import com.jaltavel.baselibrary.view.round.RoundRelativeLayout
import app.ui.RequestHolder
import dialog.CommonDialog
import le.AppContext
import app.manager.DialogManager
import org.greenrobot.eventbus.EventBus
import listener.OnUpdateListener
import style.UiStyle
import style.UiStyle.applyContentLayout
import style.UiStyle.applySureButton
import style.UiStyle.applyVerifyTexts
import style.UiStyle.applyVerifyTitle
import style.UiStyle2
import app.config2.DomesticLog
import yk.EvbHomeRefresh
import zyxd.ycm.live.utils.AppLaunchHelper
import zyxd.ycm.live.utils.AppUtil

/**
 * 认证相关弹框管理类
 */
class HomeNewUserRewardDialog {

    private val popupName = "首页新人奖励弹框"

    /**
     * Holds the one dialog this instance owns, so opening either popup closes whichever was open
     * before.
     */
    private var dialog: CommonDialog? = null

    /**
     * 邀请真人认证弹窗
     */
    fun showInviteDialog(activity: Activity,userId: Long,listener: OnUpdateListener?) {
        // The old dialog is cleared even when this returns early because the Activity is no longer
        // running.
        if (!dismissAndCheckActivity(activity)) return

        DomesticLog.flow("${popupName}邀请真人认证弹框--")

        dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.bdxunyou_dialog_close_style6)
            .setClick(R.id.btn_sure) { v ->
                onInviteClick(userId, v)
            }
            .setClick(R.id.btn_cancel) { v ->
              onCancelClick(v)
            }
            .create()
        dialog?.showDialog()
    }

    /**
     * 三项认证弹框
     */
    fun showThreeVerifyDialog(activity: Activity, from: Int, listener: CallbackInt?) {
        if (!dismissAndCheckActivity(activity)) return
        DomesticLog.flow("${popupName}三项认证弹框--页面= $from")
        // The first matching branch wins, so style one is checked before the UI_MY and UI_MEIAI
        // layout.
        val layoutId = when {
            // 样式1：使用独立布局
            UiStyle.isStyleOne() -> R.layout.bdxunyou_dialog_three_verify_ui7
            UiStyle.isOneOf(UiStyle2.UI_MY, UiStyle2.UI_MEIAI) -> R.layout.bdxunyou_dialog_three_verify_ui11
            // 其他样式：使用标准布局
            else -> R.layout.bdxunyou_dialog_three_verify
        }

        dialog = CommonDialog.Builder(activity)
            .setLayout(layoutId)
            .setClick(R.id.three_verify_close) { v ->
              onCloseClick(v)
            }
            .setClick(R.id.three_verify_sure) { v ->
              onThreeVerifyClick(from, activity, v)
            }
            .create()
        // These lookups are null-safe, so a layout lacking one of these ids just skips that
        // styling step.
        val titleTv = dialog?.findViewById<TextView>(R.id.titleTv)
        val verifyLogo = dialog?.findViewById<ImageView>(R.id.verifyLogoIv)

        // 样式1：更换顶部背景
        if (UiStyle.isStyleOne()) {
            // Uses the same split as the title below: 2 picks the real-name header, 3 the phone
            // one, and any other value, including 1, the real-person one.
            val bgRes = when (from) {
                2 -> R.mipmap.bdxunyou_lib_dialog_three_verify_name
                3 -> R.mipmap.bdxunyou_lib_dialog_three_verify_phone
                else -> R.mipmap.bdxunyou_lib_dialog_three_verify_man
            }
            dialog?.findViewById<LinearLayout>(R.id.dialogThreeTop)?.setBackgroundResource(bgRes)
        } else {
            // 其他样式：使用 UiStyle 统一处理
            run {
                applyVerifyTexts(
                    dialog?.findViewById<TextView>(R.id.verifyTv1),
                    dialog?.findViewById<TextView>(R.id.verifyTv2),
                    dialog?.findViewById<TextView>(R.id.verifyTv3),
                    dialog?.findViewById<TextView>(R.id.verifyTv4),
                    from
                )
                applyContentLayout(dialog?.findViewById<RoundRelativeLayout>(R.id.contentLayout), from)
                applySureButton(dialog?.findViewById<LinearLayout>(R.id.three_verify_sure), from)
                applyVerifyTitle(dialog?.findViewById<TextView>(R.id.verifyTv))
            }
        }
        // Style two only recolours the title here; the title text itself is still set by the
        // branches below.
        if (UiStyle.isStyleTwo()) {
            titleTv?.setTextColor(AppContext.getColor(R.color.main_color))
        }
        // Style three sets both text and colour per from and leaves the logo image as the layout
        // defines it; other styles set the text and swap the logo instead.
        if (UiStyle.isStyleThree()) {
            when (from) {
                2 -> {
                    titleTv?.setTextColor(AppContext.getColor(R.color.color_FF4C4C))
                    titleTv?.text = "实名认证"
                }
                3 -> {
                    titleTv?.setTextColor(AppContext.getColor(R.color.color_FFBB05))
                    titleTv?.text = "手机认证"
                }
                else -> {
                    titleTv?.text = "真人认证"
                    titleTv?.setTextColor(AppContext.getColor(R.color.color_19A3FE))
                }
            }
        } else {
            when (from) {
                2 -> {
                    titleTv?.text = "实名认证"
                    verifyLogo?.setImageResource(R.mipmap.bdxunyou_app_ic_verify_bg2)
                }
                3 -> {
                    titleTv?.text = "手机认证"
                    verifyLogo?.setImageResource(R.mipmap.bdxunyou_app_ic_verify_bg3)
                }
                else -> {
                    titleTv?.text = "真人认证"
                    verifyLogo?.setImageResource(R.mipmap.bdxunyou_app_ic_verify_bg1)
                }
            }
        }
        dialog?.showDialog()
    }

    /**
     * 检查并清理弹框，返回Activity是否有效
     */
    private fun dismissAndCheckActivity(activity: Activity): Boolean {
        // Wrapped in try so a failure while closing a stale dialog does not stop the new one from
        // being built.
        try {
            dialog?.let {
                if (it.isShowing) {
                    DialogManager.getInstance().dismissSafely(it)
                }
                // Cleared whether or not it was showing, so the field never points at a discarded
                // dialog.
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppUtil.isActivityRunning(activity)
    }

    /**
     * 邀请真人认证--点击邀请
     */
    private fun onInviteClick(userId: Long, v: View) {
        dismissDialog()
        DomesticLog.flow("${popupName}邀请真人认证弹框--点击邀请")
        // When no request helper is available, no invite is sent, though the dialog has already
        // been closed.
        val helper = RequestHolder.getInstance().request
        helper?.sendFollowInvite(userId, 4, "已成功邀请ta去真人认证")
    }

    /**
     * 三项认证--点击关闭
     */
    private fun onCloseClick(v: View) {
        dismissDialog()
        // Only closing, not confirming, posts the home refresh event.
        EventBus.getDefault().post(EvbHomeRefresh())
    }

    /**
     * 三项认证弹框--点击确定
     */
    private fun onThreeVerifyClick(from: Int, activity: Activity, v: View) {
        dismissDialog()
        // From 3 goes through VerifyNavigator, while 1 and 2 open their auth screens directly; any
        // other value only closes the dialog.
        when (from) {
            3 -> {
                DomesticLog.flow("${popupName}三项认证弹框--跳转手机认证页面")
                VerifyNavigator.navigateByVerifyStatus(activity, 1, false)
            }
            1 -> {
                AppLaunchHelper.launchRealAuth(activity)
            }
            2 -> {
                AppLaunchHelper.launchRealNameAuth(activity)
            }
        }
    }

    /**
     * 取消按钮点击
     */
    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    /**
     * 关闭弹框
     */
    fun dismissDialog() {
        // The field is not nulled here; the next show call clears it through
        // dismissAndCheckActivity.
        DialogManager.getInstance().dismissSafely(dialog)
    }
}

/*
 * Shows three kinds of reward popup on an Activity through CommonDialog, and tracks only one of
 * them at a time in the dialog field. Each show method first dismisses and drops the earlier
 * dialog, then checks that the Activity is still running before it builds a non-cancelable dialog.
 * In the openable variant, tapping the open button starts an SVGA animation and sends a task
 * request. The response fills the result views through showRewardResult, called from the request's
 * success callback or from onFinished when the animation ends. A five-second delayed task then
 * dismisses the dialog and notifies the listener.
 */
package zyxd.ycm.live.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.bean.TLDCGlobalPopupWindowMessageBody
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.callback.RequestCallback
import dialog.CommonDialog
import le.AppContext
import app.util.StringUtil
import app.manager.DialogManager
import app.config2.ActivityManager2
import zyxd.ycm.live.data.CacheData
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ToastUtil
import listener.OnUpdateListener
import zyxd.ycm.live.mvp.presenter.FindPresenter
import zyxd.ycm.live.utils.AppUtil

/**
 * 红包奖励弹窗帮助类
 * 负责显示各种红包相关的弹窗
 */
class RewardBagDialogHelper : SVGACallback {
    
    /**
     * Fixed log prefix for every log call here; showRewardBagDialog has a title parameter that
     * shadows it, so that method writes this.title.
     */
    private val title = "每日奖励任务红包弹框"
    /**
     * The single dialog this helper owns; each show method replaces it, and the dismiss methods
     * and delayed tasks act on whatever it holds at the moment they run.
     */
    private var dialog: CommonDialog? = null
    private var callback: OnUpdateListener? = null
    private var activity: Activity? = null
    /**
     * Response of the latest task request, reset to null per openable dialog so onFinished cannot
     * show data left over from an earlier round.
     */
    private var taskInfoResponds: TLDCTaskInfoResponds? = null
    /**
     * Guard so that only the first caller of showRewardResult fills the views and schedules the
     * auto-close, because both the network callback and the animation end may call it.
     */
    private var resultShown = false
    
    /**
     * 显示每日奖励红包弹窗
     */
    fun showDailyRewardDialog(
        context: Activity?,
        value: String?,
        rewardNumber: Int?
    ): CommonDialog? {
        // All three values are needed to fill the layout; if any is null, null is returned and the
        // current dialog is left untouched.
        if (context == null || value == null || rewardNumber == null) {
            DomesticLog.info("${title}任务中心领取奖励--context为null")
            return null
        }
        
        // 先dismiss之前的弹窗
        try {
            // The field is cleared even when the old dialog is not showing; the surrounding catch
            // keeps a failed dismiss from blocking the new dialog.
            dialog?.let {
                if (it.isShowing) {
                    DialogManager.getInstance().dismissSafely(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Checked after the old dialog is gone, so for a stopped Activity the old dialog is
        // dismissed and nothing replaces it.
        if (!AppUtil.isActivityRunning(context)) return null
        
        // Only activity is updated here; callback, taskInfoResponds and resultShown keep their
        // values because only the openable variant reads them.
        activity = context
        DomesticLog.infoTagged(title, "红包数额：$rewardNumber--单位= $value")
        
        val commonDialog = CommonDialog.Builder(context, R.style.theme_dialog2)
            .layout(R.layout.bdxunyou_dialog_daily_reward2)
            .text(R.id.rewardBagGold2, "$rewardNumber")
            .text(R.id.rewardBagUnit2, value)
            .cancelable(false)
            .create()
            .showDialog()
        // This variant has no listener, so its button only dismisses.
        commonDialog.setOnClick(R.id.rewardBagBtn2) {
            // 领取按钮点击
            DomesticLog.infoTagged(title, "点击开心收下按钮")
            dismissRewardDialog()
        }
        dialog = commonDialog
        return commonDialog
    }
    
    /**
     * 显示红包奖励弹窗
     */
    fun showRewardBagDialog(
        context: Activity?,
        taskId: Int?,
        title: String?,
        listener: OnUpdateListener?
    ): CommonDialog? {
        if (context == null) {
            DomesticLog.info("${this.title}红包奖励--context为null")
            return null
        }
        
        // 先dismiss之前的弹窗
        try {
            dialog?.let {
                if (it.isShowing) {
                    DialogManager.getInstance().dismissSafely(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!AppUtil.isActivityRunning(context)) return null
        
        // Starts a fresh round: without resetting resultShown, a second openable dialog after one
        // that showed its result would return early in showRewardResult and never show its amount.
        callback = listener
        taskInfoResponds = null
        resultShown = false
        activity = context
        DomesticLog.infoTagged(this.title, "任务名称：$title")
        
        val commonDialog = CommonDialog.Builder(context, R.style.theme_dialog2)
            .layout(R.layout.bdxunyou_dialog_daily_reward)
            .text(R.id.rewardBagTitle, title)
            .cancelable(false)
            .create()
            .showDialog()
        commonDialog.setOnClick(R.id.rewardBagClose) {
            // 关闭按钮点击
            dismissRewardDialog()
            // Closing reports 1 to the listener, the same value the auto-close path sends.
            callback?.onUpdate(1)
        }
        commonDialog.setOnClick(R.id.rewardBagKai) {
            // 开按钮点击
            DomesticLog.infoTagged(this@RewardBagDialogHelper.title, "点击开按钮")
            // Swaps the open button for the animation view and registers this helper as its
            // callback, which is how onFinished gets called.
            val svgaImage = commonDialog.findView(R.id.rewardBagKaiSvg) as SVGAImageView?
            svgaImage?.visibility = View.VISIBLE
            svgaImage?.startAnimation()
            svgaImage?.callback = this@RewardBagDialogHelper
            val imageView = commonDialog.findView(R.id.rewardBagKai) as ImageView?
            imageView?.visibility = View.GONE
            
            // 领取任务奖励
            requestTaskReward(taskId)
        }
        // The container of the open button is shown here and hidden again when the result is
        // filled in.
        val kaiLl = commonDialog.findView(R.id.rewardBagKaiLl) as FrameLayout?
        kaiLl?.visibility = View.VISIBLE
        dialog = commonDialog
        return commonDialog
    }
    
    /**
     * 显示任务奖励弹窗
     */
    fun showTaskRewardDialog(
        context: Activity?,
        name: TLDCGlobalPopupWindowMessageBody?,
        listener: OnUpdateListener? = null
    ): CommonDialog? {
        if (context == null) {
            DomesticLog.info("${title}红包奖励--context为null")
            return null
        }
        
        // 先dismiss之前的弹窗
        try {
            dialog?.let {
                if (it.isShowing) {
                    DialogManager.getInstance().dismissSafely(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!AppUtil.isActivityRunning(context)) return null
        
        // Unlike the other show methods, this one leaves activity and callback unchanged; the
        // listener is captured by the two lambdas below instead.
        DomesticLog.infoTagged(title, "任务名称：$name")

        val commonDialog = CommonDialog.Builder(context, R.style.theme_dialog2)
            .layout(R.layout.bdxunyou_dialog_daily_reward3)
            .text(R.id.titleTv, StringUtil.orDefault(name?.title, "恭喜获得"))
            .text(R.id.bagTitle, StringUtil.orDefault(name?.subTitle, "红包"))
            .text(R.id.bagCoins, "x" + StringUtil.orDefault(name?.itemNum, "0"))
            .cancelable(false)
            .create()
            .showDialog()
        
        // 设置图标并根据iconUrl是否为空控制显示/隐藏
        val coinsIv = commonDialog.findView(R.id.coinsIv) as ImageView?
        ImageLoader.loadUrl(coinsIv, name?.itemIcon)
        AppContext.setHidden(coinsIv, name?.itemIcon.isNullOrEmpty())

        // Tapping the button dismisses the dialog and reports 1 to the listener.
        commonDialog.setOnClick(R.id.bagGetBtn) { 
            dismissCurrentDialog()
            listener?.onUpdate(1) 
        }
        // Runs after 5000 ms whether or not the button was tapped, and dismisses whatever dialog
        // the field holds at that time.
        ActivityManager2.mainHandler.postDelayed({
            dismissRewardDialog()
            listener?.onUpdate(1)
        }, 5000)
        dialog = commonDialog
        return commonDialog
    }

    /**
     * 请求任务奖励
     */
    private fun requestTaskReward(taskId: Int?) {
        // With no task id no request is sent, so no result is filled in.
        if (taskId == null) return
        
        // Uses the Activity stored by the show method and the cached user id to build the request.
        activity?.let { ctx ->
            FindPresenter().sendTask(
                ctx,
                TLDCTaskInfoRequest(
                    CacheData.mUserId,
                    taskId
                ),
                object : RequestCallback {
                    // On failure the message is toasted and the dialog is closed, but callback is
                    // not notified.
                    override fun onFail(failStr: String?, msg: Int, code: Int) {
                        DomesticLog.infoTagged(title, "取金币失败:$failStr")
                        ToastUtil.show(failStr)
                        dismissRewardDialog()
                    }

                    // A null obj leaves taskInfoResponds unchanged and shows nothing; the cast
                    // throws ClassCastException if obj is another type.
                    override fun onSuccess(obj: Any?, msg: String?, code: Int, failCode: Int) {
                        obj?.let {
                            taskInfoResponds = it as TLDCTaskInfoResponds
                            DomesticLog.infoTagged(title, "领取金币成功:$it")
                            showRewardResult("领取结果回来弹")
                        }
                    }
                }
            )
        }
    }

    /**
     * 显示奖励结果
     */
    private fun showRewardResult(originStr: String) {
        DomesticLog.flow("${title}--结果设置--$originStr")
        // Example: the response arrives first and fills the views, setting the flag; when the
        // animation ends later, onFinished calls again and this returns at once.
        if (resultShown) return
        resultShown = true
        
        val kaiLl = dialog?.findView(R.id.rewardBagKaiLl) as FrameLayout?
        kaiLl?.visibility = View.GONE
        
        val rewardBagUnit = dialog?.findView(R.id.rewardBagUnit) as TextView?
        val rewardBagGold = dialog?.findView(R.id.rewardBagGold) as TextView?
        val rewardBagTip = dialog?.findView(R.id.rewardBagTip) as TextView?
        
        rewardBagGold?.visibility = View.VISIBLE
        rewardBagTip?.visibility = View.VISIBLE
        rewardBagUnit?.visibility = View.VISIBLE
        
        // 设置获得金币数量
        rewardBagGold?.text = "${taskInfoResponds?.b?.c}"
        // The same value fills the unit view and is passed into the tip string below.
        rewardBagUnit?.text = taskInfoResponds?.b?.b
        val appendStr = taskInfoResponds?.b?.b
        val text = activity?.run {
            // CacheData.mSex equal to 1 selects the gold wording; any other value selects the
            // diamond wording.
            if (CacheData.mSex == 1) {
                this.getString(R.string.reward_bag_gold, appendStr)
            } else {
                this.getString(R.string.reward_bag_diamond, appendStr)
            }
        }
        rewardBagTip?.text = text

        // 5秒后自动关闭弹窗
        ActivityManager2.mainHandler.postDelayed({
            // Notifies the callback stored by showRewardBagDialog once the dialog has been closed.
            dismissRewardDialog()
            callback?.onUpdate(1)
        }, 5000)
    }

    /**
     * 关闭红包弹窗
     */
    fun dismissRewardDialog() {
        // The field is not cleared, so getDialog and isDialogShowing still see this dialog; the
        // animation, if present, is stopped after the dismiss.
        DialogManager.getInstance().dismissSafely(dialog)
        (dialog?.findView(R.id.rewardBagKaiSvg) as SVGAImageView?)?.stopAnimation()
    }

    /**
     * SVGA动画回调
     */
    @SuppressLint("StringFormatInvalid")
    override fun onFinished() {
        DomesticLog.infoTagged(title, "领取金币动画结束")
        // Goes on only once the request has returned data; if the animation ends first, the result
        // is filled in later from onSuccess instead.
        if (taskInfoResponds?.b != null && activity != null) {
            showRewardResult("金币动画结束弹")
        }
    }

    /**
     * The remaining SVGA callbacks have no work to do here.
     */
    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
    
    /**
     * 关闭当前显示的弹窗
     */
    fun dismissCurrentDialog() {
        // Unlike dismissRewardDialog, this does not stop an SVGA animation in the dialog.
        DialogManager.getInstance().dismissSafely(dialog)
    }
    
    /**
     * 获取当前弹窗
     */
    fun getDialog(): CommonDialog? = dialog
    
    /**
     * 判断弹窗是否显示
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing ?: false
}

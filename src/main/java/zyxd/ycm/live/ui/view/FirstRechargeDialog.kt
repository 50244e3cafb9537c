/*
 * Shows a first-recharge quick-pay dialog and handles its payment and retain flow. show() checks
 * that the activity is running and drops any earlier dialog, then asks WechatPayRetry for recharge
 * data. Its callback refills the shared goods list, picks a default item and pay type, and builds
 * the dialog. After the dialog is shown, the gift views, goods grid, pay buttons, pay action and
 * tip are bound in that order; all of them read the shared fields rechargeInfo, selectedIndex and
 * payType. Tapping pay passes the selected goods id and payType to PayManager. Closing the dialog
 * opens a second retain dialog instead.
 */
package zyxd.ycm.live.ui.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import goods.GoodsAdapter
import app.jallalix.AppConfig
import app.jallalix.PayManager
import app.jallalix.FirstPayGiftDialog
import app.jallalix.WechatPayRetry
import app.config2.AppConfig3
import app.config2.AvatarBackgroundPicker
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ToastUtil
import app.manager.DialogManager
import page.PageHelper
import dialog.CommonDialog
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import com.jaltavel.baselibrary.event.TLCFRechargeSuccessEvent
import org.greenrobot.eventbus.EventBus
import event.RechargeAbandonEvent
import listener.OnUpdateListener
import zyxd.fish.chat.ui.SingleChatActivity
import zyxd.ycm.live.ui.activity.DailyRewardActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT
import app.config2.ViewHelper

/**
 * 首充快捷充值弹框
 */
class FirstRechargeDialog {
    /**
     * Prefix for every log line this dialog writes.
     */
    private val logTag = "首充快捷充值弹框"
    /**
     * Set by show before loading; the pay handler, the tracking calls and updateTip read it later.
     */
    private var activity: Activity? = null
    /**
     * The main dialog currently shown; showDialog replaces it and dismissDialog sets it to null.
     */
    private var dialog: CommonDialog? = null
    /**
     * Index into goodsList of the chosen item. It starts at 0, keeps its old value when no default
     * is found, and grid taps update it.
     */
    private var selectedIndex = 0
    /**
     * selectWechat sets 11 and selectAlipay sets 15; the default is 11. The recharge data
     * overwrites it, and bindPayViews may overwrite it again.
     */
    private var payType = 11
    private var rechargeInfo: TLDCRechargeInfo? = null
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private val goodsList = mutableListOf<TLDCGoodsInfo>()
    /**
     * Built lazily so that onRechargeInfoLoaded and initGoodsList use the same adapter instance.
     */
    private val lazyAdapter by lazy { GoodsAdapter(goodsList, 1) }

    fun show(act: Activity) {
        // Stops when the activity is not running; otherwise any earlier dialog is dismissed before
        // new data loads.
        if (!dismissDialog(act)) return
        activity = act
        // The dialog is built only inside this callback, after the data arrives.
        WechatPayRetry.pay({ any -> onRechargeInfoLoaded(act, any) }, 12)
    }

    /**
     * Returns false only when the activity is not running. An exception while dismissing is
     * printed and the method still returns true; the field is cleared whether or not the dialog
     * was showing.
     */
    private fun dismissDialog(activity: Activity): Boolean {
        if (!AppUtil.isActivityRunning(activity)) {
            return false
        }
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    DialogManager.getInstance().dismissSafely(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun onRechargeInfoLoaded(activity: Activity, any: Any?) {
        // A null result only shows a network toast, and no dialog appears.
        if (any == null) {
            ToastUtil.show("网络异常，请重试！")
        } else {
            rechargeInfo = any as TLDCRechargeInfo
            goodsList.clear()
            // When the data has no goods list (a is null), goodsList stays empty.
            rechargeInfo?.a?.let { goodsList.addAll(it) }
            getAdapter().notifyDataSetChanged()
            DomesticLog.infoTagged(logTag, "充值数据不为空-$goodsList")
            // Example: if findDefaultSelectedPos returns 2, selectedIndex becomes 2 and only item
            // 2 gets i = 1. If it returns -1, the earlier index (0 at first) is kept.
            val pos = FirstPayGiftDialog.findDefaultSelectedPos(goodsList)
            DomesticLog.flow(logTag + "默认选中的商品= " + pos)
            if (pos != -1) {
                selectedIndex = pos
            }
            updateGoodsSelection(selectedIndex)
            val yipayType = rechargeInfo?.f
            // A positive f is used as the pay type, otherwise 11 is used. For example, f = 15
            // preselects Alipay and f = 0 falls back to 11.
            payType = if (yipayType!! > 0) rechargeInfo?.f!! else 11
            showDialog(activity)
        }
    }

    private fun showDialog(activity: Activity) {
        // Nothing is built for a finishing or destroyed activity.
        if (!activity.isFinishing && !activity.isDestroyed) {
            PageHelper.reset(activity)
            val b = CommonDialog.Builder(activity)
                .setLayout(getDialogLayoutId())
                .setOnClick(R.id.rechargeClose) { v -> onCloseClick(activity, v) }
                .setOnClick(R.id.rechargeMore) { v -> onMoreClick(activity, v) }
                .setCancelable(false).setCenter().setFullWidth()
            dialog = b.show()
            CommonUtil.trackEvent(activity, "pop_sctk_pay")
            // The bind steps must run after show(), because they look up views in the shown
            // dialog. bindPayViews runs after the data load so it can override the pay type taken
            // from the data.
            bindFirstBagViews()
            initGoodsList()
            bindPayViews()
            bindGotoPay()
            updateTip()
            BusinessHelper.addPageDialog(dialog)
        }
    }

    /** 弹窗布局id */
    private fun getDialogLayoutId(): Int {
        // The feature flag picks between two layouts. Both must contain the view ids bound below;
        // a missing id leaves that binding skipped through the null-safe calls.
        return if (AppConfig.isDisabledFeature()) {
            R.layout.bdxunyou_dialog_recharge_first_ui7
        } else {
            R.layout.bdxunyou_dialog_recharge_first
        }
    }

    private fun onCloseClick(activity: Activity, view: View?) {
        // Closing always leads straight into the retain dialog.
        closeDialog()
        showRetainDialog(activity, null)
        CommonUtil.trackEvent(activity, "click_close_sctk_pay")
    }

    private fun onMoreClick(activity: Activity, view: View?) {
        MFGT.gotoEtcActivity(activity)
        CommonUtil.trackEvent(activity, "click_jt_sctk_pay")
    }

    /** 二次挽留弹框 */
    private fun showRetainDialog(activity: Activity, listener: OnUpdateListener?) {
        if (!AppUtil.isActivityRunning(activity)) {
            DomesticLog.info("${logTag}二次挽留弹框不显示--")
            return
        }

        DomesticLog.flow("${logTag}二次挽留弹框--")
        // This retain dialog is kept only in a local, so closeDialog and dismissDialog never touch
        // it. Each of its two buttons dismisses it itself.
        val b = CommonDialog.Builder(activity)
            .setLayout(getRetainLayoutId())
            .setCenter().setCancelable(false)
        val dialog1 = b.show()
        BusinessHelper.addPageDialog(dialog1)

        CommonUtil.trackEvent(activity, "pop_scwltk_pay")
        if (dialog1 != null) {

            // 领金币按钮
            val dialogSure = dialog1.findView(R.id.dialogSure) as TextView?

            dialogSure?.setOnClickListener { v: View? ->
                DialogManager.getInstance().dismissSafely(dialog1)
                DomesticLog.flow("${logTag}领金币点击")
                // 每日签到奖励
                CommonUtil.startActivity(activity, DailyRewardActivity::class.java, false)
                CommonUtil.trackEvent(activity, "click_ljb_scwltk_pay")
            }
        }
        if (dialog1 != null) {

            // 放弃按钮
            val dialogCancel = dialog1.findView(R.id.dialogCancel) as TextView?

            dialogCancel?.setOnClickListener { v: View? ->
                DialogManager.getInstance().dismissSafely(dialog1)
                CommonUtil.trackEvent(activity, "click_abandon_scwltk_pay")
                // The abandon choice is posted only after the retain dialog is dismissed.
                EventBus.getDefault().post(RechargeAbandonEvent())
            }
        }
    }

    /** 挽留弹窗的布局id */
    private fun getRetainLayoutId(): Int {
        return if (AppConfig.isDisabledFeature()) {
            R.layout.bdxunyou_dialog_charge_first_tip_ui7
        } else {
            R.layout.bdxunyou_dialog_charge_first_tip
        }
    }

    /**
     * Sets i = 1 on exactly the item at pos and 0 on all others; a pos outside the list leaves
     * every item at 0. Example: with 3 items and pos 1, the flags become 0, 1, 0.
     */
    private fun updateGoodsSelection(pos: Int) {
        for (i in 0 until goodsList.size) {
            DomesticLog.infoTagged(logTag, "遍历下更改设置选中的-index-$i-pos-$pos-${"mPos- "}$selectedIndex")
            if (i == pos) {
                goodsList[i].i = 1
            } else {
                goodsList[i].i = 0
            }
        }
    }

    private fun bindFirstBagViews() {
        // 首充礼包
        val chargeFirstBag1 = dialog?.findView(R.id.chargeFirstBag1) as TextView?
        val chargeFirstBag2 = dialog?.findView(R.id.chargeFirstBag2) as TextView?
        val chargeFirstBagIcon1 = dialog?.findView(R.id.chargeFirstBagIcon1) as ImageView?
        val chargeFirstBagIcon2 = dialog?.findView(R.id.chargeFirstBagIcon2) as ImageView?

        val tldcFirstRechargeRes = rechargeInfo?.h ?: return
        // b is split on "#" into two groups, and each group on ":" into two values for
        // buildGiftLabel. For example, "A:10#B:1" gives labels built from ("A", "10") and ("B",
        // "1"). A label is set only when its group has at least two values.
        val contentList = CommonUtil.split(tldcFirstRechargeRes.b, "#")
        DomesticLog.flow(logTag + "首充礼包内容= " + rechargeInfo?.h)
        if (contentList!!.size > 1) {
            val tdList = CommonUtil.split(contentList[0], ":")
            val giftList = CommonUtil.split(contentList[1], ":")

            if (tdList!!.size > 1) {
                DomesticLog.flow(logTag + "首充礼包内容1= " + tdList.size)
                chargeFirstBag1?.text = FirstPayGiftDialog.buildGiftLabel(tdList[0], tdList[1])
            }

            if (giftList!!.size > 1) {
                DomesticLog.flow(logTag + "首充礼包内容2= " + giftList.size)
                chargeFirstBag2?.text = FirstPayGiftDialog.buildGiftLabel(giftList[0], giftList[1])
            }
        }

        // The icons load on their own, whatever the text parsing found.
        val wcPic = rechargeInfo?.h?.d
        if (!TextUtils.isEmpty(wcPic)) ImageLoader.loadFitCenter(chargeFirstBagIcon1, wcPic)
        val itemPic = rechargeInfo?.h?.c
        if (!TextUtils.isEmpty(itemPic)) ImageLoader.loadFitCenter(chargeFirstBagIcon2, itemPic)
    }

    private fun bindPayViews() {
        // 微信支付
        val rechargeWX = dialog?.findView(R.id.rechargeWX) as LinearLayout?
        val wxBtnBg = rechargeWX?.findViewById<LinearLayout>(R.id.rechargePayBtnBg)
        // These first backgrounds highlight WeChat; the when below sets the final state from
        // payType.
        wxBtnBg?.setBackgroundResource(R.drawable.bdxunyou_bg_pay_chose)
        // 隐藏微信支付时默认使用支付宝
        if (AvatarBackgroundPicker.isCircleBackground) {
            // When the WeChat option is hidden, payType is forced to 15 before the when, so Alipay
            // ends up highlighted.
            rechargeWX?.let { ViewHelper.gone(it) }
            payType = 15
        }

        // 支付宝支付
        val rechargeAli = dialog?.findView(R.id.rechargeAli) as LinearLayout?
        val aliBtnBg = rechargeAli?.findViewById<LinearLayout>(R.id.rechargePayBtnBg)
        aliBtnBg?.setBackgroundResource(R.drawable.bdxunyou_bg_pay_unchose)

        rechargeAli?.findViewById<ImageView>(R.id.rechargePayIcon)?.setBackgroundResource(R.mipmap.bdxunyou_app_alipay_icon)
        rechargeAli?.findViewById<TextView>(R.id.rechargePayName)?.text = "支付宝支付"

        // 切换支付方式
        rechargeWX?.setOnClickListener { v -> onWechatClick(wxBtnBg, aliBtnBg, v) }
        rechargeAli?.setOnClickListener { v -> onAlipayClick(wxBtnBg, aliBtnBg, v) }
        // A payType other than 11 or 15, such as a server value like 20, matches neither branch.
        // It leaves the WeChat-highlighted backgrounds while that value is still sent to
        // PayManager.
        when (payType) {
            11 -> selectWechat(wxBtnBg, aliBtnBg)
            15 -> selectAlipay(wxBtnBg, aliBtnBg)
        }
    }

    private fun onAlipayClick(wx: LinearLayout?, alipay: LinearLayout?, view: View?) {
        selectAlipay(wx, alipay)
        CommonUtil.trackEvent(activity, "click_alipay_sctk_pay")
    }

    private fun selectAlipay(wx: LinearLayout?, alipay: LinearLayout?) {
        DomesticLog.flow(logTag + "选中支付宝支付")
        payType = 15
        wx?.setBackgroundResource(R.drawable.bdxunyou_bg_pay_unchose)
        alipay?.setBackgroundResource(R.drawable.bdxunyou_bg_pay_chose)
    }

    private fun onWechatClick(wx: LinearLayout?, alipay: LinearLayout?, view: View?) {
        selectWechat(wx, alipay)
        CommonUtil.trackEvent(activity, "click_wxpay_sctk_pay")
    }

    private fun selectWechat(wx: LinearLayout?, alipay: LinearLayout?) {
        DomesticLog.flow(logTag + "选中微信支付")
        payType = 11
        wx?.setBackgroundResource(R.drawable.bdxunyou_bg_pay_chose)
        alipay?.setBackgroundResource(R.drawable.bdxunyou_bg_pay_unchose)
    }

    private fun bindGotoPay() {
        (dialog?.findView(R.id.rechargeGotoPay) as TextView?)?.setOnClickListener { v -> onPayClick(v) }
    }

    private fun onPayClick(v: View) {
        DomesticLog.flow(logTag + "立即支付点击事件")
        // The id comes from rechargeInfo at selectedIndex; -1 means no valid item, and the pay
        // call is aborted with a toast.
        val payId: Int = FirstPayGiftDialog.getGoodsValue(rechargeInfo, selectedIndex)
        DomesticLog.flow("${logTag}商品ID= $payId")
        if (payId == -1) {
            ToastUtil.show("充值异常，请重新选择")
            return
        }
        DomesticLog.flow(logTag + "开始支付 1")
        // With no activity no payment starts, but the click is still tracked below.
        activity?.let { act ->
            DomesticLog.flow(logTag + "开始支付 2--支付类型= " + payType)
            // The paying flag is set before PayManager starts.
            AppConfig3.isPaying = true

            PayManager.pay(act, payId, payType) { position ->
                onPayResult(position)
            }
        }
        CommonUtil.trackEvent(activity, "click_ljczpay_sctk_pay")
    }

    private fun onPayResult(position: Int) {
        DomesticLog.flow("支付类型= $position")
        // Only a result of 1 closes the dialog and posts the success event; any other result
        // leaves the dialog open so the user can try again.
        if (position == 1) {
            DomesticLog.flow(logTag + "充值成功--关闭弹框")
            closeDialog()
            EventBus.getDefault().post(TLCFRechargeSuccessEvent(1))
        }
    }

    private fun updateTip() {
        if (activity == null) return
        val tip = dialog?.findView(R.id.rechargeFirstTip) as TextView? ?: return
        // The tip string depends on whether the host is a single chat screen.
        if (activity is SingleChatActivity) {
            tip.text = activity!!.getString(R.string.charge_first_tip1)
        } else {
            tip.text = activity!!.getString(R.string.charge_first_tip2)
        }
    }

    private fun initGoodsList() {
        val rvList = dialog?.findView(R.id.rechargeDialogRl) as androidx.recyclerview.widget.RecyclerView?
        if (rvList != null) {
            rvList.setNestedScrollingEnabled(true)
            // A vertical grid of three columns that shares the adapter backed by goodsList.
            val manager = GridLayoutManager(rvList.context, 3, RecyclerView.VERTICAL, false)
            rvList.layoutManager = manager
            rvList.adapter = getAdapter()
            rvList.setHasFixedSize(true)
        }

        val goodsAdapter = getAdapter()
        goodsAdapter.setOnItemClickListener { adapter, v, position ->
            selectedIndex = position
            DomesticLog.infoTagged(logTag, "选中价格pos- $position-${"mPos- "}$selectedIndex--data= ${adapter.data}--数据= ")
            updateGoodsSelection(position)
            goodsAdapter.notifyDataSetChanged()
            onItemSelected(position)
            CommonUtil.trackEvent(activity, "click_item_sctk_pay")
        }
    }

    fun onItemSelected(position: Int) {
    }

    fun closeDialog() {
        // Dismisses without clearing the field; the next show() clears it through dismissDialog.
        DialogManager.getInstance().dismissSafely(dialog)
    }

    /**
     * Always returns the single lazily created adapter.
     */
    private fun getAdapter(): GoodsAdapter = this.lazyAdapter

}

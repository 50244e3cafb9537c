package app.jallalix

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.AppConfig3
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.dialog.CommonDialog
import listener.OnUpdateListener
import app.manager.DialogManager
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.VipCenterImpl
import zyxd.ycm.live.ui.vip.VipActivity

/**
 * Picks the VIP page wording from the cached membership state, gender and channel.
 */
class VipCenterManager : VipCenterImpl {
    private val tag: String = "VipCenterManager_"


    /**
     * 获取开通VIP或续费VIP展示文案
     * @param isNormalVip
     * @return
     */
    override fun getOpenVipDes(isNormalVip: Boolean): String {
        // isNormalVip chooses the VIP or the SVIP wording. It says "renew" only when the user
        // already holds that tier.
        return if (isNormalVip) {
            if (CacheData.isVip) "续费VIP会员" else "获取VIP会员"
        } else {
            if (CacheData.isSVip) "续费SVIP会员" else "获取SVIP会员"
        }
    }


    /**
     * 获取VIP或SVIP特权展示文案
     * @param isNormalVip
     * @return
     */
    override fun getVipNumDes(isNormalVip: Boolean): String {
        var desTxt: String

        if (isNormalVip) {
            desTxt = "VIP尊享7大特权"
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoChannel() || AppConfig.isAlwaysEnabled()) {
                    desTxt = "VIP尊享6大特权"
                }
            } else {
                if (AppConfig.isOppoChannel() || AppConfig.isAlwaysEnabled()) {
                    desTxt = "VIP尊享7大特权"
                } else {
                    desTxt = "VIP尊享8大特权"
                }
            }
        } else {
            // This default is always overwritten by the branches below.
            desTxt = "SVIP尊享12大特权"

            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoChannel()
                    || AppConfig.isBaiduChannel() || AppConfig.isAlwaysEnabled()
                ) {
                    desTxt = "SVIP尊享8大特权"
                } else {
                    desTxt = "SVIP尊享9大特权"
                }
            } else {
                if (AppConfig.isOppoChannel()
                    || AppConfig.isBaiduChannel() || AppConfig.isAlwaysEnabled()
                ) {
                    desTxt = "SVIP尊享11大特权"
                } else {
                    desTxt = "SVIP尊享12大特权"
                }
            }
        }
        return desTxt
    }


    /**
     * Uses the same counts and channel rules as getVipNumDes, with the not-yet-member prefix.
     */
    override fun getNoVipDes(isNormalVip: Boolean): String {
        var desTxt: String
        if (isNormalVip) {
            desTxt = "尚未开通VIP·会员可尊享7大特权"
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoChannel() || AppConfig.isAlwaysEnabled()) {
                    desTxt = "尚未开通VIP·会员可尊享6大特权"
                }
            } else {
                if (AppConfig.isOppoChannel() || AppConfig.isAlwaysEnabled()) {
                    desTxt = "尚未开通VIP·会员可尊享7大特权"
                } else {
                    desTxt = "尚未开通VIP·会员可尊享8大特权"
                }
            }
        } else {
            desTxt = "尚未开通SVIP·会员可尊享12大特权"
            if (CacheData.mSex == 0) {
                if (AppConfig.isOppoChannel()
                    || AppConfig.isBaiduChannel() || AppConfig.isAlwaysEnabled()
                ) {

                    desTxt = "尚未开通SVIP·会员可尊享8大特权"
                } else {
                    desTxt = "尚未开通SVIP·会员可尊享9大特权"
                }
            } else {
                if (AppConfig.isOppoChannel()
                    || AppConfig.isBaiduChannel() || AppConfig.isAlwaysEnabled()
                ) {

                    desTxt = "尚未开通SVIP·会员可尊享11大特权"
                } else {
                    desTxt = "尚未开通SVIP·会员可尊享12大特权"
                }
            }
        }
        return desTxt
    }

    /**
     * Returns field a of the entry at position. It returns 0 when the info or its list is null or
     * empty, or when position is not below the size.
     */
    override fun getOrderId(position: Int, list: TLDCRechargeInfo?): Int {
        list?.let {
            it.a?.let { infoList ->
                if (infoList.size > 0 && position < infoList.size) return infoList[position].a
            }
        }
        return 0
    }


    override fun showBackVipDialog(activity: Activity?, call: OnUpdateListener?) {
        if (activity == null) return
        // Users who already hold VIP or SVIP, or have just recharged, get onUpdate(1) at once with
        // no dialog, the same result as tapping back.
        if (CacheData.isVip || CacheData.isSVip || CacheData.isRechargeVipSuccess) {
            call?.onUpdate(1)
            return
        }
        DomesticLog.infoTagged(
            tag, "用户是否开通或续费会员-${CacheData.isRechargeVipSuccess}")
        // The dialog is not cancelable, so it closes only through one of its two buttons. "Stay"
        // only dismisses it and sends no callback.
        val dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.bdxunyou_dialog_vip_center_back_view)
            .setCancelable(false)
            .build()
        try {
            dialog?.setOnClick(R.id.vip_center_back_text) {
                DialogManager.getInstance().dismissSafely(dialog)
                call?.onUpdate(1)
            }
            dialog?.setOnClick(R.id.vip_center_stay_text) {
                DialogManager.getInstance().dismissSafely(dialog)
            }
            dialog?.show()
        } catch (e: Exception) {
            DomesticLog.info(tag + "挽留弹框异常= " + e.message)
            e.printStackTrace()
        }
    }


    /**
     * 取消在线隐身通知弹框
     * @param activity
     * @param msg
     */
    override fun showCancelHideDialog(activity: Activity?, msg: String?) {
        // Nothing is shown when msg is null or empty.
        if (activity == null || TextUtils.isEmpty(msg)) return

        val dialog = CommonDialog.Builder(activity).setLayout(R.layout.bdxunyou_dialog_vip_cancel_hide)
            .setText(R.id.cancelHideTxt, msg)
            .setCancelable(false).build()


        try {
            dialog?.setOnClick(R.id.cancelHideIKnow) {
                DialogManager.getInstance().dismissSafely(dialog)
                DomesticLog.info("${tag}点击我知道了")
            }
            dialog?.show()
            // Reset only after show succeeds. If show throws, the status keeps its value.
            AppConfig3.cancelHideStatus = 0
        } catch (e: Exception) {
            DomesticLog.info(tag + "取消在线隐身通知弹框异常= " + e.message)
            e.printStackTrace()
        }
    }


    /**
     * 提示开通VIP弹框
     */
    override fun showOpenHideDialog(activity: Activity?, call: OnUpdateListener?) {
        if (activity == null) return
        val dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.bdxunyou_dialog_vip_open_hide)
            .setCancelable(true).build()
        try {
            dialog?.setOnClick(R.id.openVipBtn) {
                DialogManager.getInstance().dismissSafely(dialog)
                // Cleared before VipActivity opens, so the recharge flag starts false for this
                // visit.
                CacheData.isRechargeVipSuccess = false
                CommonUtil.startActivity(
                    activity,
                    VipActivity::class.java, false
                )
            }
            dialog?.show()
            // Called right after show, not when the button is tapped.
            call?.onUpdate(1)
        } catch (e: Exception) {
            DomesticLog.info(tag + "开通VIP弹框异常= " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * 展示开通VIP会员开通成功
     * */
    override fun showOpenSuccessDialog(activity: Activity?) {
        if (activity == null) return
        DomesticLog.infoTagged(tag, "展示开通成功弹框-" + CacheData.isSVip + " " + CacheData.isVip)
        val dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.bdxunyou_dialog_vip_center_open_success_view)
            .setCancelable(false)
            .build()
        try {
            val avatarImg: ImageView? = dialog.getView(R.id.vip_member_user_img)
            avatarImg?.let {
                ImageLoader.loadGif(
                    it,
                    CacheData.mAvatar
                )
            }
            val vipTipsTxt: TextView?
            val vipBgImg: ImageView
            val sVipTipsTxt: TextView
            val sVipBgImg: ImageView
            // SVIP wins when both flags are set. When neither is set, the layout's own visibility
            // stays as it is.
            if (CacheData.isSVip) {
                vipTipsTxt = dialog.getView(R.id.vip_member_tip)
                vipTipsTxt?.visibility = View.GONE
                sVipTipsTxt = dialog.getView(R.id.svip_member_tip)
                sVipTipsTxt.visibility = View.VISIBLE
                vipBgImg = dialog.getView(R.id.vip_member_user_bg)
                vipBgImg.visibility = View.GONE
                sVipBgImg = dialog.getView(R.id.svip_member_user_bg)
                sVipBgImg.visibility = View.VISIBLE
            } else if (CacheData.isVip) {
                vipTipsTxt = dialog.getView(R.id.vip_member_tip)
                vipTipsTxt!!.visibility = View.VISIBLE
                sVipTipsTxt = dialog.getView(R.id.svip_member_tip)
                sVipTipsTxt.visibility = View.GONE
                vipBgImg = dialog.getView(R.id.vip_member_user_bg)
                vipBgImg.visibility = View.VISIBLE
                sVipBgImg = dialog.getView(R.id.svip_member_user_bg)
                sVipBgImg.visibility = View.GONE
            }

            dialog.setOnClick(R.id.vip_member_sure_text) {
                DialogManager.getInstance().dismissSafely(dialog)
            }
            dialog.show()
        } catch (e: Exception) {
            DomesticLog.info(tag + "开通成功弹框异常= " + e.message)
        }
    }
}

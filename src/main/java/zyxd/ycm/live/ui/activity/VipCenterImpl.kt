/*
 * Declares the VIP centre's operations. Three text builders each take isNormalVip. One looks up a
 * package's order id by list position in a TLDCRechargeInfo. The rest show the back, cancel-hide,
 * open-hide and open-success dialogs, some of them reporting through an OnUpdateListener.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import listener.OnUpdateListener

/**
 * VIP centre texts and dialogs (VipCenterManager).
 */
interface VipCenterImpl {
    fun getOpenVipDes(isNormalVip: Boolean): String

    fun getVipNumDes(isNormalVip: Boolean): String

    fun getNoVipDes(isNormalVip: Boolean): String

    fun getOrderId(position: Int, list: TLDCRechargeInfo?): Int

    fun showBackVipDialog(activity: Activity?, call: OnUpdateListener?)

    fun showCancelHideDialog(activity: Activity?, msg: String?)

    fun showOpenHideDialog(activity: Activity?, call: OnUpdateListener?)

    fun showOpenSuccessDialog(activity: Activity?)
}


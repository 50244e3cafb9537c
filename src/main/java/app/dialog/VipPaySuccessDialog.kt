/*
 * Success dialog shown after a VIP purchase; its text and icon depend on the values given to
 * setPayInfo. initViews reads those fields, so setPayInfo must run before initViews. With day 30,
 * privilegeCount 12 and vipType 0, the text reads "获得VIP会员*30天，尊享12项特权".
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import le.AppContext
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCVipPriceInfo

class VipPaySuccessDialog(activity: Activity) : BaseDialog(activity) {
    private var priceInfo: TLDCVipPriceInfo? = null
    private var privilegeCount = 0
    private var vipType = 0
    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.okTv)?.setOnClickListener {
            dismiss()
        }
        // With no priceInfo, the text keeps whatever the layout holds, but the icon below is still
        // set.
        priceInfo?.let {
            var str = ""
            if (vipType == 0) { //vip充值
                str = "获得VIP会员*" + it.day + "天，" + "尊享" + privilegeCount + "项特权"
            } else { //svip充值
                str = "获得SVIP会员*" + it.day + "天，" + "尊享" + privilegeCount + "项特权"
            }
            AppContext.setText(findViewById<TextView>(R.id.payContentTv),str)
        }
        // Only 0 selects VIP; any other vipType shows the SVIP icon.
        if (vipType == 0) { //vip
            findViewById<ImageView>(R.id.payIconIv).setImageResource(R.mipmap.bdxunyou_app_ic_vip_pay_success)
        } else { //svip
            findViewById<ImageView>(R.id.payIconIv).setImageResource(R.mipmap.bdxunyou_app_ic_svip_pay_success)
        }
    }

    fun setPayInfo(info: TLDCVipPriceInfo?, privilegeCount: Int, vipType: Int) {
        this.privilegeCount = privilegeCount
        this.vipType = vipType
        priceInfo = info
    }

    override fun getLayoutId(): Int {
        return R.layout.bdxunyou_dialog_vip_pay_success
    }
}

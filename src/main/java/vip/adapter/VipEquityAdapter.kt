/*
 * Lists VIP privilege entries, each with an icon, a bold title and a description. The icon frame
 * is tinted by a single adapter-wide highlighted flag, which picks one of two fill and stroke
 * colour pairs.
 */
package vip.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCVipEquityInfo
import com.jaltavel.baselibrary.view.round.RoundFrameLayout
import utils.bold
import utils.color
import utils.load

internal class VipEquityAdapter : BaseQuickAdapter<TLDCVipEquityInfo, BaseViewHolder>(
    R.layout.bdxunyou_holder_item_vip_privilege
) {
    /**
     * Read during every bind, so changing it affects only rows bound afterwards; rows already on
     * screen must be rebound to show the new colours.
     */
    internal var highlighted = false

    override fun convert(helper: BaseViewHolder, item: TLDCVipEquityInfo) {
        val iconIv = helper.getView<ImageView>(R.id.privilegeIcon)
        iconIv.load(item.icon, placeholder = 0)
        // 头条
        helper.setText(R.id.privilegeTitleTv, item.title)
        // 描述
        helper.setText(R.id.privilegeDescTv, item.content)

        bold(helper.getView<TextView>(R.id.privilegeTitleTv))

        val frameLayout = helper.getView<RoundFrameLayout>(R.id.privilegeIconLayout)
        // Both branches set fill and stroke, so a recycled row never keeps the other colour pair.
        if (highlighted) {
            frameLayout.delegate.fillColor = R.color.color_F6E9DD.color
            frameLayout.delegate.strokeColor = R.color.color_F4D5BB.color
        } else {
            frameLayout.delegate.fillColor = R.color.color_FEF0D8.color
            frameLayout.delegate.strokeColor = R.color.color_FEE5AA.color
        }
    }

}

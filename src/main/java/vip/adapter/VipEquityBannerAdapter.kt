/*
 * Shows VIP privilege entries as full-size banner pages, one privilege per page with its icon,
 * title and description.
 */
package vip.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter
import com.jaltavel.baselibrary.bean.TLDCVipEquityInfo
import utils.load

/**
 * Banner style
 */
class VipEquityBannerAdapter(list: MutableList<TLDCVipEquityInfo>) : BannerAdapter<TLDCVipEquityInfo, BaseViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = View.inflate(parent?.context, R.layout.bdxunyou_holder_item_privilege_banner, null)
        // The view is inflated without a parent, so explicit full-size params make each page fill
        // the banner.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(view)
    }

    /**
     * A null holder skips binding. A null item still binds, passing null to the icon loader and to
     * both text views.
     */
    override fun onBindView(helper: BaseViewHolder?, item: TLDCVipEquityInfo?, position: Int, size: Int) {
        if (helper != null){
            val iconIv = helper.getView<ImageView>(R.id.privilegeIcon)
            iconIv.load(item?.iconDesc, placeholder = 0)
            // 头条
            helper.setText(R.id.privilegeTitleTv, item?.title)
            // 描述
            helper.setText(R.id.privilegeDescTv, item?.content)
        }
    }
}

/*
 * Supplies the footer row for view type 1000, which DressMultiAdapter picks when an item's
 * userStatus is -1. It only inflates its layout and binds no data.
 */
package app.adapter

import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData

class DressFooterProvider : BaseItemProvider<TLDCMyDressInfoData>() {
    override fun convert(helper: BaseViewHolder, item: TLDCMyDressInfoData) {
    }

    override val layoutId: Int get() {
        return R.layout.bdxunyou_holder_my_dress_footer_item
    }

    override val itemViewType: Int get() {
        return 1000
    }
}

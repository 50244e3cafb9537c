/*
 * Shows each integer in the list as the row's count text and registers gift_num_item for child
 * clicks; convert only delegates to convertNumber, which does the binding.
 */
package app.adapter

import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GiftNumAdapter (data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.bdxunyou_holder_item_gift_num, data) {
    protected fun convertNumber(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_count, item.toString())
        addChildClickViewIds(R.id.gift_num_item)
        bindViewClickListener(holder, R.id.gift_num_item)
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        convertNumber(holder, item)
    }
}

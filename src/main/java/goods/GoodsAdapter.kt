package goods

import android.graphics.Color
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo

/**
 * Recharge goods cards: name c and price d ("¥"), the chosen one (i == 1) marked. Every host style
 * (1 the first-recharge dialog) shows the same card.
 */
class GoodsAdapter(data: MutableList<TLDCGoodsInfo>, @Suppress("UNUSED_PARAMETER") style: Int) :
    BaseQuickAdapter<TLDCGoodsInfo, BaseViewHolder>(R.layout.bdxunyou_holder_item_goods, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCGoodsInfo) {
        holder.setText(R.id.goodsName, item.c)
        holder.setText(R.id.goodsPrice, if (item.d.isEmpty()) "" else "¥" + item.d)
        holder.getView<android.view.View>(R.id.goodsItem)
            .setBackgroundColor(if (item.i == 1) SELECTED else Color.TRANSPARENT)
    }

    private companion object {
        val SELECTED = Color.parseColor("#FFE6D2")
    }
}

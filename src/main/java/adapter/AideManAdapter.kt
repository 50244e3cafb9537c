package adapter

import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean

/**
 * Pages of the male accost assistant's banner: one recommended user (a) each; the page opens the
 * profile (accostAideManItem) and its button starts a call (accostAideManToVideo).
 */
class AideManAdapter(data: MutableList<TLDCQuickAccostUserManBean>) :
    BaseQuickAdapter<TLDCQuickAccostUserManBean, BaseViewHolder>(R.layout.bdxunyou_item_accost_aide_man, data) {

    init {
        addChildClickViewIds(R.id.accostAideManItem, R.id.accostAideManToVideo)
    }

    override fun convert(holder: BaseViewHolder, item: TLDCQuickAccostUserManBean) {
        holder.setText(R.id.accostAideManUser, "ID ${item.a}")
    }
}

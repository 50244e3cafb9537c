package app.adapter

import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMedalBean

/**
 * Medals of a profile, one per cell: an owned medal (status 1) is shown lit, any other dimmed.
 */
class MedalAdapter : BaseQuickAdapter<TLDCMedalBean, BaseViewHolder>(R.layout.bdxunyou_medal_item) {

    override fun convert(holder: BaseViewHolder, item: TLDCMedalBean) {
        holder.getView<TextView>(R.id.medalItemName).alpha = if (item.status == 1) 1f else 0.3f
    }
}

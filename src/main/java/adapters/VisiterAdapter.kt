package adapters

import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCVisiter

/** Rows of the visitor list: one visitor each, by user id; a tap opens the visitor's home page (VisiterActivity). */
class VisiterAdapter(data: MutableList<TLDCVisiter>) :
    BaseQuickAdapter<TLDCVisiter, BaseViewHolder>(R.layout.bdxunyou_visiter_item, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCVisiter) {
        holder.getView<TextView>(R.id.visiterName).text = "ID ${item.a}"
    }
}

/*
 * Shows each string of the list as the text of one row.
 */
package app.adapter

import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PersonalBasicAdapter(
    data:MutableList<String>
) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.bdxunyou_personal_basic_item, data)  {

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        holder.getView<TextView>(R.id.personalBasicTxt).text=item
    }

}

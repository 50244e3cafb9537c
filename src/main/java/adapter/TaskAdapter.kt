package adapter

import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCTaskInfo

/** Rows of the family tasks: title (b), description (c) and the "go" button (text m). */
class TaskAdapter : BaseQuickAdapter<TLDCTaskInfo, BaseViewHolder>(R.layout.bdxy_item_family_task) {
    override fun convert(holder: BaseViewHolder, item: TLDCTaskInfo) {
        holder.setText(R.id.tv_task_title, item.b ?: "")
        holder.setText(R.id.tv_task_desc, item.c ?: "")
        holder.setText(R.id.btn_goto, if (item.m.isNullOrEmpty()) "去完成" else item.m)
    }
}

/*
 * Lists hello-message entries in one of two modes fixed by checkable. Without it, item.b switches
 * between the review and edit views. With it, a check icon marks the single row whose position
 * equals selectedPosition, and entries whose text starts with "系统随机" get a refresh icon and a
 * different text color.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import le.AppContext

class HelloHiAdapter(
    data: MutableList<TLDCUserHelloContentVoV3>, // 是否选中处理
    private val checkable: Boolean
) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.bdxunyou_hello_hi_item, data) {

    /**
     * -1 matches no adapter position, so no row starts out checked.
     */
    private var selectedPosition = -1

    protected override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        holder.setGone(R.id.checkIv, !checkable)
        if (!checkable) {
            // item.b == 1 shows helloHiEdit and hides helloHiReview; any other value does the
            // reverse.
            if (item.b == 1) {
                AppContext.gone(holder.getView<View>(R.id.helloHiReview))
                AppContext.visible(holder.getView<View>(R.id.helloHiEdit))
            } else {
                AppContext.visible(holder.getView<View>(R.id.helloHiReview))
                AppContext.gone(holder.getView<View>(R.id.helloHiEdit))
            }
        } else {
            holder.setImageResource(R.id.checkIv,
                if (selectedPosition == holder.absoluteAdapterPosition)
                    R.mipmap.bdxunyou_app_conversation_manager_icon_check
                else
                    R.mipmap.bdxunyou_app_conversation_manager_icon_un_check
            )
            val isSystemRandom = item.c.startsWith("系统随机")
            holder.setGone(R.id.refreshIv, !isSystemRandom)
            if (isSystemRandom) {
                holder.setTextColor(R.id.helloHiTxt, AppContext.getColor(
                    R.color.color_FF994F))
            } else holder.setTextColor(R.id.helloHiTxt,
                AppContext.getColor(R.color.main_color2))
        }
        holder.getView<TextView>(R.id.helloHiTxt).text = item.c
        // The edit view is registered for child clicks in both modes.
        addChildClickViewIds(R.id.helloHiEdit)
        bindViewClickListener(holder, R.id.helloHiEdit)
    }

    // 设置选中项
    fun setSelectedPosition(position: Int) {
        // Only the stored index changes; the check icons update on the next bind, so callers must
        // notify the adapter for both the old and the new row.
        selectedPosition = position
    }
}

/*
 * Full-screen dialog that lists five conversation filter options and shows the active one
 * highlighted. The active value lives in the shared ConversationAppHelper.filtrateTpe, not in the
 * dialog. Picking a row writes that value, redraws every row so the highlight moves, tells the
 * listener and closes. The options live in a companion list shared by every instance.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialog
import app.config2.ViewHelper
import app.manager.LayoutManagerFactory
import le.AppContext
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.conversation.ConversationAppHelper
import com.jaltavel.baselibrary.bean.TLDCValueIISIBean
import com.jaltavel.baselibrary.view.round.RoundLinearLayout
import ui.intimate.CloseListener

class MessageSortDialog(activity: Activity) : BaseDialog(activity) {
    /**
     * Notified after a new filter value has been written, so the callback can reload with it.
     */
    private var selectListener: CloseListener? = null

    private val adapter: MessageSortDialog.SortAdapter = SortAdapter()

    companion object {
        // Display order differs from the numeric values: rows show 1, 2, 4, 5, 3. Each entry
        // carries the highlighted icon in intValue1, the plain icon in intValue2, the label and
        // the filter value in intValue3.
        private val sortList = ArrayList<TLDCValueIISIBean>()
        init {
            sortList.add(
                TLDCValueIISIBean(
                    R.mipmap.bdxunyou_app_ic_message_filtrate_1_yes,
                    R.mipmap.bdxunyou_app_ic_message_filtrate_1_no,
                    "按时间排序",
                    1
                )
            )
            sortList.add(
                TLDCValueIISIBean(
                    R.mipmap.bdxunyou_app_ic_message_filtrate_2_yes,
                    R.mipmap.bdxunyou_app_ic_message_filtrate_2_no,
                    "按亲密度",
                    2
                )
            )
            sortList.add(
                TLDCValueIISIBean(
                    R.mipmap.bdxunyou_app_ic_message_filtrate_4_yes,
                    R.mipmap.bdxunyou_app_ic_message_filtrate_4_no,
                    "待我回复",
                    4
                )
            )
            sortList.add(
                TLDCValueIISIBean(
                    R.mipmap.bdxunyou_app_ic_message_filtrate_5_yes,
                    R.mipmap.bdxunyou_app_ic_message_filtrate_5_no,
                    "待Ta回复",
                    5
                )
            )
            sortList.add(
                TLDCValueIISIBean(
                    R.mipmap.bdxunyou_app_ic_message_filtrate_3_yes,
                    R.mipmap.bdxunyou_app_ic_message_filtrate_3_no,
                    "当前在线",
                    3
                )
            )
        }
    }

    override fun initViews() {
        super.initViews()
        // A tap on topLayout closes the dialog without changing the filter.
        findViewById<View>(R.id.topLayout)?.setOnClickListener {
            dismiss()
        }

        val rlChoose: RecyclerView = findViewById(R.id.messageSortList)
        rlChoose.layoutManager = LayoutManagerFactory.create(context)
        rlChoose.adapter = adapter
        // Without an item animator, the range change below redraws rows with no change animation.
        rlChoose.itemAnimator = null
        adapter.setList(sortList)
        adapter.setOnItemClickListener { _, _, position ->
            val info: TLDCValueIISIBean = adapter.getItem(position)
            // Writes the chosen value to the shared field before anything else, so onConfirm and
            // the rows redrawn next both see it.
            ConversationAppHelper.filtrateTpe = info.intValue3
            // Every row is rebound, because both the old and the new highlighted rows must change.
            adapter.notifyItemRangeChanged(0,sortList.size)
            selectListener?.onConfirm()
            dismiss()
        }
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.bdxunyou_dialog_message_sort
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    fun setSelectListener(listener: CloseListener?) {
        selectListener = listener
    }

    inner class SortAdapter : BaseQuickAdapter<TLDCValueIISIBean, BaseViewHolder>(R.layout.bdxunyou_holder_item_message_sort) {
        override fun convert(holder: BaseViewHolder, item: TLDCValueIISIBean) {
            val sortTv = holder.getView<TextView>(R.id.sortTv)
            val layout = holder.getView<RoundLinearLayout>(R.id.sortLayout)
            AppContext.setText(sortTv,item.strValue)

            // Both branches set the background, icon and text color, because recycled holders
            // would otherwise keep the previous row's look.
            if (ConversationAppHelper.filtrateTpe == item.intValue3){
                layout.delegate.setBackgroundColor(AppContext.getColor(R.color.color_F7F7F7))
                ViewHelper.setBackgroundRes(sortTv,item.intValue1)
                sortTv.setTextColor(AppContext.getColor(R.color.main_color2))

            }else{
                layout.delegate.setBackgroundColor(AppContext.getColor(R.color.transparent))
                ViewHelper.setBackgroundRes(sortTv,item.intValue2)
                sortTv.setTextColor(AppContext.getColor(R.color.color_A0A0A0))
            }
        }
    }
}

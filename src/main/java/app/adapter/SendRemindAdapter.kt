/*
 * Binds each TLDCSendRemind to a selectable row showing an avatar, a nickname, an optional
 * signature line, an optional intimacy value and a check mark that follows item.isChose. Hidden
 * optional fields use INVISIBLE rather than GONE, so they keep their space in the row. Taps on the
 * whole row go to the adapter's child click listener.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCSendRemind
import app.config2.ImageShape
import app.config2.DomesticLog
import app.config2.ImageLoader

class SendRemindAdapter(data: MutableList<TLDCSendRemind>) :
    BaseQuickAdapter<TLDCSendRemind, BaseViewHolder>(
        R.layout.bdxunyou_holder_item_send_remind, data
    ) {

    override fun convert(holder: BaseViewHolder, item: TLDCSendRemind) {

        DomesticLog.info("提醒谁看用户参数 = $item")

        if (!TextUtils.isEmpty(item.c)) {
            ImageLoader.loadCornersFit(holder.getView(R.id.remindAvatar), item.c, ImageShape.ALL, 3)
        } else {
            // Clearing the drawable stops a recycled row from showing the previous user's avatar.
            holder.setImageDrawable(R.id.remindAvatar, null)
        }

        holder.setText(R.id.remindNick, item.b)

        if (!TextUtils.isEmpty(item.d)) {
            holder.getView<TextView>(R.id.remindSign).visibility = View.VISIBLE
            holder.setText(R.id.remindSign, item.d)
        } else {
            holder.getView<TextView>(R.id.remindSign).visibility = View.INVISIBLE
        }

        // A positive item.e is shown with a ℃ suffix, so 36 becomes "36℃"; zero or a negative
        // value hides the view.
        if (item.e > 0) {
            holder.getView<TextView>(R.id.remindIntimacy).visibility = View.VISIBLE
            holder.setText(R.id.remindIntimacy, item.e.toString() + "℃")
        } else {
            holder.getView<TextView>(R.id.remindIntimacy).visibility = View.INVISIBLE
        }

        if (item.isChose) {
            holder.setImageResource(
                R.id.remindChose, R.mipmap.bdxunyou_app_conversation_manager_icon_check
            )
        } else {
            holder.setImageResource(
                R.id.remindChose, R.mipmap.bdxunyou_app_conversation_manager_icon_un_check
            )
        }


        addChildClickViewIds(R.id.remindItem)

        bindViewClickListener(holder, R.id.remindItem)
    }

}

package app.adapter

import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult
import app.event.AccostEvent
import org.greenrobot.eventbus.EventBus

/**
 * Rows of the accost assistant (上线通知): each row is one notice (e) of the users who came online (c).
 * Greeting a row posts AccostEvent(e, c), which ActivityAccostAide answers with its greeting panel;
 * a row already greeted (z) shows so and does not greet again.
 */
class AccostUserAdapter(data: MutableList<TLDCQuickAccostUserResult>) :
    BaseQuickAdapter<TLDCQuickAccostUserResult, BaseViewHolder>(R.layout.bdxunyou_item_accost_user, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCQuickAccostUserResult) {
        holder.setText(R.id.accostUserText, "${item.c.size}位用户上线了")
        holder.setText(R.id.accostUserBtn, if (item.z) "已打招呼" else "打招呼")
        holder.getView<android.view.View>(R.id.accostUserBtn).setOnClickListener {
            if (!item.z) EventBus.getDefault().post(AccostEvent(item.e, item.c))
        }
    }
}

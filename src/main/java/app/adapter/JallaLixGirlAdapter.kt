/*
 * Binds a list of users, each with a rounded avatar loaded from `c`, a name from `b`, and a
 * selection marker chosen by `d`.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCJallaLixUser
import app.config2.ImageLoader
import app.config2.ImageShape

class JallaLixGirlAdapter(data: MutableList<TLDCJallaLixUser>) :
    BaseQuickAdapter<TLDCJallaLixUser, BaseViewHolder>(R.layout.bdxunyou_chat_up_girl_layout, data) {
    override fun convert(holder: BaseViewHolder, item: TLDCJallaLixUser) {
        // Uses the fit variant of the corner loader with radius 10 on all corners, and passes no
        // placeholder.
        ImageLoader.loadCornersFit(holder.getView<ImageView>(R.id.jallalix_heard), item.c,
            ImageShape.ALL,
            10)
        holder.getView<TextView>(R.id.jallalix_name).setText(item.b)
        // A `d` of exactly 0 shows the chosen icon; any other value, for example 1, shows the
        // normal icon.
        if (item.d == 0) {
            holder.getView<ImageView>(R.id.jallalix_xuan)
                .setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_icon)
        } else {
            holder.getView<ImageView>(R.id.jallalix_xuan)
                .setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_normal_icon)
        }
    }
}

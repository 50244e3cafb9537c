/*
 * Binds user cards: the avatar from item.c with corner radius 6, the name from item.b, an optional
 * location line from item.d, and a choice icon picked by item.e.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.ImageLoader
import app.config2.ImageShape
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCJallaLixUser2

class JallaLixUserAdapter(data: MutableList<TLDCJallaLixUser2>) : BaseQuickAdapter<TLDCJallaLixUser2, BaseViewHolder>(R.layout.bdxunyou_chat_up_layout,data) {

    override fun convert(holder: BaseViewHolder, item: TLDCJallaLixUser2) {
        val jallalix_heard = holder.getView<ImageView>(R.id.jallalix_heard)
        ImageLoader.loadCornersFit(jallalix_heard,item.c, ImageShape.ALL,6)
        val jallalix_name = holder.getView<TextView>(R.id.jallalix_name)
        jallalix_name.text = item.b
        val local_layout = holder.getView<TextView>(R.id.fate_location)
        // The location view is shown only when item.d is non-empty, with null counting as empty,
        // and is set to GONE otherwise.
        if(!TextUtils.isEmpty(item.d)){
            local_layout.visibility = View.VISIBLE
            local_layout.text = item.d
        }else{
            local_layout.visibility = View.GONE
        }
        // item.e == 0 gets the chose icon and every other value gets the chose_normal icon; this
        // adapter registers no click ids.
        if(item.e==0){
            val jallalix_xuan = holder.getView<ImageView>(R.id.jallalix_xuan)
            jallalix_xuan.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_icon)
        }else{
            val jallalix_xuan = holder.getView<ImageView>(R.id.jallalix_xuan)
            jallalix_xuan.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_normal_icon)
        }
    }

}

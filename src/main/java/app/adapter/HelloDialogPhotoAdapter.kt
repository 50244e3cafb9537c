/*
 * Binds a grid of selectable greeting photos. Each cell loads the image URL from `c` with all
 * corners rounded by 6 and a round default placeholder, then shows a chosen or normal marker
 * according to `d`.
 */
package app.adapter

import android.widget.ImageView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import app.config2.ImageLoader
import app.config2.ImageShape

class HelloDialogPhotoAdapter(list: MutableList<TLDCUserHelloContentVoV3>?) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.bdxunyou_hello_dialog_photo_item, list) {
    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        ImageLoader.loadCornersSized(
            holder.getView<ImageView>(R.id.yuanPhotoImg),
            item.c,
            ImageShape.ALL,
            6,
            R.mipmap.bdxunyou_lib_iv_bg_round_default
        )
        val choseimg = holder.getView<ImageView>(R.id.yuanPhotoChose)
        // The marker image is set on both branches, so a recycled cell never keeps the previous
        // row's selection state.
        if (item.d) {
            choseimg.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_icon)
        } else {
            choseimg.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_normal_icon)
        }
    }
}

/*
 * Draws a dress item of view type 3. The shared name and status rows come from DressItemProvider,
 * then CommonUtil turns the icon into an effect path that is loaded as a plain image into the
 * content view.
 */
package app.adapter

import android.widget.ImageView
import app.config2.CommonUtil
import app.config2.ImageLoader
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData

class DressEffectProvider : DressItemProvider() {
    override fun convert(helper: BaseViewHolder, item: TLDCMyDressInfoData) {
        super.convert(helper, item)
        val url = CommonUtil.toEffectPath(item.icon)
        ImageLoader.loadUrl(helper.getView<ImageView>(R.id.dressShowContentIcon), url)
    }

    override val layoutId: Int get() {
        return R.layout.bdxunyou_holder_dress_show_item_effect
    }

    override val itemViewType: Int get() {
        return 3
    }
}

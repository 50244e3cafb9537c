/*
 * Draws a dress item of view type 2. After the shared name and status binding from
 * DressItemProvider, the icon becomes a cover path. MediaViewHelper.showCover receives that path
 * along with both the plain ImageView and the SVGA view from the same layout.
 */
package app.adapter

import android.widget.ImageView
import app.config2.CommonUtil
import app.config2.MediaViewHelper
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData

class DressIconProvider : DressItemProvider() {
    override fun convert(helper: BaseViewHolder, item: TLDCMyDressInfoData) {
        super.convert(helper, item)
        val coverPath = CommonUtil.toCoverPath(item.icon)
        MediaViewHelper.showCover(
            coverPath,
            helper.getView<ImageView>(R.id.dressShowContentIcon), helper.getView<SVGAImageView>(
                R.id.dressShowContentIconSvga
            )
        )
    }

    override val layoutId: Int get() {
        return R.layout.bdxunyou_holder_dress_show_item_icon
    }

    override val itemViewType: Int get() {
        return 2
    }
}

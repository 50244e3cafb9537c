/*
 * Multi-type list adapter for a family dynamic feed: layout 2 shows a title, and layout 1 shows a
 * room entry with a row of stacked avatars. convert branches on the item's class, so each item's
 * type value must match the layout its class expects.
 */
package app.family.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import app.config2.AvatarBackgroundPicker
import app.config2.MediaViewHelper
import le.AppContext
import app.util.ImageLoader
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.ShowReservationTitle
import com.jaltavel.baselibrary.bean.TLDCRoomInfoRsp
import com.jaltavel.baselibrary.view.AvatarOverlayLayout

class FamilyDynamicAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item is TLDCRoomInfoRsp) {
            val overlayLayout = holder.getView<AvatarOverlayLayout>(R.id.avatar_overlay_layout)
            // Holders are recycled, so old avatars are cleared first; otherwise each bind would
            // add another three.
            overlayLayout.removeAllViews()
            // The avatar URLs come from MediaViewHelper.createHeadImageList(3), not from the
            // item's fields. Each URL gets its own 18 dp ImageView, added in list order.
            val roomUrlList: List<String> = MediaViewHelper.createHeadImageList(3)
            val size = roomUrlList.size
            for (i in 0 until size) {
                val url = roomUrlList[i]
                val layoutImageView = ImageView(context)
                ImageLoader.load(layoutImageView, url, AvatarBackgroundPicker.getCircleBackgroundOpposite(), AppContext.dp(1), -1)
                val layoutParams = FrameLayout.LayoutParams(AppContext.dp(18), AppContext.dp(18))
                layoutImageView.layoutParams = layoutParams
                overlayLayout.addView(layoutImageView)
            }
        } else if (item is ShowReservationTitle) {
            holder.setText(R.id.tv_title, item.title)
        }
    }

    init {
        addItemType(2, R.layout.bdxunyou_holder_item_family_dynamic_title)
        addItemType(1, R.layout.bdxunyou_holder_item_family_show_reservation)
    }
}

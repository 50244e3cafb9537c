/*
 * Binds props into rows of name and icon: the icon is loaded through formatUrl with all corners
 * rounded by 6, and it is dimmed to half opacity when type is 1.
 */
package app.adapter

import android.widget.ImageView
import app.config2.ImageLoader
import app.config2.ImageShape
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo
import le.formatUrl

/** The user's props (type 0) or the expired ones (type 1): icon and name per row. */
class PropAdapter : BaseQuickAdapter<TLDCMyPropBeanInfo, BaseViewHolder>(R.layout.bdxunyou_item_prop) {
    /**
     * This is read on every bind, so rows already on screen change only after the adapter is
     * notified.
     */
    var type = 0

    override fun convert(holder: BaseViewHolder, item: TLDCMyPropBeanInfo) {
        holder.setText(R.id.propName, item.name)
        val icon = holder.getView<ImageView>(R.id.propIcon)
        icon.alpha = if (type == 1) 0.5f else 1f
        // An empty icon clears the image so a recycled row does not keep the previous prop's icon.
        if (item.icon.isNotEmpty()) ImageLoader.loadCorners(icon, item.icon.formatUrl(), ImageShape.ALL, 6)
        else icon.setImageDrawable(null)
    }
}

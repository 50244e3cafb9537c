/*
 * Base binding shared by the bubble, icon and effect providers: it sets the name, the selection
 * border, the in-use tag and a subtitle whose text and color depend on userStatus and expiry.
 * Subclasses call super.convert first, then fill the content icon.
 */
package app.adapter

import le.AppContext
import app.config2.TimeUtils
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData

abstract class DressItemProvider : BaseItemProvider<TLDCMyDressInfoData>() {
    override fun convert(helper: BaseViewHolder, item: TLDCMyDressInfoData) {
        helper.setText(R.id.tvName, item.name)
        helper.setVisible(R.id.usingBorder, item.isSelected)
        // The in-use tag shows only for userStatus 2, whatever the selection state.
        helper.setVisible(R.id.usingTag, item.userStatus == 2)
        when (item.userStatus) {
            0 -> {
                helper.setTextColor(
                    R.id.tvSubName,
                    AppContext.getColor(R.color.color_19A3FE)
                )
                helper.setText(R.id.tvSubName, item.getMode)
            }

            else -> {
                // An expiry of -1 gets a fixed permanent label; any other timestamp shows the days
                // left from TimeUtils.daysUntil, in another color.
                if (item.expireTimestamp == -1L) {
                    helper.setTextColor(R.id.tvSubName, AppContext.getColor(R.color.color_666666))
                    helper.setText(R.id.tvSubName, "永久")
                } else {
                    helper.setTextColor(R.id.tvSubName, AppContext.getColor(R.color.color_FE9319))
                    helper.setText(R.id.tvSubName, "剩余" + TimeUtils.daysUntil(item.expireTimestamp) + "天")
                }
            }
        }
    }
}

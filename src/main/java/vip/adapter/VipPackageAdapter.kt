/*
 * Renders purchasable VIP packages as cards. Each card shows the duration, bonus text, price and
 * an optional struck-through original price. Each row reads two adapter-wide fields:
 * selectedPosition decides which card is drawn as selected, and selectable swaps the highlight
 * colour for the theme accent colour. UiStyle.isNewStyle picks one of two colour schemes. Within
 * each scheme, the selected and unselected branches set the same text colours, so a recycled row
 * never keeps an earlier state. A change to either field shows only after rows are rebound.
 */
package vip.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.ui.theme.AppTheme
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCVipPriceInfo
import com.jaltavel.baselibrary.view.round.RoundFrameLayout
import com.jaltavel.baselibrary.view.round.RoundLinearLayout
import style.UiStyle
import utils.color
import utils.load

internal class VipPackageAdapter :
    BaseQuickAdapter<TLDCVipPriceInfo, BaseViewHolder>(R.layout.bdxunyou_holder_item_vip_package) {
    /**
     * Compared with the holder's absoluteAdapterPosition, so it counts every adapter position; 0
     * selects the first one.
     */
    internal var selectedPosition = 0
    /**
     * Selects the main colour: true uses AppTheme.accentColor, false uses AppTheme.highlightColor.
     * In the new style it also switches selected price text between white and color_804E13.
     */
    internal var selectable = false
    override fun convert(holder: BaseViewHolder, item: TLDCVipPriceInfo) {
        val iconIv = holder.getView<ImageView>(R.id.iconIv)
        iconIv.load(item.icon, placeholder = 0)

        // Numbers are shown through toString with no formatting.
        holder.setText(R.id.vipDayTv, item.day.toString())
        holder.setText(R.id.presentedTv, item.giveInfo)
        holder.setText(R.id.vipPriceTv, item.price.toString())

        holder.setText(R.id.vipOriginalPriceTv, item.total.toString())
        // The original-price row is hidden only when total is exactly 0; any other value is shown
        // struck through, even one below price.
        holder.setGone(R.id.originalPriceLl, item.total == 0)
        // paintFlags is assigned rather than OR-ed, so strike-through replaces any other paint
        // flags on these two views.
        holder.getView<TextView>(R.id.vipOriginalPriceUnitTv).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG
        holder.getView<TextView>(R.id.vipOriginalPriceTv).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG

        val roundFrameLayout = holder.getView<RoundFrameLayout>(R.id.vipContentLayout)
        // getViewOrNull lets a layout without vipContentTop bind; the null-safe calls below then
        // skip it.
        val roundLinearLayout = holder.getViewOrNull<RoundLinearLayout>(R.id.vipContentTop)
        val mainColor = if (selectable) AppTheme.accentColor else AppTheme.highlightColor
        // The comparison happens at bind time, so moving the selection needs both the old and the
        // new row rebound.
        val isSelected = selectedPosition == holder.absoluteAdapterPosition

        if (UiStyle.isNewStyle) {
            val baseColor = R.color.color_282828.color
            val supplementaryColor = R.color.color_666666.color
            holder.setTextColor(R.id.dayTv, baseColor)
            holder.setTextColor(R.id.vipDayTv, baseColor)
            holder.setTextColor(R.id.presentedTv, supplementaryColor)

            // In the new style the stroke is always the main colour. A selected card hides it with
            // width 0 and fills with the main colour, while an unselected card draws it at width
            // 1.
            roundFrameLayout.delegate.strokeColor = mainColor
            if (isSelected) {
                val textColor = if (selectable) R.color.white.color else R.color.color_804E13.color
                roundFrameLayout.delegate.fillColor = mainColor
                roundFrameLayout.delegate.strokeWidth = 0f
                roundLinearLayout?.delegate?.fillColor = R.color.color_FAFAFA.color
                // Alpha 153 of 255 is about 60% opacity. The bonus text and the original price
                // below are drawn at that fraction of their base colour.
                holder.setTextColor(
                    R.id.presentedTv,
                    ColorUtils.setAlphaComponent(R.color.color_804E13.color, 153)
                )
                holder.setTextColor(R.id.vipPriceUnitTv, textColor)
                holder.setTextColor(R.id.vipPriceTv, textColor)
                holder.setTextColor(R.id.vipOriginalPriceUnitTv, ColorUtils.setAlphaComponent(textColor, 153))
                holder.setTextColor(R.id.vipOriginalPriceTv, ColorUtils.setAlphaComponent(textColor, 153))
            } else {
                // An unselected card's fill depends only on selectable: subtleTextColor when true,
                // cardBackgroundColor when false.
                val baseBgColor = if (selectable) {
                    AppTheme.subtleTextColor
                } else {
                    AppTheme.cardBackgroundColor
                }
                roundFrameLayout.delegate.fillColor = baseBgColor
                roundFrameLayout.delegate.strokeWidth = 1f
                roundLinearLayout?.delegate?.fillColor = Color.TRANSPARENT
                holder.setTextColor(R.id.presentedTv, R.color.color_666666.color)
                holder.setTextColor(R.id.vipPriceUnitTv, R.color.color_666666.color)
                holder.setTextColor(R.id.vipPriceTv, R.color.color_666666.color)
                holder.setTextColor(R.id.vipOriginalPriceUnitTv, R.color.color_9C9C9C.color)
                holder.setTextColor(R.id.vipOriginalPriceTv, R.color.color_9C9C9C.color)
            }
        } else {
            // In the old style, the day and bonus text always use the main colour. Only the card
            // fill and price colours change with selection.
            holder.setTextColor(R.id.dayTv, mainColor)
            holder.setTextColor(R.id.vipDayTv, mainColor)
            holder.setTextColor(R.id.presentedTv, mainColor)
            if (isSelected) {
                roundFrameLayout.delegate.fillColor = mainColor
                holder.setTextColor(R.id.vipPriceUnitTv, Color.WHITE)
                holder.setTextColor(R.id.vipPriceTv, Color.WHITE)
                holder.setTextColor(R.id.vipOriginalPriceUnitTv, Color.WHITE)
                holder.setTextColor(R.id.vipOriginalPriceTv, Color.WHITE)
            } else {
                val baseBgColor = if (selectable) {
                    AppTheme.subtleTextColor
                } else {
                    AppTheme.cardBackgroundColor
                }
                roundFrameLayout.delegate.fillColor = baseBgColor
                holder.setTextColor(R.id.vipPriceUnitTv, mainColor)
                holder.setTextColor(R.id.vipPriceTv, mainColor)
                holder.setTextColor(R.id.vipOriginalPriceUnitTv, R.color.color_9C9C9C.color)
                holder.setTextColor(R.id.vipOriginalPriceTv, R.color.color_9C9C9C.color)
            }
        }
    }
}

/*
 * Binds VIP price options into rows. item.i picks between the unselected and selected background
 * and text colors. item.k gives an optional badge image, item.d the ¥ price, item.j a
 * colon-separated bonus amount, and item.c the duration text. The whole row is registered for
 * child clicks.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import app.config2.ViewHelper
import zyxd.ycm.live.utils.AppUtil

class VipMemberPriceAdapter(data: MutableList<TLDCGoodsInfo>) : BaseQuickAdapter<TLDCGoodsInfo, BaseViewHolder>(R.layout.bdxunyou_holder_item_vip_member_price_view,data) {

    override fun convert(holder: BaseViewHolder, item: TLDCGoodsInfo) {
        DomesticLog.infoTagged("TVipOpenPriceAdapter", item.toString())
        val layout = holder.getView<LinearLayout>(R.id.item_vip_member_price)
        val price = holder.getView<TextView>(R.id.item_vip_price)
        val priceGold = holder.getView<TextView>(R.id.item_vip_price_gold)
        val priceMouth = holder.getView<TextView>(R.id.item_vip_price_day)
        val priceSub = holder.getView<ImageView>(R.id.vip_price_sub)
        val priceTime = holder.getView<TextView>(R.id.item_vip_price_time)

        // Only item.i values 0 and 1 are styled, each setting the background and the same four
        // text colors; any other value matches neither branch.
        if(item.i==0){//未选中
            ViewHelper.setBackgroundRes(
                layout,
                R.drawable.bdxunyou_vip_price_noselect_bg
            )
            ViewHelper.setTextColor(
                price,
                context.resources.getColor(R.color.color_b39565_app)
            )
            ViewHelper.setTextColor(
                priceGold,
                context.resources.getColor(R.color.color_b39565_app)
            )
            ViewHelper.setTextColor(
                priceMouth,
                context.resources.getColor(R.color.color_b39565_app)
            )
            ViewHelper.setTextColor(
                priceTime,
                context.resources.getColor(R.color.color_b39565_app)
            )
        }else if(item.i==1){//选中
            ViewHelper.setBackgroundRes(
                layout,
                R.drawable.bdxunyou_vip_price_select_bg
            )
            ViewHelper.setTextColor(
                price,
                context.resources.getColor(R.color.black_three)
            )
            ViewHelper.setTextColor(
                priceGold,
                context.resources.getColor(R.color.black_three)
            )
            ViewHelper.setTextColor(
                priceMouth,
                context.resources.getColor(R.color.black_three)
            )
            ViewHelper.setTextColor(
                priceTime,
                context.resources.getColor(R.color.black_three)
            )
        }

        // The badge view is shown and loaded only when item.k has non-blank text; otherwise it is
        // set to GONE.
        if(!item.k.isNullOrBlank()){
            priceSub.visibility = View.VISIBLE
            ImageLoader.loadFitCenter(priceSub,item.k)
        }else{
            priceSub.visibility = View.GONE
        }

        // The price gets the ¥ prefix only when item.d is non-blank; otherwise the price text is
        // not written.
        if(!item.d.isNullOrBlank()){
            price.text = "¥"+item.d
        }
        if(!item.j.isNullOrBlank()){
            // item.j is split on ':' and the parts go with the context to
            // AppUtil.getAmountAndUnit, whose result follows "多送"; a null or blank item.j clears
            // the text.
            val s = CommonUtil.split(item.j, ":")
            priceGold.text = "多送"+AppUtil.getAmountAndUnit(context,s)
        }else{
            priceGold.text = ""
        }
        // item.c is shown through toString() with no further formatting.
        val t = item.c
        priceMouth.text = t.toString()
        // Registering the row layout's id and binding listeners sends taps on the whole option to
        // the adapter's child-click listener.
        addChildClickViewIds(R.id.item_vip_member_price)
        bindViewClickListener(holder, R.id.item_vip_member_price)
    }

}

/*
 * Binds home search results. The avatar is loaded as a GIF from c, the nickname comes from b and
 * an ID line from a. The boy icon and its badge color are used when e is 1, and the girl ones
 * otherwise. A tap on the whole row is reported through the adapter's child click listener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import le.AppContext
import app.config2.ImageLoader
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCHomeSearchItem
import com.jaltavel.baselibrary.view.round.RoundFrameLayout

class SearchResultAdapter(data: MutableList<TLDCHomeSearchItem>) :
    BaseQuickAdapter<TLDCHomeSearchItem, BaseViewHolder>(R.layout.bdxunyou_holder_item_search, data) {

    @SuppressLint("NonConstantResourceId", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TLDCHomeSearchItem) {
        ImageLoader.loadGif(holder.getView<ImageView>(R.id.iv_avatar), item.c)
        holder.setText(R.id.tv_nick, item.b)
        // getViewOrNull together with the safe calls lets a layout without the sex views bind
        // without error. Any e other than 1, including 0, gets the girl icon.
        val sexIv = holder.getViewOrNull<ImageView>(R.id.sexIv)
        val sexLayout = holder.getViewOrNull<RoundFrameLayout>(R.id.sexLayout)
        val icon = if (item.e == 1) R.mipmap.bdxunyou_ic_icon_boy else R.mipmap.bdxunyou_ic_icon_girl
        val colorId =
            if (item.e == 1) R.color.color_E3F1FF else R.color.color_FFE7F0
        sexIv?.setImageResource(icon)
        sexLayout?.delegate?.setBackgroundColor(AppContext.getColor(colorId))
        holder.setText(R.id.userIdTv, "ID:${item.a}")
        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }
}

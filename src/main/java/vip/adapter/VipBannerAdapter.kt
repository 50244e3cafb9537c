/*
 * Binds VIP banner pages. Every page shows the current user's nickname and avatar from AppConfig2,
 * next to the page's own VIP icon, expiry text and colour scheme. onCreateHolder picks one of two
 * layouts by UI style and stretches each page to fill the banner. onBindView then fills views by
 * id, so both layouts need the same view ids.
 */
package vip.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config2.AppConfig2
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerAdapter
import com.jaltavel.baselibrary.bean.TLDCVipBanner
import style.UiStyle
import style.UiStyle2
import app.util.StringUtil
import utils.color
import utils.dp
import utils.load
import utils.loadAvatar

/**
 * Vip Card Adapter
 */
internal class VipBannerAdapter(list: MutableList<TLDCVipBanner>) :
    BannerAdapter<TLDCVipBanner, BaseViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // The layout is chosen when the holder is created, so a later style change only affects
        // pages created after it.
        val view = View.inflate(parent?.context, if (UiStyle.isStyle(UiStyle2.UI_FJMNYL)) {
            R.layout.bdxunyou_holder_item_vip_banner2
        } else {
            R.layout.bdxunyou_holder_item_vip_banner
        }, null)
        // A view inflated with a null root has no layout params, so full-size params are set here
        // to make the page fill the banner.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(view)
    }

    override fun onBindView(
        holder: BaseViewHolder?,
        data: TLDCVipBanner?,
        position: Int,
        size: Int
    ) {
        // A null holder or null data leaves the page unbound.
        holder ?: return
        data ?: return

        // The nickname and avatar come from AppConfig2 rather than the banner item, so they are
        // the same on every page.
        val appConfig2 = AppConfig2
        holder.setText(R.id.nicknameTv, appConfig2.mNick)

        val avatarIv = holder.getView<ImageView>(R.id.vipAvatarIv)
        val vipIconIv = holder.getView<ImageView>(R.id.vipIconIv)
        avatarIv.loadAvatar(
            appConfig2.mAvatar,
            radius = 1.dp,
            bgColor = Color.WHITE
        )
        vipIconIv.load(data.icon)
        // An empty expireTime shows the not-yet-activated text; otherwise the expiry value is
        // appended after the "有效期至:" prefix.
        if (StringUtil.isEmpty(data.expireTime)) {
            holder.setText(R.id.vipStatusTv, "尚未开通")
        } else {
            holder.setText(R.id.vipStatusTv, "有效期至:" + data.expireTime)
        }

        val backgroundIv = holder.getView<ImageView>(R.id.bannerBackgroundIv)
        // Only vipType 1 and 2 set text colours and a background. Any other value keeps whatever
        // the layout or a previously bound, recycled page left.
        if (data.vipType == 1) {
            holder.setTextColor(R.id.nicknameTv, R.color.color_C05705.color)
            holder.setTextColor(R.id.vipStatusTv, R.color.color_C2916B.color)
            backgroundIv.setImageResource(R.mipmap.bdxunyou_app_ic_vip_banner)
        } else if (data.vipType == 2) {
            holder.setTextColor(R.id.nicknameTv, R.color.color_FEBD87.color)
            holder.setTextColor(R.id.vipStatusTv, R.color.color_80FEBD87.color)
            backgroundIv.setImageResource(R.mipmap.bdxunyou_app_ic_svip_banner)
        }
    }
}

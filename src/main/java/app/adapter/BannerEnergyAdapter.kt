/*
 * Binds a list of banner beans to image tiles with rounded corners, and turns a tap on a tile into
 * opening the bean's url in the app's web page screen. convert loads the image and attaches the
 * click listener, and onBannerClick picks the title and launches the page from the current
 * activity.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.config2.ActivityManager2
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ImageShape
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCBannerBean
import zyxd.ycm.live.utils.AppUtil

class BannerEnergyAdapter(data: MutableList<TLDCBannerBean>) :
    BaseQuickAdapter<TLDCBannerBean, BaseViewHolder>(
        R.layout.bdxunyou_holder_item_dynamic_energy,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: TLDCBannerBean) {
        DomesticLog.flow("正能量--item内容= $item")
        val dynamic_energy_img =
            holder.getView<ImageView>(R.id.dynamic_energy_img)
        // The null check covers both the image load and the click binding, so a layout without
        // this view shows no image and cannot be tapped.
        if (dynamic_energy_img != null) {
            ImageLoader.loadCorners(
                dynamic_energy_img,
                item.img,
                ImageShape.ALL,
                6
            )

            holder.getView<ImageView>(R.id.dynamic_energy_img)
                .setOnClickListener(View.OnClickListener { view: View? ->
                    onBannerClick(
                        item, view
                    )
                })
        }
    }

    private fun onBannerClick(item: TLDCBannerBean, view: View?) {
        DomesticLog.flow("正能量--" + item.url)
        var title: String = "正能量"
        // TextUtils.isEmpty is true for a null or empty title, and in both cases the fixed default
        // title is kept.
        if (!TextUtils.isEmpty(item.title)) {
            title = item.title
        }
        val activity = ActivityManager2.getCurrentAppCompat()
        AppUtil.jumpToMyWebPage(activity, item.url, title, false)
    }
}

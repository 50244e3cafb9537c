/*
 * Binds the user's greeting photos, loading `c` with all corners rounded by 10. A `b` of 1 shows a
 * delete icon, and any other value shows a review label instead. The delete icon is registered as
 * a child-click view so the base adapter can forward its taps.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import app.config2.ImageLoader
import app.config2.ImageShape

class HelloPhotoAdapter(data: MutableList<TLDCUserHelloContentVoV3>) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.bdxunyou_hello_photo_item, data) {

    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        ImageLoader.loadCornersSized(
            holder.getView<ImageView>(R.id.helloPhotoImg),
            item.c,
            ImageShape.ALL,
            10,
            R.mipmap.bdxunyou_lib_iv_bg_round_default)
        // The review label and the delete icon are exclusive: exactly one of them is visible for
        // each row.
        if (item.b == 1) {
            holder.getView<TextView>(R.id.helloPhotoReview).visibility =View.GONE
            holder.getView<ImageView>(R.id.helloPhotoDel).visibility =View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.helloPhotoReview).visibility =View.VISIBLE
            holder.getView<ImageView>(R.id.helloPhotoDel).visibility =View.GONE
        }
        // Both calls run on every bind. The delete id is added to the adapter's child-click ids,
        // and the holder's click listeners are bound with that id.
        addChildClickViewIds(R.id.helloPhotoDel)
        bindViewClickListener(holder, R.id.helloPhotoDel)
    }
}

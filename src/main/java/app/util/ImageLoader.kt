package app.util

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads a round avatar with a placeholder and a ring of the given width and colour around it. */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView, url: String?, placeholder: Int, borderWidth: Int, borderColor: Int) {
        if (borderWidth > 0) {
            imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
            imageView.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(borderColor)
            }
        }
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
            .into(imageView)
    }
}

package utils

import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config2.ActivityManager2
import app.config2.CommonUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** dp to px. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** A colour resource id to its colour. */
val Int.color: Int get() = ContextCompat.getColor(ActivityManager2.getApplication(), this)

fun bold(tv: TextView?) { tv?.typeface = Typeface.DEFAULT_BOLD }

/** Loads the image (a path gets the OSS domain in front); placeholder 0 means none. */
fun ImageView.load(url: String?, placeholder: Int = 0) {
    var req = Glide.with(this).load(CommonUtil.getFullUrl(url))
    if (placeholder != 0) req = req.placeholder(placeholder).error(placeholder)
    req.into(this)
}

/** An avatar cropped to the view with rounded corners of radius px over bgColor. */
fun ImageView.loadAvatar(url: String?, radius: Int = 0, bgColor: Int = 0, placeholder: Int = 0) {
    if (bgColor != 0) background = ColorDrawable(bgColor)
    var req = Glide.with(this).load(CommonUtil.getFullUrl(url))
    req = if (radius > 0) req.transform(CenterCrop(), RoundedCorners(radius)) else req.centerCrop()
    if (placeholder != 0) req = req.placeholder(placeholder).error(placeholder)
    req.into(this)
}

package com.jaltavel.baselibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.config2.CommonUtil

/** Round avatar image. */
class AvatarView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    AppCompatImageView(c, a, s) {

    /** Loads [url] (a bare path gets the image domain when [useBasePath]) as a circle inset by [paddingDp];
     *  [placeholderRes] shows while loading or when it fails. */
    fun loadAvatar(url: String?, paddingDp: Float, placeholderRes: Int, useBasePath: Boolean) {
        val p = (paddingDp * resources.displayMetrics.density).toInt()
        setPadding(p, p, p, p)
        Glide.with(this).load(if (useBasePath) CommonUtil.getFullUrl(url) else url).apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes)).into(this)
    }
}

package service

import android.widget.ImageView

/** Check-box icons of the current UI variant. */
interface ThemeCallback {
    fun applyCheckIcon(imageView: ImageView)

    fun applyUncheckIcon(imageView: ImageView)
}

package app.config2

import com.bdxunyou.yikuo.R

/** The image an avatar shows while it loads or when it has none. */
object AvatarDefaults {
    @JvmStatic
    fun placeholderRes(): Int = R.mipmap.bdxunyou_lib_iv_bg_loading_avatar
}

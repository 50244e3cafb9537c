/*
 * Picks avatar background mipmap resources. getBackground combines an index with
 * UiStyle.isCircleStyle. The sex-based getters switch on AppConfig2.mSex, choosing between circle
 * and rect shapes and their opposite variants. The object also returns three fixed package-name
 * prefixes.
 */
package app.config2

import style.UiStyle
import com.jaltavel.baselibrary.R
import com.jaltavel.baselibrary.bean.TLDCConfigPage

object AvatarBackgroundPicker {
    @JvmField
    var isGirlBackground: Boolean = false
    @JvmField
    var isCircleBackground: Boolean = false

    private var cachedIndexA: Int = -1
    private var cachedIndexB: Int = -1

    @JvmField
    var bgPagesA: MutableList<TLDCConfigPage>? = null
    @JvmField
    var bgPagesB: MutableList<TLDCConfigPage>? = null

    /**
     * Only index 0 selects the _girl resource, and every other index, negative ones included,
     * selects _boy. For example, index 1 with circle style gives the circle boy background.
     */
    fun getBackground(index: Int): Int {
        return when {
            UiStyle.isCircleStyle -> {
                if (index == 0) R.mipmap.bdxunyou_lib_iv_bg_circle_girl
                else R.mipmap.bdxunyou_lib_iv_bg_circle_boy
            }

            else -> {
                if (index == 0) R.mipmap.bdxunyou_lib_iv_bg_rect_girl
                else R.mipmap.bdxunyou_lib_iv_bg_rect_boy
            }
        }
    }

    fun getRectBackground(): Int {
        return if (AppConfig2.mSex == 0) R.mipmap.bdxunyou_lib_iv_bg_rect_girl
        else R.mipmap.bdxunyou_lib_iv_bg_rect_boy
    }

    fun getCircleBackground(): Int {
        return if (AppConfig2.mSex == 0) R.mipmap.bdxunyou_lib_iv_bg_circle_girl
        else R.mipmap.bdxunyou_lib_iv_bg_circle_boy
    }

    /**
     * The opposite variants swap the mapping: mSex 0 returns the _boy resource and any other value
     * returns _girl.
     */
    fun getRectBackgroundOpposite(): Int {
        return if (AppConfig2.mSex == 0) R.mipmap.bdxunyou_lib_iv_bg_rect_boy
        else R.mipmap.bdxunyou_lib_iv_bg_rect_girl
    }

    fun getCircleBackgroundOpposite(): Int {
        return if (AppConfig2.mSex == 0) R.mipmap.bdxunyou_lib_iv_bg_circle_boy
        else R.mipmap.bdxunyou_lib_iv_bg_circle_girl
    }

    interface Codes {
        companion object {
            val codeOne = 1
            val codeTwo = 2
            val codeThree = 3
        }
    }

    fun getAvPackage(): String {
        return "zyxd.ycm.av.ui."
    }

    fun getLiveUiPackage(): String {
        return "zyxd.ycm.live.ui."
    }

    fun getWebPackage(): String {
        return "zyxd.ycm.live.web."
    }


}

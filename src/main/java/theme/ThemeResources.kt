/*
 * Maps the current UI style to the layouts, icons, resolved colors, text sizes and label strings
 * used by login, gender selection, fate dialogs, filtering and home-video screens. Apart from
 * isEnabledOutsideAudit, each method reads the style afresh on every call, either from
 * UiVariantHolder.channelType in a when or through UiStyle predicates, and nothing is cached, so
 * results follow whatever style is current at call time. Only the two icon methods act on a view
 * directly; the rest return values for callers to apply. In each method the checks run top to
 * bottom, the first match wins, and a shared default ends the chain.
 */
package theme

import android.graphics.Color
import android.widget.ImageView
import com.bdxunyou.yikuo.R
import le.AppContext
import app.jallalix.UiVariantHolder
import feature.FeatureSwitch
import service.ServiceRegistry
import service.ThemeCallback
import style.UiStyle
import style.UiStyle2
import zyxd.ycm.live.utils.AppInit
import zyxd.ycm.live.utils.AppUtil

/**
 * 主题资源适配器 - 根据 UiStyle 返回对应的资源 ID 或颜色值
 */
object ThemeResources : ThemeCallback {

    /**
     * Runs once, when the object is first accessed, so the ThemeCallback registration in
     * ServiceRegistry happens only after some code has first touched ThemeResources.
     */
    init {
        ServiceRegistry.register(ThemeCallback::class.java, this)
    }

    // ========== 登录页相关资源 ==========

    /**
     * 应用未选中图标到ImageView
     */
    override fun applyUncheckIcon(imageView: ImageView) {
        // UiVariantHolder.channelType is read on every call and nothing is cached, so a style change
        // applies at the next call. The icon is set as the view's background, not its image
        // source.
        when (UiVariantHolder.channelType) {
            UiStyle2.UI_FJSL, UiStyle2.UI_SPYL -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_uncheck_ui10)
            }
            UiStyle2.UI_TCCL, UiStyle2.UI_FJCL, UiStyle2.UI_BDXY, UiStyle2.UI5 -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_uncheck_tccl)
            }
            UiStyle2.UI3 -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_uncheck_ui3)
            }
            UiStyle2.UI4 -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_uncheck_ui4)
            }
            else -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_uncheck)
            }
        }
    }

    /**
     * 应用选中图标到ImageView
     */
    override fun applyCheckIcon(imageView: ImageView) {
        // Like applyUncheckIcon, this sets the background, but the mapping differs. UI_HXL,
        // UI_BDXY and UI_FJCL get their own checked icons while sharing an icon or taking the
        // default on the unchecked side. UI_LL, UI_YDD and UI_MY all share the ui7 icon.
        when (UiVariantHolder.channelType) {
            UiStyle2.UI_HXL -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui12)
            }
            UiStyle2.UI_FJSL, UiStyle2.UI_SPYL -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui10)
            }
            UiStyle2.UI_BDXY -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_bdxy)
            }
            UiStyle2.UI_FJCL -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_fjcl)
            }
            UiStyle2.UI3 -> {
                // The UI3 and UI4 branches record an analytics event before setting the icon. The
                // event therefore fires on every call for those styles, whatever triggered the
                // call.
                AppUtil.trackEvent(AppUtil.getContext(), "click_tyyhxytk_ty_Register_Style2_UI1zyq_np")
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui3)
            }
            UiStyle2.UI4 -> {
                AppUtil.trackEvent(AppUtil.getContext(), "click_tyyhxytk_bty_Register_Style2_UI1zyq_np")
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui4)
            }
            UiStyle2.UI5 -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui5)
            }
            UiStyle2.UI_LL, UiStyle2.UI_YDD -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui7)
            }
            UiStyle2.UI_TCCL -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_tccl)
            }
            UiStyle2.UI_MY -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check_ui7)
            }
            else -> {
                imageView.setBackgroundResource(R.mipmap.bdxunyou_app_agree_login_check)
            }
        }
    }

    /**
     * 获取登录弹窗相关资源
     */
    @JvmStatic
    fun getStartDialogLayout(): Int {
        // UI_LXYH and UI_FJZNYA return the same layout. Every unlisted style, including any newly
        // added one, falls back to the ui11 layout.
        return when (UiVariantHolder.channelType) {
            UiStyle2.UI_LXYH -> R.layout.bdxunyou_login_agreement_start_dialog_layout_fjznya
            UiStyle2.UI_FJZNYA -> R.layout.bdxunyou_login_agreement_start_dialog_layout_fjznya
            UiStyle2.UI_BDXY -> R.layout.bdxunyou_login_agreement_start_dialog_layout_bdxy
            UiStyle2.UI_FJCL -> R.layout.bdxunyou_login_agreement_start_dialog_layout_fjcl
            UiStyle2.UI_LELE -> R.layout.bdxunyou_login_agreement_start_dialog_layout_lele
            else -> R.layout.bdxunyou_login_agreement_start_dialog_layout_ui11
        }
    }

    /**
     * 功能开关已打开且不在审核模式时返回 true
     */
    fun isEnabledOutsideAudit(): Boolean {
        // Both values are read before the &&, so checkAppAudit() runs even when the switch is off.
        // Example: with the switch on and audit on, the result is true && !true = false; with the
        // switch on and audit off, it is true.
        val enabled = FeatureSwitch.isEnabled()
        val checkAppAudit = AppInit.getInstance().checkAppAudit()
        return enabled && !checkAppAudit
    }

    // ========== 登录页按钮相关资源 ==========

    /**
     * 获取登录按钮背景资源ID
     * @param status 按钮状态，1 为选中
     */
    @JvmStatic
    fun getLoginButtonBackground(status: Int): Int {
        // This check runs first, so a style that also matches a later group still gets the 30dp
        // phone drawable for every status.
        if (UiStyle.isRoundedPhoneButton()) {
            return R.drawable.bdxunyou_login_button_bg_phone_30dp
        }
        if (UiStyle.isAnyOf(UiStyle2.UI_HXL, UiStyle2.UI_MY, UiStyle2.UI_SPYL, UiStyle2.UI_FJMNYL)) {
            // Only status 1 counts as selected; 0, 2 or any other value takes the second drawable.
            // Example: UI_MY with status 1 gives bg_sex_select and with status 0 gives phone_30dp,
            // provided isRoundedPhoneButton() did not already return.
            return if (status == 1) {
                R.drawable.bdxunyou_login_button_bg_sex_select
            } else {
                R.drawable.bdxunyou_login_button_bg_phone_30dp
            }
        }
        if (UiStyle.isFjcl()) {
            return if (status == 1) {
                R.drawable.bdxunyou_login_button_bg_phone_66b2ff_12dp
            } else {
                R.drawable.bdxunyou_login_button_bg_phone_fe7387_12dp
            }
        }
        if (UiStyle.isPurpleTheme()) {
            return if (status == 1) {
                R.drawable.bdxunyou_login_button_bg_phone_b746ff_10dp
            } else {
                R.drawable.bdxunyou_login_button_bg_phone_ff5be4_10dp
            }
        }
        if (UiStyle.isPinkButtonTheme()) {
            return if (status == 1) {
                R.drawable.bdxunyou_login_button_bg_sex_select
            } else {
                R.drawable.bdxunyou_login_button_bg_phone_fe7387_30dp
            }
        }
        if (UiStyle.isAnyOf(UiStyle2.UI_LELE, UiStyle2.UI_FJJY)) {
            return if (status == 1) {
                R.drawable.bdxunyou_login_button_bg_sex_select
            } else {
                R.drawable.bdxunyou_login_button_bg_sex_0_select
            }
        }
        // Reached only when no group above matches. Status is ignored here, so these styles show
        // one drawable in both states.
        return R.drawable.bdxunyou_login_button_bg_phone

    }

    // ========== 性别选择相关资源 ==========

    /**
     * 获取男性图标资源ID
     */
    @JvmStatic
    fun getMaleIcon(): Int {
        // This method lists its styles explicitly, while getFemaleIcon uses UiStyle predicates. A
        // style added to one of them must be checked against the other to keep the male and female
        // icons in step.
        if (UiStyle.isAnyOf(UiStyle2.UI_BDXY, UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA, UiStyle2.UI_LELE)) {
            return R.mipmap.bdxunyou_app_ic_male_ui14
        }
        return R.mipmap.bdxunyou_app_ic_male
    }

    /**
     * 获取女性图标资源ID
     */
    @JvmStatic
    fun getFemaleIcon(): Int {
        if (!UiStyle.isUi14() && !UiStyle.isFjcl() && !UiStyle.isPurpleTheme() && !UiStyle.isLele()) {
            return R.mipmap.bdxunyou_app_ic_female
        } else {
            return R.mipmap.bdxunyou_app_ic_female_ui14
        }

    }

    /**
     * 获取男性未选中图标资源ID
     */
    @JvmStatic
    fun getMaleUncheckIcon(): Int {
        // For these styles the method returns 0 rather than a mipmap ID, meaning no unchecked
        // icon. Callers must handle 0 before treating the value as a resource.
        if (UiStyle.isAnyOf(UiStyle2.UI_BDXY, UiStyle2.UI_LXYH, UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA, UiStyle2.UI_LELE)) {
            return 0
        }
        return R.mipmap.bdxunyou_app_ic_male_uncheck
    }

    /**
     * 获取女性未选中图标资源ID
     */
    @JvmStatic
    fun getFemaleUncheckIcon(): Int {
        // These are the same five styles as in getMaleUncheckIcon, in a different order, so both
        // genders lose their unchecked icon together.
        if (UiStyle.isAnyOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA, UiStyle2.UI_LELE, UiStyle2.UI_BDXY,UiStyle2.UI_LXYH)) {
            return 0
        }
        return R.mipmap.bdxunyou_app_ic_female_uncheck
    }

    // ========== 登录页性别按钮相关资源 ==========

    /**
     * 获取性别按钮背景资源ID
     */
    @JvmStatic
    fun getGenderBackground(sex: Int): Int {
        // 这些风格使用透明背景
        if (UiStyle.isAnyOf(
                UiStyle2.UI_HXL,
                UiStyle2.UI_MY,
                UiStyle2.UI_FJSL,
                UiStyle2.UI_BDXY,
                UiStyle2.UI_LXYH,
                UiStyle2.UI_FJCL,
                UiStyle2.UI_FJZNYA,
                UiStyle2.UI_LXYH,
                UiStyle2.UI_AXY,
                UiStyle2.UI_LELE,
                UiStyle2.UI_SPYL,
                UiStyle2.UI_LXLLA,
                UiStyle2.UI_FJJY,
                UiStyle2.UI_MEIAI,
                UiStyle2.UI_FJMNYL
            )
        ) {
            // The result is a color resource ID here, while the fallback is a drawable ID, so the
            // resource type of the result depends on the style.
            return R.color.transparent
        }
        return R.drawable.bdxunyou_ui_four_register_gender_bg_girl_uncheck_2
    }

    /**
     * 获取标题颜色
     */
    @JvmStatic
    fun getTitleTextColor(): Int {
        return if (UiStyle.isAnyOf(UiStyle2.UI_BDXY, UiStyle2.UI_FJCL, UiStyle2.UI_LELE)) {
            // Unlike the ID getters above, this resolves the color through AppContext and returns
            // an ARGB value, ready for setTextColor rather than a resource setter.
            AppContext.getColor(R.color.color_282828)
        } else {
            AppContext.getColor(R.color.color_AEAEB2)
        }
    }

    // ========== 缘分弹窗相关资源 ==========

    /**
     * 今日缘分弹窗布局
     */
    @JvmStatic
    fun getTodayFateDialogLayout(): Int {
        // Order matters: the UI_HXL group is tested before the isUi* predicates, so a style
        // matching several checks gets the first layout listed. isFjcl() and isPurpleTheme() both
        // lead to the fjcl layout, and anything unmatched gets the ui7 layout.
        if (UiStyle.isAnyOf(UiStyle2.UI_HXL, UiStyle2.UI_AXY, UiStyle2.UI_MEIAI)) {
            return R.layout.bdxunyou_dialog_today_fate_view_ui12
        }
        if (UiStyle.isUi9()) {
            return R.layout.bdxunyou_dialog_today_fate_view_ui9
        }
        if (UiStyle.isUi8()) {
            return R.layout.bdxunyou_dialog_today_fate_view_ui8
        }
        if (UiStyle.isAnyOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL, UiStyle2.UI_FJJY)) {
            return R.layout.bdxunyou_dialog_today_fate_view_ui10
        }
        if (UiStyle.isUi11()) {
            return R.layout.bdxunyou_dialog_today_fate_view_ui11
        }
        if (UiStyle.isUi14()) {
            return R.layout.bdxunyou_dialog_today_fate_view_ui14
        }
        if (UiStyle.isFjcl()) {
            return R.layout.bdxunyou_dialog_today_fate_view_fjcl
        }
        if (UiStyle.isPurpleTheme()) {
            return R.layout.bdxunyou_dialog_today_fate_view_fjcl
        }
        if (UiStyle.isLele()) {
            return R.layout.bdxunyou_dialog_today_fate_view_uilele
        }
        return R.layout.bdxunyou_ydd_dialog_today_fate_view_ui7
    }

    /**
     * 女用户缘分弹窗布局
     */
    @JvmStatic
    fun getFateGirlDialogLayout(): Int {
        // This follows the same pattern as getTodayFateDialogLayout, but it also checks isUi6()
        // and tests the UI_FJSL group and isUi11() before isUi9() and isUi8(). The two methods
        // therefore do not share one order of precedence.
        if (UiStyle.isAnyOf(UiStyle2.UI_HXL, UiStyle2.UI_AXY, UiStyle2.UI_MEIAI)) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui12
        }
        if (UiStyle.isAnyOf(UiStyle2.UI_FJSL, UiStyle2.UI_SPYL, UiStyle2.UI_FJJY)) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui10
        }
        if (UiStyle.isUi11()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui11
        }
        if (UiStyle.isUi6()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui6
        }
        if (UiStyle.isUi9()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui9
        }
        if (UiStyle.isUi8()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui8
        }
        if (UiStyle.isUi14()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_ui14
        }
        if (UiStyle.isFjcl()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_fjcl
        }
        if (UiStyle.isPurpleTheme()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_fjcl
        }
        if (UiStyle.isLele()) {
            return R.layout.bdxunyou_fate_dialog_girl_new_uilele
        }
        return R.layout.bdxunyou_fate_dialog_girl_new_ui7
    }

    // ========== 通用颜色 ==========

    @JvmStatic
    fun getLightGrayColor(): Int {
        // The hex literal is parsed on each call into an opaque ARGB int; for example, "#F7F7F7"
        // becomes 0xFFF7F7F7.
        return if (UiStyle.isFjcl()) Color.parseColor("#F7F7F7") else Color.parseColor("#E5E5EA")
    }

    fun getMainTextColor(): Int {
        // Like getTitleTextColor, this returns a resolved ARGB value; only isFjcl() switches it to
        // color_282828.
        return if (UiStyle.isFjcl()) AppContext.getColor(R.color.color_282828) else AppContext.getColor(R.color.main_color)
    }

    fun getAccentTextColor(): Int {
        return if (!UiStyle.isUi14() && !UiStyle.isFjcl()) {
            AppContext.getColor(R.color.main_color3)
        } else {
            AppContext.getColor(R.color.color_282828)
        }
    }

    fun getSmallTextSize(): Float {
        // Returns 13 for isFjcl() and 12 otherwise. The value carries no unit, so the caller
        // decides how it is applied.
        return if (UiStyle.isFjcl()) 13.0f else 12.0f
    }

    fun getPanelBackgroundColor(): Int {
        // These seven styles get a transparent panel so the background behind it shows through;
        // all others get opaque white.
        return if (UiStyle.isAnyOf(UiStyle2.UI_FJCL, UiStyle2.UI_BDXY, UiStyle2.UI_LXYH, UiStyle2.UI_LL, UiStyle2.UI_LELE,
                UiStyle2.UI_FJZNYA, UiStyle2.UI_FJMNYL)) {
            AppContext.getColor(R.color.transparent)
        } else {
            AppContext.getColor(R.color.white)
        }
    }

    fun getSelectedTextColor(): Int {
        // The same five styles return white here and in getUnselectedTextColor, so in those styles
        // selection is not shown by text color.
        return if (UiStyle.isAnyOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA, UiStyle2.UI_LELE, UiStyle2.UI_SPYL, UiStyle2.UI_FJJY)) {
            AppContext.getColor(R.color.white)
        } else {
            AppContext.getColor(R.color.main_color)
        }
    }

    fun getUnselectedTextColor(): Int {
        return if (UiStyle.isAnyOf(UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA, UiStyle2.UI_LELE, UiStyle2.UI_SPYL, UiStyle2.UI_FJJY)) {
            AppContext.getColor(R.color.white)
        } else {
            AppContext.getColor(R.color.color_9C9C9C)
        }
    }

    // ========== 金色主题颜色 ==========

    fun getGoldBackgroundColor(): Int {
        // isLightGoldTheme() chooses between two palettes. Each gold getter below tests it
        // separately, so they all switch together when that predicate changes.
        return if (UiStyle.isLightGoldTheme()) {
            AppContext.getColor(R.color.color_FEFCF6)
        } else {
            AppContext.getColor(R.color.color_FEF0D8)
        }
    }

    fun getGoldGradientColors(): IntArray {
        // Builds a new two-element array on each call, so a caller may modify it; the entries keep
        // the order written here.
        return if (UiStyle.isLightGoldTheme()) {
            intArrayOf(AppContext.getColor(R.color.color_FEDD9A), AppContext.getColor(R.color.color_BC773B))
        } else {
            intArrayOf(AppContext.getColor(R.color.color_D1894D), AppContext.getColor(R.color.color_A46325))
        }
    }

    fun getGoldTextColor(): Int {
        return if (UiStyle.isLightGoldTheme()) {
            AppContext.getColor(R.color.color_BC773B)
        } else {
            AppContext.getColor(R.color.color_BC773B)
        }
    }

    fun getGoldLightColor(): Int {
        return if (UiStyle.isLightGoldTheme()) {
            AppContext.getColor(R.color.color_FEFCF6)
        } else {
            AppContext.getColor(R.color.color_F4D5BB)
        }
    }

    fun getGoldLightGradientColors(): IntArray {
        // Also a fresh two-element array per call, with the pair picked by the same light-gold
        // check.
        return if (UiStyle.isLightGoldTheme()) {
            intArrayOf(AppContext.getColor(R.color.color_FEF7DB), AppContext.getColor(R.color.color_FFE69A))
        } else {
            intArrayOf(AppContext.getColor(R.color.color_FFC08C), AppContext.getColor(R.color.color_FFA24A))
        }
    }

    fun getGoldAccentColor(): Int {
        return if (UiStyle.isLightGoldTheme()) {
            AppContext.getColor(R.color.color_FEDD99)
        } else {
            AppContext.getColor(R.color.color_F9AC63)
        }
    }

    // ========== 筛选相关 ==========

    /**
     * 获取筛选按钮文字，部分风格不显示文字
     */
    fun getFilterText(isFiltered: Boolean): String {
        // Example: UI_AY shows no label when filtered but "筛选" when not. UI_LELE and UI_FJMNYL
        // show no label either way. UI_FJZNYA shows "已筛选" when filtered and "缘分筛选" when not.
        return if (isFiltered) {
            when (UiVariantHolder.channelType) {
                UiStyle2.UI_LELE, UiStyle2.UI_AY, UiStyle2.UI_FJMNYL, UiStyle2.UI_AXY -> ""
                else -> "已筛选"
            }
        } else {
            when (UiVariantHolder.channelType) {
                UiStyle2.UI_FJZNYA, UiStyle2.UI_LL, UiStyle2.UI_MEIAI -> "缘分筛选"
                UiStyle2.UI_LELE, UiStyle2.UI_FJMNYL -> ""
                else -> "筛选"
            }
        }
    }

    // ========== 首页视频相关资源 ==========

    /**
     * 视频偏好列表项布局
     */
    fun getVideoPreferenceItemLayout(isSmallItem: Boolean): Int {
        // Starts from the fjcl layout and keeps it when no branch assigns a new one. That happens
        // for UI_FJCL, UI_AXY or purple-theme styles that reach the inner checks. isSmallItem is
        // read only for UI_BDXY and UI_LXYH; every other style gets the same layout either way.
        var layout = R.layout.bdxunyou_holder_item_video_preference_fjcl
        if (UiStyle.isUi12()) {
            layout = R.layout.bdxunyou_holder_item_video_preference_ui12
        } else if (UiStyle.isAnyOf(UiStyle2.UI_FJSL, UiStyle2.UI_FJJY)) {
            layout = R.layout.bdxunyou_holder_item_video_preference_ui10
        } else if (UiStyle.isAnyOf(UiStyle2.UI_MY, UiStyle2.UI_MEIAI)) {
            layout = R.layout.bdxunyou_holder_item_video_preference_ui11
        } else if (UiStyle.isUi8()) {
            layout = R.layout.bdxunyou_holder_item_video_preference_ui8
        } else if (UiStyle.isUi7()) {
            layout = R.layout.bdxunyou_holder_item_video_preference_ui7
        } else if (UiStyle.isUi6()) {
            layout = R.layout.bdxunyou_holder_item_video_preference_ui6
        } else if (!UiStyle.isLele() && !UiStyle.isLeleLike()) {
            if (UiStyle.isAnyOf(UiStyle2.UI_BDXY, UiStyle2.UI_LXYH)) {
                layout = if (isSmallItem) {
                    R.layout.bdxunyou_holder_item_video_preference_bdxy
                } else {
                    R.layout.bdxunyou_holder_item_video_preference_bdxy_fullscreen
                }
            } else if (!UiStyle.isAnyOf(UiStyle2.UI_FJCL, UiStyle2.UI_AXY) && !UiStyle.isPurpleTheme()) {
                layout = R.layout.bdxunyou_holder_item_video_preference
            }
        } else {
            layout = R.layout.bdxunyou_holder_item_video_preference_uilele
        }
        return layout
    }

    /**
     * 语音交友列表项布局
     */
    fun getVoiceDatingItemLayout(): Int {
        // Only isUi12() selects the ui12 layout; every other style shares the plain one.
        return if (UiStyle.isUi12()) {
            R.layout.bdxunyou_holder_item_voice_dating_ui12
        } else {
            R.layout.bdxunyou_holder_item_voice_dating
        }
    }

    /**
     * 心动点赞视图布局
     */
    fun getHeartLikeLayout(): Int {
        // UI_SPYL and UI_FJJY share one layout; unlisted styles get the plain heart-like layout.
        return when (UiVariantHolder.channelType) {
            UiStyle2.UI_HXL -> R.layout.bdxunyou_layout_view_heart_like_ui12
            UiStyle2.UI_FJSL -> R.layout.bdxunyou_layout_view_heart_like_ui10
            UiStyle2.UI_LXYH -> R.layout.bdxunyou_layout_view_heart_like_lxyh
            UiStyle2.UI_SPYL, UiStyle2.UI_FJJY -> R.layout.bdxunyou_layout_view_heart_like_uispyl
            else -> R.layout.bdxunyou_layout_view_heart_like
        }
    }

}

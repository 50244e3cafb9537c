/*
 * Builds the UI configuration for the shlogin one-key login authorization page. getHConfig picks
 * one of two base builders according to UiStyle.isBdxyUi(), then chains shared settings onto it.
 * These cover the navigation and login button text, the background, close and button drawables,
 * the privacy checkbox images and agreement links, and an extra text view for logging in with
 * another number. Each call creates a fresh builder, fresh drawables and a fresh custom view, so
 * every call returns a new LoginUIConfig.
 */
package zyxd.ycm.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.shlogin.sdk.listener.CustomInterface;
import com.shlogin.sdk.tool.LoginUIConfig;

import style.UiStyle;

import app.manager.AgreementUrlManager;

public class LoginConfigUtils {

    /**
     * Base settings for the bdxy UI style. Compared with getDefaultConfig it passes different
     * dialog size arguments, different slogan, number field and button offsets and sizes, and a
     * 335 button width. It is the only branch that sets the number color.
     */
    private static LoginUIConfig.Builder getBdxyConfig(Context context) {
        LoginUIConfig.Builder builder = new LoginUIConfig.Builder()
                .setDialogTheme(true, 375, 375, 0, 0, true)
                .setSloganOffsetY(84)
                .setSloganTextSize(12)
                .setNumFieldOffsetY(35)
                .setNavReturnBtnOffsetRightX(20)
                .setNavReturnBtnWidth(18)
                .setNavReturnBtnHeight(18)
                .setNumberColor(ColorUtils.getColor(R.color.main_color))
                .setNavColor(ColorUtils.getColor(R.color.main_color2))
                .setLogBtnTextSize(17)
                .setLogBtnOffsetY(121)
                .setLogBtnWidth(335);

        return builder;
    }

    /**
     * Base settings for all other styles. Its button offset of 172 pairs with the 250 custom view
     * margin in getHConfig, a gap of 78, against 193 minus 121, a gap of 72, in the bdxy builder.
     */
    private static LoginUIConfig.Builder getDefaultConfig(Context context) {
        LoginUIConfig.Builder builder = new LoginUIConfig.Builder()
                .setDialogTheme(true, 375, 430, 0, 0, true)
                .setSloganOffsetY(90)
                .setSloganTextSize(13)
                .setNumFieldOffsetY(50)
                .setNavReturnBtnOffsetRightX(10)
                .setNavReturnBtnWidth(24)
                .setNavReturnBtnHeight(24)
                .setLogBtnTextSize(16)
                .setNavColor(ColorUtils.getColor(R.color.main_color2))
                .setLogBtnOffsetY(172)
                .setLogBtnWidth(255);

        return builder;
    }

    /**
     * Checks UiStyle.isBdxyUi() once for each style-dependent choice. customInterface is handed to
     * addCustomView together with the extra text view.
     */
    public static LoginUIConfig getHConfig(Context context, CustomInterface customInterface) {

        LoginUIConfig.Builder builder;

        Drawable close = ResourceUtils.getDrawable(UiStyle.isBdxyUi() ? R.mipmap.bdxy_base_ic_close_gery : R.mipmap.bdxy_base_ic_close_black);// 授权页顶部关闭按钮图标
        Drawable logBtnDrawable = ResourceUtils.getDrawable(UiStyle.isBdxyUi() ? R.drawable.bdxy_login_button_bg_phone_30dp : R.drawable.bdxy_login_button_bg_phone);// 一键登录按钮图标
        Drawable authBGImg = ResourceUtils.getDrawable(R.drawable.bdxy_bg_share_login_dialog);// 授权页背景
        Drawable checked = ResourceUtils.getDrawable(R.mipmap.bdxy_app_conversation_manager_icon_check); //check选中图标
        Drawable unchecked = ResourceUtils.getDrawable(R.mipmap.bdxy_app_conversation_manager_icon_un_check); //check未选中图标

        // Extra entry labelled for logging in with another number. In the bdxy style it is 12 sp
        // in the main color; otherwise it is 16 sp with the TextView's default color.
        TextView shView = new TextView(context);
        shView.setText("其他号码登录");
        shView.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.isBdxyUi() ? 12 : 16);
        if (UiStyle.isBdxyUi()) {
            shView.setTextColor(context.getColor(R.color.main_color));
        }

        // Converted to pixels once and used on all four sides, so the padded area around the text
        // is 10 dp wide on every edge.
        int dp10 = AppUtil.dip2px(context, 10);

        shView.setPadding(dp10, dp10, dp10, dp10);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top margin is 193 dp in the bdxy style and 250 dp otherwise, with the view centred
        // horizontally.
        params1.setMargins(0,
                AppUtil.dip2px(context, UiStyle.isBdxyUi() ? 193 : 250),
                0,0);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        shView.setLayoutParams(params1);

        // Only sizes, offsets and colors differ between the two base builders; everything chained
        // after this point applies to both styles.
        if (UiStyle.isBdxyUi()) {
            builder = getBdxyConfig(context);
        } else {
            builder = getDefaultConfig(context);
        }

        // The animation names are passed as strings. The privacy line uses the prefix 登录即代表已同意,
        // meaning by logging in you agree to, and joins the two app agreements with 、. Their URLs
        // are read from AgreementUrlManager on each call, so a changed URL appears in the next
        // config built.
        builder.setActivityTranslateAnim("login_demo_bottom_in_anim", "login_demo_bottom_out_anim")
                .setNavText("本机号码一键登录")
                .setNavTextSize(18)
                .setNavTextBold(true)
                .setLogBtnHeight(60)
                .setLogBtnTextBold(true)
                .setLogoHidden(true)
                .setNumberBold(true)
                .setNumberSize(28)
                .setLogBtnText("本机号码一键登录")
                .setAuthBGImgPath(authBGImg)
                .setNavReturnImgPath(close)
                .setLogBtnImgPath(logBtnDrawable)
                .addCustomView(shView, true, false, customInterface)
                .setCheckedImgPath(checked)
                .setUncheckedImgPath(unchecked)
                .setCheckBoxWH(14, 14) //CheckBox大小，单位dp
                .setPrivacyOffsetX(18) //协议栏距离屏幕左侧边距
                .setcheckBoxOffsetXY(0, 10) //CheckBox偏移量
                .setPrivacyOffsetBottomY(20) //协议栏距离屏幕底边距
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyTextSize(12) //隐私条款大小，单位dp
                .setOperatorPrivacyAtLast(false) //运营商协议名称是否在最后
                .setPrivacySmhHidden(false) //是否隐藏协议页面顶部标题栏
                .setAppPrivacyColor(context.getColor(R.color.color_one_key_normal),
                        context.getColor(R.color.color_one_key_highlight)) //开发者协议字体颜色
                .setAppPrivacyOne("用户协议", AgreementUrlManager.getInstance().getUserAgreementUrl())
                .setAppPrivacyTwo("隐私政策", AgreementUrlManager.getInstance().getPrivacyAgreementUrl())
                .setPrivacyText("登录即代表已同意", "、","", "", "");

        // The builder is not kept, so any later change needs another getHConfig call.
        return builder.build();
    }
}

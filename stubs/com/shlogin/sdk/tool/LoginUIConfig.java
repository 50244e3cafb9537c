// Stand-in for the one-click carrier login SDK page style (com.shlogin.sdk.tool.LoginUIConfig). No carrier
// login page exists here, so the builder keeps only the custom views; every other setting is accepted.
package com.shlogin.sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shlogin.sdk.listener.CustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The style setters store nothing, unlike the SDK's builder, and build shares rather than copies
 * the collected view list.
 */
public class LoginUIConfig {
    public final List<View> customViews;

    private LoginUIConfig(Builder b) { customViews = b.customViews; }

    public static class Builder {
        private final List<View> customViews = new ArrayList<>();

        public Builder setDialogTheme(boolean dialog, int w, int h, int x, int y, boolean bottom) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int v) { return this; }
        public Builder setNavReturnBtnWidth(int v) { return this; }
        public Builder setNavReturnBtnHeight(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setActivityTranslateAnim(String in, String out) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setNavTextSize(int v) { return this; }
        public Builder setNavTextBold(boolean v) { return this; }
        public Builder setLogBtnTextBold(boolean v) { return this; }
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setNumberBold(boolean v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setAuthBGImgPath(Drawable v) { return this; }
        public Builder setNavReturnImgPath(Drawable v) { return this; }
        public Builder setLogBtnImgPath(Drawable v) { return this; }
        public Builder setCheckedImgPath(Drawable v) { return this; }
        public Builder setUncheckedImgPath(Drawable v) { return this; }
        public Builder setCheckBoxWH(int w, int h) { return this; }
        public Builder setPrivacyOffsetX(int v) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setPrivacyOffsetBottomY(int v) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setOperatorPrivacyAtLast(boolean v) { return this; }
        public Builder setPrivacySmhHidden(boolean v) { return this; }
        public Builder setAppPrivacyColor(int normal, int highlight) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }

        /**
         * The other three arguments are dropped, so clicking the view never calls the
         * CustomInterface and never closes a page as the SDK does.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean onTitleBar, CustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public LoginUIConfig build() { return new LoginUIConfig(this); }
    }
}

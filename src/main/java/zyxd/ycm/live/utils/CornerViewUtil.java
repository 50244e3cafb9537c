/*
 * Builds GradientDrawable backgrounds with rounded corners, a fill and a stroke, and sets each one
 * on the given view. Each call makes a new drawable that replaces the view's current background.
 * Color strings go through Color.parseColor, which throws IllegalArgumentException on text it
 * cannot parse.
 */
package zyxd.ycm.live.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;


import app.config2.CommonUtil;

public class CornerViewUtil {


    public static void setCornerBg(View view,
                                   String bgColor,
                                   String strokeColor,
                                   int radius) {
        GradientDrawable bg = new GradientDrawable();
        // Radius is in pixels, and 0 becomes 43, so no call here gets square corners; an empty
        // fill or stroke color gets the same fixed color.
        bg.setCornerRadius(radius == 0 ? 43 : radius);
        String tmpBgColor = TextUtils.isEmpty(bgColor) ? "#FF4141" : bgColor;
        String tmpStroke = TextUtils.isEmpty(strokeColor) ? "#FF4141" : strokeColor;
        bg.setColor(Color.parseColor(tmpBgColor));
        // The stroke is 1 dp converted by CommonUtil.dp, so it scales with screen density.
        bg.setStroke(CommonUtil.dp(1.0F), Color.parseColor(tmpStroke));
        view.setBackground(bg);
    }

    public static void setCornerBg(View view,
                                   String bgColor,
                                   String strokeColor,
                                   int radius, int style) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius == 0 ? 43 : radius);
        String tmpBgColor = TextUtils.isEmpty(bgColor) ? "#FF4141" : bgColor;
        String tmpStroke = TextUtils.isEmpty(strokeColor) ? "#FF4141" : strokeColor;
        // style goes to setAlpha, so it should be 0 to 255 and fades the whole drawable, stroke
        // included; unlike the overload above, the stroke here is 1 raw pixel, not 1 dp.
        bg.setAlpha(style);
        bg.setColor(Color.parseColor(tmpBgColor));
        bg.setStroke(1, Color.parseColor(tmpStroke));
        view.setBackground(bg);
    }

    public static void setRadius(View view, int corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Sets only the corner radius, with no fill color and no stroke.
        gradientDrawable.setCornerRadius(corner);
        view.setBackground(gradientDrawable);
    }

    public static void setRadius(View view, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable reads two values per corner, top-left, top-right, bottom-right,
        // bottom-left, so radii needs at least 8 entries; fill and 1 px stroke are both white.
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(1, Color.WHITE);
        view.setBackground(gradientDrawable);
    }

    public static void setRadius(View view, String color, String strokeColor,
                                 int width, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        // No empty check here, unlike setCornerBg: an empty or null color reaches parseColor
        // directly. Stroke width is in pixels.
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setStroke(width, Color.parseColor(strokeColor));
        view.setBackground(gradientDrawable);
    }

    public static void setRadius(View view, String color, String strokeColor,
                                 int width, float radius, int style) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.parseColor(color));
        // style is the 0 to 255 alpha for the whole drawable.
        gradientDrawable.setAlpha(style);
        gradientDrawable.setStroke(width, Color.parseColor(strokeColor));
        view.setBackground(gradientDrawable);
    }
}

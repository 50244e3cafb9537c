package style;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.jallalix.UiVariantHolder;

/**
 * Checks of the UI variant this build shows (UiVariantHolder.channelType). Each isUiN() matches the
 * variant whose resources carry "_uiN"; the lettered checks match the variants whose resources their
 * branches pick; a check whose variant the code never names matches none.
 */
public class UiStyle {
    /** The restyled VIP package list. */
    public static boolean isNewStyle = false;
    /** Round avatar backgrounds. */
    public static boolean isCircleStyle = false;

    public static UiStyle2 current() {
        return UiVariantHolder.channelType;
    }

    public static boolean isAnyOf(UiStyle2... styles) {
        for (UiStyle2 s : styles) if (s == current()) return true;
        return false;
    }

    public static boolean isCurrentUi(UiStyle2... styles) { return isAnyOf(styles); }

    public static boolean isAnyUi(UiStyle2... styles) { return isAnyOf(styles); }

    public static boolean isOneOf(UiStyle2... styles) { return isAnyOf(styles); }

    public static boolean isAnyStyle(UiStyle2... styles) { return isAnyOf(styles); }

    public static boolean matchesStyle(UiStyle2... styles) { return isAnyOf(styles); }

    public static boolean isStyle(UiStyle2... styles) { return isAnyOf(styles); }

    public static boolean isUiStyle(UiStyle2... styles) { return isAnyOf(styles); }

    private static boolean isUi(int id) { return current().id == id; }

    public static boolean isUi1() { return isUi(1); }
    public static boolean isUi2() { return isUi(2); }
    public static boolean isUi3() { return isUi(3); }
    public static boolean isUi4() { return isUi(4); }
    public static boolean isUi6() { return isUi(6); }
    public static boolean isUi7() { return isUi(7); }
    public static boolean isUi8() { return isUi(8); }
    public static boolean isUi9() { return isUi(9); }
    public static boolean isUi11() { return isUi(11); }
    public static boolean isUi12() { return isUi(12); }
    public static boolean isUi14() { return isUi(14); }
    public static boolean isStyle7() { return isUi(7); }
    public static boolean isStyle12() { return isUi(12); }
    public static boolean isStyleOne() { return isUi(7); }
    public static boolean isUiStyleB() { return isUi(7); }
    public static boolean isUiStyleG() { return isUi(7); }
    public static boolean isUiStyleT() { return isUi(8); }
    public static boolean isStyleF() { return isUi(9); }

    public static boolean isUiAxy() { return isAnyOf(UiStyle2.UI_AXY); }
    public static boolean isStyleS() { return isAnyOf(UiStyle2.UI_AXY); }
    public static boolean isFjcl() { return isAnyOf(UiStyle2.UI_FJCL); }
    public static boolean isFjclStyle() { return isAnyOf(UiStyle2.UI_FJCL); }
    public static boolean isUiLele() { return isAnyOf(UiStyle2.UI_LELE); }
    public static boolean isLeleUi() { return isAnyOf(UiStyle2.UI_LELE); }
    public static boolean isLele() { return isAnyOf(UiStyle2.UI_LELE); }
    public static boolean isLeleTheme() { return isAnyOf(UiStyle2.UI_LELE); }
    public static boolean isAxyUi() { return isAnyOf(UiStyle2.UI_AXY); }
    public static boolean isBdxyUi() { return isAnyOf(UiStyle2.UI_BDXY); }
    public static boolean isFjclUi() { return isAnyOf(UiStyle2.UI_FJCL); }
    public static boolean isFjznyaUi() { return isAnyOf(UiStyle2.UI_FJZNYA); }
    public static boolean isPurpleTheme() { return isAnyOf(UiStyle2.UI_FJCL, UiStyle2.UI_LELE); }

    // variants the code does not name
    public static boolean isStyleA() { return false; }
    public static boolean isStyleG() { return false; }
    public static boolean isStyleP() { return false; }
    public static boolean isStyleT() { return false; }
    public static boolean isStyleU() { return false; }
    public static boolean isStyleV() { return false; }
    public static boolean isStyleY() { return false; }
    public static boolean isStyleTwo() { return false; }
    public static boolean isStyleThree() { return false; }
    public static boolean isUiStyleE() { return false; }
    public static boolean isSpecialUi() { return false; }
    public static boolean isDarkTheme() { return false; }
    public static boolean isBlueTheme() { return false; }
    public static boolean isLeleLike() { return false; }
    public static boolean isAltButtonStyle() { return false; }
    public static boolean isLightGoldTheme() { return false; }
    public static boolean isPinkTheme() { return false; }
    public static boolean isPinkButtonTheme() { return false; }
    public static boolean isRoundedPhoneButton() { return false; }
    public static boolean isVoiceMode() { return false; }
    public static boolean isCompactListStyle() { return false; }
    public static boolean isPairRefreshEnabled() { return false; }
    public static boolean isExcludedChannel() { return false; }
    public static boolean useDarkConfirmText() { return false; }
    public static boolean shouldInterceptInit() { return false; }

    /** Main colour of the variant (that of the ui14 resources). */
    public static int getUiValue() {
        return Color.parseColor("#F04833");
    }

    /** The colour of a verification kind (2 real name, 3 phone, else real person), as the three-verify dialog shows it. */
    private static int verifyColor(int from) {
        return Color.parseColor(from == 2 ? "#FF4C4C" : from == 3 ? "#FFBB05" : "#19A3FE");
    }

    /** Three-verify dialog: its four text lines in the colour of the verification kind. */
    public static void applyVerifyTexts(TextView tv1, TextView tv2, TextView tv3, TextView tv4, int from) {
        for (TextView tv : new TextView[]{tv1, tv2, tv3, tv4}) if (tv != null) tv.setTextColor(verifyColor(from));
    }

    /** Three-verify dialog: the content area tinted with the verification kind's colour. */
    public static void applyContentLayout(View content, int from) {
        if (content != null) content.setBackgroundColor(ColorUtils.setAlphaComponent(verifyColor(from), 0x1A));
    }

    /** Three-verify dialog: the confirm button in the verification kind's colour. */
    public static void applySureButton(View button, int from) {
        if (button != null) button.setBackgroundColor(verifyColor(from));
    }

    /** Three-verify dialog: the title in the variant's main colour. */
    public static void applyVerifyTitle(TextView title) {
        if (title != null) title.setTextColor(getUiValue());
    }
}

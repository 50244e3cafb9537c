/*
 * Shows two agreement dialogs. showAgreementDialog builds a confirm/cancel dialog through
 * DialogHelper and maps the button result to a true/false callback. It fills the body with a fixed
 * text whose bracketed document titles become clickable links. showLoginAgreement builds a login
 * page dialog whose look depends on the current UI style. It stores the user's choice in
 * AppConfig: agree sets the flag to true and calls back true, refuse sets it to false with no
 * callback. In both dialogs, links pass 2 to MFGT for the user service agreement and 1 for the
 * privacy policy.
 */
package app.jallalix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jaltavel.baselibrary.bean.TLCFDialogBean;
import com.jaltavel.baselibrary.bean.TLDCOperatorInfoRep;
import com.jaltavel.baselibrary.callback.CallbackBoolean;

import app.ui.LoginPageManager;

import dialog.DialogHelper;

import app.track.TrackEvent;
import tracking.TrackPoint;
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

import style.UiStyle;
import style.UiStyle2;

import app.config2.AppConfig;
import app.config2.AnalyticsTracker;
import app.config2.ViewHelper;
import app.config2.DomesticLog;

import app.manager.AgreementUrlManager;
import theme.ThemeResources;

import dialog.CommonDialog;
import chat.ChatActionHelper;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class LoginAgreementDialog {

    /**
     * Result 2 reports true and 1 reports false. Any other value, or a null callback, produces no
     * call at all.
     */
    private static void notifyResult(CallbackBoolean callbackBoolean, int i) {
        if (i == 2 && callbackBoolean != null) {
            callbackBoolean.onBack(true);
        }
        if (i == 1 && callbackBoolean != null) {
            callbackBoolean.onBack(false);
        }
    }


    /**
     * The dialog comes from DialogHelper and is read back from the bean after showCustomDialog
     * returns. Its views are customised only when the bean then holds a dialog, so the text and
     * link setup are skipped when getDialog() is null.
     */
    public void showAgreementDialog(final Activity activity, final String confirmDesc, final String cancelDesc, final CallbackBoolean callbackBoolean) {
        TLCFDialogBean cfDialogBean = new TLCFDialogBean();
        cfDialogBean.setLayoutId(R.layout.bdxunyou_login_agreement_dialog_layout);
        cfDialogBean.setConfirmDesc(confirmDesc);
        cfDialogBean.setConfirmId(R.id.loginAgreementConfirm);
        cfDialogBean.setCancelDesc(cancelDesc);
        cfDialogBean.setCancelId(R.id.loginAgreementCancel);
        cfDialogBean.setClickConfirmDismiss(true);
        cfDialogBean.setCancelable(false);
        DialogHelper.getInstance().showCustomDialog(activity, cfDialogBean, i -> notifyResult(callbackBoolean, i));
        Dialog dialog = cfDialogBean.getDialog();
        if (dialog != null) {
            TextView textView = dialog.findViewById(R.id.loginAgreementContent);
            if (textView != null) {
                textView.setText("感谢您使用示例应用，欢迎您点击查看《用户服务协议》和《隐私政策》。如您同意，请点击“同意并进入”接受我们的服务，感谢您的信任！\n" +
                        "1.为更好地帮助您找到心仪的朋友，会根据您的资料来向您做推荐；\n" +
                        "2.为了查看附近的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权；\n" +
                        "3.在实名认证过程中，您需要提供面部特征信息进行相关的认证工作。如果您不提供以上信息，您将可能无法获得相关服务，但将不会影响您使用我们产品或服务的基本功能。\n" +
                        "4.为了更好地提供服务和保障账号安全，在您使用APP的过程中，我们需要申请IMEI、IMSI、设备MAC地址、软件列表、传感器列表、设备序列号、AndroidID、日志信息、读取WIFI的BSSID与SSID、OAID，您可以随时开启或关闭此项授权；\n"+
                        "5.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道；\n" +
                        "6.为了您能便捷登录及内容分享，我们将申请您的剪贴板权限。\n" +
                        "7.未经您同意，我们不会从第三方获取、共享或向其提供您的信息;在您同意后，我们的SDK合作方将会收集您的个人信息并提供相关服务，详情请查看《第三方SDK信息共享清单》。点击同意并进入即表示您已阅读并同意全部条款。我们非常重视您的隐私和个人信息保护。详情您可以点击《用户服务协议》和《隐私政策》进行了解。");

                // 设置文字中的点击事件
                setupAgreementLinks(activity, textView);
            }
            TextView confirm = dialog.findViewById(R.id.loginAgreementConfirm);
            // Under a style that asks for dark confirm text, the confirm button is forced to
            // black.
            if (confirm != null && UiStyle.useDarkConfirmText()) {
                confirm.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * 设置协议点击事件
     */
    private void setupAgreementLinks(final Activity activity, TextView textView) {
        // Spans are placed by searching the text already set on the view, so every title named
        // below must stay in that text. If one is missing, indexOf returns -1 and setSpan throws
        // on the negative start.
        String text = textView.getText().toString();

        // 找到各个协议的位置
        int sdkAgreementStart = text.indexOf("《第三方SDK信息共享清单》");
        int userAgreementStart = text.indexOf("《用户服务协议》");
        // The body contains 《用户服务协议》 twice, so indexOf and lastIndexOf give the two separate
        // occurrences. If only one occurrence remained, both spans would cover the same range.
        int userAgreementStart2 = text.lastIndexOf("《用户服务协议》"); // 第二个出现
        int privacyStart = text.indexOf("《隐私政策》");
        int privacyStart2 = text.lastIndexOf("《隐私政策》"); // 第二个出现

        SpannableString spannableString = new SpannableString(text);

        // 《第三方SDK信息共享清单》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DomesticLog.flow("点击了协议：《第三方SDK信息共享清单》");
                // The cached URL wins; the manager's URL is used only when the cached value is
                // null or empty.
                String infoSharing = CacheData.INSTANCE.getInfoSharingOfProctolUrl();
                if (TextUtils.isEmpty(infoSharing)) {
                    infoSharing = AgreementUrlManager.getInstance().getInfoSharingUrl();
                }
                String finalInfoSharing = infoSharing;
                AppUtil.jumpToMyWebPage(activity, finalInfoSharing, "个人信息第三方共享清单", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each link is drawn in the highlight colour without an underline, overriding the
                // default link look.
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, sdkAgreementStart, sdkAgreementStart + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第一个《用户服务协议》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DomesticLog.flow("点击了协议：《用户协议》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, userAgreementStart, userAgreementStart + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第二个《用户服务协议》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DomesticLog.flow("点击了协议：《隐私政策》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, userAgreementStart2, userAgreementStart2 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第一个《隐私政策》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DomesticLog.flow("点击了协议：《隐私政策》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第二个《隐私政策》
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DomesticLog.flow("点击了协议：《隐私政策》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));
                ds.setUnderlineText(false);
            }
        }, privacyStart2, privacyStart2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // ClickableSpan receives taps only when a LinkMovementMethod is installed; without it the
        // titles would be coloured but inert.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示登录页的协议弹框
     *
     * @param isOperatorAuth 是否已经进行运营商协议授权
     */
    public void showLoginAgreement(final Activity activity, boolean isOperatorAuth, CallbackBoolean cb) {
        // Building a dialog on a finishing or destroyed activity would fail, so the method just
        // logs and returns.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            DomesticLog.flow("LoginAgreementDialog_show agreement dialog fail ,activity null");
            return;
        }
        KeyboardUtils.hideSoftInput(activity);
        DomesticLog.flow("LoginAgreementDialog_start show agreement");
        Dialog dialog;
        boolean newDialogStyle = checkNewDialogStyle();
        // The new style is a non-cancelable sheet anchored at the bottom with full width, using a
        // theme-supplied layout. The other styles use the CommonDialog builder with a fixed
        // layout.
        if (newDialogStyle) {
            dialog = new Dialog(activity, R.style.theme_dialog);
            dialog.setContentView(ThemeResources.INSTANCE.getStartDialogLayout());
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.dialog_from_bottom_anim);
            }
        } else {
            dialog = new CommonDialog.Builder(activity, R.style.theme_dialog).setLayout(R.layout.bdxunyou_login_agreement_start_dialog_layout)
                    .setCancelable(false)
                    .applyStyle()
                    .build();
        }
        String operatorProtocolName = null;
        TLDCOperatorInfoRep operatorInfo = LoginPageManager.getOperatorInfo();
        TextView operator = null;
        // The operator title is read and its view looked up only when operator info exists and
        // isOperatorAuth is true. Otherwise operator stays null and the name stays null.
        if (operatorInfo != null && isOperatorAuth) {
            operatorProtocolName = operatorInfo.getProtocolName();
            operator = dialog.findViewById(R.id.loginOperatorAgreeTv);
            operator.setText("《" + operatorProtocolName + "》");
            operator.setOnClickListener(v -> {
                onOperatorProtocolClick(operatorInfo, v);
                return;
            });
        }
        // The operator link is shown only when a non-empty protocol name was read above, which
        // requires isOperatorAuth. In every other case it is hidden.
        if (operatorInfo != null && !TextUtils.isEmpty(operatorProtocolName)) {
            ViewHelper.instance.setVisible(operator, true);
        } else {
            ViewHelper.instance.setVisible(operator, false);
        }
        // dialog is assigned in two branches, so it is not effectively final; this copy lets the
        // lambdas capture it.
        Dialog finalDialog = dialog;
        // Both layouts must contain loginAgreeContinue, loginDisagree, loginUserAgree and
        // loginPrivate, because each lookup is used without a null check.
        dialog.findViewById(R.id.loginAgreeContinue).setOnClickListener(v -> {
            onAgreeClick(cb, finalDialog, v);
            return;
        });
        dialog.findViewById(R.id.loginDisagree).setOnClickListener(v -> {
            onRefuseClick(finalDialog, v);
            return;
        });
        // The load event is reported only when show() returns without throwing; a failed show is
        // logged and the method carries on.
        try {
            dialog.show();
            AnalyticsTracker.reportEventSimple(TrackEvent.Load_AgreementDialog_InLoginPage);
        } catch (Exception e) {
            e.printStackTrace();
            DomesticLog.flow("LoginAgreementDialog_start show error");
        }
        // These link listeners are attached after show(), which works because the views already
        // exist in the dialog.
        TextView userAgree = dialog.findViewById(R.id.loginUserAgree);
        TextView privacy = dialog.findViewById(R.id.loginPrivate);
        userAgree.setOnClickListener(v -> {
            onUserAgreementClick(activity, v);
            return;
        });
        privacy.setOnClickListener(v -> {
            onPrivacyClick(activity, v);
            return;
        });
        DomesticLog.flow("LoginAgreementDialog_show agreement end");
    }

    /**
     * True when the current UI is one of the twelve listed styles, which selects the bottom-sheet
     * dialog.
     */
    private boolean checkNewDialogStyle() {
        return UiStyle.isCurrentUi(UiStyle2.UI_MY, UiStyle2.UI_BDXY, UiStyle2.UI_FJCL, UiStyle2.UI_LXLLA, UiStyle2.UI_FJJY, UiStyle2.UI_FJZNYA, UiStyle2.UI_LXYH, UiStyle2.UI_AXY, UiStyle2.UI_LELE, UiStyle2.UI_SPYL, UiStyle2.UI_MEIAI, UiStyle2.UI_FJMNYL);
    }

    private static void onOperatorProtocolClick(TLDCOperatorInfoRep operatorInfo, View v) {
        ChatActionHelper.openWebPage(0, operatorInfo.getProtocolUrl());
    }

    private static void onAgreeClick(CallbackBoolean cb, Dialog dialog, View v) {
        // The flag and the callback are set before dismissal and tracking. The caller therefore
        // learns of consent even if the later calls throw, because the exception is caught and
        // only printed.
        AppConfig.INSTANCE.setCheckAgreement(true);
        if (cb != null) {
            cb.onBack(true);
        }
        try {
            AnalyticsTracker.reportEventSimple(TrackEvent.Click_AgreeBT_InAgreementDialog);
            dialog.dismiss();
            TrackerPoint.Companion.getInstance().track(TrackPoint.click_tyyhxytk_ty_Register.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refusal only records false and dismisses; the caller's callback is not invoked.
     */
    private static void onRefuseClick(Dialog dialog, View v) {
        try {
            AnalyticsTracker.reportEventSimple(TrackEvent.Click_RefuseBT_InAgreementDialog);
            AppConfig.INSTANCE.setCheckAgreement(false);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same page code 2 as the user agreement links in showAgreementDialog.
     */
    private static void onUserAgreementClick(Activity a, View v) {
        DomesticLog.flow("《用户服务协议》--点击");
        MFGT.INSTANCE.gotoWebAgentActivity(a, 2);
    }

    /**
     * Uses the same page code 1 as the privacy policy links in showAgreementDialog.
     */
    private static void onPrivacyClick(Activity a, View v) {
        DomesticLog.flow("《隐私政策》--点击");
        MFGT.INSTANCE.gotoWebAgentActivity(a, 1);
    }

}

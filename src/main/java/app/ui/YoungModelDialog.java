/*
 * Shows the minor-mode notice dialog when the feature is enabled or the app is in audit, and skips
 * it once AppConfig records it as shown. show decides first whether to skip, then builds a dialog
 * whose layout and top image depend on the channel type, and binds its close, open and know
 * buttons. Each button dismisses the dialog, which clears the in-memory showing flag, then calls
 * the caller's callback with 0; the open button also starts YoungModelPage. The single instance
 * from getInstance carries the showing flag between show calls.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.jallalix.UiVariantHolder;
import app.config2.AppConfig;
import app.config2.DomesticLog;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import dialog.CommonDialog;

import style.UiStyle;
import style.UiStyle2;

import zyxd.ycm.live.page.YoungModelPage;
import zyxd.ycm.live.utils.AppInit;

public class YoungModelDialog {

    private static YoungModelDialog instance;
    /**
     * True from a successful dialog.show until a button dismisses it; while true, further show
     * calls return at once.
     */
    private boolean showing;

    private void bindCloseListener(Dialog dialog, CallbackInt ci) {
        ((LinearLayout) dialog.findViewById(R.id.youngModelClose)).setOnClickListener(v -> onCloseClick(dialog, ci, v));
    }

    /**
     * The flag is cleared before dismiss, so it is reset even if dismiss throws.
     */
    private void dismissDialog(Dialog dialog) {
        try {
            showing = false;
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static YoungModelDialog getInstance() {
        if (instance == null) {
            synchronized (YoungModelDialog.class) {
                instance = new YoungModelDialog();
            }
        }
        return instance;
    }

    /**
     * Checks run in order and the first match wins, e.g. channel UI_HXL gets the ui12 layout
     * before isStyle12 is consulted; UI_FJCL and UI_FJZNYA share one layout, and anything
     * unmatched gets the default layout.
     */
    private static int getLayoutRes() {
        if (UiVariantHolder.channelType == UiStyle2.UI_TCCL) {
            return R.layout.bdxunyou_dialog_young_model_layout;
        } else {
            if (UiVariantHolder.channelType == UiStyle2.UI_FJSL) {
                return R.layout.bdxunyou_dialog_young_model_ui10_layout;
            } else if (UiVariantHolder.channelType == UiStyle2.UI_MY) {
                return R.layout.bdxunyou_dialog_young_model_ui12_layout;
            } else if (UiVariantHolder.channelType == UiStyle2.UI_HXL) {
                return R.layout.bdxunyou_dialog_young_model_ui12_layout;
            } else if (UiStyle.isStyle12()) {
                return R.layout.bdxunyou_dialog_young_model_ui12_layout;
            } else {
                if (UiVariantHolder.channelType == UiStyle2.UI_BDXY) {
                    return R.layout.bdxunyou_dialog_young_model_layout_bdxy;
                } else if (UiVariantHolder.channelType == UiStyle2.UI_FJCL) {
                    return R.layout.bdxunyou_dialog_young_model_layout_fjcl;
                } else if (UiVariantHolder.channelType == UiStyle2.UI_FJZNYA) {
                    return R.layout.bdxunyou_dialog_young_model_layout_fjcl;
                } else if (UiStyle.isStyle7()) {
                    return R.layout.bdxunyou_dialog_young_model_layout_ui7;
                } else {
                    return R.layout.bdxunyou_dialog_young_model_layout;
                }
            }
        }
    }

    /**
     * UI_HXL and UI_AXY share the ui12 image; any unmatched channel gets the default top image.
     */
    private static int getTopImageRes() {
        if (UiVariantHolder.channelType == UiStyle2.UI_FJSL) {
            return R.mipmap.bdxunyou_lib_young_dialog_top_ui10;
        } else {
            if (UiVariantHolder.channelType == UiStyle2.UI_MY) {
                return R.mipmap.bdxunyou_lib_young_dialog_top_ui11;
            }
            if (UiVariantHolder.channelType == UiStyle2.UI_HXL) {
                return R.mipmap.bdxunyou_lib_young_dialog_top_ui12;
            } else if (UiVariantHolder.channelType == UiStyle2.UI_AXY) {
                return R.mipmap.bdxunyou_lib_young_dialog_top_ui12;
            } else if (UiVariantHolder.channelType == UiStyle2.UI_BDXY) {
                return R.mipmap.bdxunyou_lib_young_dialog_top_ui14;
            } else {
                return R.mipmap.bdxunyou_lib_young_dialog_top;
            }
        }
    }

    private void bindKnowListener(Dialog dialog, CallbackInt ci) {
        TextView knowView = dialog.findViewById(R.id.youngModelIKnow);
        knowView.setOnClickListener(v -> {
            onKnowClick(dialog, v);
            if (ci != null) {
                ci.onBack(0);
            }
        });
    }

    private void onCloseClick(Dialog dialog, CallbackInt ci, View v) {
        dismissDialog(dialog);
        if (ci != null) {
            ci.onBack(0);
        }
    }

    /**
     * The dialog is dismissed before the page starts, and the callback runs after startActivity
     * returns.
     */
    private void onOpenClick(Dialog dialog, Activity activity, CallbackInt ci, View view) {
        dismissDialog(dialog);
        activity.startActivity(new Intent(activity, YoungModelPage.class));
        if (ci != null) {
            ci.onBack(0);
        }
    }

    private void bindOpenListener(Activity activity, Dialog dialog, CallbackInt ci) {
        TextView openView = dialog.findViewById(R.id.youngModelOpen);
        openView.setOnClickListener(v -> onOpenClick(dialog, activity, ci, v));
    }

    /**
     * When the dialog is skipped for being disabled or already shown, the callback still gets 0 so
     * the caller can continue at once.
     */
    public void show(Activity activity, CallbackInt ci) {
        boolean isAudit = AppInit.getInstance().checkAppAudit();
        if (!AppConfig.INSTANCE.getYoungHome() && !isAudit) {
            DomesticLog.flow("未成年人模式首页 关闭");
            if (ci != null) {
                int spaceTime = 0;
                ci.onBack(spaceTime);
            }
            return;
        }
        if (AppConfig.INSTANCE.getYoungHomeShow()) {
            DomesticLog.flow("未成年人模式首页 已展示");
            if (ci != null) {
                int spaceTime = 0;
                ci.onBack(spaceTime);
            }
            return;
        }
        // Returns without calling back; a caller waiting here is served later by the button of the
        // dialog already on screen.
        if (showing) {
            DomesticLog.flow("未成年人模式首页 展示中");
            return;
        }

        // A null or finishing activity returns without calling back.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new CommonDialog.Builder(activity)
                .setLayout(getLayoutRes())
                .setCancelable(false)
                .create();
        // If a step throws, e.g. the top view lookup, the exception is printed and any flags not
        // yet set stay unset, so a later call can try again.
        try {
            LinearLayout topLayout = dialog.findViewById(R.id.youngDialogTop);
            topLayout.setBackgroundResource(getTopImageRes());
            DomesticLog.flow("未成年人模式首页 开始展示");
            dialog.show();
            // Set only after show returns, so a failed show does not block later calls.
            showing = true;

            bindCloseListener(dialog, ci);
            bindOpenListener(activity, dialog, ci);
            bindKnowListener(dialog, ci);

            //弹窗展示
            AppConfig.INSTANCE.setYoungHomeShow(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private YoungModelDialog() {
    }

    private void onKnowClick(Dialog dialog, View v) {
        dismissDialog(dialog);
    }
}

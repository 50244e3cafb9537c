/*
 * A dialog with a message and one acknowledge button, inflated from its own layout in the
 * constructor. The message view is held through a weak reference, so getContentView may return
 * null, in which case applyTextStyles does nothing. applyTextStyles restyles whatever text the
 * message view already shows, so that text must be set before the call. The button runs the
 * callback when one is set and otherwise dismisses the dialog through DialogManager.
 */
package zyxd.ycm.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.callback.Callback;

import java.lang.ref.WeakReference;
import java.util.List;

import app.manager.DialogManager;

import app.config2.CommonUtil;

import zyxd.ycm.live.bean.TextSpecialStyle;

public class IKnowDialog extends Dialog {
    private Callback callback;

    private WeakReference<TextView> contentRef;

    public IKnowDialog(Context context) {
        super(context, R.style.myVideoDialogThem);
        initView(context);
    }

    private void initView(Context activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.bdxunyou_dialog_iknow_layout, null);
        TextView contentView = dialogView.findViewById(R.id.iKnowContent);
        if (contentRef != null) {
            contentRef.clear();
            contentRef = null;
        }
        contentRef = new WeakReference<>(contentView);
        TextView view = dialogView.findViewById(R.id.iKnowButton);


        view.setOnClickListener((View v) -> {
            onKnowClick(v);
        });
        setContentView(dialogView);
    }

    private void onKnowClick(View v) {
        if (callback != null) {
            callback.callback();
        }else {
            DialogManager.getInstance().dismissSafely(this);
        }
    }

    public TextView getContentView() {
        if (null != contentRef) {
            return contentRef.get();
        } else {
            return null;
        }
    }

    /**
     * Matches each style with non-empty content against its first occurrence in the text. For the
     * text Read the terms and the content terms, the span covers 9 to 14. Styles whose content is
     * absent from the text are skipped.
     */
    public void applyTextStyles(List<TextSpecialStyle> maps) {
        if (maps == null) {
            return;
        }
        TextView contentView = getContentView();
        if (contentView == null) {
            return;
        }

        String content = CommonUtil.getText(contentView);
        SpannableString sp = new SpannableString(content);
        for (TextSpecialStyle style : maps) {
            String maskText = style.getContent();
            if (TextUtils.isEmpty(maskText)) {
                continue;
            }

            int startIndex = content.indexOf(maskText);
            if (startIndex < 0) {
                continue;
            }
            // The span's onClick is empty, so the span only changes colour, underline, bold and
            // size; a text size above 0 is converted through CommonUtil.toPx.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    if (!TextUtils.isEmpty(style.getColor())) {
                        ds.setColor(Color.parseColor(style.getColor()));
                    }
                    ds.setUnderlineText(style.isUnderLine());
                    ds.setFakeBoldText(style.isBold());
                    if (style.getTextSize() > 0) {
                        ds.setTextSize(CommonUtil.toPx(style.getTextSize()));
                    }
                }

                @Override
                public void onClick(View widget) {
                }
            }, startIndex, startIndex + maskText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentView.setText(sp);
        // LinkMovementMethod routes touches on the text view to its ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

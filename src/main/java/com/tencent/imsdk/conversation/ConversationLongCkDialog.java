/*
 * Shows the long-press menu for one conversation as a bottom sheet. The menu can pin or unpin the
 * conversation, delete it after a confirmation dialog, open the conversation management page, or
 * clear messages. Tapping the area outside the menu or the cancel button closes it. Pinning and
 * deleting go through IMAgentManager, so the list refreshes only once the IM callback posts a
 * ConversationEvent.
 */
package com.tencent.imsdk.conversation;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import app.manager.DialogManager;

import app.config2.DomesticLog;
import app.config2.ViewHelper;

import zyxd.ycm.live.page.ConversationManagerPage;
import zyxd.ycm.live.ui.view.ForbidDialog;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * 文件描述：长按弹窗
 */
public class ConversationLongCkDialog extends ForbidDialog {
    /**
     * The menu content is built inside the constructor, so callers only create the object with the
     * long-pressed conversation.
     */
    public ConversationLongCkDialog(Context context, IMConversation conversation) {
        super(context);
        show(context, conversation);
    }

    /**
     * 标记全部消息已读 后 消息提示会清除
     */
    private void allRead() {
        // A separate dialog is created for the confirmation and shown before its views are looked
        // up, so the title and buttons exist when they are fetched.
        ForbidDialog forbidDialog = new ForbidDialog(getContext(), R.layout.bdxunyou_dialog_close_live);
        forbidDialog.show();
        ((TextView) (forbidDialog.getView(R.id.tv_title))).setText("标记全部消息已读后，消息提示会清除。确定标记全部消息为已读吗？");
        ((TextView) forbidDialog.getView(R.id.btn_sure)).setOnClickListener(v -> {
            DomesticLog.flow("标记全部已读");
            DialogManager.getInstance().dismissSafely(forbidDialog);
            // Local system conversations are marked read before the IM-side read is sent, so both
            // unread sources are cleared by the same tap.
            SystemConversationManager.getInstance().updateAllRead();
            IMAgent.setAllRead();
        });

        ((TextView) forbidDialog.getView(R.id.btn_cancel)).setOnClickListener(v -> {
            DomesticLog.flow("标记全部取消");
            DialogManager.getInstance().dismissSafely(forbidDialog);
        });
    }

    /**
     * 删除
     */
    private void delete(IMConversation conversation) {
        ForbidDialog forbidDialog = new ForbidDialog(getContext(), R.layout.bdxunyou_dialog_close_live);
        forbidDialog.show();
        ((TextView) (forbidDialog.getView(R.id.tv_title))).setText("确定删除这条对话？");
        // Only the content view gets the extra styling; the title text is set directly above.
        TextView contentTv = (TextView) forbidDialog.getView(R.id.contentTv);
        ViewHelper.INSTANCE.styleView(contentTv);

        ((TextView) forbidDialog.getView(R.id.btn_sure)).setOnClickListener(v -> {
            DomesticLog.flow("标记全部已读");
            DialogManager.getInstance().dismissSafely(forbidDialog);
            // The dialog is closed before the delete request, and the list itself changes only
            // when the delete callback succeeds.
            IMAgentManager.deleteConversation(conversation);
        });

        ((TextView) forbidDialog.getView(R.id.btn_cancel)).setOnClickListener(v -> {
            DomesticLog.flow("标记全部取消");
            DialogManager.getInstance().dismissSafely(forbidDialog);
        });
    }

    private void show(Context context, IMConversation conversation) {
        // The item is inflated with no parent, so it sits inside a full-screen FrameLayout built
        // by hand with bottom gravity.
        View item = LayoutInflater.from(context).inflate(R.layout.bdxunyou_dialog_conversation_long_click_view, null);
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        layout.setLayoutParams(params);

        // The empty view is added before the menu, so it fills the screen beneath it and catches
        // taps outside the menu.
        RelativeLayout emptyView = new RelativeLayout(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(emptyView);
        layout.addView(item);

        setContentView(layout);
        fromBottom();

        // The label shows the action a tap will take: a pinned conversation shows the unpin text.
        updateTopState(conversation.isPinned());

        emptyView.setOnClickListener(view -> {
            layout.removeAllViews();
            dismiss();
        });
        setOnClick(R.id.conversationTopBt, v -> {
            IMAgentManager.setPinned(conversation);
            dismiss();
        });

        setOnClick(R.id.conversationDeleteBt, v -> {
            // The confirmation dialog is a separate instance, so it stays open after this menu is
            // dismissed.
            delete(conversation);
            dismiss();
        });

        setOnClick(R.id.conversationClear, v -> {
            // The menu is dismissed before the management page starts, so it is not left open
            // behind the new activity.
            dismiss();
            context.startActivity(new Intent(context, ConversationManagerPage.class));
        });

        setOnClick(R.id.conversationReadBt, v -> {
            BusinessHelper.clearMessage();
            dismiss();
        });

        setOnClick(R.id.conversationCancelBt, v -> dismiss());
    }

    private void updateTopState(boolean state) {
        TextView textView = (TextView) getView(R.id.conversationTopText);
        if (state) {
            textView.setText("取消置顶");
        } else {
            textView.setText("置顶消息");
        }
    }
}

/*
 * Manages the conversation-management screen: it loads the IM conversation list on a worker
 * thread, keeps only entries whose C2C user ID parses to a non-zero value, clears their
 * delete-check flag and hands the result to a callback on the main thread. The screen then uses
 * the view helpers here to show the empty state, wire the empty-state button and item taps, and
 * drive batch deletion. Because the class is a singleton, isCancel (set by cancelLoad, consumed by
 * the loader) and checkedList (the selection recorded by updateCheckedList and compared in
 * updateAllCheckIcon) are shared by every caller. Deletion runs updateDeleteButton, then
 * bindDeleteButton, confirmDelete and deleteSelected, which removes conversations locally and
 * through IMAgentManager and posts the removed list on EventBus.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ConversationAdapter;

import chat.ChatActionHelper;
import chat.ChatActions;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.CallbackConversation;
import com.tencent.imsdk.conversation.IMAgentManager;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.jaltavel.baselibrary.bean.UserInfoBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import dialog.DialogUtil2;

import callback.ConversationCallback2;

import app.config2.CommonUtil;
import app.config2.AppPrefs;
import app.config2.DomesticLog;
import app.config2.ActivityManager2;
import app.config2.ToastUtil;

import zyxd.ycm.live.page.ConversationManagerPage;
import zyxd.ycm.live.ui.activity.PersonaHomePageData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 消息列表管理
 */
public class ConversationManager2 {
    private final String TAG = "ConversationManager_";

    /**
     * 是否取消加载
     */
    private boolean isCancel = false;

    private static ConversationManager2 instance;

    private ConversationManager2() {
    }

    /**
     * Lazily creates the one shared instance, so every screen that uses it shares the cancel flag
     * and the recorded selection.
     */
    public static ConversationManager2 getInstance() {
        if (instance == null) {
            synchronized (ConversationManager2.class) {
                instance = new ConversationManager2();
            }
        }
        return instance;
    }

    /**
     * 加载会话列表
     */
    public void reloadConversations(final ConversationCallback2 localCallback) {
        // Reset before the thread starts so a cancel left over from an earlier screen, with no
        // load running to consume it, does not abort this load at once.
        isCancel = false;
        //子线程加载
        new Thread(() -> loadConversations(localCallback)).start();
    }


    private void loadConversations(final ConversationCallback2 localCallback) {
        // Working copy of the conversations; the loop below walks this list rather than the list
        // returned by NewConversationTask.
        List<IMConversation> list = new ArrayList<>();
        //消息列表
        List<IMConversation> conversationList = NewConversationTask.getInstance().getConversationList();
        List<IMConversation> newList = new ArrayList<>();
        if (conversationList.size() > 0) {
            list.addAll(conversationList);
        }

        if (list.size() > 0) {
            for (IMConversation conversation : list) {
                // Checked once per conversation; on cancel the method resets the flag and returns
                // without ever calling the callback, so the caller gets no result at all for a
                // cancelled load.
                if (isCancel) {
                    isCancel = false;
                    return;
                }
                // Conversations whose C2C user ID parses to 0 are left out of the result and are
                // not logged.
                if (CommonUtil.parseUserId(conversation.getC2cUserID()) == 0) {
                    continue;
                }
                DomesticLog.flow(TAG + "添加的用户信息：" + conversation.getC2cNickname());
                // Every kept conversation starts unchecked, so a reload clears any batch-delete
                // selection stored on the conversation objects themselves.
                conversation.setCheckDelete(false);
                newList.add(conversation);
            }
        }
        // A last check after the loop covers a cancel that arrived while the final item was being
        // processed.
        if (isCancel) {
            isCancel = false;
            return;
        }
        if (localCallback != null) {
            // The callback runs on the main handler so it can touch views; newList is complete by
            // then and is not changed afterwards.
            ActivityManager2.mainHandler.post(() -> {
                if (localCallback != null) {
                    localCallback.onCallback(newList);
                }
            });
        }
    }

    /**
     * 显示空视图
     */
    public void showEmptyView(Activity activity) {
        // Views are not looked up on a null, finishing or destroyed activity, so a late call after
        // the screen closes does nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Fills the icon, tip text and button label of the empty state; updateEmptyState calls
        // this before making the empty parent visible.
        ImageView nullIcon = activity.findViewById(R.id.nullIcon);
        nullIcon.setImageResource(R.mipmap.bdxunyou_lib_icon_null_chat_close);

        TextView nullTip = activity.findViewById(R.id.nullTip);
        nullTip.setText(R.string.chat_null);

        TextView nullBtn = activity.findViewById(R.id.nullBtn);
        nullBtn.setVisibility(View.VISIBLE);

        nullBtn.setText(R.string.flirt_btn);


    }

    /**
     * 更新批量选择按钮状态
     */
    public void updateAllCheckIcon(ConversationManagerPage activity, List<IMConversation> conversationList) {

        // 判断当前选项是否完全一致
        AtomicBoolean isSameList = new AtomicBoolean(true);

        // 1、收集选中项
        List<IMConversation> checkList = new ArrayList<>();
        // Gathers the conversations currently marked for deletion in the order of the given list.
        conversationList.forEach(t -> {
            if (t.isCheckDelete()) {
                checkList.add(t);
            }
        });

        // 2、判断两个列表的元素个数是否一致
        if (checkList.size() != checkedList.size()) {
            // Different counts mean the current checks differ from the recorded selection, so no
            // per-item comparison is needed.
            isSameList.set(false);
        } else {
            // Same count: each checked conversation must match some recorded one by C2C user ID.
            // Example: recorded users 5 and 7, currently checked 5 and 7, so the lists match;
            // checked 5 and 8 gives no match for 8 and the flag turns false.
            checkList.forEach(t -> {
                // 遍历被选中的元素，判断是否在之前的列表中
                AtomicBoolean hasFlag = new AtomicBoolean(false);
                checkedList.forEach(conversation -> {
                    if (Objects.equals(t.getC2cUserID(), conversation.getC2cUserID())) {
                        hasFlag.set(true);
                    }
                });
                if (!hasFlag.get()) {
                    isSameList.set(false);
                }
            });
        }

        ImageView imageView = activity.findViewById(R.id.conversationManagerAllCheck);
        // The checked image needs both a match and at least one checked item, so with nothing
        // checked the unchecked image shows even when the recorded selection is empty too.
        if (isSameList.get() && !checkList.isEmpty()) {
            imageView.setImageResource(R.mipmap.bdxunyou_app_conversation_manager_icon_check);
        } else {
            imageView.setImageResource(R.mipmap.bdxunyou_app_conversation_manager_icon_un_check);
        }

        // 更新全选按钮状态
        imageView.setSelected(isSameList.get());
    }

    /**
     * 更新界面上的空视图
     */
    public void updateEmptyState(Activity activity, List<IMConversation> list) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        LinearLayout nullLayout = activity.findViewById(R.id.conversationManagerEmptyParent);
        // A null or empty list counts as no data and shows the empty state; any item hides it.
        if (list == null || list.size() <= 0) {
            // 没有数据，展示空状态
            showEmptyView(activity);
            nullLayout.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定去聊天按钮事件
     */
    public void bindNullButton(ConversationManagerPage activity) {
        DomesticLog.flow(TAG + "点击去聊天 1");
        // The listener captures the activity, so each call rebinds the same button with the latest
        // page.
        activity.findViewById(R.id.nullBtn).setOnClickListener(v -> onNullButtonClick(activity, v));
    }

    private void onNullButtonClick(ConversationManagerPage activity, View v) {
        DomesticLog.info(TAG + "点击去聊天3");
        try {
            // Sends chat action 17 with no target, then asks the page to recycle itself; any
            // exception from either call is printed and the click does nothing more.
            ChatActionHelper.sendMessage(17, null, null, 0, null, null, 0L, false);
            activity.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定条目的点击事件
     */
    public void bindItemClick(Activity activity, ConversationAdapter.ConversationViewHolder holder, IMConversation bean, CallbackConversation callbackConversation) {
        // Only a null or finishing activity skips binding; the listener is set on the holder's
        // right container each time the holder is bound, so it always refers to the current bean.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        holder.rightContainer.setOnClickListener(v -> onItemClick(bean, callbackConversation, v));
    }

    private static void onItemClick(IMConversation bean, CallbackConversation callbackConversation, View v) {
        if (bean == null) {
            return;
        }
        // A conversation already known to be deregistered gets the toast straight away with no
        // network request.
        if (bean.isCancelAccount()) {
            ToastUtil.show("对方已注销");
        } else {
            // Long.parseLong throws NumberFormatException for an ID that is not a plain number, so
            // the lookup is reached only for numeric C2C IDs.
            long userId = Long.parseLong(bean.getC2cUserID());
            PersonaHomePageData.getInstance().getUserLogout(userId, o -> onUserLogoutResult(bean, callbackConversation, o));
        }
    }

    /**
     * 根据对方账号是否注销决定提示或进入聊天
     */
    private static void onUserLogoutResult(IMConversation bean, CallbackConversation callbackConversation, Object o) {
        // Results that are not UserInfoBase are ignored, so nothing happens on the tap in that
        // case.
        if (o instanceof UserInfoBase) {
            UserInfoBase userInfo = (UserInfoBase) o;
            // The logout value 2 is cached on the bean, so the next tap on the same conversation
            // takes the early toast path in onItemClick instead of asking again.
            bean.setCancelAccount(userInfo.getLogout() == 2);
            if (userInfo.getLogout() == 2) {
                ToastUtil.show("对方已注销");
                // On deregistration the toast is followed by the conversation callback with the
                // fetched info and the bean; otherwise the chat opens with the peer ID and face
                // URL.
                callbackConversation.onCallBack(userInfo, bean);
            } else {
                ChatActions.INSTANCE.openChat(AppUtil.toLong(bean.getC2cUserID()), bean.getC2cFaceUrl());
            }
        }
    }

    /**
     * 更新会话列表删除按钮状态
     */
    public void updateDeleteButton(ConversationManagerPage activity, List<IMConversation> list) {
        TextView delete = activity.findViewById(R.id.conversationManagerDelete);

        // With no conversations the button is styled as disabled; no thread is started and no
        // listener is touched.
        if (list == null || list.size() == 0) {
            // 还原状态为不可点
            delete.setTextColor(Color.parseColor("#999999"));
            delete.setBackgroundResource(R.drawable.bdxunyou_conversation_delete_un_check_bg);
        } else {
            // Copy taken on the calling thread so the worker iterates a list the UI cannot resize;
            // the conversation objects inside are still the shared ones.
            List<IMConversation> snapshot = new ArrayList<>(list);
            // 子线程计算选中项
            new Thread(() -> {

                // 1、收集选中项
                List<IMConversation> checkList = new ArrayList<>();
                // Collects the checked items on a background thread, reading a copy of the list the
                // UI holds.
                snapshot.forEach(t -> {
                    if (t.isCheckDelete()) {
                        checkList.add(t);
                    }
                });

                int size = checkList.size();
                // The label is set on the UI thread from the count computed on the worker.
                activity.runOnUiThread(() -> updateDeleteText(size, delete));

                // Binding is posted to the main handler with the original list, not the snapshot,
                // so deleteSelected later removes items from the list the screen holds.
                ActivityManager2.mainHandler.post(() -> bindDeleteButton(checkList, delete, activity, size, list));
            }).start();
        }
    }

    private static void updateDeleteText(int size, TextView delete) {
        // For example 3 checked items give the label 删除(3); none gives the plain label.
        if (size > 0) {
            delete.setText("删除(" + size + ")");
        } else {
            delete.setText("删除");
        }
    }

    /**
     * 构建删除确认提示
     */
    public String buildDeleteMessage(int imClearRule, int size) {
        // Rule 1 builds its text from the stored clear-day and intimacy values, rule 2 and rule 3
        // only insert the count, for example rule 3 with size 4 asks to delete all 4
        // conversations; any other rule gets the generic prompt.
        if (imClearRule == 1) {
            return AppPrefs.INSTANCE.getImClearDay() + "天前亲密度不足" + AppPrefs.INSTANCE.getImClearIntimacy() + "的" + size + "个对话";
        } else if (imClearRule == 2) {
            return "确定删除亲密度为0的" + size + "个对话？";
        } else if (imClearRule == 3) {
            return "确定删除全部的" + size + "个对话？";
        }
        return "确认删除会话吗？";
    }

    /**
     * 绑定删除按钮
     */
    private void bindDeleteButton(List<IMConversation> checkList, TextView delete, ConversationManagerPage activity, int size, List<IMConversation> list) {
        // An empty selection makes the button unclickable and half transparent; a non-empty one
        // restores full opacity and installs a listener that captures this checkList and count.
        if (checkList.isEmpty()) {
            delete.setClickable(false);
            delete.setAlpha(0.5f);
        } else {
            delete.setClickable(true);
            delete.setAlpha(1f);
            delete.setOnClickListener(v -> confirmDelete(checkList, activity, size, list, delete, v));
        }
    }

    private void confirmDelete(List<IMConversation> checkList, ConversationManagerPage activity, int size, List<IMConversation> list, TextView delete, View v) {
        // The captured checkList is cleared after a successful delete, so a repeat tap on the same
        // listener returns here without opening a dialog.
        if (checkList.isEmpty()) {
            return;
        }

        // The prompt text depends on the page's imClearRule and the count captured when the button
        // was bound.
        String message = buildDeleteMessage(activity.imClearRule, size);
        DialogUtil2.getInstance().showConfirmDialog(activity, message, "删除对话将永久删除聊天记录", "取消", "确认删除", t -> deleteSelected(activity, checkList, list, delete, t));

    }

    private void deleteSelected(ConversationManagerPage activity, List<IMConversation> checkList, List<IMConversation> list, TextView delete, int t) {
        // Only a dialog result of 1 performs the deletion; any other value leaves everything
        // unchanged.
        if (t == 1) {
            LoadingDialog.getInstance().show(activity);

            // Each checked conversation is deleted through IMAgentManager and removed from the
            // screen's list, where List.remove matches by equals.
            for (IMConversation conversation : checkList) {
                IMAgentManager.deleteConversation(conversation);
                list.remove(conversation);
            }
            LoadingDialog.getInstance().dismiss();

            ToastUtil.show("列表删除成功");
            delete.setText("删除");
            // The page refreshes first, then the select-all icon is recomputed against the now
            // smaller list.
            activity.refreshList();
            //刷新全选按钮状态
            updateAllCheckIcon(activity, list);
            // The removed conversations are posted before the list is cleared, and clearing
            // empties the same list the bound listener holds.
            EventBus.getDefault().post(checkList);
            checkList.clear();
        }
    }


    /**
     * Selection snapshot kept by the singleton; it holds the same conversation objects as the
     * caller's list, not copies, and updateAllCheckIcon compares against it by C2C user ID.
     */
    private final List<IMConversation> checkedList = new ArrayList<>();

    /**
     * 更新当前选中的
     */
    public void updateCheckedList(List<IMConversation> newList) {
        // Replaces the whole snapshot: cleared first, then every conversation whose delete flag is
        // set is added in list order.
        checkedList.clear();
        for (IMConversation conversation : newList) {
            if (conversation.isCheckDelete()) {
                checkedList.add(conversation);
            }
        }
    }

    /**
     * 取消加载
     */
    public void cancelLoad() {
        // Only raises the flag; a load in progress stops at its next check, and a flag raised with
        // no load running is reset by the next reloadConversations.
        isCancel = true;
    }

}

/*
 * Binds a list of IM conversations into rows built in code rather than inflated: a check image on
 * the left and a vertical column of three text views for name, last message and unread count. The
 * holder finds those views by child index, so it depends on the exact order in which
 * onCreateViewHolder adds them. A null onCheckChanged hides the check column. Otherwise, tapping
 * the check flips the conversation's delete flag, rebinds the row and runs the callback. Row taps
 * are handed to ConversationManager2 on every bind, together with the callbackConversation given
 * at construction.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.CallbackConversation;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;

import java.util.List;

import app.ui.ConversationManager2;

/**
 * The rows of the conversation list (the main screen's conversation tab and its manage page): on the
 * manage page a check mark that selects the conversation for deletion; and the peer's name, last message
 * and unread count, whose tap ConversationManager2 binds.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    private final Activity activity;
    /**
     * The caller's list is kept by reference, and getItemCount and binding read it live, so the
     * caller must notify the adapter after changing it.
     */
    private final List<IMConversation> list;
    private final Runnable onCheckChanged;
    private final CallbackConversation callbackConversation;

    public ConversationAdapter(Activity activity, List<IMConversation> list, Runnable onCheckChanged,
                               CallbackConversation callbackConversation) {
        this.activity = activity;
        this.list = list;
        this.onCheckChanged = onCheckChanged;
        this.callbackConversation = callbackConversation;
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView check;
        public final LinearLayout rightContainer;
        public final TextView name;
        public final TextView content;
        public final TextView unread;

        /**
         * Views are looked up by child position: the check is index 0 of root, and name, content
         * and unread are indexes 0, 1 and 2 of the column at index 1. Reordering the views in
         * onCreateViewHolder breaks these casts.
         */
        ConversationViewHolder(LinearLayout root) {
            super(root);
            check = (ImageView) root.getChildAt(0);
            rightContainer = (LinearLayout) root.getChildAt(1);
            name = (TextView) rightContainer.getChildAt(0);
            content = (TextView) rightContainer.getChildAt(1);
            unread = (TextView) rightContainer.getChildAt(2);
        }
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This is 8 density-independent pixels. For example, at density 3 pad is 24 px, and the
        // check image is 4 * pad = 96 px square.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(4 * pad, 4 * pad));
        LinearLayout right = new LinearLayout(parent.getContext());
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(new TextView(parent.getContext()));
        right.addView(new TextView(parent.getContext()));
        right.addView(new TextView(parent.getContext()));
        // Width 0 with weight 1 makes the text column take all the width left after the check
        // image.
        root.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new ConversationViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        IMConversation bean = list.get(position);
        holder.name.setText(bean.getC2cNickname());
        // A conversation with no last message shows empty text instead of asking ConversationUtil
        // for its content.
        holder.content.setText(bean.getLastMessage() == null ? "" : ConversationUtil.getConversationLastContent(bean));
        holder.unread.setText(String.valueOf(bean.getUnreadCount()));
        // Zero unread hides the badge entirely rather than showing 0.
        holder.unread.setVisibility(bean.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(bean.isCheckDelete() ? R.mipmap.bdxunyou_app_conversation_manager_icon_check
                : R.mipmap.bdxunyou_app_conversation_manager_icon_un_check);
        holder.check.setVisibility(onCheckChanged == null ? View.GONE : View.VISIBLE);
        // The listener is set on each bind, so it captures the bean now in this holder. The flag
        // is flipped on that shared bean, so the caller's list holds the selection, and
        // onCheckChanged runs after this row is rebound.
        holder.check.setOnClickListener(v -> {
            bean.setCheckDelete(!bean.isCheckDelete());
            notifyItemChanged(holder.getAdapterPosition());
            if (onCheckChanged != null) onCheckChanged.run();
        });
        // This runs on every bind so the click binding follows whichever bean this recycled holder
        // now shows.
        ConversationManager2.getInstance().bindItemClick(activity, holder, bean, callbackConversation);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

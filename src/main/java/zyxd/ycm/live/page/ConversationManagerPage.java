package zyxd.ycm.live.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.tencent.imsdk.conversation.IMConversation;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ConversationAdapter;
import app.ui.ConversationManager2;

/**
 * The bulk manage page of the conversation list (opened from the long-press menu): check
 * conversations, or all of them, and delete the checked ones.
 */
public class ConversationManagerPage extends AppCompatActivity {
    /** The clear rule the delete prompt names (1 old and low intimacy, 2 no intimacy, 3 all); 0 asks plainly. */
    public int imClearRule;
    private final List<IMConversation> list = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_activity_conversation_manager);
        imClearRule = getIntent().getIntExtra("imClearRule", 0);
        ConversationManager2 manager = ConversationManager2.getInstance();
        adapter = new ConversationAdapter(this, list, this::onCheckChanged, (userInfo, conversation) -> refreshList());
        RecyclerView recyclerView = findViewById(R.id.conversationManagerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        manager.bindNullButton(this);
        findViewById(R.id.conversationManagerAllCheck).setOnClickListener(v -> {
            boolean all = false;
            for (IMConversation c : list) all |= !c.isCheckDelete();
            for (IMConversation c : list) c.setCheckDelete(all);
            manager.updateCheckedList(list);
            adapter.notifyDataSetChanged();
            onCheckChanged();
        });
        manager.reloadConversations(loaded -> {
            list.clear();
            if (loaded != null) list.addAll(loaded);
            manager.updateCheckedList(list);
            refreshList();
            onCheckChanged();
        });
    }

    private void onCheckChanged() {
        ConversationManager2 manager = ConversationManager2.getInstance();
        manager.updateDeleteButton(this, list);
        manager.updateAllCheckIcon(this, list);
    }

    public void refreshList() {
        if (adapter != null) adapter.notifyDataSetChanged();
        ConversationManager2.getInstance().updateEmptyState(this, list);
    }

    public void recycle() {
        ConversationManager2.getInstance().cancelLoad();
        finish();
    }
}

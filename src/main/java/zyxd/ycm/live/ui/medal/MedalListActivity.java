/*
 * Lists a user's medals in a four-column grid and counts the owned ones in the title. The target
 * id and the logged-in user's id go into one persona request through FindPresenter. On success the
 * response's medal list is copied, counted and given to the adapter. Any other outcome leaves the
 * grid and the count untouched.
 */
package zyxd.ycm.live.ui.medal;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCMedalBean;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MedalAdapter;
import app.request.RequestCallbackAdapter;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * All medals of the user in the "key_user_id" extra, as the persona page lists them; the title
 * counts the owned ones (status 1).
 */
public class MedalListActivity extends BaseActivity {
    private final MedalAdapter adapter = new MedalAdapter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_medal_list;
    }

    @Override
    public void initView() {
        RecyclerView list = findViewById(R.id.medalListRv);
        // Four medals per row.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // If the extra is missing, the id is 0 and is still sent.
        long userId = getIntent().getLongExtra("key_user_id", 0);
        new FindPresenter().fetchPersona(new TLDCPersonaRequest(CacheData.INSTANCE.getMUserId(), userId), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int extra) {
                super.onSuccess(data, msg, code, extra);
                // A payload of any other type, or null, leaves the page empty.
                if (!(data instanceof TLDCPersonaRespond)) return;
                // The copy gives the adapter its own list, separate from the response object.
                List<TLDCMedalBean> medals = new ArrayList<>(((TLDCPersonaRespond) data).getMedalList());
                int owned = 0;
                // For example, statuses 1, 0, 1 count 2 and the title reads "2枚".
                for (TLDCMedalBean m : medals) if (m.getStatus() == 1) owned++;
                ((TextView) findViewById(R.id.medalListCount)).setText(owned + "枚");
                adapter.setList(medals);
            }
        });
    }

    /**
     * Nothing starts here; the request runs from initData.
     */
    @Override
    public void start() {
    }
}

/*
 * The page builds its RecyclerView in code, with no layout file, and asks once for page 1 when
 * created. The records list is shared by the adapter, the click listener and the request callback.
 * The reply refills that same list and notifies the adapter, so a clicked position indexes the
 * rows on screen. A failure only shows the server's message as a toast.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCCallRecord;
import com.jaltavel.baselibrary.bean.TLDCCallRecordList;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CallRecordsAdapter;
import app.config2.ToastUtil;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import zyxd.ycm.live.utils.MFGT;

/** The user's call records (first page), from the message page's call-records entrance; a tap opens the caller's profile; a refusal shows the server's reason. */
public class CallRecordsActivity extends AppCompatActivity {
    /**
     * The list is shared with the adapter and the click lambda. It is refilled in place, never
     * replaced, so both keep seeing the current rows.
     */
    private final List<TLDCCallRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        CallRecordsAdapter adapter = new CallRecordsAdapter(records);
        // The tapped record's getB value is what gotoUserInfoActivity receives.
        adapter.setOnItemClickListener((a, view, position) -> MFGT.INSTANCE.gotoUserInfoActivity(this, records.get(position).getB()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        ApiCalls.getCallRecords(1, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // A null reply leaves the list and the screen unchanged.
                if (data == null) return;
                Gson gson = new Gson();
                // The reply arrives as a generic object. A JSON round trip through Gson turns it
                // into TLDCCallRecordList whatever its runtime shape.
                TLDCCallRecordList list = gson.fromJson(gson.toJson(data), TLDCCallRecordList.class);
                records.clear();
                // The old rows are cleared first, so a null list or null contents leave the page
                // empty rather than stale.
                if (list != null && list.getA() != null) records.addAll(list.getA());
                adapter.notifyDataSetChanged();
            }
        });
    }
}

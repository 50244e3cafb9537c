/*
 * initView reads the list type from the extra, or 0 when it is absent, and passes it to both the
 * adapter and the page-1 friend-list request that start sends. The reply replaces the adapter's
 * rows.
 */
package zyxd.ycm.live.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCRelation
import ui.intimate.IntimateAdapter
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.IntimateBean
import zyxd.ycm.live.utils.BusinessHelper

/** The user's relation list of the type in the "type" extra (4: the blacklist), first page. */
class ActivityRelation : BaseActivity() {
    private var type = 0
    private lateinit var adapter: IntimateAdapter

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_relation

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        BusinessHelper.initBackView(this, if (type == 4) "黑名单" else "")
        adapter = IntimateAdapter(type, false)
        findViewById<RecyclerView>(R.id.relationList).apply {
            layoutManager = LinearLayoutManager(this@ActivityRelation)
            // The qualified name is needed because inside apply a plain adapter refers to the
            // RecyclerView's own property.
            adapter = this@ActivityRelation.adapter
        }
    }

    override fun initData() {
    }

    override fun start() {
        addDisposable(ApiCalls.getFriendList(type, 1, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(obj, msg, code, flag)
                // A reply that is not a List, or that holds no TLDCRelation, gives an empty list,
                // which clears the rows. Each kept relation is wrapped in an IntimateBean whose
                // second field is null.
                val rows = (obj as? List<*>)?.filterIsInstance<TLDCRelation>() ?: emptyList()
                adapter.setList(rows.map { IntimateBean(it, null) })
            }
        }))
    }
}

/*
 * Shows a three-column grid of privileges fetched for the cached user id and keeps their count for
 * the getters and the listener. onViewCreated first applies highlighting from the "type" argument
 * through select and then starts the request. The response arrives on the main thread, is rebuilt
 * as TLDCVipEquityInfo items and replaces the adapter's list. SVipTagFragment reads the same
 * privilegeCount.
 */
package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltavel.baselibrary.bean.TLDCUserId
import com.jaltavel.baselibrary.bean.TLDCVipEquityInfo
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils

import app.config2.DomesticLog

import vip.adapter.VipEquityAdapter

import yl.OnDataLoadFinishListener

import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.http.RetrofitHelper

/**
 * One tab of the VIP member centre: the privileges of VIP (type 0) as the backend lists them (vipGet),
 * three to a row. When they have loaded, the listener is told their number.
 */
open class VipTagFragment : Fragment() {
    /**
     * There is one adapter for the fragment's whole life, so select can change it even before the
     * grid view exists.
     */
    private val equityAdapter = VipEquityAdapter()
    private var listener: OnDataLoadFinishListener? = null
    /**
     * Stays 0 until a response arrives, and a response with a non-zero code sets it back to 0. It
     * is protected so the SVIP subclass can read it.
     */
    protected var privilegeCount = 0

    companion object {
        fun newInstance(type: Int, from: String): VipTagFragment = VipTagFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("from", from)
            }
        }
    }

    fun setOnDataLoadFinishListener(l: OnDataLoadFinishListener?) {
        listener = l
    }

    /** Number of privileges shown. */
    fun getVipText(): Int = privilegeCount

    /** The tab at [position] was selected: the SVIP tab (1) shows its privileges highlighted. */
    fun select(position: Int) {
        // The flag is set on the whole adapter, so every bound cell is rebound. Type 1 highlights;
        // type 0 or any other value does not.
        equityAdapter.highlighted = position == 1
        equityAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = equityAdapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as type 0, so the cells are not highlighted.
        select(arguments?.getInt("type") ?: 0)
        loadPrivileges()
    }

    private fun loadPrivileges() {
        // Here type is only written to the log.
        val type = arguments?.getInt("type") ?: 0
        RetrofitHelper.service().vipGet(TLDCUserId(CacheData.mUserId))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                val privileges = if (result.code == 0) toPrivileges(result.data) else emptyList()
                DomesticLog.info("会员特权 type=$type: ${privileges.size}")
                // The reply can arrive after the fragment has left its activity; then neither the
                // count, the list nor the listener is touched.
                if (!isAdded) return@subscribe
                privilegeCount = privileges.size
                equityAdapter.setList(privileges)
                listener?.loadDataFinish(privilegeCount)
            }, { error -> DomesticLog.info("会员特权失败: ${error.message}") })
    }

    private fun toPrivileges(data: Any?): List<TLDCVipEquityInfo> {
        // Anything that is not a list, including null, gives no privileges.
        if (data !is List<*>) return emptyList()
        val gson = Gson()
        // Serialising the untyped data back to JSON and parsing it again builds real
        // TLDCVipEquityInfo objects. The anonymous TypeToken keeps the element type that erasure
        // would lose.
        return gson.fromJson(gson.toJson(data), object : TypeToken<List<TLDCVipEquityInfo>>() {}.type)
    }
}

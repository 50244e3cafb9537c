package com.jaltavel.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Fragment base: inflates attachLayoutRes() and hands the view to initViews(). */
abstract class BaseSimpleFragment : Fragment() {
    abstract fun attachLayoutRes(): Int

    abstract fun initViews(view: View)

    /** The page's pull-to-refresh layout, where it has one (bindRefreshAndLoadMore wires it). */
    open val refreshLayout: SmartRefreshLayout? get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }
}

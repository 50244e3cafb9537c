package zyxd.ycm.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment base: inflates attachLayoutRes(), runs initData() once the view exists and loadData()
 * the first time the fragment resumes (so pages in a pager load when first shown).
 */
abstract class BaseFragment : Fragment() {
    private var loaded = false

    abstract fun attachLayoutRes(): Int

    abstract fun initData()

    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) { loaded = true; loadData() }
    }
}
